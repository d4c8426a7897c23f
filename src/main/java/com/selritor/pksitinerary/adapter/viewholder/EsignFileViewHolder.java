/*
 * Shows one EsignFileBean as a row with a fixed paper-file icon, an item-subject title, a date and
 * an HTML file link. The holder returns no click or long-click views, so interaction comes only
 * from the links inside the file text.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.EsignFileBean;

public class EsignFileViewHolder extends BaseViewHolder {

    public EsignFileViewHolder(View itemView) {
        super(itemView);
    }

    private ImageView mImgView;
    private TextView mTextItem;
    private TextView mTextFile;
    private TextView mTextDate;

    {
        this.mImgView=getView(R.id.mImgView);
        this.mTextItem=getView(R.id.mTextItem);
        this.mTextFile=getView(R.id.mTextFile);
        this.mTextDate=getView(R.id.mTextDate);
    }

    @Override
    public void bindViewData(Context mContext, Object data, int position) {
        EsignFileBean bean=(EsignFileBean) data;

        //單別-單號
        String titleNo=bean.getItem()+"-"+bean.getSubject();
        //連結
        String fileLink=bean.getFileLink();
        //時間
        String date=bean.getDate();

        Glide.with(mContext)
                .load(R.drawable.ic_paperfile_35_5dp)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(mImgView);

        mTextItem.setText(titleNo);
        mTextDate.setText(date);

        // Null or whitespace-only link HTML shows the ed_no_files string instead.
        if(fileLink == null || fileLink.trim().equals("")){
            mTextFile.setText(mContext.getResources().getString(R.string.ed_no_files));
        }else{
            mTextFile.setText(Html.fromHtml(fileLink));
            // This call's result is what stays on screen; the flag puts a single line break
            // between paragraph blocks of the parsed HTML.
            mTextFile.setText(Html.fromHtml(fileLink, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
            // Makes the parsed anchors tappable so a file link can be opened from the row.
            mTextFile.setMovementMethod(new LinkMovementMethod());
        }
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
