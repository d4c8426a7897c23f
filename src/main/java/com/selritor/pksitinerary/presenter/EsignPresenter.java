/*
 * Loads received letters and their file entries from the MYPKS service for an IEsignModule view,
 * and records receipt on the server. The two loaders each clear their own list at subscription,
 * delay the response one second and append rows in onNext. Each then decides success in
 * onCompleted by whether its list filled. Both share errorType and errorStr and report failure
 * through getEsignDataFail. getEsignDataInsert returns nothing to the view and runs its callbacks
 * off the main thread.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IEsignModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.EsignBean;
import com.selritor.pksitinerary.module.bean.EsignFileBean;
import com.selritor.pksitinerary.module.bean.StatusBean;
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

public class EsignPresenter extends BasePresenter {
    private Context context;
    private IEsignModule iEsignModule;
    /**
     * Letters for getEsignData; cleared per call and handed over as the same instance.
     */
    private List<EsignBean> list;
    /**
     * File rows for getEsignDataFile, kept apart from list so one load does not clear the other's
     * rows.
     */
    private List<EsignFileBean> listfile;

    private IUniteIEDModel iUniteIEDModel;
    /**
     * Set only by getEsignData's onNext; getEsignDataFile also reads them when its list is empty,
     * so it reports whatever getEsignData last recorded.
     */
    private int errorType = 0;
    private String errorStr = "";

    public EsignPresenter(Context context, IEsignModule iEsignModule){
        this.context = context;
        this.iEsignModule = iEsignModule;

        if (list == null) {
            list = new ArrayList<>();
        }
        if (listfile == null){
            listfile = new ArrayList<>();
        }
    }

    /**
     * Title: getEsignData</br>
     * Description: 取得接信資料</br>
     **/
    public void getEsignData(int cno, int manCode, String rCode, String pCode, String token, String imei,
                             String since, String to, String loginNo, int manName, int readed, int send,
                             int bonus, int inbound){
        logMessage(String.format(Locale.getDefault(), "getEsignData cno:%d manCode:%d rCode:%s " +
                        "pCode:%s token:%s imei:%s jobType:%s d1:%s d2:%s insCode:%d type:%d " +
                        "sign:%d tp:%d dlvCode:%d", cno, manCode, rCode, pCode, "***", imei, since, to,
                loginNo, manName, readed, send, bonus, inbound));

        // Arguments pass through in order after a fixed string "0"; the response is delayed one
        // second, fetched on io and observed on the main thread.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getEsignData(cno, manCode, rCode, "0", token, imei, since, to, loginNo, manName,
                        readed, send, bonus, inbound)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Clears the previous letters before this request's rows arrive.
                        if (list.size()>0){
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<EsignBean>>() {
                    @Override
                    public void onCompleted() {
                        // An empty list means the server sent no letters; otherwise the filled
                        // list is handed over.
                        if (list.size()<=0){
                            iEsignModule.getEsignDataFail(errorType, errorStr);
                        }else {
                            iEsignModule.getEsignDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getEsignData Error:" + e.getMessage());
                        iEsignModule.getEsignDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<EsignBean> list) {
                        // Unlike the other loaders, non-empty batches are appended without
                        // checking an errorType on the first element.
                        if (list.size()<=0){
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.paper_no_papercont);
                        }else {
                            EsignPresenter.this.list.addAll(list);
                        }
                    }
                });
    }

    /**
     * Title: getEsignDataFile</br>
     * Description: 取得接信檔案資料</br>
     **/
    public void getEsignDataFile(int cno, int manCode, String rCode, String pCode, String token, String imei,
                                 String jobType, String d1, String d2, int insCode, int type, int sign,
                                 int tp, int dlvCode){
        logMessage(String.format(Locale.getDefault(), "getEsignDataFile cno:%d manCode:%d rCode:%s pCode:%s " +
                "token:%s imei:%s jobType:%s d1:%s d2:%s insCode:%d type:%d sign:%d tp:%d dlvCode:%d", cno, manCode,
                rCode, pCode, "***", imei, jobType, d1, d2, insCode, type, sign, tp, dlvCode));

        // Same chain as getEsignData, but it fills listfile and reports through
        // getEsignDataFileSuccess.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getEsignDataFile(cno, manCode, rCode, "0", token, imei, jobType, d1, d2, insCode,
                        type, sign, tp, dlvCode)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (listfile.size()>0)
                            listfile.clear();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<EsignFileBean>>() {
                    @Override
                    public void onCompleted() {
                        if (listfile.size()<=0){
                            iEsignModule.getEsignDataFail(errorType, errorStr);
                        }else {
                            iEsignModule.getEsignDataFileSuccess(listfile);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports code 4 with the exception message, without logging it first.
                        iEsignModule.getEsignDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<EsignFileBean> list) {
                        // Every batch is appended as is, so errorType and errorStr are never set
                        // on this path.
                        listfile.addAll(list);
                    }
                });
    }

    /**
     * Title: getEsignDataInsert</br>
     * Description: 收送紀錄</br>
     **/
    public void getEsignDataInsert(int cno, int manCode, String rCode, String pCode, String token, String imei,
                                   int insCode, int type){
        // Has no observeOn, so onNext and onError run on a background scheduler; nothing is
        // reported to the view and errors are only logged.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getEsignDataInsert(cno, manCode, rCode, "0", token, imei, insCode, type)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<StatusBean>>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   logMessage("userPhotoUpdate Error:" + e.getMessage());
                               }

                               @Override
                               public void onNext(List<StatusBean> list) {
                                   if (!list.get(0).isStatus()){
                                       int error = list.get(0).getErrorType();
                                   }
                               }
                           }
                );
    }

}
