/*
 * Fetches news for one product from the MYPKS service and reports it to an IProNewsModule callback
 * on the Android main thread. After a one second delay each emitted ProNewsBean is appended to
 * list. onCompleted then inspects the first stored bean's data to choose success or failure.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IProNewsModule;
import com.selritor.pksitinerary.module.bean.ProNewsBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ProNewsPresenter extends BasePresenter {
    private Context context;
    private IProNewsModule iProNewsModule;

    /**
     * Cleared each time a request is subscribed and passed by reference to getProNewsDataSuccess.
     */
    private List<ProNewsBean> list;

    public ProNewsPresenter(Context context, IProNewsModule iProNewsModule) {
        this.context = context;
        this.iProNewsModule = iProNewsModule;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
    }

    /**
     * Only manCode and proNo are sent; unlike the other presenters in this package, no token or
     * device identifier goes with the request.
     */
    public void getProNewsData(int manCode, int proNo) {
        logMessage("getProNewsData manCode:" + manCode + " ProNo:" + proNo);
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class).getProNewsData(manCode, proNo)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (list.size() > 0)
                            list.clear();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProNewsBean>() {
                    @Override
                    public void onCompleted() {
                        // Only the first bean's data is checked: if it has no entries, code 5 with
                        // a fixed message is reported even when later beans carry data.
                        if (list.get(0).getData().size() <= 0) {
                            iProNewsModule.getProNewsDataFail(5, "無任何相關的新聞");
                        } else {
                            iProNewsModule.getProNewsDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getProNewsData Error:" + e.getMessage());
                        // Network or parsing failures report code 4 with the exception message and
                        // skip onCompleted.
                        iProNewsModule.getProNewsDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(ProNewsBean bean) {
                        logMessage("ProNewsBean:" + bean.toString());
                        list.add(bean);

                    }
                });
    }
}
