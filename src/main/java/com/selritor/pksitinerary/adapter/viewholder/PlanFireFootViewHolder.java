/*
 * Footer row with one text view, exposed as its only click target. It binds no data, so nothing in
 * it changes from one position to the next.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;

public class PlanFireFootViewHolder extends BaseViewHolder {

    private TextView mTextAll = (TextView) getView(R.id.mTextAll);

    public PlanFireFootViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mTextAll};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }

    /**
     * Left empty, so the footer row shows identical content at every position.
     */
    @Override
    public void bindViewData(Context context, Object data, int position) {

    }
}
