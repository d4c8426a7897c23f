/*
 * Sends an account-check request with the user's id, password and auth code. It reports to
 * iUniteIEDModel whether the check passed, was refused, or failed with a server error type. The
 * request runs on the io scheduler, its reply is held back one second, and the callbacks run on
 * the main thread. Network errors become ERROR_OTHER with the exception's message.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.StatusBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 帳號審核: sends the auth code of a device that login refused (error type 3); the result goes to
 * iUniteIEDModel on the main thread.
 */
public class AuthPresenter extends BasePresenter {

    /**
     * Used only to fetch the failure texts from string resources.
     */
    private Context context;
    private IUniteIEDModel iUniteIEDModel;

    public AuthPresenter(Context context, IUniteIEDModel iUniteIEDModel) {
        this.context = context;
        this.iUniteIEDModel = iUniteIEDModel;
    }

    /**
     * The token is masked and the password left out of the log; the request always sends 0 in the
     * fourth slot, where other requests send pCode.
     */
    public void accountAuth(int cno, int manCode, String rCode, String token, String imei, int tp, int authCode, String uid, String pwd) {
        logMessage(String.format(Locale.getDefault(), "accountAuth cno:%d manCode:%d rCode:%s token:%s imei:%s tp:%d authCode:%d uid:%s",
                cno, manCode, rCode, "***", imei, tp, authCode, uid));
        // The delay holds the reply for one second before it reaches the subscriber.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .accountAuth(cno, manCode, rCode, 0, token, imei, tp, authCode, uid, pwd)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<StatusBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures reach the module as ERROR_OTHER with the
                        // exception's message.
                        logMessage("accountAuth Error:" + e.getMessage());
                        iUniteIEDModel.onUniteFail(ERROR_OTHER, e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> statusBeans) {
                        // Only the first status bean is read.
                        if (statusBeans.get(0).isStatus()) {
                            iUniteIEDModel.onUniteSuccess();
                        } else if (statusBeans.get(0).getErrorType() == 0) {
                            // A false status with ErrorType 0 counts as a refused check, so it is
                            // reported with ERROR_NOT and the check-failed text.
                            iUniteIEDModel.onUniteFail(ERROR_NOT, context.getResources().getString(R.string.account_change_check_fail));
                        } else {
                            // Any other ErrorType is passed on unchanged, always paired with the
                            // token-error text whatever the type.
                            iUniteIEDModel.onUniteFail(statusBeans.get(0).getErrorType(), context.getResources().getString(R.string.login_error_token));
                        }
                    }
                });
    }
}
