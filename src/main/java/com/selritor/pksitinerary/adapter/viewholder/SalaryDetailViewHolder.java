/*
 * Fills a salary-detail row from a SalaryDetailBean. The name, YP and YR lines go through format
 * strings read from resources, and the date and remark pass through Tool helpers. The commission
 * line joins a label derived from the CRC code with the FYC value. The whole bind sits in one try,
 * so any exception, such as data of another type, is printed and leaves the row as far as it had
 * been filled. No click or long-click views are returned.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.SalaryDetailBean;
import com.selritor.pksitinerary.utils.Tool;

public class SalaryDetailViewHolder extends BaseViewHolder {
    private TextView lblname = getView(R.id.lblname);
    private TextView lbltype = getView(R.id.lbltype);
    private TextView lblsupplier = getView(R.id.lblsupplier);
    private TextView lblinsno = getView(R.id.lblinsno);
    private TextView lbldate = getView(R.id.lbldate);
    private TextView lblICode = getView(R.id.lblICode);
    private TextView lblInsName = getView(R.id.lblInsName);
    private TextView lblPW = getView(R.id.lblPW);
    private TextView lblYP = getView(R.id.lblYP);
    private TextView lblYR = getView(R.id.lblYR);
    private TextView lblFYC = getView(R.id.lblFYC);
    private TextView lblRemark = getView(R.id.lblRemark);

    public SalaryDetailViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        try {
            SalaryDetailBean

                    bean = (SalaryDetailBean) data;

            String zt = context.getString(R.string.salary_detail_name);
            // Concatenating with "" turns a null name into the text "null" rather than a null
            // reference, so Tool.isStrNull always receives a String.
            lblname.setText(String.format(zt, Tool.isStrNull("" + bean.getInsName())));
            lbltype.setText(bean.getBName());
            lblsupplier.setText(bean.getSupplier());
            lblinsno.setText(bean.getINo());
            // The date is turned into text the same way and passed to Tool.isNull with the
            // argument 0, which decides how Tool renders it.
            lbldate.setText(Tool.isNull("" + bean.getIDate(), 0));
            lblICode.setText(bean.getICode());
            lblInsName.setText(bean.getInsName());
            lblPW.setText(bean.getPW());

            // zt is reassigned so each format string is read fresh from resources before use. YP
            // and YR are appended to "" so they are passed in as strings.
            zt = context.getString(R.string.salary_detail_YP);
            lblYP.setText(String.format(zt, bean.getYP() + ""));
            zt = context.getString(R.string.salary_detail_YR);
            lblYR.setText(String.format(zt, bean.getYR() + ""));

            // The text is the label Tool.crcCodeToStr gives for the CRC code, one space, then FYC.
            // For example, a label L and FYC 1200 show as "L 1200".
            lblFYC.setText(Tool.crcCodeToStr(context, bean.getCRC()) + " " + bean.getFYC() + "");
            // A leading space is kept before the remark text.
            lblRemark.setText(" " + Tool.isStrNull("" + bean.getRemark()));
        } catch (Exception e) {
            // Printing the stack trace is the only handling here, and no fallback text is set.
            e.printStackTrace();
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
