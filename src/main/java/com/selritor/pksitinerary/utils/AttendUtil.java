/*
 * Keeps a running attendance track of location fixes in the "PKS" shared preferences under
 * "ATTEND_DATA", stored as a JSON list of AttendListBean, and derives totals and an upload payload
 * from it. updateAttendData appends the newest fix with its distance from the previous stored
 * point, so each entry holds one leg in meters. getLastData, getTotalAttend and getLastApiData
 * each re-read and re-parse the whole list, so they reflect only what updateAttendData has
 * written. getBackgroundIntent builds the broadcast PendingIntent aimed at
 * LocationUpdatesBroadcast.
 */
package com.selritor.pksitinerary.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selritor.pksitinerary.module.bean.AttendListBean;
import com.selritor.pksitinerary.module.bean.AttendSaveBean;
import com.selritor.pksitinerary.service.LocationUpdatesBroadcast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AttendUtil {

    private static final boolean SAVE_DATA = false;

    // 更新位置資訊要求時間(毫秒)
    public static final int UPDATE_INTERVAL = 5000;
    // 更新位置最快要求時間(毫秒)
    public static final int UPDATE_FASTEST_INTERVAL = 2500;
    // 位置資訊最大等待時間(毫秒)
    public static final int MAX_WAIT_TIME = 2000;
    // 定義要求定位精確度
    public static final int PRIORITY = 100;
    public static final int PRIORITY_WIFI  = 102;
    public static final int UPDATE_SMALLEST_DISPLACEMENT = 50;

    /**
     * Request code 0 and a fixed action make every call resolve to the same PendingIntent instead
     * of creating new ones.
     */
    public static PendingIntent getBackgroundIntent(Context context) {
        Intent intent = new Intent(context, LocationUpdatesBroadcast.class);
        intent.setAction("com.selritor.pksitinerary.action.PROCESS_UPDATES");
        // Android 12 (API 31) and later require an explicit mutability flag, and greater than R
        // selects exactly those versions; older ones use FLAG_UPDATE_CURRENT so an existing
        // matching intent takes this one's extras.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            // The location is filled in when the intent is sent, so it must stay mutable.
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * A null string yields an empty list without calling Gson; otherwise the parsed JSON array is
     * returned.
     */
    public static List<AttendListBean> getDecodeAttendData(String data){
        Gson gson = new Gson();
        List<AttendListBean> dataList = new ArrayList<>();
        if (data != null) dataList = gson.fromJson(data, new TypeToken<List<AttendListBean>>() {
        }.getType());
        return dataList;
    }

    /**
     * Location.distanceBetween writes the distance in meters into results[0], replacing the
     * starting 1; the float is widened to double.
     */
    public static double getDistance(double MyLatitude, double MyLongitude, double shopLatitude, double shopLongitude) {
        float[] results = {1};
        Location.distanceBetween(MyLatitude
                , MyLongitude
                , shopLatitude
                , shopLongitude, results);
        return results[0];
    }

    /**
     * Builds the upload payload: one CDNS entry per stored point, with CDN as "latitude,longitude"
     * and Milage as its stored leg, then the caller's last coordinate and mileage appended on the
     * loop's final pass. Three stored points give four entries; with none stored the loop never
     * runs, so even the caller's point is left out.
     */
    public static AttendSaveBean getLastApiData(int ManCode,
                                          String RouteCode,
                                          String Last_Latitude_Longitude,
                                          String Last_Milage,
                                          Context context) {
        Gson gson = new Gson();
        SharedPreferences sp = context.getSharedPreferences("PKS", Context.MODE_PRIVATE);
        String data = sp.getString("ATTEND_DATA", null);

        ArrayList<AttendListBean> dataList = new ArrayList<>();
        if (data != null) dataList = gson.fromJson(data, new TypeToken<List<AttendListBean>>() {
        }.getType());
        AttendSaveBean mData = new AttendSaveBean();

        List<AttendSaveBean.CDNSBean> sub_LatList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            AttendSaveBean.CDNSBean cdnsBean = new AttendSaveBean.CDNSBean();
            cdnsBean.setCDN(dataList.get(i).getLatitude() + "," + dataList.get(i).getLongitude());
            cdnsBean.setMilage(dataList.get(i).getDistance());
            sub_LatList.add(cdnsBean);

            if (i == dataList.size() - 1) {
               AttendSaveBean.CDNSBean LastBean = new AttendSaveBean.CDNSBean();
               LastBean.setCDN(Last_Latitude_Longitude);
               LastBean.setMilage(Last_Milage);
               sub_LatList.add(LastBean);
            }
        }
        mData.setCDNS(sub_LatList);
        mData.setMan_Code(ManCode);
        mData.setRouteCode(RouteCode);
        return mData;
    }

    /**
     * Returns the newest stored point's time and coordinates with, as distance, the float sum of
     * all legs: legs "0", "12.5" and "30.0" give "42.5". With nothing stored the distance is "0.0"
     * and the other fields keep the bean's defaults.
     */
    public static AttendListBean getLastData(Context context) {
        Gson gson = new Gson();
        SharedPreferences sp = context.getSharedPreferences("PKS", Context.MODE_PRIVATE);
        String data = sp.getString("ATTEND_DATA", null);
        AttendListBean LastData = new AttendListBean();

        ArrayList<AttendListBean> dataList = new ArrayList<>();
        if (data != null)
            dataList = gson.fromJson(data, new TypeToken<List<AttendListBean>>() {
            }.getType());

        float total = 0f;
        for (int i = 0; i < dataList.size(); i++) {
            total += Float.parseFloat(dataList.get(i).getDistance());
            if (i == dataList.size() - 1) {
                LastData.setTime(dataList.get(i).getTime());
                LastData.setLatitude(dataList.get(i).getLatitude());
                LastData.setLongitude(dataList.get(i).getLongitude());
            }
        }
        LastData.setDistance(String.valueOf(total));
        return LastData;
    }

    /**
     * Sums all stored legs in meters and returns kilometers with three decimals: a total of
     * 1234.5678 m formats to "1234.568", and 1234.568 / 1000 formats to "1.235"; an empty list
     * gives "0.000".
     */
    public static String getTotalAttend(Context context) {
        Gson gson = new Gson();
        SharedPreferences sp = context.getSharedPreferences("PKS", Context.MODE_PRIVATE);
        String data = sp.getString("ATTEND_DATA", null);

        ArrayList<AttendListBean> dataList = new ArrayList<>();
        if (data != null)
            dataList = gson.fromJson(data, new TypeToken<List<AttendListBean>>() {
            }.getType());

        double total = 0f;
        for (int i = 0; i < dataList.size(); i++) {
            total += Float.parseFloat(dataList.get(i).getDistance());
        }

        // Locale.US fixes a dot as decimal separator, so Double.parseDouble can read the formatted
        // text whatever the device locale.
        DecimalFormat df = new DecimalFormat("######0.000", DecimalFormatSymbols.getInstance(Locale.US));
        String number = df.format(total);

        double mDistance = Double.parseDouble(number);
        return String.valueOf(df.format(mDistance / 1000.00));
    }

    /**
     * Stores only the last location of the batch, measuring its distance from the previously
     * stored entry, or "0" for the first one, so each stored distance is a single leg. locations
     * must not be empty. The given list is changed and returned.
     */
    private static List<AttendListBean> refreshData(List<AttendListBean> dataList, List<Location> locations) {
        int last = dataList.size() - 1;
        AttendListBean beanData = new AttendListBean();
        beanData.setTime(locations.get(locations.size() - 1).getTime());
        beanData.setLatitude(String.valueOf(locations.get(locations.size() - 1).getLatitude()));
        beanData.setLongitude(String.valueOf(locations.get(locations.size() - 1).getLongitude()));
        if (last > -1)
            beanData.setDistance(String.valueOf(getDistance(Double.parseDouble(dataList.get(last).getLatitude())
                    , Double.parseDouble(dataList.get(last).getLongitude())
                    , locations.get(locations.size() - 1).getLatitude()
                    , locations.get(locations.size() - 1).getLongitude())));
        else
            beanData.setDistance("0");
        dataList.add(beanData);
        return dataList;
    }

    private static void saveDataToPhone(AttendSaveBean DATA) {
        StringBuilder mData = new StringBuilder();
        for (int i = 0; i < DATA.getCDNS().size(); i++) {
            if (i == 0) {
                mData.append("使用者").append(",");
                mData.append("地點代號").append(",");
                mData.append("編號").append(",");
                mData.append("位置").append("\r\n");
            }
            mData.append(DATA.getMan_Code()).append(",");
            mData.append(DATA.getRouteCode()).append(",");
            mData.append(i).append(",");
            String[] mLatlng = DATA.getCDNS().get(i).getCDN().split(",");

            mData.append((mLatlng[0] + " "+mLatlng[1]));
            mData.append("\r\n");
        }

        SimpleDateFormat sim = new SimpleDateFormat("yyyyMMdd-kkmmss");
        Date now = new Date();
        String formattedDate = sim.format(now);

        File dir = Environment.getExternalStoragePublicDirectory("AttendData");
        File file = new File(dir, formattedDate + "-log.csv");

        if (!dir.exists()) dir.mkdir();

        try {
            OutputStream os = new FileOutputStream(file, false);
            os.write(new String(mData.toString().getBytes(), "UTF-8").getBytes());
            os.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each batch rewrites the whole stored list, and IS_ATTEND becomes true on the first batch.
     * apply() writes to disk asynchronously but updates the in-memory preferences at once, so a
     * later read in this process sees the new list.
     */
    public static void updateAttendData(Context context, List<Location> locations) {
        Gson gson = new Gson();
        SharedPreferences sp = context.getSharedPreferences("PKS", Context.MODE_PRIVATE);
        String data = sp.getString("ATTEND_DATA", null);
        boolean ClockIn = sp.getBoolean("IS_ATTEND", false);

        ArrayList<AttendListBean> dataList = new ArrayList<>();
        if (data != null) dataList = gson.fromJson(data, new TypeToken<List<AttendListBean>>() {
        }.getType());

        // refreshData hands back the list it was given, so the cast keeps the ArrayList.
        dataList = (ArrayList<AttendListBean>) AttendUtil.refreshData(dataList, locations);
        data = gson.toJson(dataList);

        if (!ClockIn) sp.edit().putBoolean("IS_ATTEND", true).apply();
        sp.edit().putString("ATTEND_DATA", data).apply();
    }
}
