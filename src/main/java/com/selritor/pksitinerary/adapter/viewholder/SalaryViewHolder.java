/*
 * Shows one salary period from a SalaryBean. It has a title built from the item and period with a
 * month suffix, the A, B and C totals, the O01, tax, O02, RBC, keep and trust amounts, and a
 * labelled grand total. The O01, tax and O02 amounts are coloured by their sign through textColor.
 * Clicks are reported on btn-prefixed views rather than on the row container.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.SalaryBean;

public class SalaryViewHolder extends BaseViewHolder {
    private TextView btnmTextKeep;
    private TextView btnmTextTotal;
    private RelativeLayout mSalAdapter = getView(R.id.mSalAdapter);
    private TextView mTextTitle = getView(R.id.mTextTitle);
    private TextView mTextA = getView(R.id.mTextA);
    private TextView mTextB = getView(R.id.mTextB);
    private TextView mTextC = getView(R.id.mTextC);
    private TextView mTextO01 = getView(R.id.mTextO01);
    private TextView mTextTax = getView(R.id.mTextTax);
    private TextView mTextO02 = getView(R.id.mTextO02);
    private TextView mTextRBC = getView(R.id.mTextRBC);
    private TextView mTextKeep = getView(R.id.mTextKeep);
    private TextView mTextTotal = getView(R.id.mTextTotal);
    private TextView mTextTwo = getView(R.id.mTextTwo);

    private TextView btnmTextA = getView(R.id.btnmTextA);
    private TextView btnmTextB = getView(R.id.btnmTextB);
    private TextView btnmTextC = getView(R.id.btnmTextC);
    private TextView btnmTextO01 = getView(R.id.btnmTextO01);
    private TextView btnmTextTax = getView(R.id.btnmTextTax);
    private TextView btnmTextO02 = getView(R.id.btnmTextO02);
    private TextView btnmTextRBC = getView(R.id.btnmTextRBC);
    private TextView btnmTextTwo = getView(R.id.btnmTextTwo);

    public SalaryViewHolder(@NonNull View itemView) {
        super(itemView);
    }
    /**
     * Returns a red tone for any negative amount and a grey for zero or positive. For example, -50
     * gives #ff4d4d and 0 gives #aaaaaa.
     */
    private int textColor(int i){
        if(i<0){
            return Color.parseColor("#ff4d4d");
        }else{
            return Color.parseColor("#aaaaaa");
        }
    }
    @Override
    public void bindViewData(Context context, Object data, int position) {
        SalaryBean

                bean=(SalaryBean)data;
        // Each number becomes text by concatenation, so the views show raw values with no grouping
        // or decimal formatting. The title appends the month suffix, so item X and period 3 give
        // "X3月份".
        String Title =bean.getItem()+bean.getPeriod()+"月份", ATotal ="" + bean.getATotal(),
                BTotal ="" + bean.getBTotal(), CTotal ="" + bean.getCTotal(), O01 =bean.getO01()+"",
                Tax=bean.getTax()+"", O02=bean.getO02()+"", RBC=bean.getRBC()+"", Keep=
                bean.getKeep()+"";
        // The total is prefixed with the resource label and a full-width colon.
        String Total = context.getResources().getString(R.string.salary_total) + "：" + bean
                .getTotal();
        // mTextTwo shows the trust amount.
        String Two = bean.getTrust()+"";

        mTextTitle.setText(Title);
        mTextA.setText(ATotal);
        mTextB.setText(BTotal);
        mTextC.setText(CTotal);
        mTextO01.setText(O01);
        mTextTax.setText(Tax);
        mTextO02.setText(O02);
        mTextRBC.setText(RBC);
        mTextKeep.setText(Keep);
        mTextTotal.setText(Total);
        mTextTwo.setText(Two);

        // Only these three amounts are recoloured here. The other text views keep whatever colour
        // they already had.
        mTextO01.setTextColor(textColor(bean.getO01()));
        mTextTax.setTextColor(textColor(bean.getTax()));
        mTextO02.setTextColor(textColor(bean.getO02()));
    }
    @Override
    public View[] getClickViews() {
        // Eight btn-prefixed views are click targets. btnmTextKeep and btnmTextTotal are declared
        // but are not among them.
        return new View[]{btnmTextA,btnmTextB,btnmTextC,btnmTextO01,btnmTextTax,btnmTextO02,btnmTextRBC,btnmTextTwo};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
