/*
 * Loads pages of news from the MYPKS_PNS service and hands each response to INewsModule twice. It
 * passes the raw NewsBean first, then a list that accumulates the data of every page loaded so far
 * on this instance.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;
import android.util.Log;

import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.INewsModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.NewsBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsPresenter extends BasePresenter {
    private Context context;
    private INewsModule iNewsModule;
    private List<NewsBean.DataBean> list;
    private IUniteIEDModel iUniteIEDModel;
    private int errorType = 0;
    private String errorStr = "";

    public NewsPresenter(Context context, INewsModule iNewsModule) {
        this.context = context;
        this.iNewsModule = iNewsModule;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * The list is only ever appended to. Loading page 1 then page 2 therefore passes a list
     * holding both pages' items, and loading a page again appends its items a second time.
     */
    public void getNewsData(final int page, int limit) {
        RetrofitApiService apiService = RetrofitHelper.getInstance(UrlHelp.MYPKS_PNS).create(RetrofitApiService.class);

        apiService.getNewsData(page, limit)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; INewsModule gets no callback on failure.
                        Log.d("NewsError=", String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onNext(NewsBean newsBean) {
                        iNewsModule.getNewsDataSuccess(newsBean);
                        // getNewsDataBeanSuccess receives the same list object on every call, now
                        // including this page's data.
                        list.addAll(newsBean.getData());
                        iNewsModule.getNewsDataBeanSuccess(list);
                    }
                });
    }
}
