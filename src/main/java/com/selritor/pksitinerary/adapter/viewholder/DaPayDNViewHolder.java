/*
 * Shows one DailyBean as a payment row. The constructor caches the child views. bindViewData
 * builds labelled strings and puts the policy number and JItem on the two sides of an
 * RZTextViewCell. The period is shown as its first ten characters when it has that many, and it is
 * guarded against null. The row container and the supplier, insured and payer icon fields are
 * returned as click targets.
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
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.widget.RZIconTextView;
import com.selritor.pksitinerary.widget.RZTextViewCell;

import java.text.DecimalFormat;

public class DaPayDNViewHolder extends BaseViewHolder {
    /**
     * Comma-grouped integer format with no fraction digits; for example, 98765 becomes "98,765".
     */
    private DecimalFormat df = new DecimalFormat("###,###,###,###");
    private LinearLayout mDailyPayDNViewHolder;
    private TextView mTextReceive_Date, mTextEffe_Date, mTextPayType, mTextAmount, mTextPeriod;
    private RZTextViewCell mTextInsNo;
    private RZIconTextView mTextSupplier, mTextInsured, mTextPayer;

    public DaPayDNViewHolder(@NonNull View itemView) {
        super(itemView);
        mDailyPayDNViewHolder = (LinearLayout)getView(R.id.mDailyPayDNViewHolder);
        mTextInsNo = (RZTextViewCell)getView(R.id.mTextInsNo);
        mTextSupplier = (RZIconTextView)getView(R.id.mTextSupplier);
        mTextReceive_Date = (TextView)getView(R.id.mTextReceive_Date);
        mTextEffe_Date = (TextView)getView(R.id.mTextEffe_Date);
        mTextInsured = (RZIconTextView)getView(R.id.mTextInsured);
        mTextPayer = (RZIconTextView) getView(R.id.mTextPayer);
        mTextPayType = (TextView)getView(R.id.mTextPayType);
        mTextAmount = (TextView)getView(R.id.mTextAmount);
        // This view is found directly with findViewById instead of getView, and the assignment
        // relies on findViewById's generic return type rather than a cast.
        mTextPeriod = itemView.findViewById(R.id.mTextPeriod);
    }

    @Override
    public void bindViewData(Context context, Object data, int pos) {
        DailyBean dailyBean = (DailyBean)data;

        String InsNo = context.getResources().getString(R.string.paper_insno)+"："+ dailyBean.getIns_No();
        String JItem = dailyBean.getJItem();
        String Supplier = context.getResources().getString(R.string.paper_supplier)+"："+ dailyBean.getSupplier();
        // The two date strings are cut with no length check, so a value shorter than ten
        // characters, or a null one, throws during binding.
        String Receive_Date = context.getResources().getString(R.string.paper_recedate)+"："+ dailyBean.getReceive_Date().substring(0,10);
        String Effe_Date = context.getResources().getString(R.string.paper_effedate)+"："+ dailyBean.getEffe_Date().substring(0,10);
        String Insured = context.getResources().getString(R.string.paper_insured)+"："+ dailyBean.getInsured();
        String Payer = context.getResources().getString(R.string.paper_payer)+"："+ dailyBean.getPayer();
        String PayType = context.getString(R.string.paper_paytype)+"："+ Tool.PayTypeToStr(dailyBean.getPayType(),context);
        String Amount = context.getResources().getString(R.string.daily_amount)+"："+df.format(dailyBean.getAmount());
        // Period handling: null gives an empty value, ten or more characters keep the first ten,
        // and anything shorter is shown whole, so a seven-character value stays as it is and an
        // empty string stays empty.
        String Period = context.getResources().getString(R.string.daily_period)+"："+((dailyBean.getCGPeriod() == null)?"":(dailyBean.getCGPeriod().length()>=10)?dailyBean.getCGPeriod().substring(0,10):dailyBean.getCGPeriod());

        // The labelled policy number goes on the left of the cell and the raw JItem goes on the
        // right, aligned right and centred vertically.
        mTextInsNo.setLeftText(InsNo);
        mTextInsNo.setRightText(JItem);
        mTextInsNo.setRightTextGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mTextSupplier.setText(Supplier);
        mTextReceive_Date.setText(Receive_Date);
        mTextEffe_Date.setText(Effe_Date);
        mTextInsured.setText(Insured);
        mTextPayer.setText(Payer);
        mTextPayType.setText(PayType);
        mTextAmount.setText(Amount);
        mTextPeriod.setText(Period);
    }

    @Override
    public View[] getClickViews() {
        // The row container and the three icon fields are click targets.
        return new View[]{mDailyPayDNViewHolder,mTextSupplier,mTextInsured,mTextPayer};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
