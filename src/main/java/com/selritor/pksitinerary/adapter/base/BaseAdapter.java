/*
 * Keeps one flat list in which an optional head item sits at index 0 and an optional foot item
 * sits at the end, both tracked by identity in headView and footView. Each row's view type is a
 * layout resource id: onCreateViewHolder inflates it and asks ItemTypeFactory for the matching
 * holder. onBindViewHolder hands the item to that holder and wires the holder's click and
 * long-click views to one OnMultiItemClickListener. The data methods keep the head and foot at
 * their ends and send RecyclerView the matching notifications.
 */
package com.selritor.pksitinerary.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.adapter.factory.ItemTypeFactory;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for rows of several layouts: each item's layoutType is its view type, the
 * layout inflated for it, and the key ItemTypeFactory picks its holder by.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    /**
     * Includes the head and foot items, so the positions passed to listeners count them.
     */
    private final List<ITypeVH> listData = new ArrayList<>();
    private final ItemTypeFactory factory = new ItemTypeFactory();
    private OnMultiItemClickListener listener;
    private ITypeVH headView, footView;

    public BaseAdapter(Context mContext, List<? extends ITypeVH> itemList) {
        this.mContext = mContext;
        if (itemList != null) {
            listData.addAll(itemList);
        }
    }

    /**
     * View type of the head row; 0 takes the head item's own layoutType.
     */
    public abstract int itemHeadViewType();

    /**
     * View type of the foot row; 0 takes the foot item's own layoutType.
     */
    public abstract int itemFootViewType();

    public void setOnMultiItemClick(OnMultiItemClickListener listener) {
        this.listener = listener;
    }

    public List<ITypeVH> getListData() {
        return listData;
    }

    public void resetDatas(List<? extends ITypeVH> list) {
        listData.clear();
        headView = null;
        footView = null;
        if (list != null) {
            listData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addDatas(List<? extends ITypeVH> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // New items go before the foot when there is one. With four items plus a foot (size 5),
        // the new items are inserted from index 4 and the foot moves to the end.
        int start = footView == null ? listData.size() : listData.size() - 1;
        listData.addAll(start, list);
        notifyItemRangeInserted(start, list.size());
    }

    public void removeData(int position) {
        ITypeVH removed = listData.remove(position);
        // Removing the head or foot by position also forgets it, so a later addHeadView or
        // addFootView doesn't remove some other item in its place.
        if (removed == headView) headView = null;
        if (removed == footView) footView = null;
        notifyItemRemoved(position);
        // Rows after the removed one are rebound because the position handed to bindViewData
        // shifts down by one for each of them.
        notifyItemRangeChanged(position, listData.size() - position);
    }

    public void addHeadView(ITypeVH head) {
        if (headView != null) {
            listData.remove(0);
        }
        headView = head;
        listData.add(0, head);
        notifyDataSetChanged();
    }

    public void addFootView(ITypeVH foot) {
        if (footView != null) {
            listData.remove(listData.size() - 1);
        }
        footView = foot;
        listData.add(foot);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        ITypeVH item = listData.get(position);
        // Compared by identity, so an equal object elsewhere in the list keeps its own layoutType.
        // A non-zero head or foot type is also inflated as a layout, so it must be a layout id
        // that the factory knows.
        if (item == headView && itemHeadViewType() != 0) {
            return itemHeadViewType();
        }
        if (item == footView && itemFootViewType() != 0) {
            return itemFootViewType();
        }
        return item.layoutType();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return factory.createViewHolder(viewType, itemView);
    }

    /**
     * Clicks reach the listener with the index of the tapped view in the holder's click views
     * (0 is the first, normally the whole row) and the item's position.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindViewData(mContext, listData.get(position), position);
        View[] clickViews = holder.getClickViews();
        for (int i = 0; i < clickViews.length; i++) {
            final int index = i;
            // Listeners are set anew on each bind, replacing those left from the holder's previous
            // item; index is the view's slot in getClickViews.
            clickViews[i].setOnClickListener(v -> {
                int at = holder.getAdapterPosition();
                if (listener != null && at != RecyclerView.NO_POSITION) {
                    listener.onMultiItemClick(v, index, at);
                }
            });
        }
        View[] longClickViews = holder.getLongClickViews();
        for (int i = 0; i < longClickViews.length; i++) {
            final int index = i;
            longClickViews[i].setOnLongClickListener(v -> {
                int at = holder.getAdapterPosition();
                if (listener != null && at != RecyclerView.NO_POSITION) {
                    listener.onMultiItemLongClick(v, index, at);
                }
                // Returning true consumes the long click even when no listener is set, so the
                // view's plain click does not also fire.
                return true;
            });
        }
    }
}
