/*
 * Fills one ranked results row from a FeatReBean. It shows the rank number on a background that
 * depends on the rank's parity, a name/title cell, two amount lines and a content line, each
 * prefixed with a localized label and a full-width colon.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.FeatReBean;
import com.selritor.pksitinerary.widget.RZTextViewCell;

import java.text.DecimalFormat;

public class FeatReContViewHolder extends BaseViewHolder {

    /**
     * Groups thousands with no fraction digits, so 1234567 shows as "1,234,567". The rate is
     * formatted the same way before its percent sign is added.
     */
    private DecimalFormat df = new DecimalFormat("###,###,###,###");
    private TextView mTextRank;
    private TextView mTextSFYA;
    private TextView mTextCont;

    private RZTextViewCell mTextName;
    private RZTextViewCell mTextTFYA;

    public FeatReContViewHolder(View itemView) {
        super(itemView);

        mTextRank = getView(R.id.mTextRank);
        mTextSFYA = getView(R.id.mTextSFYA);
        mTextCont = getView(R.id.mTextCont);

        mTextName = getView(R.id.mTextName);
        mTextTFYA = getView(R.id.mTextTFYA);

        mTextName.setLeftTextAlign(View.TEXT_ALIGNMENT_TEXT_START);// 2
        mTextName.setRightTextAlign(View.TEXT_ALIGNMENT_VIEW_END);// 6

        mTextTFYA.setLeftTextAlign(View.TEXT_ALIGNMENT_TEXT_START);// 2
        mTextTFYA.setRightTextAlign(View.TEXT_ALIGNMENT_VIEW_END);// 6
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        FeatReBean featReBean = (FeatReBean) data;

        int getRanking = featReBean.getRanking();
        mTextRank.setText(getRanking + "");
        // The default color is set on every bind and only even rankings override it, so a recycled
        // row that last showed an even rank is reset for an odd one.
        mTextRank.setBackgroundColor(Color.parseColor("#2d7cce"));

        if (getRanking % 2 == 0) {
            mTextRank.setBackgroundColor(Color.parseColor("#ff9900"));
        }

        mTextName.setLeftText(featReBean.getName());
        mTextName.setRightText(featReBean.getTitle());

        String sfya;
        sfya = context.getResources().getString(R.string.featre_sfya) + "：" + df.format(featReBean.getSFYA());
        mTextSFYA.setText(sfya);

        String tfya;
        String rate;

        tfya = context.getResources().getString(R.string.featre_tfya) + "：" + df.format(featReBean.getTFYA());
        rate = context.getResources().getString(R.string.featre_rate) + "：" + df.format(featReBean.getRate()) + "%";

        mTextTFYA.setLeftText(tfya);
        mTextTFYA.setRightText(rate);

        String cont;
        // The content is appended as returned, without formatting; a null content becomes the text
        // "null".
        cont = context.getResources().getString(R.string.featre_cont) + "：" + featReBean.getSContent();
        mTextCont.setText(cont);
    }

    @Override
    public View[] getClickViews() {
        return new View[0];
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
