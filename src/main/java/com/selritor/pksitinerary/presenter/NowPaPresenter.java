/*
 * Loads three lists from the server (NowPa items, Sup entries, and the Pro entries of one Sup) and
 * submits a NowPa record, passing each result to a view callback on the Android main thread. Each
 * list request builds a Retrofit service, holds the response back one second, runs the call on the
 * io scheduler, and gathers rows into a field list that is cleared when the request subscribes.
 * onNext only fills that list or records an error code and message in the shared errorType and
 * errorStr fields. onCompleted then chooses between the success callback and getDataFail. The
 * submit path reports through the IUniteIEDModel callback instead.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;
import android.util.Log;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.INowPaModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.NowPaBean;
import com.selritor.pksitinerary.module.bean.StatusBean;
import com.selritor.pksitinerary.module.bean.SupBean;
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

public class NowPaPresenter extends BasePresenter{

    /**
     * Receives list results and every list failure; both constructors set it.
     */
    private INowPaModule iNowPaModule;
    /**
     * Receives the outcome of nowpaIED; only the three-argument constructor sets it, so nowpaIED
     * needs that constructor.
     */
    private IUniteIEDModel iUniteIEDModel;
    private Context context;
    /**
     * Result buffers, one per request kind, emptied when a request subscribes and filled by
     * onNext. supList and supProList stay null under the two-argument constructor, so getSupData
     * and getSupProData need the three-argument one.
     */
    private List<NowPaBean> nowPaList;
    private List<SupBean> supList,supProList;

    /**
     * Error code and message shared by the three list requests: onNext writes them and onCompleted
     * reads them when its list is empty. The codes seen here are a non-zero server errorType, 5
     * for an empty response, and 4 (through onError) for a failed call.
     */
    private int errorType = 0;//抓取错误信息参数
    private String errorStr = "";

    public NowPaPresenter(Context context, INowPaModule iNowPaModule){
        this.context = context;
        this.iNowPaModule = iNowPaModule;
        if (nowPaList == null) nowPaList = new ArrayList<>();
    }

    public NowPaPresenter(Context context, INowPaModule iNowPaModule, IUniteIEDModel iUniteIEDModel){
        this.context = context;
        this.iNowPaModule = iNowPaModule;
        this.iUniteIEDModel = iUniteIEDModel;
        if (supList == null) supList = new ArrayList<>();
        if (supProList == null) supProList = new ArrayList<>();
        if (nowPaList == null) nowPaList = new ArrayList<>();
    }

    /**
     * 抓取NowPa列表
     */
    public void getNowPaData(int cno, int manCode, String rCode, String token,
                             String imei, int code){
        // The token is replaced by *** in the log line; the other arguments are logged as given.
        logMessage(String.format(Locale.getDefault(),"getNowPaData cno:%d manCode:%d rCode:%s token:%s imei:%s code:%d",
                cno,manCode,rCode,"***",imei,code));

        // delay holds the response back one second, subscribeOn runs the HTTP call on the io
        // scheduler, and observeOn delivers the callbacks on the main thread, where the view can
        // be touched.
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getNowPaData(cno, manCode, rCode, 0, token, imei, code, 1)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Clears rows from an earlier call at subscription, before the new
                        // response arrives, so a repeated call does not append to old data.
                        if (nowPaList.size() > 0){
                            nowPaList.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<NowPaBean>>() {
                    @Override
                    public void onCompleted() {
                        // On an empty list, reports the code and message that onNext recorded.
                        if (nowPaList.size() <= 0){
                            iNowPaModule.getDataFail(errorType,errorStr);
                        }else {
                            iNowPaModule.getNowPaDataSuccess(nowPaList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call (network, HTTP or parsing) is reported with code 4 and the
                        // exception message; RxJava does not call onCompleted after onError.
                        logMessage("getNowPaData Error:" + e.getMessage());
                        iNowPaModule.getDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<NowPaBean> nowPaBeen) {
                        // The server flags errors in the first row. An errorType of 0 means the
                        // rows are data and are kept; any other value is copied to the field and
                        // paired with the token error message. Example: a single row with
                        // errorType 2 leaves nowPaList empty, so onCompleted calls getDataFail(2,
                        // token message).
                        if (nowPaBeen.size() > 0){
                            // This local shadows the errorType field, which is why the assignment
                            // below is qualified with NowPaPresenter.this.
                            int errorType = nowPaBeen.get(0).getErrorType();
                            if (errorType == 0){
                                nowPaList.addAll(nowPaBeen);
                            }else {
                                NowPaPresenter.this.errorType = errorType;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }else {
                            // The local is not in scope here, so this writes the field: an empty
                            // response becomes code 5 with the no-list message.
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.nowpa_no_list);
                        }
                    }
                });
    }

    /**
     * 抓取Sup列表
     */
    public void getSupData(int cno, int manCode, String rCode, String token, String imei){
        logMessage(String.format(Locale.getDefault(),"getSupData cno:%d manCode:%d rCode:%s token:%s imei:%s",
                cno,manCode,rCode,"***",imei));

        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getSupData(cno, manCode, rCode, 0, token, imei)
                .delay(1000,TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (supList.size() > 0){
                            supList.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SupBean>>() {
                    @Override
                    public void onCompleted() {
                        // An empty supList after completion means onNext stored an error, which is
                        // reported with the shared code and message.
                        if (supList.size() <= 0){
                            iNowPaModule.getDataFail(errorType,errorStr);
                        }else {
                            iNowPaModule.getSupDataSuccess(supList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getSupData Error:" + e.getMessage());
                        iNowPaModule.getDataFail(4,e.getMessage());
                    }

                    @Override
                    public void onNext(List<SupBean> supBeen) {
                        if (supBeen.size() > 0){
                            // As in getNowPaData, a non-zero errorType in the first row marks the
                            // whole response as an error instead of data.
                            int errorType = supBeen.get(0).getErrorType();
                            if (errorType == 0){
                                supList.addAll(supBeen);
                            }else {
                                NowPaPresenter.this.errorType = errorType;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }else {
                            // Writes the field: an empty Sup response reports code 5 with its own
                            // no-sup message.
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.nowpa_no_sup);
                        }
                    }
                });
    }

    /**
     * 抓取Sup对应的Pro列表
     */
    public void getSupProData(int cno, int manCode, String rCode, String token, String imei,
                              int supCode, int pno, int close, String proName, int dt){
        // Logs every request argument with the token masked.
        logMessage(String.format(Locale.getDefault(),
                "getSupProData cno:%d manCode:%d rCode:%s token:%s imei:%s supCode:%d pno:%d close:%d proName:%s dt:%d",
                cno,manCode,rCode,"***",imei,supCode,pno,close,proName,dt));

        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getSupProData(cno, manCode, rCode, 0, token, imei, supCode, pno, close, proName, dt)
                .delay(1000,TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Clears only supProList; the supList filled by getSupData stays as it
                        // was.
                        if (supProList.size() > 0){
                            supProList.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SupBean>>() {
                    @Override
                    public void onCompleted() {
                        // An empty supProList reports the shared code and message: either code 5
                        // with the no-pro message or a server errorType with the token message.
                        if (supProList.size() <= 0){
                            iNowPaModule.getDataFail(errorType,errorStr);
                        }else {
                            iNowPaModule.getSupProDataSuccess(supProList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getSupProData Error:" + e.getMessage());
                        iNowPaModule.getDataFail(4,e.getMessage());
                    }

                    @Override
                    public void onNext(List<SupBean> supBeen) {
                        if (supBeen.size() > 0){
                            int errorType = supBeen.get(0).getErrorType();
                            if (errorType == 0){
                                supProList.addAll(supBeen);
                            }else {
                                NowPaPresenter.this.errorType = errorType;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }else {
                            // Writes the field: an empty Pro response becomes code 5.
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.nowpa_no_suppro);
                        }
                    }
                });
    }

    /**
     * 提交NowPa数据
     */
    public void nowpaIED(int cno, int manCode, String rCode, String token, String imei, int supCode,
                         String insName, String insId, String aDate, String crc,
                         int proNo1, String yp1, int bene1, String unit1, String fyp1,
                         int proNo2, String yp2, int bene2, String unit2, String fyp2,
                         int proNo3, String yp3, int bene3, String unit3, String fyp3,
                         int proNo4, String yp4, int bene4, String unit4, String fyp4,
                         int proNo5, String yp5, int bene5, String unit5, String fyp5,
                         int proNo6, String yp6, int bene6, String unit6, String fyp6,
                         int proNo7, String yp7, int bene7, String unit7, String fyp7,
                         int proNo8, String yp8, int bene8, String unit8, String fyp8,
                         int proNo9, String yp9, int bene9, String unit9, String fyp9,
                         int proNo10, String yp10, int bene10, String unit10, String fyp10,
                         int proNo11, String yp11, int bene11, String unit11, String fyp11,
                         int proNo12, String yp12, int bene12, String unit12, String fyp12,
                         String file, String fName, String ext, int code, int st, int reserved){
        // Debug logging under the PKS tag, with the token masked.
        Log.d("PKS",String.format("cno:%d manCode:%d rCode:%s token:%s imei:%s",
                cno,manCode,rCode,"***",imei));
        Log.d("PKS",String.format("supCode:%d insName:%s insID:%s aDate:%s crc:%s",
                supCode,insName,insId,aDate,crc));
        Log.d("PKS",String.format("proNo1:%d yp1:%s bene1:%d unit1:%s fyp1:%s",
                proNo1,yp1,bene1,unit1,fyp1));
        Log.d("PKS",String.format("proNo2:%d yp2:%s bene2:%d unit2:%s fyp2:%s",
                proNo2,yp2,bene2,unit2,fyp2));
        Log.d("PKS",String.format("proNo3:%d yp3:%s bene3:%d unit3:%s fyp3:%s",
                proNo3,yp3,bene3,unit3,fyp3));
        Log.d("PKS",String.format("proNo4:%d yp4:%s bene4:%d unit4:%s fyp4:%s",
                proNo4,yp4,bene4,unit4,fyp4));
        Log.d("PKS",String.format("proNo5:%d yp5:%s bene5:%d unit5:%s fyp5:%s",
                proNo5,yp5,bene5,unit5,fyp5));
        Log.d("PKS",String.format("proNo6:%d yp6:%s bene6:%d unit6:%s fyp6:%s",
                proNo6,yp6,bene6,unit6,fyp6));
        Log.d("PKS",String.format("proNo7:%d yp7:%s bene7:%d unit7:%s fyp7:%s",
                proNo7,yp7,bene7,unit7,fyp7));
        Log.d("PKS",String.format("proNo8:%d yp8:%s bene8:%d unit8:%s fyp8:%s",
                proNo8,yp8,bene8,unit8,fyp8));
        Log.d("PKS",String.format("proNo9:%d yp9:%s bene9:%d unit9:%s fyp9:%s",
                proNo9,yp9,bene9,unit9,fyp9));
        Log.d("PKS",String.format("proNo10:%d yp10:%s bene10:%d unit10:%s fyp10:%s",
                proNo10,yp10,bene10,unit10,fyp10));
        Log.d("PKS",String.format("file:%s fName:%s ext:%s code:%d st:%d",
                file,fName,ext,code,st));

        // Sends the header fields, twelve product slots of five values each, and the file fields
        // in one call. No list buffer is used, so this chain has no doOnSubscribe clearing step.
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .nowpaIED(cno, manCode, rCode, 0, token, imei, supCode, insName, insId, aDate, crc,
                        proNo1, yp1, bene1, unit1, fyp1,
                        proNo2, yp2, bene2, unit2, fyp2,
                        proNo3, yp3, bene3, unit3, fyp3,
                        proNo4, yp4, bene4, unit4, fyp4,
                        proNo5, yp5, bene5, unit5, fyp5,
                        proNo6, yp6, bene6, unit6, fyp6,
                        proNo7, yp7, bene7, unit7, fyp7,
                        proNo8, yp8, bene8, unit8, fyp8,
                        proNo9, yp9, bene9, unit9, fyp9,
                        proNo10, yp10, bene10, unit10, fyp10,
                        proNo11, yp11, bene11, unit11, fyp11,
                        proNo12, yp12, bene12, unit12, fyp12,
                        file, fName, ext, code, st, reserved)
                .delay(1000,TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<StatusBean>>() {
                    // Nothing to do on completion; onNext has already reported the result.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call goes to the submit callback with code 4 and the exception
                        // message.
                        logMessage("nowpaIED Error:" + e.getMessage());
                        iUniteIEDModel.onUniteFail(4,e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> statusBeen) {
                        // Only the first StatusBean is read, so the response must hold at least
                        // one. A true status means success. Otherwise an errorType of 0 reports
                        // the insert-failed message, and any other value is reported with the
                        // token error message.
                        if (statusBeen.get(0).isStatus()){
                            iUniteIEDModel.onUniteSuccess();
                        }else {
                            int errorType = statusBeen.get(0).getErrorType();
                            if (errorType == 0){
                                iUniteIEDModel.onUniteFail(errorType,
                                        context.getResources().getString(R.string.unite_insert_fail));
                            }else {
                                iUniteIEDModel.onUniteFail(errorType,
                                        context.getResources().getString(R.string.login_error_token));
                            }
                        }
                    }
                });
    }
}
