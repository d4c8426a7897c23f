/*
 * Shows a VideoBean as a tile. Glide loads its Files value center-cropped with a cross-fade into
 * the image, and the Item value becomes the title. The whole container is the click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.VideoBean;

public class VideoViewHolder extends BaseViewHolder {
    private RelativeLayout mVideoAdapter = getView(R.id.mVideoAdapter);
    private ImageView mImgView = getView(R.id.mImgView);
    private TextView mTextTitle = getView(R.id.mTextTitle);
    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        VideoBean

                bean=(VideoBean)data;
        // This holder loads getFiles, whereas VideoContViewHolder loads getPic from the same bean
        // type. No rounded corners are applied here.
        Glide.with(context).load(bean.getFiles()).transition(new DrawableTransitionOptions().crossFade()).centerCrop().into(mImgView);
        // The title shows Item, not Subject as in VideoContViewHolder.
        mTextTitle.setText(bean.getItem());
    }

    @Override
    public View[] getClickViews() {
        // The container, not the image alone, takes the click.
        return new View[]{mVideoAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
