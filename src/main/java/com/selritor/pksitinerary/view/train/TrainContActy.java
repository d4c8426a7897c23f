/*
 * Lists training courses loaded through TrainPresenter and handles taps on them. For a course not
 * yet signed up, it asks for confirmation and sends a sign-up request. For a signed-up course
 * whose time window is open and which needs GPS, it measures the device's distance to the course
 * before opening TrainAttendActy. The list reloads on start, on pull-to-refresh and on search
 * submit. pressPosition and sdCode carry the tapped row between dialogs and presenter callbacks.
 * courseLat, courseLng, temp and isLocation carry each GPS attempt between the listeners, Load and
 * showLocation.
 */
package com.selritor.pksitinerary.view.train;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.itemdecoration.LinearItemDecoration;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.ITrainModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.TrainBean;
import com.selritor.pksitinerary.presenter.TrainPresenter;
import com.selritor.pksitinerary.utils.TimeTool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TrainContActy extends BaseActy implements ITrainModule , IUniteIEDModel , UtilDialog.UtilDialogListener{

    /**
     * Intent extra key whose int value becomes trsType, which every list request sends; it
     * defaults to 0 when the extra is absent.
     */
    public static final String TRAIN_TRSTYPE = "TRAIN_TRSTYPE";
    /**
     * Request code for asking for both location permissions at once, matched again in
     * onRequestPermissionsResult.
     */
    private static final int LOCATION_CODE = 1234 ;
    /**
     * Assigned only in getLocation; onDestroy checks it for null because a GPS attempt may never
     * have run.
     */
    private LocationManager locationManager;
    private String locationProvider;
    private Location location;
    /**
     * The listener this activity registers for updates; each new attempt removes the previous one
     * before creating its replacement, so only one MyLocationListener is registered through this
     * field at a time.
     */
    private MyLocationListener myLocationListener;
    private SearchView searchView = null;
    private SwipeRefreshLayout mSwipeView;
    private SearchView.OnQueryTextListener queryTextListener;
    private TrainPresenter trainPresenter;
    private UtilAdapter adapter;
    private int trsType;
    /**
     * Index of the row awaiting sign-up, or -1 when none. onUtilDialogPositiveClick uses it to
     * choose between repeating the sign-up and reloading the list, and onUniteSuccess uses it to
     * update that row.
     */
    private int pressPosition = -1;//報名鍵按下位置
    /**
     * SDCode of the last tapped course; signupTrain sends it, it goes to TrainAttendActy as
     * TRAIN_SDCODE, and a successful sign-up resets it to 0.
     */
    private int sdCode ;
    /**
     * Radius in metres, so getMapsPath returns metres.
     */
    private final double EARTH_RADIUS = 6378137.0; // 地球半徑
    /**
     * Set by the listener callbacks and cleared when a GPS sign-in starts; getLocation and Load
     * read it to decide whether a fix has arrived.
     */
    private boolean isLocation = false;

    /**
     * Course coordinates parsed from the tapped row, plus temp, the latest distance in metres to
     * the device; temp is set to null at each sign-in so Load can tell a fresh distance from none.
     */
    private Double courseLat = 0.0 , courseLng = 0.0 , temp = 0.0 ;


	/*-----------override-----------*/

    @Override
    public int getLayoutID() {
        return R.layout.activity_train_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view setup and the first list request happen in initView.
        initView();
    }

    @Override
    protected void onDestroy() {
        // Removing updates stops further callbacks into a finished activity; locationManager is
        // null when no GPS attempt ran.
        trainPresenter = null ;
        if(locationManager != null){
            if(myLocationListener != null){
                locationManager.removeUpdates(myLocationListener);
            }
        }
        super.onDestroy();
    }

    /*定位管理*/
    LocationListener locationListener = new LocationListener() {
        // Computes the same distance as MyLocationListener against the current course fields and
        // marks a fix as received.
        public void onLocationChanged(Location location) { //得到地理資訊時才會觸發
            String currentPosition = "緯度：" + location.getLatitude() + " 經度：" + location.getLongitude();
            temp = getMapsPath(courseLat,courseLng,location.getLatitude(),location.getLongitude());
            Log.d("-----",currentPosition);
            Log.d("-----","GPS : " + String.valueOf(courseLat) + "," + String.valueOf(courseLng));
            Log.d("-----","距離 : " + temp.toString());
            isLocation = true ;
        }
        public void onProviderDisabled(String provider) { //手機GPS關閉時會觸發
            isLocation = false ;

        }
        public void onProviderEnabled(String provider) { //手機GPS開啟時會觸發
            isLocation = true ;

        }
        public void onStatusChanged(String provider, int status, Bundle extras) {
            isLocation = true ;
        }
    };

    /**
     * Each fix recomputes temp from the course fields at callback time, so a listener still
     * registered from an earlier attempt measures against the newly tapped course.
     */
    private class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) { //LocationListener 只要位置改變後,監聽就會觸發
            String currentPosition = "緯度：" + location.getLatitude() + " 經度：" + location.getLongitude();
            // Distance in metres from the course point; Load and showLocation compare it with 100.
            temp = getMapsPath(courseLat,courseLng,location.getLatitude(),location.getLongitude());
            Log.d("-----",currentPosition);
            Log.d("-----","GPS : " + String.valueOf(courseLat) + "," + String.valueOf(courseLng));
            Log.d("-----","距離 : " + temp.toString());
            isLocation = true ;

        }
        /**
         * Losing the provider clears the flag, so a pending Load reports no fix even though temp
         * keeps its last value.
         */
        public void onProviderDisabled(String provider) { //手機GPS關閉時會觸發
            isLocation = false ;

        }
        /**
         * The enable and status callbacks set isLocation without computing temp, which is why Load
         * also requires temp to be non-null.
         */
        public void onProviderEnabled(String provider) { //手機GPS開啟時會觸發
            isLocation = true ;

        }
        public void onStatusChanged(String provider, int status, Bundle extras) {
            isLocation = true ;
        }
    }

    /**
     * Waits two seconds off the UI thread while the registered listener collects a fix, then
     * decides on the UI thread from isLocation and temp. Cancelling the spinner does not stop the
     * task, which still finishes and shows its result.
     */
    private class Load extends AsyncTask<String, String, String>{

        ProgressDialog progressDialog ;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created in onPreExecute so it runs on the UI thread; onPostExecute dismisses it
            // after handling the result.
            progressDialog = new ProgressDialog(TrainContActy.this);
            progressDialog.setMessage("GPS定位中...");
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The sleep is the only work; it gives updates requested every 1000 ms a window to
                // deliver a fix before the result is checked.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s){
            super.onPostExecute(s);
            // The temp != null check covers the case where only onProviderEnabled or
            // onStatusChanged ran, since they set isLocation without producing a distance.
            if(isLocation && temp != null){
                // Same 100 m threshold as showLocation: temp 111 opens the out-of-range dialog,
                // while temp 85 opens TrainAttendActy.
                if(temp <= 100){ // 0~100m
                    Intent intent = new Intent(TrainContActy.this,TrainAttendActy.class);
                    intent.putExtra("TRAIN_SDCODE" , sdCode);
                    startActivity(intent);
                }else{
                    new AlertDialog.Builder(TrainContActy.this)
                            .setTitle("提示")
                            .setMessage("所在位置不是上課地點範圍內")
                            .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            }else{
                // No usable fix within the wait, so the user can retry or cancel.
                new AlertDialog.Builder(TrainContActy.this)
                        .setTitle("提示")
                        .setMessage("無法取得GPS定位資訊")
                        .setPositiveButton("重試", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // InitGPS uses locationManager, which getLocation set before it
                                // first started Load, so this retry path always finds it assigned.
                                InitGPS();
                                // Retry registers updates on the network provider and starts a
                                // fresh 2 s wait. Each retry replaces the previous listener.
                                new Load().execute();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();

            }
            // Dismissed last, after whichever dialog or activity start the branches above
            // triggered.
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permissions were requested together, and denying either shows the toast. The tap
        // that asked for them is not resumed, so the user must tap the course again.
        if(requestCode == LOCATION_CODE){
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED ||  grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "未取得定位權限，無法進行GPS簽到", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void getTrainDataFail(int code, String error) {
        // Stops the spinner started by getTrainContData; the success callback does the same.
        if(mSwipeView.isRefreshing()){
            mSwipeView.setRefreshing(false);
        }
        // Code 1 opens the token dialog, whose positive button reloads the list when no sign-up is
        // pending; any other code shows the error text.
        if(code == 1){
            showTokenErrorDialog();
        }else{
            showToast(error);
        }

    }

    @Override
    public void getTrainDataSuccess(List<TrainBean> beans) {
        if(mSwipeView.isRefreshing()){
            mSwipeView.setRefreshing(false);
        }
        // The handler is installed before resetDatas so it indexes into this same list: a tap at
        // position n reads beans.get(n).
        adapterClickItem(beans);
        adapter.resetDatas(beans);
    }

    /**
     * Returns true unconditionally, so the GPS branch of the click handler depends only on the
     * course's GPS flag and the runtime permission check.
     */
    public boolean isCheckPermissions() {
        return true;
    }

    @Override
    public void onUniteSuccess() {
        ((TrainBean) adapter.getListData().get(pressPosition)).setSignUp("true");
        // The row changed above is the one the click handler saved in pressPosition; redrawing it
        // makes its next tap take the signed-up branch. Both fields are then cleared, so a later
        // token-error dialog reloads the list instead of signing up again.
        adapter.notifyItemChanged(pressPosition);
        sdCode = 0 ;
        pressPosition = -1 ;
        showToast(getResources().getString(R.string.train_signup_success));
    }

    @Override
    public void onUniteFail(int code, String error) {
        // pressPosition and sdCode are kept here, so the token dialog's positive button sends the
        // same sign-up again.
        if(code == 1){
            showTokenErrorDialog();
        }else{
            showToast(error);
        }
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // pressPosition >= 0 means a sign-up was in progress when the token dialog opened.
        if(pressPosition >= 0){
            signupTrain();
        }else {
            getTrainContData("X");
        }
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {

    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {

    }

    /*-----------private-----------*/

    private void InitGPS() {
        // Retry path: uses the network provider instead of the best provider chosen in
        // getLocation, and like getLocation it accepts either location permission.
        locationProvider = LocationManager.NETWORK_PROVIDER;
        //網路定位
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ||  ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            location = locationManager.getLastKnownLocation(locationProvider);
            // Removing the old listener first keeps a single registration; updates come every 1000
            // ms with no minimum distance.
            if(myLocationListener != null){
                locationManager.removeUpdates(myLocationListener);
            }
            myLocationListener = new MyLocationListener();
            locationManager.requestLocationUpdates(locationProvider,  1000, 0, myLocationListener);
        }
    }

    /**
     * True when either the GPS or the network provider is enabled, so getLocation shows its
     * settings prompt only when both are off.
     */
    public static boolean isLocServiceEnable(Context context){//判斷是否有開啟GPS定位服務
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return (gps || network);
    }

    private void initView() {
        // Starting value only; getLocation and InitGPS replace it, and showGPSSign logs whichever
        // value is current.
        locationProvider = LocationManager.GPS_PROVIDER;
        trsType = getIntent().getIntExtra(TRAIN_TRSTYPE,0);
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mSwipeView = findViewById(R.id.mSwipeView);
        RecyclerView mRecyView = findViewById(R.id.mRecyView);
        /*-----toolbar-----*/
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.inflateMenu(R.menu.search_menu);
        final MenuItem searchMenuItem = mToolBar.getMenu().findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Null checks on the menu item and its action view let the rest of the screen build even
        // without the search action.
        if(searchMenuItem != null){
            searchView = (SearchView) searchMenuItem.getActionView();
        }
        if(searchView != null){
            // Finds the inner text field by the material library's id so its text and hint can be
            // coloured white against the toolbar.
            SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete)
                    searchView.findViewById(com.google.android.material.R.id.search_src_text);
            searchText.setTextColor(Color.WHITE);
            searchText.setHintTextColor(Color.WHITE);
            searchView.setQueryHint(getResources().getString(R.string.train_place_text));
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing triggers nothing; only a submitted query sends a request.
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // The submitted text becomes the search key, while the start-up and refresh
                    // loads pass "X".
                    getTrainContData(query);
                    if( searchMenuItem != null){
                        searchMenuItem.collapseActionView();
                    }
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainContActy.this.finish();
            }
        });
        /*-----RecyclerView-----*/
        mRecyView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecyView.setHasFixedSize(true);
        mRecyView.addItemDecoration(new LinearItemDecoration(LinearLayoutManager.VERTICAL,Color.LTGRAY,Color.WHITE));
        // Starts with no data; rows arrive through getTrainDataSuccess.
        adapter = new UtilAdapter(this,null);
        mRecyView.setAdapter(adapter);
        /*-----SwipeRefreshLayout-----*/
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        // Posted so the refresh indicator is set after layout, showing the spinner during the
        // first load.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTrainContData("X");
            }
        });
        // The presenter must exist before getTrainContData, which calls it on the next line.
        trainPresenter = new TrainPresenter(this,this,this);
        getTrainContData("X");
        onMessage("Android-教育訓練 查詢課程");
    }

    /**
     * Each tap chooses between sign-up and GPS sign-in from the row's SignUp flag and its dates.
     * Any exception, such as a parse failure or a malformed Latlng, is caught at the end, so the
     * tap then only prints a stack trace.
     */
    private void adapterClickItem(final List<TrainBean> beans){
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int item, int position) {
                try {
                    // Keeps the first 10 characters of Date, the yyyy-MM-dd part once T becomes a
                    // space, and appends 23:59:59, so sign-up stays open through the whole of that
                    // day.
                    String endDate = beans.get(position).getDate().replace("T"," ").substring(0,10) + " 23:59:59" ;//結束日期
                    // Both values come back from TimeTool as strings and are compared below as
                    // numbers with Double.parseDouble.
                    String endMillis = TimeTool.getTodayTimeMillis(endDate);//毫秒
                    String todayDate = TimeTool.getTodayTimeMillis();//毫秒
                    String startTime = "", endTime = "" ;
                    // An empty or null start time leaves startTime empty, which the signed-up
                    // branch reports as incomplete course times.
                    if(!"".equals(beans.get(position).getStartTime()) && beans.get(position).getStartTime() != null ){
                        String str = beans.get(position).getStartTime().replace("T" , " ");
                        Calendar mCalendar = Calendar.getInstance();
                        // Parses to the minute in the default time zone; DateFormat.parse ignores
                        // trailing text, so a value with seconds such as HH:mm:ss still parses
                        // with the seconds dropped.
                        mCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(str));
                        startTime = mCalendar.getTimeInMillis() + "" ;//開始時間毫秒
                    }
                    if(!"".equals(beans.get(position).getEndTime()) && beans.get(position).getEndTime() != null ){
                        String str = beans.get(position).getEndTime().replace("T" , " ");
                        Calendar mCalendar = Calendar.getInstance();
                        mCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(str));
                        endTime = mCalendar.getTimeInMillis() + "" ;//結束時間毫秒
                    }
                    // parseBoolean treats null, or any text other than true in any letter case, as
                    // not signed up.
                    if(Boolean.parseBoolean(beans.get(position).getSignUp())){//是否報名,true:已報名 ; false:未報名
                        if(startTime.equals("") || endTime.equals("") ){
                            Toast.makeText(TrainContActy.this , "課程開始及截止時間未完整，請聯絡總公司" , Toast.LENGTH_SHORT).show();
                        }else{
                            // Sign-in is allowed only while now lies between startTime and endTime
                            // inclusive; outside that window the tap does nothing.
                            if(Double.parseDouble(todayDate) <= Double.parseDouble(endTime) && Double.parseDouble(todayDate) >= Double.parseDouble(startTime)){//當前時間介於課程開始及截止時間中
                                // Courses without the GPS flag also do nothing when tapped here.
                                if(beans.get(position).getGPS() && isCheckPermissions()){//是否開啟GPS簽到
                                    // This check needs both permissions, while getLocation and
                                    // InitGPS accept either one; if one is missing, the request
                                    // below runs instead of a sign-in.
                                    if (ContextCompat.checkSelfPermission(TrainContActy.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                            &&  ContextCompat.checkSelfPermission(TrainContActy.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                        if(!beans.get(position).getLatlng().equals("")){
                                            // Latlng is read as lat,lng, so 10.5,20.25 gives
                                            // courseLat 10.5 and courseLng 20.25. The local temp
                                            // array hides the distance field, hence the qualified
                                            // reset below.
                                            String[] temp = beans.get(position).getLatlng().split(",");
                                            courseLat = Double.parseDouble(temp[0]);
                                            courseLng = Double.parseDouble(temp[1]);
                                            // Clearing both before the dialog means only a fix
                                            // reported after this tap can pass Load's check.
                                            isLocation = false ;
                                            TrainContActy.this.temp = null ;
                                            sdCode = beans.get(position).getSDCode() ;
                                            showGPSSign();
                                        }else{
                                            Toast.makeText(TrainContActy.this, "課程地點地址未完整，請聯絡總公司", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        ActivityCompat.requestPermissions(TrainContActy.this,
                                                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION , android.Manifest.permission.ACCESS_COARSE_LOCATION},
                                                LOCATION_CODE);
                                    }
                                }
                            }
                        }
                    }else{//未報名
                        // Sign-up is allowed until the end of the course date computed above; the
                        // row index and SDCode are saved for signupTrain and the presenter
                        // callbacks.
                        if(Double.parseDouble(todayDate) <= Double.parseDouble(endMillis)){//當前時間小於報名截止時間 => 進行報名
                            pressPosition = position ;
                            sdCode = beans.get(position).getSDCode() ;
                            showAlertDialog(beans.get(position).getSubject());
                        }else{//當前時間大於報名截止時間 => 無法報名
                            showTimeOut();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onMultiItemLongClick(View view, int item, int position) {
            }
        });
    }

    //GPS定位
    private void getLocation(Context context) {
        locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        // When neither provider is on, the user is sent to the system settings and must tap the
        // course again after returning.
        if(!isLocServiceEnable(this)){//判斷是否有開啟GPS定位服務
            //開啟導引至系統設定Intent.ACTION_LOCATION_SOURCE_SETTINGS
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("未開啟GPS定位服務，請問是否開啟")
                    .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // 轉到手機設置界面，用戶設置GPS
                            try {
                                Intent ii = new Intent();
                                ii.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // NEW_TASK lets the settings screen start in its own task.
                                ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(ii);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }else{//位置服務已啟動
            // Asks for fine accuracy at no cost, without altitude or bearing; getBestProvider with
            // true picks only among enabled providers.
            Criteria criteria = new Criteria();
            criteria.setAltitudeRequired(false);//不要求
            criteria.setBearingRequired(false);//不要求
            criteria.setCostAllowed(false);//不允許有花費
            criteria.setAccuracy(Criteria.ACCURACY_FINE);//高精度
            locationProvider = locationManager.getBestProvider(criteria, true);//獲取位置提供者
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    ||  ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                //獲取地理位置訊息（上次獲取的位置）
                location = locationManager.getLastKnownLocation(locationProvider);
                if (location != null) {//getLastKnownLocation 可能會為null
                    // isLocation is false right after a tap unless a listener has reported since,
                    // so the cached location is judged at once only in that case; otherwise a
                    // fresh listener is registered and Load waits.
                    if(isLocation){//位置已改變
                        showLocation(location);
                    }else{
                        // Same registration as InitGPS, but on the provider picked above.
                        if(myLocationListener != null){
                            locationManager.removeUpdates(myLocationListener);
                        }
                        myLocationListener = new MyLocationListener();
                        locationManager.requestLocationUpdates(locationProvider,  1000, 0, myLocationListener);
                        new Load().execute();
                    }
                }else{
                    // With no cached location the path is the same: register a listener, then wait
                    // in Load.
                    if(myLocationListener != null){
                        locationManager.removeUpdates(myLocationListener);
                    }
                    myLocationListener = new MyLocationListener();
                    locationManager.requestLocationUpdates(locationProvider,  1000, 0, myLocationListener);
                    new Load().execute();
                }
            }
        }
    }
    //顯示位置資訊
    private void showLocation(Location location) {
        try{
            String currentPosition = "緯度：" + location.getLatitude() + " 經度：" + location.getLongitude();
            // Unlike Load, this judges the cached location at once with no wait; any exception is
            // caught and only printed.
            temp = getMapsPath(courseLat,courseLng,location.getLatitude(),location.getLongitude());
            Log.d("-----",currentPosition);
            Log.d("-----","GPS : " + String.valueOf(courseLat) + "," + String.valueOf(courseLng));
            Log.d("-----","距離 : " + temp.toString());
            // Two points 0.001 degrees of latitude apart give 111 m, which is outside the range.
            if(temp <= 100){ // 0~100m
                Intent intent = new Intent(this,TrainAttendActy.class);
                intent.putExtra("TRAIN_SDCODE" , sdCode);
                startActivity(intent);
            }else{
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("所在位置不是上課地點範圍內")
                        .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Haversine great-circle distance between two points given in degrees, returned in whole
     * metres.
     */
    private double getMapsPath(double lat1, double lng1, double lat2, double lng2)
    {
        double radLat1 = lat1 * Math.PI / 180.0;
        double radLat2 = lat2 * Math.PI / 180.0;
        double a = radLat1 - radLat2;
        double b = (lng1 * Math.PI / 180.0) - (lng2 * Math.PI / 180.0);
        // s is the central angle in radians; multiplying it by EARTH_RADIUS on the next line turns
        // it into metres.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Math.round returns a long, so dividing by 10000 is integer division and drops the
        // fraction: 111.3195 m becomes 1113195, then 111.
        s = Math.round(s * 10000) / 10000;
        return s;
    }

    /*-----dialog-----*/
    @Override
    protected void showTokenErrorDialog() {
        // After the superclass call, the BaseActy field dialog gets this activity as its listener,
        // so onUtilDialogPositiveClick receives its buttons; then it is shown.
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(),"UtilDialog");
    }

    private void getTrainContData(String searchKey) {
        // Shows the spinner unless a pull-to-refresh already did; both the success and failure
        // callbacks clear it.
        if(!mSwipeView.isRefreshing()){
            mSwipeView.setRefreshing(true);
        }
        buildSignature();
        // Each request carries a fresh signature, the trsType from the intent and the given search
        // key; the result arrives in getTrainDataSuccess or getTrainDataFail.
        trainPresenter.getTrainData(cno,manCode,rCode,buildSignature(),imei,2,trsType,0,searchKey);
    }

    private void showAlertDialog(String title){
        // The title is the characters at index 2 and 3 of train_signup, and the message inserts
        // the course subject into train_dia_signup_msg.
        String alTitle = getResources().getString(R.string.train_signup).substring(2,4);
        String alMessage = String.format(Locale.TAIWAN ,getResources().getString(R.string.train_dia_signup_msg) , title);
        String alPositive = getResources().getString(R.string.train_dia_signup_yes);
        String alNegative = getResources().getString(R.string.train_dia_signup_no);
        new AlertDialog.Builder(this)
                .setTitle(alTitle)
                .setMessage(alMessage)
                .setPositiveButton(alPositive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // pressPosition and sdCode were set by the click handler before this
                        // dialog opened.
                        signupTrain();
                    }
                })
                .setNegativeButton(alNegative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both the negative button and cancelling clear pressPosition, so a later
                        // token error reloads the list instead of signing up.
                        pressPosition = -1 ;
                        dialog.dismiss();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        pressPosition = -1 ;
                    }
                })
                .create()
                .show();
    }

    /**
     * Confirms the sign-in; only the positive button starts the location work, through
     * getLocation.
     */
    private void showGPSSign(){
        String alTitle = "簽到" ;
        String checkSign = "是否確定簽到" ;
        String alPositive = "確定";
        String alNegative = "取消";
        new AlertDialog.Builder(this)
                .setTitle(alTitle)
                .setMessage(checkSign)
                .setPositiveButton(alPositive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("-----","GPS Type: " + locationProvider);
                        getLocation(TrainContActy.this);//定位
                    }
                })
                .setNegativeButton(alNegative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Shown when a course that is not signed up has passed its sign-up deadline.
     */
    private void showTimeOut(){
        String alTitle = getResources().getString(R.string.train_signup).substring(2,4);
        String alMessage = "課程時間已結束" ;
        String alPositive = "確定";
        new AlertDialog.Builder(this)
                .setTitle(alTitle)
                .setMessage(alMessage)
                .setPositiveButton(alPositive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void signupTrain(){
        // Sends the saved sdCode; the result arrives in onUniteSuccess or onUniteFail.
        trainPresenter.signupOrAttendTrain(cno,manCode,rCode,buildSignature(),imei, 3,sdCode);
    }
}
