/*
 * Fetches version records from the service and passes them to IVersionModule on the main thread
 * once the stream completes. Every item received is added to the list field, which is cleared at
 * subscription, and onCompleted reports success when the list holds anything. Both failure paths
 * report errorType and errorStr, which keep their initial values in this class.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IVersionModule;
import com.selritor.pksitinerary.module.bean.VersionBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class VersionPresenter extends BasePresenter {
    private Context context;
    private IVersionModule iVersionModule;
    private List<VersionBean> list;
    private int errorType = 0;
    private String errorStr = "";

    public VersionPresenter(Context context, IVersionModule iVersionModule) {
        this.context = context;
        this.iVersionModule = iVersionModule;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    public void getVerData(int cno, int dt) {
        // Delivery is held back one second; the request runs on an IO thread and the callbacks
        // come on the main thread.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getVerData(cno, dt)
                .delay(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Drops records from an earlier call so only this response is reported.
                        if (list.size() > 0) list.clear();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<VersionBean>>() {
                    @Override
                    public void onCompleted() {
                        // An empty response leads to getVerDataFail; the rows carry no error-type
                        // check here.
                        if (list.size() <= 0) {
                            iVersionModule.getVerDataFail(errorType, errorStr);
                        } else {
                            iVersionModule.getVerDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception is neither logged nor forwarded; the callback gets the
                        // same stored pair as an empty result.
                        iVersionModule.getVerDataFail(errorType, errorStr);
                    }

                    @Override
                    public void onNext(List<VersionBean> response) {
                        list.addAll(response);
                    }
                });
    }
}
