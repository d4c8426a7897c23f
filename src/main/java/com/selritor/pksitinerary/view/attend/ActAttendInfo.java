/*
 * Drives the start or the end of one trip, chosen by the integer extra that initData reads. In
 * mode 0 it takes a single high-accuracy fix and enables the start button. Pressing start submits
 * request 4 with that point and starts background location updates through a PendingIntent. In
 * mode 1, pressing end takes a single fix, asks the presenter for the distance from the stored
 * start point, submits request 5 with that distance in kilometres, then sends the save bean that
 * AttendUtil builds. State shared with the background updates lives in the "PKS" preferences under
 * IS_ATTEND, ATTEND_FIRST and ATTEND_DATA.
 */
package com.selritor.pksitinerary.view.attend;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.ProcessingDialog;
import com.selritor.pksitinerary.module.IAttendDistanceModule;
import com.selritor.pksitinerary.module.IAttendModule;
import com.selritor.pksitinerary.module.IAttendSaveModule;
import com.selritor.pksitinerary.module.bean.AttendBean;
import com.selritor.pksitinerary.module.bean.AttendListBean;
import com.selritor.pksitinerary.module.bean.AttendSaveBean;
import com.selritor.pksitinerary.presenter.AttendPresenter;
import com.selritor.pksitinerary.utils.AttendUtil;
import com.selritor.pksitinerary.utils.QRCodeTool;

import java.text.DecimalFormat;
import java.util.List;

public class ActAttendInfo extends BaseActy implements View.OnClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener, IAttendModule, IAttendSaveModule, IAttendDistanceModule {

    /**
     * Intent extra keys that FragAttend fills when it opens this screen; mileage and record number
     * arrive as strings.
     */
    public static final String ATTEND_INFO_TYPE = "ATTEND_INFO_TYPE";
    public static final String ATTEND_INFO_DATE = "ATTEND_INFO_DATE";
    public static final String ATTEND_INFO_ROUTECODE = "ATTEND_INFO_ROUTECODE";
    public static final String ATTEND_INFO_MILAGE = "ATTEND_INFO_MILAGE";
    public static final String ATTEND_INFO_SCDE = "ATTEND_INFO_SCDE";
    public static final String ATTEND_INFO_REC_NO = "ATTEND_INFO_REC_NO";

    private TextView tvDate, tvCode, tvTotal, tvLatLng, tvStart, tvEnd;
    private FusedLocationProviderClient foregroundClient;
    private LocationRequest foregroundRequest;
    private FusedLocationProviderClient backgroundClient;
    private LocationRequest backgroundRequest;
    private AttendPresenter attendPresenter;
    private ProcessingDialog processingDialog;
    private FusedLocationProviderClient lastClient;
    private LocationRequest lastRequest;
    private Toolbar mToolbar;
    private Button btnQRcode;

    /**
     * Screen mode from ATTEND_INFO_TYPE: 0 starts a trip and 1 ends it. It gates the start fix
     * callback and both button handlers, so a button pressed in the wrong mode does nothing.
     */
    private int type = 0;
    private int colorBlue = Color.parseColor("#2d7cce");
    private int colorRed = Color.parseColor("#FFFF0000");
    private int colorGray = Color.parseColor("#a6a6a6");
    /**
     * scdeTemp stays empty until the first fix arrives, which is why the start button is disabled
     * until then. lastLatLng and lastMilage are the end fix and its distance (m), the last point
     * getLastApiData sends.
     */
    private String lastLatLng = "", lastMilage = "", scdeTemp = "", ecdeTemp = "";

    /*出勤的LocationCallBack*/
    private LocationCallback callback = new LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // Only mode 0 uses the fix. It is shown as "lat , lng", with spaces around the comma,
            // and kept in scdeTemp for the start request. The request asked for one update, so
            // this normally runs once.
            if (type == 0) {
                String temp = locationResult.getLastLocation().getLatitude() + " , " + locationResult.getLastLocation().getLongitude();
                tvLatLng.setText(temp);
                tvStart.setEnabled(true);
                tvStart.setTextColor(colorBlue);
                scdeTemp = temp;
            }
        }
    };

    /*退勤的LocationCallBack*/
    private LocationCallback lastCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            // The end point is formatted "lat,lng" without spaces and is sent together with the
            // start point carried in the intent; the reply lands in getDistanceSuccess or
            // getDistanceFail.
            super.onLocationResult(locationResult);
            /*退勤時直接用 LatLng來查距離*/
            ecdeTemp = locationResult.getLastLocation().getLatitude() + "," +
                    locationResult.getLastLocation().getLongitude();
            // lastLatLng keeps the end point for getLastApiData, which runs only after request 5
            // succeeds.
            lastLatLng = ecdeTemp;
            attendPresenter.getDistanceMatrixData(getIntent().getStringExtra("ATTEND_INFO_SCDE"), ecdeTemp);
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_attend_info;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initView must run first because initData writes to the views it looks up.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        attendPresenter = null;
        // Reports OK on every exit, including the toolbar back arrow.
        setResult(RESULT_OK);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // The listener is active only between onStart and onStop, so ATTEND_DATA changes written
        // while this screen is stopped are not handled here.
        super.onStart();
        /*註冊 Pref OnSharePreferencesChangeListener*/
        getSharedPreferences("PKS", 0).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onStop() {
        /*解除 Pref OnSharePreferencesChangeListener*/
        getSharedPreferences("PKS", 0).unregisterOnSharedPreferenceChangeListener(this);
        super.onStop();
    }

    private void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra(ATTEND_INFO_TYPE, 0);
        String date = intent.getStringExtra(ATTEND_INFO_DATE);
        String code = intent.getStringExtra(ATTEND_INFO_ROUTECODE);
        String milage = intent.getStringExtra(ATTEND_INFO_MILAGE);

        // A non-null date keeps only its first 10 characters, so it must be at least that long or
        // substring throws; null shows as empty.
        if (date == null) date = "";
        else date = date.substring(0, 10);

        tvDate.setText(date);
        tvCode.setText(code);
        tvTotal.setText(milage);

        // Shown while a request is in flight; each path that ends the exchange, whether success or
        // failure, dismisses it.
        processingDialog = new ProcessingDialog(this, "請稍後");
        attendPresenter = new AttendPresenter(this, this, this, this);

        btnQRcode.setOnClickListener(this);
        tvStart.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActAttendInfo.this.finish();
            }
        });

        // Start stays disabled in both modes until a fix arrives. In mode 1 no callback enables
        // it, so only the end button is usable.
        tvStart.setTextColor(colorGray);
        tvStart.setEnabled(false);

        /*Type 0 出勤 1 退勤*/
        switch (type) {
            case 0:
                /*啟動Fused定位*/
                foregroundClient = LocationServices.getFusedLocationProviderClient(this);
                // One update at high accuracy. The 500 ms interval only matters until that first
                // fix, after which the request ends on its own.
                foregroundRequest = new LocationRequest();
                foregroundRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                foregroundRequest.setNumUpdates(1);
                foregroundRequest.setInterval(500);
                foregroundClient.requestLocationUpdates(foregroundRequest, callback, null);
                tvEnd.setTextColor(colorGray);
                tvEnd.setEnabled(false);
                tvLatLng.setText("定位中.. 請稍後");
                break;
            // Mode 1 shows the trip's stored start point from the intent instead of a live fix,
            // and the end button stays enabled.
            case 1:
                tvEnd.setTextColor(colorRed);
                tvLatLng.setText(getIntent().getStringExtra(ATTEND_INFO_SCDE));
                AttendUtil.getTotalAttend(this);
                break;
        }
    }

    private void initView() {
        tvDate = findViewById(R.id.tvAttendInfoDate);
        tvCode = findViewById(R.id.tvAttendInfoCode);
        btnQRcode = findViewById(R.id.btnQRcode);
        tvTotal = findViewById(R.id.tvAttendInfoTotal);
        tvLatLng = findViewById(R.id.tvAttendInfoStartEnd);
        tvStart = findViewById(R.id.tvAttendInfoStart);
        tvEnd = findViewById(R.id.tvAttendInfoEnd);
        mToolbar = findViewById(R.id.mToolBar);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnQRcode:
             /*創立 ConstraintLayout裝 QRCODE 放入 Dialog*/
                ConstraintLayout layout = new ConstraintLayout(this);
                ImageView qrCode = new ImageView(this);
                try {
                    // The QR code encodes the route code extra; if encoding throws, the dialog
                    // still opens with an empty image.
                    qrCode.setImageBitmap(QRCodeTool.createCode(this, getIntent().getStringExtra(ATTEND_INFO_ROUTECODE)));
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                layout.addView(qrCode);
                Dialog dialog = new Dialog(this);
                dialog.setContentView(layout);
                dialog.show();
                break;
            case R.id.tvAttendInfoStart:
            /*出勤：送出起點座標 (type = 4)*/
                if (type == 0) {
                    // Disabling first keeps a second tap from submitting another start while the
                    // request is pending.
                    tvStart.setEnabled(false);
                    // Request 4 carries the start point in the ninth argument and the record
                    // number in the twelfth; its success in getAttendSuccess closes the screen.
                    attendPresenter.getAttendData(cno, manCode, rCode, 0, buildSignature(), imei, 4, "",
                            scdeTemp, "", "", getIntent().getStringExtra(ATTEND_INFO_REC_NO), "", "");
                    /*啟動背景定位，記錄行程路線 (LocationUpdatesBroadcast → ATTEND_DATA)*/
                    backgroundClient = LocationServices.getFusedLocationProviderClient(this);
                    // Background updates go to a PendingIntent rather than a callback, so they
                    // keep arriving after this activity finishes. They are removed in
                    // sendDataSuccess here, or when FragAttend deletes a trip from its end tab.
                    backgroundRequest = new LocationRequest();
                    backgroundRequest.setPriority(AttendUtil.PRIORITY);
                    backgroundRequest.setInterval(AttendUtil.UPDATE_INTERVAL);
                    backgroundRequest.setSmallestDisplacement(AttendUtil.UPDATE_SMALLEST_DISPLACEMENT);
                    backgroundClient.requestLocationUpdates(backgroundRequest, AttendUtil.getBackgroundIntent(this));
                    processingDialog.setCancelable(false);
                    processingDialog.show(getSupportFragmentManager(), "");
                    tvStart.setTextColor(Color.GRAY);
                }
                break;
            case R.id.tvAttendInfoEnd:
                if (type == 1) {
                    // Stays disabled until the attempt ends; getDistanceFail and sendDataFail
                    // re-enable it and restore the red colour.
                    tvEnd.setEnabled(false);
                    /*啟動Fused定位*/
                    lastClient = LocationServices.getFusedLocationProviderClient(this);
                    lastRequest = new LocationRequest();
                    lastRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    // A single 250 ms high-accuracy fix, which lastCallback turns into the end
                    // point.
                    lastRequest.setInterval(250);
                    lastRequest.setNumUpdates(1);
                    lastClient.requestLocationUpdates(lastRequest, lastCallback, null);
                    // The total from AttendUtil is shown now and refreshed on each ATTEND_DATA
                    // change while in mode 1.
                    tvTotal.setText(AttendUtil.getTotalAttend(this));
                    processingDialog.setCancelable(false);
                    processingDialog.show(getSupportFragmentManager(), "");
                    tvEnd.setTextColor(Color.GRAY);
                }
                break;
        }
    }

    /*
     * ATTEND_DATA 變更時：若已出勤且尚未送出起點，
     * 以第一筆位置點送出出勤資料 (type = 4)，並更新總里程
     * */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
        // All three values are read on every change, but only an ATTEND_DATA change is acted on.
        boolean isAttend = pref.getBoolean("IS_ATTEND", false);
        String jsonData = pref.getString("ATTEND_DATA", null);
        boolean firstAttend = pref.getBoolean("ATTEND_FIRST", false);

        if (key.equals("ATTEND_DATA")) {
            // ATTEND_FIRST limits this first-point submission to once per trip, and
            // sendDataSuccess clears it for the next trip. The decoded list must hold at least one
            // point, since its first element is read.
            if (isAttend && !firstAttend) {
                List<AttendListBean> list = AttendUtil.getDecodeAttendData(jsonData);
                String latlng = list.get(0).getLatitude() + "," + list.get(0).getLongitude();
                attendPresenter.getAttendData(cno, manCode, rCode, 0, buildSignature(), imei, 4, "", latlng, "", "",
                        getIntent().getStringExtra(ATTEND_INFO_REC_NO), "", "");
                prefs.edit().putBoolean("ATTEND_FIRST", true).apply();
            }
            // Any ATTEND_DATA change closes the dialog, whether or not a request was sent.
            if (processingDialog.isVisible()) {
                processingDialog.dismiss();
            }
            if (type == 1) {
                tvTotal.setText(AttendUtil.getTotalAttend(this));
            }
        }
    }

    @Override
    public void getAttendSuccess(int type, List<AttendBean> listData) {
        // Here type is the request code the presenter passes back, not the screen mode field.
        if (type == 4) {
            processingDialog.dismiss();
            setResult(RESULT_OK);
            finish();
        }
        // After request 5 succeeds, the final save uses the end point and the metre distance kept
        // by lastCallback and getDistanceSuccess; sendDataSuccess or sendDataFail follows.
        if (type == 5) {
            /*取得資料並送出給伺服器*/
            Gson gson = new Gson();
            Intent intent = getIntent();
            AttendSaveBean bean =
                    AttendUtil.getLastApiData(manCode, intent.getStringExtra(ATTEND_INFO_ROUTECODE), lastLatLng, lastMilage, this);
            attendPresenter.sendAttendData(bean);
        }
    }

    @Override
    public void getAttendFail(int type, String msg) {
        processingDialog.dismiss();
    }


    @Override
    public void getDistanceSuccess(String dis) {
        /*當用戶按下退勤時 傳回的異動是 type = 5
        * 距離由公尺換算為公里
        * */
        DecimalFormat decimalFormat = new DecimalFormat("######0.000");
        // lastMilage keeps the raw metres for the save bean, while request 5 gets kilometres. For
        // example, "12345" gives 12.345 and "500" gives 0.500, since the pattern forces at least
        // one integer digit and three decimals. dis must parse as a number or parseDouble throws.
        lastMilage = dis;
        String milage = decimalFormat.format(Double.parseDouble(dis) / 1000);
        attendPresenter.getAttendData(cno, manCode, rCode, 0, buildSignature(), imei, 5, "",
                "", ecdeTemp, milage, getIntent().getStringExtra(ATTEND_INFO_REC_NO), "", "");
    }

    @Override
    public void getDistanceFail(int type, String msg) {
        // The trip stays open after a failure, so the end button is restored for another try.
        processingDialog.dismiss();
        tvEnd.setEnabled(true);
        tvEnd.setTextColor(colorRed);
    }

    /*退勤時會 Call API sendAttendData來結束此次行程*/
    @Override
    public void sendDataSuccess(AttendBean bean) {
        /*送出完資料表示退勤完成，停止背景定位並清除出勤狀態*/
        LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(AttendUtil.getBackgroundIntent(this));
        // IS_ATTEND is cleared before ATTEND_DATA, so when the ATTEND_DATA change reaches
        // onSharedPreferenceChanged the isAttend check fails and no start point is resubmitted.
        prefs.edit().putBoolean("IS_ATTEND", false).apply();
        prefs.edit().putBoolean("ATTEND_FIRST", false).apply();
        prefs.edit().putString("ATTEND_DATA", null).apply();
        processingDialog.dismiss();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void sendDataFail(int type, String msg) {
        // Background updates and preference flags are left as they are, so the trip stays open and
        // end can be pressed again.
        processingDialog.dismiss();
        tvEnd.setEnabled(true);
        tvEnd.setTextColor(colorRed);
    }
}
