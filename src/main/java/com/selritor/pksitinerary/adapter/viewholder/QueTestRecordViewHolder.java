/*
 * Binds one scored quiz answer. It shows the question prefixed with its serial number, then the
 * getAnser and getTAnser values, each after its own string-resource label. The LinearLayout root
 * is the click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.QueTestRecordBean;

public class QueTestRecordViewHolder extends BaseViewHolder {

    private LinearLayout mQueTestAdapter = (LinearLayout) getView(R.id.mQueTestAdapter);
    private LinearLayout llTemp1 = (LinearLayout) getView(R.id.llTemp1);
    private LinearLayout llTemp2 = (LinearLayout) getView(R.id.llTemp2);
    private TextView lblTestTitle = (TextView) getView(R.id.lblTestTitle);
    private TextView lblAns = (TextView) getView(R.id.lblAns);
    private TextView lblTAns = (TextView) getView(R.id.lblTAns);

    public QueTestRecordViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mQueTestAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        QueTestRecordBean bean = (QueTestRecordBean) data;

        //測驗計分
        lblTestTitle.setText(bean.getSN() + "." + bean.getQuestion());
        // The labels come from context.getString and are joined straight to the values with no
        // separator. Serial 3 with question Q gives the title "3.Q".
        lblAns.setText(context.getString(R.string.que_ans) + bean.getAnser());
        lblTAns.setText(context.getString(R.string.que_tans) + bean.getTAnser());
    }
}
