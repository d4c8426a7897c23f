/*
 * Shows one DailyBean as a row of labelled text fields. The constructor looks up each child view
 * once through getView and keeps it in a field. bindViewData casts the data object to DailyBean,
 * puts a localized label and a full-width colon before each value, and writes the strings into
 * those cached views. getClickViews returns the row container and the two icon text views as click
 * targets, and getLongClickViews returns an empty array.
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

public class DaDNBViewHolder extends BaseViewHolder {
    /**
     * Groups the integer digits in threes with commas and keeps no fraction digits, so 1234567
     * prints as "1,234,567" and 1234.6 rounds to "1,235".
     */
    private DecimalFormat df = new DecimalFormat("###,###,###,###");
    private LinearLayout mDailyDNBViewHolder;
    private TextView mTextSDCode,mTextAplyDate,mTextSupplier,mTextInsNo,mTextInsured,mTextPayer;
    private RZIconTextView mTextDTItem,mTextAmount;

    /**
     * Each cast expects the layout id to resolve to that widget type; if the layout uses a
     * different type, creating the holder throws ClassCastException.
     */
    public DaDNBViewHolder(@NonNull View itemView) {
        super(itemView);
        mDailyDNBViewHolder = (LinearLayout)getView(R.id.mDailyDNBViewHolder);
        mTextSDCode = (TextView) getView(R.id.mTextSDCode);
        mTextAplyDate = (TextView)getView(R.id.mTextAplyDate);
        mTextSupplier = (TextView)getView(R.id.mTextSupplier);
        mTextInsNo = (TextView)getView(R.id.mTextInsNo);
        mTextInsured = (TextView)getView(R.id.mTextInsured);
        mTextPayer = (TextView)getView(R.id.mTextPayer);
        mTextDTItem = (RZIconTextView)getView(R.id.mTextDTItem);
        mTextAmount = (RZIconTextView)getView(R.id.mTextAmount);
    }

    @Override
    public void bindViewData(Context context, Object data, int pos) {
        DailyBean dailyBean = (DailyBean)data;

        // Labels come from string resources, so they follow the app's locale, while the full-width
        // colon after each label is a fixed character.
        String SDCode = context.getResources().getString(R.string.daily_sdcode)+"：" + dailyBean.getSDCode();
        // Has no label: it joins the two item fields with " - ", so "X" and "Y" become "X - Y".
        String DTItem = dailyBean.getDTItem() + " - " + dailyBean.getSItem();
        // Keeps only the first ten characters, so a timestamp such as "YYYY-MM-DDThh:mm:ss"
        // becomes "YYYY-MM-DD"; a shorter value throws StringIndexOutOfBoundsException and a null
        // one throws NullPointerException.
        String AplyDate = context.getResources().getString(R.string.daily_aply_date)+"："+ dailyBean.getAplyDate().substring(0,10);
        String Supplier = context.getResources().getString(R.string.paper_supplier)+"："+ dailyBean.getSupplier();
        String InsNo = context.getResources().getString(R.string.paper_insno) +"："+ dailyBean.getInsNo();
        // The insured line is filled from getCustomer.
        String Insured = context.getResources().getString(R.string.paper_insured)+"："+ dailyBean.getCustomer();
        String Payer = context.getResources().getString(R.string.paper_payer) +"："+ dailyBean.getPayer();
        // The FYP value goes through df, so it shows with thousands separators and no decimals.
        String Amount = context.getResources().getString(R.string.daily_amount) +"："+ df.format(dailyBean.getFYP());
        mTextSDCode.setText(SDCode);
        mTextDTItem.setText(DTItem);
        mTextAplyDate.setText(AplyDate);
        mTextSupplier.setText(Supplier);
        mTextInsNo.setText(InsNo);
        mTextInsured.setText(Insured);
        mTextPayer.setText(Payer);
        mTextAmount.setText(Amount);
    }

    @Override
    public View[] getClickViews() {
        // The whole row and both icon fields are handed out as click targets.
        return new View[]{mDailyDNBViewHolder,mTextDTItem,mTextAmount};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
