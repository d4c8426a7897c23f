/*
 * Fetches a page of analysis records from the MYPKS service and hands the collected list to an
 * IBanalysisModule. getBanalysisData builds a Retrofit request that runs on an io thread and
 * clears the shared list when the request subscribes. Each emitted batch is appended in onNext,
 * and on the main thread onCompleted chooses between the success and failure callbacks. The module
 * receives the list field itself, whose contents are cleared again when the next request
 * subscribes.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;
import android.util.Log;

import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IBanalysisModule;
import com.selritor.pksitinerary.module.bean.BanalysisBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class BanalysisPresenter extends BasePresenter{

    private Context context;
    private IBanalysisModule iBanalysisModule;
    /**
     * Accumulates the batches of the request in flight; it is emptied at subscribe time, not at
     * the start of the call.
     */
    private List<BanalysisBean> list;
    /**
     * On an empty result these two fields go to getBanalysisFail; nothing in this class changes
     * them from their initial values.
     */
    private int errorType = ERROR_NOT;
    private String errorStr = "";

    public BanalysisPresenter(Context context,IBanalysisModule iBanalysisModule) {
        this.context = context;
        this.iBanalysisModule = iBanalysisModule;
        if(list == null){
            list = new ArrayList<>();
        }
    }

    public void getBanalysisData(int cno, int manCode, String rCode, int subjectCode, String token, String imei, int pageIndex, int pageSize, String searchKey){
        RetrofitApiService apiService = RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class);
        Observable<List<BanalysisBean>> listObservable = apiService.getBanalysisData(cno, manCode, rCode, 0, token, imei, pageIndex, pageSize, searchKey)
                .delay(1 * 1000, TimeUnit.MICROSECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {

                    @Override
                    public void call() {
                        // Because this hook sits after subscribeOn, the clear runs on the thread
                        // calling subscribe, before work moves to the io scheduler, so beans from
                        // an earlier call do not mix into this one.
                        if(list.size() > 0) {
                            list.clear();
                        }
                    }
                });

        Subscriber<List<BanalysisBean>> subscriber = new Subscriber<List<BanalysisBean>>() {

            @Override
            public void onCompleted() {
                // A completed request that produced no beans, for example a server reply of an
                // empty array, is reported as a failure rather than as an empty success.
                if(list.size() <= 0){
                    iBanalysisModule.getBanalysisFail(errorType, errorStr);
                } else {
                    iBanalysisModule.getBanalysisSuccess(list);
                    for (ITypeVH typeVH : list) {
                        Log.d("api=", typeVH.toString());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Rx does not call onCompleted after onError, so this is the module's only notice
                // of a failed request.
                logMessage("getBanalysisData Error:" + e.getMessage());
                iBanalysisModule.getBanalysisFail(ERROR_OTHER, e.getMessage());
            }

            @Override
            public void onNext(List<BanalysisBean> beans) {
                list.addAll(beans);
            }
        };

        // With observeOn applied, onNext, onCompleted and onError all run on the Android main
        // thread.
        listObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
