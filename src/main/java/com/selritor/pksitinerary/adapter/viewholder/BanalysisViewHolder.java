/*
 * Binds a BanalysisBean to one table row: an item label tinted by the bean's color, then five
 * count columns WK, M, Q, S and Y. Only the five count labels are click views, in column order;
 * the item label is not.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.BanalysisBean;

public class BanalysisViewHolder extends BaseViewHolder {

    private LinearLayout mAdapter = (LinearLayout) getView(R.id.mAdapter);
    private TextView lblitem = (TextView) getView(R.id.lblitem);
    private TextView lblwk = (TextView) getView(R.id.lblwk);
    private TextView lblm = (TextView) getView(R.id.lblm);
    private TextView lblq = (TextView) getView(R.id.lblq);
    private TextView lbls = (TextView) getView(R.id.lbls);
    private TextView lbly = (TextView) getView(R.id.lbly);

    public BanalysisViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object ob, int position) {
        BanalysisBean data = (BanalysisBean) ob;

        lblitem.setText(data.getMSItem());
        // getColors must yield six or eight hex digits after the added "#", or Color.parseColor
        // throws IllegalArgumentException.
        lblitem.setBackgroundColor(Color.parseColor("#" + data.getColors()));
        // Each value is joined to "", so numbers become text and a null shows as "null".
        lblwk.setText("" + data.getWK());
        lblm.setText("" + data.getM());
        lblq.setText("" + data.getQ());
        lbls.setText("" + data.getS());
        lbly.setText("" + data.getY());
    }

    @Override
    public View[] getClickViews() {
        return new View[]{lblwk, lblm, lblq, lbls, lbly};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
