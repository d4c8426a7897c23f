/*
 * Shows a TodayBean with a fixed daily icon plus labelled insured-person and subject lines, with
 * the views found in an instance initializer. The RelativeLayout root is the click target passed
 * to the adapter.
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

public class DailyViewHolder extends BaseViewHolder {

    public DailyViewHolder(View itemView) {
        super(itemView);
    }

    private RelativeLayout mDailyAdapter;
    private ImageView mImgView;
    private TextView mTextName;
    private TextView mTextSub;

    {
        // Runs after super(itemView), so getView can rely on base-class state from that
        // constructor.
        mDailyAdapter=getView(R.id.mDailyAdapter);
        mImgView=getView(R.id.mImgView);
        mTextName=getView(R.id.mTextName);
        mTextSub=getView(R.id.mTextSub);
    }

    @Override
    public void bindViewData(Context mContext, Object data, int position) {
        TodayBean mTodayBean=(TodayBean)data;
        //要保人
        String cusname=mContext.getResources().getString(R.string.paper_insured);
        //主旨
        String subject=mContext.getResources().getString(R.string.contact_content);

        Glide.with(mContext)
                .load(R.drawable.ic_daily_icon_50_5dp)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(mImgView);

        // There are no null checks here: string concatenation turns a null name or subject into
        // the literal text null after the label.
        mTextName.setText(cusname+"："+mTodayBean.getCusName()); //要保人
        mTextSub.setText(subject+"："+mTodayBean.getSubject()); //主旨
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mDailyAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
