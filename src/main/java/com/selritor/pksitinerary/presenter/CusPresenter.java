/*
 * Fetches, refreshes and edits customer records through a Retrofit service and reports the results
 * to one of two callbacks: ICusModule for reads and IUniteIEDModel for insert, edit and delete.
 * Each read builds an RxJava chain that makes the request on the io scheduler and clears the
 * shared list when the subscription starts. It then adds rows in onNext on the main thread and
 * chooses success or failure in onCompleted from the list's size. The read methods share the
 * instance fields list, errorType and errorStr: onNext writes them and onCompleted reads them.
 * getCusData and getCusDataSelect can first call appUpdate and start their fetch only after that
 * call completes.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.ICusModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.CusBean;
import com.selritor.pksitinerary.module.bean.CusPaperBean;
import com.selritor.pksitinerary.module.bean.CusSectionBean;
import com.selritor.pksitinerary.module.bean.StatusBean;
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
import rx.schedulers.Schedulers;

/**
 * Instances built with the first constructor serve the read methods. Instances built with the
 * second serve cusIED only, because that constructor leaves list and iCusModule unset.
 */
public class CusPresenter extends BasePresenter {
    //客戶資料最大筆數
    private static final int MAX_COUNT = 500;

    /**
     * Used to read string resources inside the callbacks.
     */
    private Context context;
    /**
     * Receives every read result, whether rows, a failure code with its text, or a pull-refresh
     * page. It is set only by the first constructor.
     */
    private ICusModule iCusModule;
    /**
     * Rows of the current fetch, holding CusBean, CusPaperBean and CusSectionBean entries as
     * ITypeVH. Every read clears it when its subscription starts and fills it in onNext, so it
     * only ever holds the latest fetch.
     */
    private ArrayList<ITypeVH> list;
    /**
     * Receives the outcome of cusIED. It is set only by the second constructor.
     */
    private IUniteIEDModel iUniteIEDModel;

    //設置預設錯誤碼(沒有錯誤)
    private int errorType = 0;
    //設置預設錯誤訊息(沒有錯誤)
    private String errorStr = "";

    //客戶資料單一抓取(Presenter)
    public CusPresenter(Context context, ICusModule iCusModule) {
        this.context = context;
        this.iCusModule = iCusModule;
        // Fields start unset, so this test always passes and each instance gets its own list.
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    //客戶資料增刪改(Presenter)
    public CusPresenter(IUniteIEDModel iUniteIEDModel) {
        // The callback (CusCanEditInsActy) is also the Context cusIED reads its failure texts
        // from; list stays unset on instances built this way.
        this.iUniteIEDModel = iUniteIEDModel;
        // When the callback is not a Context, context stays null, and the failure branches of
        // cusIED read their strings through it.
        if (iUniteIEDModel instanceof Context) this.context = (Context) iUniteIEDModel;
    }

    /************************************************
     * 單一抓取客戶資料(私有)
     * Presenter拆分出來
     ***********************************************/
    //抓取公版建檔全部資料
    private Observable allCus(int cno, int manCode, String rCode, String token, String imei,
                              int sIndex, int eIndex, String cusName) {
        // Requests rows sIndex to eIndex filtered by cusName, passing 0 and 1 as the fixed extra
        // arguments. subscribeOn(io) keeps the network call off the main thread.
        return RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getCusData(cno, manCode, rCode, 0, token, imei, sIndex, eIndex, cusName, 1)
                .subscribeOn(Schedulers.io());
    }

    //抓取專用版全部資料
    private Observable allPaperCus(int cno, int manCode, String rCode, String token, String imei,
                                   int sIndex, int eIndex, String cusName) {
        // Same request as allCus, but against getCusPaperData, so the rows arrive as CusPaperBean.
        return RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getCusPaperData(cno, manCode, rCode, 0, token, imei, sIndex, eIndex, cusName, 1)
                .subscribeOn(Schedulers.io());
    }

    //抓取公版當日有行程的
    private Observable todayCus(int cno, int manCode, String rCode, String token, String imei) {
        // Requests the range 0 to MAX_COUNT with an empty name and 5 as the last argument. It is
        // the first source in getData's concat, so its rows come before those of allCus.
        return RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getCusData(cno, manCode, rCode, 0, token, imei, 0, MAX_COUNT, "", 5)
                .subscribeOn(Schedulers.io());
    }

    //抓取專用版當日有行程的
    private Observable todayPaperCus(int cno, int manCode, String rCode, String token, String imei) {
        // Paper-row counterpart of todayCus and the first source of getDataSelect's concat.
        return RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getCusPaperData(cno, manCode, rCode, 0, token, imei, 0, MAX_COUNT, "", 5)
                .subscribeOn(Schedulers.io());
    }

    //抓取公版資料
    private void getData(int cno, int manCode, String rCode, String token, String imei,
                         int sIndex, int eIndex, String cusName) {
        // concat subscribes to todayCus and only after it completes to allCus, so onNext runs at
        // most twice in that order. An error in either source ends the chain through onError, and
        // the second request is not made if the first fails.
        Observable.concat(
                todayCus(cno, manCode, rCode, token, imei),
                allCus(cno, manCode, rCode, token, imei, sIndex, eIndex, cusName)
        ).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the subscription is made, before any response arrives, so the
                        // list never mixes rows from an earlier fetch with this one.
                        if (list.size() > 0) {
                            //清除集合內所有資料
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CusBean>>() {
                    @Override
                    public void onCompleted() {
                        // Empty after both responses means neither added rows. The failure then
                        // carries whatever errorType and errorStr the onNext calls last stored.
                        if (list.size() <= 0) {
                            iCusModule.getCusDataFail(errorType, errorStr);
                        } else {
                            // Copies into a new list, so the callback keeps its rows when the next
                            // fetch clears the shared list.
                            List<ITypeVH> arrayList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                arrayList.add(list.get(i));
                            }
                            iCusModule.getCusDataSuccess(arrayList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getData Error:" + e.getMessage());
                        // Code 4 marks a request or parsing failure, with the exception message as
                        // text.
                        iCusModule.getCusDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<CusBean> cusBean) {
                        // Each response's error code and type are read from its first element
                        // only. An empty response adds nothing and sets the no-data code and text.
                        if (cusBean.size() > 0) {
                            // This local errorType hides the field, so the field is written below
                            // through CusPresenter.this.
                            int errorType = cusBean.get(0).getErrorType();
                            int type = cusBean.get(0).getType();
                            // Read before the error check, so it is fetched even when the response
                            // carries an error code.
                            String sectionHint = context.getResources().getString(R.string.cus_section_today);

                            if (errorType == 0) {
                                //加入區分行程當日有拜訪與無拜訪資料
                                if (cusBean.size() > 0 && type == 1) {
                                    // Type 1 puts its header at index 0. Example: today returns 3
                                    // rows of type 1 and all returns 5 rows of type 2. The list
                                    // becomes the today header, 3 rows, the all header and 5 rows,
                                    // 10 entries in total.
                                    list.add(0, new CusSectionBean(sectionHint));
                                } else if (cusBean.size() > 0 && type == 2) {
                                    sectionHint = context.getResources().getString(R.string.cus_section_all);
                                    // add at list.size() appends, so the type 2 header follows any
                                    // today rows already added.
                                    list.add(list.size(), new CusSectionBean(sectionHint));
                                }
                                list.addAll(cusBean);
                            } else {
                                // An error response adds nothing. If the other response adds rows,
                                // onCompleted still reports success and this code is not used.
                                CusPresenter.this.errorType = errorType;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        } else {
                            CusPresenter.this.errorType = 5;
                            // An empty response sets code 5. The text depends on whether a name
                            // filter was given: cus_no_cusdata for an empty cusName,
                            // cus_no_cusdata_name otherwise.
                            errorStr = context.getResources().getString(cusName.isEmpty() ? R.string.cus_no_cusdata : R.string.cus_no_cusdata_name);
                        }
                    }
                });
    }

    //抓取專用版資料
    private void getDataSelect(int cno, int manCode, String rCode, String token, String imei,
                               int sIndex, int eIndex, String cusName) {
        // Same flow as getData for paper rows. The differences are that the today header text is
        // read only when errorType is 0 and that success passes the shared list itself.
        Observable.concat(
                todayPaperCus(cno, manCode, rCode, token, imei),
                allPaperCus(cno, manCode, rCode, token, imei, sIndex, eIndex, cusName))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (list.size() > 0) {
                            //清除集合內所有資料
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CusPaperBean>>() {
                    @Override
                    public void onCompleted() {
                        if (list.size() <= 0) {
                            iCusModule.getCusDataFail(errorType, errorStr);
                        } else {
                            // Hands over the shared list itself, not a copy, so its contents
                            // change when the next fetch clears it.
                            iCusModule.getCusDataSelectSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getDataSelect Error:" + e.getMessage());
                        iCusModule.getCusDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<CusPaperBean> cusPaperBean) {
                        if (cusPaperBean.size() > 0) {
                            // The local errorType hides the field, hence
                            // CusPresenter.this.errorType below.
                            int errorType = cusPaperBean.get(0).getErrorType();
                            int type = cusPaperBean.get(0).getType();
                            String sectionHint;

                            if (errorType == 0) {
                                //加入區分行程當日有拜訪與無拜訪資料
                                sectionHint = context.getResources().getString(R.string.cus_section_today);
                                if (cusPaperBean.size() > 0 && type == 1) {
                                    // Type 1 header goes to the front, and a type 2 header is
                                    // appended after the rows already present.
                                    list.add(0, new CusSectionBean(sectionHint));
                                } else if (cusPaperBean.size() > 0 && type == 2) {
                                    sectionHint = context.getResources().getString(R.string.cus_section_all);
                                    list.add(list.size(), new CusSectionBean(sectionHint));
                                }
                                list.addAll(cusPaperBean);
                            } else {
                                // Error responses leave the list untouched and only record the
                                // code and the token-error text for onCompleted.
                                CusPresenter.this.errorType = errorType;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        } else {
                            CusPresenter.this.errorType = 5;
                            // Code 5 with no-data text, chosen by whether cusName is empty.
                            errorStr = context.getResources().getString(cusName.isEmpty() ? R.string.cus_no_cusdata : R.string.cus_no_cusdata_name);
                        }
                    }
                });
    }

    /************************************************
     * 客戶資料新增/刪除/編輯
     ***********************************************/
    //客戶資料增刪改
    public void cusIED(int cno, int manCode, String rCode, String token, String imei, int mcCode, String name, String sex,
                       String bir, String tel, String mobile, String mail, String addr,int marriage, String job, String remark,
                       String file, String fName,String ext, int operation) {
        //token不寫入紀錄
        logMessage(String.format(Locale.getDefault(), "cno:%d manCode:%d rCode:%s token:%s imei:%s mcCode:%d " +
                        "name:%s sex:%s bir:%s tel:%s mobile:%smail:%s addr:%s marriage:%d job:%s remark:%s " +
                        "fName:%S ext:%s file:%s",
                cno, manCode, rCode, "***", imei, mcCode, name, sex, bir, tel, mobile, mail,
                addr, marriage, job, remark, fName, ext, file));
        // One request whose single response is judged in onNext. The operation value goes to the
        // service unchanged and also picks the failure text below.
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .cusIED(cno, manCode, rCode, 0, token, imei, mcCode, name, sex,
                        bir, tel, mobile, mail, addr, marriage, job, remark, file, fName, ext, operation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<StatusBean>>() {
                    // Left empty because every outcome is reported from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logged and reported to iUniteIEDModel with code 4 and the exception
                        // message.
                        logMessage("CusIED Error:" + e.getMessage());
                        // Code 4 marks a failed request. context is not needed on this path.
                        iUniteIEDModel.onUniteFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<StatusBean> statusBeen) {
                        // Only the first status entry is read, and its status flag takes priority
                        // over its error code.
                        boolean isSuccess = statusBeen.get(0).isStatus();
                        int errorType = statusBeen.get(0).getErrorType();

                        // A true status reports success whatever errorType says.
                        if (isSuccess) {
                            iUniteIEDModel.onUniteSuccess();
                        } else if (errorType == 0) {
                            // For errorType 0, operation 2 picks unite_insert_fail, 3 picks
                            // unite_edit_fail and any other value picks cus_del_fail.
                            if (operation == 2) {
                                iUniteIEDModel.onUniteFail(errorType, context.getResources().getString(R.string.unite_insert_fail));
                            } else if (operation == 3) {
                                iUniteIEDModel.onUniteFail(errorType, context.getResources().getString(R.string.unite_edit_fail));
                            } else {
                                iUniteIEDModel.onUniteFail(errorType, context.getResources().getString(R.string.cus_del_fail));
                            }
                        } else if (errorType == 1) {
                            // Code 1 reports the token-error text. A false status with any code
                            // other than 0 or 1 produces no callback at all.
                            iUniteIEDModel.onUniteFail(errorType, context.getResources().getString(R.string.login_error_token));
                        }
                    }
                });
    }

    /************************************************
     * 客戶資料下拉刷新
     ***********************************************/
    public void getCusDatSelectaByPull(int cno, int manCode, String rCode, String token, String imei,
                                       int sIndex, int eIndex, final int type) {
        logMessage(String.format(Locale.getDefault(), "getCusDataByPull cno:%d manCode:%d rCode:%s token:%s " +
                        "imei:%s sIndex:%d eIndex:%d type:%d",
                cno, manCode, rCode, "***", imei, sIndex, eIndex, type));

        // One paper-row request for the caller's range and type, with an empty name. delay holds
        // the response for 1000 ms. The list is cleared on subscribe, so it holds only this page.
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getCusPaperData(cno, manCode, rCode, 0, token, imei, sIndex, eIndex, "", type)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Clearing here means a pull result replaces, rather than extends, what
                        // the list held before.
                        if (list.size() > 0) {
                            //清除集合內所有資料
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CusPaperBean>>() {
                    @Override
                    public void onCompleted() {
                        // The pull path never writes errorType or errorStr, so an empty list
                        // reports whatever an earlier fetch on this instance left in them.
                        if (list.size() <= 0) {
                            iCusModule.getCusDataFail(errorType, errorStr);
                        } else {
                            // Success passes the shared list itself to
                            // getCusDataSelectPullSuccess.
                            iCusModule.getCusDataSelectPullSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getCusDataByPull Error:" + e.getMessage());
                        iCusModule.getCusDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<CusPaperBean> selectBeen) {
                        // An empty page reports code 5 with cus_pulldata_finish straight away and
                        // adds nothing. onCompleted then also finds the list empty and reports the
                        // errorType and errorStr fields.
                        if (selectBeen.size() <= 0) {
                            iCusModule.getCusDataFail(5,
                                    context.getResources().getString(R.string.cus_pulldata_finish));
                            return;
                        }

                        // A non-zero code from the first element is reported at once with the
                        // token-error text, and the list stays empty.
                        int errorType = selectBeen.get(0).getErrorType();
                        if (errorType == 0) {
                            list.addAll(selectBeen);
                        } else {
                            iCusModule.getCusDataFail(errorType,
                                    context.getResources().getString(R.string.login_error_token));
                        }
                    }
                });
    }


    public void getCusDataByPull(int cno, int manCode, String rCode, String token, String imei,
                                 int sIndex, int eIndex, final int type) {
        logMessage(String.format(Locale.getDefault(), "getCusDataByPull cno:%d manCode:%d rCode:%s token:%s " +
                        "imei:%s sIndex:%d eIndex:%d type:%d",
                cno, manCode, rCode, "***", imei, sIndex, eIndex, type));

        // CusBean counterpart of getCusDatSelectaByPull, with the same 1000 ms delay and the same
        // clear on subscribe.
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getCusData(cno, manCode, rCode, 0, token, imei, sIndex, eIndex, "", type)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (list.size() > 0) {
                            //清除集合內所有資料
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CusBean>>() {
                    @Override
                    public void onCompleted() {
                        // Calls getCusDataPullSuccess with the list whatever its size, including
                        // after onNext has already reported a failure.
                        iCusModule.getCusDataPullSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getCusDataByPull Error:" + e.getMessage());
                        iCusModule.getCusDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<CusBean> cusBean) {
                        // Empty page: code 5 with cus_pulldata_finish, nothing added.
                        if (cusBean.size() <= 0) {
                            iCusModule.getCusDataFail(5,
                                    context.getResources().getString(R.string.cus_pulldata_finish));
                            return;
                        }

                        // Only the first element's code is checked, and a non-zero value drops the
                        // whole page.
                        int errorType = cusBean.get(0).getErrorType();
                        if (errorType == 0) {
                            list.addAll(cusBean);
                        } else {
                            iCusModule.getCusDataFail(errorType,
                                    context.getResources().getString(R.string.login_error_token));
                        }
                    }
                });
    }

    /************************************************
     * 客戶資料關鍵字查詢
     ***********************************************/
    public void getCusData(int cno, int manCode, String rCode, String token, String imei,
                           int sIndex, int eIndex, String cusName, boolean update) {
        logMessage(String.format(Locale.getDefault(), "getCusData cno:%d manCode:%d rCode:%s token:%s imei:%s " +
                        "sIndex:%d eIndex:%d cusName:%s",
                cno, manCode, rCode, "***", imei, sIndex, eIndex, cusName));

        //客戶資料抓取前先更新狀態
        if (update) {
            // When update is set, the fetch starts only after appUpdate completes. If appUpdate
            // fails, no fetch happens and the failure is reported with code 4.
            RetrofitHelper.getInstance(UrlHelp.MYPKS)
                    .create(RetrofitApiService.class)
                    .appUpdate(cno, manCode, rCode, 0, token, imei)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<StatusBean>>() {
                        @Override
                        public void onCompleted() {
                            // The fetch starts only from onCompleted. Since onNext ignores the
                            // status body, a failed status still leads on to getData, and only
                            // onError stops it.
                            getData(cno, manCode, rCode, token, imei, sIndex, eIndex, cusName);
                        }

                        @Override
                        public void onError(Throwable e) {
                            logMessage("appUpdate Error:" + e.getMessage());
                            // When appUpdate itself fails, getData is never called, and the
                            // failure goes to the same getCusDataFail used by the fetch.
                            iCusModule.getCusDataFail(4, e.getMessage());
                        }

                        @Override
                        public void onNext(List<StatusBean> statusBeen) {

                        }
                    });
        } else {
            // Without update the fetch starts immediately, with no status call in front.
            getData(cno, manCode, rCode, token, imei, sIndex, eIndex, cusName);
        }
    }

    /**
     * Same gate as getCusData, but it leads into getDataSelect, so results arrive as paper rows
     * through getCusDataSelectSuccess.
     */
    public void getCusDataSelect(int cno, int manCode, String rCode, String token, String imei, int sIndex, int eIndex, String cusName, boolean update) {
        logMessage(String.format(Locale.getDefault(), "getCusData cno:%d manCode:%d rCode:%s token:%s imei:%s " +
                        "sIndex:%d eIndex:%d cusName:%s",
                cno, manCode, rCode, "***", imei, sIndex, eIndex, cusName));

        //客戶資料抓取前先更新狀態
        if (update) {
            // appUpdate must complete before getDataSelect is called. A failure reports code 4 and
            // skips the fetch.
            RetrofitHelper.getInstance(UrlHelp.MYPKS)
                    .create(RetrofitApiService.class)
                    .appUpdate(cno, manCode, rCode, 0, token, imei)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<StatusBean>>() {
                        @Override
                        public void onCompleted() {
                            // Runs only after a completed appUpdate, whatever its response said.
                            getDataSelect(cno, manCode, rCode, token, imei, sIndex, eIndex, cusName);
                        }

                        @Override
                        public void onError(Throwable e) {
                            logMessage("appUpdate Error:" + e.getMessage());
                            iCusModule.getCusDataFail(4, e.getMessage());
                        }

                        @Override
                        public void onNext(List<StatusBean> statusBeen) {

                        }
                    });
        } else {
            // No update requested, so the paper fetch starts at once.
            getDataSelect(cno, manCode, rCode, token, imei, sIndex, eIndex, cusName);
        }

    }

    /************************************************
     * 查詢客戶資料(條件查詢)
     ***********************************************/
    //客戶資料編號查詢
    public void getCusDataByCode(int cno, int manCode, String rCode, String token, String imei, final int mcCode) {
        // Only mcCode varies. The fixed values 0, 10 and 1 are passed as they stand.
        logMessage(String.format(Locale.getDefault(), "getCusDataByCode cno:%d manCode:%d rCode:%s token:%s imei:%s mcCode:%d",
                cno, manCode, rCode, "***", imei, mcCode));

        // The 1000 ms delay holds back the response. The list is cleared on subscribe, so the
        // callback sees only rows for this mcCode.
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getCusDataByCode(cno, manCode, rCode, 0, token, imei, mcCode, 0, 10, 1)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (list.size() > 0) {
                            //清除集合內所有資料
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CusBean>>() {
                    @Override
                    public void onCompleted() {
                        if (list.size() <= 0) {
                            iCusModule.getCusDataFail(errorType, errorStr);
                            // Returns early so a failure is never followed by a success call.
                            return;
                        }
                        // Passes the shared list itself to getCusDataSuccess.
                        iCusModule.getCusDataSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getCusDataByCode Error:" + e.getMessage());
                        iCusModule.getCusDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<CusBean> cusBean) {
                        if (cusBean.size() <= 0) {
                            // No local errorType exists yet at this point, so this writes the
                            // field directly, setting code 5 with cus_no_cusdata.
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.cus_no_cusdata);
                            return;
                        }

                        // From here the local hides the field, so the field is reached through
                        // CusPresenter.this.
                        int errorType = cusBean.get(0).getErrorType();
                        if (errorType == 0) {
                            list.addAll(cusBean);
                        } else {
                            CusPresenter.this.errorType = errorType;
                            // Error responses add nothing. If no rows arrive, onCompleted reports
                            // this code with the token-error text.
                            errorStr = context.getResources().getString(R.string.login_error_token);
                        }
                    }
                });
    }

    //客戶資料聯絡人查詢
    public void getCusDataBySche(int cno, int manCode, String rCode, String token, String imei, final int sIndex,
                                 final int eIndex, String cusName) {
        // Searches by cusName over sIndex to eIndex with 6 as the last argument. Unlike the other
        // reads, it writes no log line before the request.
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getCusData(cno, manCode, rCode, 0, token, imei, sIndex, eIndex, cusName, 6)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Cleared on subscribe, so the list holds only this search's rows.
                        if (list.size() > 0) {
                            //清除集合內所有資料
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CusBean>>() {
                    @Override
                    public void onCompleted() {
                        if (list.size() <= 0) {
                            // Fails with the stored code, for example 5 with cus_no_cusdata_name
                            // after an empty response.
                            iCusModule.getCusDataFail(errorType, errorStr);
                            return;
                        }
                        iCusModule.getCusDataSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getCusDataBySche Error:" + e.getMessage());
                        iCusModule.getCusDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<CusBean> cusBean) {
                        if (cusBean.size() <= 0) {
                            errorType = 5;
                            // Empty results use the by-name no-data text, since this search always
                            // carries cusName.
                            errorStr = context.getResources().getString(R.string.cus_no_cusdata_name);
                            return;
                        }

                        int errorType = cusBean.get(0).getErrorType();
                        if (errorType == 0) {
                            list.addAll(cusBean);
                        } else {
                            CusPresenter.this.errorType = errorType;
                            // A non-zero code drops the response and stores the token-error text
                            // for onCompleted.
                            errorStr = context.getResources().getString(R.string.login_error_token);
                        }
                    }
                });
    }

    //客戶資料依類型查詢
    public void getCusDataByMsItem(int cno, int manCode, String rCode, String token, String imei, final String msTypes) {
        // msTypes is logged and sent unchanged as a single string.
        logMessage(String.format(Locale.getDefault(), "getCusDataByMsItem cno:%d manCode:%d rCode:%s token:%s imei:%s msTypes:%s",
                cno, manCode, rCode, "***", imei, msTypes));
        // One request delayed 1000 ms, with the list cleared on subscribe, so its rows replace any
        // earlier fetch.
        RetrofitHelper.getInstance(UrlHelp.MYPKS)
                .create(RetrofitApiService.class)
                .getCusDataByMsType(cno, manCode, rCode, 0, token, imei, msTypes)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (list.size() > 0) {
                            //清除集合內所有資料
                            list.clear();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CusBean>>() {
                    @Override
                    public void onCompleted() {
                        if (list.size() <= 0) {
                            // An empty list reports the stored code, 5 with cus_no_cusdata_by_item
                            // after an empty response, or the server code with token-error text.
                            iCusModule.getCusDataFail(errorType, errorStr);
                        } else {
                            iCusModule.getCusDataSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getCusDataByMsItem Error:" + e.getMessage());
                        iCusModule.getCusDataFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<CusBean> cusBean) {
                        if (cusBean.size() <= 0) {
                            // No local errorType is declared yet, so this writes the field.
                            errorType = 5;
                            errorStr = context.getResources().getString(R.string.cus_no_cusdata_by_item);
                            return;
                        }

                        int errorType = cusBean.get(0).getErrorType();
                        if (errorType == 0) {
                            // Read only after errorType is found to be 0, so an error response
                            // never affects section headers.
                            int type = cusBean.get(0).getType();
                            //加入區分行程資料
                            if (cusBean.size() > 0 && type == 2) {
                                String sectionHint = context.getResources().getString(R.string.cus_section_all);
                                list.add(list.size(), new CusSectionBean(sectionHint));
                            }
                            list.addAll(cusBean);
                        } else {
                            CusPresenter.this.errorType = errorType;
                            // Error responses leave the list empty and store the token-error text
                            // for onCompleted.
                            errorStr = context.getResources().getString(R.string.login_error_token);
                        }
                    }
                });
    }
}
