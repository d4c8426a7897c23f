/*
 * Read-only detail view of one insurance policy: each RZTextViewCell shows one PaperBean field,
 * right-aligned, and pay type and CRC are turned into text through Tool helpers. The payer and
 * insured cells also act as links. A tap looks up that person by code through CusPresenter and, on
 * success, opens CusReadActy with the first record returned. When the from-customer flag is set,
 * taps are ignored and the two cells get a white background. Both cells are disabled while a
 * lookup is pending, and either result callback enables them again.
 */
package com.selritor.pksitinerary.view.paper;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.base.BaseBarFrag;
import com.selritor.pksitinerary.module.ICusModule;
import com.selritor.pksitinerary.module.bean.CusBean;
import com.selritor.pksitinerary.module.bean.PaperBean;
import com.selritor.pksitinerary.presenter.CusPresenter;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.view.cus.CusReadActy;
import com.selritor.pksitinerary.widget.RZTextViewCell;

import java.util.List;

/*保险单主信息*/
public class FragPaperDetail extends BaseBarFrag implements View.OnClickListener, ICusModule {
    public static final String PAPER_BEAN = "PAPER_BEAN";
    /**
     * Argument key for the from-customer flag; a true value turns off the payer and insured links.
     */
    public static final String PAPER_ISFROMCUS = "PAPER_ISFROMCUS";
    /**
     * Not used by instance(), which creates a new fragment on each call.
     */
    private static FragPaperDetail paperDetail;
    private PaperBean bean;
    //控件
    private RZTextViewCell mTextInsNo;
    private RZTextViewCell mTextSupplier;
    private RZTextViewCell mTextPayer;
    private RZTextViewCell mTextInsured;
    private RZTextViewCell mTextAge;
    private RZTextViewCell mTextReceDate;
    private RZTextViewCell mTextEffeDate;
    private RZTextViewCell mTextSDate;
    private RZTextViewCell mTextPayway;
    private RZTextViewCell mTextPayways;
    private RZTextViewCell mTextPayType;
    private RZTextViewCell mTextCRC;
    //联系
    private CusPresenter cusPresenter;
    private boolean isFromCus = false;//是否从客户页面进入
    /**
     * Overwritten in initView from the CUS_FROMPAPER argument, which defaults to false there. This
     * initial true matters only before the view is built.
     */
    private boolean isFromPaper = true;
    private int payCode;//投保人编码
    private int insCode;//被保险人编码

    @Override
    public View setRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_paper_detail, container, false);
        initView(view);
        return view;
    }

    private void initView(View view){
        Bundle bundle = getArguments();
        bean = bundle.getParcelable(PAPER_BEAN);
        // The two person codes are cached so onClick can start a lookup without reading the bean
        // again.
        payCode = bean.getPayerCode();
        insCode = bean.getInsuredCode();
        isFromCus = bundle.getBoolean(PAPER_ISFROMCUS, false);
        // CUS_FROMPAPER is a bare string key shared by instance(), this read and the intent extra
        // in getCusDataSuccess, so all three must match.
        isFromPaper = bundle.getBoolean("CUS_FROMPAPER", false);
        //id获取
        mTextInsNo = view.findViewById(R.id.mTextInsNo);
        mTextSupplier = view.findViewById(R.id.mTextSupplier);
        mTextPayer = view.findViewById(R.id.mTextPayer);
        mTextInsured = view.findViewById(R.id.mTextInsured);
        mTextAge = view.findViewById(R.id.mTextAge);
        mTextReceDate = view.findViewById(R.id.mTextReceDate);
        mTextEffeDate = view.findViewById(R.id.mTextEffeDate);
        mTextSDate = view.findViewById(R.id.mTextSDate);
        mTextPayway = view.findViewById(R.id.mTextPayway);
        mTextPayways = view.findViewById(R.id.mTextPayways);
        mTextPayType = view.findViewById(R.id.mTextPayType);
        mTextCRC = view.findViewById(R.id.mTextCRC);
        //文本获取
        String insNo = bean.getIns_No();
        String supplier = bean.getSupplier();
        String payerName = bean.getPayerName();
        String insuredName = bean.getInsuredName();
        String age = bean.getAge();
        String receDate = bean.getReceive_Date();
        String effeDate = bean.getEffe_Date();
        String sDate = bean.getSDate();
        String payway = bean.getPayWayItem();
        String payways = bean.getPayWaysItem();
        // Pay type and CRC go through Tool with the context before display. The other fields are
        // shown exactly as the bean returns them.
        String payType = Tool.PayTypeToStr(bean.getPayType(), getContext());
        String CRC = Tool.crcCodeToStr(getContext(), bean.getCRC());
        //设置数据
        mTextInsNo.setRightTextGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        mTextInsNo.setRightText(insNo);
        mTextSupplier.setRightTextGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        mTextSupplier.setRightText(supplier);
        mTextPayer.setRightTextGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        // Only the payer and insured cells get this fragment as click listener, so onClick sees
        // only these two ids.
        mTextPayer.setRightText(payerName);mTextPayer.setOnClickListener(this);
        mTextInsured.setRightTextGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        mTextInsured.setRightText(insuredName);mTextInsured.setOnClickListener(this);
        // Gives the two cells a white background in the mode where onClick ignores taps.
        if(isFromCus){
            mTextPayer.setBackgroundColor(Color.WHITE);
            mTextInsured.setBackgroundColor(Color.WHITE);
        }
        mTextAge.setRightTextGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        mTextAge.setRightText(age);
        mTextReceDate.setRightTextGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        mTextReceDate.setRightText(receDate);
        mTextEffeDate.setRightTextGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        mTextEffeDate.setRightText(effeDate);
        mTextSDate.setRightTextGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        mTextSDate.setRightText(sDate);
        mTextPayway.setRightTextGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        mTextPayway.setRightText(payway);
        mTextPayways.setRightTextGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        mTextPayways.setRightText(payways);
        mTextPayType.setRightTextGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        mTextPayType.setRightText(payType);
        mTextCRC.setRightTextGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        mTextCRC.setRightText(CRC);
        //初始化联系类
        cusPresenter = new CusPresenter(getContext(), this);
    }

    /**
     * Returns a new instance with its arguments set to the bean and both flags.
     */
    public static FragPaperDetail instance(PaperBean bean, boolean fromCus, boolean fromPaper){
        FragPaperDetail paperDetail = new FragPaperDetail();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PAPER_BEAN, bean);
        bundle.putBoolean(PAPER_ISFROMCUS, fromCus);
        bundle.putBoolean("CUS_FROMPAPER", fromPaper);
        paperDetail.setArguments(bundle);
        return paperDetail;
    }

    @Override
    public void onClick(View v) {
        // From-customer mode: no lookup is started and the cells stay enabled.
        if(isFromCus)
            return;
        switch (v.getId()){
            case R.id.mTextInsured://被投保人
                getCusDataByCode(insCode);
                break;
            case R.id.mTextPayer://投保人
                getCusDataByCode(payCode);
                break;
        }
        // Locks both cells until getCusDataSuccess or getCusDataFail unlocks them, so another tap
        // cannot start a second lookup. For example, a tap on the payer with payCode 42 requests
        // code 42, and both cells stay disabled until a callback arrives.
        setTextPayInsuredEnable(false);
    }

    /*设置Text是否可用*/
    private void setTextPayInsuredEnable(boolean enable){
        mTextPayer.setEnabled(enable);
        mTextInsured.setEnabled(enable);
    }

    @Override
    public void getCusDataSuccess(List<ITypeVH> list) {
        setTextPayInsuredEnable(true);
        // Takes the first item as the person requested and casts it to CusBean.
        CusBean bean = (CusBean) list.get(0);
        Intent intent = new Intent();
        intent.putExtra("CUS_BEAN", bean);
        // Passes on the from-paper flag received in the arguments.
        intent.putExtra("CUS_FROMPAPER", isFromPaper);
        intent.setClass(getActivity(), CusReadActy.class);
        startActivity(intent);
    }

    @Override
    public void getCusDataPullSuccess(List<ITypeVH> list) {
    }

    @Override
    public void getCusDataFail(int resultCode, String resultMsg) {
        // Unlocks the cells so the user can tap again after the toast.
        setTextPayInsuredEnable(true);
        showToast(resultMsg);
    }

    @Override
    public void onDestroyView() {
        cusPresenter = null;
        super.onDestroyView();
    }

    //获取联系人
    @Override
    public void getCusDataSelectSuccess(List<ITypeVH> list) {
    }

    @Override
    public void getCusDataSelectPullSuccess(List<ITypeVH> list) {

    }


    /*根据编码获取联系人信息*/
    private void getCusDataByCode(int code){
        // cno, manCode, rCode and imei come from the base class, as does buildSignature().
        cusPresenter.getCusDataByCode(cno, manCode, rCode, buildSignature(), imei, code);
    }
}
