/*
 * Binds one article as a multi-image row. It sets the title, loads three pictures with Glide and a
 * cross-fade into three image views, and writes a line joining the author name with the comment
 * count. Compared with the single-image article holder, it also loads pic2 and pic3. The whole
 * ConstraintLayout is the click target, and no view takes long clicks.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.ProNewsBean;

public class ProNewsMViewHolder extends BaseViewHolder {

    private ConstraintLayout mProNewsAdapter = (ConstraintLayout) getView(R.id.mProNewsAdapter);
    private ImageView mImgView1 = (ImageView) getView(R.id.mImgView1);
    private ImageView mImgView2 = (ImageView) getView(R.id.mImgView2);
    private ImageView mImgView3 = (ImageView) getView(R.id.mImgView3);
    private ImageView mImgAuthor = (ImageView) getView(R.id.mImgAuthor);
    private TextView mTextTitle = (TextView) getView(R.id.mTextTitle);
    private TextView mTextComment = (TextView) getView(R.id.mTextComment);

    public ProNewsMViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mProNewsAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        // The adapter must pass a ProNewsBean.DataBean, or this cast fails.
        ProNewsBean.DataBean bean = (ProNewsBean.DataBean) data;

        // 取得 文章主標題
        mTextTitle.setText(bean.getTitle());

        // 圖片1
        Glide.with(context).load(bean.getPic1())
                .transition(new DrawableTransitionOptions().crossFade())
                .into(mImgView1);
        // 圖片2
        Glide.with(context).load(bean.getPic2())
                .transition(new DrawableTransitionOptions().crossFade())
                .into(mImgView2);

        // 圖片3
        Glide.with(context).load(bean.getPic3())
                .transition(new DrawableTransitionOptions().crossFade())
                .into(mImgView3);

        // 作者+評論
        String commentTv = String.format("%s   (%d)%s",bean.getAuthorName(),bean.getCommentCount(),"評論");
        // For author A with 12 comments, the text reads "A   (12)評論": the name, three spaces, then
        // the count in parentheses before the word.
        mTextComment.setText(commentTv);
    }
}
