/*
 * Fetches question test records from the MYPKS Retrofit service and reports them to an
 * IQueTestRecordModule callback. getQueDataTestRecord builds the request and clears the shared
 * list when the subscription starts. onNext collects each emitted batch into that list, and
 * onCompleted then reports either success with the list or failure with the errorType and errorStr
 * that onNext set. Results reach the Android main thread about one second after the response.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;
import android.util.Log;

import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IQueTestRecordModule;
import com.selritor.pksitinerary.module.bean.QueTestRecordBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class QueTestRecordPresenter extends BasePresenter {
    private Context context;
    private IQueTestRecordModule iQueTestRecordModule;
    /**
     * Reused across calls and passed by reference to the success callback, so a later call clears
     * and refills this same object.
     */
    private List<QueTestRecordBean> list;
    /**
     * Failure details written by onNext for an empty response and read by onCompleted; they start
     * as 0 and an empty string.
     */
    private int errorType = 0;
    private String errorStr = "";

    public QueTestRecordPresenter(Context context, IQueTestRecordModule iQueTestRecordModule) {
        this.context = context;
        this.iQueTestRecordModule = iQueTestRecordModule;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
    }

    public void getQueDataTestRecord(int cno, int manCode, String rCode, String pCode, String token, String imei, int type, String qno) {
        // the token is masked so it never reaches the log
        logRequestParams(String.format("getQueDataTestRecord: cno=%s&manCode=%s&rCode=%s&pCode=%s&token=%s&imei=%s&type=%s&qno=%s", cno, manCode, rCode, pCode, "***", imei, type, qno));
         RetrofitHelper.getInstance(UrlHelp.MYPKS).
                 create(RetrofitApiService.class).
                 getQueDataTestRecord(cno, manCode, rCode, "0", token, imei, type,  qno).
                 delay(1000, TimeUnit.MILLISECONDS).
                 subscribeOn(Schedulers.io()).
                 doOnSubscribe(new Action0() {
                     @Override
                     public void call() {
                         // Runs when the chain is subscribed, so rows from an earlier call are
                         // dropped before this response is added.
                         if (list.size() > 0) {
                             list.clear();
                         }
                     }
                 }).
                 observeOn(AndroidSchedulers.mainThread()).
                 subscribe(new Subscriber<List<QueTestRecordBean>>() {
                     @Override
                     public void onCompleted() {
                         // Reached only after a normal finish. An empty list means onNext got an
                         // empty batch or none, so the stored error type and text are reported
                         // instead.
                         if (list.size() <= 0) {
                             iQueTestRecordModule.getQueFail(errorType, errorStr);
                         }else {
                             iQueTestRecordModule.getQueTestRecorSuccess(list);
                             // Each bean is used as an ITypeVH here, so QueTestRecordBean has to
                             // implement that interface for this loop to compile.
                             for (ITypeVH iTypeVH : list) {
                                 Log.d("api=", iTypeVH.toString());
                             }
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         logMessage("getEsignData Error:" + e.getMessage());
                         // On a request or parsing failure onCompleted never runs, so this is the
                         // only report on that path, with type 4 and the exception message.
                         iQueTestRecordModule.getQueFail(4, e.getMessage());
                     }

                     @Override
                     public void onNext(List<QueTestRecordBean> queTestRecordBeans) {
                         // An empty batch leaves the list empty and records type 5 with a fixed
                         // message; for example a response of [] ends in getQueFail(5, that
                         // message).
                         if (queTestRecordBeans.size() <= 0 ) {
                             errorType = 5;
                             errorStr = "錯誤";
                         }else {
                             list.addAll(queTestRecordBeans);
                         }
                     }
                 });

    }
}
