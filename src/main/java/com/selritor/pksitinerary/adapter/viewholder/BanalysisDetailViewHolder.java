/*
 * Binds a BanalysisDetailBean to a card showing a date, subject, location and item label. The card
 * color and item label come from a CBanalysisColor built new on each bind, not from the bean. The
 * outer layout and the card are the two click views.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.BanalysisDetailBean;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.view.Banalysis.CBanalysisColor;

public class BanalysisDetailViewHolder extends BaseViewHolder {

    private CardView mAdapter = (CardView) getView(R.id.mAdapter);
    private CardView cardView = (CardView) getView(R.id.cardview);
    private TextView lbldate = (TextView) getView(R.id.lbldate);
    private TextView lbltitle = (TextView) getView(R.id.lbltitle);
    private TextView lbladdress = (TextView) getView(R.id.lbladdress);
    private TextView lblitem = (TextView) getView(R.id.lblitem);

    public BanalysisDetailViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object ob, int position) {
        BanalysisDetailBean data = (BanalysisDetailBean) ob;

        lbldate.setText(Tool.isNull(data.getEDate(), 2));
        // The empty-string prefix turns a null subject or location into the text "null" instead of
        // throwing.
        lbltitle.setText("" + data.getSubject());
        lbladdress.setText("" + data.getLocation());
        CBanalysisColor cBanalysisColor = new CBanalysisColor();
        // Color.parseColor needs six or eight hex digits after the "#" and throws
        // IllegalArgumentException otherwise.
        cardView.setCardBackgroundColor(Color.parseColor("#" + cBanalysisColor.getColor()));
        lblitem.setText("" + cBanalysisColor.getItem());
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mAdapter, cardView};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
