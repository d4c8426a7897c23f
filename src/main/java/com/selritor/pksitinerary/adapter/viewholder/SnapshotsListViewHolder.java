/*
 * Binds a SnapshotsSelActy.SnapBean, a type nested in that screen. Glide loads the bean's image
 * path with a cross-fade, and the upload date is shown as given. Both the click and long-click
 * arrays are empty.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.view.snapshots.SnapshotsSelActy;

public class SnapshotsListViewHolder extends BaseViewHolder {
    private ImageView mImgView =  getView(R.id.mImgView);
    private TextView mTextView =  getView(R.id.mTextView);

    public SnapshotsListViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        SnapshotsSelActy.SnapBean
                bean=(SnapshotsSelActy.SnapBean)data;
        // The path is handed to Glide unchanged. Targeting mImgView replaces any load still
        // pending from an earlier binding of this recycled holder.
        Glide.with(context).load(bean.getImgPath()).transition(new DrawableTransitionOptions().crossFade()).into(mImgView);
        // The upload date is shown exactly as the bean holds it, with no formatting.
        mTextView.setText(bean.getUploadDate());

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
