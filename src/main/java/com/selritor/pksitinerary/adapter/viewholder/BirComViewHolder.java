/*
 * Renders either a birthday row or a type-5 schedule row from a TodayBean or a ScheBean.
 * bindViewData first pulls the name, subject and type into locals, plus a date for ScheBean only.
 * The type then decides the icon, text, colors and background. Because holders are reused, both
 * branches set the name color, date text and background each time.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.ScheBean;
import com.selritor.pksitinerary.module.bean.TodayBean;

public class BirComViewHolder extends BaseViewHolder {

    private RelativeLayout mBirAdapter = (RelativeLayout) getView(R.id.mBirAdapter);
    private ImageView mImgView = (ImageView) getView(R.id.mImgView);
    private TextView mTextName = (TextView) getView(R.id.mTextName);
    private TextView mTextDate = (TextView) getView(R.id.mTextDate);
    /**
     * Captured once, right after mTextName is looked up and before any bind recolors it, so the
     * birthday branch can restore the layout's own name colors.
     */
    private final ColorStateList mDefaultNameColors = mTextName.getTextColors();

    public BirComViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object ob, int position) {
        String cusName = "";
        String title = "";
        String date = "";
        // Any object other than the two bean types keeps these defaults and falls into the
        // birthday branch with an empty name.
        int type = 0;


        if (ob instanceof TodayBean) {
            TodayBean data = (TodayBean) ob;
            cusName = data.getCusName();
            type = data.getType();
            title = data.getSubject();
        } else if (ob instanceof ScheBean) {
            ScheBean data = (ScheBean) ob;
            cusName = data.getCusName();
            type = data.getType();
            title = data.getSubject();
            date = "";
            if (data.getSDate() != null) {
                // The length must exceed ten, so a value of exactly ten characters gives no date;
                // a longer value keeps its first ten.
                if (data.getSDate().length() > 10) {
                    date = data.getSDate().substring(0, 10);
                }
            }
        }


        if (type == 5) {
            Glide.with(context).load(R.drawable.ic_schecom_icon_50_5dp).transition(new DrawableTransitionOptions().crossFade()).into(mImgView);
            mTextName.setText(title);
            mTextName.setTextColor(0xffa6a6a6);
            mBirAdapter.setBackgroundColor(Color.TRANSPARENT);
            // The date text is always set, so a missing date clears any old text.
            mTextDate.setText(date);
            // Only a non-empty date gets the blue color; an empty one keeps the previous color but
            // shows no text.
            if (!"".equals(date)) {
                mTextDate.setTextColor(Color.parseColor("#4db8ff"));
            }

        } else {
            Glide.with(context).load(R.drawable.ic_bir_icon_50_5dp).transition(new DrawableTransitionOptions().crossFade()).into(mImgView);
            mTextName.setText(String.format("客戶：%s生日", cusName));
            mTextName.setTextColor(mDefaultNameColors);
            mTextDate.setText("");
            mBirAdapter.setBackgroundColor(0xffff99cc);

        }
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mBirAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
