/*
 * Asks the server to compute a page count for the given extra string and reports only success or
 * failure to an optional callback. The request is scheduled like the other presenter calls: held
 * back one second, run on the io scheduler, and delivered on the main thread. With the no-argument
 * constructor no callback is set, so the request still runs but its result is dropped.
 */
package com.selritor.pksitinerary.presenter;

import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.StatusBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PageCntPreseneter extends BasePresenter {

    private IUniteIEDModel iUniteIEDModel;

    public PageCntPreseneter(){}

    public PageCntPreseneter(IUniteIEDModel iUniteIEDModel){
        this.iUniteIEDModel = iUniteIEDModel;
    }

    public void calcPageCnt(int cno, int manCode, String rCode, String token, String imei, String extra){
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .calcPageCnt(cno, manCode, rCode, 0, token, imei, extra)
                .delay(1000,TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<StatusBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call and a false status both report code 4 with an empty
                        // message.
                        if (iUniteIEDModel != null){
                            iUniteIEDModel.onUniteFail(4,"");
                        }
                    }

                    @Override
                    public void onNext(List<StatusBean> statusBeen) {
                        if (iUniteIEDModel != null){
                            // Only the first StatusBean decides the outcome, so the response must
                            // hold at least one.
                            if (statusBeen.get(0).isStatus()){
                                iUniteIEDModel.onUniteSuccess();
                            }else {
                                iUniteIEDModel.onUniteFail(4,"");
                            }
                        }
                    }
                });
    }
}
