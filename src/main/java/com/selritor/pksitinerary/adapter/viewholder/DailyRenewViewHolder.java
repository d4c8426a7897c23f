/*
 * Renders a TodayBean as a row with a fixed daily icon and two lines, one for the insured person
 * and one for the subject, each prefixed with a localized label. Views are found in the
 * constructor, and the outer layout is the single click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.TodayBean;

public class DailyRenewViewHolder extends BaseViewHolder {

    public DailyRenewViewHolder(View itemView) {
        super(itemView);
        mLayout=itemView.findViewById(R.id.mLayout);
        mImgView=itemView.findViewById(R.id.mImgView);
        mTextName=itemView.findViewById(R.id.mTextName);
        mTextSub=itemView.findViewById(R.id.mTextSub);
    }

    private ConstraintLayout mLayout;
    private ImageView mImgView;
    private TextView mTextName;
    private TextView mTextSub;

    @Override
    public void bindViewData(Context mContext, Object data, int position) {
        TodayBean mTodayBean=(TodayBean)data;

        //要保人
        String cusname=mContext.getResources().getString(R.string.paper_insured);
        //主旨
        String subject=mContext.getResources().getString(R.string.contact_content);

        // The icon is always the same drawable resource; Glide loads it into the image view with a
        // cross-fade.
        Glide.with(mContext)
                .load(R.drawable.ic_daily_icon_50_5dp)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(mImgView);

        // With a name, the text is the label, a full-width colon and the name; with a null name,
        // only the label is shown.
        String cusNameText=(mTodayBean.getCusName()!=null)?cusname+"："+mTodayBean.getCusName():cusname;
        mTextName.setText(cusNameText); //要保人

        // With a subject, the label is joined to it by an ASCII colon; with a null subject, the
        // label is followed by a full-width colon and nothing else.
        String subjectText=(mTodayBean.getSubject()!=null)?subject+":"+mTodayBean.getSubject():subject+"：";
        mTextSub.setText(subjectText); //主旨
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mLayout};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
