/*
 * Fetches feat data for a year and week from the MYPKS service and passes it to an IFeatModule
 * callback. getFeatData logs the request, runs it on the io scheduler with a one-second delay, and
 * collects results on the main thread. onNext uses the first bean's errorType to accept or reject
 * each batch and records a failure code and message, which onCompleted reports if nothing was
 * accepted.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IFeatModule;
import com.selritor.pksitinerary.module.bean.FeatBean;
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
 * FeatPresenter
 * <p>
 * method:
 * - create Presenter ( context , iFeat)
 * - getFeatData(cNo, fNo, rCode, token, mcode, year, week, tp, grp)
 */
public class FeatPresenter extends BasePresenter {
    private Context context;
    private IFeatModule iFeatModule;

    private List<FeatBean> list;

    /**
     * Failure details read by onCompleted; onNext sets them to 5 for an empty batch or to the
     * server's error code for a rejected one.
     */
    private int errorType = 0;
    private String errorStr = "";

    public FeatPresenter(Context context,IFeatModule iFeatModule){
        this.context = context;
        this.iFeatModule = iFeatModule;

        if (list == null){
            list = new ArrayList<>();
        }
    }

    public void getFeatData(int cNo, int fNo, String rCode, String token,String mcode, String year, int week, int tp, int grp){
        // The token is replaced by "***" so it is not written to the log.
        logMessage(String.format(Locale.getDefault(),"getFeatData cno:%d manCode:%d rCode:%s token:%s imei:%s year:%s tp:%s ft:%d grp:%d",cNo, fNo, rCode, "***", mcode, year, week, tp, grp));

        // delay makes each result list and the completion reach the subscriber one second later.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class).getFeatData(cNo, fNo, rCode, 0, token, mcode, year, week, tp, grp)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the chain is subscribed, before any result arrives, so beans
                        // from the previous request are dropped.
                        if (list.size() > 0){
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FeatBean>>() {
                    @Override
                    public void onCompleted() {
                        if (list.size() <= 0){
                            iFeatModule.getFeatDataFail(errorType,errorStr);
                        } else {
                            iFeatModule.getFeatDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getFeatData Error:" + e.getMessage());
                        iFeatModule.getFeatDataFail(4,e.getMessage());
                    }

                    @Override
                    public void onNext(List<FeatBean> featBeen) {
                        if (featBeen.size() <= 0){
                            errorType = 5;
                            errorStr = "";
                        } else {
                            // Only the first bean's errorType is checked; a nonzero value rejects
                            // the whole batch, e.g. a first bean with errorType 3 leaves list
                            // untouched and sets errorType 3 with the token-error string.
                            int error = featBeen.get(0).getErrorType();
                            if (error == 0){
                                list.addAll(featBeen);
                            } else {
                                errorType = error;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }
}
