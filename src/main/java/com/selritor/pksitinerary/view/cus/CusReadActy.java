/*
 * Shows one customer's details read-only and turns taps into calls, mail, map lookups, label,
 * document and schedule screens for that customer. initView reads TAB_INDEX from the starting
 * intent to decide whether the CUS_BEAN extra is a CusBean (index 0) or a CusPaperBean (any other
 * index). It then copies that bean's code, name, photo link and fields into the views and fields.
 * onClick builds each outgoing intent from the text already shown in those views, plus mcCode and
 * oriName. The phone and list buttons first open an RZPopupView whose rows are wired back into the
 * same onClick.
 */
package com.selritor.pksitinerary.view.cus;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.bean.CusBean;
import com.selritor.pksitinerary.module.bean.CusPaperBean;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.widget.RZIconTextView;
import com.selritor.pksitinerary.widget.RZPopupView;

/**
 * The activity is itself the click listener, so every button and popup row registers this object
 * and onClick tells them apart by view ID.
 */
public class CusReadActy extends BaseActy implements View.OnClickListener {

    //顧客名稱
    private TextView mTextName;
    //顧客性別
    private TextView mTextSex;
    //顧客生日
    private TextView mTextBir;
    //顧客電話
    private TextView mTextTel;
    //顧客行動電話
    private TextView mTextMobile;
    //顧客電子郵件
    private TextView mTextMail;
    //顧客地址
    private TextView mTextMap;
    //其他說明
    private TextView mTextRemark;

    //底部功能欄
    private LinearLayout mCusBottomBar;

    //用戶隨身文件
    private ImageView mImgPaper;
    //行程
    private ImageView mImgSche;
    //PopupView-連絡電話
    private ImageView mImgPhone;
    //地址地圖
    private ImageView mImgMap;
    //PopupView-其他功能
    private ImageView mImgList;
    //用戶大頭貼
    private ImageView mImgUserPhoto;

    //記錄客戶代碼
    private int mcCode;
    //顧客名字
    private String oriName;
    //是否從隨身文件頁面進來的
    private boolean isFromPaper = false;
    //PopupView-選單-星座-生辰
    private RZIconTextView mTextPopupLab;
    //PopupView-選單-電子郵件
    private RZIconTextView mTextPopupMail;

    //單一顧客
    private CusBean cusBean;
    //非第一個分頁帶進來的顧客資料
    private CusPaperBean cusPaperBean;
    /**
     * Tab index from the intent: 0 means cusBean holds the data and any other value means
     * cusPaperBean does; only the chosen one of the two is assigned.
     */
    private int temp = 0;
    /**
     * Holds the popup built most recently by showPoupDialog; each popup row handler dismisses it
     * after starting its activity.
     */
    private RZPopupView mPopupView;

    /**
     * Allocated in onCreate and filled by getGlobalVisibleRect each time a popup opens, so they
     * must exist before the first tap.
     */
    private Rect rectBar, rectImgView;

    /**
     * Rows of the phone popup; they are looked up again on every inflation, so they always belong
     * to the popup built most recently.
     */
    private RZIconTextView mTextPopupMobile, mTextPopupTel;

    //顧客代碼
    private TextView mTextId;

    //結婚否
    private TextView mTextMarriage;

    //工作
    private TextView mTextJob;

    @Override
    public void onClick(View v) {
        // Popup rows use the text shown in the TextViews rather than the bean, so what is dialled
        // or mailed is exactly what the screen displays.
        switch (v.getId()) {
            case R.id.mImgPhone:
                // Type 0 inflates the phone popup with its landline and mobile rows.
                showPoupDialog(0);
                break;
            case R.id.mImgList:
                showPoupDialog(1);
                break;
            case R.id.mTextPopupTel:
                // Tool.IntentToAction gets action code 1 for both number rows and code 2 for mail,
                // each with the displayed text.
                startActivity(Tool.IntentToAction(1, mTextTel.getText().toString()));
                mPopupView.dissmiss();
                break;
            case R.id.mTextPopupMobile:
                startActivity(Tool.IntentToAction(1, mTextMobile.getText().toString()));
                mPopupView.dissmiss();
                break;
            case R.id.mTextPopupMail:
                startActivity(Tool.IntentToAction(2, mTextMail.getText().toString()));
                mPopupView.dissmiss();
                break;
            case R.id.mTextPopupLab:
                // Opens the label screen for this customer with CUS_EDIT 0, passing the same code
                // and name that the other screens receive.
                Intent i_lab = new Intent(CusReadActy.this, ActCusLabel.class);
                i_lab.putExtra("CUS_CUSCODE", mcCode);
                i_lab.putExtra("CUS_EDIT", 0);
                i_lab.putExtra("CUS_NAME", oriName);
                startActivity(i_lab);
                mPopupView.dissmiss();
                break;
            case R.id.mImgPaper:
                /**
                 * 從隨身文件頁面進來時不再跳轉。
                 * */
                if (isFromPaper) return;
                // Passes the name and code under CUSPAPER_ keys, while the schedule branch below
                // passes the same pair under SCHE_ keys.
                Intent i = new Intent(CusReadActy.this, CusPaperActy.class);//隨身文件
                i.putExtra("CUSPAPER_NAME", oriName);
                i.putExtra("CUSPAPER_CUSCODE", mcCode);
                startActivity(i);
                break;
            case R.id.mImgSche:
                Intent i_sche = new Intent(CusReadActy.this, CusScheActy.class);
                i_sche.putExtra("SCHE_NAME", oriName);
                i_sche.putExtra("SCHE_CUSCODE", mcCode);
                startActivity(i_sche);
                break;
            case R.id.mImgMap:
                Intent intent;
                // country is dereferenced with equals, so it must be non-null; "CN" selects action
                // code 4 and every other value code 3, both with the displayed address.
                if (country.equals("CN")) {
                    intent = Tool.IntentToAction(4, mTextMap.getText().toString());
                } else {
                    intent = Tool.IntentToAction(3, mTextMap.getText().toString());
                }
                // resolveActivity returns null when no installed app can handle the intent, and
                // the tap is then ignored instead of letting startActivity throw
                // ActivityNotFoundException.
                if ((intent.resolveActivity(getPackageManager()) != null))
                    startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.mToolBar);
        toolbar.setTitle(getResources().getString(R.string.cus_edit));
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        //添加导航的图标
        //设置图标的监听
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //顧客代碼
        mTextId = findViewById(R.id.mTextIde);
        //顧客名稱
        mTextName = findViewById(R.id.mTextName);
        //顧客性別
        mTextSex = findViewById(R.id.mTextSex);
        //顧客生日
        mTextBir = findViewById(R.id.mTextBir);
        //顧客電話
        mTextTel = findViewById(R.id.mTextTel);
        //顧客行動電話
        mTextMobile = findViewById(R.id.mTextMobile);
        //顧客電子郵件
        mTextMail = findViewById(R.id.mTextMail);
        //顧客地址
        mTextMap = findViewById(R.id.mTextMap);
        //結婚否
        mTextMarriage = findViewById(R.id.mTextMarriage);
        //工作
        mTextJob = findViewById(R.id.mTextJob);
        //其他說明
        mTextRemark = findViewById(R.id.mTextRemark);

        mImgUserPhoto = findViewById(R.id.mImgUserPhoto);

        mCusBottomBar = findViewById(R.id.mCusBottomBar);

        //用戶隨身文件
        mImgPaper = findViewById(R.id.mImgPaper);
        //行程
        mImgSche = findViewById(R.id.mImgSche);
        //PopupView-連絡電話
        mImgPhone = findViewById(R.id.mImgPhone);
        //地址地圖
        mImgMap = findViewById(R.id.mImgMap);
        //PopupView-其他功能
        mImgList = findViewById(R.id.mImgList);

        Intent intent = getIntent();
        temp = intent.getIntExtra("TAB_INDEX", 0);
        if (temp == 0) {
            cusBean = intent.getParcelableExtra("CUS_BEAN");
        } else {
            cusPaperBean = intent.getParcelableExtra("CUS_BEAN");
        }
        mcCode = temp == 0 ? cusBean.getMCCode() : cusPaperBean.getMCCode();
        // Defaults to false, so the document button stays active unless the caller sets this
        // extra.
        isFromPaper = intent.getBooleanExtra("CUS_FROMPAPER", false);

        // Loads the photo link with a circular crop and a cross-fade; if loading fails, the
        // default user-photo drawable is shown instead.
        Glide.with(this)
                .load(temp == 0 ? cusBean.getFilesLink() : cusPaperBean.getFilesLink())
                .error(R.drawable.ic_sett_userphoto_50dp)
                .transition(new DrawableTransitionOptions().crossFade())
                .circleCrop()
                .into(mImgUserPhoto);

        oriName = temp == 0 ? cusBean.getCusName() : cusPaperBean.getCusName();

        mTextName.setText(oriName);
        mTextSex.setText(temp == 0 ? cusBean.getSex() : cusPaperBean.getSex());
        // The stored birthday is converted by TimeTool.dataBaseToDateDashStr with mode 0, the same
        // conversion CusScheActy applies to schedule start dates.
        mTextBir.setText(TimeTool.dataBaseToDateDashStr(temp == 0 ? cusBean.getBirthday() : cusPaperBean.getBirthday(), 0));
        mTextTel.setText(temp == 0 ? cusBean.getTEL() : cusPaperBean.getTEL());
        mTextMobile.setText(temp == 0 ? cusBean.getMobile() : cusPaperBean.getMobile());
        mTextMail.setText(temp == 0 ? cusBean.getMail() : cusPaperBean.getMail());
        mTextMap.setText(temp == 0 ? cusBean.getAddress() : cusPaperBean.getAddress());
        mTextMarriage.setText(Tool.marriageIntToStr(temp == 0 ? cusBean.getMarriage() : cusPaperBean.getMarriage(), getApplicationContext()));
        mTextJob.setText(temp == 0 ? cusBean.getJob() : cusPaperBean.getJob());
        // Click listeners are attached only after every field above is filled, so onClick reads
        // mcCode, oriName and the text views after they are set.
        mTextRemark.setText(temp == 0 ? cusBean.getRemark() : cusPaperBean.getRemark());

        //用戶隨身文件
        mImgPaper.setOnClickListener(this);
        //行程
        mImgSche.setOnClickListener(this);
        //PopupView-連絡電話
        mImgPhone.setOnClickListener(this);
        //地址地圖
        mImgMap.setOnClickListener(this);
        //PopupView-其他功能
        mImgList.setOnClickListener(this);

    }

    /**
     * 0-電話相關的PopupView
     * 1-其他功能(電子郵件、星座-生辰)
     * */
    private void showPoupDialog(int type) {
        View view;

        // Any type other than 0 gets the list popup, not only type 1.
        if (type == 0) {
            view = LayoutInflater.from(this).inflate(R.layout.popupview_cus_phone, null);
            //連絡電話-市話
            mTextPopupTel = view.findViewById(R.id.mTextPopupTel);
            //連絡電話-手機
            mTextPopupMobile = view.findViewById(R.id.mTextPopupMobile);

            // Both rows are routed to this activity's onClick, where their IDs match the
            // mTextPopup cases.
            mTextPopupTel.setOnClickListener(this);
            mTextPopupMobile.setOnClickListener(this);

        } else {
            view = LayoutInflater.from(this).inflate(R.layout.popupview_cus_list, null);
            //PopupView-選單-電子郵件
            mTextPopupMail = view.findViewById(R.id.mTextPopupMail);
            //PopupView-選單-星座-生辰
            mTextPopupLab = view.findViewById(R.id.mTextPopupLab);

            mTextPopupMail.setOnClickListener(this);
            mTextPopupLab.setOnClickListener(this);
        }

        mCusBottomBar.getGlobalVisibleRect(rectBar);
        mImgPhone.getGlobalVisibleRect(rectImgView);

        DisplayMetrics outMetrics = new DisplayMetrics();
        // The popup spans the inherited screenWidth, wraps its content height and closes on an
        // outside touch. For both types it is anchored to mImgPhone with a vertical offset of
        // minus 18% of the screen height. On a 1920-pixel-tall screen that is -(1920 × 0.18) =
        // -345.6, cast to -345, so it opens 345 pixels above the anchor's bottom edge.
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        //带入两个布局，一个是popupViewLayout，一个是弹出布局View需要指定的控件：
        mPopupView = new RZPopupView
                .PopupWindowBuilder(this)
                .setView(view)
                .size(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popupViewAnim)
                .setBackgroundDrawable(new ColorDrawable(0x00000000))
                .create()
                .showAsDropDown(mImgPhone, 0, (int) -((double) outMetrics.heightPixels * 0.18));

    }

    @Override
    public int getLayoutID() {
        // initView looks up every view ID in this layout, so an ID absent from it makes
        // findViewById return null there.
        return R.layout.activity_cus_ins_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The rects are created before initView because getGlobalVisibleRect fills a
        // caller-supplied Rect, and every popup opening reuses these two.
        rectBar = new Rect();
        rectImgView = new Rect();

        initView();
    }
}
