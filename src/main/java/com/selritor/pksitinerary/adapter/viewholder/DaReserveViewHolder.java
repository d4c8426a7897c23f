/*
 * Shows one DailyBean as an appointment row. The constructor caches the child views. bindViewData
 * builds labelled strings for the meeting time, product, payer, insured, signer's name, phone and
 * address, plus a modification date. Both timestamps are reformatted from a "T"-separated form
 * into date and minute. Only the modification date field is a click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.DailyBean;
import com.selritor.pksitinerary.widget.RZIconTextView;

public class DaReserveViewHolder extends BaseViewHolder {
    private TextView  mTextMeetTime,
                        mTextProName,
                        mTextPayer,
                        mTextInsured,
                        mTextSignName,
                        mTextSignTel,
                        mTextSignAdd;
    private RZIconTextView mTextMDF_Date;


    public DaReserveViewHolder(@NonNull View itemView){
        super(itemView);
        mTextMDF_Date = (RZIconTextView)getView(R.id.mTextMDF_Date);
        mTextMeetTime = (TextView)getView(R.id.mTextMeetTime);
        mTextProName = (TextView)getView(R.id.mTextProName);
        mTextPayer = (TextView)getView(R.id.mTextPayer);
        mTextInsured = (TextView)getView(R.id.mTextInsured);
        mTextSignName = (TextView)getView(R.id.mTextSignName);
        mTextSignTel = (TextView)getView(R.id.mTextSignTel);
        mTextSignAdd = (TextView)getView(R.id.mTextSignAdd);

    }

    @Override
    public void bindViewData(Context context, Object data, int pos) {
        DailyBean dailyBean = (DailyBean)data;

        String meetTime = dailyBean.getMeetTime();
        // A blank meeting time is kept as it is. Otherwise each "T" becomes a space and the first
        // sixteen characters are kept, so "YYYY-MM-DDThh:mm:ss" becomes "YYYY-MM-DD hh:mm". A
        // non-blank value shorter than sixteen characters throws, and a null one throws at trim.
        if(!meetTime.trim().equals("")){
            meetTime = meetTime.replace("T", " ").substring(0,16);
        }

        String meetTime_text = context.getResources().getString(R.string.meetTime)+"："+meetTime;
        String proName_text = context.getResources().getString(R.string.proname)+"："+dailyBean.getProName();
        // The payer and insured lines read getPName and getIName rather than the getPayer and
        // getCustomer fields used by the other holders.
        String payer_text = context.getResources().getString(R.string.paper_payer)+"："+dailyBean.getPName();
        String inserured_text = context.getResources().getString(R.string.paper_insured)+"："+dailyBean.getIName();
        String signname_text = context.getResources().getString(R.string.signname)+"："+dailyBean.getSignName();
        String signtel_text = context.getResources().getString(R.string.signtel)+"："+dailyBean.getSigntel();
        String signadd_text = context.getResources().getString(R.string.signadd)+"："+dailyBean.getSignAdd();
        // Same "T"-to-space change and sixteen-character cut as the meeting time, but with no
        // blank check, so the modification date must always hold at least sixteen characters.
        String MDF_Date_text = context.getResources().getString(R.string.mdf_date)+"："+dailyBean.getMDF_Date().replace("T"," ").substring(0,16);


        mTextMeetTime.setText(meetTime_text);
        mTextProName.setText(proName_text);
        mTextPayer.setText(payer_text);
        mTextInsured.setText(inserured_text);
        mTextSignName.setText(signname_text);
        mTextSignTel.setText(signtel_text);
        mTextSignAdd.setText(signadd_text);
        mTextMDF_Date.setText(MDF_Date_text);
    }

    @Override
    public View[] getClickViews() {
        // Only the modification date icon field is returned as a click target.
        return new View[]{mTextMDF_Date};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
