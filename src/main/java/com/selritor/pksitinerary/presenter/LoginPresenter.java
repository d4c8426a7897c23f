/*
 * Validates login fields, hashes the password and signs the request before calling the MYPKS user
 * endpoint, and separately runs a verify lookup for a company number and user. Both requests run
 * on the io scheduler, are delivered on the main thread after a one-second delay, and read only
 * the first returned bean. Login results go to ILoginModule. Verify results go to
 * ILoginVerifyModule, so verify needs the two-argument constructor, while its input checks still
 * report through ILoginModule.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.ILoginModule;
import com.selritor.pksitinerary.module.ILoginVerifyModule;
import com.selritor.pksitinerary.module.bean.LoginVerifyBean;
import com.selritor.pksitinerary.module.bean.UserBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;
import com.selritor.pksitinerary.utils.EncryptionTool;
import com.selritor.pksitinerary.utils.TimeTool;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter {
    private ILoginModule iLoginModule;
    private ILoginVerifyModule iLoginVerifyModule;

    public LoginPresenter(ILoginModule iLoginModule) {
        this.iLoginModule = iLoginModule;
    }

    public LoginPresenter(ILoginModule iLoginModule,ILoginVerifyModule iLoginVerifyModule) {
        this.iLoginModule = iLoginModule;
        this.iLoginVerifyModule = iLoginVerifyModule;
    }

    /**
     * Rejects a blank cno, user or pass, in that order, with code 4 before any network call. For
     * example, a pass of only spaces fails the third check because trim leaves it empty. All three
     * arguments must be non-null since trim is called on each.
     */
    public void Login(final Context context, String cno, String user, String pass, String token, String imei, String cryptoType) {
        if (cno.trim().equals("")) {
            iLoginModule.onFail(4, context.getResources().getString(R.string.login_cno_error));
            return;
        }
        if (user.trim().equals("")) {
            iLoginModule.onFail(4, context.getResources().getString(R.string.login_user_error));
            return;
        }
        if (pass.trim().equals("")) {
            iLoginModule.onFail(4, context.getResources().getString(R.string.login_pass_error));
            return;
        }
        String cryPass;
        // cryptoType "2" selects SHA-256; any other value falls back to SHA-1. The hex is
        // uppercased before use.
        switch (cryptoType) {
            case "2":
                //SHA256
                cryPass = EncryptionTool.SHA256(pass).toUpperCase();
                break;
            default:
                //SHA1
                cryPass = EncryptionTool.SHA1(pass).toUpperCase();
                break;
        }
        // The signature is "0x" plus the uppercase MD5 of the hashed password joined with the
        // current time from TimeTool. It therefore changes as that time value changes, and it is
        // built just before the request.
        String signature = "0x" + EncryptionTool.MD5(cryPass + TimeTool.getThisYMDHm(true)).toUpperCase();
        // the password and its hash are masked in the log
        logMessage(String.format(Locale.getDefault(), "Login cno:%s user:%s pass:%s cryPass:%s token:%s imei:%s dToken:%s cryptoType:%s", cno, user, "***", "***", signature, token, imei, cryptoType));
        RetrofitApiService apiService = RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class);
        // Sends the hashed password, not the plain one, together with the signature.
        apiService.getUserData(cno, user, cryPass, 0, 0, signature, token, imei, 0)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<UserBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("Login Error:" + e.getMessage());
                        iLoginModule.onFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<UserBean> userBeans) {
                        // Only the first UserBean is read; a true status passes it to onSuccess.
                        boolean isStatus = userBeans.get(0).isStatus();
                        int errorType = userBeans.get(0).getErrorType();
                        if (isStatus) {
                            iLoginModule.onSuccess(userBeans.get(0));
                        } else {
                            // The failure text defaults to the generic login error. errorType 1
                            // swaps in the token text and 3 swaps in the account text. Any other
                            // code, for example 2, keeps the generic text but is still passed
                            // through.
                            String errorStr = context.getResources().getString(R.string.login_error);
                            switch (errorType) {
                                case 1:
                                    //token 錯誤
                                    errorStr = context.getResources().getString(R.string.login_error_token);
                                    break;
                                case 3:
                                    //告訴使用者沒有權限
                                    errorStr = context.getResources().getString(R.string.login_error_account);
                                    break;
                            }
                            iLoginModule.onFail(errorType, errorStr);
                        }
                    }
                });
    }

    /**
     * Checks cno and user the same way as Login and reports blanks through iLoginModule. It then
     * queries the verify endpoint with a fixed third argument of 99.
     */
    public void verify(Context context, String cno, String user){
        if (cno.trim().equals("")) {
            iLoginModule.onFail(4, context.getResources().getString(R.string.login_cno_error));
            return;
        }
        if (user.trim().equals("")) {
            iLoginModule.onFail(4, context.getResources().getString(R.string.login_user_error));
            return;
        }

        RetrofitApiService apiService = RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class);

        logMessage(String.format(Locale.getDefault(), "Login cno:%s user:%s", cno, user));

        apiService.getLoginVerifyData(cno, user, 99)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LoginVerifyBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("Login Error:" + e.getMessage());
                        iLoginVerifyModule.onLoginVerifyFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<LoginVerifyBean> loginVerifyBean) {
                        boolean isStatus = loginVerifyBean.get(0).isStatus();

                        if (isStatus) {
                            iLoginVerifyModule.onLoginVerifySuccess(loginVerifyBean.get(0));
                        } else {
                            // On a false status the server's own error message is passed on, with
                            // code 4.
                            String errorStr = loginVerifyBean.get(0).getErrorMsg();

                            iLoginVerifyModule.onLoginVerifyFail(4, errorStr);
                        }
                    }

                });
    }
}
