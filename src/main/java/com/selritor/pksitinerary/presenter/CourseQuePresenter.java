/*
 * Fetches a page of course question items from the MYPKS service and hands them to an IQueModule
 * callback. getQueData builds the Retrofit call, runs it on the IO scheduler, and delivers results
 * on the Android main thread after a one-second delay. The shared list is emptied when a request
 * is subscribed and filled by each non-empty onNext batch. onCompleted then reads it to choose
 * between the success and failure callbacks. Request errors skip the list and go straight to the
 * failure callback with code 4.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;
import android.util.Log;

import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IQueModule;
import com.selritor.pksitinerary.module.bean.QueBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CourseQuePresenter extends BasePresenter {
    private int errorType = 0;
    /**
     * Message handed to getQueFail when the list is empty at completion; onNext sets it when a
     * batch arrives empty, otherwise it keeps the value it already had, starting as an empty
     * string.
     */
    private String errorStr = "";
    private Context context;
    private IQueModule iQueModule;
    /**
     * Collects every non-empty batch of the current request; the constructor creates it once and
     * each later request reuses the same instance.
     */
    private List<QueBean> list;

    public CourseQuePresenter(Context context, IQueModule iQueModule) {
        this.context = context;
        this.iQueModule = iQueModule;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    public void getQueData(int ds_CNO,
                           int man_Code,
                           String rCode,
                           String token,
                           String ds_E1M_IMEI,
                           int time_Number,
                           int page,
                           int page_Count) {

        // The token is written as "***" so its value does not reach the log; PCode is logged as
        // the same 0 the request sends.
        logRequestParams(String.format("getQueData: CNO=%s&Man_Code=%s&RCode=%s&PCode=%s&Token=%s&IMEI=%s&Type=%s",
                ds_CNO, man_Code, rCode, 0, "***", ds_E1M_IMEI, time_Number));

        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getCourseQueData(ds_CNO,
                        man_Code,
                        rCode,
                        "0",
                        token,
                        ds_E1M_IMEI,
                        time_Number,
                        page,
                        page_Count)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs once per subscription, before any response arrives, so items from
                        // an earlier getQueData call are dropped instead of being appended to.
                        if (list.size() > 0) {
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<QueBean>>() {
                    @Override
                    public void onCompleted() {
                        // Example: a reply of one empty batch sets errorStr to "錯誤" in onNext,
                        // leaves the list empty, and ends here as getQueFail(4, "錯誤"); this class
                        // always passes code 4.
                        if (list.size() <= 0) {
                            iQueModule.getQueFail(4, errorStr);
                        } else {
                            iQueModule.getQueSuccess(list);
                            // QueBean items are iterated as ITypeVH, and each one's toString is
                            // logged after the callback has already received the list.
                            for (ITypeVH temp : list) {
                                Log.d("api=", temp.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getEsignData Error:" + e.getMessage());
                        // Rx does not call onCompleted after onError, so a failed request reports
                        // once, with code 4 and the exception text.
                        iQueModule.getQueFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<QueBean> queBeens) {
                        if (queBeens.size() <= 0) {
                            errorType = 5;
                            errorStr = "錯誤";
                        } else {
                            list.addAll(queBeens);
                        }
                    }
                });
    }
}
