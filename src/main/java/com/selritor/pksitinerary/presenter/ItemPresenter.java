/*
 * Fetches item lists and sends item add or edit requests to the MYPKS service through Retrofit.
 * Each request runs on the io scheduler, is delivered on the Android main thread after a
 * one-second delay, and reports to IItemModule or IUniteIEDModel callbacks. The two list fetches
 * share the list, errorType and errorStr fields: the list is cleared when a request is subscribed,
 * filled or left empty in onNext, and onCompleted chooses success or failure by whether it holds
 * anything. The write requests keep no state and decide from the first StatusBean's status flag.
 * Fetches need a constructor that sets context and creates the list, and writes need both context
 * and iUniteIEDModel, which only the three-argument constructor sets.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IItemModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.ItemBean;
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

public class ItemPresenter extends BasePresenter {
    private Context context;
    private IItemModule iItemModule;
    /**
     * Results of the latest fetch. It is created only by the constructors that take a Context,
     * cleared when each fetch is subscribed, and passed as the same object to getItemDataSuccess.
     */
    private List<ItemBean> list;
    private IUniteIEDModel iUniteIEDModel;
    /**
     * Failure code and message handed to getItemDataFail when a fetch completes with an empty
     * list. onNext sets them to 5 for an empty response or to the server's errorType, and they
     * keep those values until another response overwrites them.
     */
    private int errorType = 0;
    private String errorStr = "";

    public ItemPresenter(Context context, IItemModule iItemModule) {
        this.context = context;
        this.iItemModule = iItemModule;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * Sets only the write-callback target; context, iItemModule and list stay unset.
     */
    public ItemPresenter(IUniteIEDModel iUniteIEDModel) {
        this.iUniteIEDModel = iUniteIEDModel;
    }

    public ItemPresenter(Context context, IItemModule iItemModule, IUniteIEDModel iUniteIEDModel) {
        this.context = context;
        this.iItemModule = iItemModule;
        this.iUniteIEDModel = iUniteIEDModel;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * Requests items with tp and fixed extra arguments 0 and 1, then reports once, on completion.
     * It calls getItemDataSuccess with the list if any rows were kept, and otherwise
     * getItemDataFail with the stored code and message.
     */
    public void getItemData(int cno, int manCode, String rCode, String token, String imei, int tp) {
        logMessage(String.format(Locale.getDefault(), "getItemData CNO:%s ManCode:%s RCode:%s Token:%s IMEI:%s TP:%d", cno, manCode, rCode, token, imei, tp));
        RetrofitApiService apiService = RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class);
        // The delay holds each response one second. subscribeOn moves the call to the io scheduler
        // and observeOn brings the callbacks to the main thread, so the list and the view
        // callbacks are touched there.
        apiService
                .getItemData(cno, manCode, rCode, 0, token, imei, tp, 1)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Clearing at subscription drops rows from an earlier fetch, so a second
                        // call does not append onto them.
                        if (list.size() > 0) {
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ItemBean>>() {
                    @Override
                    public void onCompleted() {
                        // An empty list at completion covers both an empty response and a server
                        // error. For example, a first row with errorType 1 keeps no rows, so this
                        // branch reports getItemDataFail(1, token error text).
                        if (list.size() <= 0) {
                            iItemModule.getItemDataFail(errorType, errorStr);
                        } else {
                            iItemModule.getItemDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getItemData Error:" + e.getMessage());
                        // Stream errors bypass the stored fields and report code 4 with the
                        // exception message.
                        iItemModule.getItemDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<ItemBean> itemBeans) {
                        // An empty response records code 5 with the no-customer text. The list
                        // stays empty, so onCompleted reports failure.
                        if (itemBeans.size() <= 0) {
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.unite_no_customer_label);
                        } else {
                            // Only the first row's errorType is checked, and it decides for the
                            // whole batch: 0 keeps every row, while any other value keeps none and
                            // stores that code. This local shadows the field, which is why the
                            // field is written through ItemPresenter.this.
                            int errorType = itemBeans.get(0).getErrorType();
                            if (errorType == 0) {
                                list.addAll(itemBeans);
                            } else {
                                ItemPresenter.this.errorType = errorType;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }

    /**
     * Follows the same flow as getItemData against the customer item endpoint, with mcCode and
     * edit in place of tp. It shares the same list and error fields.
     */
    public void getCusItemData(int cno, int manCode, String rCode, String token, String imei, int mcCode, int edit) {
        logMessage(String.format(Locale.getDefault(), "getCusItemData CNO:%s ManCode:%s RCode:%s Token:%s IMEI:%s mcCode:%d edit:%d", cno, manCode, rCode, token, imei, mcCode, edit));
        RetrofitApiService apiService = RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class);
        apiService
                .getCusItemData(cno, manCode, rCode, 0, token, imei, mcCode, edit, 1)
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
                .subscribe(new Subscriber<List<ItemBean>>() {
                    @Override
                    public void onCompleted() {
                        if (list.size() <= 0) {
                            iItemModule.getItemDataFail(errorType, errorStr);
                        } else {
                            iItemModule.getItemDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getCusItem Error:" + e.getMessage());
                        iItemModule.getItemDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<ItemBean> itemBeans) {
                        // The empty-response text here is cus_no_lab, not the no-customer label
                        // used by getItemData.
                        if (itemBeans.size() <= 0) {
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.cus_no_lab);
                        } else {
                            int errorType = itemBeans.get(0).getErrorType();
                            if (errorType == 0) {
                                list.addAll(itemBeans);
                            } else {
                                ItemPresenter.this.errorType = errorType;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }

    /**
     * Sends an add or edit of a named item. type is final so the callback can read it: type 2
     * picks the insert-failure text and any other type picks the edit-failure text.
     */
    public void itemIED(int cno, int manCode, String rCode, String token, String imei, int msCode, String itemName, String color, int tp, final int type) {
        logMessage(String.format(Locale.getDefault(), "itemIED cno:%d manCode:%d rCode:%s token:%s imei:%s msCode:%d itemName:%s color:%s tp:%d type:%d", cno, manCode, rCode, token, imei, msCode, itemName, color, tp, type));
        RetrofitApiService apiService = RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class);
        apiService
                .itemIED(cno, manCode, rCode, 0, token, imei, msCode, itemName, color, tp, type)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<StatusBean>>() {
                    // Results are reported from onNext, so completion does nothing.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("itemIED Error:" + e.getMessage());
                        iUniteIEDModel.onUniteFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> statusBeans) {
                        // Only the first StatusBean is read. A true status reports success
                        // whatever errorType holds. A false status with errorType 0 is an insert
                        // or edit failure, and any other errorType, for example 1, reports the
                        // token error text with that code.
                        int errorType = statusBeans.get(0).getErrorType();
                        if (statusBeans.get(0).isStatus()) {
                            iUniteIEDModel.onUniteSuccess();
                        } else {
                            if (errorType == 0) {
                                if (type == 2) {
                                    iUniteIEDModel.onUniteFail(errorType, context.getResources().getString(R.string.unite_insert_fail));
                                } else {
                                    iUniteIEDModel.onUniteFail(errorType, context.getResources().getString(R.string.unite_edit_fail));
                                }
                            }else {
                                iUniteIEDModel.onUniteFail(errorType, context.getResources().getString(R.string.login_error_token));
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same decision logic as itemIED for a customer item request identified by cfCode,
     * mcCode and msType.
     */
    public void cusItemIED(int cno, int manCode, String rCode, String token, String imei, int cfCode, int mcCode, int msType, final int type) {
        logMessage(String.format(Locale.getDefault(), "cusItemIED cno:%d manCode:%d rCode:%s token:%s imei:%s cfCode:%d mcCode:%s msType:%d type:%d", cno, manCode, rCode, token, imei, cfCode, mcCode, msType, type));
        RetrofitApiService apiService = RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class);
        apiService.cusItemID(cno, manCode, rCode, 0, token, imei, cfCode, mcCode, msType, type)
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
                        // As with the other requests, stream errors report code 4 with the
                        // exception message.
                        iUniteIEDModel.onUniteFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> statusBeans) {
                        int errorType = statusBeans.get(0).getErrorType();
                        if (statusBeans.get(0).isStatus()) {
                            iUniteIEDModel.onUniteSuccess();
                        } else {
                            if (errorType == 0) {
                                if (type == 2) {
                                    iUniteIEDModel.onUniteFail(errorType, context.getResources().getString(R.string.unite_insert_fail));
                                } else {
                                    iUniteIEDModel.onUniteFail(errorType, context.getResources().getString(R.string.unite_edit_fail));
                                }
                            }else {
                                iUniteIEDModel.onUniteFail(errorType, context.getResources().getString(R.string.login_error_token));
                            }
                        }
                    }
                });
    }
}
