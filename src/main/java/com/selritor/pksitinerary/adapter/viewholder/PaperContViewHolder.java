/*
 * Fills one policy-content row from a PaperContBean. It shows a main/rider badge, the product
 * name, the total benefit with its unit, a payment-year label, the yearly premium, an optional
 * rate and the FYA amount. The rate arrives as a string and is parsed when present; both rate
 * views are hidden when it is absent.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.PaperContBean;
import com.selritor.pksitinerary.utils.Tool;

import java.text.DecimalFormat;

public class PaperContViewHolder extends BaseViewHolder {

    /**
     * Groups thousands and keeps up to three fraction digits; the int amounts here show as, for
     * example, "1,234,567".
     */
    private DecimalFormat df = new DecimalFormat("###,###,###,###.###");

    private TextView mTextMain;
    private TextView mTextProName;
    private TextView mTextTBStr;
    private TextView mTextFYP;// 繳費年度
    private TextView mTextFYPStr;// 繳費金額
    private TextView mTextBate;
    private TextView mTextBateStr;
    private TextView mTextFYAStr;

    public PaperContViewHolder(View itemView) {
        super(itemView);

        mTextMain     = getView(R.id.mTextMain);
        mTextProName  = getView(R.id.mTextProName);
        mTextTBStr    = getView(R.id.mTextTBStr);
        mTextFYP      = getView(R.id.mTextFYP);
        mTextFYPStr   = getView(R.id.mTextFYPStr);
        mTextBate     = getView(R.id.mTextBate);
        mTextBateStr  = getView(R.id.mTextBateStr);
        mTextFYAStr   = getView(R.id.mTextFYAStr);
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        String pronName, main, tB, unit;
        int yPeriod;
        float bRate;
        int FYP, FYA;

        PaperContBean pcBean = (PaperContBean) data;

        pronName = pcBean.getPro_Name();
        main     = Tool.mainToStr(pcBean.isMain(), context);
        tB       = String.valueOf(pcBean.getTBenefits());
        unit     = pcBean.getUnit();
        yPeriod  = pcBean.getYPeriod();
        FYP      = pcBean.getFYP();
        String str = pcBean.getBRate();
        if (str != null) {
            // A non-numeric rate string throws NumberFormatException and stops the bind.
            bRate = Float.parseFloat(str);
        } else {
            bRate = 0.0F;
        }
        FYA      = pcBean.getFYA();

        mTextMain.setText(main);
        // The non-main background is set first and replaced only for main items, so a recycled row
        // always gets the right badge.
        mTextMain.setBackgroundResource(R.drawable.paper_notmain);
        if (pcBean.isMain()) {
            mTextMain.setBackgroundResource(R.drawable.paper_main);
        }
        mTextProName.setText(pronName);

        mTextTBStr.setText(tB + unit);
        // The paper_fyp resource is a format string that receives yPeriod as its argument.
        mTextFYP.setText(String.format(context.getResources().getString(R.string.paper_fyp), yPeriod));
        mTextFYPStr.setText(df.format(FYP));
        // The rate views are hidden when there is no rate and shown again otherwise, so a
        // recycled row does not keep them hidden.
        if (str == null) {
            mTextBate.setVisibility(View.GONE);
            mTextBateStr.setVisibility(View.GONE);
        } else {
            mTextBate.setVisibility(View.VISIBLE);
            mTextBateStr.setVisibility(View.VISIBLE);
            // Float.toString is used, so "2.5" shows as "2.5%" and "3" shows as "3.0%".
            mTextBateStr.setText(bRate + "%");
        }
        // Logs the parsed rate on every bind, or 0.0 when there is none.
        Log.d("tttttttttttttt", "" + bRate);
        mTextFYAStr.setText(df.format(FYA));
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
