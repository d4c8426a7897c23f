package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.CusSectionBean;

/**
 * Shows a header of the customer list (today's customers / all customers).
 */
public class CusSectionViewHolder extends BaseViewHolder {
    private TextView mTextTitle;

    public CusSectionViewHolder(View itemView) {
        super(itemView);
        // Set after super(itemView), since getView searches itemView.
        mTextTitle = getView(R.id.mTextTitle);
    }

    @Override
    public void bindViewData(Context mContext, Object object, int componentIndex) {
        CusSectionBean section = (CusSectionBean) object;
        mTextTitle.setText(section.getSectionHint());
    }

    /**
     * A header takes no clicks, so list listeners only ever see customer rows.
     */
    @Override
    public View[] getClickViews() {
        // An empty array means BaseAdapter attaches no click listener to this row.
        return new View[0];
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
