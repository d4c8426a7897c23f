/*
 * Sends trip, route-point and distance requests and reports each outcome to one of three module
 * callbacks on the main thread. Every request runs on the io scheduler. Replies are checked
 * through responseCode and turned into either a success call or a fail call with an error type and
 * a message. getAttendData gathers rows and decides only at completion, while the distance and
 * save requests decide inside onNext. Network and parsing errors all end as ERROR_OTHER with the
 * exception's message.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.IAttendDistanceModule;
import com.selritor.pksitinerary.module.IAttendModule;
import com.selritor.pksitinerary.module.IAttendSaveModule;
import com.selritor.pksitinerary.module.bean.AttendBean;
import com.selritor.pksitinerary.module.bean.AttendDMBean;
import com.selritor.pksitinerary.module.bean.AttendSaveBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for trips (APPRoute.ashx), their route points (APPRouteDetail.ashx) and the driving
 * distance at a trip's end (Google Distance Matrix).
 * TP: 1 list, 2 add, 3 join by route code, 4 start, 5 end, 6 delete. Success reports the TP back,
 * so one module can tell the replies apart.
 */
public class AttendPresenter extends BasePresenter {

    // Google Distance Matrix, asked for with @Url (origins and destinations as "lat,lng").
    private static final String DISTANCE_MATRIX_URL = "https://maps.googleapis.com/maps/api/distancematrix/json";
    // The maker's Google API key is not in the sources.
    private static final String DISTANCE_MATRIX_KEY = "";
    /**
     * Asks the Distance Matrix service to word its text fields, such as element status text, for
     * Traditional Chinese.
     */
    private static final String DISTANCE_MATRIX_LANGUAGE = "zh-TW";

    /**
     * Used only to look up string resources for failure messages.
     */
    private Context context;
    private IAttendModule iAttendModule;
    private IAttendSaveModule iAttendSaveModule;
    private IAttendDistanceModule iAttendDistanceModule;

    /**
     * Leaves the save and distance modules null, so this form fits callers that use only
     * getAttendData, whose replies go to iAttendModule.
     */
    public AttendPresenter(IAttendModule iAttendModule, Context context) {
        this.iAttendModule = iAttendModule;
        this.context = context;
    }

    /**
     * Use this form before calling getDistanceMatrixData or sendAttendData, since their results go
     * to iAttendDistanceModule and iAttendSaveModule.
     */
    public AttendPresenter(IAttendModule iAttendModule, IAttendSaveModule iAttendSaveModule,
                           IAttendDistanceModule iAttendDistanceModule, Context context) {
        this.iAttendModule = iAttendModule;
        this.iAttendSaveModule = iAttendSaveModule;
        this.iAttendDistanceModule = iAttendDistanceModule;
        this.context = context;
    }

    /**
     * A trip request. The string slots a TP does not use are sent empty.
     * An empty reply is a failure (ERROR_NO_DATA), except for the list (TP 1), where it means
     * that there are no trips. A row whose responseCode is not 0 fails the call with that code.
     */
    public void getAttendData(int cno, int manCode, String rCode, int pCode, String token, String imei, final int tp,
                              String routeCode, String scdn, String ecdn, String milage, String recNo, String date, String subject) {
        // The token is logged as asterisks, while the other arguments are logged as given.
        logMessage(String.format(Locale.getDefault(),
                "getAttendData cno:%d manCode:%d rCode:%s token:%s imei:%s TP:%d RouteCode:%s SCDN:%s ECDN:%s Milage:%s Rec_No:%s Date:%s Subject:%s",
                cno, manCode, rCode, "***", imei, tp, routeCode, scdn, ecdn, milage, recNo, date, subject));
        // Takes UrlHelp.MYPKS at call time, so a base address changed after login is picked up on
        // the next request.
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getAttendData(cno, manCode, rCode, pCode, token, imei, tp, routeCode, scdn, ecdn, milage, recNo, date, subject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<AttendBean>>() {
                    // These live in the subscriber, so each call starts with an empty list and no
                    // error, and concurrent calls do not share results.
                    private final List<AttendBean> list = new ArrayList<>();
                    private int errorType = ERROR_NOT;
                    private String errorStr = "";

                    @Override
                    public void onCompleted() {
                        // The outcome is decided once the reply stream ends; an errorType left
                        // from onNext wins over any rows collected.
                        if (errorType != ERROR_NOT) {
                            iAttendModule.getAttendFail(errorType, errorStr);
                        } else {
                            iAttendModule.getAttendSuccess(tp, list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getAttendData Error:" + e.getMessage());
                        iAttendModule.getAttendFail(ERROR_OTHER, e.getMessage());
                    }

                    @Override
                    public void onNext(List<AttendBean> beans) {
                        // For example, an empty reply to TP 1 leaves errorType untouched, so
                        // onCompleted reports success with an empty list; for TP 2 through 6 it
                        // becomes ERROR_NO_DATA with the no-trip text.
                        if (beans.size() <= 0) {
                            if (tp != 1) {
                                errorType = ERROR_NO_DATA;
                                errorStr = context.getResources().getString(R.string.attend_no_data);
                            }
                            return;
                        }
                        // Only the first row's code decides: absent or blank keeps all rows, while
                        // "7" fails the whole reply with error type 7 and that row's message.
                        int code = responseCode(beans.get(0));
                        if (code == ERROR_NOT) {
                            list.addAll(beans);
                        } else {
                            // ERROR_TOKEN gets the localized token-error text instead of the
                            // server's message, so the user sees the same wording for every token
                            // failure.
                            errorType = code;
                            errorStr = code == ERROR_TOKEN
                                    ? context.getResources().getString(R.string.login_error_token)
                                    : beans.get(0).getResponseMsg();
                        }
                    }
                });
    }

    /**
     * Driving distance from origins to destinations; success hands on the metres of the first
     * element as text.
     */
    public void getDistanceMatrixData(String origins, String destinations) {
        logMessage("getDistanceMatrixData origins:" + origins + " destinations:" + destinations);
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getDistanceMatrixData(DISTANCE_MATRIX_URL, origins, destinations, DISTANCE_MATRIX_KEY, DISTANCE_MATRIX_LANGUAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AttendDMBean>() {
                    // Nothing happens at completion because onNext already reported success or
                    // failure.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getDistanceMatrixData Error:" + e.getMessage());
                        iAttendDistanceModule.getDistanceFail(ERROR_OTHER, e.getMessage());
                    }

                    @Override
                    public void onNext(AttendDMBean bean) {
                        AttendDMBean.ElementsBean element = null;
                        // Both the top-level status and the first element's status must be "OK";
                        // empty or missing rows or elements leave element null.
                        if ("OK".equals(bean.getStatus()) && bean.getRows() != null && bean.getRows().size() > 0
                                && bean.getRows().get(0).getElements() != null && bean.getRows().get(0).getElements().size() > 0) {
                            element = bean.getRows().get(0).getElements().get(0);
                        }
                        if (element != null && "OK".equals(element.getStatus()) && element.getDistance() != null) {
                            // The element's distance value is passed on as digits, for example a
                            // value of 12345 metres becomes the text "12345".
                            iAttendDistanceModule.getDistanceSuccess(String.valueOf(element.getDistance().getValue()));
                        } else {
                            // The failure text is the element's status when an element was found,
                            // otherwise the top-level status, so a rejected request reports the
                            // service's overall status.
                            iAttendDistanceModule.getDistanceFail(ERROR_NO_DATA,
                                    element != null ? element.getStatus() : bean.getStatus());
                        }
                    }
                });
    }

    /**
     * Sends the route points of an ended trip (JSON body).
     */
    public void sendAttendData(AttendSaveBean bean) {
        logMessage("sendAttendData " + bean);
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .sendAttendTotal(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AttendBean>() {
                    // Each reply is judged in onNext, so completion has nothing left to report.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("sendAttendData Error:" + e.getMessage());
                        iAttendSaveModule.sendDataFail(ERROR_OTHER, e.getMessage());
                    }

                    @Override
                    public void onNext(AttendBean attendBean) {
                        // A single trip row is expected; its responseCode alone picks success or
                        // failure.
                        int code = responseCode(attendBean);
                        if (code == ERROR_NOT) {
                            iAttendSaveModule.sendDataSuccess(attendBean);
                        } else {
                            iAttendSaveModule.sendDataFail(code, attendBean.getResponseMsg());
                        }
                    }
                });
    }

    /** The row's responseCode as a number: 0 when absent, ERROR_OTHER when not a number. */
    private int responseCode(AttendBean bean) {
        // For example, " 12 " gives 12, "abc" gives ERROR_OTHER, and null or whitespace gives
        // ERROR_NOT; a number equal to ERROR_NOT is also treated as success by the callers.
        String code = bean.getResponseCode();
        if (code == null || code.trim().isEmpty()) return ERROR_NOT;
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return ERROR_OTHER;
        }
    }
}
