/*
 * Sends one question with its session id and two numeric settings and collects the answer rows
 * into a list kept on the presenter. The list is emptied when each request subscribes and filled
 * as rows arrive. At completion the module gets either the rows or a failure. The request runs on
 * the io scheduler with a one-second delay on the reply, and the callbacks run on the main thread.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IBaiRModule;
import com.selritor.pksitinerary.module.bean.BaiRMsgBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * AI小保: asks the chat host (AI.ashx) one encrypted question of a session and hands the answer
 * rows to iBaiRModule on the main thread.
 */
public class BaiPresenter extends BasePresenter {

    private Context context;
    private IBaiRModule iBaiRModule;
    /**
     * Shared by every call of this presenter; the success callback receives this same instance,
     * which the next request clears.
     */
    private List<BaiRMsgBean> list;
    /**
     * Only onNext sets these, and onCompleted reads them when no rows were gathered.
     */
    private int errorType = ERROR_NOT;
    private String errorStr = "";

    public BaiPresenter(Context context, IBaiRModule iBaiRModule) {
        this.context = context;
        this.iBaiRModule = iBaiRModule;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * The session id is sent as its decimal text, for example 42 becomes "42".
     */
    public void getBaiData(long sessionId, String q, int ail, int elv) {
        logMessage(String.format(Locale.getDefault(), "getBaiData session:%d q:%s ail:%d elv:%d", sessionId, q, ail, elv));
        // Answer rows reach the subscriber one second after the reply arrives.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getBaiData(String.valueOf(sessionId), q, ail, elv)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the request is subscribed, before any reply, so rows from an
                        // earlier question are not handed out again.
                        if (list.size() > 0) {
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BaiRMsgBean>>() {
                    @Override
                    public void onCompleted() {
                        // An empty list at completion is a failure reported with the stored error
                        // fields, which start as ERROR_NOT and an empty message.
                        if (list.size() <= 0) {
                            iBaiRModule.getBaiRmsgFail(errorType, errorStr);
                        } else {
                            iBaiRModule.getBaiRMsgSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getBaiData Error:" + e.getMessage());
                        iBaiRModule.getBaiRmsgFail(ERROR_OTHER, e.getMessage());
                    }

                    @Override
                    public void onNext(List<BaiRMsgBean> beans) {
                        // An empty answer records ERROR_NO_DATA with the no-content text, so
                        // completion reports it as a failure instead of an empty success.
                        if (beans.size() <= 0) {
                            errorType = ERROR_NO_DATA;
                            errorStr = context.getResources().getString(R.string.unite_no_cont);
                        } else {
                            list.addAll(beans);
                        }
                    }
                });
    }
}
