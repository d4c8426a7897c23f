/*
 * Shows one topic row by splitting the bean's item string at its first "[" into a title part and a
 * date part. The row layout is exposed as the click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.FeatReBean;
import com.selritor.pksitinerary.utils.Tool;

public class FeatReViewHolder extends BaseViewHolder {

    private TextView mTextTitle, mTextDate;
    private RelativeLayout mFeatReAdapter;

    public FeatReViewHolder(View itemView) {
        super(itemView);

        mTextTitle    = getView(R.id.mTextTitle);
        mTextDate     = getView(R.id.mTextDate);
        mFeatReAdapter    = getView(R.id.mFeatReAdapter);
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        FeatReBean featReBean = (FeatReBean) data;

        // Both texts are set only after both parts are computed, so an exception leaves the row's
        // previous text in place and is only logged.
        try {
            String title = itemToMyStr(Tool.isStrNull(featReBean.getSItem()), 0);// 獲取主題標題
            String date = itemToMyStr(featReBean.getSItem(), 1);// 獲取主題日期

            mTextTitle.setText(title);
            mTextDate.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mFeatReAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }

    /**
     * For "Sales[Q1]", input 0 returns "Sales" and any other input returns "[Q1]", with the
     * bracket kept. A "[" at index 0, or no "[" at all, yields an empty string for both inputs.
     */
    private String itemToMyStr(String item, int input) {
        String tmpStr = item;

        int n = tmpStr.indexOf("[");
        if (input == 0) {
            if(n > 0) {
                tmpStr = tmpStr.substring(0, n);
            } else {
                tmpStr = "";
            }
        } else {
            if(n > 0) {
                tmpStr = tmpStr.substring(n, tmpStr.length());
            } else {
                tmpStr = "";
            }
        }

        return tmpStr;
    }
}
