/*
 * Collects policy search criteria and returns them to the caller under PAPER_DATAS with RESULT_OK;
 * it does not run the search itself. Text fields give the policy number, supplier, payer and
 * insured. Dialogs pick a date type, a payment type and several sales staff, who are kept as
 * sorted sets of names and codes. A checkbox, saved in preferences, chooses between a wide default
 * date range and start and end dates set with date pickers. initData must run after initView
 * because it wires listeners to the views found there, and searchByMySelf checks the dates and the
 * staff choice before building the result.
 */
package com.selritor.pksitinerary.view.paper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.utils.Tool;

import java.util.Iterator;
import java.util.TreeSet;

/**
 * 保單查詢
 */

public class PaperSActy extends BaseActy implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    //--Static Members
    public static final String PAPER_DATAS = "PAPER_DATAS";
    //--View
    private TextInputEditText mEditInsNo;
    private TextInputEditText mEditSupplier;
    private TextInputEditText mEditPayer;
    private TextInputEditText mEditInsured;
    private TextView mTextREDate;
    private TextView mTextStartStr;
    private TextView mTextTimeS;
    private TextView mTextEndStr;
    private TextView mTextTimeE;
    private TextView mTextPayType;
    private TextView mTextType;
    private Button mSearchBut;
    private CheckBox chkTimeA;
    //--Members
    private int dTypeIndex = 0x00;//日期類型
    /**
     * Index into payTypeArray, which Tool.indexToDType converts when searching.
     */
    private int payTypeIndex = 0x00;//付款方式
    /**
     * Kept as eight-digit yyyyMMdd strings. They stay at the defaults from initData while the
     * whole-range box is ticked.
     */
    private String startDate;//輸入的起始日期
    private String endDate;//輸入的起訖日期
    //--Array
    private String[] dTypeArray;//日期類型列表
    /**
     * Names and codes are both split from comma-joined fields not declared here. Name i pairs with
     * code i+1, so the code list is read one position ahead.
     */
    private String[] jobArray;//業務人員名稱
    private String[] jobCodeArray;//業務人員CODE
    private String[] payTypeArray;//付款方式列表
    /**
     * Passed to the multi-choice dialog, which updates it in place, so ticks persist between
     * openings.
     */
    private boolean[] jobSelArray;//業務人員選取狀態
    /**
     * A TreeSet keeps names unique and in natural String order. The label therefore lists them in
     * that order rather than in pick order, and two staff sharing a name appear once.
     */
    private TreeSet<String> set = new TreeSet<>();//業務名稱
    /**
     * Holds the codes that are actually sent. The same dialog callbacks that change the name set
     * keep it in step.
     */
    private TreeSet<String> setCode = new TreeSet<>();//業務CODE

    @Override
    public int getLayoutID() {
        return R.layout.activity_paper_sacty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_HIDDEN);//一進入頁面，EditText不會自動彈出
        initView();
        initData();
    }

    private void initView() {
        setSupportActionBar((Toolbar) findViewById(R.id.mToolBar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.paper_search));

        NestedScrollView rootView = findViewById(R.id.paper_rootView);//根結點
        mEditInsNo = findViewById(R.id.mEditInsNo);
        mEditSupplier = findViewById(R.id.mEditSupplier);
        mEditPayer = findViewById(R.id.mEditPayer);
        mEditInsured = findViewById(R.id.mEditInsured);

        mTextREDate = findViewById(R.id.mTextREDate);
        chkTimeA = findViewById(R.id.chkTimeA);
        mTextStartStr = findViewById(R.id.mTextStartStr);
        mTextTimeS = findViewById(R.id.mTextTimeS);

        mTextEndStr = findViewById(R.id.mTextEndStr);
        mTextTimeE = findViewById(R.id.mTextTimeE);

        mTextPayType = findViewById(R.id.mTextPayType);
        mTextType = findViewById(R.id.mTextType);
        mSearchBut = findViewById(R.id.mSearchBut);

        Tool.hideSoftKeyBoard(getApplicationContext(), rootView);
    }

    //--資料&相關事件初始化
    private void initData() {

        // Registered before the saved state is applied at the end of initData, so restoring a
        // ticked box runs onCheckedChanged.
        chkTimeA.setOnCheckedChangeListener(this);
        //--事件
        mTextREDate.setOnClickListener(this);
        mTextTimeS.setOnClickListener(this);
        // Date fields start disabled and struck through, the same look onCheckedChanged gives a
        // ticked box.
        mTextTimeS.setEnabled(false);
        // Both fields start with TimeTool's current date. showDateDialog and searchByMySelf expect
        // this text to be eight digits once dashes are removed.
        mTextTimeS.setText(TimeTool.getThisYMD(true));
        mTextTimeE.setOnClickListener(this);
        mTextTimeE.setEnabled(false);
        mTextTimeE.setText(TimeTool.getThisYMD(true));
        mTextTimeS.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTextTimeE.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTextPayType.setOnClickListener(this);
        mTextType.setOnClickListener(this);
        mSearchBut.setOnClickListener(this);
        //--預設日期
        startDate = "19000101";
        endDate = "20401231";
        //-付款方式
        String strA = getResources().getString(R.string.paper_dtype_d);
        String strB = getResources().getString(R.string.paper_dtype_s);
        String strC = getResources().getString(R.string.paper_dtype_y);
        String strD = getResources().getString(R.string.paper_dtype_q);
        String strE = getResources().getString(R.string.paper_dtype_m);
        // Index 0 is all, so the indices 1 and 2 a user can pick stand for the two date kinds.
        dTypeArray = new String[]{getResources().getString(R.string.unite_all),
                getResources().getString(R.string.paper_recedate),//收單日
                getResources().getString(R.string.paper_effedate)};//保單生效日
        // Index 0 is all, followed by five payment kinds. The chosen index goes to
        // Tool.indexToDType.
        payTypeArray = new String[]{getResources().getString(R.string.unite_all),strA, strB, strC, strD, strE};
        //--業務人員
        jobArray = jtName.split(",");
        jobCodeArray = jtCodeStr.split(",");
        // Every staff member starts selected, and the loop below fills both sets to match.
        jobSelArray = new boolean[jobArray.length];
        for (int i = 0; i < jobSelArray.length; i++) {
            jobSelArray[i] = true;
        }
        for (int i = 0; i < jobArray.length; i++) {
            set.add(jobArray[i]);
            // Offset by one: with n names, the code string must split into at least n+1 parts, or
            // this throws ArrayIndexOutOfBoundsException.
            setCode.add(jobCodeArray[i+1]);
        }
        //--
        boolean isTimeChecked = prefs.getBoolean("PAPER_TIME", false);
        chkTimeA.setChecked(isTimeChecked);
    }

    /**自行搜尋*/
    private void searchByMySelf() {
        // Picked dates are read only when the box is unticked. Stripping the dashes leaves
        // eight-digit yyyyMMdd numbers, which compare numerically in calendar order.
        if (!chkTimeA.isChecked()) {
            startDate = mTextTimeS.getText().toString().replace("-","");
            endDate = mTextTimeE.getText().toString().replace("-","");
            // A start date after the end date stops the search with a message and keeps the screen
            // open. Equal dates pass.
            if (Integer.parseInt(startDate) > Integer.parseInt(endDate)) {
                showToast(getResources().getString(R.string.unite_starttime_error));
                return;
            }
        }
        // Each code comes out followed by a comma, so codes A and B give ",A,B," and an empty set
        // gives just ",".
        String jobPeopleStr = "," + setGetContStr(setCode.iterator(), 2);
        // That lone comma means no staff are selected, which stops the search.
        if (jobPeopleStr.trim().equals(",")) {
            showToast(getResources().getString(R.string.paper_jobtype_no));
            return;
        }
        String insNoStr = mEditInsNo.getText().toString();
        String supplierStr = mEditSupplier.getText().toString();
        String payerStr = mEditPayer.getText().toString();
        String insuredStr = mEditInsured.getText().toString();
        String payTypeStr = Tool.indexToDType(payTypeIndex);

        //--
        if (dTypeIndex == 0x00) {
            dTypeIndex = 0x03;//保單生效日
        }
        //===========================
        String[] datas = {
                String.valueOf(dTypeIndex),//日期類別
                jobPeopleStr,//業務人員
                "0",//業管區
                startDate,//日期起
                endDate,//日期迄
                payTypeStr,//付款方式
                insNoStr,//保單號碼
                payerStr,//要保人
                insuredStr,//被保人
                supplierStr,//供應商
                "0"//被保人ID
        };
        //===========================
        Intent intent = new Intent();
        intent.putExtra(PAPER_DATAS, datas);
        // Returns the criteria to the activity that started this one for a result.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**取得字串*/
    private String setGetContStr(Iterator<String> it, int sel) {
        // Builds the result by concatenation. Names are each preceded by a space (" A B"), codes
        // are each followed by a comma ("A,B,"), and an empty iterator gives an empty string.
        String contStr = "";
        while (it.hasNext()) {
            if (sel == 1) {//取得名字
                contStr += " " + it.next();
            } else {//取得Code
                contStr += it.next() + ",";
            }
        }
        return contStr;
    }

    //--Dialog--
    /**AlertDialog*/
    private void showAlertDialog(int index, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title);
        switch (index) {
            case 0x00:
                // For the date type, which is 0 to 2 and is stored as is, and its label is echoed
                // into mTextREDate.
                builder.setItems(dTypeArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dTypeIndex = which;
                        mTextREDate.setText(dTypeArray[which]);
                        dialog.dismiss();
                    }
                });
                break;
            case 0x01:
                builder.setItems(payTypeArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        payTypeIndex = which;
                        mTextPayType.setText(payTypeArray[which]);
                        dialog.dismiss();
                    }
                });
                break;
            case 0x02:
                // jobSelArray sets the initial ticks. Each toggle adds or removes both the name
                // and its code (offset by one, as in initData) from the sets at once, before OK is
                // pressed.
                builder.setMultiChoiceItems(jobArray, jobSelArray, new
                        DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                                if (isChecked) {
                                    set.add(jobArray[which]);
                                    setCode.add(jobCodeArray[which+1]);
                                } else {
                                    set.remove(jobArray[which]);
                                    setCode.remove(jobCodeArray[which+1]);
                                }
                            }
                        })
                        .setPositiveButton(getResources().getString(R.string.unite_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // OK only refreshes the label. The sets already changed as
                                        // boxes were toggled, so closing the dialog another way
                                        // keeps those changes.
                                        String typeStr = setGetContStr(set.iterator(), 1);
                                        // When no names are selected, the prompt text is shown
                                        // instead of an empty label.
                                        if (typeStr.trim().equals("")) {
                                            typeStr = getResources().getString(R.string.unite_click_select);
                                        }
                                        mTextType.setText(typeStr);
                                        dialog.dismiss();
                                    }
                                });
                break;
        }
        builder.create().show();
    }

    /**showDateDialog*/
    private void showDateDialog(int typeIndex) {

        // The picker opens on the date already shown. The text loses its dashes and is cut into
        // yyyy, MM and dd, and the month is made zero-based for DatePickerDialog.
        int year = Integer.parseInt(mTextTimeS.getText().toString().replace("-","").substring(0,4));
        int month = Integer.parseInt(mTextTimeS.getText().toString().replace("-","")
                .substring(4,6))-1;
        int day = Integer.parseInt(mTextTimeS.getText().toString().replace("-","").substring(6,8));

        // typeIndex 1 reads the end field instead, and 0 keeps the start values read above.
        if(typeIndex == 1){
            year = Integer.parseInt(mTextTimeE.getText().toString().replace("-","").substring(0,4));
            month = Integer.parseInt(mTextTimeE.getText().toString().replace("-","")
                    .substring(4,6))-1;
            day = Integer.parseInt(mTextTimeE.getText().toString().replace("-","").substring(6,8));
        }

        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //--startDate、endDate的日期格式 19900723

                if(typeIndex == 0) {
                    // Zero padding keeps the text eight digits once dashes are removed; for
                    // example, month 2 and day 5 become 02 and 05.
                    mTextTimeS.setText(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth));
                }else {
                    mTextTimeE.setText(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth));
                }
            }
        }, year,month, day).show();
    }

    @Override
    public void onClick(View v) {
        // Disabled date fields get no clicks, so the date pickers open only while the whole-range
        // box is unticked.
        switch (v.getId()) {
            case R.id.mTextREDate:
                showAlertDialog(0, getResources().getString(R.string.paper_place_redate));
                break;
            case R.id.mTextTimeS:
                showDateDialog(0);
                break;
            case R.id.mTextTimeE:
                showDateDialog(1);
                break;
            case R.id.mTextPayType:
                showAlertDialog(1, getResources().getString(R.string.paper_paytype));
                break;
            case R.id.mTextType:
                showAlertDialog(2, getResources().getString(R.string.paper_place_type));
                break;
            case R.id.mSearchBut:
                searchByMySelf();
                break;
        }
    }
    /**
     * Every change is saved to the preference that initData reads, so the next opening starts in
     * the same mode.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        //--顯示文字顏色與TextView的Flag
        if(isChecked){

            // A ticked box means the whole range is used: the labels turn red, and the dates are
            // struck through and disabled, which searchByMySelf then ignores.
            mTextStartStr.setTextColor(getResources().getColor(R.color.lightRed));
            mTextTimeS.setTextColor(getResources().getColor(R.color.lightRed));
            mTextEndStr.setTextColor(getResources().getColor(R.color.lightRed));
            mTextTimeE.setTextColor(getResources().getColor(R.color.lightRed));

            mTextTimeS.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTextTimeE.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            mTextTimeS.setEnabled(false);
            mTextTimeE.setEnabled(false);
        }
        else {

            mTextStartStr.setTextColor(getResources().getColor(R.color.lightOrange));
            mTextTimeS.setTextColor(getResources().getColor(R.color.lightOrange));
            mTextEndStr.setTextColor(getResources().getColor(R.color.lightOrange));
            mTextTimeE.setTextColor(getResources().getColor(R.color.lightOrange));

            // Setting only the anti-alias flag clears the strike-through.
            mTextTimeS.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            mTextTimeE.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

            mTextTimeS.setEnabled(true);
            mTextTimeE.setEnabled(true);
        }

        //--紀錄Shared Preferenes
        prefs.edit().putBoolean("PAPER_TIME", isChecked).apply();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        // Home finishes the screen but still passes through to the superclass, which receives
        // every item.
        return super.onOptionsItemSelected(item);
    }
}
