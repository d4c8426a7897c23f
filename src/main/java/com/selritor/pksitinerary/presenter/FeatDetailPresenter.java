/*
 * Loads one page of feat detail records from the MYPKS service and hands them to an
 * IFeatDetailModule callback. getFeatDetailData builds a single RxJava chain: the request runs on
 * the io scheduler, results arrive on the Android main thread, each emitted list is appended to
 * the list field, and completion picks the success or failure callback. The list is emptied at
 * subscription, so each call reports only its own results.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IFeatDetailModule;
import com.selritor.pksitinerary.module.bean.FeatDetailBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * FeatDetailPresenter
 * <p>
 * methods:
 * - create Presenter ( context , iFeatDetail )
 * - getFeatDetailData(cNo, fNo, rCode, flag, token, mcode, tp, grp, pageNo, pageSize, sortType)
 */
public class FeatDetailPresenter extends BasePresenter {
    private Context context;
    private IFeatDetailModule iFeatDetailModule;

    /**
     * Accumulates beans across onNext calls; the module receives this same object on success, so a
     * later request clears what it holds.
     */
    private List<FeatDetailBean> list;

    private int errorType = 0;
    private String errorStr = "";

    public FeatDetailPresenter(Context context,IFeatDetailModule iFeatDetailModule){
        this.context = context;
        this.iFeatDetailModule = iFeatDetailModule;

        if (list == null){
            list = new ArrayList<>();
        }
    }

    public void getFeatDetailData(int cNo, int fNo, String rCode, int flag, String token, String mcode, int tp, int grp, int pageNo, int pageSize, int sortType){
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class).getFeatDetailData(cNo, fNo, rCode, 0, token, mcode, tp, grp, pageNo, pageSize, sortType)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (list.size() > 0){
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FeatDetailBean>>() {
                    @Override
                    public void onCompleted() {
                        // An empty result is reported as a failure with errorType and errorStr,
                        // which this class never changes from 0 and an empty string; e.g. a
                        // response of [] adds nothing in onNext and ends here with (0, "").
                        if (list.size() <= 0){
                            iFeatDetailModule.getFeatDetailDataFail(errorType,errorStr);
                        } else {
                            iFeatDetailModule.getFeatDetailDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors skip onCompleted and are reported as type 4
                        // with the exception message.
                        iFeatDetailModule.getFeatDetailDataFail(4,e.getMessage());
                    }

                    @Override
                    public void onNext(List<FeatDetailBean> featDetailBeen) {
                        list.addAll(featDetailBeen);
                    }
                });
    }
}
