/*
 * Loads questionnaire record entries from the MYPKS service and reports them to an
 * IQueRecordModule on the main thread. The flow matches the questionnaire presenter. The shared
 * list is cleared at subscription and filled by each non-empty batch. On completion the callback
 * gets the list, or the stored error code and text if the list stayed empty. Transport errors
 * report code 4 with the exception message.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;
import android.util.Log;

import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IQueRecordModule;
import com.selritor.pksitinerary.module.bean.QueRecordBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class QueRecordPresenter extends BasePresenter {

    private Context context;
    private IQueRecordModule iQueRecordModule;
    private int errorType = 0;
    private String errorStr = "";
    /**
     * Rows of the current request, cleared at subscription and passed to getQueRecorSuccess as the
     * same list object.
     */
    private List<QueRecordBean> list;

    public QueRecordPresenter(Context context, IQueRecordModule iQueRecordModule) {
        this.context = context;
        this.iQueRecordModule = iQueRecordModule;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * 電子問卷紀錄
     *
     * @param cno     代理商編號
     * @param manCode 帳號ID
     * @param rCode   渠道商編號
     * @param pCode   窗口/部門代號
     * @param token   Token
     * @param imei    IMEI
     * @param close   結案狀況
     */
    public void getQueRecordData(final int cno, final int manCode, final String rCode, final String pCode, final String token, final String imei, final int close) {
        // No request log is written here. The pCode argument is replaced by the string "0" in the
        // call. The result is delayed by one second before reaching the main thread.
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getQueRecordData(cno, manCode, rCode, "0", token, imei, close)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (list.size() > 0) {
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<QueRecordBean>>() {
                    @Override
                    public void onCompleted() {
                        // An empty list reports the code and text last stored by onNext, or 0 and
                        // empty text if no batch ever came.
                        if (list.size() <= 0) {
                            iQueRecordModule.getQueFail(errorType, errorStr);
                        } else {
                            iQueRecordModule.getQueRecorSuccess(list);
                            // Logs each record through the ITypeVH type, which QueRecordBean has
                            // to implement for this to compile.
                            for (ITypeVH item : list) {
                                Log.d("api=", item.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getQueRecordData Error:" + e.getMessage());
                        iQueRecordModule.getQueFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<QueRecordBean> queBeen) {
                        // An empty batch sets code 5 with text 錯誤, and any non-empty batch is
                        // appended whole.
                        if (queBeen.size() <= 0) {
                            errorType = 5;
                            errorStr = "錯誤";
                        } else {
                            list.addAll(queBeen);
                        }
                    }
                });
    }


}
