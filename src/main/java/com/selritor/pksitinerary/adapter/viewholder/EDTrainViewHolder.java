/*
 * Draws one title row for two data types: an EDBean shows its item with the ED icon, and a
 * TrainBean shows its type name with the training icon. The title view itself is the click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.EDBean;
import com.selritor.pksitinerary.module.bean.TrainBean;
import com.selritor.pksitinerary.widget.RZIconTextView;

public class EDTrainViewHolder extends BaseViewHolder {

    public EDTrainViewHolder(View itemView) {
        super(itemView);
    }

    private RZIconTextView mTextTitle;

    {
        this.mTextTitle=getView(R.id.mTextTitle);
    }

    @Override
    public void bindViewData(Context mContext, Object data, int position) {
        // Any other type, or null data, leaves the title empty and skips setLeftDrawable, so the
        // icon from an earlier bind stays on a reused row.
        String title="";

        if(data instanceof EDBean){
            title=((EDBean) data).getItem();
            mTextTitle.setLeftDrawable(R.drawable.ic_ed_icon_50dp);
        }else if(data instanceof TrainBean){
            title=((TrainBean) data).getTypeName();
            mTextTitle.setLeftDrawable(R.drawable.ic_train_icon_50dp);
        }

        mTextTitle.setText(title);
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mTextTitle};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
