/*
 * Fetches salary data of a given kind (tp) for a date from the MYPKS service and reports it to an
 * ISalaryModule. getSalaryData clears the shared list on subscribe. onNext either appends the rows
 * or, for an empty or flagged response, stores an error type and a message chosen by tp, rCode or
 * a token error. onCompleted then reports success if rows were kept, and otherwise failure with
 * the stored values.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;
import android.util.Log;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.ISalaryModule;
import com.selritor.pksitinerary.module.bean.SalaryBean;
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

public class SalaryPresenter extends BasePresenter {
    private Context context;
    private ISalaryModule iSalaryModule;
    private List<SalaryBean> list;
    /**
     * Written by onNext and read by onCompleted; nothing in this class resets them between calls.
     */
    private int errorType = 0;
    private String errorStr = "";

    public SalaryPresenter(Context context, ISalaryModule iSalaryModule) {
        this.context = context;
        this.iSalaryModule = iSalaryModule;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * tp selects which empty-data message is used, and date is sent in the position the log line
     * labels as year.
     */
    public void getSalaryData(int cno, int manCode, String rCode, String token, String imei, String date, int tp) {
        // the token is masked so it never reaches the log
        logMessage(String.format(Locale.getDefault(), "getSalaryData cno:%d manCode:%d rCode:%s token:%s imei:%s year:%s tp:%d",
                cno, manCode, rCode, "***", imei, date, tp));
        RetrofitHelper.getInstance(UrlHelp.MYPKS).
                create(RetrofitApiService.class).
                getSalaryData(cno, manCode, rCode, 0, token, imei, date, tp).
                delay(1000, TimeUnit.MILLISECONDS).
                subscribeOn(Schedulers.io()).
                doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (list.size() > 0) {
                            list.clear();
                        }
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<List<SalaryBean>>() {
                    @Override
                    public void onCompleted() {
                        // An empty list covers both an empty response and one whose first row
                        // carries a non-zero error type.
                        if (list.size() <= 0) {
                            iSalaryModule.getSalaryDataFail(errorType, errorStr);
                        } else {
                            iSalaryModule.getSalaryDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getSalaryData Error:" + e.getMessage());
                        // Errors bypass onCompleted, so this is the only report on that path, with
                        // type 4.
                        iSalaryModule.getSalaryDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<SalaryBean> salaryBeans) {
                        logMessage("SalaryBean:" + salaryBeans);
                        Log.i("tp",""+tp);
                        // For an empty response the message depends on tp: 1, 2 and 3 pick string
                        // resources, 4 applies only when rCode is "KFG" and 5 only when rCode is
                        // "WS", and any other combination leaves errorStr as it was. For example,
                        // tp 2 with no rows ends in getSalaryDataFail(5, salary_no_keepdata text).
                        if (salaryBeans.size() <= 0) {
                            switch (tp) {
                                case 1:
                                    errorStr = context.getResources().getString(R.string.salary_no_salatydata);
                                    break;
                                case 2:
                                    errorStr = context.getResources().getString(R.string.salary_no_keepdata);
                                    break;
                                case 3:
                                    errorStr = context.getResources().getString(R.string.salary_no_enddata);
                                    break;
                                case 4:
                                    if(rCode.equals("KFG")){
                                        errorStr = "無任何管顧傭金資料";
                                    }
                                    break;
                                case 5:
                                    if(rCode.equals("WS")){
                                        errorStr = "無任何全國分紅資料";
                                    }
                                    break;
                            }
                            // Set for every empty response, whatever tp is.
                            errorType = 5;


                        } else {
                            // Only the first row's error type is checked, and a non-zero value
                            // discards the whole batch. This local hides the field, so the field
                            // is written below through SalaryPresenter.this.
                            int errorType = salaryBeans.get(0).getErrorType();
                            if (errorType == 0) {
                                list.addAll(salaryBeans);
                            } else {
                                SalaryPresenter.this.errorType = errorType;
                                // Any non-zero type is reported with the token-error message, and
                                // the type itself is passed on unchanged.
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }

                        }
                    }
                });
    }
}
