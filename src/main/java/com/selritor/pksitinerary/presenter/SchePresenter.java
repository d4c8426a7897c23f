/*
 * Reads schedule entries from the MYPKS service and submits schedule changes, reporting reads to
 * an IScheModel and writes to an IUniteIEDModel. getScheData (by date range and msType) and
 * getScheDataByName (by customer name) share the list and error fields. Each clears the list on
 * subscribe, onNext appends rows or records an error, and onCompleted reports success or failure
 * from what was stored. scheIED sends one change described by operType and reports only through
 * onNext and onError. Results reach the main thread after a one-second delay.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IScheModel;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.ScheBean;
import com.selritor.pksitinerary.module.bean.StatusBean;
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

public class SchePresenter extends BasePresenter {
    private Context context;
    private IScheModel iScheModel;
    /**
     * Used only by scheIED; the read methods report through iScheModel.
     */
    private IUniteIEDModel iUniteIEDModel;
    /**
     * Shared by both read methods, so their results occupy the same list.
     */
    private List<ScheBean> list;
    /**
     * Set by onNext in the read methods and read by their onCompleted.
     */
    private int errorType = 0;
    private String errorStr = "";

    public SchePresenter(Context context, IScheModel iScheModel) {
        this.context = context;
        this.iScheModel = iScheModel;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * Sets only iUniteIEDModel; context, iScheModel and list stay null.
     */
    public SchePresenter(IUniteIEDModel iUniteIEDModel) {
        this.iUniteIEDModel = iUniteIEDModel;
    }

    /**
     * Wires both callback targets, for one presenter that serves both the reads and scheIED.
     */
    public SchePresenter(Context context, IScheModel iScheModel, IUniteIEDModel iUniteIEDModel) {
        this.context = context;
        this.iScheModel = iScheModel;
        this.iUniteIEDModel = iUniteIEDModel;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    public void getScheData(int cno, int manCode, String rCode, String token, String imei, String sD, String eD, String msType) {
        // the token is masked so it never reaches the log
        logMessage(String.format(Locale.getDefault(), "getScheData cno:%d manCode:%d rCode:%s token:%s imei:%s sD:%s eD:%s msType:%s",
                cno, manCode, rCode, "***", imei, sD, eD, msType));
        RetrofitHelper.getInstance(UrlHelp.MYPKS).
                create(RetrofitApiService.class).
                getScheData(cno, manCode, rCode, 0, token, imei, sD, eD, msType, 1).
                delay(1000, TimeUnit.MILLISECONDS).
                subscribeOn(Schedulers.io()).
                doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Clearing on subscribe drops rows from a previous read, whichever read
                        // method produced them.
                        if (list.size() > 0) {
                            list.clear();
                        }
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<List<ScheBean>>() {
                    @Override
                    public void onCompleted() {
                        // An empty list means either no rows or a flagged first row, and the
                        // values onNext stored decide the message.
                        if (list.size() <= 0) {
                            iScheModel.getScheDataFail(errorType, errorStr);
                        } else {
                            iScheModel.getScheDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getScheData Error:" + e.getMessage());
                        iScheModel.getScheDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<ScheBean> scheBeans) {
                        // An empty response becomes type 5 with the sche_no_anysche message; for
                        // example a date range with no entries ends in getScheDataFail(5, that
                        // text).
                        if (scheBeans.size() <= 0) {
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.sche_no_anysche);
                        } else {
                            // Only the first row's error type is checked. The local hides the
                            // field, so the field is set through SchePresenter.this, and a
                            // non-zero type drops the whole batch and is reported with the
                            // token-error message.
                            int errorType = scheBeans.get(0).getErrorType();
                            if (errorType == 0) {
                                list.addAll(scheBeans);
                            } else {
                                SchePresenter.this.errorType = errorType;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }

    public void getScheDataByName(int cno, int manCode, String rCode, String token, String imei, String
                                  cusName) {
        // the token is masked so it never reaches the log
        logMessage(String.format(Locale.getDefault(), "getScheDataByName cno:%d manCode:%d rCode:%s token:%s imei:%s cusName:%s",
                cno, manCode, rCode, "***", imei, cusName));
        RetrofitHelper.getInstance(UrlHelp.MYPKS).
                create(RetrofitApiService.class).
                getScheDataByName(cno, manCode, rCode, 0, token, imei, cusName, 1).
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
                subscribe(new Subscriber<List<ScheBean>>() {
                    @Override
                    public void onCompleted() {
                        // Makes the same decision as getScheData: rows mean success, and otherwise
                        // the stored type and message are reported.
                        if (list.size() <= 0) {
                            iScheModel.getScheDataFail(errorType, errorStr);
                        } else {
                            iScheModel.getScheDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getScheDataByName Error:" + e.getMessage());
                        iScheModel.getScheDataFail(errorType, e.getMessage());
                    }

                    @Override
                    public void onNext(List<ScheBean> scheBeans) {
                        // Handles empty and flagged responses exactly as getScheData does, with
                        // the same type 5 and messages.
                        if (scheBeans.size() <= 0) {
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.sche_no_anysche);
                        } else {
                            int errorType = scheBeans.get(0).getErrorType();
                            if (errorType == 0) {
                                list.addAll(scheBeans);
                            } else {
                                SchePresenter.this.errorType = errorType;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }

    public void scheIED(int cno, int manCode, String rCode, String token, String imei, int msCode, int msType, String cusName, int cusCode, String
                            sub, String addr, String sD, String eD, String pD, String remark, int operType) {
        // the token is masked so it never reaches the log
        logMessage(String.format(Locale.getDefault(), "scheIED cno:%d manCode:%d rCode:%s token:%s imei:%s msCode:%d msType:%d cusName:%s cusCode:%d sub:%s addr:%s sD:%s eD:%s pD:%s remark:%s",
                cno, manCode, rCode, "***", imei, msCode, msType, cusName, cusCode, sub, addr, sD, eD, pD, remark));
        // No doOnSubscribe or shared list is used here, because the response is a status list
        // rather than schedule rows.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class).
                scheIED(cno, manCode, rCode, 0, token, imei, msCode, msType, cusName, cusCode, sub, addr, sD, eD, pD, remark, operType).
                delay(1000, TimeUnit.MILLISECONDS).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<List<StatusBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iUniteIEDModel.onUniteFail(errorType, e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> statusBeans) {
                        // An empty status list returns without any callback, so the caller gets no
                        // result in that case.
                        if (statusBeans.size() <= 0) {
                            return;
                        }
                        // Only the first status entry is consulted.
                        if (statusBeans.get(0).isStatus()) {
                            iUniteIEDModel.onUniteSuccess();
                        } else {
                            int errorType = statusBeans.get(0).getErrorType();
                            // Starts from the token-error message. When the error type is 0,
                            // operType replaces it: 2 picks sche_ins_fail, 3 picks sche_edit_fail,
                            // and any other value keeps the token-error text. For example, status
                            // false with type 0 and operType 3 gives onUniteFail(0, sche_edit_fail
                            // text).
                            String errorStr = context.getResources().getString(R.string.login_error_token);
                            if (errorType == 0) {
                                if (operType == 2) {
                                    errorStr = context.getResources().getString(R.string.sche_ins_fail);
                                } else if (operType == 3) {
                                    errorStr = context.getResources().getString(R.string.sche_edit_fail);
                                }
                            }
                            iUniteIEDModel.onUniteFail(errorType, errorStr);
                        }
                    }
                });
    }
}
