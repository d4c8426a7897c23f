/*
 * Talks to two snapshot endpoints, each reporting to a different receiver: getSnaUpdateData to the
 * IUniteIEDModel from the first constructor, getSnapshotData to the ISnapshotModule and result
 * list set up by the second. Both hold each reply back one second, run the request on the io
 * scheduler and observe on the main thread. getSnapshotData clears the shared list at
 * subscription, collects every emitted batch into it, and decides success or failure only in
 * onCompleted, from whether the list ended up non-empty.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;
import android.util.Log;

import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.ISnapshotModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.SnapshotBean;
import com.selritor.pksitinerary.module.bean.StatusBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SnapshotPresenter extends BasePresenter{

    /**
     * Results of the latest getSnapshotData call; created only by the second constructor and
     * handed to the callback itself, so the next call's clear also empties what the receiver
     * holds.
     */
    private List<SnapshotBean> list;
    private IUniteIEDModel iUniteIEDModel;
    private Context context;
    private ISnapshotModule iSnapshotModule;
    /**
     * Reported with an empty result; no method here reassigns these two, so such a failure always
     * carries their initial values.
     */
    private int errorType = 0;
    private String errorStr = "";

    public SnapshotPresenter(IUniteIEDModel iUniteIEDModel){
        this.iUniteIEDModel = iUniteIEDModel;
    }

    public SnapshotPresenter(Context context, ISnapshotModule iSnapshotModule) {
        this.context = context;
        this.iSnapshotModule = iSnapshotModule;
        if(list == null)list = new ArrayList<>();
    }

    //Implement background execution data, and finally give the results to the interface
    public void getSnaUpdateData(int Manager_ID, int Position_ID, String Rcode, int Pcode, String Token, String IMEI, int Block, String date,String sub, int DeviceType, String phonenm){
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getSnaUpdateData(Manager_ID,Position_ID,Rcode,0,Token,IMEI,Block,date,sub,DeviceType,phonenm)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<StatusBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("signupOrAttendTrain Error:" + e.getMessage());
                        // Request failures go to onUniteFail with code 4 and the throwable's
                        // message.
                        iUniteIEDModel.onUniteFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> data) {
                        // A reply is only logged; neither this nor onCompleted calls the receiver,
                        // so callers hear about this request only when it fails.
                        Log.d("StatusBean" , data.toString() );
                    }
                });
    }

    //Implement background execution data, and finally give the results to the interface
    public void getSnapshotData(int Manager_ID, int Position_ID, String Rcode, int Pcode, String Token, String IMEI, int Block){
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getSnapshotData(Manager_ID,Position_ID,Rcode,0,Token,IMEI,Block)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when subscribe is called, before the request, so rows from an
                        // earlier call never mix into this result.
                        if(list.size() > 0)list.clear();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SnapshotBean>>() {
            @Override
            public void onCompleted() {
                // An empty list after completion counts as failure even when the server replied
                // without an error.
                if(list.size() <= 0)iSnapshotModule.getSnapshotDataFail(errorType,errorStr);
                else {
                    iSnapshotModule.getSnapshotDataSuccess(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                logMessage("getSalaryDetail Error:" + e.getMessage());
                iSnapshotModule.getSnapshotDataFail(4, e.getMessage());
            }

            @Override
            public void onNext(List<SnapshotBean> data) {
                list.addAll(data);
            }
        });
    }
}
