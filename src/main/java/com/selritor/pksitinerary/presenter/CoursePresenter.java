/*
 * Loads the course video list and a video's viewing history, and sends video play events. Each
 * goes through its own Retrofit call that runs on an io thread and answers on the main thread
 * after a one-second delay. The two constructors fill different fields: the first sets context and
 * listModule for getCourseListData and getPlayVideoData, the second sets only
 * iCourseVideoHisModule for getCourseVideoHisData. Each method needs the constructor that sets the
 * fields it uses. State lives only in each call's own subscriber, so there is no shared list to
 * clear.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.ICourseModule;
import com.selritor.pksitinerary.module.ICourseVideoHisModule;
import com.selritor.pksitinerary.module.bean.CourseBean;
import com.selritor.pksitinerary.module.bean.CourseVideoHisBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoursePresenter extends BasePresenter{

    private Context context;
    /**
     * Set only by the one-argument constructor and used only by getCourseVideoHisData.
     */
    private ICourseVideoHisModule iCourseVideoHisModule;
    /**
     * Set only by the two-argument constructor; getCourseListData and getPlayVideoData use it for
     * both success and failure.
     */
    private ICourseModule listModule;

    public CoursePresenter(Context context,ICourseModule listModule) {
        this.context = context;
        this.listModule = listModule;
    }

    public CoursePresenter(ICourseVideoHisModule iCourseVideoHisModule) {
        this.iCourseVideoHisModule = iCourseVideoHisModule;
    }

    public void getCourseListData(int cno,int manCode, String rcode, String token,String imei,int vType, int vdCode,int type){
        logMessage(String.format("getCourseListData : cno : %s , manCode : %s , rcode : %s , token : %s , imei : %s , vType : %s , vdCode : %s , type : %s",cno,manCode,rcode,token,imei,vType,vdCode,type));
        logRequestParams(String.format("getCourseListData : cno=%s&manCode=%s&rcode=%s&token=%s&imei=%s&vType=%s&vdCode=%s&type=%s",cno,manCode,rcode,token,imei,vType,vdCode,type));
        RetrofitApiService apiService = RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class);
        Observable<List<CourseBean>> responseBodyObservable = apiService.getCourseList(cno,manCode,rcode,0, token,imei,vType,vdCode,type,1)
                .delay(1 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscriber<List<CourseBean>> subscriber = new Subscriber<List<CourseBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listModule.getDataFail(ERROR_OTHER,e.getMessage());
            }

            @Override
            public void onNext(List<CourseBean> courseBeen) {
                // Checks run in order: an empty list gives ERROR_NO_DATA with a fixed literal
                // message, then a nonzero errorType on the first bean is handled, and only then
                // comes success.
                if(courseBeen.size() <= 0){
                    listModule.getDataFail(ERROR_NO_DATA,"目前無線上測驗影片");
                }else if(courseBeen.get(0).getErrorType() != 0){
                    listModule.getDataFail(ERROR_TOKEN, context.getResources().getString(R.string.login_error_token));
                }else{
                    listModule.getDataSuccess(courseBeen);
                }
            }
        };
        responseBodyObservable.subscribe(subscriber);
    }

    public void getCourseVideoHisData(int cno, int manCode, String rcode, String token, String imei, int vdCode, String courseDetail, int type, String ip){
        logMessage(String.format("getPlayVideoData : cno : %s , manCode : %s , rcode : %s , token : %s , imei : %s , vdCode : %s , vTime : %s , type : %s , ip : %s",cno,manCode,rcode,token,imei,vdCode,courseDetail,type,ip));
        logRequestParams(String.format("getPlayVideoData : cno=%s&manCode=%s&rcode=%s&token=%s&imei=%s&vdCode=%s&vTime=%s&type=%s&ip=%s",cno,manCode,rcode,token,imei,vdCode,courseDetail,type,ip));
        RetrofitApiService apiService = RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class);
        Observable<List<CourseVideoHisBean>> courseBeanObservable = apiService.getCourseVideoHisData(cno,manCode,rcode,0,token,imei,vdCode,courseDetail,type,ip)
                .delay(1 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscriber<List<CourseVideoHisBean>> subscriber = new Subscriber<List<CourseVideoHisBean>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // Transport failures report ERROR_OTHER with an empty message, so the exception
                // text does not reach iCourseVideoHisModule.
                iCourseVideoHisModule.getVideoHistoryFail(ERROR_OTHER,"");
            }

            @Override
            public void onNext(List<CourseVideoHisBean> beans) {
                // Beans are not checked for a server errorType; any non-empty list is passed on as
                // history.
                if(beans.size() <= 0){
                    iCourseVideoHisModule.getVideoHistoryFail(ERROR_NO_DATA,"無紀錄");
                }else{
                    iCourseVideoHisModule.getVideoHistorySuccess(beans);
                }
            }
        };
        courseBeanObservable.subscribe(subscriber);
    }

    /**
     * Reports through listModule, the same callbacks that getCourseListData uses.
     */
    public void getPlayVideoData(int cno,int manCode, String rcode, String token,String imei,int vdCode, String vTime,int type, String ip){
        logMessage(String.format("getPlayVideoData : cno : %s , manCode : %s , rcode : %s , token : %s , imei : %s , vdCode : %s , vTime : %s , type : %s , ip : %s",cno,manCode,rcode,token,imei,vdCode,vTime,type,ip));
        logRequestParams(String.format("getPlayVideoData : cno=%s&manCode=%s&rcode=%s&token=%s&imei=%s&vdCode=%s&vTime=%s&type=%s&ip=%s",cno,manCode,rcode,token,imei,vdCode,vTime,type,ip));
        RetrofitApiService apiService = RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class);
        Observable<List<CourseBean>> responseBodyObservable = apiService.sendCourseData(cno,manCode,rcode,0, token,imei,vdCode,vTime,type,ip)
                .delay(1 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscriber<List<CourseBean>> subscriber = new Subscriber<List<CourseBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listModule.getDataFail(ERROR_OTHER,e.getMessage());
            }

            @Override
            public void onNext(List<CourseBean> responseBody) {
                // Only types 1 and 2 produce a callback on a normal reply; for example, with type
                // 0 the play data is sent but the module hears nothing unless the call errors.
                if(type == 1 || type == 2) {
                    if (responseBody.size() <= 0) {
                        listModule.getDataFail(ERROR_NO_DATA, "無資料");
                    } else {
                        listModule.getDataSuccess(responseBody);
                    }
                }
            }
        };
        responseBodyObservable.subscribe(subscriber);
    }
}
