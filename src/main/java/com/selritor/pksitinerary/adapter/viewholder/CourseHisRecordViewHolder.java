/*
 * Shows one answered question from a course history record. The title line joins the serial number
 * and the question text. The answer line shows the given answer, or a placeholder when there is
 * none, and turns a warning colour with a trailing " X" when the answer is marked wrong. The row
 * container is the only click view.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.CourseHisRecordBean;

public class CourseHisRecordViewHolder extends BaseViewHolder {
    private LinearLayout mQueTestAdapter;
    private LinearLayout llTemp1,llTemp2;
    private TextView lblTestTitle,lblAns,lblTAns;


    public CourseHisRecordViewHolder(View itemView) {
        super(itemView);
        mQueTestAdapter = getView(R.id.mQueTestAdapter);
        llTemp1 = getView(R.id.llTemp1);
        llTemp2 = getView(R.id.llTemp2);
        lblTestTitle = getView(R.id.lblTestTitle);
        lblAns = getView(R.id.lblAns);
        lblTAns = getView(R.id.lblTAns);

    }

    @Override
    public void bindViewData(Context mContext, Object object, int componentIndex) {
        // The cast requires the adapter to pass a CourseHisRecordBean for this view type.
        CourseHisRecordBean Que = (CourseHisRecordBean) object;
        // With SN 3 and question "Q", the title reads "3.Q".
        lblTestTitle.setText(Que.getSN()+"."+Que.getQuestion());

        lblAns.setTextColor(Color.parseColor("#272727"));
        // A null answer becomes "無回答" (no answer), so the line never shows the text "null".
        String myAns= Que.getAnser()==null ? "無回答": Que.getAnser();
        //正確?
        if(!Que.isCorrect()){
            lblAns.setTextColor(Color.parseColor("#FF6666"));
            // A wrong, empty answer therefore reads "無回答 X", while a wrong answer "B" reads "B X".
            myAns += " X";
        }else{
            // Both branches set the colour, so a recycled row never keeps the colour of the item
            // it showed before.
            lblAns.setTextColor(Color.parseColor("#272727"));
        }

        // The que_ans string resource is put in front of the answer, giving for example that
        // prefix followed by "B X".
        lblAns.setText(mContext.getString(R.string.que_ans)+myAns);
    }


    @Override
    public View[] getClickViews() {
        return new View[]{mQueTestAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
