/*
 * Signs a user in through a two-step server exchange and then opens one of two main screens. On
 * create it asks for version data. The version callback compares the installed version name with
 * the server's, may offer an update, and then calls autoLogin. autoLogin fills the fields either
 * from a decrypted deep-link token or from saved preferences, then starts the same flow as the
 * login button. Each flow copies the entered values into the temp fields and calls verify; on
 * success it fetches an FCM token and calls Login, and onSuccess saves the profile to prefs and
 * opens the next screen. Phone-state and notification permissions are checked at startup, and a
 * DownloadManager path with a progress observer fetches an APK.
 */
package com.selritor.pksitinerary.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jakewharton.rxbinding.view.RxView;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.ILoginModule;
import com.selritor.pksitinerary.module.ILoginVerifyModule;
import com.selritor.pksitinerary.module.IVersionModule;
import com.selritor.pksitinerary.module.bean.LoginVerifyBean;
import com.selritor.pksitinerary.module.bean.UserBean;
import com.selritor.pksitinerary.module.bean.VersionBean;
import com.selritor.pksitinerary.network.NetworkTool;
import com.selritor.pksitinerary.network.UrlHelp;
import com.selritor.pksitinerary.presenter.LoginPresenter;
import com.selritor.pksitinerary.presenter.VersionPresenter;
import com.selritor.pksitinerary.updateapp.DialogFragmentHelper;
import com.selritor.pksitinerary.updateapp.DownloadCompleteReceiver;
import com.selritor.pksitinerary.updateapp.SharedPreferencesHelper;
import com.selritor.pksitinerary.utils.AESTool;
import com.selritor.pksitinerary.utils.CApk;
import com.selritor.pksitinerary.utils.CTelephonyManager;
import com.selritor.pksitinerary.utils.SnackbarUtils;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.view.other.AccountCheckActy;
import com.selritor.pksitinerary.widget.RZLoadingView;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Implements the callbacks for the login result, the version data and the pre-login verification,
 * so presenters report straight back to this screen.
 */
public class LoginActy extends BaseActy implements ILoginModule, IVersionModule, ILoginVerifyModule {
    /**
     * Key of the boolean extra that marks a launch from the welcome screen; autoLogin reads it
     * with default false, so any launch without it is treated as coming from outside.
     */
    public static final String fromWelcome = "formWelcome";
    private String URL;
    private DownloadManager DM;
    private DownloadManager.Request request;
    private DownloadObserver downloadObserver;
    /**
     * ID returned by DownloadManager.enqueue; DownloadObserver filters its query by this value, so
     * progress reports only work after it is set.
     */
    private long LatestDownloadID;
    private DialogFragmentHelper newFragment;
    /**
     * Request codes that onRequestPermissionsResult switches on; the storage request uses the
     * literal 20 instead.
     */
    private static final int REQUEST_PHONE = 9998;
    private static final int REQUEST_NOTIFICATION = 9997;
    private String[] PERMISSIONS;
    private String[] NOTIFICATION_PERMISSIONS;
    private RelativeLayout loginActy;
    private ImageButton mLoginBut;
    private EditText mEditCNO;
    private EditText mEditUser;
    private EditText mEditPass;
    private RZLoadingView mLoadView;
    SharedPreferences.Editor editor;
    private LoginPresenter loginPresenter;
    /**
     * These four hold the values of the login being attempted so onLoginVerifySuccess can pass
     * them to getDToken after the asynchronous verify round trip; every login path sets all four
     * before calling verify.
     */
    private String tempCno;
    private String tempUser;
    private String tempPass;
    /**
     * Set from the verification result and written to prefs as SHA_TYPE in onSuccess.
     */
    private String tempShaType;
    private String tempimei;

    /**
     * Permission state captured once in onCreate; checkPhonePermission reads this snapshot rather
     * than querying again.
     */
    private int PHONE_PERMISSION;
    private int NOTIFICATION_PERMISSION;
    private VersionPresenter versionPresenter;

    //### onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //&&&&&&&&&&&&&&&& 取得版本資訊通知 &&&&&&&&&&&&&&&
        versionPresenter = new VersionPresenter(this, this);
        // The version request goes out first; its success callback, getVersionChecker, is the only
        // route here to autoLogin, so automatic sign-in waits for this response.
        int dType = 1;  //deviceType
        int pType = 1;  //projectType
        versionPresenter.getVerData(dType, pType);
        //&&&&&&&&&&&&&&&& 取得版本資訊通知 &&&&&&&&&&&&&&&

        super.onCreate(savedInstanceState);

        //狀態列全透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lays content out behind the status bar and makes the bar transparent, only on API
            // 21+ where setStatusBarColor exists.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Must run before the snackbar and permission code below, which use loginActy, the fields
        // and loginPresenter that it assigns.
        initView();

        if (!NetworkTool.isNetworkAvailable(getBaseContext())) {
            // With no network, an indefinite snackbar stays until dismissed; its action opens the
            // system settings screen.
            SnackbarUtils.Indefinite(loginActy, getResources().getString(R.string.unite_network_error))
                    .messageColor(Color.WHITE)
                    .actionColor(Color.parseColor("#ff4d4d"))
                    .setAction(getResources().getString(R.string.unite_open), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);  //進入手機設定頁面
                            startActivity(intent);
                        }
                    })
                    .show();
        }

        // READ_PHONE_STATE is the only phone permission asked for; the rationale checks read it as
        // PERMISSIONS[0].
        PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};

        // Read before checkPhonePermission, which uses this value to decide between reading the
        // device id and asking for permission.
        PHONE_PERMISSION = ContextCompat.checkSelfPermission(this, PERMISSIONS[0]);  //取得手機權限
        checkPhonePermission();

        // POST_NOTIFICATIONS exists only from API 33, so the array and the check are set up only
        // there; on older devices NOTIFICATION_PERMISSIONS stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NOTIFICATION_PERMISSIONS = new String[]{Manifest.permission.POST_NOTIFICATIONS};

            NOTIFICATION_PERMISSION = ContextCompat.checkSelfPermission(this, NOTIFICATION_PERMISSIONS[0]);  //取得通知權限
            checkNotifyPermission();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_login_acty;
    }

    @Override
    protected void onDestroy() {
        // After this, a late presenter callback finds mLoadView null, which onSuccess, onFail and
        // onLoginVerifyFail check before stopping the loader.
        loginPresenter = null;
        mLoadView = null;
        super.onDestroy();
    }

    //開始自動登入
    private void autoLogin() {
        // Two independent branches: an outside VIEW intent carrying an encrypted token, or a
        // welcome-screen launch that reuses saved credentials. Both end like a button press,
        // setting the temp fields and calling verify.
        Intent inLogin = getIntent();
        boolean isWelcomeForm = inLogin.getBooleanExtra(fromWelcome, false);
        //fromWelcome是指從WelcomeActivity來的。不是的話則是從外部app來的
        if (!isWelcomeForm && Intent.ACTION_VIEW.equals(inLogin.getAction())) {
            Uri uri = inLogin.getData();
            if (uri != null) {
                String packageTitle = getResources().getString(R.string.package_title) + " " +getResources().getString(R.string.package_department) + " " +getResources().getString(R.string.package_service) + " " + getResources().getString(R.string.package_service_name) + " " + getResources().getString(R.string.package_county);
                String packageLink = getResources().getString(R.string.package_inr) + " " + getResources().getString(R.string.package_host) + " " + getResources().getString(R.string.package_service_name);
                // The URI text, minus its fixed scheme-and-query prefix, goes to AESTool together
                // with the two strings built from resources; a null result leads to the error
                // toast.
                String deToken = AESTool.DecryUrlToken(packageTitle, packageLink, String.valueOf(uri).replace("pksapp://open?Token=", ""));
                if (deToken != null) {
                    // Refreshes imei before it is copied into tempimei below.
                    getPhoneIMEI();
                    // The decrypted text is comma-separated as company number, user and password;
                    // a result of 123,abc,xyz gives cno 123, user abc and pass xyz. Fewer than
                    // three parts make the index lookup throw.
                    String cno = deToken.split(",")[0];
                    String user = deToken.split(",")[1];
                    String pass = deToken.split(",")[2];

                    mEditCNO.setText(cno);
                    mEditUser.setText(user);
                    mEditPass.setText(pass);
                    // Puts the cursor after the company number text.
                    mEditCNO.setSelection(cno.length());

                    mLoadView.start();
                    mLoginBut.setEnabled(false);
                    tempCno = cno;
                    tempUser = user;
                    tempPass = pass;
                    tempimei = imei;
                    // verify starts the chain that ends in onLoginVerifySuccess or
                    // onLoginVerifyFail.
                    loginPresenter.verify(getBaseContext(), tempCno, tempUser); //登入流程
                } else {
                    Toast.makeText(this, "資訊錯誤", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "資訊錯誤", Toast.LENGTH_SHORT).show();
            }
        }

        // Saved-login path, taken only when loginState equals 1998 and the launch came from the
        // welcome screen.
        if (loginState == 1998 && isWelcomeForm) {
            String cno = "", user, pass, savedImei;
            // CNO is stored as an int with 0 meaning missing; 0 becomes an empty field and any
            // other number becomes its decimal text, for example 4521 becomes "4521".
            if (prefs.getInt("CNO", 0) == 0) {
                cno += "";
            } else {
                cno += prefs.getInt("CNO", 0);
            }
            user = prefs.getString("USER", "");
            pass = prefs.getString("PASS", "");
            // The saved id falls back to the same 9999988888 value that the click handler treats
            // as having no device id.
            savedImei = prefs.getString("IMEI", "9999988888");
            prefs.getBoolean("ESIGN", false);

            mEditCNO.setText(cno);
            mEditUser.setText(user);
            mEditPass.setText(pass);
            mEditCNO.setSelection(cno.length());

            mLoadView.start();
            mLoginBut.setEnabled(false);
            tempCno = cno;
            tempUser = user;
            tempPass = pass;
            tempimei = savedImei;
            loginPresenter.verify(getBaseContext(), tempCno, tempUser); //登入流程
        }
    }

    private void initView() {
        loginActy = findViewById(R.id.loginActy);
        mLoginBut = findViewById(R.id.mLoginBut);
        mEditCNO = findViewById(R.id.mEditCNO);
        mEditUser = findViewById(R.id.mEditUser);
        mEditPass = findViewById(R.id.mEditPass);
        mLoadView = findViewById(R.id.mLoadView);

        // Pill-shaped field background: the corner radius is half the height, so a 120 px tall
        // field gets a 60 px radius and fully round ends. Alpha 0x7c (124 of 255, about 49%) keeps
        // the white translucent.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                RectF rectF = new RectF(0, 0, getWidth(), getHeight());
                float round = getHeight() / 2.0f;
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setARGB(0x7c, 0xff, 0xff, 0xff);
                canvas.drawRoundRect(rectF, round, round, paint);
            }
        });

        mEditCNO.setBackground(shapeDrawable);
        mEditUser.setBackground(shapeDrawable);
        mEditPass.setBackground(shapeDrawable);

        // Created here so both the click handler and autoLogin can call it; onDestroy clears it.
        loginPresenter = new LoginPresenter(this, this);

        // throttleFirst passes the first click and drops any others for the next 2 seconds, so a
        // quick double tap cannot start two verify calls.
        RxView.clicks(mLoginBut)
                .throttleFirst(2, TimeUnit.SECONDS)  //節流，避免重複點擊
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Catching here keeps an exception from reaching the subscriber, which has
                        // no error handler.
                        try {
                            // On phones a device id is required: while imei still holds
                            // 9999988888, the permission dialog is shown and login stops. Tablets
                            // skip this check and log in with whatever imei holds.
                            if (!isTablet(LoginActy.this)) {
                                animatorPress(mLoginBut);
                                if (imei.trim().equals("9999988888")) {
                                    //如果沒權限則自動彈出
                                    //開啟權限
                                    showDialog();
                                    return;
                                }
                            }

                            //登入作業
                            String cno = mEditCNO.getText().toString();
                            String user = mEditUser.getText().toString();
                            String pass = mEditPass.getText().toString();
                            // The loader and the disabled button stay until onFail or
                            // onLoginVerifyFail resets them, or onSuccess leaves the screen.
                            mLoadView.start();
                            mLoginBut.setEnabled(false);
                            tempCno = cno;
                            tempUser = user;
                            tempPass = pass;
                            tempimei = imei;
                            loginPresenter.verify(getBaseContext(), tempCno, tempUser); //登入流程
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        Tool.hideSoftKeyBoard(getBaseContext(), loginActy);
    }

    /**
     * 判断是否是Pad
     *
     * @param context the context
     * @return true: 是<br>false: 不是
     */
    public static boolean isTablet(Context context) {
        // screenLayout masked to its size bits is compared with LARGE, so LARGE and XLARGE count
        // as tablets while SMALL and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Last step of login: stores the response fields and the entered credentials in prefs, sets
     * the app URL in UrlHelp, then opens the main screen and finishes this one.
     */
    @Override
    public void onSuccess(UserBean userBean) {
        if (mLoadView != null) {
            mLoadView.stop();
        }
        String NAME = userBean.getName();
        String JTNAME = userBean.getJTName();
        String JTCODE = userBean.getJT();
        String RCODE = userBean.getRCode();
        String LOGO = userBean.getLogo();
        // Company number and credentials come from the edit fields, not the temp copies; parseInt
        // throws NumberFormatException if the field is not a plain integer.
        int CNO = Integer.parseInt(mEditCNO.getText().toString());
        int MANCODE = userBean.getUCode();
        String USER = mEditUser.getText().toString();
        String PASS = mEditPass.getText().toString();
        eSign = userBean.isESign();
        String appurl = userBean.getAPPURL();
        String gAddeess = userBean.getGAddress();
        String PPT_NO = userBean.getPPT_No();
        String REG_NO = userBean.getReg_No();
        UrlHelp.setMYPKS(appurl);
        editor = prefs.edit();
        editor.putString("NAME", NAME);
        editor.putString("JTNAME", JTNAME);
        // The JT code is stored with a leading comma, so a code of 7 is saved as ",7".
        editor.putString("JTCODESTR", "," + JTCODE);
        editor.putString("RCODE", RCODE);
        editor.putInt("MANCODE", MANCODE);
        editor.putString("LOGO", LOGO);
        editor.putInt("CNO", CNO);
        editor.putString("USER", USER);
        editor.putString("PASS", PASS);
        editor.putString("IMEI", imei);
        editor.putBoolean("ESIGN", eSign);
        editor.putInt("ISLOGIN", 1);
        editor.putString("GADDRESS", gAddeess);
        editor.putString("REG_NO", REG_NO);
        editor.putString("PPT_NO", PPT_NO);
        editor.putString("SHA_TYPE", tempShaType);
        editor.apply();
        Log.e("sha測試", tempShaType);

        // Company number 10119 goes to MainHYSAct and every other number to MainActy. Both pass on
        // an optional link extra and the RCode, and finish this screen so Back does not return to
        // login.
        if (CNO == 10119) {
            // 導向 MainHYSAct
            Intent it = new Intent(LoginActy.this, MainHYSAct.class);
            String link = getIntent().getStringExtra("link");
            if (link != null) {
                //跳轉時加入 Link 參數
                it.putExtra("link", link);
            }
            it.putExtra("RCode", RCODE);
            startActivity(it);
            finish();
        } else {
            // 導向 MainActy
            Intent it = new Intent(LoginActy.this, MainActy.class);
            String link = getIntent().getStringExtra("link");
            if (link != null) {
                //跳轉時加入 Link 參數
                it.putExtra("link", link);
            }
            it.putExtra("RCode", RCODE);
            startActivity(it);
            finish();
        }
    }

    /**
     * Re-enables login. Code 3 opens AccountCheckActy with the company number and a three-element
     * array of user, password and imei; any other code shows msg as a toast.
     */
    @Override
    public void onFail(int code, String msg) {
        if (mLoadView != null) {
            mLoadView.stop();
        }
        mLoginBut.setEnabled(true);

        if (code == 3) {
            int tmpCno = Integer.parseInt(mEditCNO.getText().toString());
            String[] chkUsers = {mEditUser.getText().toString(), mEditPass.getText().toString(), imei};
            Intent it = new Intent(LoginActy.this, AccountCheckActy.class);
            it.putExtra("ACCOUNT_CHK_CNO", tmpCno);
            it.putExtra("ACCOUNT_CHK_USERS", chkUsers);
            startActivity(it);
        } else {
            showToast(msg);
        }
    }

    //取得裝置識別碼
    @SuppressLint("HardwareIds")
    private void getPhoneIMEI() {
        // Without READ_PHONE_STATE, imei is left unchanged.
        if (ContextCompat.checkSelfPermission(LoginActy.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

        } else {
            // On API 29+, ANDROID_ID replaces imei only while it still holds the default, so an
            // earlier value is kept. Below 29, ANDROID_ID is read every time, and a failed or null
            // read falls back to a random UUID that differs on each call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //Android 10以上
                if(imei.equals("9999988888")) {
                    imei = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            } else {
                //Android 10以下
                try {
                    imei = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                    imei = null;
                }
                if (imei == null) {
                    imei = UUID.randomUUID().toString();
                }
            }
        }
    }

    //權限申請結果
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // For REQUEST_PHONE, a grant reads the device id. A denial shows the explanation dialog
        // again if the system still allows asking; otherwise a dialog appears that closes the
        // screen.
        switch (requestCode) {
            case REQUEST_PHONE:  //硬體權限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //開始找IMEI
                    getPhoneIMEI();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSIONS[0])) {
                        //下次將要求再次彈出
                        showDialog();
                    } else {
                        //選擇了不再詢問
                        showDeniedDailog();
                    }
                }
                break;
            // A notification grant needs nothing more; on denial, when the rationale check returns
            // false, the closing dialog is shown.
            case REQUEST_NOTIFICATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSIONS[0])) {
                        //下次將要求再次彈出

                    } else {
                        //選擇了不再詢問
                        showNotificationPermissionDialog();
                    }
                }
                break;
            // Code 20 is the storage request from CheckStoragePermission. A grant enqueues the
            // download; a denial runs the check again, which asks again while both permissions are
            // missing.
            case 20:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DownloadManagerEnqueue();
                } else {
                    CheckStoragePermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Cannot be cancelled, and its only button closes the activity.
     */
    private void showNotificationPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("請注意")
                .setMessage("若不給予通知權限則無法接收到任何來自ＡＰＰ的通知")
                .setNegativeButton("確定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private void showNotification() {

    }

    //顯示狀態為拒絕權限(不再顯示)，並關閉頁面
    private void showDeniedDailog() {
        // The description resource is a format string filled with the app name.
        String content = getResources().getString(R.string.phone_permission_denied_description);
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.phone_permission_denied))
                .setMessage(String.format(Locale.TAIWAN, content, getResources().getString(R.string.app_name)))
                .setIcon(R.drawable.ic_unite_delete_30dp)
                .setPositiveButton(getResources().getString(R.string.unite_permission_denied_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    //提出申請，詢問硬體權限
    private void showDialog() {
        // Not cancellable, so the user must either ask for the permission again or leave; the
        // answer returns through REQUEST_PHONE.
        new AlertDialog.Builder(LoginActy.this)
                .setTitle(getResources().getString(R.string.phone_permission_description))
                .setMessage(getResources().getString(R.string.phone_description))
                .setIcon(R.drawable.ic_unite_delete_30dp)
                .setPositiveButton(getResources().getString(R.string.unite_granted), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(LoginActy.this, PERMISSIONS, REQUEST_PHONE);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.unite_denied), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    //判斷硬體權限
    private void checkPhonePermission() {
        // Uses the onCreate snapshot. After an earlier denial the explanation dialog comes first;
        // otherwise the system prompt is requested directly. If the permission is already held,
        // the id is read at once.
        if (PHONE_PERMISSION != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSIONS[0])) {
                //已經有拒絕一次，當下次再進入系統時，會進到這邊。進到個頁面顯示為何需要此權限(同Android的說明)
                showDialog();
            } else {
                //沒有拒絕過，所以進入此系統時進行。
                requestPermissions(PERMISSIONS, REQUEST_PHONE);
            }
        } else {
            getPhoneIMEI();
        }
    }


    /**
     * Notification state comes from areNotificationsEnabled rather than a permission check; when
     * notifications are off, the user is offered the settings page.
     */
    private void checkNotifyPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Android 13 以下版本不另外檢查通知權限
        } else if (checkNotificationPermission()) {
            // 通知已開啟
            showNotification();
        } else {
            // 通知未開啟，詢問是否前往設定
            showPermissionRequestDialog();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private boolean checkNotificationPermission() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing NotificationManager counts as disabled.
        return notificationManager != null && notificationManager.areNotificationsEnabled();
    }

    /**
     * Yes opens settings and No only dismisses the dialog, so the screen stays usable without
     * notifications.
     */
    private void showPermissionRequestDialog() {
        new AlertDialog.Builder(this)
                .setTitle("通知權限")
                .setMessage("尚未開啟通知權限，是否前往設定開啟？（若無開啟則無法接收通知）")
                .setPositiveButton("是", (dialog, id) -> openNotificationSettings())
                .setNegativeButton("否", (dialog, id) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }

    // 前往本 App 的通知設定頁面
    private void openNotificationSettings() {
        // The app notification settings intent is sent only on API 33+, the only level that
        // reaches this dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(intent);
        }
    }

    /**
     * Shows the progress dialog, builds an APK download request, then runs the storage check,
     * which either enqueues or asks and resumes through request code 20. DM and request are set
     * here because DownloadManagerEnqueue uses both.
     */
    private void DownloadNewVersion() {
        newFragment = new DialogFragmentHelper();
        newFragment.show(getSupportFragmentManager(), "download apk");
        DM = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        URL = "http://www.apphost.example/APP/prokey_app.apk";
        Uri Download_Uri = Uri.parse(URL);
        request = new DownloadManager.Request(Download_Uri);
        request.setMimeType("application/vnd.android.package-archive");
        CheckStoragePermission();
    }

    private void CheckStoragePermission() {
        // Check if we have write permission
        int permission = ContextCompat.checkSelfPermission(LoginActy.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission_read = ContextCompat.checkSelfPermission(LoginActy.this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Permission is requested only when neither write nor read is granted; if either is held,
        // the download is enqueued.
        if (permission != PackageManager.PERMISSION_GRANTED && permission_read != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    LoginActy.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    20
            );

        } else {
            DownloadManagerEnqueue();
        }
    }

    /**
     * Aims the download at the public Downloads folder under a fixed file name, registers the
     * completion receiver and the progress observer, then enqueues. The ID is kept for the
     * observer and also saved through SharedPreferencesHelper.
     */
    private void DownloadManagerEnqueue() {
        File direct = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        direct.mkdir();
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "prokey_app.apk");
        BroadcastReceiver onComplete = new DownloadCompleteReceiver(getApplicationContext());
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        downloadObserver = new DownloadObserver(null);
        // notifyForDescendants is true, so changes to rows under my_downloads, including this
        // download's row, trigger onChange.
        getContentResolver().registerContentObserver(downloadsUri, true, downloadObserver);
        // enqueue returns the ID that progress queries filter on.
        LatestDownloadID = DM.enqueue(request);
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(getApplicationContext());
        sharedPreferencesHelper.setDownloadID(LatestDownloadID);
    }

    /**
     * Content URI watched by DownloadObserver.
     */
    static final Uri downloadsUri =
            Uri.parse("content://downloads/my_downloads");

    /**
     * Compares the installed versionName with appNewName. When they differ, an update dialog is
     * shown and each of its buttons then calls autoLogin; when they match, autoLogin runs at once.
     * Always returns true; an exception is only printed, and autoLogin is then not reached.
     */
    public Boolean getVersionChecker(String appNewName, String appNewCode) {
        try {
            PackageInfo p = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String appName = p.packageName;
            String appCode = p.versionName;
            CTelephonyManager cTelephonyManager = new CTelephonyManager(this);
            String simOperator = cTelephonyManager.getSimOperator();
            // Stays 466 when the SIM operator string is null or shorter than three characters,
            // because substring then throws and the catch keeps the default.
            String iccCode = "466";
            try {
                iccCode = simOperator.substring(0, 3);
            } catch (Exception ignore) {
            }
            if (!appCode.equals(appNewName)) {                         //版本不同時提示更新
                // When the SIM prefix is 460, the dialog text gets one extra line and OK downloads
                // the APK through CApk; for any other prefix, OK opens the store listing through
                // ACTION_VIEW.
                if (iccCode.equals("460")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getString(R.string.update_context_a) + "\n" + "\n" + getString(R.string.update_context_b) + appCode + "\n" + getString(R.string.update_context_c) + appNewName + "\n" + getString(R.string.update_context_d));
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle(R.string.update_title);
                    builder.setPositiveButton(getResources().getString(R.string.unite_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            //下載新版 APK
                            CApk cApk = new CApk();
                            cApk.download(LoginActy.this);

                            autoLogin();
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.unite_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                            autoLogin();
                        }
                    });
                    builder.create().show();
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getString(R.string.update_context_a) + "\n" + "\n" + getString(R.string.update_context_b) + appCode + "\n" + getString(R.string.update_context_c) + appNewName);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle(R.string.update_title);
                    builder.setPositiveButton(getResources().getString(R.string.unite_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.selritor.pksitinerary");
                            intent.setData(content_url);

                            LoginActy.this.startActivity(intent);
                            try {
                                // Puts the calling thread to sleep for two seconds after starting
                                // the store activity, before autoLogin runs.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            autoLogin();
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.unite_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                            autoLogin();
                        }
                    });
                    builder.create().show();
                }
            } else {
                autoLogin();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void getVerDataSuccess(List<VersionBean> list) {  // 取得版本訊息
        // Uses the last entry in the list; an empty list makes get(-1) throw.
        int size = list.size();
        VersionBean bean = list.get(size - 1);
        getVersionChecker(bean.getVersion_Name(), bean.getVersion_Code() + "");
    }

    /**
     * On failure nothing runs, so the version check never leads to autoLogin.
     */
    @Override
    public void getVerDataFail(int errCode, String msg) {
    }

    /**
     * Verification returns a SHA value, which is kept for onSuccess and passed with the temp
     * values to getDToken.
     */
    @Override
    public void onLoginVerifySuccess(LoginVerifyBean loginVerifyBean) {
        tempShaType = loginVerifyBean.getSHA();
        getDToken(getBaseContext(), tempCno, tempUser, tempPass, tempimei, loginVerifyBean.getSHA());
    }

    /**
     * Verification failure resets the loader and button and shows the message; Login is not
     * called.
     */
    @Override
    public void onLoginVerifyFail(int code, String msg) {
        if (mLoadView != null) {
            mLoadView.stop();
        }
        mLoginBut.setEnabled(true);
        showToast(msg);
    }

    // 使用者 DToken 取得
    private void getDToken(Context context, String cno, String user, String pass, String imei, String DToken) {
        // Company number 10085 logs in with a fixed placeholder token and no Firebase call. The
        // last parameter carries the SHA value from verification despite its name.
        if (cno.equals("10085")) {
            loginPresenter.Login(context, cno, user, pass, imei, "not need token", DToken);
        } else {
            try {
                // Firebase is initialised before getInstance, and the token arrives asynchronously
                // in the listener. Every outcome still calls Login: a failed task sends a failure
                // text, also saved as DTOKEN in PKS prefs; a null result sends another text; a
                // synchronous exception sends a third.
                FirebaseApp.initializeApp(LoginActy.this);
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(@NonNull Task<String> task) {
                                final SharedPreferences sp = getApplicationContext().getSharedPreferences("PKS", 0);
                                if (!task.isSuccessful()) {
                                    Log.e("Get Token Fail", String.valueOf(task.getException()));
                                    sp.edit().putString("DTOKEN", "Get Token Fail!").apply();
                                    loginPresenter.Login(context, cno, user, pass, imei, "Get Token Fail!", DToken);
                                    return;
                                }
                                // 取得 FCM token
                                String token = "";
                                if (task.getResult() == null) {
                                    token = "Get Token Fail! On Result";
                                } else {
                                    token = task.getResult();
                                }
                                Log.e("onComplete: ", token);
                                loginPresenter.Login(context, cno, user, pass, imei, token, DToken);
                            }
                        });
            } catch (Exception e) {    //catch Exception Token
                Log.e("Login", "get Fcm Token Error");
                Log.e("Login", String.valueOf(e.getMessage()));
                loginPresenter.Login(context, cno, user, pass, imei, "Error Fcm Token", DToken);
            }
        }
    }

    /**
     * Reports download progress to the dialog fragment. Because it is built with a null Handler,
     * onChange may run off the main thread, so the UI update is posted with runOnUiThread.
     */
    class DownloadObserver extends ContentObserver {
        public DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(LatestDownloadID);
            Cursor cursor = ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).query(q);
            // No row for the ID means there is nothing to report yet.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            final int totalSizeBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            final int downloadBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            // Percent is bytes downloaded divided by the total, times 100, rounded; 512 of 2048
            // bytes gives 0.25 * 100 = 25.
            final int percent = Math.round((float) downloadBytes / (float) totalSizeBytes * 100);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    newFragment.setProgress(percent);
                }
            });
        }
    }
}
