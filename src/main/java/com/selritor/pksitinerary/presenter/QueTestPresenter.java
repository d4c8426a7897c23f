/*
 * Handles quiz requests to the MYPKS service: fetching questions, sending a single answer and
 * uploading a full answer set. Three constructors each set a different callback, and each method
 * reports through one of them. getCourseTestData and getQueDataTest use IQueTestModule,
 * getQueTestSend sends errors to IUniteIEDModel, and sendCourseTestData uses ICourseStatusModule.
 * A method therefore needs an instance built with the constructor that sets its callback.
 * getQueDataTest also collects rows in a shared list, then inserts a header row before each
 * question group when the request completes.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;
import android.util.Log;

import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.ICourseStatusModule;
import com.selritor.pksitinerary.module.IQueTestModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.CourseStatusBean;
import com.selritor.pksitinerary.module.bean.QueTestBean;
import com.selritor.pksitinerary.module.bean.StatusBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class QueTestPresenter extends BasePresenter {
    private Context context;
    private ICourseStatusModule iCourseStatusModule;
    private IUniteIEDModel iUniteIEDModel;
    private int errorType = 0;
    private String errorStr = "";
    /**
     * Created only by the two-argument constructor, so getQueDataTest also needs an instance built
     * that way.
     */
    private List<QueTestBean> list;
    private IQueTestModule iQueTestModule;


    public QueTestPresenter(IUniteIEDModel iUniteIEDModel) {
        this.iUniteIEDModel = iUniteIEDModel;
    }

    public QueTestPresenter(ICourseStatusModule iCourseStatusModule) {
        this.iCourseStatusModule = iCourseStatusModule;
    }
    public QueTestPresenter(Context context, IQueTestModule iQueTestModule) {
        this.context = context;
        this.iQueTestModule = iQueTestModule;
        if (list == null) {
            list = new ArrayList<>();
        }
    }
    /**
     * Keeps no state. Each emitted batch is reported directly: an empty one as failure code 5 with
     * 沒有資料, a non-empty one as success. The log shows pcode as given, while the service receives
     * "0".
     */
    public void getCourseTestData(final int cno, final int manCode, final String rcode, final String pcode, final String token, final String imei, final int type, final String quesGroup) {
        String log = String.format("getQueDataTest : cno=%s&manCode=%s&rCode=%s&pCode=%s&token=%s&imei=%s&type=%s&qno=%s",
                cno, manCode, rcode, pcode, "***", imei, type, quesGroup);
        logRequestParams(log);
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getQueDataTest(cno, manCode, rcode, "0", token, imei, type, quesGroup)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<QueTestBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are reported as code 4 with an empty text, not the
                        // exception message.
                        iQueTestModule.getQueFail(4, "");
                    }

                    @Override
                    public void onNext(List<QueTestBean> queTestBeen) {
                        if (queTestBeen.size() <= 0) {
                            iQueTestModule.getQueFail(5, "沒有資料");
                        } else {
                            iQueTestModule.getQueSuccess(queTestBeen);
                        }
                    }
                });
    }
    /**
     * 測驗問題
     *
     * @param cno       代理商編號
     * @param manCode   帳號ID
     * @param rcode     渠道商編號
     * @param pcode     窗口/部門代號
     * @param token     Token
     * @param imei      IMEI
     * @param type      類別
     * @param quesGroup 測驗群組
     */
    public void getQueDataTest(final int cno, final int manCode, final String rcode, final String pcode, final String token, final String imei, final int type, final String quesGroup) {
        String log = String.format("getQueDataTest : cno=%s&manCode=%s&rCode=%s&pCode=%s&token=%s&imei=%s&type=%s&qno=%s",
                cno, manCode, rcode, pcode, "***", imei, type, quesGroup);
        // The token is masked in the log. As in getCourseTestData, the service receives "0" in
        // place of pcode.
        logRequestParams(log);
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getQueDataTest(cno, manCode, rcode, "0", token, imei, type, quesGroup)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Clears rows from an earlier call so that the grouping in onCompleted
                        // sees only this request's rows.
                        if (list.size() > 0) {
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<QueTestBean>>() {
                    @Override
                    public void onCompleted() {
                        // An empty list reports the code and text stored by onNext.
                        if (list.size() <= 0) {
                            iQueTestModule.getQueFail(errorType, errorStr);
                        } else {
                            List<QueTestBean> NewDefaultlist = new ArrayList<>();
                            //先取得Question清單
                            String[] Questionnumber = new String[list.size()];
                            // Scans the rows in order. Each time a row's SN equals the next
                            // expected number i, starting at 1, its question is stored at index
                            // i-1 and i moves on, so rows are read as grouped by ascending SN from
                            // 1. For example, SNs [1,1,2,2,3] give one question text each for
                            // groups 1, 2 and 3.
                            int i=1;
                            for (QueTestBean item : list) {
                                if(item.getSN()==i){
                                    Questionnumber[i-1]=item.getQuestion();
                                    i++;
                                }
                            }
                            //優先將第一筆預設空白至清單(Handle First Question)
                            NewDefaultlist.add(new QueTestBean(0,1,Questionnumber[0],"test","test"));
                            //將所有Question逐次進行比較
                            i=2;
                            // Copies every row in order. The first time a row with SN equal to i
                            // appears, for i from 2 upward, a new QueTestBean made from i and that
                            // group's question text is inserted just before it. With SNs
                            // [1,1,2,2,3] the output is header 1, row, row, header 2, row, row,
                            // header 3, row.
                            for(int index=0;index<list.size();index++){
                                if(list.get(index).getSN()==i){
                                    NewDefaultlist.add(new QueTestBean(0,i,Questionnumber[i-1],"test","test"));
                                    NewDefaultlist.add(list.get(index));
                                    i++;
                                }else{
                                    NewDefaultlist.add(list.get(index));
                                }
                            }
                            iQueTestModule.getQueSuccess(NewDefaultlist);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iQueTestModule.getQueFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<QueTestBean> queBeen) {
                        // An empty batch sets code 5 with text 錯誤, and a non-empty batch is
                        // appended whole.
                        if (queBeen.size() <= 0) {
                            errorType = 5;
                            errorStr = "錯誤";
                        } else {
                            list.addAll(queBeen);
                        }
                    }
                });
    }

    /**
     * 測驗回傳
     *
     * @param cno       代理商編號
     * @param manCode   帳號ID
     * @param rcode     渠道商編號
     * @param pcode     窗口/部門代號
     * @param token     Token
     * @param imei      IMEI
     * @param type      類別
     * @param quesGroup 測驗群組
     * @param qsCode    題目編號
     * @param asCode    答案編號
     */
    public void getQueTestSend(final int cno, final int manCode, final String rcode, final String pcode, final String token, final String imei, final int type, final String quesGroup, final String qsCode, final String asCode) {
        // Sends one answer with "0" in place of pcode. The returned StatusBean list is only
        // logged, and completion reports nothing. Errors go to iUniteIEDModel as code 4, so this
        // needs the constructor that sets it.
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getQueTestSend(cno, manCode, rcode, "0", token, imei, type, quesGroup, qsCode, asCode)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //为后面的线程请求数据回到UI线程
                .subscribe(new Subscriber<List<StatusBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("signupOrAttendTrain Error:" + e.getMessage());
                        iUniteIEDModel.onUniteFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> statusBeen) {
                        Log.d("StatusBean", statusBeen.toString());
                    }
                });
    }

    /**
     * 上傳答題 + Status Notify
     *
     * @param cno       代理商編號
     * @param manCode   帳號ID
     * @param rcode     渠道商編號
     * @param pcode     窗口/部門代號
     * @param token     Token
     * @param imei      IMEI
     * @param type      類別
     * @param quesGroup 測驗群組
     * @param qCode     題目編號
     * @param answers   答案編號
     * @param sTime     開始時間
     * @param eTime     結束時間
     */
    public void sendCourseTestData(final int cno, final int manCode, final String rcode, final String pcode, final String token, final String imei,
                                   final int type, final String quesGroup, final String qCode, final String answers, final String sTime, final String eTime,
                                   final String extra1, final String extra2, final String extra3) {
        // The token is masked. The three extra values are not included in the log line.
        String log = String.format("cno=%s&manCode=%s&rCode=%s&pCode=%s&token=%s&imei=%s&type=%s&qno=%s&qcode=%s&anser=%s&sTime=%s&eTime=%s",
                cno, manCode, rcode, pcode, "***", imei, type, quesGroup, qCode, answers, sTime, eTime);
        logRequestParams(log);
        // The argument order differs from this method's parameters: sTime and eTime come before
        // answers, then a fixed 1, then the three extra strings. The pcode value is again replaced
        // by "0".
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .sendQueTestData(cno, manCode, rcode, "0", token, imei, type, quesGroup, qCode, sTime, eTime, answers, 1, extra1, extra2, extra3)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CourseStatusBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("sendCourseTestData Error:" + e.getMessage());
                        // Failures reach iCourseStatusModule as code 4 with an empty text. The
                        // exception message goes only to the log.
                        iCourseStatusModule.getUploadCourseFail(4, "");
                    }

                    @Override
                    public void onNext(List<CourseStatusBean> courseStatusBeen) {
                        // Every emitted list, empty or not, is passed straight to the success
                        // callback. This method needs the constructor that sets
                        // iCourseStatusModule.
                        iCourseStatusModule.getUploadCourseSuccess(courseStatusBeen);
                    }
                });
    }

}
