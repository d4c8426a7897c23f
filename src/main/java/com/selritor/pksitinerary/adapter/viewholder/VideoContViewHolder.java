/*
 * Shows a video entry from a VideoBean. Glide loads the picture center-cropped, with
 * RoundedCorners(5) and a cross-fade. The subject goes in its own view, and the content, VDMan,
 * view count and date are joined into one line. Only the card view is clickable.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.VideoBean;
import com.selritor.pksitinerary.utils.TimeTool;

public class VideoContViewHolder extends BaseViewHolder {
    private RelativeLayout mVideoAdapter = getView(R.id.mVideoAdapter);
    private CardView mCardView = getView(R.id.mCardView);
    private ImageView mImgView = getView(R.id.mImgView);
    private TextView mTextSub = getView(R.id.mTextSub);
    private TextView mTextCont = getView(R.id.mTextCont);

    public VideoContViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        VideoBean

                bean=(VideoBean)data;
        // Picks the bean's Pic value as the image source. The corner radius passed to
        // RoundedCorners is 5 pixels.
        Glide.with(context).load(bean.getPic()).transition(new DrawableTransitionOptions().crossFade()).centerCrop().
                transform(new RoundedCorners(5)).into(mImgView);
        mTextSub.setText(bean.getSubject());
        String Content = bean.getContent();
        String VDMan = bean.getVDMan();
        // The date is formatted through TimeTool.dataBaseToDateDashStr with the argument 0.
        String Date = TimeTool.dataBaseToDateDashStr(bean.getDate(), 0);
        int ViewCnt = bean.getViewCnt();
        String ViewCntLabel = context.getResources().getString(R.string.video_viewcnt);

        // Content C, VDMan M, label L, 12 views and date D give "C, M, L：12, D". Null parts appear
        // as the text "null".
        mTextCont.setText(Content + ", " + VDMan + ", " + ViewCntLabel + "：" + ViewCnt + ", " + Date);
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mCardView};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
