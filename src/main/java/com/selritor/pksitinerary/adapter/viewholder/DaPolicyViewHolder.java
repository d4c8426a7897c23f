/*
 * Shows one DailyBean as a policy status row. The constructor caches the child views. bindViewData
 * builds labelled strings for the policy number, supplier, receive date, service date, insured,
 * amount and status. Of these, only the service date is checked for null, empty or short values
 * before it is cut. The row container and the supplier, insured and status icon fields are the
 * click targets.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.DailyBean;
import com.selritor.pksitinerary.widget.RZIconTextView;

import java.text.DecimalFormat;

public class DaPolicyViewHolder extends BaseViewHolder {
    /**
     * Formats the amount with comma grouping and no decimals, so 1500000 shows as "1,500,000".
     */
    private DecimalFormat df = new DecimalFormat("###,###,###,###");
    private LinearLayout mDailyPolicyViewHolder;
    private TextView mTextInsNo,mTextReceDate,mTextSerDate,mTextAmount;
    private RZIconTextView mTextSupplier,mTextInsured,mTextStatus;


    public DaPolicyViewHolder(@NonNull View itemView) {
        super(itemView);
        mDailyPolicyViewHolder=(LinearLayout)getView(R.id.mDailyPolicyViewHolder);
        mTextInsNo = (TextView)getView(R.id.mTextInsNo);
        mTextSupplier = (RZIconTextView) getView(R.id.mTextSupplier);
        mTextReceDate = (TextView)getView(R.id.mTextReceDate);
        mTextSerDate = (TextView)getView(R.id.mTextSerDate);
        mTextInsured = (RZIconTextView)getView(R.id.mTextInsured);
        mTextAmount = (TextView)getView(R.id.mTextAmount);
        mTextStatus = (RZIconTextView) getView(R.id.mTextStatus);
    }

    @Override
    public void bindViewData(Context context, Object data, int pos) {
        DailyBean dailyBean = (DailyBean)data;

        String InsNo = context.getResources().getString(R.string.paper_insno)+"："+ dailyBean.getIns_No();
        String Supplier = context.getResources().getString(R.string.paper_supplier)+"："+ dailyBean.getSupplier();
        // The value comes from getReceive_Date but carries the paper_effedate label, and it is cut
        // to ten characters with no length check.
        String ReceDate = context.getResources().getString(R.string.paper_effedate)+"："+ dailyBean.getReceive_Date().substring(0,10);
        // A null or empty date gives "", ten or more characters keep the first ten, and a shorter
        // string is shown whole, so this line never throws on a short date.
        String SerDate = (dailyBean.getDate() == null || dailyBean.getDate().equals(""))?"":(dailyBean.getDate().length()>=10)?dailyBean.getDate().substring(0,10):dailyBean.getDate();
            // This label uses " : " with ASCII spaces rather than the full-width colon used on the
            // other lines.
            String service_Date = context.getResources().getString(R.string.service_date)+" : "+ SerDate;

        String Insured = context.getResources().getString(R.string.paper_insured)+"："+ dailyBean.getInsured();
        String Amount = context.getResources().getString(R.string.daily_amount)+"："+df.format(dailyBean.getAmount());
        // The status text is taken from getState.
        String Status = context.getResources().getString(R.string.daily_status)+"："+dailyBean.getState();

        mTextSupplier.setText(Supplier);
        mTextInsNo.setText(InsNo);
        mTextReceDate.setText(ReceDate);
        mTextSerDate.setText(service_Date);
        mTextInsured.setText(Insured);
        mTextAmount.setText(Amount);
        mTextStatus.setText(Status);
    }

    @Override
    public View[] getClickViews() {
        // The row container and the supplier, insured and status fields are click targets.
        return new View[]{mDailyPolicyViewHolder,mTextSupplier,mTextInsured,mTextStatus};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
