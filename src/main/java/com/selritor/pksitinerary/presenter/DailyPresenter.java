/*
 * Fetches the daily overview list and the consolidated reply list from the MYPKS service, and
 * posts replies, handing results back through module callbacks. Each fetch clears a shared list at
 * subscription and holds the response one second. onNext then appends the batch or records an
 * error code and message, and onCompleted decides success or failure by whether the list filled.
 * errorType and errorStr are shared fields that onNext writes and onCompleted reads, so the
 * failure reported is whatever the latest onNext recorded. The two constructors set up different
 * state: getDailyData needs the first, while getDailyReplyData and sendDailyReply need the second.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IDailyModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.DailyBean;
import com.selritor.pksitinerary.module.bean.DailyReplyBean;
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

public class DailyPresenter extends BasePresenter {
    private Context context;
    private IDailyModule iDailyModule;
    /**
     * Receives the outcome of sendDailyReply; only the three-argument constructor sets it.
     */
    private IUniteIEDModel iUniteIEDModel;                      //回復內容整合
    /**
     * Accumulates overview rows for getDailyData; it is handed to getDailyDataSuccess as the same
     * instance, so the receiver holds the list that the next call clears.
     */
    private List<DailyBean> list;
    private List<DailyReplyBean> listReply;                     //單一整合回復內容
    /**
     * Failure code and message written by onNext and read by onCompleted when no rows arrived;
     * they keep their values between calls.
     */
    private int errorType = 0;
    private String errorStr = "";

    /**
     * For getDailyData: creates the overview list but neither listReply nor iUniteIEDModel.
     */
    public DailyPresenter(Context context, IDailyModule iDailyModule) {
        this.context = context;
        this.iDailyModule = iDailyModule;

        if (list == null)
            list = new ArrayList<>();
    }

    /**回復內容總合***/
    public DailyPresenter(Context context, IDailyModule iDailyModule, IUniteIEDModel iUniteIEDModel){
        // For the reply flows: creates listReply and stores iUniteIEDModel, but leaves list unset,
        // so getDailyData is not meant for instances built here.
        this.context = context;
        this.iDailyModule = iDailyModule;
        this.iUniteIEDModel = iUniteIEDModel;

        if (listReply == null)
            listReply = new ArrayList<>();
    }

    /**
     * Title: getDailyData</br>
     * Description: 取得每日總覽</br>
     **/
    public void getDailyData(int cno, int manCode, String rCode, String token, String imei, final int type) {
        // Logs the request with the token replaced by asterisks; type selects the category on the
        // server and also picks the empty-result message below.
        logMessage(String.format(Locale.getDefault(), "getDailyData cno:%d manCode:%d rCode:%s token:%s " +
                "imei:%s type:%d", cno, manCode, rCode, "***", imei, type));

        // Builds the request with a fixed 0 in the fourth slot; delay holds each emission back one
        // second, the call runs on the io scheduler and callbacks return to the Android main
        // thread.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getDailyData(cno, manCode, rCode, 0, token, imei, type)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Empties rows from any previous call so onCompleted judges only this
                        // response.
                        if (list.size()>0){
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DailyBean>>() {
                    @Override
                    public void onCompleted() {
                        // An empty list here means onNext got no rows or got an error marker, so
                        // the code and message it stored are reported.
                        if (list.size()<=0){
                            iDailyModule.getDailyDataFail(errorType, errorStr);
                        } else {
                            // Type 1 keeps only rows whose isIsShow is true; walking from the end
                            // means a removal shifts only indices already visited, e.g. with three
                            // rows, removing index 1 still leaves index 0 in place to check.
                            if (type == 1){
                                for (int i=list.size()-1; i>=0; i--){
                                    if (!list.get(i).isIsShow())
                                        list.remove(i);
                                }
                            }
                            iDailyModule.getDailyDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getDailyData Error:" + e.getMessage());
                        // Transport or parsing failures are reported with code 4 and the exception
                        // message; under the Rx contract onCompleted does not follow onError, so
                        // no second callback fires.
                        iDailyModule.getDailyDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<DailyBean> list) {
                        // An empty batch sets code 5 and chooses a type-specific message; types
                        // outside 2 to 12, including 1, leave errorStr as it was.
                        if (list.size()<=0){
                            errorType = 5;
                            switch (type){
                                case 2:
                                    errorStr = context.getResources().getString(R.string.daily_no_reserve_data);
                                    break;
                                case 3:
                                    errorStr = context.getResources().getString(R.string.daily_no_nnb_data);
                                    break;
                                case 4:
                                    errorStr = context.getResources().getString(R.string.daily_no_policy_data);
                                    break;
                                case 5:
                                    errorStr = context.getResources().getString(R.string.daily_no_dnb_data);
                                    break;
                                case 6:
                                    errorStr = context.getResources().getString(R.string.daily_no_pnb_data);
                                    break;
                                case 7:
                                    errorStr = context.getResources().getString(R.string.daily_no_pay_data);
                                    break;
                                case 8:
                                    errorStr = context.getResources().getString(R.string.daily_no_dn_data);
                                    break;
                                case 9:
                                    errorStr = context.getResources().getString(R.string.daily_no_cusbir_data);
                                    break;
                                case 10:
                                    errorStr = context.getResources().getString(R.string.sche_no_anysche);
                                    break;
                                case 11:
                                    // Cases 11 and 12 use literal text rather than string
                                    // resources, so they are not localized.
                                    errorStr = "無任何照會通知";
                                    break;
                                case 12:
                                    errorStr = "無任何客戶服務";
                                    break;
                            }
                        } else {
                            // Only the first row's errorType is checked: 0 accepts the whole
                            // batch, anything else rejects it and reports that value with the
                            // token-error message.
                            int eType = list.get(0).getErrorType();
                            if (eType == 0){
                                // The parameter shadows the field, so the outer instance is named
                                // to reach the shared list.
                                DailyPresenter.this.list.addAll(list);
                            } else {
                                errorType = eType;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }

    /**
     * Title: getDailyReplyData</br>
     * Description: 取得整合回覆內容</br>
     **/
    public void getDailyReplyData(int cno, int manCode, String rCode, String token, String imei, int type, int id) {
        // Logs with the token masked; id appears under the insCode label.
        logMessage(String.format(Locale.getDefault(), "getDailyReplyData cno:%d manCode:%d rCode:%s token:%s " +
                "imei:%s type:%d insCode:%d", cno, manCode, rCode, "***", imei, type, id));

        // Sends id and a trailing fixed 0 alongside type; the rest of the chain matches
        // getDailyData.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getDailyReplyData(cno, manCode, rCode, 0, token, imei, type, id, 0)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The clear happens at subscription, after subscribeOn, so it runs on the
                        // caller's thread.
                        if (listReply.size()>0){
                            listReply.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DailyReplyBean>>() {
                    @Override
                    public void onCompleted() {
                        // Failures go through the same getDailyDataFail callback as getDailyData,
                        // so the callback alone does not tell the two requests apart.
                        if (listReply.size()<=0){
                            iDailyModule.getDailyDataFail(errorType, errorStr);
                        }else {
                            iDailyModule.getDailyReplyDataSuccess(listReply);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getDailyReplyData Error:" + e.getMessage());
                        iDailyModule.getDailyDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<DailyReplyBean> list) {
                        // Empty replies set code 5 with the no-reply message; otherwise the first
                        // element's errorType gates the whole batch as in getDailyData.
                        if (list.size()<=0){
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.contact_no_replycont);
                        }else {
                            int eType = list.get(0).getErrorType();
                            if (eType == 0){
                                listReply.addAll(list);
                            } else {
                                errorType = eType;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }

    /**
     * Title: sendDailyReply</br>
     * Description: 送出回覆信件</br>
     **/
    public void sendDailyReply(int cno, int manCode, String rCode, String token, String imei, int type,
                               int insCode, String subject, String doc) {
        // Logs subject and body in full, with only the token masked.
        logMessage(String.format(Locale.getDefault(), "sendDailyReply cno:%d manCode:%d rCode:%s token:%s " +
                "imei:%s type:%d insCode:%d subject:%s doc:%s", cno, manCode, rCode, "***",
                imei, type, insCode, subject, doc));

        // Passes two empty strings and a fixed 1 after the body; there is no doOnSubscribe because
        // no list is gathered.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .sendDailyReply(cno, manCode, rCode, 0, token, imei, type,
                        insCode, subject, doc, "", "", 1)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<StatusBean>>() {
                    // The outcome is decided from the status list in onNext, so completion needs
                    // no action.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("sendDailyReply Error:" + e.getMessage());
                        // Network failure is reported to iUniteIEDModel with code 4.
                        iUniteIEDModel.onUniteFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> list) {
                        // Only the first status is read: true reports success, false reports its
                        // errorType with the insert-failed message.
                        if (list.get(0).isStatus()) {
                            iUniteIEDModel.onUniteSuccess();
                        } else {
                            iUniteIEDModel.onUniteFail(list.get(0).getErrorType(), context.getResources().getString(R.string.unite_insert_fail));
                        }
                    }
                });
    }

}
