/*
 * Requests one page of push history from the MYPKS service and passes each received list to an
 * IPushHistoryModule on the main thread.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;
import android.util.Log;

import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IPushHistoryModule;
import com.selritor.pksitinerary.module.bean.PushHistoryBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushHistoryPresenter extends BasePresenter {
    private final Context context;
    private final IPushHistoryModule iPushHistoryModule;

    public PushHistoryPresenter(Context context, IPushHistoryModule iPushHistoryModule) {
        this.context = context;
        this.iPushHistoryModule = iPushHistoryModule;
    }

    /**
     * No delay is added and nothing is stored. Every emitted list, empty or not, goes straight to
     * getItemDataSuccess, and completion needs no action.
     */
    public void getPushHistory(int cno, int manCode, String rCode, int page, String token, String imei) {
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getPushHistory(cno, manCode, rCode, page, token, imei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //为后面的线程请求数据回到UI线程
                .subscribe(new Subscriber<List<PushHistoryBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the module is never told of them. A null
                        // message is logged as the text "null".
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(List<PushHistoryBean> list) {
                        iPushHistoryModule.getItemDataSuccess(list);
                    }
                });

    }
}
