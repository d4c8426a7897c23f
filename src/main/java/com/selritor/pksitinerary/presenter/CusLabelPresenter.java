/*
 * Reads and modifies custom labels through the MYPKS service. cusItemIED sends an insert or edit
 * and maps the first StatusBean of the reply to an IUniteIEDModel success, or to a failure with a
 * localized message. getCusLabelData fills the shared list from the reply and reports to an
 * ICusLabelModule in onCompleted, using the errorType and errorStr set along the way. Requests run
 * on the IO scheduler, are delayed one second, and are observed on the Android main thread.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.ICusLabelModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.CusLabelBean;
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

public class CusLabelPresenter extends BasePresenter {
    /**
     * Code passed to getCLabelDataFail when the list is empty at completion: 5 for an empty reply,
     * or the server's error type taken from the first label.
     */
    private int errorType = 0;
    private String errorStr = "";
    private Context context;
    private ICusLabelModule iCusLabelModule;
    private IUniteIEDModel iUniteIEDModel;
    private List<CusLabelBean> list;

    /**
     * Sets what getCusLabelData reads; iUniteIEDModel is left null.
     */
    public CusLabelPresenter(Context context, ICusLabelModule iCusLabelModule) {
        this.context = context;
        this.iCusLabelModule = iCusLabelModule;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * The only constructor that sets context, both callbacks and the list; cusItemIED needs
     * context for its failure messages and iUniteIEDModel for its results.
     */
    public CusLabelPresenter(Context context,
                             ICusLabelModule iCusLabelModule,
                             IUniteIEDModel iUniteIEDModel) {
        this.context = context;
        this.iCusLabelModule = iCusLabelModule;
        this.iUniteIEDModel = iUniteIEDModel;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * Sets only iUniteIEDModel; context, list and iCusLabelModule remain null.
     */
    public CusLabelPresenter(IUniteIEDModel iUniteIEDModel) {
        this.iUniteIEDModel = iUniteIEDModel;
    }

    public void cusItemIED(int Ds_CNO,    //公司代號
                           int Man_Code,  //使用者代碼
                           String rCode,  //驗證代碼
                           String token,  //憑證
                           String ds_E1M_IMEI,  //手機啟動碼
                           int cf_code,
                           int mc_code,
                           int time_Number,
                           int act) {
        // The token appears as "***"; act is logged under the name type and time_Number under
        // msType.
        logMessage(String.format(Locale.getDefault(),
                "cusItemIED cno:%d manCode:%d rCode:%s token:%s imei:%s"
                        + " cfCode:%d mcCode:%s msType:%d type:%d",
                Ds_CNO, Man_Code, rCode, "***", ds_E1M_IMEI, cf_code, mc_code, time_Number, act));

        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .cusItemID(Ds_CNO,
                        Man_Code,
                        rCode,
                        0,
                        token,
                        ds_E1M_IMEI,
                        cf_code,
                        mc_code,
                        time_Number,
                        act)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<StatusBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("CusItemIED Error:" + e.getMessage());

                        iUniteIEDModel.onUniteFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> apiResultbean) {
                        // Only the first StatusBean is read, so the reply must hold at least one;
                        // this local errorType shadows the field and leaves it unchanged.
                        int errorType = apiResultbean.get(0).getErrorType();
                        if (apiResultbean.get(0).isStatus()) {
                            iUniteIEDModel.onUniteSuccess();
                        } else {
                            // Example: status false with errorType 0 and act 2 gives
                            // onUniteFail(0, the unite_insert_fail text); any other act gives the
                            // unite_edit_fail text; a nonzero errorType, say 3, gives
                            // onUniteFail(3, the login_error_token text).
                            if (errorType == 0) {
                                if (act == 2) {
                                    iUniteIEDModel
                                            .onUniteFail(errorType,
                                                    context.getResources()
                                                            .getString(R.string.unite_insert_fail));
                                } else {
                                    iUniteIEDModel
                                            .onUniteFail(errorType,
                                                    context.getResources()
                                                            .getString(R.string.unite_edit_fail));
                                }

                            } else {
                                iUniteIEDModel
                                        .onUniteFail(errorType,
                                                context.getResources()
                                                        .getString(R.string.login_error_token));
                            }
                        }
                    }
                });
    }

    /**
     * Fetches labels for one custom day type and time state; the last request argument is a fixed
     * 1.
     */
    public void getCusLabelData(int Ds_CNO,    //公司代號
                                int Man_Code,  //使用者型態
                                String rCode,  //驗證碼
                                String token,  //憑證
                                String ds_E1M_IMEI,  //手機識別碼
                                int cus_type,  //紀念日類型
                                int cus_time  //紀念日時態
    ) {
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getCusLabelData(Ds_CNO,
                        Man_Code,
                        rCode,
                        0,
                        token,
                        ds_E1M_IMEI,
                        cus_type,
                        cus_time,
                        1
                )
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Drops the results of the previous call when the new request is
                        // subscribed.
                        if (list.size() > 0) {
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CusLabelBean>>() {
                    @Override
                    public void onCompleted() {
                        // Failure uses the code and message recorded in onNext, so a reply whose
                        // first label carries an error type ends here with that code.
                        if (list.size() <= 0) {
                            iCusLabelModule.getCLabelDataFail(errorType, errorStr);
                        } else {
                            iCusLabelModule.getCLabelSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getCusItem Error:" + e.getMessage());
                        iCusLabelModule.getCLabelDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<CusLabelBean> cusLabelBeen) {
                        // Clearing again for each batch means only the last emitted batch is kept.
                        list.clear();
                        if (cusLabelBeen.size() <= 0) {
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.cus_no_lab);
                        } else {
                            // The first label's errorType stands for the whole batch: 0 accepts
                            // all labels, and any other value leaves the list empty. The qualified
                            // this is needed because this local shadows the field. Example:
                            // errorType 2 sets the field to 2, and onCompleted then calls
                            // getCLabelDataFail(2, the login_error_token text).
                            int errorType = cusLabelBeen.get(0).getErrorType();
                            if (errorType == 0) {
                                list.addAll(cusLabelBeen);
                            } else {
                                CusLabelPresenter.this.errorType = errorType;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }
}
