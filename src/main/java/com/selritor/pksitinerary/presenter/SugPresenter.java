/*
 * Sends a user suggestion with device details to the MYPKS service and turns the reply into a
 * success or failure call on the IUniteIEDModel. The request is logged first with the token
 * masked, runs on the io scheduler, is held back one second, and its result is handled on the main
 * thread, where the context supplies the localized failure text.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.StatusBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SugPresenter extends BasePresenter{

    private Context context;
    private IUniteIEDModel iUniteIEDModel;

    public SugPresenter(Context context, IUniteIEDModel iUniteIEDModel){
        this.context = context;
        this.iUniteIEDModel = iUniteIEDModel;
    }

    //Implement background execution data, and finally give the results to the interface
    public void sendSuggest(int Manager_ID, int Position_ID, String Rcode, String Token, String IMEI, int Block,String Email,String Msg,String DeviceName,String IE,int Width,int Height,int Density){

        //Log the request parameters
        logMessage(String.format(Locale.getDefault(),"sendSuggest cno:%d manCode:%d rCode:%s token:%s imei:%s type:%d mail:%s msg:%s device:%s sdkCode:%s width:%d height:%d density:%d"
                ,Manager_ID,Position_ID,Rcode,"***",IMEI,Block,Email,Msg,DeviceName,IE,Width,Height,Density));

        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .sendSuggest(Manager_ID,Position_ID,Rcode,0,Token,IMEI,Block,Email,Msg,DeviceName,IE,Width,Height,Density)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<StatusBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("sendSuggest Error:" + e.getMessage());
                        // Request failures use code 4 with the throwable's message.
                        iUniteIEDModel.onUniteFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> data) {
                        // Only the first StatusBean decides the outcome: status true means
                        // success; otherwise error type 0 becomes code 4 with the send-failure
                        // text, and any other error type becomes code 1 with the token-error text.
                        // For example, a first bean with status false and error type 2 yields
                        // onUniteFail(1, login_error_token text).
                        if (data.get(0).isStatus()) {
                            iUniteIEDModel.onUniteSuccess();
                        } else {
                            if (data.get(0).getErrorType() == 0)iUniteIEDModel.onUniteFail(4,context.getResources().getString(R.string.sug_send_fail));
                            else iUniteIEDModel.onUniteFail(1,context.getResources().getString(R.string.login_error_token));
                        }
                    }
                });
    }
}
