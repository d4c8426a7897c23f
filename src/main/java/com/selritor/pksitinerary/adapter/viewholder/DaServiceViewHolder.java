/*
 * Shows one DailyBean maintenance record: device item, service date, supplier, policy number,
 * payer, insured, stop date and multi-line service content. The constructor looks up every view
 * directly from itemView. bindViewData turns each null getter into an empty string and trims the
 * two date values before setting text. Only the outer layout is handed to the adapter as a click
 * target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.DailyBean;

public class DaServiceViewHolder extends BaseViewHolder {
    /**
     * Root layout of the row, the only view returned by getClickViews.
     */
    ConstraintLayout layout;
    TextView infoText, noticeText, companyText, numberCodeText, payerText, insuredText, stopDateText, serviceInfoText;

    public DaServiceViewHolder(@NonNull View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.mLayout);
        infoText = itemView.findViewById(R.id.tvInfo);
        noticeText = itemView.findViewById(R.id.tvNotice);
        companyText = itemView.findViewById(R.id.tvCompany);
        numberCodeText = itemView.findViewById(R.id.tvNumberCode);
        payerText = itemView.findViewById(R.id.tvPayer);
        insuredText = itemView.findViewById(R.id.tvInsured);
        stopDateText = itemView.findViewById(R.id.tvStopDate);
        serviceInfoText = itemView.findViewById(R.id.tvServiceInfo);
    }

    @Override
    public void bindViewData(Context mContext, Object data, int position) {
        DailyBean dailyBean = (DailyBean) data;

        String info, notice, company, noNumber, payer, insured, stopDate, serviceInfo;
        info = dailyBean.getItem() == null ? "" : dailyBean.getItem(); //儀器設備
        notice = dailyBean.getSrv_Date() == null ? "" : dailyBean.getSrv_Date(); //保養日期
        // A value of 10 or more characters is cut to its first 10, so everything after the date
        // part is dropped; a shorter value only has each "T" replaced by a space, and the empty
        // string from the null case stays empty.
        if(notice != null) notice = notice.length() >= 10 ? notice.substring(0, 10) : notice.replace("T", " ");
        company = dailyBean.getSupplier() == null ? "" : dailyBean.getSupplier(); //保養廠商
        noNumber = dailyBean.getIns_No() == null ? "" : dailyBean.getIns_No(); //保養保單號碼
        payer = dailyBean.getPayer() == null ? "" : dailyBean.getPayer(); //要保人
        insured = dailyBean.getInsured() == null ? "" : dailyBean.getInsured(); //被保人
        stopDate = dailyBean.getVDate() == null ? "" : dailyBean.getVDate().replace("T", " "); //停保日
        // When VDate is present, this overwrites the value from the line above using the same
        // 10-character rule as the service date.
        if(dailyBean.getVDate() != null) stopDate = dailyBean.getVDate().length() >= 10 ? dailyBean.getVDate().substring(0, 10) : dailyBean.getVDate().replace("T", " ");
        // Each "<n>" marker in the content becomes a CRLF line break, so the text view shows
        // separate lines.
        serviceInfo = dailyBean.getContent() != null ? dailyBean.getContent().replace("<n>", "\r\n") : "";

        //保養資訊
        infoText.setText(info);
        noticeText.setText(notice);
        companyText.setText(company);
        numberCodeText.setText(noNumber);
        payerText.setText(payer);
        insuredText.setText(insured);
        stopDateText.setText(stopDate);
        serviceInfoText.setText(serviceInfo);
    }

    @Override
    public View[] getClickViews() {
        return new View[]{layout};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
