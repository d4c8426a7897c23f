/*
 * Binds one product card from either a PlanBean.DataHotBean or a PlanArrayBean, which offer the
 * same getters. The values are first copied into locals. Glide then loads the image with rounded
 * corners and a cross-fade, and the name, description, rate and price texts are filled. The whole
 * ConstraintLayout is the click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.PlanArrayBean;
import com.selritor.pksitinerary.module.bean.PlanBean;

public class PlanFireViewHolder extends BaseViewHolder {

    private ConstraintLayout mPlanFireViewHolder = (ConstraintLayout) getView(R.id.mPlanFireViewHolder);
    private ImageView mImgView = (ImageView) getView(R.id.mImgView);
    private TextView mTextProName = (TextView) getView(R.id.mTextProName);
    private TextView mTextDescription = (TextView) getView(R.id.mTextDescription);
    private TextView mTextRate = (TextView) getView(R.id.mTextRate);
    private TextView mTextPrice = (TextView) getView(R.id.mTextPrice);

    public PlanFireViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mPlanFireViewHolder};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        // These defaults are kept when data is neither bean type: empty strings and zeros. In that
        // case the card still binds and shows 0 for both rate and price.
        String supLink = "", pro_Name = "",description="";
        int bRate = 0,fyp = 0;

        if(data instanceof PlanBean.DataHotBean ){
            PlanBean.DataHotBean bean = (PlanBean.DataHotBean) data;
            // 抽出
            supLink = bean.getSupLink();
            pro_Name = bean.getPro_Name();
            description = bean.getDescription();
            bRate = bean.getBRate();
            fyp = bean.getFYP();
        } else if(data instanceof PlanArrayBean) {
            PlanArrayBean bean = (PlanArrayBean) data;
            // 抽出
            supLink = bean.getSupLink();
            pro_Name = bean.getPro_Name();
            description = bean.getDescription();
            bRate = bean.getBRate();
            fyp = bean.getFYP();
        }

        //圖片
        RequestBuilder<Drawable> rb = Glide.with(context).load(supLink)
                .transform(new RoundedCorners(10));//圖片圓角;
        // Glide's into() clears any earlier request aimed at mImgView, so a recycled card does not
        // receive the previous item's image. The corner radius of 10 is in pixels.
        rb.transition(new DrawableTransitionOptions().crossFade()).into(mImgView);

        // Example: bRate 15 and fyp 2000 show the rate label followed by "15％", and a price text
        // of "2000元起".
        String llrate = context.getResources().getString(R.string.plan_rate);
        // 商品名稱
        mTextProName.setText(pro_Name);
        // 商品說明
        mTextDescription.setText(description);

        // 佣金
        mTextRate.setText(llrate + Integer.toString(bRate) + "％");
        // 售價
        mTextPrice.setText(Integer.toString(fyp) + "元起");
    }
}
