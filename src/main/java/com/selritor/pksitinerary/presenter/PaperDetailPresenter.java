/*
 * Loads three kinds of detail for one paper record from the MYPKS service and hands the results to
 * an IPaperDetailModule callback. Each request method builds the same RxJava chain: a Retrofit
 * call held back one second, run on the io scheduler, with results delivered on the Android main
 * thread. onNext only stores accepted beans in a presenter-held list or records an error code and
 * message. onCompleted then picks the success callback or getPaperContOrFileFail by whether that
 * list ended up non-empty. getPaperBeneData and getPaperContData fill the same list, getPaperFile
 * fills listFile, and all three write the same error fields.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;
import android.util.Log;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IPaperDetailModule;
import com.selritor.pksitinerary.module.bean.PaperContBean;
import com.selritor.pksitinerary.module.bean.PaperFileBean;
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

public class PaperDetailPresenter extends BasePresenter {
    private Context context;
    private IPaperDetailModule iPaperDetailModule;
    /**
     * Filled by both getPaperBeneData and getPaperContData and passed by reference to
     * getPaperContSuccess, so the next request of either kind clears the very instance the
     * callback received.
     */
    private List<PaperContBean> list;
    /**
     * Used only by getPaperFile and handed to getPaperFileSuccess by reference, in the same way
     * list is.
     */
    private List<PaperFileBean> listFile;
    /**
     * Code reported through getPaperContOrFileFail when a stream completes with nothing stored: 5
     * for an empty response, otherwise the nonzero errorType of the first returned bean. Stream
     * errors bypass this field and report 4 directly.
     */
    private int errorType = 0;
    /**
     * Message paired with errorType; both are written from onNext and read in onCompleted, so they
     * carry the outcome between the two callbacks.
     */
    private String errorStr = "";

    public PaperDetailPresenter(Context context, IPaperDetailModule iPaperDetailModule) {
        this.context = context;
        this.iPaperDetailModule = iPaperDetailModule;
        // Both fields are always null here, so every new presenter starts with two empty lists.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (this.listFile == null) {
            this.listFile = new ArrayList<>();
        }
    }

    /**
     * Asks the service for the bene list of the given record, passing a literal 0 between rCode
     * and token. The result never returns from this method; it arrives later through
     * getPaperContSuccess or getPaperContOrFileFail.
     */
    public void getPaperBeneData(int cno, int manCode, String rCode, String token, String imei, int insCode) {
        logMessage(String.format(Locale.getDefault(), "getPaperBeneData cno:%d manCode:%d rCode:%s imei:%s insCode:%d",
                cno, manCode, rCode, imei, insCode));
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class).getPaperBene(cno, manCode, rCode, 0, token, imei, insCode)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Because this sits after subscribeOn, the clear runs on the subscribing
                        // thread before the request is sent, so beans from an earlier call are not
                        // mixed into this one.
                        if (list.size() > 0) {
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PaperContBean>>() {
                    @Override
                    public void onCompleted() {
                        // Success is judged only by the list size, so an error recorded in onNext
                        // surfaces here. For example, a response whose first bean has errorType 3
                        // leaves the list empty and reports 3 with the token error string.
                        if (list.size() <= 0) {
                            iPaperDetailModule.getPaperContOrFileFail(errorType, errorStr);
                        } else {
                            iPaperDetailModule.getPaperContSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getPaperBeneData Error:" + e.getMessage());
                        // Network or parsing failures skip onCompleted and report the fixed code 4
                        // with the exception message, which can be null.
                        iPaperDetailModule.getPaperContOrFileFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<PaperContBean> list) {
                        // The parameter shadows the list field, hence the qualified
                        // PaperDetailPresenter.this.list below.
                        if (list.size() <= 0) {
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.paper_no_paperbene);
                        } else {
                            // Only the first element's errorType is checked. When it is 0 the
                            // whole batch is stored; any other value rejects the batch without
                            // storing any of it.
                            int error = list.get(0).getErrorType();
                            if (error == 0) {
                                PaperDetailPresenter.this.list.addAll(list);
                            } else {
                                errorType = error;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as getPaperBeneData against the content endpoint, sharing the same list and error
     * fields. Only the message for an empty response differs.
     */
    public void getPaperContData(int cno, int manCode, String rCode, String token, String imei, int insCode) {
        logMessage(String.format(Locale.getDefault(), "getPaperContData cno:%d manCode:%d rCode:%s imei:%s insCode:%d",
                cno, manCode, rCode, imei, insCode));
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class).getPaperContent(cno, manCode, rCode, 0, token, imei, insCode)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This also empties any beans a bene request stored, since both methods
                        // use this list.
                        if (list.size() > 0) list.clear();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PaperContBean>>() {

                    @Override
                    public void onCompleted() {
                        if (list.size() <= 0) {
                            iPaperDetailModule.getPaperContOrFileFail(errorType, errorStr);
                        } else {
                            iPaperDetailModule.getPaperContSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getPaperContData Error:" + e.getMessage());
                        iPaperDetailModule.getPaperContOrFileFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<PaperContBean> list) {
                        if (list.size() <= 0) {
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.paper_no_papercont);
                        } else {
                            int error = list.get(0).getErrorType();
                            if (error == 0) {
                                PaperDetailPresenter.this.list.addAll(list);
                            } else {
                                errorType = error;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the file list for the record. It clears and fills listFile and reports through
     * getPaperFileSuccess, but failures still go to getPaperContOrFileFail using the shared error
     * fields.
     */
    public void getPaperFile(int cno, int manCode, String rCode, String token, String imei, int insCode) {
        logMessage(String.format(Locale.getDefault(), "getPaperFile cno:%d manCode:%d rCode:%s imei:%s insCode:%d",
                cno, manCode, rCode, imei, insCode));
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class).getPaperFile(cno, manCode, rCode, 0, token, imei, insCode)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (listFile.size() > 0) listFile.clear();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PaperFileBean>>() {
                    @Override
                    public void onCompleted() {
                        if (listFile.size() <= 0) {
                            iPaperDetailModule.getPaperContOrFileFail(errorType, errorStr);
                        } else {
                            iPaperDetailModule.getPaperFileSuccess(listFile);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getPaperFile Error:" + e.getMessage());
                        iPaperDetailModule.getPaperContOrFileFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<PaperFileBean> list) {
                        if (list.size() <= 0) {
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.paper_no_paperfile);
                        } else {
                            int error = list.get(0).getErrorType();
                            if (error == 0) {
                                listFile.addAll(list);
                                // Logs every stored file entry at debug level once the batch is
                                // accepted.
                                for (PaperFileBean file : listFile
                                        ) {
                                    Log.d("ssssss", "" + file);
                                }
                            } else {
                                errorType = error;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }
}
