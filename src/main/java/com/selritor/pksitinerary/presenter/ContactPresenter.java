/*
 * Loads contact entries page by page and submits contact records, reporting results to two
 * separate callback interfaces. getContactData collects batches into a shared list that is cleared
 * when each request subscribes. Its onCompleted turns an empty list into a failure and picks a
 * no-data message when the server reported no error. contatcIED sends one record and decides the
 * outcome inside onNext from the first StatusBean, leaving onCompleted empty. Both requests hold
 * their emissions back by one second, run on an io thread and deliver callbacks on the main
 * thread.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IContactModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.ContactBean;
import com.selritor.pksitinerary.module.bean.StatusBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ContactPresenter extends BasePresenter{

    private Context context;
    private IContactModule iContactModule;
    /**
     * Receives only the outcome of contatcIED; getContactData reports through iContactModule
     * instead.
     */
    private IUniteIEDModel iUniteIEDModel;
    private List<ContactBean> list;
    /**
     * Shared by both methods: contatcIED passes its current value when the server returns an empty
     * status list.
     */
    private int errorType = ERROR_NOT;
    private String errorStr = "";

    public ContactPresenter(Context context, IContactModule iContactModule, IUniteIEDModel iUniteIEDModel){
        this.context = context;
        this.iContactModule = iContactModule;
        this.iUniteIEDModel = iUniteIEDModel;
        if(list == null){
            list = new ArrayList<>();
        }
    }

    public void getContactData(int cno, int manCode, String rCode, String token, String imei, String pkey, String contact, int pageIndex, int pageSize){
        logMessage(String.format(
                Locale.getDefault(), "getContactData cno:%d manCode:%d rCode:%s token:%s imei:%s " +
                        "sub:%s cont:%s oaCode:%d tp:%d",  cno, manCode, rCode ,token, imei, pkey, contact, pageIndex, pageSize));
        RetrofitApiService apiService = RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class);
        Observable<List<ContactBean>> listObservable = apiService.getContactData(cno, manCode, rCode, 0, token, imei, pkey, contact, pageIndex, pageSize)
                .delay(1 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Sitting after subscribeOn, the clear runs on the thread that calls
                        // subscribe, before the io work starts.
                        if (list.size() > 0) {
                            list.clear();
                        }
                    }
                });

        Subscriber<List<ContactBean>> subscriber = new Subscriber<List<ContactBean>>() {

            @Override
            public void onCompleted() {
                if(list.size() <= 0){
                    // No data without a server error: report a "no data" message
                    if(errorType == ERROR_NOT) {
                        // pageSize selects the message: a call with pageSize 1 gets
                        // contact_no_finish, any other value gets contact_no_replycont, and both
                        // are reported as ERROR_NO_DATA.
                        if(pageSize == 1) {
                            errorStr = context.getResources().getString(R.string.contact_no_finish);
                        } else {
                            errorStr = context.getResources().getString(R.string.contact_no_replycont);
                        }
                        errorType = ERROR_NO_DATA;
                    }
                    // When onNext recorded a server error, its errorType and token-error string
                    // pass through here unchanged.
                    iContactModule.getContactFail(errorType, errorStr);
                } else {
                    iContactModule.getContactSuccess(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                logMessage("getContactData Error:" + e.getMessage());
                iContactModule.getContactFail(ERROR_OTHER, e.getMessage());
            }

            @Override
            public void onNext(List<ContactBean> beans) {
                // An empty batch records nothing; if it is the only batch, onCompleted falls into
                // the no-data branch.
                if(beans.size() <= 0){
                    return;
                }
                // A nonzero errorType on the first bean rejects the whole batch and stores that
                // code with the token-error message.
                int eType = beans.get(0).getErrorType();
                if(eType == 0){
                    list.addAll(beans);
                } else {
                    errorType = eType;
                    errorStr = context.getResources().getString(R.string.login_error_token);
                }
            }
        };

        listObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The outcome is reported only through iUniteIEDModel and only from onNext or onError; a
     * response that completes without emitting a batch reaches neither callback.
     */
    public void contatcIED(int cno, int manCode, String rCode, String token, String imei, String sub, String cont, int oaCode, int tp){
        logMessage(String.format(
                Locale.getDefault(), "contatcIED cno:%d manCode:%d rCode:%s token:%s imei:%s sub:%s cont:%s oaCode:%d tp:%d"
                , cno, manCode, rCode, token, imei, sub, cont, oaCode, tp));
        RetrofitApiService apiService = RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class);
        Observable<List<StatusBean>> listObservable = apiService.contactIED(cno, manCode, rCode, 0, token, imei, sub, cont, oaCode, tp)
                .delay(1 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io());

        Subscriber<List<StatusBean>> subscriber = new Subscriber<List<StatusBean>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                logMessage("contatcIED Error:" + e.getMessage());
                iUniteIEDModel.onUniteFail(ERROR_OTHER, e.getMessage());
            }

            @Override
            public void onNext(List<StatusBean> beans) {
                // An empty reply counts as a failed insert and reports the current errorType
                // field, not a code from the server.
                if(beans.size() <= 0){
                    iUniteIEDModel.onUniteFail(errorType, context.getResources().getString(R.string.unite_insert_fail));
                    return;
                }
                int eType = beans.get(0).getErrorType();
                // The status flag is checked before errorType, so a true status counts as success
                // whatever errorType holds.
                if(beans.get(0).isStatus()){
                    iUniteIEDModel.onUniteSuccess();
                } else {
                    // Example: status false with errorType 0 gives the insert-failure message
                    // under code 0, while status false with errorType 2 gives the token-error
                    // message under code 2.
                    if(eType == 0){
                        iUniteIEDModel.onUniteFail(eType, context.getResources().getString(R.string.unite_insert_fail));
                    } else {
                        iUniteIEDModel.onUniteFail(eType, context.getResources().getString(R.string.login_error_token));
                    }
                }
            }
        };

        listObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
