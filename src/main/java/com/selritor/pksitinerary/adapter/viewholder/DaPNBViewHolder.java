/*
 * Shows one DailyBean as a policy row. The constructor caches each child view. bindViewData builds
 * labelled strings for the policy number, supplier, two dates, insured, payer, pay type and
 * amount. It writes them into the cached views. The row container and the supplier field are the
 * click targets, and no view is a long-click target.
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
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.widget.RZIconTextView;

import java.text.DecimalFormat;

public class DaPNBViewHolder extends BaseViewHolder {
    /**
     * Groups digits in threes with commas and drops decimals, so 2500000 prints as "2,500,000".
     */
    private DecimalFormat df = new DecimalFormat("###,###,###,###");
    private LinearLayout mDailyPNBViewHolder;
    private TextView mTextInsNo,mTextReceive_Date,mTextEffe_Date,mTextInsured,mTextPayer,mTextPayType,mTextAmount;
    private RZIconTextView mTextSupplier;

    public DaPNBViewHolder(@NonNull View itemView) {
        super(itemView);
        mDailyPNBViewHolder=(LinearLayout)getView(R.id.mDailyPNBViewHolder);
        mTextInsNo = (TextView)getView(R.id.mTextInsNo);
        mTextReceive_Date = (TextView) getView(R.id.mTextReceive_Date);
        mTextEffe_Date = (TextView)getView(R.id.mTextEffe_Date);
        mTextInsured = (TextView)getView(R.id.mTextInsured);
        mTextPayer = (TextView)getView(R.id.mTextPayer);
        mTextPayType = (TextView)getView(R.id.mTextPayType);
        mTextAmount = (TextView)getView(R.id.mTextAmount);
        mTextSupplier = (RZIconTextView)getView(R.id.mTextSupplier);
    }

    @Override
    public void bindViewData(Context context, Object data, int pos) {
        DailyBean dailyBean = (DailyBean)data;

        String InsNo = context.getResources().getString(R.string.paper_insno)+"："+ dailyBean.getIns_No();
        String Supplier = context.getResources().getString(R.string.paper_supplier)+"："+ dailyBean.getSupplier();
        // Both the receive date and the effective date keep only their first ten characters, so
        // each must be non-null and at least ten characters long.
        String Receive_Date = context.getResources().getString(R.string.paper_recedate)+"："+ dailyBean.getReceive_Date().substring(0,10);
        String Effe_Date = context.getResources().getString(R.string.paper_effedate)+"："+ dailyBean.getEffe_Date().substring(0,10);
        // The insured line is read from getInsured here, while the DNB and NNB holders use
        // getCustomer.
        String Insured = context.getResources().getString(R.string.paper_insured)+"："+ dailyBean.getInsured();
        String Payer = context.getResources().getString(R.string.paper_payer)+"："+ dailyBean.getPayer();
        // The pay type and the context go to Tool.PayTypeToStr, and its result follows the label;
        // context.getString gives the same resource string as getResources().getString.
        String PayType = context.getString(R.string.paper_paytype)+"："+ Tool.PayTypeToStr(dailyBean.getPayType(),context);
        String Amount = context.getResources().getString(R.string.daily_amount)+"："+df.format(dailyBean.getAmount());

        mTextInsNo.setText(InsNo);
        mTextSupplier.setText(Supplier);
        mTextReceive_Date.setText(Receive_Date);
        mTextEffe_Date.setText(Effe_Date);
        mTextInsured.setText(Insured);
        mTextPayer.setText(Payer);
        mTextPayType.setText(PayType);
        mTextAmount.setText(Amount);

    }

    @Override
    public View[] getClickViews() {
        // Only the row container and the supplier field are click targets.
        return new View[]{mDailyPNBViewHolder,mTextSupplier};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
