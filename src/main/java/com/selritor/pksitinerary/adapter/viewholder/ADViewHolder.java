/*
 * Binds a TodayBean as an ad row: Glide fetches the image from the bean's remark string with a
 * cross-fade, and the subject becomes the title. Only the row layout is a click view, and no view
 * takes long clicks.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.TodayBean;

public class ADViewHolder extends BaseViewHolder {

    /**
     * Field initializers run right after the BaseViewHolder constructor returns, so these lookups
     * happen once per holder.
     */
    private RelativeLayout mADAdapter = (RelativeLayout) getView(R.id.mADAdapter);
    private ImageView mImgView = (ImageView) getView(R.id.mImgView);
    private TextView mTextADTitle = (TextView) getView(R.id.mTextADTitle);

    public ADViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object ob, int position) {
        TodayBean data = (TodayBean) ob;
        Glide.with(context).load(data.getRemark()).transition(new DrawableTransitionOptions().crossFade()).into(mImgView);
        mTextADTitle.setText(data.getSubject());
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mADAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[]{};
    }
}
