/*
 * Binds one birthday entry from a DailyBean. It shows the person's name, the first ten characters
 * of the birthday value and the mobile number. The whole relative layout is the click view.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.DailyBean;

/**
 * 生日Holder
 */
public class DaBirViewHolder extends BaseViewHolder {
    private RelativeLayout mDailyBirViewHolder;
    private TextView mTextName;
    private TextView mTextBir;
    private TextView mTextMobile;

    public DaBirViewHolder(View itemView) {
        super(itemView);
        this.mDailyBirViewHolder = getView(R.id.mDailyBirViewHolder);
        this.mTextName = getView(R.id.mTextName);
        this.mTextBir = getView(R.id.mTextBir);
        this.mTextMobile = getView(R.id.mTextMobile);
    }

    @Override
    public void bindViewData(Context context, Object object, int position) {
        // The cast requires a DailyBean; any other item type throws ClassCastException.
        DailyBean myBir = (DailyBean)object;

        String date = myBir.getBirthday();
        // Only the first ten characters are kept, so "YYYY-MM-DDThh:mm:ss" becomes "YYYY-MM-DD". A
        // birthday shorter than ten characters throws StringIndexOutOfBoundsException, and a null
        // one throws NullPointerException.
        String birth = date.substring(0, 10);
        String mobile = myBir.getMobile();

        mTextName.setText(myBir.getName());
        mTextBir.setText(birth);
        // The mobile number is shown as returned, with no null check.
        mTextMobile.setText(mobile);

    }

    @Override
    public View[] getClickViews() {
        // The outer relative layout is the single click view.
        return new View[]{mDailyBirViewHolder};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
