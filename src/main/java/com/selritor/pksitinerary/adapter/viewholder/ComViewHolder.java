/*
 * Binds a TodayBean to a row with a fixed icon loaded through Glide, the subject, and the first
 * ten characters of its start date. The whole row is the only click view.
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

public class ComViewHolder extends BaseViewHolder {

    private RelativeLayout mComAdapter = (RelativeLayout) getView(R.id.mComAdapter);
    private ImageView mImgView = (ImageView) getView(R.id.mImgView);
    private TextView mTextName = (TextView) getView(R.id.mTextName);
    private TextView mTextDate = (TextView) getView(R.id.mTextDate);

    public ComViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object ob, int position) {
        TodayBean data = (TodayBean) ob;

        // The icon is a drawable resource, so every row shows the same image, and Glide still
        // cross-fades it in.
        Glide.with(context).load(R.drawable.ic_com_icon_50_5dp).transition(new DrawableTransitionOptions().crossFade()).into(mImgView);
        mTextName.setText(data.getSubject());
        // getSDate must be non-null and at least ten characters long; otherwise this throws
        // NullPointerException or StringIndexOutOfBoundsException during binding.
        mTextDate.setText(data.getSDate().substring(0, 10));

    }

    @Override
    public View[] getClickViews() {
        return new View[]{mComAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
