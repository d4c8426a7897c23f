/*
 * Requests the trips behind one label for one period code and collects the reply rows into a list
 * kept on the presenter. The list is cleared when each request subscribes. At completion the
 * module gets the rows, or a failure when none came. The request runs on the io scheduler, the
 * reply is delayed one second, and the callbacks run on the main thread.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IBanalysisDetailModule;
import com.selritor.pksitinerary.module.bean.BanalysisDetailBean;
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
 * 業務分析明細：取得某一標籤在某一期間(WK/M/Q/S/Y)內的行程，結果交給 IBanalysisDetailModule。
 */
public class BanalysisDetailPresenter extends BasePresenter {

    private Context context;
    private IBanalysisDetailModule iBanalysisDetailModule;
    /**
     * One list shared by all calls; success hands over this very instance, and the next request
     * empties it.
     */
    private List<BanalysisDetailBean> list;
    /**
     * Nothing in this class changes these, so an empty result is reported as ERROR_NOT with an
     * empty message.
     */
    private int errorType = ERROR_NOT;
    private String errorStr = "";

    public BanalysisDetailPresenter(Context context, IBanalysisDetailModule iBanalysisDetailModule) {
        this.context = context;
        this.iBanalysisDetailModule = iBanalysisDetailModule;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * 取得業務分析明細
     *
     * @param type   類型(2:明細)
     * @param msType 標籤編號
     * @param st     期間代碼 WK/M/Q/S/Y
     */
    public void getBanalysisDetailData(int cno, int manCode, String rCode, int pCode, String token, String imei,
                                       int type, int msType, String st) {
        // The token appears only as asterisks in the log line.
        logMessage(String.format(Locale.getDefault(), "getBanalysisDetailData cno:%d manCode:%d rCode:%s token:%s imei:%s type:%d msType:%d st:%s",
                cno, manCode, rCode, "***", imei, type, msType, st));
        // The reply is held one second before onNext sees it.
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getBanalysisDetailData(cno, manCode, rCode, pCode, token, imei, type, msType, st)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Clearing at subscribe time keeps rows from a previous period or label
                        // out of the new result.
                        if (list.size() > 0) {
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BanalysisDetailBean>>() {
                    @Override
                    public void onCompleted() {
                        // An empty reply is the only failure besides a network or parsing error,
                        // and the module tells them apart by error type.
                        if (list.size() <= 0) {
                            iBanalysisDetailModule.getBADetailFail(errorType, errorStr);
                        } else {
                            // The module gets the shared list itself, so it should copy it if it
                            // must survive the next request.
                            iBanalysisDetailModule.getBADetailSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getBanalysisDetailData Error:" + e.getMessage());
                        // Transport or parsing errors are reported as ERROR_OTHER with the
                        // exception's message, and onCompleted does not follow them.
                        iBanalysisDetailModule.getBADetailFail(ERROR_OTHER, e.getMessage());
                    }

                    // BanalysisDetailBean carries no ErrorType, so rows are kept as they come,
                    // as BanalysisPresenter does.
                    @Override
                    public void onNext(List<BanalysisDetailBean> beans) {
                        // Rows are added in the order the server sent them.
                        list.addAll(beans);
                    }
                });
    }
}
