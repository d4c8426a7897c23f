/*
 * Fills one beneficiary row from a PaperContBean: a rank, the name with its relation, the ID, the
 * benefit item in brackets and a whole-number percentage. No view is clickable.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.PaperContBean;

public class PaperBeneViewHolder extends BaseViewHolder {

    private TextView mTextRank;
    private TextView mTextNameStr;
    private TextView mTextIDStr;
    private TextView mTextBItemStr;
    private TextView mTextRateStr;


    public PaperBeneViewHolder(View itemView) {
        super(itemView);

        mTextRank      = getView(R.id.mTextRank);
        mTextNameStr   = getView(R.id.mTextNameStr);
        mTextIDStr     = getView(R.id.mTextIDStr);
        mTextBItemStr  = getView(R.id.mTextBItemStr);
        mTextRateStr   = getView(R.id.mTextRateStr);
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        String name, ID, rel;
        String bItem;
        int rate;

        PaperContBean  paperContBean = (PaperContBean) data;

        name = paperContBean.getName();
        rel  = paperContBean.getRel();
        ID   = paperContBean.getID();

        bItem = paperContBean.getBIten();
        rate  = paperContBean.getRate();

        // The rank is the adapter position plus one, so position 0 shows 1; it does not come from
        // the bean.
        mTextRank.setText((position + 1) + "");
        // Joins the parts as name(relation); a null part shows as "null".
        mTextNameStr.setText(name + "(" + rel + ")");
        mTextIDStr.setText(ID);

        mTextBItemStr.setText("[" + bItem + "]");
        // rate is an int, so 25 shows as "25%" with no decimals.
        mTextRateStr.setText(rate + "%");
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
