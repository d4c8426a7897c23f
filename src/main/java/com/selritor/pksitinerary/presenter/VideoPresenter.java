/*
 * Fetches video listings and records a view count through the Retrofit service, reporting to
 * IVideoModule or IUniteIEDModel on the main thread. getVideoData clears the list field at
 * subscription, fills it in onNext, and in onCompleted reports either success or the stored
 * errorType and errorStr. addVideoCnt decides its result in onNext from the first status entry.
 * addVideoCnt reads only iUniteIEDModel, while getVideoData needs the context, list and
 * IVideoModule that the first and third constructors set.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.IVideoModule;
import com.selritor.pksitinerary.module.bean.StatusBean;
import com.selritor.pksitinerary.module.bean.VideoBean;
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

public class VideoPresenter extends BasePresenter {
    private Context context;
    private IVideoModule iVideoModule;
    private List<VideoBean> list;
    private int errorType = 0;
    private String errorStr = "";
    /**
     * Receives addVideoCnt results; set only by the second and third constructors.
     */
    private IUniteIEDModel iUniteIEDModel;

    public VideoPresenter(Context context, IVideoModule iVideoModule) {
        this.context = context;
        this.iVideoModule = iVideoModule;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * Sets no context, list or IVideoModule, which suits addVideoCnt since it reads none of them.
     */
    public VideoPresenter(IUniteIEDModel iUniteIEDModel) {
        this.iUniteIEDModel = iUniteIEDModel;
    }

    public VideoPresenter(Context context, IVideoModule iVideoModule,
                          IUniteIEDModel iUniteIEDModel) {
        this.context = context;
        this.iVideoModule = iVideoModule;
        this.iUniteIEDModel = iUniteIEDModel;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    public void addVideoCnt(int cno, int dt, String lg, String sk, String im, int vdCode) {
        // The fixed 0, 0 and 3 are sent as given along with the caller's values, and the result is
        // delayed one second and observed on the main thread.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .addVideoCnt(cno, dt, lg, 0, sk, im, 0, vdCode, 3)
                .delay(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<StatusBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("addVideoCnt Error:" + e.getMessage());
                        iUniteIEDModel.onUniteFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> response) {
                        // Only the first status entry is read; a false status is reported with
                        // code 4 and no message, the same code used for a network error.
                        if (response.get(0).isStatus()) {
                            iUniteIEDModel.onUniteSuccess();
                        } else {
                            iUniteIEDModel.onUniteFail(4, "");
                        }
                    }
                });
    }


    public void getVideoData(int cno, int dt, String lg, String sk, String im, int vType, int vdCode, int idx) {
        // The sk argument is logged as "***" rather than its value.
        logMessage(String.format(Locale.getDefault(),
                "getVideoData cno:%d manCode:%d rCode:%s token:%s imei:%s vType:%d vdCode:%d type:%d",
                cno, dt, lg, "***", im, vType, vdCode, idx));
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getVideoData(cno, dt, lg, 0, sk, im, vType, vdCode, idx)
                .delay(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Clears videos from an earlier request so the list holds only this
                        // response.
                        if (list.size() > 0) list.clear();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<VideoBean>>() {
                    @Override
                    public void onCompleted() {
                        // Example: a response whose first row has error type 0 is stored whole and
                        // sent to getVideoDataSuccess, while an empty response leaves the list
                        // empty and reports code 5 with the no-video message.
                        if (list.size() <= 0) {
                            iVideoModule.getVideoDataFail(errorType, errorStr);
                        } else {
                            iVideoModule.getVideoDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getVideoData Error:" + e.getMessage());
                        // Network or parse failures use code 4 with the exception message, and
                        // onCompleted does not follow.
                        iVideoModule.getVideoDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<VideoBean> response) {
                        if (response.size() <= 0) {
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.video_no);
                            return;
                        }
                        // Only the first row is checked; a nonzero error type becomes the failure
                        // code, paired with the token error message, and the rows are not kept.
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
}
