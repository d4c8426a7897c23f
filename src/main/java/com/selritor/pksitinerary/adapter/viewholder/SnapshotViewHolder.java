/*
 * Shows one snapshot: Glide loads the bean's picture into the image with a cross-fade. The
 * modification date goes through Tool.isNull with the argument 2 before display. The card view is
 * the only click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.SnapshotBean;
import com.selritor.pksitinerary.utils.Tool;

public class SnapshotViewHolder extends BaseViewHolder {
    private ImageView mImg = getView(R.id.mImg);
    private TextView lbldate = getView(R.id.lbldate);
    private CardView cardview = getView(R.id.cardview);
    public SnapshotViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        SnapshotBean

                bean=(SnapshotBean)data;
        // Glide.with(context) ties the load to that context's lifecycle. into(mImg) replaces any
        // earlier request on this recycled view.
        Glide.with(context).load(bean.getPics()).transition(new DrawableTransitionOptions().crossFade()).into(mImg);
        // The argument 2 selects how Tool.isNull renders the date.
        lbldate.setText(Tool.isNull(bean.getMDF_Date(),2));
    }

    @Override
    public View[] getClickViews() {
        return new View[]{cardview};
    }
    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
