/*
 * A form that adds one special day to the customer whose code comes in the CUS_CUSCODE extra.
 * onCreate reads the code, sets up the toolbar and the fields, puts today's date in lblDate and
 * creates CusDayPresenter with this activity as its write callback. The send button checks that
 * target and reason are filled, calls send, returns RESULT_OK and finishes; the date label opens a
 * picker seeded from its own text. send and titleRes are protected hooks, so a subclass can change
 * the request or the title while keeping the form.
 */
package com.selritor.pksitinerary.view.cus;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.presenter.CusDayPresenter;
import com.selritor.pksitinerary.utils.TimeTool;

/**
 * Adds one special day (紀念日 / 送花通知) to the customer CUS_CUSCODE. APPFlower.ashx answers a
 * write with nothing the presenter reports on success, so the screen returns RESULT_OK as soon as
 * the request is sent; only a failure comes back (as a toast).
 */
public class ActCusDayAdd extends BaseActy implements View.OnClickListener, IUniteIEDModel {

    /**
     * Protected so a subclass can read the same form fields in its own send.
     */
    protected EditText txtTarget, txtReason, mEditAddr, mEditTel, mEditMsg;
    protected TextView lblDate;
    protected CheckBox chebox;
    /**
     * The customer code; 0 when the caller passed no CUS_CUSCODE extra.
     */
    protected int mcCode;
    protected CusDayPresenter cusDayPresenter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_cusdayadd;
    }

    /** Title of the toolbar. */
    protected int titleRes() {
        // The default title; a subclass can return another string resource.
        return R.string.cus_dayadd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcCode = getIntent().getIntExtra(ActCusDay.CUS_CUSCODE, 0);

        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(titleRes()));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txtTarget = findViewById(R.id.txtTarget);
        txtReason = findViewById(R.id.txtReason);
        lblDate = findViewById(R.id.lblDate);
        chebox = findViewById(R.id.chebox);
        mEditAddr = findViewById(R.id.mEditAddr);
        mEditTel = findViewById(R.id.mEditTel);
        mEditMsg = findViewById(R.id.mEditMsg);
        Button btnsend = findViewById(R.id.btnsend);

        // Starts at today's date so the picker below always has a value to parse.
        lblDate.setText(TimeTool.getThisYMD(true));
        lblDate.setOnClickListener(this);
        btnsend.setOnClickListener(this);

        cusDayPresenter = new CusDayPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblDate:
                showDateDialog();
                break;
            case R.id.btnsend:
                // Target and reason are both required; either one empty or only spaces shows the
                // same toast and nothing is sent.
                if (txtTarget.getText().toString().trim().isEmpty()
                        || txtReason.getText().toString().trim().isEmpty()) {
                    showToast(getResources().getString(R.string.cus_day_no_reason));
                    return;
                }
                send();
                // RESULT_OK is set before finish so ActCusDay reloads its list when this screen
                // closes.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /** Sends the new day; the presenter fixes Type 2 and TP 1. */
    protected void send() {
        cusDayPresenter.getCusDayAdd(cno, manCode, rCode, "0", buildSignature(), imei, mcCode, 2,
                txtTarget.getText().toString(), txtReason.getText().toString(), lblDate.getText().toString(),
                1, userName, mEditAddr.getText().toString(), "", 0,
                mEditMsg.getText().toString(), chebox.isChecked() ? 1 : 0, mEditTel.getText().toString(), 0, "");
    }

    /** lblDate holds yyyy-MM-dd. */
    private void showDateDialog() {
        // The label is split on dashes into year, month and day; DatePickerDialog counts months
        // from 0, so the month part is lowered by 1, e.g. "03" opens the picker at month index 2.
        String[] ymd = lblDate.getText().toString().split("-");
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picked month index is raised by 1 and padded to two digits, so index 2
                // writes "03" back and the label keeps the format the split above expects.
                lblDate.setText(String.format("%04d-%02d-%02d", year, month + 1, day));
            }
        }, Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        datePickerDialog.show();
    }

    @Override
    public void onUniteSuccess() {
    }

    @Override
    public void onUniteFail(int code, String msg) {
        // A failed write can only be reported as a toast, since the result has already been set.
        showToast(msg);
    }
}
