/*
 * Sends sign-in requests to the MYPKS service and reports each outcome to the ISignInModule passed
 * at construction. Every method builds the Retrofit service from RetrofitHelper, runs the call on
 * the io scheduler and delivers its callbacks on the Android main thread, so the module is always
 * called on the UI thread. Network or conversion failures reach the module as error code 4, and
 * failing to read a raw body is code 5. The methods keep no per-request state, so calls may
 * overlap and their results arrive in whatever order the replies do.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.ISignInModule;
import com.selritor.pksitinerary.module.bean.SignInBean;
import com.selritor.pksitinerary.module.bean.SignInCheckBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignInPresenter extends BasePresenter{

    private Context context;
    /**
     * Receives every result; both constructors set it, while only the two-argument constructor
     * also stores a context.
     */
    private ISignInModule iSignInModule;

    public SignInPresenter(ISignInModule iSignInModule) {
        this.iSignInModule = iSignInModule;
    }

    public SignInPresenter(Context context, ISignInModule iSignInModule) {
        this.iSignInModule = iSignInModule;
        this.context = context;
    }

    //Get status data
    public void checkSignInStatus(Context context, int Manager_ID, int Position_ID, String Rcode, String Token, String IMEI, int TYPE, final int Block) {
        // Queries the current clock-in state; the fourth argument is fixed at 0 and the last at 1,
        // where the two sign-in methods below send 2.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getClockInData(Manager_ID,Position_ID,Rcode,0,Token,IMEI,TYPE,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SignInCheckBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iSignInModule.getSignInFail(4, e.toString());
                    }

                    @Override
                    public void onNext(List<SignInCheckBean> signInBeanList) {
                        // An empty reply for block 3 is replaced by a one-row list holding a
                        // placeholder bean of zeros and nulls, so the module sees a row rather
                        // than none; for example Block 3 with [] yields
                        // [SignInCheckBean(0,null,null,null,0)], while Block 1 with [] passes []
                        // through.
                        if(Block == 3 && signInBeanList.size() == 0){
                            signInBeanList = new ArrayList<>();
                            signInBeanList.add(new SignInCheckBean(0,null,null,null,0));
                        }
                        // Block is echoed back so the receiver can tell which request this list
                        // answers.
                        iSignInModule.getSignInStatus(Block,signInBeanList);
                    }
                });
    }

    //Get public network ip address
    public void getRemoteIp(){
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getCheckInIp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iSignInModule.getRemoteIpFail(4, e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body as text and can throw IOException;
                            // that case is reported as code 5, apart from request failures, which
                            // are code 4.
                            iSignInModule.getRemoteIpSuccess(responseBody.string());
                        } catch (IOException e) {
                            iSignInModule.getRemoteIpFail(5, e.toString());
                            e.printStackTrace();
                        }
                    }
                });
    }

    //CSIB
    public void runCSIBSignIn(Context context, int Manager_ID, int Position_ID, String Rcode, String Token, String IMEI, int TYPE,String recode,String pubIP) {
        // The logged query masks the token with *** and shows the same fixed PCode 0 and TP 2 that
        // the call below sends, with recode as QRCode and pubIP as ip.
        logRequestParams(String.format("runSignIn: (APPPunching) CNO=%s&Man_Code=%s&RCode=%s&PCode=%s&Token=%s&IMEI=%s&Type=%s&TP=%s&QRCode=%s&ip=%s",
                Manager_ID, Position_ID, Rcode,"0", "***",IMEI,TYPE,2,recode,pubIP));
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getCSIBClockInUpdateData(Manager_ID,Position_ID, Rcode,0,Token,IMEI,TYPE,2,recode,pubIP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SignInBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iSignInModule.getSignInFail(4, e.toString());
                    }

                    @Override
                    public void onNext(List<SignInBean> signInBeanList) {
                        // The list is forwarded as received, with no check for an empty reply,
                        // unlike checkSignInStatus.
                        iSignInModule.getSignInSuccess(signInBeanList);
                    }
                });
    }

    //Send sign in data
    public void runSignIn(Context context, int Manager_ID, int Position_ID, String Rcode, String Token, String IMEI, int TYPE,String recode) {
        // Same request as runCSIBSignIn but without the public IP, sent to the plain clock-in
        // update endpoint; the log again masks the token.
        logRequestParams(String.format("runSignIn: (APPPunching) CNO=%s&Man_Code=%s&RCode=%s&PCode=%s&Token=%s&IMEI=%s&Type=%s&TP=%s&QRCode=%s",
                Manager_ID, Position_ID, Rcode, "0", "***",IMEI,TYPE,2,recode));
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getClockInUpdateData(Manager_ID,Position_ID, Rcode,0,Token,IMEI,TYPE,2,recode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SignInBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        iSignInModule.getSignInFail(4, e.toString());
                    }

                    @Override
                    public void onNext(List<SignInBean> signInBeanList) {
                        iSignInModule.getSignInSuccess(signInBeanList);
                    }
                });
    }

}
