/*
 * Binds one customer daily entry. The date text goes through Tool.isNull, the reason fills the
 * content view and the target fills the title view. The whole linear layout is the click view.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.CusDayBean;
import com.selritor.pksitinerary.utils.Tool;

public class CusDayViewHolder extends BaseViewHolder {
    private LinearLayout mCusAdapter;
    private TextView lblcontent,lbltitle,lbldate;


    public CusDayViewHolder(View itemView) {
        super(itemView);
        mCusAdapter = getView(R.id.mCusAdapter);
        lblcontent = getView(R.id.lblContent);
        lbltitle = getView(R.id.lbltitle);
        lbldate = getView(R.id.lbldate);


    }

    @Override
    public void bindViewData(Context mContext, Object object, int componentIndex) {
        // The cast requires a CusDayBean for this view type.
        CusDayBean cusbean = (CusDayBean) object;
        // Appending "" turns whatever getDate returns into a String, so Tool.isNull always
        // receives a non-null string.
        lbldate.setText(Tool.isNull(cusbean.getDate()+"",2));
        // The reason fills the content view and the target fills the title view, not the other way
        // round.
        lblcontent.setText(cusbean.getReason());
        lbltitle.setText(cusbean.getTarget());
    }


    @Override
    public View[] getClickViews() {
        // The outer linear layout is the single click view.
        return new View[]{mCusAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
