/*
 * Shows one DailyBean as a document notice. Each field is written as a literal label followed by
 * the raw bean value. Only the attachment image is returned as a click target, and no view is a
 * long-click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.DailyBean;

public class DaNoteViewHolder extends BaseViewHolder {
    private ConstraintLayout mConstraintLayout;
    private TextView mtxtDate, mtxtItem, mtxtSItem, mtxtDNo, mtxtCreater, mtxtGroup,mtxtSubject;
    private ImageView mImgFiles;

    public DaNoteViewHolder(@NonNull View itemView) {
        super(itemView);
        mConstraintLayout =  (ConstraintLayout)getView(R.id.mConstraintLayout);
        mtxtDate = (TextView)getView(R.id.mtxtDate);
        mtxtItem = (TextView)getView(R.id.mtxtItem);
        mtxtSItem = (TextView)getView(R.id.mtxtSItem);
        mtxtDNo = (TextView)getView(R.id.mtxtDNo);
        mtxtCreater = (TextView)getView(R.id.mtxtCreater);
        mtxtGroup = (TextView)getView(R.id.mtxtGroup);
        mtxtSubject = (TextView)getView(R.id.mtxtSubject);
        mImgFiles = (ImageView)getView(R.id.mImgFiles);
    }
    @Override
    public void bindViewData(Context context, Object data, int pos) {
        DailyBean dataBean = (DailyBean) data;

        // Unlike the other holders, the labels here are fixed strings and the date is shown in
        // full rather than cut to ten characters.
        mtxtDate.setText("照會日 : " + dataBean.getDate());
        mtxtItem.setText("文件類別 : " + dataBean.getItem());
        mtxtSItem.setText("行政類別 : " + dataBean.getSItem());
        mtxtDNo.setText("文號 : " +dataBean.getDNo());
        mtxtCreater.setText("發文者 : " +dataBean.getCreater());
        mtxtGroup.setText("發文部門 : " +dataBean.getGroup());
        mtxtSubject.setText("主旨 : " +dataBean.getSubject());
    }

    @Override
    public View[] getClickViews() {
        // Only the attachment image is a click target; the ConstraintLayout row is not returned.
        return new View[]{mImgFiles};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
