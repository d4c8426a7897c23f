/*
 * Shows one DailyBean as a notice-style row. The constructor caches each child view. bindViewData
 * builds labelled strings and puts the date on the left of a two-sided RZTextViewCell, with the
 * JItem text on its right. The row container, the item field and the SDCode field are returned as
 * click targets, and no view is a long-click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.DailyBean;
import com.selritor.pksitinerary.widget.RZIconTextView;
import com.selritor.pksitinerary.widget.RZTextViewCell;

public class DaNNBViewHolder extends BaseViewHolder {
    private LinearLayout mDailyNNBViewHolder;
    private RZTextViewCell mTextDate;
    private TextView mTextAccept,mTextSub,mTextInsured,mTextInsNo;
    private RZIconTextView mTextSDCode;
    private RZIconTextView mTextItem;

    public DaNNBViewHolder(@NonNull View itemView) {
        super(itemView);
        mDailyNNBViewHolder = (LinearLayout)getView(R.id.mDailyNNBViewHolder);
        mTextDate = (RZTextViewCell)getView(R.id.mTextDate);
        mTextAccept = (TextView)getView(R.id.mTextAccept);
        mTextSub = (TextView)getView(R.id.mTextSub);
        mTextInsured = (TextView)getView(R.id.mTextInsured);
        mTextInsNo = (TextView)getView(R.id.mTextInsNo);
        mTextItem = (RZIconTextView) getView(R.id.mTextItem);
        mTextSDCode = (RZIconTextView) getView(R.id.mTextSDCode);
    }

    @Override
    public void bindViewData(Context context, Object data, int pos) {
        DailyBean dailyBean = (DailyBean)data;

        // The date is cut to its first ten characters, which needs at least ten characters and a
        // non-null value.
        String Date = context.getResources().getString(R.string.daily_date)+"："+ dailyBean.getDate().substring(0,10);
        // This label is a literal string, not a resource, so it stays the same whatever the
        // locale.
        String Accept = "被照會人："+ dailyBean.getAccept();
        // JItem is shown raw, with no label, on the right side of the date cell.
        String JItem = dailyBean.getJItem();
        String Item = context.getResources().getString(R.string.daily_item) +"："+ dailyBean.getDAItem();
        String Subject = context.getResources().getString(R.string.unite_content)+"："+ dailyBean.getSubject();
        String Insured = context.getResources().getString(R.string.paper_insured) +"："+ dailyBean.getCustomer();
        String SDCode = context.getResources().getString(R.string.daily_sdcode)+"："+ dailyBean.getSDCode();
        // The policy number is read through getIns_No.
        String InsNo = context.getResources().getString(R.string.paper_insno)+"："+ dailyBean.getIns_No();

        // The left side holds the labelled date and the right side holds JItem; the right gravity
        // is set both before and after the right-hand text is assigned.
        mTextDate.setLeftText(Date);
        mTextDate.setRightTextGravity( Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTextDate.setRightText(JItem);
        mTextDate.setRightTextGravity( Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mTextItem.setText(Item);
        mTextAccept.setText(Accept);
        mTextSub.setText(Subject);
        mTextInsured.setText(Insured);
        mTextSDCode.setText(SDCode);
        mTextInsNo.setText(InsNo);
    }

    @Override
    public View[] getClickViews() {
        // Returns the row container plus the item and SDCode icon fields as click targets.
        return new View[]{mDailyNNBViewHolder,mTextItem,mTextSDCode};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
