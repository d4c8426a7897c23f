/*
 * Fetches the electronic-policy list from the MYPKS service and passes it to the IEDModule view.
 * getEDData clears the shared list at subscription, delays the reply one second, and in onNext
 * appends accepted rows or records an error. onCompleted then reports success when rows arrived,
 * or otherwise the recorded code and message. Network errors bypass that path and report code 4
 * directly.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IEDModule;
import com.selritor.pksitinerary.module.bean.EDBean;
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

public class EDPresenter extends BasePresenter {
    private Context context;
    private IEDModule iedModule;
    /**
     * Holds rows for the latest getEDData call; it is passed to getEDDataSuccess as is and cleared
     * by the next call.
     */
    private List<EDBean> list;
    /**
     * Written by onNext, read by onCompleted when the list stayed empty; the values carry over
     * between calls.
     */
    private int errorType = 0;
    private String errorStr = "";

    public EDPresenter(Context context, IEDModule iedModule){
        this.context = context;
        this.iedModule = iedModule;

        if (list == null)
            list = new ArrayList<>();
    }

    /**
     * Title: getEDData</br>
     * Description: 取得電子保單</br>
     **/
    public void getEDData(int cno, int manCode, String rCode, String token, String imei, String edType, String keyword, final int type){
        logMessage(String.format(Locale.getDefault(), "getEDData cno:%d manCode:%d rCode:%s token:%s " +
                "imei:%s edType:%s keyword:%s tp:%d", cno, manCode, rCode, "***", imei, edType, keyword, type));

        // Sends edType, keyword and type with a fixed 0 in the fourth slot; the response is
        // delayed one second, fetched on io and delivered on the main thread.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getEDData(cno, manCode, rCode, 0, token, imei, edType, keyword, type)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Drops the previous call's rows so an empty list in onCompleted reflects
                        // this response alone.
                        if (list.size()>0)
                            list.clear();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<EDBean>>() {
                    @Override
                    public void onCompleted() {
                        if (list.size()<=0) {
                            iedModule.getEDDataFail(errorType, errorStr);
                        } else {
                            iedModule.getEDDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getEDData Error:" + e.getMessage());
                        iedModule.getEDDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<EDBean> list) {
                        // An empty reply records code 5 and the no-policy message whatever the
                        // type.
                        if (list.size()<=0){
                            errorType = 5;
                            if (type == 1) {
                                errorStr = context.getResources().getString(R.string.ed_no_edpaper);
                            } else {
                                errorStr = context.getResources().getString(R.string.ed_no_edpaper);
                            }
                        } else {
                            // The first row's errorType decides for the batch: 0 appends all rows
                            // through the outer name, since the parameter shadows the field; any
                            // other value is kept with the token-error message.
                            int eType = list.get(0).getErrorType();
                            if (eType == 0){
                                EDPresenter.this.list.addAll(list);
                            } else {
                                errorType = eType;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }

}
