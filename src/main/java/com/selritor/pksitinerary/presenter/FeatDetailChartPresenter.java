/*
 * Fetches detail chart rows from the MYPKS service and hands them to an IFeatDetailChartModule
 * view. The list is cleared at subscription, the response is delayed one second, and onNext
 * appends every batch. onCompleted reports success with the list, or failure when it stayed empty.
 * No step assigns errorType or errorStr, so an empty result reports their initial values.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IFeatDetailChartModule;
import com.selritor.pksitinerary.module.bean.FeatDetailChartBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class FeatDetailChartPresenter extends BasePresenter {
    private Context context;
    private IFeatDetailChartModule iFeatDetailChartModule;
    /**
     * Shared across calls; getFeatChartSuccess receives this instance, which the next request
     * clears.
     */
    private List<FeatDetailChartBean> list;
    private int errorType = 0;
    private String errorStr = "";

    public FeatDetailChartPresenter(Context context, IFeatDetailChartModule iFeatDetailChartModule){
        this.context = context;
        this.iFeatDetailChartModule = iFeatDetailChartModule;

        if (list== null){
            list = new ArrayList<>();
        }
    }

    /**
     * Title: getFeatDetailChart</br>
     * Description: 取得圖表資料</br>
     **/
    public void getFeatDetailChart(int cno, int manCode, String rCode, int option, String token, String imei, int type, int sign,
                                   int plan, int exedate, int checkin) {

        // Passes 0 in the fourth slot and forwards type, sign, plan, exedate and checkin; results
        // return on the main thread after a one-second delay.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getFeatDetailChart(cno, manCode, rCode, 0 , token, imei, type, sign, plan, exedate, checkin)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Removes the previous rows so onCompleted sees only this response.
                        if (list.size() > 0) {
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FeatDetailChartBean>>() {

                    @Override
                    public void onCompleted() {
                        if (list.size()<=0){
                            iFeatDetailChartModule.getFeatChartFail(errorType, errorStr);
                        }else {
                            iFeatDetailChartModule.getFeatChartSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors report code 4 with the exception message.
                        iFeatDetailChartModule.getFeatChartFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<FeatDetailChartBean> list) {

                        // Batches are appended without any errorType check; the outer name reaches
                        // the field that the parameter shadows.
                        FeatDetailChartPresenter.this.list.addAll(list);

                    }
                });
    }

}
