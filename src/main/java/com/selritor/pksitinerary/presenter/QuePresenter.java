/*
 * Loads questionnaire entries from the MYPKS service and reports them to an IQueModule on the main
 * thread. A request clears the shared list when it subscribes, and onNext appends every non-empty
 * batch. onCompleted then reports success with the list if it holds rows, or failure with the
 * stored error code and text otherwise. A transport error instead reports code 4 with the
 * exception message.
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

public class QuePresenter extends BasePresenter {

    private Context context;
    private IQueModule iQueModule;
    private int errorType = 0;
    private String errorStr = "";
    /**
     * Rows of the current request. They are cleared at subscription and handed to getQueSuccess as
     * the same list object.
     */
    private List<QueBean> list;

    public QuePresenter(Context context, IQueModule iQueModule) {
        this.context = context;
        this.iQueModule = iQueModule;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * 問卷
     *
     * @param cno     代理商編號
     * @param manCode 帳號ID
     * @param rCode   渠道商編號
     * @param pCode   窗口/部門代號
     * @param token   Token
     * @param imei    IMEI
     * @param close   結案狀況
     */
    public void getQueData(final int cno, final int manCode, final String rCode, final String pCode, final String token, final String imei, final int close) {
        // The pCode parameter is neither logged nor sent: both the log line and the service call
        // use 0 in its place. The token is masked in the log.
        String log = String.format("getQueData: CNO=%s&Man_Code=%s&RCode=%s&PCode=%s&Token=%s&IMEI=%s&Type=%s",
                cno, manCode, rCode, 0, "***", imei, close);
        logRequestParams(log);
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getQueData(cno, manCode, rCode, "0", token, imei, close)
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
                .subscribe(new Subscriber<List<QueBean>>() {
                    @Override
                    public void onCompleted() {

                        // Empty means no rows arrived, so the code and text stored by onNext are
                        // reported, or the initial 0 and empty text if onNext never ran.
                        if (list.size() <= 0) {
                            iQueModule.getQueFail(errorType, errorStr);
                        } else {
                            iQueModule.getQueSuccess(list);
                            // Each entry is logged through the ITypeVH type, so QueBean has to
                            // implement ITypeVH for this loop to compile.
                            for (ITypeVH item : list) {
                                Log.d("api=", item.toString());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getEsignData Error:" + e.getMessage());
                        iQueModule.getQueFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<QueBean> queBeen) {
                        // An empty batch sets code 5 with text 錯誤. No per-row error type is
                        // checked, so any non-empty batch counts as data.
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
