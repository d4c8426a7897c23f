/*
 * Loads FeatReBean records from the MYPKS service for an IFeatReModule callback in three ways.
 * getFeatReContData chains two requests: the first returns the available items, which are stored
 * in the static Item list, and the second fetches the contents of the first item.
 * getFeatReContDataItem and getFeatReData each make one request for a given item and tp. All three
 * share the instance list and error fields, emptying the list at subscription, appending accepted
 * batches in onNext and choosing the success or failure callback in onCompleted.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IFeatReModule;
import com.selritor.pksitinerary.module.bean.FeatReBean;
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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * FeatRePresenter
 * <p>
 * method:
 * - create Presenter ( context , iFeatRe)
 * - getFeatReContData(cNo, fNo, rCode, token, imei, pNo, item, man, tp)
 * - getFeatReContDataItem(cNo, fNo, rCode, token, imei, pNo, item, man, tp)
 * - getFeatReData(cNo, fNo, rCode, token, imei, pNo, item, man, tp)
 */

public class FeatRePresenter extends BasePresenter {
    private Context context;
    private IFeatReModule iFeatReModule;

    /**
     * Collects accepted beans for the current request; the module gets this same object on
     * success, and any method called later clears it.
     */
    private List<FeatReBean> list;

    /**
     * Failure details for onCompleted; onNext sets the server's error code with the token-error
     * string, and the single-request methods set 5 with the no-type string on an empty batch.
     */
    private int errorType = 0;
    private String errorStr = "";

    /**
     * Item names from the first request of getFeatReContData, in response order; static, so every
     * instance shares one list, replaced on each such call. Method parameters named Item hide this
     * field, hence the class-qualified access below.
     */
    public static List<String> Item;

    public FeatRePresenter(Context context,IFeatReModule iFeatReModule){
        this.context = context;
        this.iFeatReModule = iFeatReModule;
        if (list == null){
            list = new ArrayList<>();
        }
        // Created only while null, so later instances reuse the existing list and its contents.
        if (Item == null){
            Item = new ArrayList<>();
        }
    }

    /**
     * tp is passed only to the first request; the second always uses 2.
     */
    public void getFeatReContData(final int cNo, final int fNo, final String rCode, final String token, final String imei, final int pNo, final String Item, final String man, final int tp){
        logMessage(String.format(Locale.getDefault(),"getFeatReData cno:%d manCode:%d rCode:%s token:%s imei:%s rCode:%d item:%s man:%s tp:%d",cNo, fNo, rCode, "***", imei, pNo, Item, man, tp));

        // Kept in a final local so the flatMap function can issue the second request with the same
        // service.
        final RetrofitApiService apiService = RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class);

        apiService.getFeatReData(cNo, fNo, rCode, 0, token, imei, pNo, Item, man, tp)
                .delay(1000,TimeUnit.MILLISECONDS)
                .flatMap(new Func1<List<FeatReBean>, Observable<List<FeatReBean>>>() {
                    @Override
                    public Observable<List<FeatReBean>> call(List<FeatReBean> featReBeen) {
                        // remember all items, then load the contents of the first one
                        FeatRePresenter.Item.clear();
                        // Copies each bean's item in order, e.g. beans with items A, B, C give
                        // Item = [A, B, C].
                        for (int n = 0; n < featReBeen.size(); n++) {
                            FeatRePresenter.Item.add(n, featReBeen.get(n).getItem());
                        }
                        // Only the first item's contents are loaded; if the first response is
                        // empty, get(0) throws and the chain ends in onError with type 4.
                        String Item = featReBeen.get(0).getItem();
                        return apiService.getFeatReData(cNo, fNo, rCode, 0, token, imei, pNo, Item, man, 2);
                    }
                })
        .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs at subscription, before either request returns, so the previous
                        // results are gone by the time new ones arrive.
                        if (list.size() > 0){
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FeatReBean>>() {
                    @Override
                    public void onCompleted() {
                        if (list.size() <= 0){
                            // Error type 1 keeps the token-error message set in onNext; any other
                            // value, including 0 when no error was recorded, is reported with the
                            // no-content string.
                            if(errorType != 1){
                                errorStr = context.getResources().getString(R.string.featre_no_cont);
                            }
                            iFeatReModule.getFeatReDataFail(errorType,errorStr);
                        } else {
                            iFeatReModule.getFeatReDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getFeatReContData Error:" + e.getMessage());
                        // A failure in either request lands here as type 4 with the exception
                        // message.
                        iFeatReModule.getFeatReDataFail(4,e.getMessage());
                    }

                    @Override
                    public void onNext(List<FeatReBean> featReBeen) {
                        // An empty contents list sets no error, so onCompleted falls back to the
                        // no-content message.
                        if (featReBeen.size() <= 0){
                            return;
                        }
                        // The first bean's errorType decides for the whole batch: nonzero rejects
                        // it and records that code.
                        int error = featReBeen.get(0).getErrorType();
                        if (error == 0){
                            list.addAll(featReBeen);
                        } else {
                            errorType = error;
                            errorStr = context.getResources().getString(R.string.login_error_token);
                        }
                    }
                });
    }

    /**
     * Makes one request for the given Item and tp with the same result handling as getFeatReData;
     * Item here is the parameter, not the static list.
     */
    public void getFeatReContDataItem(int cNo, int fNo, String rCode, String token, String imei, int pNo,String Item, String man, int tp){
        logMessage(String.format(Locale.getDefault(),"getFeatReData cno:%d manCode:%d rCode:%s token:%s imei:%s rCode:%d item:%s man:%s tp:%d",cNo, fNo, rCode, "***", imei, pNo, Item, man, tp));

        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class).getFeatReData(cNo, fNo, rCode, 0, token, imei, pNo, Item,man, tp)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (list.size() > 0){
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FeatReBean>>() {
                    @Override
                    public void onCompleted() {
                        if (list.size() <= 0){
                            iFeatReModule.getFeatReDataFail(errorType,errorStr);
                        } else {
                            iFeatReModule.getFeatReDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getFeatReData Error:" + e.getMessage());
                        iFeatReModule.getFeatReDataFail(4,e.getMessage());
                    }

                    @Override
                    public void onNext(List<FeatReBean> featReBeen) {
                        // An empty batch is recorded as type 5 with the no-type string; if nothing
                        // else arrives, onCompleted reports it.
                        if (featReBeen.size() <= 0){
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.featre_no_type);
                        } else {
                            int error = featReBeen.get(0).getErrorType();
                            if (error == 0){
                                list.addAll(featReBeen);
                            } else {
                                errorType = error;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }

    /**
     * One request for the given Item and tp; the outcome reaches the module through
     * getFeatReDataSuccess or getFeatReDataFail, the same callbacks the other two methods use, so
     * the callback alone does not show which method produced it.
     */
    public void getFeatReData(int cNo, int fNo, String rCode, String token, String imei, int pNo,String Item, String man, int tp){
        logMessage(String.format(Locale.getDefault(),"getFeatReData cno:%d manCode:%d rCode:%s token:%s imei:%s rCode:%d item:%s man:%s tp:%d",cNo, fNo, rCode, "***", imei, pNo, Item, man, tp));

        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class).getFeatReData(cNo, fNo, rCode, 0, token, imei, pNo, Item,man, tp)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (list.size() > 0){
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FeatReBean>>() {
                    @Override
                    public void onCompleted() {
                        if (list.size() <= 0){
                            iFeatReModule.getFeatReDataFail(errorType,errorStr);
                        } else {
                            iFeatReModule.getFeatReDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getFeatReData Error:" + e.getMessage());
                        iFeatReModule.getFeatReDataFail(4,e.getMessage());
                    }

                    @Override
                    public void onNext(List<FeatReBean> featReBeen) {
                        if (featReBeen.size() <= 0){
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.featre_no_type);
                        } else {
                            // Only the first bean's errorType is checked, e.g. a first bean with
                            // errorType 2 rejects the batch and onCompleted reports 2 with the
                            // token-error string if list stays empty.
                            int error = featReBeen.get(0).getErrorType();
                            if (error == 0){
                                list.addAll(featReBeen);
                            } else {
                                errorType = error;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }
}
