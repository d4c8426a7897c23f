/*
 * Requests course score records for one question and test from the MYPKS service and forwards them
 * to an ICourseScoreModule. The call runs on the IO scheduler, is delayed by one second, and is
 * observed on the Android main thread. Nothing is stored between calls: each onNext batch is
 * reported directly, and onCompleted does nothing.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.ICourseScoreModule;
import com.selritor.pksitinerary.module.bean.CourseScoreBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseScorePresenter extends BasePresenter {
    private Context context;
    private ICourseScoreModule iCourseScoreModule;

    public CourseScorePresenter(Context context,
                                ICourseScoreModule iCourseScoreModule) {
        this.context = context;
        this.iCourseScoreModule = iCourseScoreModule;
    }

    public void getCourseScoreData(int cno,
                                   int manCode,
                                   String rCode,
                                   String pCode,
                                   String token,
                                   String imei,
                                   int type,
                                   String qno,
                                   int eCode) {
        // The token is masked as "***" in this log line; all other parameters are logged as passed
        // in.
        logRequestParams(String.format("getQueDataTestRecord: cno=%s&manCode=%s&rCode=%s&pCode=%s&token=%s&imei=%s&type=%s&qno=%s&eCode=%s&",
                cno, manCode, rCode, pCode, "***", imei, type, qno, eCode));

        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getCourseScoreData(cno,
                        manCode,
                        rCode,
                        "0",
                        token,
                        imei,
                        type,
                        qno,
                        eCode)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CourseScoreBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getQueDataTestRecord Error:" + e.getMessage());
                        // Any failure of the request arrives here instead of onNext and is
                        // reported with code 4, so callers can tell it apart from the empty-result
                        // code 5.
                        iCourseScoreModule.getScoreFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<CourseScoreBean> courseScoreBeans) {
                        // Each batch decides the outcome on its own: an empty one yields
                        // getScoreFail(5, "無資料"), a non-empty one getScoreSuccess with that same
                        // list, so a stream of two batches would fire the callback twice.
                        if (courseScoreBeans.size() <= 0) {
                            iCourseScoreModule.getScoreFail(5, "無資料");
                        } else {
                            iCourseScoreModule.getScoreSuccess(courseScoreBeans);
                        }
                    }
                });
    }
}
