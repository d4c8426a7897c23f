/*
 * Sends a scanned QR code string to the MYPKS QR login endpoint and tells an IQRLoginModule when
 * the attempt ends. The response body is ignored. onQRFinish is called both on completion and on
 * error, so the callback learns only that the request is over, not whether it succeeded.
 */
package com.selritor.pksitinerary.presenter;

import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IQRLoginModule;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QRScanPresenter extends BasePresenter {

    private IQRLoginModule iqrLoginModule;

    public QRScanPresenter(IQRLoginModule iqrLoginModule) {
        this.iqrLoginModule = iqrLoginModule;
    }

    /**
     * QRCode Login
     *
     * @param cno      平台編號
     * @param manCode  用戶編號
     * @param rCode    代理商代號
     * @param token    權杖
     * @param imei     裝置碼
     * @param qrCdByte QR Code
     */
    public void qrLogin(final int cno, final int manCode, final String rCode, final String token, final String imei, final String qrCdByte) {
        // The token is masked in the log, but the QR code text is logged as given.
        String log = String.format(Locale.getDefault(), "qrLogin cno:%d manCode:%d rCode:%s token:%s imei:%s qrCode:%s", cno, manCode, rCode, "***", imei, qrCdByte);
        logMessage(log);
        // The fourth argument is fixed at 0. The result waits one second before being observed on
        // the main thread.
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .qrCodeLogin(cno, manCode, rCode, 0, token, imei, qrCdByte)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        iqrLoginModule.onQRFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("QR Error:" + e.getMessage());
                        iqrLoginModule.onQRFinish();
                    }

                    // The emitted value is not used; only the end of the stream matters.
                    @Override
                    public void onNext(Object userBeen) {
                    }
                });
    }

}
