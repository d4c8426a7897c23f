/*
 * Binds a ContactBean to a text row: the content on one line, and on another the name followed by
 * a space and the date as reformatted by TimeTool. Neither method offers any click or long-click
 * views.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.ContactBean;
import com.selritor.pksitinerary.utils.TimeTool;

public class ContactContViewHolder extends BaseViewHolder {

    private TextView mTextSub = (TextView) getView(R.id.mTextSub);
    private TextView mTextName = (TextView) getView(R.id.mTextName);

    public ContactContViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object ob, int position) {
        ContactBean data = (ContactBean) ob;
        mTextSub.setText(data.getContent());
        // The date passes through TimeTool.dataBaseToDateDashStr with 0 as its second argument,
        // the same call ContactViewHolder makes.
        mTextName.setText(data.getName() + " " + TimeTool.dataBaseToDateDashStr(data.getDate(), 0));
    }

    @Override
    public View[] getClickViews() {
        return new View[0];
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
