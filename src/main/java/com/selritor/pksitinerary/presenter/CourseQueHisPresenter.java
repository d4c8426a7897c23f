/*
 * Fetches the question history of a course test and reports it to an ICourseQueModule.
 * getQueRecordData logs its parameters as a query string and sends the request on an io thread.
 * After a one-second delay it handles the result on the main thread in onNext, with onError
 * covering failed calls. No list or error state is kept between calls.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.ICourseQueModule;
import com.selritor.pksitinerary.module.bean.CourseQueBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseQueHisPresenter extends BasePresenter{

    private Context context;
    private ICourseQueModule iCourseQueModule;

    public CourseQueHisPresenter(Context context, ICourseQueModule iCourseQueModule) {
        this.context = context;
        this.iCourseQueModule = iCourseQueModule;
    }

    public void getQueRecordData(int cno,int manCode,String rCode, String pCode,String token,String imei, int qno, int type,int course){
        logRequestParams(String.format("getQueRecordData: cno=%s&manCode=%s&rCode=%s&pCode=%s&token=%s&imei=%s&type=%s&qno=%s&course=%s&",cno,manCode,rCode,pCode,token,imei,qno,type,course));
        RetrofitApiService apiService = RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class);
        Observable<List<CourseQueBean>> listObservable = apiService.getCourseHisQueData(cno,manCode,rCode,"0", token,imei,qno,type,course)
                .delay(1 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscriber<List<CourseQueBean>> subscriber = new Subscriber<List<CourseQueBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                logMessage("getQueRecordData Error:" + e.getMessage());
                // onCompleted is not called after an error, so this is the module's only notice of
                // a failed request.
                iCourseQueModule.getQueFail(ERROR_OTHER,e.getMessage());
            }

            @Override
            public void onNext(List<CourseQueBean> responseBody) {
                // An empty list becomes ERROR_NO_DATA with a fixed literal message; a non-empty
                // one goes to getQueDataSuccess without any bean's error field being checked.
                if(responseBody.size() <= 0){
                    iCourseQueModule.getQueFail(ERROR_NO_DATA,"無資料");
                }else{
                    iCourseQueModule.getQueDataSuccess(responseBody);
                }
            }
        };
        // Nothing is sent until this subscribe; observeOn above puts onNext and onError on the
        // main thread.
        listObservable.subscribe(subscriber);
    }
}
