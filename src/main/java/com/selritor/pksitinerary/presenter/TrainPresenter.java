/*
 * Fetches train listings and submits sign-up or attendance requests through the Retrofit service,
 * passing outcomes to two callback interfaces on the main thread. getTrainData gathers a response
 * into the shared list field and reports success or failure only when the stream completes. When
 * the result is empty, it explains why with errorType and errorStr, which onNext records.
 * signupOrAttendTrain decides its outcome in onNext from the first status entry. Each constructor
 * stores only some of the collaborators, so which methods an instance can serve depends on the
 * constructor used.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.ITrainModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.StatusBean;
import com.selritor.pksitinerary.module.bean.TrainBean;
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

public class TrainPresenter extends BasePresenter {
    private Context context;
    private ITrainModule iTrainModule;
    private IUniteIEDModel iUniteIEDModel;
    /**
     * Holds the rows for one getTrainData request: it is emptied when the request is subscribed,
     * filled in onNext, then handed to getTrainDataSuccess.
     */
    private List<TrainBean> list;
    /**
     * This code and errorStr are reported when a request completes with no trains; onNext sets
     * them and onCompleted reads them.
     */
    private int errorType = 0;
    private String errorStr = "";

    public TrainPresenter(Context context, ITrainModule iTrainModule) {
        this.context = context;
        this.iTrainModule = iTrainModule;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * Leaves list null and iTrainModule unset; signupOrAttendTrain uses only context and
     * iUniteIEDModel, while getTrainData needs list and iTrainModule.
     */
    public TrainPresenter(Context context, IUniteIEDModel iUniteIEDModel) {
        this.context = context;
        this.iUniteIEDModel = iUniteIEDModel;
    }

    public TrainPresenter(Context context, ITrainModule iTrainModule,
                          IUniteIEDModel iUniteIEDModel) {
        this.context = context;
        this.iTrainModule = iTrainModule;
        this.iUniteIEDModel = iUniteIEDModel;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    public void getTrainData(int cno, int dt, String lg, String sk, String im, int tp, int rg, int cp, String hos) {
        // The sk argument is written as "***" so its value stays out of the log.
        logMessage(String.format(Locale.getDefault(), "getTrainData cno:%d manCode:%d rCode:%s token:%s imei:%s tp:%s type:%s sdCode:%s keyword:%s", cno, dt, lg, "***", im, tp, rg, cp, hos));
        // Results are held back one second on top of network time; the request runs on an IO
        // thread and the callbacks are observed on the main thread.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getTrainData(cno, dt, lg, 0, sk, im, tp, rg, cp, hos)
                .delay(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Clears rows left by an earlier request so the list holds only this
                        // response.
                        if (list.size() > 0) list.clear();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TrainBean>>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted, not onNext, reports the outcome, so the view gets one
                        // success or failure per stream; for example an empty response leaves the
                        // list empty and reports code 5 with the no-train message.
                        if (list.size() <= 0) {
                            iTrainModule.getTrainDataFail(errorType, errorStr);
                        } else {
                            iTrainModule.getTrainDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getTrainData Error:" + e.getMessage());
                        // Network or parse failures use code 4 with the exception message;
                        // onCompleted does not run after an error.
                        iTrainModule.getTrainDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<TrainBean> response) {
                        // An empty response means no trains; tp 2 selects the message for a type
                        // filter instead of the general one.
                        if (response.size() <= 0) {
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.no_any_train);
                            if (tp == 2) {
                                errorStr = context.getResources().getString(R.string.no_any_train_for_type);
                            }
                            return;
                        }
                        // Only the first row's error type is checked: 0 accepts the whole batch,
                        // while any other value, say 2, is stored as the failure code with the
                        // token error message and the rows are dropped.
                        int etype = response.get(0).getErrorType();
                        if (etype == 0) {
                            list.addAll(response);
                        } else {
                            errorType = etype;
                            errorStr = context.getResources().getString(R.string.login_error_token);
                        }
                    }
                });
    }

    public void signupOrAttendTrain(int cno, int dt, String lg, String sk, String im, int rg, int cp) {
        logMessage(String.format(Locale.getDefault(), "signupOrAttendTrain cno:%d manCode:%d rCode:%s token:%s imei:%s tp:%s sdCode:%s ", cno, dt, lg, "***", im, rg, cp));
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .signupTrain(cno, dt, lg, 0, sk, im, rg, cp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<StatusBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("signupOrAttendTrain Error:" + e.getMessage());
                        iUniteIEDModel.onUniteFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> response) {
                        // Only the first status entry decides the result, since onCompleted does
                        // nothing.
                        if (response.get(0).isStatus()) {
                            iUniteIEDModel.onUniteSuccess();
                        } else {
                            int error = response.get(0).getErrorType();
                            // Error type 0 means a plain refusal worded by rg: 3 gives the sign-up
                            // failure text and any other value the attendance failure text; a
                            // nonzero type is passed through with the token error message.
                            if (error == 0) {
                                if (rg == 3) {
                                    iUniteIEDModel.onUniteFail(error, context.getResources().getString(R.string.train_signup_fail));
                                } else {
                                    iUniteIEDModel.onUniteFail(error, context.getResources().getString(R.string.train_attened_fail));
                                }
                            } else {
                                iUniteIEDModel.onUniteFail(error, context.getResources().getString(R.string.login_error_token));
                            }
                        }
                    }
                });
    }

}
