/*
 * Shows one DailyReplyBean as a reply entry: the subject, then the author name followed by the
 * update date. It also shows an attachment icon, and whether the icon is visible depends on the
 * document path. Only the icon is returned as a click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.DailyReplyBean;

public class DaReplyViewHolder extends BaseViewHolder {
    private RelativeLayout mDailyReplyViewHolder;
    private TextView mTextSub, mTextName;
    private ImageView mImgFile;

    public DaReplyViewHolder(@NonNull View itemView) {
        super(itemView);
        mDailyReplyViewHolder = (RelativeLayout)getView(R.id.mDailyReplyViewHolder);
        mImgFile = (ImageView)getView(R.id.mImgFile);
        mTextSub = (TextView)getView(R.id.mTextSub);
        mTextName = (TextView)getView(R.id.mTextName);
    }

    @Override
    public void bindViewData(Context context, Object data, int pos) {
        DailyReplyBean dailyReplyBean = (DailyReplyBean)data;

        String Sub = dailyReplyBean.getSubject();
        String Name = dailyReplyBean.getName();
        // Keeps the first ten characters of the update timestamp, which needs a non-null value at
        // least ten characters long.
        String DateTime = dailyReplyBean.getUDate().substring(0,10);
        String Doc = dailyReplyBean.getDoc();

        // Writes the raw document path to logcat at debug level under the tag "PKS".
        Log.d("PKS","doc:"+ Doc);
        // A bare folder path means no file is attached
        if (Doc.trim().equals("https://app.host.example/WebDisk/PKAPP/Reply/") || Doc.trim().equals("")){
            // INVISIBLE hides the icon but keeps its space in the layout, so the text around it
            // does not shift between rows. Doc must be non-null because trim is called on it.
            mImgFile.setVisibility(View.INVISIBLE);
        }else {
            mImgFile.setVisibility(View.VISIBLE);
        }
        mTextSub.setText(Sub);
        // The name and the date are joined by a single space on one line.
        mTextName.setText(Name+" "+ DateTime);

    }

    @Override
    public View[] getClickViews() {
        // Only the attachment icon is a click target, so taps elsewhere on the row are not
        // reported through this list.
        return new View[]{mImgFile};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
