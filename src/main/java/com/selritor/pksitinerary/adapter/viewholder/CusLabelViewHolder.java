/*
 * Binds one customer label row. It sets the label text, colours that text from the bean's hex
 * code, and ticks the checkbox when TP equals 1. Only the checkbox is returned as a click view, so
 * taps on the rest of the card are not reported.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.CusLabelBean;

public class CusLabelViewHolder extends BaseViewHolder {
    private TextView lblLabel;
    private CheckBox mchkbox;
    private CardView mAdapter;

    public CusLabelViewHolder(View itemView) {
        super(itemView);
        lblLabel = getView(R.id.lbllabel);
        mchkbox = getView(R.id.mchkbox);
        mAdapter = getView(R.id.mAdapter);

    }

    @Override
    public void bindViewData(Context mContext, Object object, int componentIndex) {
        CusLabelBean cuslabel = (CusLabelBean) object;

        // Prefixing "" makes the argument a String, so setText never treats it as a resource id.
        lblLabel.setText(""+cuslabel.getMSItem());
        // getColors must return hex digits without the leading "#", six or eight of them. Anything
        // else, null included (which gives "#null"), makes parseColor throw
        // IllegalArgumentException.
        lblLabel.setTextColor(Color.parseColor("#"+cuslabel.getColors()));

        // Any TP other than 1, 0 included, leaves the box unticked. Both branches set the state,
        // so a recycled row never keeps the previous item's check mark.
        if (cuslabel.getTP()==1){
            mchkbox.setChecked(true);
        }else{
            mchkbox.setChecked(false);
        }

    }


    @Override
    public View[] getClickViews() {
        // Only the checkbox is returned, so selection changes come from the box itself, not from
        // the card.
        return new View[]{mchkbox};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
