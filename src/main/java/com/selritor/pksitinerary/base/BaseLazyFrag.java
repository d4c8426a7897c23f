/*
 * Base for fragments whose data is loaded only while they are visible. Visibility changes reported
 * through setUserVisibleHint call loadData or unLoadData, and onActivityCreated loads once if the
 * fragment is already visible. onCreateView reads a smaller set of "PKS" session values than the
 * other bases and then delegates view creation to setRootView. buildSignature and showToast need
 * those values and the toast to be set first.
 */
package com.selritor.pksitinerary.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.presenter.PageCntPreseneter;
import com.selritor.pksitinerary.utils.EncryptionTool;
import com.selritor.pksitinerary.utils.TimeTool;

import java.util.Locale;

public abstract class BaseLazyFrag extends Fragment {
    public boolean isPrepared=false;
    public boolean isLoadData=false;
    /**
     * Holds the most recent visibility reported to setUserVisibleHint.
     */
    protected boolean visibleToUser;
    protected SharedPreferences prefs;
    protected String userName,jtName,jtCodeStr,rCode,logo,user,password,imei,country,shaType;
    protected int cno,manCode,defaultWidth;
    protected PageCntPreseneter presenter;
    private Toast toast;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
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
        // A missing SHA_TYPE becomes "1", the SHA-1 branch of buildSignature.
        shaType=prefs.getString("SHA_TYPE","1");

        defaultWidth=350;
        country=Locale.getDefault().getCountry();

        toast=Toast.makeText(getContext(),"",Toast.LENGTH_SHORT);
        presenter=new PageCntPreseneter();
        return setRootView(inflater,container,savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RetrofitHelper.setUrlNull();
    }

    public abstract View setRootView(LayoutInflater inflater,@Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState);
    protected abstract void loadData();
    protected abstract void unLoadData();

    /**
     * Covers a fragment that is already visible when its activity is created, where no later
     * visibility change would trigger loadData.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getUserVisibleHint()){
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()){
            visibleToUser=true;
            onVisiable();
        }else{
            visibleToUser=false;
            onInVisiable();
        }
    }

    /**
     * Override points for visibility changes; by default they just forward to loadData and
     * unLoadData.
     */
    protected void onVisiable(){
        loadData();
    }

    protected void onInVisiable(){
        unLoadData();
    }

    /**
     * Same token algorithm as the other bases; shaType must have been loaded by onCreateView, or
     * the switch on a null string throws NullPointerException.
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
     * Reuses the single toast made in onCreateView, replacing its text and centring it before each
     * show.
     */
    protected void showToast(String msg){
        toast.setText(msg);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
}
