/*
 * Shared base for fragments. onCreateView loads the same "PKS" session values and screen metrics
 * as the activity base, plus PRE_HAS_FIRST_UPDATE, and then hands view creation to the subclass's
 * setRootView. These fields, the toast and the presenter are set only inside onCreateView, so
 * subclasses can rely on them from setRootView onward but not before. buildSignature, showToast
 * and showTokenErrorDialog work the same way as their activity counterparts.
 */
package com.selritor.pksitinerary.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.presenter.PageCntPreseneter;
import com.selritor.pksitinerary.utils.EncryptionTool;
import com.selritor.pksitinerary.utils.TimeTool;

import java.util.Locale;

public abstract class BaseBarFrag extends Fragment {
    private static final String TAG=BaseBarFrag.class.getSimpleName();
    protected SharedPreferences prefs;
    protected String userName,jtName,jtCodeStr,rCode,logo,user,password,imei,pptNo,shaType,regNo,
            gAddress,country;
    protected int cno,manCode,screenWidth,screenHeight,densityDpi,defaultWidth;
    protected float density;
    protected UtilDialog dialog;
    protected PageCntPreseneter presenter;
    protected boolean eSign,preHasFirstUpdate;
    /**
     * Called last in onCreateView, after every field has been loaded; its return value becomes the
     * fragment's view.
     */
    public abstract View setRootView(LayoutInflater inflater,@Nullable ViewGroup container,
                                        @Nullable Bundle savedInstanceState);
    private Toast toast;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Preferences are read on each onCreateView, so a fragment whose view is recreated picks
        // up values written since the last read.
        prefs=getContext().getSharedPreferences("PKS",Context.MODE_PRIVATE);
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
        // A missing PRE_HAS_FIRST_UPDATE reads as false; this class only reads the key and never
        // writes it.
        preHasFirstUpdate=prefs.getBoolean("PRE_HAS_FIRST_UPDATE",false);
        regNo=prefs.getString("REG_NO","");
        pptNo=prefs.getString("PPT_NO","");
        shaType=prefs.getString("SHA_TYPE","1");

        defaultWidth=350;
        country=Locale.getDefault().getCountry();
        /*======取得螢幕寬度======*/
        DisplayMetrics displayMetrics=new DisplayMetrics();
        ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().
                getMetrics(displayMetrics);
        // These are pixel values from the default display; density gives the pixels per dp, e.g.
        // 2.0 means 100 dp spans 200 pixels.
        screenWidth=displayMetrics.widthPixels;
        screenHeight=displayMetrics.heightPixels;
        densityDpi=displayMetrics.densityDpi;
        density=displayMetrics.density;
        toast=Toast.makeText(getContext(),"",Toast.LENGTH_SHORT);
        presenter=new PageCntPreseneter();
        return setRootView(inflater,container,savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs in onDestroy rather than onDestroyView, so it fires once per fragment instance and
        // not on each view teardown.
        RetrofitHelper.setUrlNull();
    }

    protected void onMessage(String message){
    }

    /**
     * Same algorithm as the activity base. shaType must already be loaded by onCreateView, because
     * a switch on a null string throws NullPointerException.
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
     * Builds the same non-cancelable retry dialog as the activity base and stores it in dialog
     * without showing it here.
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
     * Reuses the toast created in onCreateView, so calling this before the view is created fails
     * on a null toast.
     */
    protected void showToast(String msg){
        toast.setText(msg);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
}
