/*
 * Shows one FeatDetailChartBean as a row: supplier, policy number, insured, effective date,
 * product name, payment years with a 年期 suffix, and the amount as whole US-style currency followed
 * by 元. All binding runs in one try block, so any exception is printed and leaves the later views
 * unset. No click or long-click views are offered.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.FeatDetailChartBean;
import com.selritor.pksitinerary.utils.Tool;

import java.text.NumberFormat;
import java.util.Locale;

public class FeatDetailChartViewHolder extends BaseViewHolder {

    public FeatDetailChartViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    private LinearLayout mAdapter;
    private TextView lblSupplier;
    private TextView lblINo;
    private TextView lblInsured;
    private TextView lblDate;
    private TextView lblProName;
    private TextView lblYP;
    private TextView lblAmt;

    {
        this.mAdapter = getView(R.id.mAdapter);
        this.lblSupplier = getView(R.id.lblSupplier);
        this.lblINo = getView(R.id.lblINo);
        this.lblInsured = getView(R.id.lblInsured);
        this.lblDate = getView(R.id.lblDate);
        this.lblProName = getView(R.id.lblProName);
        this.lblYP = getView(R.id.lblYP);
        this.lblAmt = getView(R.id.lblAmt);
    }

    @Override
    public void bindViewData(Context mContext, Object data, int position) {
        try {
            FeatDetailChartBean bean = (FeatDetailChartBean) data;
            String _Supplier = bean.getSupplier();
            String _INo = bean.getINo();
            String _Insured = bean.getInsured();
            String _Date = bean.getEffe_Date();
            String _ProName = bean.getProName();
            String _YP = bean.getYP();
            double _Amt = bean.getAmt();

            this.lblSupplier.setText(_Supplier);
            this.lblINo.setText(_INo);
            this.lblInsured.setText(_Insured);
            // The effective date is passed through Tool.isNull with the argument 0 before display.
            this.lblDate.setText(Tool.isNull(_Date, 0));
            this.lblProName.setText(_ProName);
            // The year count is shown with the 年期 suffix, e.g. YP "20" shows as "20年期".
            this.lblYP.setText(String.format("%s年期", _YP));
            // The US currency format gives a dollar sign, thousands separators and two decimals;
            // cutting the last three characters drops the cents without rounding, e.g. 12345.67 →
            // "$12,345.67" → "$12,345" → "$12,345元".
            String tempCurrency =  NumberFormat.getCurrencyInstance(Locale.US).format(_Amt);
            tempCurrency = tempCurrency.substring(0, tempCurrency.length() - 3);
            this.lblAmt.setText(String.format("%s元", tempCurrency));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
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
