/*
 * Binds an EsignBean into seven labelled lines: submission number, policy number, supplier,
 * insurance type, receive date, insured and sign date. Each line is a localized label, a
 * full-width colon and the value after it has passed through a Tool helper. The LinearLayout root
 * is the click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.EsignBean;
import com.selritor.pksitinerary.utils.Tool;

public class EsignViewHolder extends BaseViewHolder {

    public EsignViewHolder(View itemView) {
        super(itemView);
    }

    private LinearLayout mPaperAdapter;
    private TextView mTextSDCode;
    private TextView mTextInsNo;
    private TextView mTextSupplier;
    private TextView mTextDItem;
    private TextView mTextReceive_Date;
    private TextView mTextInsured;
    private TextView mTextSign_Date;

    {
        this.mPaperAdapter=getView(R.id.mPaperAdapter);
        this.mTextSDCode=getView(R.id.mTextSDCode);
        this.mTextInsNo=getView(R.id.mTextIns_No);
        this.mTextSupplier=getView(R.id.mTextSupplier);
        this.mTextDItem=getView(R.id.mTextDItem);
        this.mTextReceive_Date=getView(R.id.mTextReceive_Date);
        this.mTextInsured=getView(R.id.mTextInsured);
        this.mTextSign_Date=getView(R.id.mTextSign_Date);
    }

    @Override
    public void bindViewData(Context mContext, Object data, int position) {
        // Each value is first concatenated with "", which turns it, and a null as the text null,
        // into a String; Tool.isStrNull then handles the text fields and Tool.isNull(…, 0) handles
        // the two dates.
        EsignBean bean=(EsignBean)data;

        //交單號
        String sdcode=mContext.getString(R.string.esign_SDCode)+"："+ Tool.isStrNull(""+bean.getSDCode());
        //保單號
        String insno=mContext.getString(R.string.esign_Ins_No)+"："+Tool.isStrNull(""+bean.getIns_No());
        //保險公司
        String supplier=mContext.getString(R.string.esign_Supplier)+"："+Tool.isStrNull(""+bean.getSupplier());
        //險種
        String ditem=mContext.getString(R.string.esign_DItem)+"："+Tool.isStrNull(""+bean.getDItem());
        //收件日期
        String receivedate=mContext.getString(R.string.esign_Receive_Date)+"："+Tool.isNull(""+bean.getReceive_Date(),0);
        //要保人
        String insured=mContext.getString(R.string.esign_Insured)+"："+Tool.isStrNull(""+bean.getInsured());
        //簽收日期
        String signdate=mContext.getString(R.string.esign_Sign_Date)+"："+Tool.isNull(""+bean.getSign_Date(),0);

        // Every view receives its finished label-plus-value line on each bind, so no field is left
        // with text from a previously bound bean.
        mTextSDCode.setText(sdcode); //交單號
        mTextInsNo.setText(insno); //保單號
        mTextSupplier.setText(supplier); //保險公司
        mTextDItem.setText(ditem); //險種
        mTextReceive_Date.setText(receivedate); //收件日期
        mTextInsured.setText(insured); //要保人
        mTextSign_Date.setText(signdate); //簽收日期
    }

    @Override
    public View[] getClickViews() {
        return new View[]{mPaperAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
