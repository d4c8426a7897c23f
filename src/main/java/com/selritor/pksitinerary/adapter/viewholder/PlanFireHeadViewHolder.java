/*
 * Builds the plan list header. It indents a product search label toward the centre and styles two
 * section titles as a large black heading followed by a small grey caption. It also fills a
 * scroller with the new-product list from a PlanHeadFootBean. mTextProduct is the only click
 * target, and mPlanNewScrollView is public so holders of this object can reach the scroller
 * directly.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.PlanHeadFootBean;
import com.selritor.pksitinerary.utils.DisplayTool;
import com.selritor.pksitinerary.widget.PlanNewScrollView;
import com.selritor.pksitinerary.widget.RZIconTextView;

public class PlanFireHeadViewHolder extends BaseViewHolder {

    private RZIconTextView mTextProduct = (RZIconTextView) getView(R.id.mTextProduct);
    private RZIconTextView mTextPlanNew = (RZIconTextView) getView(R.id.mTextPlanNew);
    private RZIconTextView mTextPlanFire = (RZIconTextView) getView(R.id.mTextPlanFire);
    public PlanNewScrollView mPlanNewScrollView = (PlanNewScrollView) getView(R.id.mPlanNewScrollView);

    public PlanFireHeadViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mTextProduct};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        PlanHeadFootBean bean = (PlanHeadFootBean) data;
        // 取得螢幕長   // 設定商品搜尋背景的長度(置中)
        int sreenW = DisplayTool.getSreenW();
        // The left padding is half the screen width minus a fifth, using integer division. For
        // example, a 1080 px screen gives 540 - 216 = 324 px.
        mTextProduct.setPadding((sreenW/2)-(sreenW/5), 0, 0, 0); //前上右下

        // 標題黑色大字，說明灰色小字
        String planNewStr ="煥新登場\t\t新品搶售，持續換新";
        SpannableString newSpan = new SpannableString(planNewStr);
        ForegroundColorSpan blackColor = new ForegroundColorSpan(Color.BLACK);
        ForegroundColorSpan grayColor = new ForegroundColorSpan(Color.LTGRAY);
        // AbsoluteSizeSpan built without a dip flag measures in pixels, so sizes 32 and 20 do not
        // scale with screen density.
        AbsoluteSizeSpan bigSystem = new AbsoluteSizeSpan(32);
        AbsoluteSizeSpan smallSystem = new AbsoluteSizeSpan(20);
        // 顏色
        newSpan.setSpan(blackColor,0,4,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        newSpan.setSpan(grayColor,6,15,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 大小
        newSpan.setSpan(bigSystem,0,4,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        newSpan.setSpan(smallSystem,6,15,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTextPlanNew.setText(newSpan);

        // 標題黑色大字，說明灰色小字
        String planFireStr ="爆款推薦\t\t人氣銷冠都在這";
        SpannableString fireSpan = new SpannableString(planFireStr);
        // The same span objects are applied again. This caption is seven chars long, so its range
        // runs from 6 to 13.
        fireSpan.setSpan(blackColor,0,4,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        fireSpan.setSpan(grayColor,6,13,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 設定大小
        fireSpan.setSpan(bigSystem,0,4,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        fireSpan.setSpan(smallSystem,6,13,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTextPlanFire.setText(fireSpan);

        // 新品商品
        mPlanNewScrollView.setData(bean.getListNew());
    }
}
