/*
 * Runs the daily attendance screen. When it opens and on each pull-to-refresh, it asks the
 * presenter for the status list, fills the list and uses today's record to set the status line and
 * the button. Pressing the button checks the camera permission, opens QRScanActy and sends the
 * scanned text. For cno 10124 and 10135 the send waits for getRemoteIp and then goes out with that
 * IP; for others it goes out at once. Each reply either enables the button again or reloads the
 * status, and dismissSending closes the processing dialog at most once per send.
 */
package com.selritor.pksitinerary.view.signin;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.ProcessingDialog;
import com.selritor.pksitinerary.module.ISignInModule;
import com.selritor.pksitinerary.module.bean.SignInBean;
import com.selritor.pksitinerary.module.bean.SignInCheckBean;
import com.selritor.pksitinerary.presenter.SignInPresenter;
import com.selritor.pksitinerary.view.other.QRScanActy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Clock-in (打卡). The records (APPPunching TP 1) fill the list, and the one marked Today sets the
 * button: start, end or done. A punch scans the office's QR code and sends it (TP 2). Companies
 * 10124 and 10135 sign in (簽到) instead: once a day, sent with the phone's public IP.
 */
public class SignInAct extends BaseActy implements ISignInModule, View.OnClickListener {

    /**
     * The two request codes differ so that the permission answer and the scan result can each be
     * matched to their own request.
     */
    private static final int REQUEST_QR = 7701;
    private static final int REQUEST_CAMERA = 7702;
    /** Block of the status request: its empty reply becomes one "no record" row. */
    private static final int BLOCK_STATUS = 3;

    private SwipeRefreshLayout mSwipeView;
    private UtilAdapter adapter;
    private TextView mTxSignInDate, mTextStatus, tvNumberCode, tvIP;
    private Button mCheckButton;
    private SignInPresenter signInPresenter;
    private ProcessingDialog processingDialog;
    /** 10124 / 10135 sign in (Type 2), everyone else punches (Type 1). */
    private boolean isCheckIn;
    /**
     * Derived from isCheckIn in onCreate and passed to both the status request and the send
     * request.
     */
    private int signType;
    /**
     * Holds the scanned text between onActivityResult and getRemoteIpSuccess, because the sign-in
     * path sends it only after the IP has arrived.
     */
    private String qrCode = "";
    /**
     * True only while the processing dialog is up for a send, so dismissSending does nothing on
     * callbacks that did not open the dialog.
     */
    private boolean sending = false;

    @Override
    public int getLayoutID() {
        return R.layout.activity_signin_act;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isCheckIn and signType must be set before initView, which reads isCheckIn for the title
        // and for hiding the IP row.
        isCheckIn = cno == 10124 || cno == 10135;
        signType = isCheckIn ? 2 : 1;
        initView();
        signInPresenter = new SignInPresenter(this, this);
        getStatus();
    }

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(isCheckIn ? R.string.check_in_sign_in : R.string.unite_home_sign_in);
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTxSignInDate = findViewById(R.id.mTxSignInDate);
        mTextStatus = findViewById(R.id.mTextStatus);
        tvNumberCode = findViewById(R.id.tvNumberCode);
        tvIP = findViewById(R.id.tvIP);
        if (!isCheckIn) {
            tvIP.setVisibility(View.GONE);
            findViewById(R.id.txIP).setVisibility(View.GONE);
        }
        mCheckButton = findViewById(R.id.mCheckButton);
        mCheckButton.setOnClickListener(this);
        // The button stays disabled until the first status reply decides what it should offer, so
        // no punch can be sent before today's state is known.
        mCheckButton.setEnabled(false);

        // The pattern gives a zero-padded year-month-day for the current moment.
        mTxSignInDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN).format(new Date()));

        mSwipeView = findViewById(R.id.mSwipeView);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getStatus();
            }
        });
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; resetDatas in getSignInStatus fills it.
        adapter = new UtilAdapter(this, null);
        mRecyclerView.setAdapter(adapter);

        processingDialog = new ProcessingDialog(this, getResources().getString(R.string.sign_in_sending));
        // Not cancelable, so the dialog stays up until dismissSending closes it.
        processingDialog.setCancelable(false);
    }

    private void getStatus() {
        // The spinner is turned off in getSignInStatus or in getSignInFail.
        mSwipeView.setRefreshing(true);
        signInPresenter.checkSignInStatus(this, cno, manCode, rCode, buildSignature(), imei, signType, BLOCK_STATUS);
    }

    @Override
    public void getSignInStatus(int type, List<SignInCheckBean> checkDataBeans) {
        // The spinner stops and the full list is shown before the loop looks for the first record
        // whose Today flag is 1.
        mSwipeView.setRefreshing(false);
        adapter.resetDatas(checkDataBeans);
        SignInCheckBean today = null;
        for (SignInCheckBean bean : checkDataBeans) {
            if (bean.getToday() == 1) {
                today = bean;
                break;
            }
        }
        mCheckButton.setEnabled(true);
        // No record for today, or one without a start time, means nothing has been sent yet, so
        // the button offers the first action.
        if (today == null || today.getSTime() == null) {
            mTextStatus.setText(isCheckIn ? R.string.check_in_no_record : R.string.sign_in_no_record);
            mCheckButton.setText(isCheckIn ? R.string.check_in_sign_in : R.string.sign_in_start);
        } else if (isCheckIn || (today.getETime() != null && String.valueOf(today.getETime()).length() >= 10)) {
            mTextStatus.setText(R.string.sign_in_completed);
            mCheckButton.setText(R.string.sign_in_completed);
            mCheckButton.setEnabled(false);
        } else {
            // A start time such as "dateT08:30" shows as "date 08:30" once the T is replaced.
            mTextStatus.setText(getResources().getString(R.string.sign_in_start_time) + " " + today.getSTime().replace("T", " "));
            mCheckButton.setText(R.string.sign_in_end);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mCheckButton) {
            // With the camera permission already granted the scanner opens at once; otherwise it
            // opens from onRequestPermissionsResult after the user allows it.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
        }
    }

    private void startScan() {
        startActivityForResult(new Intent(this, QRScanActy.class), REQUEST_QR);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // An interrupted request arrives with an empty results array, which is handled as a
            // refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                showToast(getResources().getString(R.string.qrcode_description));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a missing intent changes nothing, and the button keeps its current
        // state.
        if (requestCode == REQUEST_QR && resultCode == RESULT_OK && data != null) {
            qrCode = data.getStringExtra(QRScanActy.QR_RESULT);
            tvNumberCode.setText(qrCode);
            // The button is disabled and the flag is set before the dialog shows, so a second
            // press cannot start another send and the later dismissSending finds the flag set.
            mCheckButton.setEnabled(false);
            sending = true;
            processingDialog.show(getSupportFragmentManager(), "signIn");
            if (isCheckIn) {
                // the sign-in goes with the public IP, looked up first
                signInPresenter.getRemoteIp();
            } else {
                signInPresenter.runSignIn(this, cno, manCode, rCode, buildSignature(), imei, signType, qrCode);
            }
        }
    }

    @Override
    public void getRemoteIpSuccess(String remoteIp) {
        // trim removes surrounding whitespace or a trailing newline from the reply before it is
        // shown and sent.
        String ip = remoteIp.trim();
        tvIP.setText(ip);
        signInPresenter.runCSIBSignIn(this, cno, manCode, rCode, buildSignature(), imei, signType, qrCode, ip);
    }

    @Override
    public void getRemoteIpFail(int code, String msg) {
        // The send is abandoned here, so the button is enabled again and the user can scan once
        // more.
        dismissSending();
        mCheckButton.setEnabled(true);
        showToast(getResources().getString(R.string.clock_in_no_local));
    }

    @Override
    public void getSignInSuccess(List<SignInBean> signInBeans) {
        dismissSending();
        // Success requires a first record whose status is true. An empty list, or a false status,
        // opens a dialog with the server's error message; for an empty list the dialog has no
        // message text.
        if (signInBeans.size() > 0 && signInBeans.get(0).isStatus()) {
            showToast(getResources().getString(isCheckIn ? R.string.check_in_final : R.string.sign_in_final));
            // Reloading the status moves the button on to its next state, for example from start
            // to end.
            getStatus();
        } else {
            mCheckButton.setEnabled(true);
            String msg = signInBeans.size() > 0 ? signInBeans.get(0).getErrorMsg() : "";
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mob_msg)
                    .setMessage(msg)
                    .setPositiveButton(R.string.unite_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    public void getSignInFail(int code, String msg) {
        // The refresh spinner and the sending dialog are both stopped, so a failure leaves neither
        // indicator running.
        mSwipeView.setRefreshing(false);
        dismissSending();
        mCheckButton.setEnabled(true);
        showToast(msg);
    }

    private void dismissSending() {
        // The flag makes a repeat call harmless: dismiss runs only for a dialog that this send
        // opened.
        if (sending) {
            sending = false;
            processingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter reference is dropped before the base class tears the activity down.
        signInPresenter = null;
        super.onDestroy();
    }
}
