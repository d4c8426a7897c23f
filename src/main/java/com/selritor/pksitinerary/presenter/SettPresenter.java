/*
 * Loads and updates the user's photos through the MYPKS service for a settings screen.
 * getUserPhoto reports the pics of the first returned entry to ISettModule. userPhotoUpdate sends
 * three picture strings and reports the resulting status to IUniteIEDModel. Neither call delays or
 * collects results: each decision is made in onNext from the first list entry, and onCompleted
 * does nothing.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.ISettModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.StatusBean;
import com.selritor.pksitinerary.module.bean.UserPhotoBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 設定
 */
public class SettPresenter extends BasePresenter {

    private Context context;
    private ISettModule iSettModule;
    /**
     * Receives the outcome of userPhotoUpdate, while iSettModule receives the getUserPhoto
     * results.
     */
    private IUniteIEDModel iUniteIEDModel;
    private int errorType = 0;

    public SettPresenter(Context context, ISettModule iSettModule, IUniteIEDModel iUniteIEDModel) {
        this.context = context;
        this.iSettModule = iSettModule;
        this.iUniteIEDModel = iUniteIEDModel;
    }

    public void getUserPhoto(int cno, int manCode, String rCode, String token, String imei) {
        // the token is masked so it never reaches the log
        logMessage(String.format(Locale.getDefault(), "getUserPhoto cno:%d manCode:%d rCode:%s token:%s imei:%s",
                cno, manCode, rCode, "***", imei));
        RetrofitHelper.getInstance(UrlHelp.MYPKS).
                create(RetrofitApiService.class).
                getUserPhoto(cno, manCode, rCode, 0, token, imei, 1).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<List<UserPhotoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getUserPhoto Error:" + e.getMessage());
                        // A transport or parsing failure is reported as type 4 with the exception
                        // message.
                        iSettModule.getPhotoFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<UserPhotoBean> userPhotoBeans) {
                        logMessage("userPhotoBean:" + userPhotoBeans);
                        // An empty response returns without calling either callback.
                        if (userPhotoBeans.size() <= 0) {
                            return;
                        }
                        // Only the first entry is used. Error type 0 passes its pics on, and any
                        // other type is reported as type 1 with the token-error message, whatever
                        // its actual value.
                        if (userPhotoBeans.get(0).getErrorType() == 0) {
                            iSettModule.getPhotoSuccess(userPhotoBeans.get(0).getPics());
                        } else {
                            iSettModule.getPhotoFail(1, context.getResources().getString(R.string.login_error_token));
                        }
                    }
                });
    }

    /**
     * type and the three pic strings are sent as given, with no delay before the result is
     * handled.
     */
    public void userPhotoUpdate(int cno, int manCode, String rCode, String token, String imei, String pic1, String pic2, String pic3, int type) {
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class).
                userPhotoUpdate(cno, manCode, rCode, 0, token, imei, pic1, pic2, pic3, type).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<List<StatusBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("userPhotoUpdate Error:" + e.getMessage());
                        // Type 4 with the exception message; onCompleted does not run after this.
                        iUniteIEDModel.onUniteFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> statusBeans) {
                        // The first status entry decides: true is success, false with error type 0
                        // gives onUniteFail(4, ""), and false with any other type gives
                        // onUniteFail(1, token-error message).
                        if (statusBeans.get(0).isStatus()) {
                            iUniteIEDModel.onUniteSuccess();
                        } else if (statusBeans.get(0).getErrorType() == 0) {
                            iUniteIEDModel.onUniteFail(4, "");
                        } else {
                            iUniteIEDModel.onUniteFail(1, context.getResources().getString(R.string.login_error_token));
                        }
                    }
                });
    }
}
