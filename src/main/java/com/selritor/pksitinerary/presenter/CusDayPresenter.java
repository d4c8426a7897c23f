/*
 * Loads and edits custom day entries through the MYPKS service. getCusDay pages entries into a
 * shared list and reports them to an ICusDayModule, deciding success or failure only when the
 * stream completes. getCusDayAdd, getCusDayDelete and getCusDayUpdate send write requests and
 * report only request errors, to an IUniteIEDModel; their responses are at most logged. Every call
 * is subscribed on the IO scheduler, delayed by one second, and observed on the Android main
 * thread. Each constructor sets a different group of fields, so which methods can run depends on
 * the constructor used.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;
import android.util.Log;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.ICusDayModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.CusDayBean;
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

public class CusDayPresenter extends BasePresenter {
    /**
     * Failure code handed to getCusDataFail from onCompleted: 5 after an empty batch, otherwise
     * whatever value it last held, starting at 0.
     */
    private int errorType = 0;
    private String errorStr = "";
    private Context context;
    private ICusDayModule iCusDayModule;
    private IUniteIEDModel iUniteIEDModel;
    /**
     * Created only by the two-argument constructor; getCusDay clears it on subscribe and fills it
     * from onNext.
     */
    private List<CusDayBean> list;

    /**
     * Prepares the context, callback and list that getCusDay reads; iUniteIEDModel, which the
     * write methods use on error, is left unset.
     */
    public CusDayPresenter(Context context, ICusDayModule iCusDayModule) {
        this.context = context;
        this.iCusDayModule = iCusDayModule;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * Sets only iUniteIEDModel, the one field the add, delete and update methods read; context,
     * list and iCusDayModule stay null, so getCusDay needs the other constructor.
     */
    public CusDayPresenter(IUniteIEDModel iUniteIEDModel) {
        this.iUniteIEDModel = iUniteIEDModel;
    }

    /**
     * Fetches one page of entries of the given cus_type; the result reaches iCusDayModule only
     * from onCompleted, after every batch has been merged into list.
     */
    public void getCusDay(int Ds_CNO,
                          int Man_Code,
                          String rCode,
                          String pCode,
                          String token,
                          String ds_E1M_IMEI,
                          int time_Number,
                          int cus_type,
                          int page) {

        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getCusDay(Ds_CNO,
                        Man_Code,
                        rCode,
                        "0",
                        token,
                        ds_E1M_IMEI,
                        time_Number,
                        cus_type,
                        page)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Empties the shared list when the request is subscribed, so a new page
                        // replaces the previous one instead of being appended.
                        if (list.size() > 0) {
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CusDayBean>>() {
                    @Override
                    public void onCompleted() {
                        // Example: an empty batch sets errorType 5 and the paper_no_papercont
                        // text, the list stays empty, and this calls getCusDataFail(5, that text);
                        // any non-empty batch leads to getCusDataSuccess instead.
                        if (list.size() <= 0) {
                            iCusDayModule.getCusDataFail(errorType, errorStr);
                        } else {
                            iCusDayModule.getCusDataSuccess(list);
                            for (ITypeVH temp : list) {
                                Log.d("api=", temp.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getEsignData Error:" + e.getMessage());
                        // After onError Rx skips onCompleted, so only this code-4 report reaches
                        // the callback.
                        iCusDayModule.getCusDataFail(4, e.getMessage());

                    }

                    @Override
                    public void onNext(List<CusDayBean> cusDayBeen) {
                        if (cusDayBeen.size() <= 0) {
                            errorType = 5;
                            // The message comes from string resources through context, which only
                            // the two-argument constructor sets.
                            errorStr = context.getResources().getString(R.string.paper_no_papercont);
                        } else {
                            list.addAll(cusDayBeen);
                        }
                    }
                });
    }

    /**
     * Sends a new entry built from the time number and content fields; the request carries 2 in
     * the sort position and 1 in the cycle position.
     */
    public void getCusDayAdd(int Ds_CNO,
                             int Man_Code,
                             String rCode,
                             String pCode,
                             String token,
                             String ds_E1M_IMEI,
                             int time_Number,
                             int cus_sort,
                             String cus_title,
                             String cus_note,
                             String cus_date,
                             int cus_cycle,
                             String cus_img,
                             String cus_att,
                             String cus_voc,
                             int cus_alarm,
                             String cus_place,
                             int cus_mark,
                             String cus_etag,
                             int cus_color,
                             String cus_stag) {

        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getCusDayAdd(Ds_CNO,
                        Man_Code,
                        rCode,
                        "0",
                        token,
                        ds_E1M_IMEI,
                        time_Number,
                        2,
                        cus_title,
                        cus_note,
                        cus_date,
                        1,
                        cus_img,
                        cus_att,
                        cus_voc,
                        cus_alarm,
                        cus_place,
                        cus_mark,
                        cus_etag,
                        cus_color,
                        cus_stag)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<StatusBean>>() {
                    // Completion and the StatusBean reply trigger no callback, so the caller hears
                    // only about failures of an add.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("signupOrAttendTrain Error:" + e.getMessage());
                        // Failures go to iUniteIEDModel with code 4, which is set by the
                        // single-argument constructor.
                        iUniteIEDModel.onUniteFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> apiResultbean) {
                    }
                });
    }

    /**
     * Deletes the entry identified by cus_id, sent together with cus_lid and cus_sort; the status
     * reply is only logged.
     */
    public void getCusDayDelete(int Ds_CNO,
                                int Man_Code,
                                String rCode,
                                String pCode,
                                String token,
                                String ds_E1M_IMEI,
                                int cus_id,
                                int time_Number,
                                int cus_lid,
                                int cus_sort) {

        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getCusDayDelete(Ds_CNO,
                        Man_Code,
                        rCode,
                        "0",
                        token,
                        ds_E1M_IMEI,
                        cus_id,
                        time_Number,
                        cus_lid,
                        cus_sort)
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
                        iUniteIEDModel.onUniteFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> apiResultbean) {
                        // The list is concatenated into the log text, so what appears depends on
                        // the list's and StatusBean's toString.
                        logMessage("紀念日刪除:" + apiResultbean);
                    }
                });
    }


    /**
     * Sends every field of an existing entry plus its cus_id; the caller's cus_sort and cus_cycle
     * are forwarded as given.
     */
    public void getCusDayUpdate(int Ds_CNO,
                                int Man_Code,
                                String rCode,
                                String pCode,
                                String token,
                                String ds_E1M_IMEI,
                                int time_Number,
                                int cus_sort,
                                String cus_title,
                                String cus_note,
                                String cus_date,
                                int cus_cycle,
                                String cus_img,
                                String cus_att,
                                String cus_voc,
                                int cus_alarm,
                                String cus_place,
                                int cus_mark,
                                String cus_etag,
                                int cus_color,
                                String cus_stag,
                                int cus_id) {

        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getCusDayUpdate(Ds_CNO,
                        Man_Code,
                        rCode,
                        "0",
                        token,
                        ds_E1M_IMEI,
                        time_Number,
                        cus_sort,
                        cus_title,
                        cus_note,
                        cus_date,
                        cus_cycle,
                        cus_img,
                        cus_att,
                        cus_voc,
                        cus_alarm,
                        cus_place,
                        cus_mark,
                        cus_etag,
                        cus_color,
                        cus_stag,
                        cus_id
                )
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

                        // Same code-4 error path as add and delete; updates have no success
                        // callback.
                        iUniteIEDModel.onUniteFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> apiResultbean) {
                        logMessage("紀念日修改:" + apiResultbean);
                    }
                });
    }
}
