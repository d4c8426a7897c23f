/*
 * Loads salary detail rows for a year range and page from the MYPKS service and passes them to an
 * ISalaryDetailModule. The list is cleared when the request subscribes, filled by onNext and
 * judged by onCompleted. Any rows mean success with the list, and none means failure with
 * errorType and errorStr. Transport errors go straight to the failure callback with type 4.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;
import android.util.Log;

import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.ISalaryDetailModule;
import com.selritor.pksitinerary.module.bean.SalaryDetailBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SalaryDetailPresenter extends BasePresenter {

    private Context context;
    private ISalaryDetailModule iSalaryDetailModule;
    private List<SalaryDetailBean> list;
    /**
     * Never assigned after construction in this class, so an empty response is reported as type 0
     * with an empty message.
     */
    private int errorType = 0;
    private String errorStr = "";

    public SalaryDetailPresenter(Context context, ISalaryDetailModule iSalaryDetailModule) {
        this.context = context;
        this.iSalaryDetailModule = iSalaryDetailModule;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * yearStart, yearEnd, currentPage and pageCount are passed through unchanged, and the rows
     * arrive one second after the response.
     */
    public void getSalaryDetailData(int cno, int manCode, String rCode, int type, String token, String imei, int yearStart, int yearEnd, int currentPage, int pageCount) {
        RetrofitHelper.getInstance(UrlHelp.MYPKS).
                create(RetrofitApiService.class).
                getSalaryDetailData(cno, manCode, rCode, 0, token, imei, yearStart, yearEnd, currentPage, pageCount).
                delay(1000, TimeUnit.MILLISECONDS).
                subscribeOn(Schedulers.io()).
                doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Clearing at subscribe time means each call's callback receives only this
                        // request's rows.
                        if (list.size() >0 ) {
                            list.clear();
                        }
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<List<SalaryDetailBean>>() {
                    @Override
                    public void onCompleted() {
                        // onNext appends rows without checking them, so any non-empty response
                        // counts as success.
                        if (list.size() <= 0) {
                            iSalaryDetailModule.getSalaryDetailDataFail(errorType, errorStr);
                        } else {
                            iSalaryDetailModule.getSalaryDetailDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getSalaryDetail Error:" + e.getMessage());
                        // Type 4 marks a failed request, and onCompleted does not run after this.
                        iSalaryDetailModule.getSalaryDetailDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<SalaryDetailBean> salaryDetailBeans) {
                        list.addAll(salaryDetailBeans);
                        Log.i("list", "" +list);
                    }
                });
    }
}
