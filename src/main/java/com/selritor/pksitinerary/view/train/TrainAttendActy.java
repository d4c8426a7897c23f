/*
 * Loads the training session whose SDCode came in the intent, fills the screen from it and only
 * then enables the send button, because the distance check reads the loaded bean. A tap on the
 * button takes a recent cached position, or asks for a new one, measures the distance from the
 * session's latlng and checks in when it is within ATTEND_DISTANCE. Replies from the presenter
 * arrive through getTrainDataSuccess/Fail and onUniteSuccess/Fail. A code of 1 from either request
 * opens the retry dialog, and the attending flag decides whether its positive button resends the
 * check-in or reloads the session.
 */
package com.selritor.pksitinerary.view.train;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.ITrainModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.TrainBean;
import com.selritor.pksitinerary.presenter.TrainPresenter;

import java.util.List;
import java.util.Locale;

/**
 * 課程簽到：shows the training session of TRAIN_SDCODE and checks in to it once the device is
 * within 100 m of the session's place (the same radius TrainContActy checks before opening this
 * screen).
 */
public class TrainAttendActy extends BaseActy implements ITrainModule, IUniteIEDModel, UtilDialog.UtilDialogListener {

    /**
     * Intent extra key for the session's SDCode; when it is missing getIntExtra yields 0.
     */
    public static final String TRAIN_SDCODE = "TRAIN_SDCODE";
    /**
     * APPTRS.ashx TP of a check-in (3 is the sign-up).
     */
    private static final int TP_ATTEND = 4;
    /**
     * Metres, compared with the first result of Location.distanceBetween.
     */
    private static final int ATTEND_DISTANCE = 100;
    /**
     * Request code for the permission prompt; getLocation returns right after asking, so the
     * distance check only runs on a later tap.
     */
    private static final int LOCATION_CODE = 1235;
    /** A cached position older than this is not trusted; a fresh fix is asked for instead. */
    private static final long LAST_FIX_MAX_AGE = 2 * 60 * 1000;

    private TextView mTextItem, mTextSub, mTextLecturer, mTextAddr, mTextStatus;
    private Button btnSend;

    private TrainPresenter trainPresenter;
    private LocationManager locationManager;
    private TrainBean bean;
    /**
     * SDCode this screen looks for in the TP 2 list and sends with the check-in.
     */
    private int sdCode;
    /**
     * True while a check-in waits for the token-error retry, false while the session is loading.
     */
    private boolean attending = false;

    /**
     * Serves a single fix per request: it unregisters itself before checking, so a stream of
     * updates cannot start several check-ins.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationManager.removeUpdates(this);
            checkDistance(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_train_attend_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Removing the updates here keeps a fix that arrives after destroy from running
        // checkDistance on a finished screen; locationManager is null when the button was never
        // tapped.
        trainPresenter = null;
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    private void initView() {
        // With the default 0, a session is only found if the list holds one whose SDCode is 0.
        sdCode = getIntent().getIntExtra(TRAIN_SDCODE, 0);
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.train_attened_title));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTextItem = findViewById(R.id.mTextItem);
        mTextSub = findViewById(R.id.mTextSub);
        mTextLecturer = findViewById(R.id.mTextLecturer);
        mTextAddr = findViewById(R.id.mTextAddr);
        mTextStatus = findViewById(R.id.mTextStatus);
        btnSend = findViewById(R.id.btnSend);
        // Stays disabled until getTrainDataSuccess finds the bean, since checkDistance
        // dereferences it.
        btnSend.setEnabled(false);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLocation();
            }
        });

        trainPresenter = new TrainPresenter(this, this, this);
        getTrainData();
    }

    /**
     * The session itself: TP 2 narrowed to its SDCode.
     */
    private void getTrainData() {
        // Cleared first so that a token error on this load makes the dialog's retry call
        // getTrainData again rather than attend.
        attending = false;
        trainPresenter.getTrainData(cno, manCode, rCode, buildSignature(), imei, 2, 0, sdCode, "X");
    }

    @Override
    public void getTrainDataSuccess(List<TrainBean> data) {
        // Keeps the last item whose SDCode matches; an empty list leaves bean as it was, and a
        // null bean shows the no-training toast.
        for (TrainBean item : data) {
            if (item.getSDCode() == sdCode) bean = item;
        }
        if (bean == null) {
            showToast(getResources().getString(R.string.no_any_train));
            return;
        }
        // Takes the first ten characters of getDate, the day part of a timestamp laid out as
        // yyyy-MM-ddTHH:mm:ss.
        mTextItem.setText(String.format(Locale.TAIWAN, "%s (%s)", bean.getItem(), bean.getDate().substring(0, 10)));
        mTextSub.setText(getResources().getString(R.string.train_subject) + "：" + bean.getSubject());
        mTextLecturer.setText(getResources().getString(R.string.train_lecturer) + "：" + bean.getLecturer());
        mTextAddr.setText(getResources().getString(R.string.train_area) + ":" + bean.getArea() + "/"
                + getResources().getString(R.string.train_addr) + "：" + bean.getAddress());
        // The only place the button is first enabled, after bean has been set.
        btnSend.setEnabled(true);
    }

    @Override
    public void getTrainDataFail(int code, String msg) {
        // Code 1 opens the retry dialog; since attending is false here, its positive button
        // reloads the session.
        if (code == 1) {
            showTokenErrorDialog();
        } else {
            showToast(msg);
        }
    }

    /**
     * Takes the newest position an enabled provider already has, if it is at most two minutes
     * old, or else waits for the next fix.
     */
    private void getLocation() {
        // Assigned on the first tap, which is what lets onDestroy find and unregister the
        // listener.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!TrainContActy.isLocServiceEnable(this)) {
            showToast(getResources().getString(R.string.sign_in_not_location));
            return;
        }
        // Either permission is enough; the prompt appears only when both fine and coarse are
        // denied.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    LOCATION_CODE);
            return;
        }
        Location last = null;
        // Only enabled providers are read, and the newest fix wins: a GPS fix taken at 100 s and a
        // network fix at 150 s give the network one.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        // A fix 90 s old is used at once; one 150 s old, or none at all, starts a new request
        // instead.
        if (last != null && System.currentTimeMillis() - last.getTime() <= LAST_FIX_MAX_AGE) {
            checkDistance(last);
        } else {
            mTextStatus.setText("GPS定位中...");
            // Uses GPS when it is on and the network provider otherwise, asking for updates at
            // most every 1000 ms with no minimum distance.
            String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            locationManager.requestLocationUpdates(provider, 1000, 0, locationListener);
        }
    }

    private void checkDistance(Location location) {
        mTextStatus.setText("");
        try {
            // Expects "lat,lng"; trim allows spaces around the comma. A null value, a missing
            // comma or a number that won't parse all fall into the catch and show the
            // incomplete-address toast.
            String[] latlng = bean.getLatlng().split(",");
            float[] results = new float[1];
            Location.distanceBetween(Double.parseDouble(latlng[0].trim()), Double.parseDouble(latlng[1].trim()),
                    location.getLatitude(), location.getLongitude(), results);
            // For example, 80 m checks in, while 120 m shows the out-of-range dialog and sends
            // nothing.
            if (results[0] <= ATTEND_DISTANCE) {
                attend();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("所在位置不是上課地點範圍內")
                        .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        } catch (Exception e) {
            showToast("課程地點地址未完整，請聯絡總公司");
        }
    }

    private void attend() {
        // Set before sending, so a token error on the check-in makes the dialog's retry call
        // attend again.
        attending = true;
        // Blocks a second submit while the request is out; only onUniteFail enables the button
        // again, so it stays off after a success.
        btnSend.setEnabled(false);
        trainPresenter.signupOrAttendTrain(cno, manCode, rCode, buildSignature(), imei, TP_ATTEND, sdCode);
    }

    @Override
    public void onUniteSuccess() {
        // The button is left disabled, so the session cannot be checked in twice from this screen.
        attending = false;
        mTextStatus.setText(getResources().getString(R.string.train_attened_success));
        showToast(getResources().getString(R.string.train_attened_success));
    }

    @Override
    public void onUniteFail(int code, String msg) {
        // Enabled again for both failure kinds; on code 1 attending stays true so the dialog's
        // retry resends the check-in.
        btnSend.setEnabled(true);
        if (code == 1) {
            showTokenErrorDialog();
        } else {
            attending = false;
            mTextStatus.setText(msg);
            showToast(msg);
        }
    }

    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        // Sends the dialog's button presses to this activity's onUtilDialog callbacks, where
        // attending picks what to repeat.
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // True only after a check-in was refused with a token error; false repeats the session
        // load.
        if (attending) {
            attend();
        } else {
            getTrainData();
        }
    }

    /**
     * Neither the neutral nor the negative button repeats a request.
     */
    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }
}
