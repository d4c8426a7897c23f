/*
 * Binds one customer in the main customer list. Glide loads the photo with a cross-fade, crops it
 * to a circle and falls back to the default user drawable when loading fails. The name and mobile
 * number go into the two text views. Two click views are returned: the row layout and the list
 * icon.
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
import com.selritor.pksitinerary.module.bean.CusBean;

public class CusViewHolder extends BaseViewHolder {
    private RelativeLayout mCusAdapter;
    private ImageView mImgView,mImgListView;
    private TextView mTextName,mTextTel;
    private TextView mTextYear;
    private TextView mTextCount;
    private TextView mTextTotal;


    public CusViewHolder(View itemView) {
        super(itemView);
        mCusAdapter = getView(R.id.mCusAdapter);
        mImgView = getView(R.id.mImgView);
        mImgListView = getView(R.id.mImgListView);
        mTextName = getView(R.id.mTextName);
        mTextTel = getView(R.id.mTextTel);
    }

    @Override
    public void bindViewData(Context mContext, Object object, int componentIndex) {
        // The cast requires a CusBean; any other item type throws ClassCastException.
        CusBean cus = (CusBean) object;

        // Glide drops any earlier request on this image view, so a recycled row stops showing the
        // previous customer's photo once this load starts.
        Glide.with(mContext)
                .load(cus.getFilesLink())
                .transition(DrawableTransitionOptions.withCrossFade())
                .circleCrop()   //圓型
                .error(R.drawable.ic_sett_userphoto_50dp)
                .into(mImgView);

        mTextName.setText(cus.getCusName());
        // The mobile number is shown exactly as the bean returns it.
        mTextTel.setText(cus.getMobile());
    }


    @Override
    public View[] getClickViews() {
        // Both the row layout and the list icon are reported as click views, row first.
        return new View[]{mCusAdapter,mImgListView};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
