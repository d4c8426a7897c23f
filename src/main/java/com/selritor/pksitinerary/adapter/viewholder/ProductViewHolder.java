/*
 * Binds one ProductBean to a product row. It shows a rounded image with a fallback drawable, a
 * main-product flag in green or grey, the code, the supplier and the name. Two company numbers
 * read from the "PKS" shared preferences change the row: 10049 sets the name colour by job type,
 * and 10146 shows an agent line filled from getRItem. The RelativeLayout root is the click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.ProductBean;
import com.selritor.pksitinerary.utils.Tool;

public class ProductViewHolder extends BaseViewHolder {

    private RelativeLayout mProAdapter = (RelativeLayout) getView(R.id.mProAdapter);
    private ImageView mImgView = (ImageView) getView(R.id.mImgView);
    private TextView mTextMain = (TextView) getView(R.id.mTextMain);
    private TextView mTextInsCode = (TextView) getView(R.id.mTextInsCode);
    private TextView mTextSupplier = (TextView) getView(R.id.mTextSupplier);
    private TextView mTextProName = (TextView) getView(R.id.mTextProName);
    private TextView mTextJobType = (TextView) getView(R.id.mTextJobType);
    private TextView mTextAgent = (TextView) getView(R.id.mTextAgent);

    public ProductViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mProAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        ProductBean bean = (ProductBean) data;

        // 商品圖片處理
        RequestBuilder<Drawable> rb = Glide.with(context).load(bean.getPicPath1()).
                transition(new DrawableTransitionOptions().crossFade()).
                transform(new RoundedCorners(5)).error(R.drawable.none); //預設圖片;
        // error() shows R.drawable.none when the load fails. The corner radius of 5 is in pixels.
        rb.into(mImgView);

        // 主推商品 ，主推綠色，非主推灰色
        String mainBoolean = Tool.mainToStr(bean.isMain(), context);
        mTextMain.setText(mainBoolean);
        // Grey is set on every bind before the green override, so a recycled row that last showed
        // a main product does not keep the green colour.
        mTextMain.setTextColor(Color.parseColor("#d2d2d2"));
        if (bean.isMain()) {
            mTextMain.setTextColor(Color.parseColor("#33cc33"));
        }

        // 商品代號
        mTextInsCode.setText(bean.getIns_Code());

        // 廠商
        mTextSupplier.setText(bean.getSupName());

        // 保險名稱
        mTextProName.setText(bean.getPro_Name());

        // 依公司代號調整顯示
        SharedPreferences settings = context.getSharedPreferences("PKS", Context.MODE_PRIVATE);
        // CNO defaults to 0 when the key is absent. That value matches neither company number
        // below, so both special cases are skipped.
        int comNo = settings.getInt("CNO", 0);
        if (comNo == 10049) {
            // 工作類別
            switch (bean.getJob_Type()) {
                // Every branch, default included, applies R.color.defaultTextColor. Job types 100,
                // 40, 1, 150 and any other code therefore end with the same name colour.
                case 100:
                    mTextProName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.defaultTextColor));
                    break;
                case 40:
                    mTextProName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.defaultTextColor));
                    break;
                case 1:
                    mTextProName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.defaultTextColor));
                    break;
                case 150:
                    mTextProName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.defaultTextColor));
                    break;
                default:
                    mTextProName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.defaultTextColor));
                    break;
            }
        }

        // 代理商
        if (comNo == 10146) {
            // Only company 10146 makes the agent line visible and fills it. This method never sets
            // it back to hidden.
            mTextAgent.setVisibility(View.VISIBLE);
            mTextAgent.setText(bean.getRItem());
        }
    }
}
