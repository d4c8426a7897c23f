/*
 * Shared base for the app's activities: on creation it pins the font scale, inflates the subclass
 * layout from getLayoutID, copies the logged-in user's session values from the "PKS" preferences
 * into protected fields, and measures the screen. It also listens for a local PKS_LOGOUT broadcast
 * and checks a LOGOUT flag. When that flag is set, it clears the stored session and sends the user
 * to LoginActy. Subclasses use buildSignature for request tokens, and showToast, animatorPress and
 * showTokenErrorDialog for feedback; the signature and toast need onCreate to have run first.
 */
package com.selritor.pksitinerary.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.presenter.PageCntPreseneter;
import com.selritor.pksitinerary.utils.EncryptionTool;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.view.LoginActy;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class BaseActy extends AppCompatActivity {
    private static final String TAG=BaseActy.class.getSimpleName();
    protected SharedPreferences prefs;
    /**
     * Session values cached from the "PKS" preferences once in onCreate; later writes to the
     * preferences are not reflected here until the activity is created again, because
     * FirebaseLogout re-reads prefs but not these fields.
     */
    protected String userName,jtName,jtCodeStr,rCode,logo,user,password,imei,shaType,regNo,pptNo,gAddress,country;
    /**
     * loginState falls back to 1998 when LOGINSTATE is unset, whereas logout() reads the same key
     * with a fallback of 0.
     */
    protected int cno,manCode,loginState,screenWidth,screenHeight,densityDpi,defaultWidth,isLogin=0;
    protected boolean eSign;
    protected SimpleDateFormat dateFormat;
    protected float density;
    protected UtilDialog dialog;
    private BroadcastReceiver closeAppReceiver;
    private PageCntPreseneter preseneter;
    private Toast toast;

    /**
     * Pins fontScale to 1.0 on every resource lookup, so the user's system font-size setting does
     * not change text sizes in screens built on this class.
     */
    @Override
    public Resources getResources(){
        Resources res=super.getResources();
        Configuration configuration=new Configuration();
        configuration.fontScale=1.0f;
        res.updateConfiguration(configuration,res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With true, content is laid out inside the system bars rather than drawn behind them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(),true);
        // The layout comes from the subclass and is inflated before any field below is
        // initialised, so getLayoutID must not depend on them.
        setContentView(getLayoutID());

        /*========資料初始化======*/
        prefs=getSharedPreferences("PKS",Context.MODE_PRIVATE);
        userName=prefs.getString("NAME","");
        jtName=prefs.getString("JTNAME","");
        jtCodeStr=prefs.getString("JTCODESTR","");
        rCode=prefs.getString("RCODE","");
        logo=prefs.getString("LOGO","");
        cno=prefs.getInt("CNO",0);
        manCode=prefs.getInt("MANCODE",0);
        user=prefs.getString("USER","");
        password=prefs.getString("PASS","");
        imei=prefs.getString("IMEI","9999988888");
        eSign=prefs.getBoolean("ESIGN",false);
        gAddress=prefs.getString("GADDRESS","");
        isLogin=prefs.getInt("ISLOGIN",0);
        regNo=prefs.getString("REG_NO","");
        pptNo=prefs.getString("PPT_NO","");
        // A missing SHA_TYPE becomes "1", which selects the SHA-1 branch of buildSignature.
        shaType=prefs.getString("SHA_TYPE","1");

        defaultWidth=350;
        loginState=prefs.getInt("LOGINSTATE",1998);
        country=Locale.getDefault().getCountry();
        /*======取得螢幕寬度======*/
        DisplayMetrics displayMetrics=new DisplayMetrics();
        ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth=displayMetrics.widthPixels;
        screenHeight=displayMetrics.heightPixels;
        densityDpi=displayMetrics.densityDpi;
        density=displayMetrics.density;

        // A fixed locale keeps formatted dates the same whatever the device locale is.
        dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.TAIWAN);
        // One Toast is created here and reused by showToast, so each new message replaces the text
        // of this toast instead of making another.
        toast=Toast.makeText(this,"",Toast.LENGTH_SHORT);
        preseneter=new PageCntPreseneter();

        /*===========定義廣播接收器==========*/
        closeAppReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action=intent.getAction();
                if("PKS_LOGOUT".equals(action)){
                    FirebaseLogout();
                }
            }
        };
        // Registered through LocalBroadcastManager, so only PKS_LOGOUT intents sent inside this
        // app reach it; the matching unregister is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                closeAppReceiver,new IntentFilter("PKS_LOGOUT"));
        // Also checked at creation, so a LOGOUT flag set while this activity was not running still
        // takes effect when it opens.
        FirebaseLogout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every activity destroy calls RetrofitHelper.setUrlNull, as both fragment bases also do
        // in their onDestroy.
        RetrofitHelper.setUrlNull();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeAppReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Re-reads the preferences and acts only when LOGOUT is true: it clears the session through
     * logout() and shows a non-cancelable dialog saying the account was logged in elsewhere, whose
     * single button opens LoginActy. Because logout() removes the LOGOUT key, a later check does
     * not show the dialog again.
     */
    private void FirebaseLogout() {
        prefs=getSharedPreferences("PKS",Context.MODE_PRIVATE);
        boolean logout=prefs.getBoolean("LOGOUT",false);
        if(logout){
            logout();
            new AlertDialog.Builder(BaseActy.this)
                    .setTitle("重複登入")
                    .setMessage("您的帳號已在其他地方被登入\n即將將你登出本系統")
                    .setNegativeButton("確認", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startActivity(new Intent(getApplicationContext(),LoginActy.class));
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Removes the cached session keys in one editor and writes them with apply(), which updates
     * the in-memory preferences at once and saves to disk later. Whether CNO, USER and PASS are
     * removed depends on LOGINSTATE. An unset key reads as 0, and 0 or 1997 removes them. Any
     * other value, for example 1998, keeps them and stores 1997, so the next logout removes them.
     * ESIGN, ISLOGIN, REG_NO and PPT_NO are left in place.
     */
    private void logout(){
        final SharedPreferences.Editor editor=prefs.edit();
        editor.remove("NAME");
        editor.remove("JTNAME");
        editor.remove("JTCODESTR");
        editor.remove("RCODE");
        editor.remove("MANCODE");
        editor.remove("LOGO");
        editor.remove("IMEI");
        editor.remove("GADDRESS");
        editor.remove("IS_ATTEND");
        editor.remove("ATTEND_DATA");
        editor.remove("ATTEND_FIRST");
        editor.remove("SHA_TYPE");
        editor.remove("LOGOUT");

        int state=prefs.getInt("LOGINSTATE",0);
        if((state==0)||(state==1997)){
            editor.remove("CNO");
            editor.remove("USER");
            editor.remove("PASS");
        }else{
            editor.putInt("LOGINSTATE",1997);
        }
        editor.apply();
    }

    protected void onMessage(String message){

    }

    public abstract int getLayoutID();

    /**
     * Plays a 250 ms press effect in which the view shrinks to 85% and returns to full size. Both
     * axes are animated together so the view keeps its proportions.
     */
    protected void animatorPress(View view) {
        ObjectAnimator animatorX=ObjectAnimator.ofFloat(view,"ScaleX",1.0f,0.85f,1.0f);
        ObjectAnimator animatorY=ObjectAnimator.ofFloat(view,"ScaleY",1.0f,0.85f,1.0f);
        AnimatorSet set=new AnimatorSet();
        set.playTogether(animatorX,animatorY);
        set.setDuration(250);
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.start();
    }

    /**
     * Builds a request token from the stored password and TimeTool.getThisYMDHm(true). With
     * shaType "1" the SHA-1 of the password, or with "2" its SHA-256, is upper-cased and the time
     * string is appended. The MD5 of that is lower-cased and prefixed with "0x". Any other shaType
     * hashes only the time string.
     */
    protected String buildSignature(){
        String token="";
        switch(shaType){
            case "1":
                token=EncryptionTool.MD5(EncryptionTool.SHA1(password).toUpperCase()+
                        TimeTool.getThisYMDHm(true)).toLowerCase();
                break;
            case "2":
                token=EncryptionTool.MD5(EncryptionTool.SHA256(password).toUpperCase()+
                        TimeTool.getThisYMDHm(true)).toLowerCase();
                break;
            default:
                token=EncryptionTool.MD5(""+TimeTool.getThisYMDHm(true)).toLowerCase();
                break;
        }
        return "0x"+token;
    }

    /**
     * Builds a non-cancelable error dialog telling the user to retry in 5 to 10 seconds and stores
     * it in dialog; this method itself does not call any show method.
     */
    protected void showTokenErrorDialog(){
        dialog=UtilDialog.instance(R.drawable.ic_unite_delete_30dp,
                "錯誤","Token錯誤，請過5~10秒再試一次！",
                "知道了");
        dialog.setCancelable(false);
    }

    protected void logDebug(String msg){
        Log.d(TAG,msg);
    }

    /**
     * Centres the shared toast before showing it; the toast only exists after onCreate has run.
     */
    protected void showToast(String msg){
        toast.setText(msg);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
}
