/*
 * Binds an AttendBean to a row with a date, subject and route code, plus either a delete button or
 * a distance reading. The ST value picks which of these parts are visible, and the date is cut to
 * its first ten characters. The row layout and the delete button are the click views, in that
 * order.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.AttendBean;

public class AttendViewHolder extends BaseViewHolder {

    private ConstraintLayout mLayout;
    private TextView mTvAttendDate;
    private TextView mTvAttendTarget;
    private TextView mTvAttendCode;
    private TextView mTvAttendDistance;
    private TextView mTxAttendDistance;
    private TextView mTxAttendKM;
    private Button mBtnAttendDel;

    public AttendViewHolder(View itemView) {
        super(itemView);
        mLayout = itemView.findViewById(R.id.mAdapterLayout);
        mTvAttendDate = itemView.findViewById(R.id.tvAttendDate);
        mTvAttendTarget = itemView.findViewById(R.id.tvAttendTarget);
        mTvAttendCode = itemView.findViewById(R.id.tvAttendCode);
        mTvAttendDistance = itemView.findViewById(R.id.tvAttendDistance);
        mTxAttendDistance = itemView.findViewById(R.id.txAttendDistance);
        mBtnAttendDel = itemView.findViewById(R.id.btnAttendDel);
        mTxAttendKM = itemView.findViewById(R.id.txAttendKM);
    }

    @Override
    public void bindViewData(Context context, Object ob, int position) {
        AttendBean data = (AttendBean) ob;
        int ST = data.getST();
        // ST 0 or 1 shows the delete button and hides the distance parts. Any ST other than 0, 1
        // or 2 leaves visibility as the previous bind set it.
        if (ST == 0 || ST == 1) {
            mBtnAttendDel.setVisibility(View.VISIBLE);
            mTvAttendDistance.setVisibility(View.GONE);
            mTxAttendDistance.setVisibility(View.GONE);
            mTxAttendKM.setVisibility(View.GONE);
        } else if (ST == 2) {
            // Visibility is set both ways so a recycled holder shows the right parts.
            mTvAttendDistance.setVisibility(View.VISIBLE);
            mTxAttendDistance.setVisibility(View.VISIBLE);
            mTxAttendKM.setVisibility(View.VISIBLE);
            // Joining with "" turns the mileage value into text.
            mTvAttendDistance.setText("" + data.getMilage());
            mBtnAttendDel.setVisibility(View.GONE);
        }

        String strDate = "";
        if (data.getDate() != null) {
            // A value shorter than ten characters gives an empty date. A value in the form
            // yyyy-MM-dd HH:mm:ss keeps only its first 10 characters, the yyyy-MM-dd part.
            if (data.getDate().length() >= 10) {
                strDate = data.getDate().substring(0, 10);
            }
        }

        mTvAttendDate.setText(strDate);
        mTvAttendTarget.setText(data.getSubject());
        mTvAttendCode.setText(data.getRouteCode());

    }

    @Override
    public View[] getClickViews() {
        return new View[]{mLayout, mBtnAttendDel};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[]{};
    }
}
