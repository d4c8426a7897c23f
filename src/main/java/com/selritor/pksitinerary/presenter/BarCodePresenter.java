/*
 * Requests bar-code data for a user from the MYPKS service and reports either the returned beans
 * or an error to an IBarCodeModule. getBarCodeData logs its parameters and clears the shared list
 * when the request subscribes. In onNext it either collects a batch or records a server-side error
 * taken from the batch's first bean. onCompleted then turns an empty list into a failure carrying
 * that recorded error, while transport errors go straight to getBarCodeFail with ERROR_OTHER.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IBarCodeModule;
import com.selritor.pksitinerary.module.bean.BarCodeBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class BarCodePresenter extends BasePresenter{

    private Context context;
    private IBarCodeModule iBarCodeModule;
    /**
     * Holds the beans of the request in flight; this same instance is handed to getBarCodeSuccess.
     */
    private List<BarCodeBean> list;
    /**
     * Set by onNext when the server flags an error and read by onCompleted; it stays ERROR_NOT
     * until a flagged batch arrives.
     */
    private int errorType = ERROR_NOT;
    private String errorStr = "";

    public BarCodePresenter(Context context, IBarCodeModule iBarCodeModule){
        this.context = context;
        this.iBarCodeModule = iBarCodeModule;
        this.list = new ArrayList<>();
    }

    public void getBarCodeData(int cno, int manCode, String rCode, String token, String imei){
        logMessage(String.format(
                Locale.getDefault(), "getBarCodeData cno:%d manCode:%d rCode:%s token:%s imei:%s"
                , cno, manCode, rCode, token, imei));

        RetrofitApiService apiService = RetrofitHelper
                .getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class);
        Observable<List<BarCodeBean>> listObservable = apiService
                .getBarCodeData(cno, manCode, rCode, 0, token, imei)
                .delay(1 * 1000, TimeUnit.MILLISECONDS)
                .doOnSubscribe(new Action0() {

                    @Override
                    public void call() {
                        // Placed before subscribeOn, this clear runs on the io thread once the
                        // subscription reaches it.
                        if (list.size() > 0) {
                            list.clear();
                        }
                    }
                })
                .subscribeOn(Schedulers.io());

        Subscriber<List<BarCodeBean>> subscriber = new Subscriber<List<BarCodeBean>>() {

            @Override
            public void onCompleted() {
                // Example: a reply whose first bean has errorType 1 leaves the list empty, so this
                // reports errorType 1 together with the token-error string stored in onNext.
                if (list.size() <= 0) {
                    iBarCodeModule.getBarCodeFail(errorType, errorStr);
                } else {
                    iBarCodeModule.getBarCodeSuccess(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                logMessage("getBarCodeData Error:" + e.getMessage());
                iBarCodeModule.getBarCodeFail(ERROR_OTHER, e.getMessage());
            }

            @Override
            public void onNext(List<BarCodeBean> beans) {
                // An empty batch adds nothing and records no error, so onCompleted reports failure
                // with whatever errorType already holds.
                if(beans.size() <= 0){
                    return;
                }
                // Only the first bean's errorType is checked; a zero accepts the whole batch,
                // later beans included.
                int eType = beans.get(0).getErrorType();
                if (eType == 0) {
                    list.addAll(beans);
                } else {
                    errorType = eType;
                    errorStr = context.getResources().getString(R.string.login_error_token);
                }
            }
        };

        listObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
