/*
 * Binds a customer in a selection list. Glide loads the customer's photo with a cross-fade, crops
 * it to a circle, and falls back to the default user drawable when loading fails. The customer
 * name goes into the text view. The row layout is the only click view.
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

public class CusChooseViewHolder extends BaseViewHolder {
    private RelativeLayout mCusAdapter;
    private ImageView mImgView;
    private TextView mTextName;



    public CusChooseViewHolder(View itemView) {
        super(itemView);
        mCusAdapter = getView(R.id.mCusAdapter);
        mImgView = getView(R.id.mImgView);
        mTextName = getView(R.id.mTextName);
    }

    @Override
    public void bindViewData(Context mContext, Object object, int componentIndex) {
        // The cast requires a CusBean; any other item type throws ClassCastException.
        CusBean cus = (CusBean) object;

        // Glide drops any earlier request on this image view, so a recycled row does not keep the
        // previous customer's photo once this load starts.
        Glide.with(mContext)
                .load(cus.getFilesLink())
                .transition(DrawableTransitionOptions.withCrossFade())
                .circleCrop()   //圓型
                .error(R.drawable.ic_sett_userphoto_50dp)
                .into(mImgView);

        mTextName.setText(cus.getCusName());
    }


    @Override
    public View[] getClickViews() {
        // A tap anywhere on the row layout is reported as choosing that customer's item.
        return new View[]{mCusAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
