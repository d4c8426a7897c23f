/*
 * Binds one PaperBean to a row of seven labelled lines: number, supplier, receive date, effect
 * date, payer, insured and pay type. Each line joins a label from string resources to the bean
 * value with a full-width colon, and Tool.PayTypeToStr turns the pay-type value into text. The
 * outer LinearLayout is the only click target, and no view takes long clicks.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.PaperBean;
import com.selritor.pksitinerary.utils.Tool;

public class PaperViewHolder extends BaseViewHolder {

    /**
     * Java runs field initializers right after super(itemView) returns, so these lookups run after
     * the base constructor. The last three fields are instead filled in the constructor body.
     */
    private LinearLayout mPaperAdapter = (LinearLayout) getView(R.id.mPaperAdapter);
    private TextView mTextInsNo = (TextView) getView(R.id.mTextInsNo);
    private TextView mTextSupplier = (TextView) getView(R.id.mTextSupplier);
    private TextView mTextReceDate = (TextView) getView(R.id.mTextReceDate);
    private TextView mTextEffeDate = (TextView) getView(R.id.mTextEffeDate);
    private TextView mTextPayer;
    private TextView mTextInsured;
    private TextView mTextPayType;

    public PaperViewHolder(View itemView) {
        super(itemView);
        mTextEffeDate = (TextView) getView(R.id.mTextEffeDate);
        mTextPayer =  (TextView) getView(R.id.mTextPayer);
        mTextInsured =  (TextView)getView(R.id.mTextInsured);
        mTextPayType =  (TextView)getView(R.id.mTextPayType);
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mPaperAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        // The adapter must pass a PaperBean for this row, or this cast throws ClassCastException.
        PaperBean bean = (PaperBean) data;

        // 定義字串
        String llinsno =  context.getResources().getString(R.string.paper_insno);
        String llsupp = context.getResources().getString(R.string.paper_supplier);
        String llrece = context.getResources().getString(R.string.paper_recedate);
        String lleffe = context.getResources().getString(R.string.paper_effedate);
        String llpayer = context.getResources().getString(R.string.paper_payer);
        String llinsured = context.getResources().getString(R.string.paper_insured);
        String llpaytype = context.getResources().getString(R.string.paper_paytype);

        // 字串組合
        String ins_no = llinsno + "：" + bean.getIns_No();
        String supplier =  llsupp + "：" + bean.getSupplier();
        String receive = llrece + "：" + bean.getReceive_Date();
        String effection = lleffe + "：" + bean.getEffe_Date();
        String payer = llpayer + "：" + bean.getPayerName();
        String inured = llinsured + "：" + bean.getInsuredName();
        // Pay type is the only value passed through a converter, and that converter also takes the
        // context.
        String payType = llpaytype + "：" + Tool.PayTypeToStr(bean.getPayType(), context);

        //設定文字
        mTextInsNo.setText(ins_no);
        mTextSupplier.setText(supplier);
        mTextReceDate.setText(receive);
        mTextEffeDate.setText(effection);
        mTextPayer.setText(payer);
        mTextInsured.setText(inured);
        mTextPayType.setText(payType);
    }
}
