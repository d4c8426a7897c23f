/*
 * Fills eleven RZTextViewCell rows from one EsignBean: submission number, policy number, supplier,
 * insurance type, receive date, copy date, insured, premium, handler, branch and sign date. Only
 * the right-hand value text of each cell is set here. Most values are passed through as the bean
 * stores them; the receive date goes through TimeTool and the sign date through Tool.isNull. The
 * LinearLayout root is the click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.EsignBean;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.widget.RZTextViewCell;

public class EsigntextViewHolder extends BaseViewHolder {

    public EsigntextViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Outer container of the row, returned as the only click view.
     */
    private LinearLayout mPaperAdapter;

    private RZTextViewCell mTextSDCode;
    private RZTextViewCell mTextInsNo;
    private RZTextViewCell mTextSupplier;
    private RZTextViewCell mTextDItem;
    private RZTextViewCell mTextReceive_Date;
    private RZTextViewCell mTextADate;
    private RZTextViewCell mTextInsured;
    private RZTextViewCell mTextAmount;
    private RZTextViewCell mTextHandleEx;
    private RZTextViewCell mTextBranch;
    private RZTextViewCell mTextSign_Date;

    {
        this.mPaperAdapter=getView(R.id.mPaperAdapter);
        this.mTextSDCode=getView(R.id.mTextSDCode);
        this.mTextInsNo=getView(R.id.mTextInsNo);
        this.mTextSupplier=getView(R.id.mTextSupplier);
        this.mTextDItem=getView(R.id.mTextDItem);
        this.mTextReceive_Date=getView(R.id.mTextReceive_Date);
        this.mTextADate=getView(R.id.mTextADate);
        this.mTextInsured=getView(R.id.mTextInsured);
        this.mTextAmount=getView(R.id.mTextAmount);
        this.mTextHandleEx=getView(R.id.mTextHandleEx);
        this.mTextBranch=getView(R.id.mTextBranch);
        this.mTextSign_Date=getView(R.id.mTextSign_Date);
    }

    @Override
    public void bindViewData(Context mContext, Object data, int position) {
        // Text fields go to the cells exactly as the bean returns them, nulls included. Only the
        // two dates are converted first: the receive date by TimeTool.dataBaseToDateDashStr(…, 0),
        // and the sign date by Tool.isNull on its string form, where a null sign date has already
        // become the text null before the call.
        EsignBean bean=(EsignBean)data;

        //交單號
        String sdcode=bean.getSDCode();
        //保單號
        String insno=bean.getIns_No();
        //保險公司
        String supplier=bean.getSupplier();
        //險種
        String ditem=bean.getDItem();
        //收件日期
        String receivedate=TimeTool.dataBaseToDateDashStr(bean.getReceive_Date(),0);
        //抄單日期
        String adate=bean.getADate();
        //要保人
        String insured=bean.getInsured();
        //保費
        String amount=bean.getAmount();
        //經辦人
        String handleex=bean.getHandleEx();
        //通訊處
        String branch=bean.getBranch();
        //簽收日期
        String signdate=Tool.isNull(""+bean.getSign_Date(),0);

        // Every cell's value text is aligned to the right edge and centred vertically; this is
        // reapplied on each bind, before any value is set.
        mTextSDCode.setRightTextGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        mTextInsNo.setRightTextGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        mTextSupplier.setRightTextGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        mTextDItem.setRightTextGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        mTextReceive_Date.setRightTextGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        mTextADate.setRightTextGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        mTextInsured.setRightTextGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        mTextAmount.setRightTextGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        mTextHandleEx.setRightTextGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        mTextBranch.setRightTextGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        mTextSign_Date.setRightTextGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

        // setRightText is called for all eleven cells on every bind, so a reused row gets a new
        // value in each cell rather than keeping an earlier bean's.
        mTextSDCode.setRightText(sdcode); //交單號
        mTextInsNo.setRightText(insno); //保單號
        mTextSupplier.setRightText(supplier); //保險公司
        mTextDItem.setRightText(ditem); //險種
        mTextReceive_Date.setRightText(receivedate); //收件日期
        mTextADate.setRightText(adate); //抄單日期
        mTextInsured.setRightText(insured); //要保人
        mTextAmount.setRightText(amount); //保費
        mTextHandleEx.setRightText(handleex);
        mTextBranch.setRightText(branch);
        mTextSign_Date.setRightText(signdate); //簽收日期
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
