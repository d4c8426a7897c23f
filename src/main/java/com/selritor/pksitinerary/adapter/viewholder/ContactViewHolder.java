/*
 * Binds a ContactBean to a clickable row showing its subject and its date as formatted by
 * TimeTool.dataBaseToDateDashStr. The row layout is the only click view, and there are no
 * long-click views.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.ContactBean;
import com.selritor.pksitinerary.utils.TimeTool;

public class ContactViewHolder extends BaseViewHolder {

    private TextView mTextSub = (TextView) getView(R.id.mTextSub);
    private TextView mTextDate = (TextView) getView(R.id.mTextDate);
    private RelativeLayout mContactAdapter = (RelativeLayout) getView(R.id.mContactAdapter);

    public ContactViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object ob, int position) {
        ContactBean data = (ContactBean) ob;
        mTextSub.setText(data.getSubject());
        // Unlike ContactContViewHolder, the formatted date stands alone here, without the
        // contact's name.
        mTextDate.setText(TimeTool.dataBaseToDateDashStr(data.getDate(), 0));
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mContactAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
