/*
 * Binds one course category row: the item text from a CourseBean and an image taken from its files
 * value. Glide loads the image scaled to fit inside the view. The outer constraint layout is the
 * only click view.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.CourseBean;

/**
 * 課程Holder
 */
public class CourseListViewHolder extends BaseViewHolder {
    private ConstraintLayout mAdapter;
    private TextView mTextView;
    private ImageView mImageView;
    private View mBaseLine;

    public CourseListViewHolder(View itemView) {
        super(itemView);
        mAdapter = itemView.findViewById(R.id.mAdapter);
        mTextView = itemView.findViewById(R.id.mTextView);
        mImageView = itemView.findViewById(R.id.mImageView);
        mBaseLine = itemView.findViewById(R.id.mBaseLine);
    }

    @Override
    public void bindViewData(Context mContext, Object object, int componentIndex) {
        // The cast requires a CourseBean; any other item type throws ClassCastException.
        CourseBean classMe = (CourseBean) object;
        mTextView.setText(classMe.getItem());

        // Glide gets the image view's own context here, not the mContext parameter, so the request
        // follows the lifecycle of the view's host.
        Glide.with(mImageView.getContext())
                .load(classMe.getFiles())
                .fitCenter()
                .into(mImageView);
    }

    @Override
    public View[] getClickViews() {
        // Taps anywhere on the row container are the ones reported.
        return new View[]{mAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
