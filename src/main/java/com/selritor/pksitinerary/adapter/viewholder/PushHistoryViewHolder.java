/*
 * Shows one push history bean: its send time, reformatted by TimeTool when the string is long
 * enough, and its content text.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.PushHistoryBean;
import com.selritor.pksitinerary.utils.TimeTool;

/**
 * One pushed message: when it was sent (yyyy-MM-dd HH:mm) and its text; no click views.
 */
public class PushHistoryViewHolder extends BaseViewHolder {

    /**
     * These lookups run after the super constructor has set itemView, as field initializers do.
     */
    private TextView tvPushTime = (TextView) getView(R.id.tvPushTime);
    private TextView tvPushContent = (TextView) getView(R.id.tvPushContent);

    public PushHistoryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object ob, int position) {
        PushHistoryBean data = (PushHistoryBean) ob;
        String time = data.getPushTime();
        // A null time, or one shorter than 16 characters (the length of yyyy-MM-dd HH:mm), is set
        // unchanged; only longer strings are passed to TimeTool.dataBaseToDateDashStr.
        tvPushTime.setText(time == null || time.length() < 16 ? time : TimeTool.dataBaseToDateDashStr(time, 2));
        tvPushContent.setText(data.getContent());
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
