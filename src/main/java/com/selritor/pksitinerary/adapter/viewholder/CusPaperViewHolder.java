/*
 * Binds one customer who holds policies. Glide loads a circular photo with a cross-fade and falls
 * back to the default user drawable when loading fails. The name and mobile go into their text
 * views, followed by three labelled figures: total premium, main contract years and policy count.
 * Two click views are returned: the row layout and the list icon.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.CusPaperBean;

public class CusPaperViewHolder extends BaseViewHolder {
    private ConstraintLayout mCusAdapter;
    private ImageView mImgView,mImgListView;
    private TextView mTextName,mTextTel,mTextYear,mTextCount,mTextTotal;


    public CusPaperViewHolder(View itemView) {
        super(itemView);
        mCusAdapter = getView(R.id.mCusAdapter);
        mImgView = getView(R.id.mImgView);
        mImgListView = getView(R.id.mImgListView);

        mTextName = getView(R.id.mTextName);
        mTextTel = getView(R.id.mTextTel);
        mTextYear = getView(R.id.mTextYear);
        mTextCount = getView(R.id.mTextCount);
        mTextTotal = getView(R.id.mTextTotal);
    }

    @Override
    public void bindViewData(Context mContext, Object object, int componentIndex) {
        // The cast requires a CusPaperBean for this view type.
        CusPaperBean cus = (CusPaperBean) object;

        // Glide drops any earlier request on this image view, so a recycled row does not show the
        // previous customer's photo once this load starts.
        Glide.with(mContext)
                .load(cus.getFilesLink())
                .circleCrop()   //圓型
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.ic_sett_userphoto_50dp)
                .into(mImgView);

        mTextName.setText(cus.getCusName());        //客戶姓名
        mTextTel.setText(cus.getMobile());          //客戶電話
        // "%.0f" rounds to no decimal places, so 12345.6 shows as "總保費 : 12346". getMFYP must
        // return a floating-point type, or String.format throws IllegalFormatConversionException.
        mTextTotal.setText("總保費 : "+String.format("%.0f", cus.getMFYP())); //保費
        // The main contract years value is appended exactly as returned, with no formatting.
        mTextYear.setText("主約年期 : "+cus.getMYP());       //主約年期
        // The count goes through the same "%.0f" format, so 3.0 shows as "件數 : 3". getMPCS must
        // also be a floating-point type.
        mTextCount.setText("件數 : "+String.format("%.0f", cus.getMPCS()));       //件數
    }


    @Override
    public View[] getClickViews() {
        // Both the row layout and the list icon are reported as click views, in that order.
        return new View[]{mCusAdapter,mImgListView};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
