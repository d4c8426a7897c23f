/*
 * Binds a QueBean row: it shows the subject and picks one of two answer-type labels. It returns
 * the row container to BaseViewHolder as the single click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.QueBean;

public class QueViewHolder extends BaseViewHolder{
    /**
     * These initialisers run right after super(itemView) returns, so getView can already look up
     * children of the item view.
     */
    private ConstraintLayout mQueAdapter = getView(R.id.mQueAdapter);
    private ImageView img = getView(R.id.img);
    private TextView lbltitle = getView(R.id.lbltitle);
    private TextView lblanstype = getView(R.id.lblanstype);

    public QueViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        QueBean

                bean=(QueBean) data;
        lbltitle.setText(bean.getSubject());
        // An answer type of exactly 1 selects the label saying answers cannot be repeated. Any
        // other value, including 0, selects the label saying they can.
        lblanstype.setText(bean.getAnsType()==1?"*不可重複作答":"*可重複作答");
    }

    @Override
    public View[] getClickViews() {
        // The whole row container takes the click, not the title or answer-type texts.
        return new View[]{mQueAdapter};
    }
    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
