/*
 * Binds one course questionnaire record. The subject goes into the title. A second line says
 * whether the questionnaire may be answered again and gives the answer date. The whole layout is
 * the click view.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.CourseQueBean;

public class CourseQueRecordViewHolder extends BaseViewHolder {
    private ConstraintLayout mQueAdapter;
    private ImageView img;
    private TextView lbltitle,lblanstype;


    public CourseQueRecordViewHolder(View itemView) {
        super(itemView);
        mQueAdapter = getView(R.id.mQueAdapter);
        img = getView(R.id.img);
        lbltitle = getView(R.id.lbltitle);
        lblanstype = getView(R.id.lblanstype);

    }

    @Override
    public void bindViewData(Context mContext, Object object, int componentIndex) {
        // The cast requires a CourseQueBean for this view type.
        CourseQueBean Que = (CourseQueBean) object;

        lbltitle.setText(Que.getSubject());

        //作答類型(1:單次;其他:多次)
        String Ans = Que.getAnsType()==1 ? "*不可重複作答":"*可重複作答";
        // With AnsType 1 and Stime "X", the line reads "*不可重複作答 作答日期:X". Any other value, 0
        // included, gives the "*可重複作答" text. The date is appended unformatted.
        lblanstype.setText(Ans+" 作答日期:"+Que.getStime());
    }


    @Override
    public View[] getClickViews() {
        // The whole questionnaire row is the single click view.
        return new View[]{mQueAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
