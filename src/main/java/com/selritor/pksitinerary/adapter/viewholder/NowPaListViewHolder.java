/*
 * Binds one policy row from a NowPaBean. It shows a supplier logo loaded through Glide, the
 * supplier and product names, and labelled insured and date lines. The card view is the click
 * target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.NowPaBean;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.utils.Tool;

public class NowPaListViewHolder extends BaseViewHolder {
    private CardView mCardView;
    private ImageView mImgView;
    private TextView mTextSupplier;
    private TextView mTextSupPro;
    private TextView mTextInsured;
    private TextView mTextDate;

    public NowPaListViewHolder(View itemView) {
        super(itemView);

        mCardView     = getView(R.id.mCardView);
        mImgView      = getView(R.id.mImgView);
        mTextSupplier = getView(R.id.mTextSupplier);
        mTextSupPro   = getView(R.id.mTextSupPro);
        mTextInsured  = getView(R.id.mTextInsured);
        mTextDate     = getView(R.id.mTextDate);

    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        NowPaBean nowPaBean = (NowPaBean) data;
        // A null picture name becomes an empty string before it goes to Tool.getSupLogo.
        String supPic = "";
        String s1 = context.getResources().getString(R.string.paper_insured);
        String s2 = context.getResources().getString(R.string.nowpa_adate);

        if (nowPaBean.getSupPic() != null) {
            supPic = nowPaBean.getSupPic();
        }

        // The image cross-fades in, has its corners rounded with a 5-pixel radius, and falls back
        // to the none drawable if loading fails.
        Glide.with(context)
                .load(Tool.getSupLogo(supPic))
                .transition(new DrawableTransitionOptions().crossFade())
                .error(R.drawable.none)
                .transform(new RoundedCorners(5))
                .into(mImgView);

        mTextSupplier.setText(nowPaBean.getSupName());
        mTextSupPro.setText(nowPaBean.getPro_Name());
        // Both labels come from string resources and are joined to their values with a full-width
        // colon.
        mTextInsured.setText(s1 + "：" + nowPaBean.getInsured());
        // The stored date is reformatted by TimeTool, with argument 0, before display.
        mTextDate.setText(s2 + "：" + TimeTool.dataBaseToDateDashStr(nowPaBean.getADate(), 0));
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mCardView};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
