/*
 * Fetches a user's test-record history for a question set and course and reports it to an
 * ICourseRecordModule. getQueDataTestRecord logs the request parameters in query-string form and
 * sends the call on an io thread with a one-second delay. It handles the single result list on the
 * main thread inside onNext. Unlike the list-collecting presenters, it keeps no shared state
 * between calls and leaves onCompleted empty.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.ICourseRecordModule;
import com.selritor.pksitinerary.module.bean.CourseHisRecordBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseHisRecordPresenter extends BasePresenter{

    private Context context;
    private ICourseRecordModule iCourseRecordModule;

    public CourseHisRecordPresenter(Context context,ICourseRecordModule iCourseRecordModule) {
        this.context = context;
        this.iCourseRecordModule = iCourseRecordModule;
    }

    public void getQueDataTestRecord(int cno,int manCode,String rcode, String pkey,String token,String imei, int type, String qnum,int course){
        // Each %s renders its argument as text, ints included, giving one key=value pair per
        // parameter.
        logRequestParams(String.format("getQueDataTestRecord: cno=%s&manCode=%s&rCode=%s&pCode=%s&token=%s&imei=%s&type=%s&qno=%s&eCode=%s&",cno,manCode,rcode,pkey,token,imei,type,qnum,course));
        RetrofitApiService apiService = RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class);
        Observable<List<CourseHisRecordBean>> responseBodyObservable = apiService.getQueDataTestRecord(cno,manCode,rcode,"0", token,imei,type,qnum,course)
                .delay(1 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscriber<List<CourseHisRecordBean>> subscriber = new Subscriber<List<CourseHisRecordBean>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                logMessage("getQueDataTestRecord Error:" + e.getMessage());
                iCourseRecordModule.getRecordDataFail(ERROR_OTHER, e.getMessage());
            }

            @Override
            public void onNext(List<CourseHisRecordBean> responseBody) {
                // An empty list is reported as ERROR_NO_DATA with a fixed literal message; the
                // beans' own error fields are not examined.
                if(responseBody.size() <= 0){
                    iCourseRecordModule.getRecordDataFail(ERROR_NO_DATA,"無資料");
                }else{
                    iCourseRecordModule.getRecordDataSuccess(responseBody);
                }
            }
        };
        // The request starts only at this subscribe; observeOn was applied above, so onNext and
        // onError run on the main thread.
        responseBodyObservable.subscribe(subscriber);
    }
}
