/*
 * Binds one document row from a PaperFileBean. It shows an item-subject line with an optional
 * remark, a ten-character date and a fixed icon. The file link is rendered as HTML with clickable
 * links, or a no-files message is shown when the link is empty.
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
import com.selritor.pksitinerary.module.bean.PaperFileBean;

public class PaperFileViewHolder extends BaseViewHolder {
    private ImageView mImgView;
    private TextView mTextItem, mTextFile, mTextDate;

    public PaperFileViewHolder(View itemView) {
        super(itemView);

        mImgView  = getView(R.id.mImgView);
        mTextItem = getView(R.id.mTextItem);
        mTextFile   = getView(R.id.mTextFile);
        mTextDate = getView(R.id.mTextDate);
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        PaperFileBean paperFileBean = (PaperFileBean) data;
        String str = paperFileBean.getItem() + "-" + paperFileBean.getSubject();

        // The remark is appended in parentheses only when it is not blank after trimming.
        if (!(paperFileBean.getRemark().trim().equals(""))) {
            str = str + "(" + paperFileBean.getRemark() + ")";
        }

        String FileLink = paperFileBean.getFileLink();

        String date = "";
        if (paperFileBean.getDate() != null) {
            // Keeps the first ten characters. A null date shows as empty, while a string shorter
            // than ten characters throws StringIndexOutOfBoundsException.
            date = paperFileBean.getDate().substring(0, 10);
        }

        Glide.with(context)
                .load(R.drawable.ic_paperfile_35_5dp)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(mImgView);

        mTextItem.setText(str);
        mTextDate.setText(date);

        if (FileLink == null || FileLink.trim().equals("")) {
            mTextFile.setText(context.getResources().getString(R.string.ed_no_files));
        } else {

            mTextFile.setText(Html.fromHtml(FileLink));
            // The second setText replaces the first. LinkMovementMethod then makes the anchors in
            // the rendered HTML respond to taps.
            mTextFile.setText(Html.fromHtml(FileLink, 1));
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
