/*
 * Edits one existing schedule entry passed in as a BanalysisDetailBean, pre-filling its name,
 * subject, location, start and end times, label and reminder choice. The date, time, label and
 * reminder fields open pickers that write straight back into their TextViews, and those texts are
 * the only store of the chosen times. The edit button runs editSche, which validates the texts,
 * optionally schedules a local reminder alarm, and sends the update through SchePresenter. The
 * presenter answers through the IUniteIEDModel callbacks, where success returns RESULT_OK to the
 * caller and closes the screen. tipStrs must be built in onCreate before initView, which indexes
 * it.
 */
package com.selritor.pksitinerary.view.Banalysis;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.BanalysisDetailBean;
import com.selritor.pksitinerary.module.bean.ItemBean;
import com.selritor.pksitinerary.presenter.SchePresenter;
import com.selritor.pksitinerary.service.AlarmBroadcast;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.widget.RZLoadingView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ActBanalysisCus extends BaseActy implements View.OnClickListener, IUniteIEDModel {

    public static final String SCHE_BEAN = "SCHE_BEAN";
    public static final String SCHE_ITEMLIST = "SCHE_ITEMLIST";
    private static final int ALARM_REQUEST_CODE = 99999;

    /**
     * initView reads fields only when this is a BanalysisDetailBean, and it expects one, because
     * the subject it supplies is used for the cursor position.
     */
    private Object bean;//可能是BanalysisDetailBean;
    /**
     * Source of label names and colors for msTypeToStr and the label dialog; its order sets the
     * dialog's item order.
     */
    private ArrayList<ItemBean> itemList;//标签类型

    private TextInputEditText mEditSub, mEditMap, mEditRemark;
    private TextView mTextName, mTextTimeS_Date, mTextTimeS_Time, mTextTimeE_Date, mTextTimeE_Time
            , mTextLab, mTextTimeTip;
    private Button mInsEditBut;
    private RZLoadingView mLoadView;


    private SchePresenter schePresenter;

    /**
     * Holds the chosen label's MSType value, not a list position; it starts from the bean and is
     * replaced by the label dialog.
     */
    private int saveItemIndex = 0;

    //保存对应的客户类别和主题分类
    private int msCode;
    /**
     * Both codes are copied only from the bean and are sent back unchanged in editSche.
     */
    private int cusCode;

    /**
     * Index into tipStrs; 0 means no reminder, which editSche treats as no alarm plus a
     * placeholder reminder date.
     */
    private int saveTipIndex = 0;
    /**
     * Derived from the entry's original start time in initView and sent with each new alarm as
     * NOTIFI_ORI_ID, so edits to the start fields do not change it.
     */
    private int saveNotifiID;//临时存储通知id

    /**
     * Reminder labels in a fixed order whose index is the value exchanged with
     * TimeTool.getPoupTime and getPoupDToTipIndex; filled in onCreate.
     */
    private String[] tipStrs;

    /**
     * Validates and submits the edit: name and subject must both contain non-blank text, then
     * start and end are compared as numbers before the loading view starts and the request goes
     * out. Each failed check shows a toast and returns without touching the alarm or the server.
     */
    private void editSche() {


        String raname = mTextName.getText().toString();
        String rsubject = mEditSub.getText().toString();
        String rlocation = mEditMap.getText().toString();
        String rremark = mEditRemark.getText().toString();

        if (raname.trim().equals("")) {
            showToast(getResources().getString(R.string.sche_no_name));
            return;
        }
        if (rsubject.trim().equals("")) {
            showToast(getResources().getString(R.string.sche_no_sub));
            return;
        }

        // Stripping the separators turns the dash date and colon time into digit runs; joined as
        // eight date digits then four time digits, they compare numerically in chronological
        // order.
        String sYMD = mTextTimeS_Date.getText().toString().replace("-", "");
        String sHm = mTextTimeS_Time.getText().toString().replace(":", "");
        String eYMD = mTextTimeE_Date.getText().toString().replace("-", "");
        String eHm = mTextTimeE_Time.getText().toString().replace(":", "");


        // The current time is built the same way, which relies on the two TimeTool calls returning
        // digits in that layout; Long.parseLong throws if any field holds non-digit text.
        long nowTime = Long.parseLong(TimeTool.getThisYMD(false) + TimeTool.getNowTime(false));

        long starTime = Long.parseLong(sYMD + sHm);
        long endTime = Long.parseLong(eYMD + eHm);

        // Rejects a start earlier than now but accepts the same minute: on one day, now ending
        // 1000 with a start ending 0930 fails, while a start ending 1000 passes.
        if (nowTime > starTime) {//当前时间>开始时间
            showToast(getResources().getString(R.string.sche_time_error));
            return;
        }
        // End may equal start; only an end earlier than start is rejected.
        if (starTime > endTime) {//开始时间>结束时间
            showToast(getResources().getString(R.string.sche_time_error));
            return;
        }

        // Started only after validation passes; the presenter callbacks stop it.
        mLoadView.start();

        // The server receives the field texts with their separators kept, as date, a space, then
        // time.
        String sDate = mTextTimeS_Date.getText().toString() + " " + mTextTimeS_Time.getText().toString();
        String eDate = mTextTimeE_Date.getText().toString() + " " + mTextTimeE_Time.getText().toString();
        String poupDate;
        // A nonzero reminder schedules the alarm before the request is sent, so it is set whatever
        // the server answers, and formats the reminder moment with the inherited dateFormat; with
        // no reminder a fixed placeholder date string is sent instead.
        if (saveTipIndex != 0) {
            openAlarm(sYMD + sHm, raname, rlocation);
            poupDate = dateFormat.format(new Date(TimeTool.getPoupTime(saveTipIndex, sYMD + sHm)));
        } else {
            poupDate = "1900-01-01 00:00";
        }
        // saveItemIndex carries the label's MSType here, and msCode and cusCode are the values
        // copied from the bean.
        schePresenter.scheIED(cno, manCode, rCode, buildSignature(), imei, msCode, saveItemIndex,
                raname, cusCode, rsubject, rlocation, sDate, eDate, poupDate, rremark, 3);

    }


    /**
     * Reads the bean and label list from the intent, copies the bean's fields into the form,
     * derives the label text and reminder index, and creates the presenter last.
     */
    private void initView() {

        Intent intent = getIntent();

        bean = intent.getParcelableExtra("BAD_BEAN");
        itemList = intent.getParcelableArrayListExtra("BAD_ITEMLIST");

        String thisSubject = null;
        String thisName = null;
        String thisMapLoc = null;
        String starDate = null;
        String endDate = null;
        String poupDate = null;
        String typeSub = null;
        int itemIndex = 0;

        // Any other extra type leaves every value below null or zero.
        if (bean instanceof BanalysisDetailBean) {
            // msTypeToStr searches itemList, so itemList must already be set above.
            typeSub = msTypeToStr(((BanalysisDetailBean) bean).getMSType())[0];
            thisSubject = ((BanalysisDetailBean) bean).getSubject();
            thisName = ((BanalysisDetailBean) bean).getCusName();
            thisMapLoc = ((BanalysisDetailBean) bean).getLocation();
            starDate = ((BanalysisDetailBean) bean).getSDate();
            endDate = ((BanalysisDetailBean) bean).getEDate();
            poupDate = ((BanalysisDetailBean) bean).getPoupDate();
            itemIndex = ((BanalysisDetailBean) bean).getMSType();
            msCode = ((BanalysisDetailBean) bean).getMSCode();
            cusCode = ((BanalysisDetailBean) bean).getCusCode();
        }

        saveItemIndex = itemIndex;
        // dataBaseToDateDashStr with 0 yields the dash date and with 1 the colon time, as the
        // replace calls and the field texts below show; the joined digits of the original start
        // become the notification ID.
        saveNotifiID = Tool.timeToNotifiID(TimeTool.dataBaseToDateDashStr(starDate, 0)
                .replace("-", "") + TimeTool.dataBaseToDateDashStr(starDate, 1)
                .replace(":", ""));


        Toolbar mToolBar = findViewById(R.id.mToolBar);

        mToolBar.setTitle(thisName + "行程");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTextName = findViewById(R.id.mTextName);
        mEditSub = findViewById(R.id.mEditSub);
        mEditMap = findViewById(R.id.mEditMap);
        mEditRemark = findViewById(R.id.mEditRemark);
        mTextTimeS_Date = findViewById(R.id.mTextTimeS_Date);
        mTextTimeS_Time = findViewById(R.id.mTextTimeS_Time);
        mTextTimeE_Date = findViewById(R.id.mTextTimeE_Date);
        mTextTimeE_Time = findViewById(R.id.mTextTimeE_Time);
        mTextLab = findViewById(R.id.mTextLab);
        mTextTimeTip = findViewById(R.id.mTextTimeTip);
        mInsEditBut = findViewById(R.id.mInsEditBut);
        mLoadView = findViewById(R.id.mLoadView);

        mTextTimeS_Date.setOnClickListener(this);
        mTextTimeS_Time.setOnClickListener(this);
        mTextTimeE_Date.setOnClickListener(this);
        mTextTimeE_Time.setOnClickListener(this);
        mTextLab.setOnClickListener(this);
        mTextTimeTip.setOnClickListener(this);


        mInsEditBut.setOnClickListener(this);


        mTextName.setText(thisName);
        mEditSub.setText(thisSubject);
        // Moves the cursor to the end of the subject, which needs a non-null subject from the
        // bean.
        mEditSub.setSelection(thisSubject.length());
        mEditMap.setText(thisMapLoc);
        mTextTimeS_Date.setText(TimeTool.dataBaseToDateDashStr(starDate, 0));
        mTextTimeS_Time.setText(TimeTool.dataBaseToDateDashStr(starDate, 1));
        mTextTimeE_Date.setText(TimeTool.dataBaseToDateDashStr(endDate, 0));
        mTextTimeE_Time.setText(TimeTool.dataBaseToDateDashStr(endDate, 1));
        mTextLab.setText(typeSub);

        // Maps the stored start and reminder dates back to a tipStrs position; the result must lie
        // within tipStrs, 0 through 9.
        int mPoupIndex = TimeTool.getPoupDToTipIndex(starDate, poupDate);
        saveTipIndex = mPoupIndex;
        mTextTimeTip.setText(tipStrs[mPoupIndex]);

        // The remark field always starts empty.
        mEditRemark.setText("");
        mInsEditBut.setText(getResources().getString(R.string.unite_edit));

        // Created last; editSche is reachable only through clicks after initView returns, so the
        // presenter exists by then.
        schePresenter = new SchePresenter(this, null, this);

    }

    /**
     * Linear search of itemList for the first entry whose MSType matches, returning its label and
     * color; with no match or an empty list it returns the no-type label with "ff0000". initView
     * uses only the label.
     */
    private String[] msTypeToStr(int type) {
        String[] typeStr = {getResources().getString(R.string.unite_no_anymstype), "ff0000"};
        for (int i = 0, size = itemList.size(); i < size; i++) {
            ItemBean tBean = itemList.get(i);
            if (tBean.getMSType() == type) {
                typeStr = new String[]{tBean.getMSItem(), tBean.getColors()};
                break;
            }
        }
        return typeStr;
    }

    /**
     * 开启闹钟
     */
    private void openAlarm(String startSym, String title, String mapLocation) {

        Intent intent = new Intent(this, AlarmBroadcast.class);
        // Both the ID from the original start and the one from the new start travel in the
        // broadcast.
        intent.putExtra("NOTIFI_ORI_ID", saveNotifiID);
        intent.putExtra("NOTIFI_ID", Tool.timeToNotifiID(startSym));
        // Payload for the receiver: current reminder label, entry name and location, in that
        // order.
        intent.putExtra("NOTIFI_STR", new String[]{tipStrs[saveTipIndex], title, mapLocation});
        // A fixed request code with FLAG_UPDATE_CURRENT means each call replaces the pending alarm
        // rather than adding another; Android 12+ requires FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent pi = PendingIntent.getBroadcast(this, 2147473647, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Trigger time comes from TimeTool.getPoupTime for the chosen reminder index and the new
        // start digits; RTC_WAKEUP with setAndAllowWhileIdle lets it fire while the device is
        // idle.
        am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, TimeTool.getPoupTime(saveTipIndex, startSym), pi);

    }

    /**
     * mType 0 lists the labels and 1 the reminder choices; any other value shows a dialog with
     * only the title.
     */
    private void showAlertDialog(int mType, String title) {

        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(this).setTitle(title);

        switch (mType) {
            case 0://标签
                // Labels appear in itemList order, so which indexes itemList directly.
                String[] items = new String[itemList.size()];

                for (int i = 0, size = itemList.size(); i < size; i++) {
                    ItemBean itemBean = itemList.get(i);
                    items[i] = itemBean.getMSItem();
                }
                mAlertDialog.setIcon(R.drawable.ic_unite_label_30dp);
                mAlertDialog.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the MSType of the chosen entry, matching what initView read from
                        // the bean.
                        saveItemIndex = itemList.get(which).getMSType();
                        mTextLab.setText(itemList.get(which).getMSItem());
                    }
                });
                break;
            case 1://时间提醒
                mAlertDialog.setIcon(R.drawable.ic_unite_time_tip_30dp);
                mAlertDialog.setItems(tipStrs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is a tipStrs index because the same array feeds the list.
                        saveTipIndex = which;
                        mTextTimeTip.setText(tipStrs[which]);
                    }
                });
                break;
        }

        mAlertDialog.create().show();
    }

    /**
     * dateType 0 edits the start date and 1 the end date; the picker opens on the current text of
     * that field.
     */
    private void showDateDialog(int dateType) {//设置日期

        int year, month, day;

        // Parsing expects yyyy-MM-dd text: after the dashes go, digits 0 to 4 are the year, 4 to 6
        // the month and 6 to 8 the day.
        year = Integer.parseInt(mTextTimeS_Date.getText().toString().replace("-", "")
                .substring(0, 4));
        // DatePickerDialog months are zero-based, so month text 05 becomes 4 here and onDateSet
        // adds 1 back when writing.
        month = Integer.parseInt(mTextTimeS_Date.getText().toString().replace("-", "")
                .substring(4, 6)) - 1;
        day = Integer.parseInt(mTextTimeS_Date.getText().toString().replace("-", "")
                .substring(6, 8));

        // The start date is always parsed first, then overwritten when the end date is edited.
        if (dateType == 1) {
            year = Integer.parseInt(mTextTimeE_Date.getText().toString().replace("-", "")
                    .substring(0, 4));
            month = Integer.parseInt(mTextTimeE_Date.getText().toString().replace("-", "")
                    .substring(4, 6)) - 1;
            day = Integer.parseInt(mTextTimeE_Date.getText().toString().replace("-", "")
                    .substring(6, 8));
        }

        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (dateType == 0) {
                    // Zero-padded formatting keeps the layout that editSche and this parser rely
                    // on.
                    mTextTimeS_Date.setText(String.format(Locale.getDefault()
                            , "%04d-%02d-%02d", year, (month + 1), dayOfMonth));
                } else {
                    mTextTimeE_Date.setText(String.format(Locale.getDefault()
                            , "%04d-%02d-%02d", year, (month + 1), dayOfMonth));
                }

            }
        }, year, month, day);
        dpd.show();
    }

    /**
     * timeType 0 edits the start time and 1 the end time; HH:mm text loses its colon, so the first
     * two digits are hours and the next two minutes.
     */
    private void showTimeDialog(int timeType) {//设置时间

        int hour, minute;

        hour = Integer.parseInt(mTextTimeS_Time.getText().toString().replace(":", "")
                .substring(0, 2));
        minute = Integer.parseInt(mTextTimeS_Time.getText().toString().replace(":", "")
                .substring(2, 4));
        if (timeType == 1) {
            hour = Integer.parseInt(mTextTimeE_Time.getText().toString().replace(":", "")
                    .substring(0, 2));
            minute = Integer.parseInt(mTextTimeE_Time.getText().toString().replace(":", "")
                    .substring(2, 4));
        }

        // The final true opens the picker in 24-hour mode, matching the %02d:%02d hours written
        // back.
        TimePickerDialog tpd = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (timeType == 0) {
                    mTextTimeS_Time.setText(String.format(Locale.getDefault()
                            , "%02d:%02d", hourOfDay, minute));
                } else {
                    mTextTimeE_Time.setText(String.format(Locale.getDefault()
                            , "%02d:%02d", hourOfDay, minute));
                }
            }
        }, hour, minute, true);
        tpd.show();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_banalysis_cus;
    }

    @Override
    public void onClick(View view) {
        // Each tappable field routes here; date and time fields pass 0 for start and 1 for end.
        switch (view.getId()) {
            case R.id.mTextTimeS_Date:
                showDateDialog(0);
                break;
            case R.id.mTextTimeS_Time:
                showTimeDialog(0);
                break;
            case R.id.mTextTimeE_Date:
                showDateDialog(1);
                break;
            case R.id.mTextTimeE_Time:
                showTimeDialog(1);
                break;
            case R.id.mTextLab:
                showAlertDialog(0, getResources().getString(R.string.sche_label));
                break;
            case R.id.mTextTimeTip:
                showAlertDialog(1, getResources().getString(R.string.sche_tip));
                break;
            case R.id.mInsEditBut:
                editSche();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: position is the reminder index stored in saveTipIndex and exchanged with
        // TimeTool, with position 0 meaning no reminder.
        tipStrs = new String[]{
                getResources().getString(R.string.sche_tip_none),
                getResources().getString(R.string.sche_tip_ontime),
                getResources().getString(R.string.sche_tip_five),
                getResources().getString(R.string.sche_tip_fifteen),
                getResources().getString(R.string.sche_tip_thirty),
                getResources().getString(R.string.sche_tip_one_h),
                getResources().getString(R.string.sche_tip_two_h),
                getResources().getString(R.string.sche_tip_one_d),
                getResources().getString(R.string.sche_tip_two_d),
                getResources().getString(R.string.sche_tip_week)
        };

        // Must follow tipStrs, since initView indexes it.
        initView();
    }

    @Override
    protected void onDestroy() {
        // Nulling mLoadView is why both callbacks check it before stopping the animation.
        schePresenter = null;
        mLoadView = null;
        super.onDestroy();
    }

    /**
     * 增加日程等失败反馈
     */
    @Override
    public void onUniteFail(int errorCode, String strInfo) {
        // The presenter's message text is shown as is, and the form stays open for another try.
        if (mLoadView != null) {
            mLoadView.stop();
        }
        showToast(strInfo);
    }

    /**
     * 增加日程等成功返回
     */
    @Override
    public void onUniteSuccess() {

        if (mLoadView != null) {
            mLoadView.stop();
        }
        // Tells the launching screen the entry changed.
        setResult(RESULT_OK);
        finish();
    }

}
