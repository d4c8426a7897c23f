/*
 * Builds the schedule form, checks it, sends it through SchePresenter.scheIED and then manages the
 * reminder alarm. onCreate fills tipStrs and itemList before findViews and initData, because
 * initData and the edit subclass's version read both. The date and time pickers write yyyy-MM-dd
 * and HH:mm into text views, which the pickers and saveSche later parse back. saveSche stores
 * alarmArgs before the request. onUniteSuccess then drops the old alarm, sets a new one when a
 * reminder is chosen and finishes with RESULT_OK. onUniteFail clears alarmArgs and shows the
 * message.
 */
package com.selritor.pksitinerary.view.sche;

import android.Manifest;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.ItemBean;
import com.selritor.pksitinerary.presenter.SchePresenter;
import com.selritor.pksitinerary.service.AlarmBroadcast;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.widget.RZLoadingView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 新增行程。Extras: SCHE_ITEMLIST (schedule labels), SCHE_SDATE / SCHE_EDATE (yyyy-MM-dd), and
 * SCHE_CUSCODE / SCHE_NAME when the customer is fixed (CusScheActy); without a name the customer
 * is picked in ScheCusListActy. RESULT_OK goes back after a successful insert.
 * ScheEditActy reuses this form for editing and deleting.
 */
public class ScheInsActy extends BaseActy implements View.OnClickListener, IUniteIEDModel {
    /**
     * Matched in onActivityResult to accept the chosen customer.
     */
    private static final int REQUEST_CUSLIST = 30010;//跳轉-ScheCusListActy。選擇客戶
    /**
     * Request code for the notification permission prompt.
     */
    private static final int REQUEST_NOTIFICATION = 30011;

    /**
     * Never null after onCreate: a missing extra gives an empty list, which showAlertDialog
     * reports with a toast and msTypeToStr answers with its default.
     */
    protected ArrayList<ItemBean> itemList;//行程標籤

    protected Toolbar mToolBar;
    protected TextInputEditText mEditSub, mEditMap, mEditRemark;
    protected TextView mTextName, mTextTimeS_Date, mTextTimeS_Time, mTextTimeE_Date, mTextTimeE_Time,
            mTextLab, mTextTimeTip;
    protected Button mInsEditBut, mInsDeleteBut;
    protected RZLoadingView mLoadView;

    protected SchePresenter schePresenter;

    /**
     * The chosen label's MSType (0 = none chosen).
     */
    protected int saveItemIndex = 0;
    /**
     * Schedule code sent with scheIED; stays 0 on insert and comes from the bean when editing.
     */
    protected int msCode;
    /**
     * 0 unless the intent or ScheCusListActy supplies a code; choosing the own name in
     * ScheCusListActy also gives 0.
     */
    protected int cusCode;
    /**
     * Index into tipStrs, also passed to TimeTool.getPoupTime; 0 means no reminder, and no alarm
     * is set.
     */
    protected int saveTipIndex = 0;
    /**
     * Notification id of the start time the schedule had when the screen opened (0 for a new one).
     */
    protected int saveNotifiID;
    /**
     * An entry's position is the tip index handed to TimeTool.getPoupTime, so reordering the array
     * changes which lead time each entry means.
     */
    protected String[] tipStrs;
    /**
     * scheIED mode: 2 insert here, 3 edit in ScheEditActy.
     */
    protected int operType = 2;
    /**
     * Start time, title and location for the reminder, applied once the server stores the schedule.
     */
    private String[] alarmArgs;

    @Override
    public int getLayoutID() {
        return R.layout.activity_sche_ins_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before initData, which shows tipStrs[saveTipIndex].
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

        // Read before initData because the edit subclass calls msTypeToStr there.
        itemList = getIntent().getParcelableArrayListExtra("SCHE_ITEMLIST");
        if (itemList == null) itemList = new ArrayList<>();

        // Views must exist before initData writes into them.
        findViews();
        initData();
        // Created last; the user cannot press save before onCreate has returned.
        schePresenter = new SchePresenter(getApplicationContext(), null, this);
    }

    private void findViews() {
        mToolBar = findViewById(R.id.mToolBar);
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
        mInsDeleteBut = findViewById(R.id.mInsDeleteBut);
        mLoadView = findViewById(R.id.mLoadView);

        mTextTimeS_Date.setOnClickListener(this);
        mTextTimeS_Time.setOnClickListener(this);
        mTextTimeE_Date.setOnClickListener(this);
        mTextTimeE_Time.setOnClickListener(this);
        mTextLab.setOnClickListener(this);
        mTextTimeTip.setOnClickListener(this);
        mInsEditBut.setOnClickListener(this);
        mInsDeleteBut.setOnClickListener(this);
    }

    /**
     * Fills the empty form from the extras.
     */
    protected void initData() {
        Intent intent = getIntent();
        // A missing code gives 0; ScheCusListActy may replace it later through onActivityResult.
        cusCode = intent.getIntExtra("SCHE_CUSCODE", 0);
        String name = intent.getStringExtra("SCHE_NAME");
        String sDate = intent.getStringExtra("SCHE_SDATE");
        String eDate = intent.getStringExtra("SCHE_EDATE");
        if (sDate == null) sDate = TimeTool.getThisYMD(true);
        if (eDate == null) eDate = sDate;

        mToolBar.setTitle(getResources().getString(R.string.sche_insert));

        // A name made only of spaces counts as missing, so the user is sent to the picker instead.
        if (name != null && !name.trim().equals("")) {
            // The customer came with the intent and stays fixed.
            mTextName.setText(name);
        } else {
            mTextName.setHint(getResources().getString(R.string.sche_ins_click_choose));
            mTextName.setOnClickListener(this);
        }

        // Starts at the next full hour and lasts one hour.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        mTextTimeS_Date.setText(sDate);
        // Both hours are capped at 23. At 21:xx the form gets 22:00 to 23:00; at 22:xx and 23:xx
        // both times become 23:00, which saveSche accepts because an equal start and end passes
        // the check.
        mTextTimeS_Time.setText(String.format(Locale.getDefault(), "%02d:00", Math.min(hour + 1, 23)));
        mTextTimeE_Date.setText(eDate);
        mTextTimeE_Time.setText(String.format(Locale.getDefault(), "%02d:00", Math.min(hour + 2, 23)));

        mTextLab.setHint(getResources().getString(R.string.sche_place_lab));
        // Reset because the insert form always starts without a reminder.
        saveTipIndex = 0;
        mTextTimeTip.setText(tipStrs[saveTipIndex]);

        mInsEditBut.setText(getResources().getString(R.string.unite_insert));
        mInsDeleteBut.setVisibility(View.GONE);
    }

    /**
     * Returns {name, colour} of the first item whose MSType equals type. Without a match it
     * returns the no-label text with colour "ff0000"; for example, type 0 gives the default when
     * no item has MSType 0.
     */
    protected String[] msTypeToStr(int type) {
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
     * The checks run in order and stop at the first failure with a toast. Name and subject are
     * always required; location and label only when inserting (operType 2).
     */
    private void saveSche() {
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
        if (operType == 2) {
            if (rlocation.trim().equals("")) {
                showToast(getResources().getString(R.string.sche_no_location));
                return;
            }
            if (saveItemIndex == 0) {
                showToast(getResources().getString(R.string.sche_no_lab));
                return;
            }
        }

        // Removing the separators turns yyyy-MM-dd plus HH:mm into one 12-digit yyyyMMddHHmm
        // string, which fits in a long.
        String sYMD = mTextTimeS_Date.getText().toString().replace("-", "");
        String sHm = mTextTimeS_Time.getText().toString().replace(":", "");
        String eYMD = mTextTimeE_Date.getText().toString().replace("-", "");
        String eHm = mTextTimeE_Time.getText().toString().replace(":", "");

        // Times compare as yyyyMMddHHmm numbers, so numeric order equals time order.
        long nowTime = Long.parseLong(TimeTool.getThisYMD(false) + TimeTool.getNowTime(false));
        long starTime = Long.parseLong(sYMD + sHm);
        long endTime = Long.parseLong(eYMD + eHm);
        // Rejects a start before now or an end before the start. A start equal to now or equal to
        // the end is allowed.
        if (nowTime > starTime || starTime > endTime) {
            showToast(getResources().getString(R.string.sche_time_error));
            return;
        }

        // Stopped again in onUniteSuccess or onUniteFail.
        mLoadView.start();

        // Sent to the server as "yyyy-MM-dd HH:mm", joined from the two text views.
        String sDate = mTextTimeS_Date.getText().toString() + " " + mTextTimeS_Time.getText().toString();
        String eDate = mTextTimeE_Date.getText().toString() + " " + mTextTimeE_Time.getText().toString();
        String poupDate;
        // Once the schedule is stored, the reminder of the old start time is dropped and a chosen
        // reminder sets a new alarm; with none the placeholder date "1900-01-01 00:00" is sent.
        alarmArgs = new String[]{sYMD + sHm, raname, rlocation};
        if (saveTipIndex != 0) {
            poupDate = dateFormat.format(new Date(TimeTool.getPoupTime(saveTipIndex, sYMD + sHm)));
        } else {
            poupDate = "1900-01-01 00:00";
        }
        // The same call inserts or edits, depending on operType; the edit subclass sends mode 4
        // for delete through its own call.
        schePresenter.scheIED(cno, manCode, rCode, buildSignature(), imei, msCode, saveItemIndex,
                raname, cusCode, rsubject, rlocation, sDate, eDate, poupDate, rremark, operType);
    }

    /**
     * 開啟鬧鐘: AlarmBroadcast shows the reminder at the start time minus the chosen lead time.
     * The request code is the notification id, so each start time keeps its own alarm.
     */
    protected void openAlarm(String startSym, String title, String mapLocation) {
        // The id comes from the start time, so changing only the title or the reminder keeps the
        // same id and the new alarm replaces the old one.
        int notifiID = Tool.timeToNotifiID(startSym);
        Intent intent = new Intent(this, AlarmBroadcast.class);
        // Both the old and the new id go along to AlarmBroadcast.
        intent.putExtra("NOTIFI_ORI_ID", saveNotifiID);
        intent.putExtra("NOTIFI_ID", notifiID);
        intent.putExtra("NOTIFI_STR", new String[]{tipStrs[saveTipIndex], title, mapLocation});
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code. FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
        PendingIntent pi = PendingIntent.getBroadcast(this, notifiID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device; setAndAllowWhileIdle still fires
        // while the device is in Doze.
        am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, TimeTool.getPoupTime(saveTipIndex, startSym), pi);
    }

    /**
     * 取消鬧鐘 set for the given notification id, if one is pending.
     */
    protected void cancelAlarm(int notifiID) {
        // With FLAG_NO_CREATE the lookup returns null when no matching PendingIntent exists.
        // Matching uses the request code and the AlarmBroadcast component and ignores the extras,
        // so a bare intent finds the one built in openAlarm.
        PendingIntent pi = PendingIntent.getBroadcast(this, notifiID, new Intent(this, AlarmBroadcast.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pi != null) {
            ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(pi);
            // Also cancels the PendingIntent itself, so a later FLAG_NO_CREATE lookup for this id
            // returns null.
            pi.cancel();
        }
    }

    /**
     * mType 0 lists the labels and 1 the reminder choices; any other value shows a dialog with
     * only the title.
     */
    private void showAlertDialog(int mType, String title) {
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(this).setTitle(title);
        switch (mType) {
            case 0://標籤
                // With no labels only a toast appears and no dialog opens, so saveItemIndex stays
                // as it was.
                if (itemList.size() <= 0) {
                    showToast(getResources().getString(R.string.unite_no_shce_label));
                    return;
                }
                String[] items = new String[itemList.size()];
                for (int i = 0, size = itemList.size(); i < size; i++) {
                    items[i] = itemList.get(i).getMSItem();
                }
                mAlertDialog.setIcon(R.drawable.ic_unite_label_30dp);
                mAlertDialog.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the item's MSType, not its list position, because msTypeToStr and
                        // scheIED work with the type.
                        saveItemIndex = itemList.get(which).getMSType();
                        mTextLab.setText(itemList.get(which).getMSItem());
                    }
                });
                break;
            case 1://時間提醒
                mAlertDialog.setIcon(R.drawable.ic_unite_time_tip_30dp);
                mAlertDialog.setItems(tipStrs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveTipIndex = which;
                        mTextTimeTip.setText(tipStrs[which]);
                        // Asked only for a real reminder. The result is not checked, so saving
                        // works whether the grant is given or refused.
                        if (which != 0) askNotificationPermission();
                    }
                });
                break;
        }
        mAlertDialog.create().show();
    }

    /**
     * From Android 13 the reminder notification needs the user's grant.
     */
    private void askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    REQUEST_NOTIFICATION);
        }
    }

    /**
     * dateType 1 is the end date; any other value reads the start date but writes the start field
     * only for 0.
     */
    private void showDateDialog(final int dateType) {//設置日期
        // Text is yyyy-MM-dd; the picker's month is 0-based.
        String ymd = (dateType == 1 ? mTextTimeE_Date : mTextTimeS_Date).getText().toString().replace("-", "");
        // The parsing relies on the text being in the yyyy-MM-dd form that initData and this
        // picker write.
        int year = Integer.parseInt(ymd.substring(0, 4));
        int month = Integer.parseInt(ymd.substring(4, 6)) - 1;
        int day = Integer.parseInt(ymd.substring(6, 8));

        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Turns the picker's 0-based month back into the 1-based yyyy-MM-dd text.
                String date = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, (month + 1), dayOfMonth);
                if (dateType == 0) {
                    mTextTimeS_Date.setText(date);
                } else {
                    mTextTimeE_Date.setText(date);
                }
            }
        }, year, month, day).show();
    }

    private void showTimeDialog(final int timeType) {//設置時間
        // Text is HH:mm.
        String hm = (timeType == 1 ? mTextTimeE_Time : mTextTimeS_Time).getText().toString().replace(":", "");
        // Relies on the two-digit HH:mm text written by initData and this picker.
        int hour = Integer.parseInt(hm.substring(0, 2));
        int minute = Integer.parseInt(hm.substring(2, 4));

        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String time = String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute);
                if (timeType == 0) {
                    mTextTimeS_Time.setText(time);
                } else {
                    mTextTimeE_Time.setText(time);
                }
            }
        }, hour, minute, true).show();
    }

    /**
     * 刪除行程; only ScheEditActy shows the delete button.
     */
    protected void deleteSche() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTextName:
                // The chosen customer comes back through onActivityResult under REQUEST_CUSLIST;
                // this case is reached only when initData set this click listener.
                Intent intent = new Intent(this, ScheCusListActy.class);
                startActivityForResult(intent, REQUEST_CUSLIST);
                break;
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
                saveSche();
                break;
            case R.id.mInsDeleteBut:
                deleteSche();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back or cancel returns without RESULT_OK, so the current name and code stay.
        if (requestCode == REQUEST_CUSLIST && resultCode == RESULT_OK && data != null) {
            cusCode = data.getIntExtra("SCHE_CUSCODE", 0);
            mTextName.setText(data.getStringExtra("SCHE_NAME"));
        }
    }

    /**
     * 新增/修改/刪除行程成功: the caller reloads on RESULT_OK.
     */
    @Override
    public void onUniteSuccess() {
        // Ends the loading started in saveSche or in the subclass's delete.
        mLoadView.stop();
        // After a delete, alarmArgs is null because only saveSche fills it and onUniteFail clears
        // it, so the alarm steps are skipped; the delete flow already cancelled its alarm on
        // confirmation.
        if (alarmArgs != null) {
            // Cancelled before openAlarm: when the start time is unchanged, both ids are equal and
            // the new alarm is set after the cancel, so it survives.
            if (saveNotifiID != 0) cancelAlarm(saveNotifiID);
            if (saveTipIndex != 0) openAlarm(alarmArgs[0], alarmArgs[1], alarmArgs[2]);
            alarmArgs = null;
        }
        // The caller reloads its list on RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUniteFail(int errorCode, String strInfo) {
        mLoadView.stop();
        // Cleared so a later success cannot apply the arguments of a save that failed.
        alarmArgs = null;
        showToast(strInfo);
    }

    @Override
    protected void onDestroy() {
        // Released before the superclass teardown.
        schePresenter = null;
        super.onDestroy();
    }
}
