/*
 * Fetches a filtered list of paper records from the MYPKS service for an IPaperModule callback,
 * optionally preceded by an app update call. getPaperData cancels any request still running,
 * unpacks eleven search values from an array and subscribes one of two RxJava chains that deliver
 * on the Android main thread. In both chains onNext either appends accepted records to the shared
 * list or records an error code and message. onCompleted then reports success or failure according
 * to whether the list is non-empty. paperSubscription keeps only the latest request alive.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;
import android.util.Log;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IPaperModule;
import com.selritor.pksitinerary.module.bean.PaperBean;
import com.selritor.pksitinerary.module.bean.StatusBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PaperPresenter extends BasePresenter {
    /**
     * Reused by every request: it is cleared when a chain is subscribed and passed by reference to
     * getPaperSuccess.
     */
    private List<PaperBean> list;
    private Context context;
    private IPaperModule iPaperModule;

    /**
     * 5 after an empty response, otherwise the nonzero code carried by the first returned bean.
     * Stream errors report 4 without touching it.
     */
    private int errorType = 0;
    private String errorStr = "";
    /**
     * Handle to the request in flight, kept so that a new getPaperData call can cancel the
     * previous one before its results reach the callback.
     */
    private Subscription paperSubscription;

    public PaperPresenter(Context context, IPaperModule iPaperModule) {
        this.context = context;
        this.iPaperModule = iPaperModule;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
    }

    /**
     * searchVals must hold at least eleven entries in the fixed order read below, or indexing
     * throws. needUpdate picks the chain: true sends appUpdate first and then the paper query,
     * false sends the paper query alone with a one second delay.
     */
    public void getPaperData(int cno, int manCode, String rCode, String token, String imei, boolean needUpdate, String[] searchVals) {
        // Unsubscribing the old chain stops its callbacks, so only the most recent search reports
        // to iPaperModule.
        if (paperSubscription != null && !paperSubscription.isUnsubscribed()) {
            paperSubscription.unsubscribe();
        }
        final RetrofitApiService retrofitService = RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class);
        // Positions 0 to 10 are passed to the service query in this same order: dType, jobType,
        // cusCode, ds, de, payType, insNo, payer, insured, supplier, insCode.
        String dType = searchVals[0];
        String jobType = searchVals[1];
        String cusCode = searchVals[2];
        String ds = searchVals[3];
        String de = searchVals[4];
        String payType = searchVals[5];
        String insNo = searchVals[6];
        String payer = searchVals[7];
        String insured = searchVals[8];
        String supplier = searchVals[9];
        String insCode = searchVals[10];
        Log.d("PKS", String.format("cno:%d manCode:%d rCode:%s imei:%s ", cno, manCode, rCode, imei));
        Log.d("PKS", String.format("dType:%s jobType:%s cusCode:%s ds:%s de:%s", dType, jobType, cusCode, ds, de));
        Log.d("PKS", String.format("payType:%s insNo:%s payer:%s insured:%s supplier:%s insCode:%s", payType, insNo, payer, insured, supplier, insCode));
        if (needUpdate) {
            // Final copies let the anonymous Func1 below capture the search values.
            final String finalDType = dType;
            final String finalJobType = jobType;
            final String finalCusCode = cusCode;
            final String finalDs = ds;
            final String finalDe = de;
            final String finalPayType = payType;
            final String finalInsNo = insNo;
            final String finalPayer = payer;
            final String finalInsured = insured;
            final String finalSupplier = supplier;
            final String finalInsCode = insCode;
            // appUpdate runs first. flatMap ignores its StatusBean list and switches to the paper
            // query, so an appUpdate error ends in onError with code 4 before any paper query is
            // sent. This branch has no one second delay.
            paperSubscription = retrofitService.appUpdate(cno, manCode, rCode, 0, token, imei)
                    .flatMap(new Func1<List<StatusBean>, Observable<List<PaperBean>>>() {
                        @Override
                        public Observable<List<PaperBean>> call(List<StatusBean> listPaperBean) {
                            return retrofitService.getPaperData(cno, manCode, rCode, 0, token, imei, finalDType, finalJobType, finalCusCode, finalDs, finalDe, finalPayType, finalInsNo, finalPayer, finalInsured, finalSupplier, finalInsCode);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // After subscribeOn, so the clear runs on the subscribing thread
                            // before either request is sent.
                            if (list.size() > 0)
                                list.clear();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<PaperBean>>() {
                        @Override
                        public void onCompleted() {
                            // For example, an empty response sets errorType 5 with the
                            // paper_no_paperdata string, leaves the list empty and reports
                            // getPaperFail(5, that string).
                            if (list.size() <= 0) {
                                iPaperModule.getPaperFail(errorType, errorStr);
                            } else {
                                iPaperModule.getPaperSuccess(list);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            logMessage("getPaperData Error:" + e.getMessage());
                            iPaperModule.getPaperFail(4, e.getMessage());
                        }

                        @Override
                        public void onNext(List<PaperBean> paperArrayBeen) {
                            if (paperArrayBeen.size() <= 0) {
                                errorType = 5;
                                errorStr = context.getResources().getString(R.string.paper_no_paperdata);
                            } else {
                                // The local errorType shadows the field, hence
                                // PaperPresenter.this.errorType below. Only the first element's
                                // code decides; a nonzero value rejects the whole batch.
                                int errorType = paperArrayBeen.get(0).getErrorType();
                                if (errorType == 0) {
                                    list.addAll(paperArrayBeen);
                                } else {
                                    PaperPresenter.this.errorType = errorType;
                                    errorStr = context.getResources().getString(R.string.login_error_token);
                                }
                            }
                        }
                    });

        } else {
            // Same handling as the update branch, but the query goes out directly and its result
            // and completion are held back one second.
            paperSubscription = retrofitService.getPaperData(cno, manCode, rCode, 0, token, imei, dType, jobType, cusCode, ds, de, payType, insNo, payer, insured, supplier, insCode)
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (list.size() > 0)
                                list.clear();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<PaperBean>>() {
                        @Override
                        public void onCompleted() {
                            if (list.size() <= 0) {
                                iPaperModule.getPaperFail(errorType, errorStr);
                            } else {
                                iPaperModule.getPaperSuccess(list);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            logMessage("getPaperData Error:" + e.getMessage());
                            iPaperModule.getPaperFail(4, e.getMessage());
                        }

                        @Override
                        public void onNext(List<PaperBean> paperArrayBeen) {
                            if (paperArrayBeen.size() <= 0) {
                                errorType = 5;
                                errorStr = context.getResources().getString(R.string.paper_no_paperdata);
                            } else {
                                // As in the update branch, the first bean's code decides the whole
                                // batch and the local name shadows the field.
                                int errorType = paperArrayBeen.get(0).getErrorType();
                                if (errorType == 0) {
                                    list.addAll(paperArrayBeen);
                                } else {
                                    PaperPresenter.this.errorType = errorType;
                                    errorStr = context.getResources().getString(R.string.login_error_token);
                                }
                            }
                        }
                    });
        }

    }
}
