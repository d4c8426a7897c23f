/*
 * Loads plan data from the MYPKS service for an IPlanPresenter callback through two RxJava
 * requests that deliver on the Android main thread. getPlanArrayData collects beans in onNext and
 * decides success or failure in onCompleted from the list size. getPlanData reports straight from
 * onNext using the status flag of a single PlanBean.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IPlanPresenter;
import com.selritor.pksitinerary.module.bean.PlanArrayBean;
import com.selritor.pksitinerary.module.bean.PlanBean;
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

public class PlanPresenter extends BasePresenter {
    /**
     * Created only when the constructor receives needBund true. getPlanArrayData relies on it;
     * getPlanData never touches it.
     */
    private List<PlanArrayBean> list;
    private Context context;
    private IPlanPresenter iPlanPresenter;

    /**
     * Set in getPlanArrayData's onNext and read in its onCompleted: 5 for an empty response,
     * otherwise the first bean's nonzero code.
     */
    private int errorType = 0;
    private String errorStr = "";

    /**
     * needBund decides whether list is created. A presenter built with false can use getPlanData,
     * but getPlanArrayData would dereference a null list in its clear step.
     */
    public PlanPresenter(Context context, IPlanPresenter iPlanPresenter, boolean needBund) {
        this.context = context;
        this.iPlanPresenter = iPlanPresenter;
        if (needBund) {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
        }
    }

    /**
     * cusCode is sent to the service and logged under the label type. The result arrives through
     * getPlanArrayDataSuccess or getPlanDataFail.
     */
    public void getPlanArrayData(int cno, int manCode, String rCode, String token, String imei, final int cusCode) {
        logMessage(String.format(Locale.getDefault(), "getPlanArrayData cno:%d manCode:%d rCode:%s imei:%s type:%d", cno, manCode, rCode, imei, cusCode));
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getPlanArrayData(cno, manCode, rCode, 0, token, imei, cusCode)
                .delay(1000, TimeUnit.MILLISECONDS)
                .doOnSubscribe(new Action0() {
                    // Placed before subscribeOn, so this clear runs on the io scheduler thread
                    // when the chain is subscribed, before the request is sent.
                    @Override
                    public void call() {
                        if (list.size() > 0) list.clear();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PlanArrayBean>>() {
                    @Override
                    public void onCompleted() {
                        if (list.size() <= 0) {
                            iPlanPresenter.getPlanDataFail(errorType, errorStr);
                        } else {
                            iPlanPresenter.getPlanArrayDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getPlanArrayData Error:" + e.getMessage());
                        iPlanPresenter.getPlanDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<PlanArrayBean> planArrayBeen) {
                        // An empty response reports code 5 with an empty message, unlike the other
                        // empty cases in this package, which load a string resource.
                        if (planArrayBeen.size() <= 0) {
                            errorType = 5;
                            errorStr = "";
                        } else {
                            // The local errorType shadows the field. Only the first bean's code
                            // decides, and a nonzero value rejects the whole batch.
                            int errorType = planArrayBeen.get(0).getErrorType();
                            if (errorType == 0) {
                                PlanPresenter.this.list.addAll(planArrayBeen);
                            } else {
                                PlanPresenter.this.errorType = errorType;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }

    /**
     * Expects a single PlanBean. Both success and failure are reported from onNext, so onCompleted
     * has nothing left to do.
     */
    public void getPlanData(int cno, int manCode, String rCode, String token, String imei, int cusCode) {
        logMessage(String.format(Locale.getDefault(), "getPlanData cno:%d manCode:%d rCode:%s imei:%s type:%d", cno, manCode, rCode, imei, cusCode));
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getPlanData(cno, manCode, rCode, 0, token, imei, cusCode)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getPlanData Error:" + e.getMessage());
                        iPlanPresenter.getPlanDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(PlanBean planBean) {
                        // A false status reports the fixed code 1 with the token error string; the
                        // errorType field is not used on this path.
                        if (planBean.isStatus()) {
                            iPlanPresenter.getPlanDataSuccess(planBean);
                        } else {
                            errorStr = context.getResources().getString(R.string.login_error_token);
                            iPlanPresenter.getPlanDataFail(1, errorStr);
                        }

                    }
                });
    }

}
