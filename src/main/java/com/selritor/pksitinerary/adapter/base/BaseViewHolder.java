/*
 * Caches child views by id for subclasses, which bind one item and list the views that BaseAdapter
 * wires to its click and long-click listener.
 */
package com.selritor.pksitinerary.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder: binds one item and names the views that take clicks and long clicks.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getView(int id) {
        // A view found once is reused on later binds; an id not in the row stores null and is
        // searched again next time.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public abstract void bindViewData(Context context, Object data, int position);

    public abstract View[] getClickViews();

    public abstract View[] getLongClickViews();
}
