/*
 * Binds a CourseBean into a card row. Its picture is loaded by Glide into the image view with a
 * cross-fade and a center crop. The subject goes into one text view and the date, converted by
 * TimeTool, into the other. Only the card is returned as a click view, and the long-click list is
 * empty.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.CourseBean;
import com.selritor.pksitinerary.utils.TimeTool;

public class CourseContListViewHolder extends BaseViewHolder {
    private ConstraintLayout mLayout;
    private CardView mCardView;
    private ImageView mImageView;
    private TextView mTextSub;
    private TextView mTextCont;



    public CourseContListViewHolder(View itemView) {
        super(itemView);

        // Each view is looked up once per holder, so later binds only set data. Every id must
        // exist in the row layout, or the field stays null and the first bind that touches it
        // throws.
        mLayout = itemView.findViewById(R.id.mLayout);
        mCardView = itemView.findViewById(R.id.mCardView);
        mImageView = itemView.findViewById(R.id.mImgView);
        mTextSub = itemView.findViewById(R.id.mTextSub);
        mTextCont = itemView.findViewById(R.id.mTextCont);
    }



    @Override
    public void bindViewData(Context mContext, Object object, int componentIndex) {
        // The cast assumes this holder is only given CourseBean items; any other type throws
        // ClassCastException here.
        CourseBean vod = (CourseBean)object;
        // Glide drops any earlier request on the same ImageView when a new one is set. A recycled
        // row therefore stops showing the previous item's picture once this load starts.
        Glide.with(mContext)
                .load(vod.getPic())
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .transform(new RoundedCorners(5))   //圓角
                .into(mImageView);

        mTextSub.setText(vod.getSubject());
        vod.getContent();

        vod.getVDMan();

        String times = TimeTool.dataBaseToDateDashStr(vod.getDate(), 0);

        vod.getViewCnt();

        mContext.getResources().getString(R.string.video_viewcnt);

        // The second text view shows only the converted date string, not the raw value from the
        // bean.
        mTextCont.setText(times);
    }

    @Override
    public View[] getClickViews() {
        // The card is the single view whose taps are reported through the base holder.
        return new View[]{mCardView};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
