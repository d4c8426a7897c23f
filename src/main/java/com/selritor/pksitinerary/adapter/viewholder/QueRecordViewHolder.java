/*
 * Binds one questionnaire record. It sets the subject as the title and writes a line saying
 * whether the record may be answered again, followed by the answer date. The ConstraintLayout root
 * is the click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.QueRecordBean;

public class QueRecordViewHolder extends BaseViewHolder {

    private ConstraintLayout mQueAdapter = (ConstraintLayout) getView(R.id.mQueAdapter);
    private ImageView img = (ImageView) getView(R.id.img);
    private TextView lbltitle = (TextView) getView(R.id.lbltitle);
    private TextView lblanstype = (TextView) getView(R.id.lblanstype);

    public QueRecordViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mQueAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        // AnsType 1 picks the cannot-repeat text, and any other value picks the can-repeat text.
        // For example, type 1 with date D reads "*不可重複作答 作答日期:D".
        QueRecordBean bean = (QueRecordBean) data;

        // 標題
        lbltitle.setText(bean.getSubject());

        // 作答
        lblanstype.setText((bean.getAnsType() == 1 ? "*不可重複作答" : "*可重複作答") + " 作答日期:" + bean.getDate());

    }
}
