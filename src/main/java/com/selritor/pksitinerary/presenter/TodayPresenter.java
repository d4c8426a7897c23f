/*
 * Loads today's records and hands them to the ITodayModule; getTodayData also builds a pie chart
 * row from a second endpoint. A reply passes from the io scheduler through a one-second delay into
 * onNext, which either appends its beans to the shared list or records an error code and message.
 * onCompleted then reports success when the list is non-empty and failure otherwise. In
 * getTodayData a doOnNext step on an io thread calls pie before the reply reaches onNext and keeps
 * the map in pieMap for onCompleted to read. The list, error fields and pieMap live on the
 * instance and are reused by every call.
 */
package com.selritor.pksitinerary.presenter;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.api.RetrofitApiService;
import com.selritor.pksitinerary.module.ITodayModule;
import com.selritor.pksitinerary.module.bean.TodayBean;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;
import com.selritor.pksitinerary.utils.DbGet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TodayPresenter extends BasePresenter{

    /**
     * Shared result list, cleared when each fetch is subscribed; in getTodayData the callback
     * receives this object itself.
     */
    private List<TodayBean> list;
    private Context context;
    /**
     * Set only by onNext and never reset between calls; they are read only when the list is empty
     * at completion.
     */
    private int errorType = 0;
    private String errorStr = "";
    private ITodayModule iTodayModule;
    private JSONArray jsonArray = null;
    private Double[] pieValue;
    private String[] proname;
    /**
     * Name-to-amount map from the latest pie call; written on an io thread and read on the main
     * thread in onCompleted.
     */
    private Map<String,Double> pieMap;

    public TodayPresenter(Context context,ITodayModule iTodayModule){
        this.context = context;
        this.iTodayModule = iTodayModule;
        if(list == null)list = new ArrayList<>();
    }

    //Get data from the background and give the results to the interface
    public void getTodayData(int manCode, int ManagerID, String google, String token, String imie){

       //Log the request parameters
        logMessage(String.format(Locale.getDefault(),"getTodayData cno:%d manCode:%d rCode:%s token:%s imei:%s",manCode,ManagerID,google,"***",imie));

        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getTodayData(manCode,ManagerID,google,0,token,imie)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if(list.size() > 0)list.clear();
                    }
                })
                .observeOn(Schedulers.io())
                .doOnNext(new Action1<List<TodayBean>>() {
                    @Override
                    public void call(List<TodayBean> data) {
                        // This is the same test onNext uses to fill the list, so whenever
                        // onCompleted sees a non-empty list, pieMap was set from this same reply;
                        // for an empty or error reply pie is not called and pieMap keeps its
                        // earlier value.
                        if(data.size() > 0 && data.get(0).getErrorType() == 0)
                            pieMap = pie(manCode,ManagerID,google,token,imie);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TodayBean>>() {
                    @Override
                    public void onCompleted() {
                        if(list.size() <= 0)iTodayModule.getTodayFail(errorType,errorStr);
                        else
                        {
                            List<TodayBean> todayBeen = new ArrayList<>();
                            // pie runs a blocking fetch through DbGet and waits on get(); it is
                            // called on an io thread before the reply reaches the main thread.
                            Map<String,Double> map = pieMap;
                            // A multi-entry map becomes one row of name,value, pairs in HashMap
                            // iteration order, and a single entry is kept only when its amount
                            // exceeds 0.04. For example, {A=0.5} gives "A,0.5,", {A=0.03} gives no
                            // pie row, and {A=1.0, B=2.0} gives "A,1.0,B,2.0," or the reverse
                            // order. An empty map, as when pie fails, adds no row, but the records
                            // are still reported as success.
                            if(map.size() > 0)
                            {
                                if(map.size() == 1)
                                {
                                    String sdata = "";
                                    for(String key : map.keySet()){
                                        if(map.get(key) > 0.04)
                                        {
                                            // With a single entry this inner loop visits that same
                                            // key, so sdata holds exactly one pair.
                                            for(String keys : map.keySet()){
                                                sdata = sdata +  keys.toString() + "," + map.get(keys) + ",";
                                            }
                                            todayBeen.add(new TodayBean(0,sdata));
                                        }
                                    }
                                }
                                else
                                {
                                    String sdata = "";
                                    for(String key : map.keySet()){
                                        sdata = sdata +  key.toString() + "," + map.get(key) + ",";
                                    }
                                    todayBeen.add(new TodayBean(0,sdata));
                                }
                            }
                            // The pie row goes first; the callback gets the shared list itself,
                            // which the next fetch will clear.
                            list.addAll(0, todayBeen);
                            List<TodayBean> newList = list;
                            iTodayModule.getTodaySuccess(newList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getTodayData Error:" + e.getMessage());
                        iTodayModule.getTodayFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<TodayBean> data) {
                        // 在這裡解析結果
                        if(data.size() <= 0){
                            // An empty reply records code 5 with a fixed message; the list stays
                            // empty, so onCompleted reports this failure.
                            errorType = 5;
                            errorStr = "No any data!";
                        }
                        else
                        {
                            int erroStu = data.get(0).getErrorType();
                            if(erroStu == 0)
                            {
                                list.addAll(data);
                            }
                            else
                            {
                                // A non-zero error type from the first bean is passed on as is,
                                // paired with the token-error text, and none of the reply's beans
                                // is kept.
                                errorType = erroStu;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }

    //Get data from the background and give the results to the interface
    public void getTodayDataHYS(int manCode, int ManagerID, String google, String token, String imie){

        //Log the request parameters
        logMessage(String.format(Locale.getDefault(),"getTodayData cno:%d manCode:%d rCode:%s token:%s imei:%s",manCode,ManagerID,google,"***",imie));

        // Same request, delay and error handling as getTodayData, but observed directly on the
        // main thread and with no pie step.
        RetrofitHelper.getInstance(UrlHelp.MYPKS).create(RetrofitApiService.class)
                .getTodayData(manCode,ManagerID,google,0,token,imie)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if(list.size() > 0)list.clear();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TodayBean>>() {
                    @Override
                    public void onCompleted() {
                        if(list.size() <= 0)iTodayModule.getTodayFail(errorType,errorStr);
                        else
                        {
                            // Reorders into a new list: first every bean whose string form
                            // contains Type=2, then the rest, each group in its original order.
                            // For example, [A Type=1, B Type=2, C Type=3, D Type=2] becomes [B, D,
                            // A, C]. Unlike getTodayData, the shared list itself is not passed
                            // out.
                            List<TodayBean> list_temp = new ArrayList<>();

                            for(TodayBean todayBean: list)
                            {
                                if(todayBean.toString().indexOf("Type=2") != -1)
                                {
                                    list_temp.add(todayBean);
                                }
                            }

                            for(TodayBean todayBean: list)
                            {
                                if(todayBean.toString().indexOf("Type=2") == -1)
                                {
                                    list_temp.add(todayBean);
                                }
                            }

                            iTodayModule.getTodaySuccess(list_temp);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logMessage("getTodayData Error:" + e.getMessage());
                        iTodayModule.getTodayFail(4, e.getMessage());
                    }

                    @Override
                    public void onNext(List<TodayBean> data) {
                        // 在這裡解析結果
                        if(data.size() <= 0){
                            errorType = 5;
                            errorStr = "No any data!";
                        }
                        else
                        {
                            int erroStu = data.get(0).getErrorType();
                            if(erroStu == 0)
                            {
                                list.addAll(data);
                            }
                            else
                            {
                                errorType = erroStu;
                                errorStr = context.getResources().getString(R.string.login_error_token);
                            }
                        }
                    }
                });
    }

    /**
     *
     * 功能：加載圓餅圖用的數據
     */
    @SuppressWarnings("unchecked")
    public  Map<String, Double> pie(int manCode,int ManagerID,String google,String token,String imie) {
        // Builds the query with fixed P1, P2, TP, FT and Grp values, waits for the response text
        // and parses it as a JSON array of objects with ProName and Amt. Any failure is printed
        // and whatever the map holds so far is returned, so the result can be empty or partial but
        // is never null.
        Map<String, Double> data = new HashMap<>();
        try {
            //先加載data數據
            jsonArray = new JSONArray((String) new DbGet().execute(new String[]{UrlHelp.getMYPKS() + "APPFeatDetail.ashx?CNO=" + manCode + "&Man_Code=" + ManagerID
                    + "&RCode=" + google + "&PCode=0&Token=" + token + "&IMEI=" + imie + "&P1=0&P2=0&TP=3&FT=3&Grp=0"}).get());

            //創建數組，長度和jsonArray一致
            pieValue = new Double[jsonArray.length()];
            proname = new String[jsonArray.length()];
            //遍歷jsonArray，把ProName和Amt放入map

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject job = jsonArray.getJSONObject(i);
                // org.json returns the text null for a JSON null value, so a null amount counts as
                // 0.00; a repeated ProName keeps the last amount read.
                if (job.getString("Amt").equals("null")) {
                    data.put(job.getString("ProName"), 0.00);
                } else {
                    // getDouble also accepts numeric strings; anything else throws JSONException,
                    // which ends the loop and keeps the entries read before it.
                    data.put(job.getString("ProName"), Double.valueOf(job.getDouble("Amt")));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
