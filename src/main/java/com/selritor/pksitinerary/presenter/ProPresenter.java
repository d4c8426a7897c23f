/*
 * Fetches product lists from the MYPKS service through Retrofit and RxJava, and hands the outcome
 * to an IProductModule callback on the Android main thread. Both request methods share one result
 * list and one stored error code and message. Each subscription first empties the list. onNext
 * then either fills it or records an error. onCompleted reports success if the list holds anything
 * and failure otherwise. getProData passes the whole list on, while getProItemData splits it into
 * four lists by product type through filter. A transport error skips that check and reports code 4
 * with the exception message.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IProductModule;
import com.selritor.pksitinerary.module.bean.ProductBean;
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

public class ProPresenter extends BasePresenter {

    private Context context;
    private IProductModule iProductModule;
    /**
     * Error code reported when a request completes with an empty list. onNext sets it to 5 for an
     * empty response, or to the server's own error type. It keeps its value across requests, so a
     * later empty result reports the last value set.
     */
    private int errorType = 0;
    private String errorStr = "";
    /**
     * Collects rows from the current request. It is emptied when a subscription starts and read in
     * onCompleted, and both request methods share it.
     */
    private List<ProductBean> list;

    public ProPresenter(Context context, IProductModule iProductModule) {
        this.context = context;
        this.iProductModule = iProductModule;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * 依類型過濾商品
     *
     * @param type 商品類型
     * @return 商品
     */
    private List<ProductBean> filter(int type) {
        // Walks the shared list in order and copies every product whose getType equals type into a
        // new list, leaving the shared list unchanged. For example, types [1,2,1] filtered by 1
        // give the first and third products.
        List<ProductBean> tempList = new ArrayList<>();
        int number = list.size();
        for (int i = 0; i < number; i++) {
            if (list.get(i).getType() == type) {
                tempList.add(list.get(i));
            }
        }
        return tempList;
    }

    /**
     * 取得商品列表資訊
     *
     * @param cno      平台編號
     * @param rCode    代理商編號
     * @param pNo      頁數
     * @param manCode  用戶編碼
     * @param token    權杖Token
     * @param imei     裝置碼IMEI
     * @param supCode  供應商編號
     * @param insType  機構類別
     * @param aiCode   代售航空代號
     * @param pco      結案狀況
     * @param proName  商品名稱
     */
    public void getProData(final int cno, final int manCode, final String rCode, final String token, final String imei, final int supCode, final String insType, final int aiCode, final int pNo, final int pco, final String proName, final int dt) {
        // The token is written as asterisks in the log line, while the other parameters appear as
        // given.
        String log = String.format(Locale.getDefault(), "getProData cno:%d manCode:%d rCode:%s token:%s imei:%s supCode:%d insType:%s aiCode:%d pNo:%d close:%d proName:%s dt:%d", cno, manCode, rCode, "***", imei, supCode, insType, aiCode, pNo, pco, proName, dt);
        logMessage(log);
        // The fourth service argument is fixed at 0. The response is held for one second before
        // subscribers see it. The call runs on the io scheduler, and results are observed on the
        // main thread.
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getProData(cno, manCode, rCode, 0, token, imei, supCode, insType, aiCode, pNo, pco, proName, dt)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Drops rows left over from an earlier call, so they are not reported
                        // again with this one.
                        if (list.size() > 0) {
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ProductBean>>() {

                    @Override
                    public void onCompleted() {
                        // An empty list means either the server sent no rows or onNext recorded an
                        // error, so failure is reported with the stored errorType and errorStr.
                        if (list.size() <= 0) {
                            iProductModule.getProDataFail(errorType, errorStr);
                        } else {
                            iProductModule.getProDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getProData Error:" + e.getMessage());
                        iProductModule.getProDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<ProductBean> proBeen) {
                        // An empty response sets code 5 with the no-product message.
                        if (proBeen.size() <= 0) {
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.pro_no_product);
                        } else {
                            // The first bean's error type stands for the whole batch. A value of 0
                            // adds every row. Any other value becomes the error code with the
                            // token-error message, and the rows are not kept.
                            int type = proBeen.get(0).getErrorType();
                            if (type == 0) {
                                list.addAll(proBeen);
                            } else {
                                errorType = type;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }

                    }
                });
    }

    /**
     * 依類型取得商品資料
     *
     * @param cno      平台編號
     * @param rCode    代理商代號
     * @param manCode  用戶編碼
     * @param token    權杖
     * @param imei     裝置碼
     * @param type     類型
     */
    public void getProItemData(final int cno, final int manCode, final String rCode, final String token, final String imei, final int type) {
        // Same masking as getProData: only the token is hidden in the log.
        String log = String.format(Locale.getDefault(), "getProItemData cno:%d manCode:%d rCode:%s token:%s imei:%s type:%d", cno, manCode, rCode, "***", imei, type);
        logMessage(log);
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getProItemData(cno, manCode, rCode, 0, token, imei, type)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (list.size() > 0) {
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ProductBean>>() {

                    @Override
                    public void onCompleted() {
                        if (list.size() <= 0) {
                            iProductModule.getProDataFail(errorType, errorStr);
                        } else {
                            // Filters the same list four times, giving the callback the products
                            // of types 1, 2, 3 and 4 in that order. Products of any other type are
                            // not passed on.
                            iProductModule.getProItemDataSuccess(filter(1), filter(2), filter(3), filter(4));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getProItemData Error:" + e.getMessage());
                        iProductModule.getProDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<ProductBean> proBeen) {
                        // Unlike getProData, an empty response here sets code 5 with an empty
                        // message.
                        if (proBeen.size() <= 0) {
                            errorType = 5;
                            errorStr = "";
                        } else {
                            int type = proBeen.get(0).getErrorType();
                            if (type == 0) {
                                list.addAll(proBeen);
                            } else {
                                errorType = type;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }

}
