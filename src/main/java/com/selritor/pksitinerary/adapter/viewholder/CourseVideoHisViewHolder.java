/*
 * Shows one video playback history entry with three fields: title, viewing time and IP address. A
 * null field is shown as an empty string, and the time is cut to a date-and-time text. The entry
 * has no click or long-click views, so it is display-only.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.CourseVideoHisBean;

/**
 * 播放紀錄 Holder
 */
public class CourseVideoHisViewHolder extends BaseViewHolder {
    private TextView tvTitle,tvViewTime,tvIP;

    public CourseVideoHisViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvViewTime = itemView.findViewById(R.id.tvViewTime);
        tvIP = itemView.findViewById(R.id.tvIP);

    }

    @Override
    public void bindViewData(Context mContext, Object object, int componentIndex) {
        CourseVideoHisBean bean = (CourseVideoHisBean) object;
        // A null subject becomes "", so the title view never shows "null".
        String title = (bean.getSubject()!=null) ? bean.getSubject() : "";

        // stime stays empty when STime is null, empty or shorter than 19 characters.
        String stime = "";
        if(bean.getSTime()!=null && !"".equals(bean.getSTime()))
            if(bean.getSTime().length()>=19)
                stime= bean.getSTime().replace("T", " ").substring(0,19);

        // A null IP address is shown as an empty string.
        String iP = (bean.getIP()!=null) ? bean.getIP() : "";

        tvTitle.setText(title);
        tvViewTime.setText(stime);
        tvIP.setText(iP);
    }

    @Override
    public View[] getClickViews() {
        // No views are returned here, so taps on a history entry are never reported.
        return new View[0];
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
