/*
 * Binds an answer bean's HTML text into one TextView and makes its links tappable. It offers no
 * click views, so BaseAdapter wires no listeners to it.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.BaiRMsgBean;

/**
 * An answer of AI小保: its HTML text, with working links; no click views.
 */
public class BaiViewHolder extends BaseViewHolder {

    /**
     * Field initializers run after the super constructor, so itemView is already set when getView
     * looks up the view.
     */
    private TextView lblans = (TextView) getView(R.id.lblans);

    public BaiViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object ob, int position) {
        BaiRMsgBean data = (BaiRMsgBean) ob;
        // A null answer is shown as empty text.
        lblans.setText(Html.fromHtml(data.getAns() == null ? "" : data.getAns(), Html.FROM_HTML_MODE_LEGACY));
        lblans.setMovementMethod(LinkMovementMethod.getInstance());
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
