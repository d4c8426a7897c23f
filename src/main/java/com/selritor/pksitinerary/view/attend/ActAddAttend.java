/*
 * Form for creating an itinerary: the date defaults to today, can be changed through
 * DatePickerDialog, and a target is typed in before the toolbar add item sends both through
 * AttendPresenter. While the request runs, a non-cancelable processing dialog is shown and the add
 * item is disabled. On success the first returned record's date, route code, mileage and record
 * number go back to the caller as RESULT_OK extras and the screen closes. On failure the dialog
 * closes, the add item is enabled again and the error text is toasted.
 */
package com.selritor.pksitinerary.view.attend;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.DatePickerDialog;
import com.selritor.pksitinerary.dialog.ProcessingDialog;
import com.selritor.pksitinerary.module.IAttendModule;
import com.selritor.pksitinerary.module.bean.AttendBean;
import com.selritor.pksitinerary.presenter.AttendPresenter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActAddAttend extends BaseActy implements IAttendModule, View.OnClickListener, DatePickerDialog.DatePickerListener, Toolbar.OnMenuItemClickListener {

    private Toolbar mToolbar;
    private TextView tvDate;
    private EditText editTarget;
    private AttendPresenter attendPresenter;
    private ProcessingDialog dialog;

    private void initView(){
        attendPresenter = new AttendPresenter(this, this);
        // Made non-cancelable at the end of initView, so only getAttendSuccess or getAttendFail
        // dismisses it.
        dialog = new ProcessingDialog(this, "新增中");

        mToolbar = findViewById(R.id.mToolBar);
        tvDate = findViewById(R.id.tvAttendDate);
        editTarget = findViewById(R.id.edAttendTarget);

        // Item id 1 is the one onMenuItemClick handles and getAttendFail looks up to re-enable.
        mToolbar.getMenu().add(0,1,0,"").setIcon(R.drawable.ic_cusday_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        mToolbar.setOnMenuItemClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActAddAttend.this.finish();
            }
        });

        // The yyyy-MM-dd text is what onClick splits on "-" and getDatePicker writes back, so the
        // three-part form must be kept.
        DateFormat fr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        tvDate.setText(fr.format(new Date()));
        tvDate.setOnClickListener(this);
        dialog.setCancelable(false);
    }

    @Override
    public void getAttendSuccess(int myAttendAction, List<AttendBean> list) {
        dialog.dismiss();
        Intent intent = new Intent();
        // Only the first record is read, so the list must hold at least one entry.
        intent.putExtra("ATTEND_INFO_DATE",list.get(0).getDate());
        intent.putExtra("ATTEND_INFO_ROUTECODE",list.get(0).getRouteCode());
        intent.putExtra("ATTEND_INFO_MILAGE",String.valueOf(list.get(0).getMilage()));
        intent.putExtra("ATTEND_INFO_REC_NO",String.valueOf(list.get(0).getRec_No()));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getAttendFail(int org_id, String error_message) {
        dialog.dismiss();
        // Undoes the disable done in onMenuItemClick so the user can submit again.
        mToolbar.getMenu().findItem(1).setEnabled(true);
        Toast.makeText(this, error_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_act_add_attend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAttendDate:
                String[] splitDate = tvDate.getText().toString().split("-");
                // Parses the shown text back into year, month and day to open the picker on the
                // current choice; a text not in three numeric dash-separated parts would throw
                // here.
                DatePickerDialog datePickerDialog = DatePickerDialog.instance(Integer.parseInt(splitDate[0]),Integer.parseInt(splitDate[1]),Integer.parseInt(splitDate[2]));
                datePickerDialog.setDatePickerListener(this);
                datePickerDialog.show(getSupportFragmentManager(),"");
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 1: {
                // Only the target is checked; the date field always holds a value from initView or
                // the picker.
                if ("".equals(editTarget.getText().toString())) {
                    Toast.makeText(this, "日期未選擇或目的尚未填寫", Toast.LENGTH_SHORT).show();
                    return false;
                }
                dialog.show(getSupportFragmentManager(),"addAttend");
                // Disabled to prevent duplicate submissions while the request runs; a failed
                // request re-enables it.
                mToolbar.getMenu().findItem(1).setEnabled(false);
                String itinarydate = tvDate.getText().toString();
                String target = editTarget.getText().toString();
                // Sends action 2 with the date and target in the last two string slots and the
                // other string slots empty.
                attendPresenter.getAttendData(cno, manCode, rCode, 0, buildSignature(), imei, 2, "", "", "", "", "", itinarydate, target);
                break;
        }
        }
        return true;
    }

    @Override
    public void getDatePicker(String year, String month, String day) {
        // Pads single digits, so "3" becomes "03" and the text keeps the yyyy-MM-dd form that
        // onClick parses.
        month = month.length()==1?"0"+month : month;
        day = day.length()==1?"0"+day:day;
        tvDate.setText(String.format("%s-%s-%s",year,month,day));
    }

    @Override
    protected void onDestroy() {
        attendPresenter=null;
        super.onDestroy();
    }
}
