/*
 * Hosts three FragAttend tabs, one per index 0..2, and a toolbar add item that offers creating an
 * itinerary in ActAddAttend or joining one by scanning a QR code. Joining sends a route code, from
 * the launching intent or from a scan result, to AttendPresenter with action 3. getAttendSuccess
 * then opens ActAttendInfo for the first record when it carries a route code, or otherwise says
 * the itinerary cannot be joined. On creation it also shows a location-accuracy notice until the
 * user confirms it once. It then asks for location permission, or warns when neither the GPS nor
 * the network provider is enabled.
 */
package com.selritor.pksitinerary.view.attend;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IAttendModule;
import com.selritor.pksitinerary.module.bean.AttendBean;
import com.selritor.pksitinerary.presenter.AttendPresenter;
import com.selritor.pksitinerary.view.other.QRScanActy;

import java.util.ArrayList;
import java.util.List;

public class ActAttend extends BaseActy implements IAttendModule {

    /**
     * Request codes that tell results apart in onActivityResult and onRequestPermissionsResult;
     * REQUEST_CAMERA serves both the permission request and the scan activity.
     */
    private static final int REQUEST_CAMERA = 8891;
    public static final String ATTEND_ROUTER_CODE = "ATTEND_ROUTER_CODE";
    private Toolbar mToolBar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Empty until initData; getPageTitle indexes it by page position, so it needs as many entries
     * as list.
     */
    private String[] tabBarTitle = new String[]{};
    private List<FragAttend> list;
    /**
     * Built when the field is initialized, but getCount reads list, so the pager must not use it
     * before initData fills list.
     */
    private FragmentPagerAdapter fragAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabBarTitle[position];
        }
    };
    private static final int ADD_ACTION = 9900;
    private static final int ADD_BACK = 9901;
    private static final int REQUEST_LOCATION = 8890;
    private AttendPresenter attendPresenter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_attend_act;
    }

    private void initView(){
        mToolBar = findViewById(R.id.mToolBar);
        mViewPager = findViewById(R.id.mViewPager);
        mTabLayout = findViewById(R.id.mTabLayout);
    }

    private void initData(){
        list = new ArrayList<>();
        // Titles for itineraries that are pending, in progress and finished, in the tab order of
        // the fragments built below.
        tabBarTitle = new String[]{"待開始行程","進行中行程","已結束行程"};

        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setTitle(R.string.unite_home_attend);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.getMenu().add(0,1,0,"").setIcon(R.drawable.ic_menu_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case 1:
                        showChoseDialog();
                        break;
                }
                return true;
            }
        });
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for(int i=0;i<tabBarTitle.length;i++){
            // Fragment i gets index i, so each tab's content matches title i.
            list.add(FragAttend.instance(i));
        }
        // Keeps every page alive off screen, so switching tabs does not rebuild the fragments.
        mViewPager.setOffscreenPageLimit(list.size());
        mViewPager.setAdapter(fragAdapter);
    }

    private void getData(){
        // The route code is present when the caller passed one, or when onActivityResult stored a
        // scanned code in the intent; without it nothing is requested.
        String attendRouterCode = getIntent().getStringExtra("ATTEND_INFO_ROUTECODE");
        if(attendRouterCode != null){
            attendPresenter = new AttendPresenter(this, this);
            // Action 3 carries only the route code, with the other string slots empty; its reply
            // is handled in getAttendSuccess.
            attendPresenter.getAttendData(cno, manCode, rCode, 0, buildSignature(), imei, 3, attendRouterCode, "", "", "", "", "", "");
        }

    }

    private void showChoseDialog(){
        // Dialog positions 0, 1 and 2 map to the add, join and cancel cases below.
        String[] items = new String[]{"增加行程", "加入行程", "取消"};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        addAttend();
                        break;
                    case 1:
                        if (checkCameraPermission()) {
                            startActivityForResult(new Intent(ActAttend.this, QRScanActy.class), REQUEST_CAMERA);
                        } else {
                            // The answer arrives in onRequestPermissionsResult under
                            // REQUEST_CAMERA, which starts the scan when the permission is
                            // granted.
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                        }
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                }
            }
        }).show();
    }

    private boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void addAttend(){
        Intent intent = new Intent().setClass(this,ActAddAttend.class);
        startActivityForResult(intent,ADD_ACTION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if(resultCode == RESULT_OK){
            if(requestCode == ADD_ACTION || requestCode == ADD_BACK) {
                // Setting the adapter again makes the pager set up its pages anew after an
                // itinerary was added or an opened one returned.
                mViewPager.setAdapter(fragAdapter);
            } else if (requestCode == REQUEST_CAMERA) {
                // The scanned route code is sent as a join, as when opened with it.
                getIntent().putExtra("ATTEND_INFO_ROUTECODE", data.getStringExtra(QRScanActy.QR_RESULT));
                getData();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        getData();
        showWarningDialog();
        checkProvider();
    }

    private void showWarningDialog(){
        // Shown on each creation until the positive button stores the flag; "取消" leaves it unset,
        // so the notice appears again next time.
        if(prefs.getBoolean("ATTEND_DIALOG",false))
            return;
        AlertDialog.Builder mDialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("因Google隱私權政策 \r\n如在背景或是待機時使用定位功能時\r\n容易產生失準或是無法定位等情形\r\n請盡量於開啟APP的情形下使用此功能")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("ATTEND_DIALOG",true).apply();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // The user must pick one of the two buttons; back or an outside tap does not close it.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private boolean checkLocationPermission() {
        // Either fine or coarse location counts as granted.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void checkProvider() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // true limits the list to providers that are currently enabled.
        List<String> providers = locationManager.getProviders(true);
        if(!checkLocationPermission()){
            // The answer to this request is not handled in onRequestPermissionsResult, so the
            // provider check below runs only on a later creation.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        } else {
            // Warns only when both GPS and network location are off; either one is enough.
            if (!providers.contains(LocationManager.GPS_PROVIDER) && !providers.contains(LocationManager.NETWORK_PROVIDER)) {
                showDialog(getResources().getString(R.string.mob_msg), getResources().getString(R.string.sign_in_not_location));
            }
        }
    }

    private void showDialog(String title,String message){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.unite_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    @Override
    public void getAttendSuccess(int myAttendAction, List<AttendBean> list) {
        // Only replies to the join action (3) are acted on; other actions are ignored.
        if(myAttendAction == 3){
            // A record without a route code means the itinerary has already started or ended and
            // cannot be joined.
            if(list.get(0).getRouteCode() != null){
                Intent intent = new Intent(this, ActAttendInfo.class);
                // Type 0 and the record's fields are passed to ActAttendInfo.
                intent.putExtra("ATTEND_INFO_TYPE",0);
                intent.putExtra("ATTEND_INFO_REC_NO",String.valueOf(list.get(0).getRec_No()));
                intent.putExtra("ATTEND_INFO_DATE",list.get(0).getDate());
                intent.putExtra("ATTEND_INFO_ROUTECODE",String.valueOf(list.get(0).getRouteCode()));
                intent.putExtra("ATTEND_INFO_MILAGE",String.valueOf(list.get(0).getMilage()));
                startActivityForResult(intent,ADD_BACK);
                finish();
            }else{
                showDialog("提示","該行程已經開始或是結束 無法加入");
            }
        }
    }

    @Override
    public void getAttendFail(int org_id, String error_message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA:
                // an interrupted request delivers empty results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted, so the scan starts; its result returns to
                    // onActivityResult under REQUEST_CAMERA.
                    startActivityForResult(new Intent(this, QRScanActy.class), REQUEST_CAMERA);
                } else {
                    showDialog("提示","請同意取用您的鏡頭以便掃描QR加入行程");
                }
                break;
        }
    }
}
