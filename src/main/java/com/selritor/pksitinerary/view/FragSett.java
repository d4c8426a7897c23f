/*
 * Settings screen fragment: shows the user's name and profile photo, and sends taps on its rows to
 * share, contact, about, account, login-state, bar-code and logout actions. setRootView builds the
 * views, and initView creates the cache and SettPresenter. loadData then shows the photo from
 * ACache or asks the presenter, whose answer returns through getPhotoSuccess or getPhotoFail. A
 * new photo is picked through the album library and reaches onActivityResult, which caches the
 * local path, shows it and uploads it with userPhotoUpdate. Logout clears the saved login
 * preferences, the photo cache and background location updates before returning to LoginActy.
 */
package com.selritor.pksitinerary.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseBarFrag;
import com.selritor.pksitinerary.dialog.ExitDialog;
import com.selritor.pksitinerary.module.ISettModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.presenter.SettPresenter;
import com.selritor.pksitinerary.utils.ACache;
import com.selritor.pksitinerary.utils.AttendUtil;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.view.sett.AboutUsActy;
import com.selritor.pksitinerary.view.sett.AccountActy;
import com.selritor.pksitinerary.view.sett.BarCodeActy;
import com.selritor.pksitinerary.view.sett.ContactUsActy;
import com.selritor.pksitinerary.view.sett.LoginStateActy;
import com.selritor.pksitinerary.widget.RZRectRoundView;
import com.dralavio.android.rzalbum.RZAlbum;
import com.dralavio.android.rzalbum.model.AlbumPhoto;

import java.util.List;

public class FragSett extends BaseBarFrag implements View.OnClickListener,
        ISettModule, IUniteIEDModel {

    //View
    private ImageView mRZCirCleView;

    //Data
    private ACache mACache;
    /**
     * Key for the profile photo in ACache. It holds either a server URL stored by getPhotoSuccess
     * or a local file path stored by the album result, and logout removes it.
     */
    private static final String USERPHOTO_CACHE = "USERPHOTO_CACHE";

    //Instance
    private static FragSett fragSett;
    private SettPresenter settPresenter;

    //Album
    private static final int REQUEST_ALBUM = 8888;
    /**
     * Request code for AccountActy, whose OK result sends the user to LoginActy; REQUEST_ALBUM
     * above is the photo picker's code, and both are routed in onActivityResult.
     */
    private static final int REQUEST_ACCOUNT = 8889;

    /**
     * Location client kept so that logout can cancel the background updates registered under
     * AttendUtil's PendingIntent.
     */
    private FusedLocationProviderClient client;
    /**
     * Binds every row to this fragment's onClick and creates the cache, presenter and location
     * client. It must run before loadData and before any click, because loadData, logout and the
     * photo callbacks all use these fields.
     */
    private void initView(View view) {
        RZRectRoundView mRZRoundView = view.findViewById(R.id.mRZRoundView);
        mRZCirCleView = view.findViewById(R.id.mRZCircleView);
        TextView mTextUser = view.findViewById(R.id.mTextUser);
        TextView mTextShare = view.findViewById(R.id.mTextShare);
        TextView mTextContect = view.findViewById(R.id.mTextContect);
        TextView mTextAbout = view.findViewById(R.id.mTextAbout);
        TextView mTextAccount = view.findViewById(R.id.mTextAccount);
        TextView mTextState = view.findViewById(R.id.mTextState);
        TextView mTextBarCode = view.findViewById(R.id.mTextBarCode);
        TextView mTextLogout = view.findViewById(R.id.mTextLogout);
        mRZRoundView.setRectRoundColor("#2d7cce");
        mRZRoundView.setDistance(35);

        mTextUser.setText(userName);
        mRZCirCleView.setOnClickListener(this);
        mTextShare.setOnClickListener(this);
        mTextContect.setOnClickListener(this);
        mTextAbout.setOnClickListener(this);
        mTextAccount.setOnClickListener(this);
        mTextState.setOnClickListener(this);
        mTextBarCode.setOnClickListener(this);
        mTextLogout.setOnClickListener(this);
        //Data
        mACache = ACache.get(getContext());
        // The fragment is passed twice: once as the ISettModule that receives the photo callbacks,
        // and once as the IUniteIEDModel that receives onUniteSuccess and onUniteFail.
        settPresenter = new SettPresenter(getContext(), this, this);
        setHasOptionsMenu(false);

        client = LocationServices.getFusedLocationProviderClient(getContext());
    }

    /**
     * Returns one shared FragSett held in a static field. The first call creates it, and later
     * calls from either main activity return that same object.
     */
    public static FragSett instance() {
        if (fragSett == null) {
            fragSett = new FragSett();
        }
        return fragSett;
    }

    /**
     * A cache hit shows the photo at once with no network call. On a miss the presenter fetches
     * it, and the answer arrives in getPhotoSuccess, which fills the cache for the next visit.
     */
    private void loadData() {
        String imgViewPic = mACache.getAsString(USERPHOTO_CACHE);
        if (imgViewPic != null) {
            setImgViewPic(imgViewPic);
        } else {
            settPresenter.getUserPhoto(cno, manCode, rCode, buildSignature(), imei);
        }
    }

    /**
     * Ends the session and hands control to LoginActy, finishing the host activity so that Back
     * cannot return to the logged-in screens.
     */
    private void logout() {
        SharedPreferences shared = getContext().getSharedPreferences("PKS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.remove("NAME");
        editor.remove("JTNAME");
        editor.remove("JTCODESTR");
        editor.remove("RCODE");
        editor.remove("MANCODE");
        editor.remove("LOGO");
        editor.remove("IMEI");
        editor.remove("GADDRESS");
        editor.remove("IS_ATTEND");
        editor.remove("ATTEND_DATA");
        editor.remove("ATTEND_FIRST");
        editor.remove("SHA_TYPE");

        // Credentials survive a first logout and are removed on the next one. Example: with
        // LOGINSTATE 5, CNO, USER and PASS are kept and 1997 is written; the next logout reads
        // 1997 and removes them. A missing value reads as 0, so they are removed at once.
        int logState = shared.getInt("LOGINSTATE", 0);
        if (logState == 0 || logState == 1997) {
            editor.remove("CNO");
            editor.remove("USER");
            editor.remove("PASS");
        } else {
            editor.putInt("LOGINSTATE", 1997);
        }
        // apply writes to disk asynchronously, but the in-memory preferences change immediately,
        // so LoginActy started below already sees the removed keys.
        editor.apply();
        mACache.remove(USERPHOTO_CACHE);
        // Passes the PendingIntent from AttendUtil, because location updates are removed by
        // matching the PendingIntent they were requested with.
        client.removeLocationUpdates(AttendUtil.getBackgroundIntent(getContext()));
        startActivity(new Intent(getActivity(), LoginActy.class));
        getActivity().finish();
    }

    /**
     * Loads either a URL or a file path into the round photo view; if loading fails, Glide shows
     * the default user-photo drawable instead.
     */
    private void setImgViewPic(String photoUrl) {
        Glide.with(this)
                .load(photoUrl)
                .error(R.drawable.ic_sett_userphoto_50dp)
                .into(mRZCirCleView);
    }

    /**
     * Encodes the chosen file as Base64 and sends it to the presenter, with a name from TimeTool
     * and the file's extension. onActivityResult has already cached and shown the local path, so
     * the display does not wait for the upload.
     */
    private void userPhotoUpdate(String photoPath) {
        String photoBase64 = Tool.bitmapToBase64Str(
                1, photoPath, null);
        String photoName = TimeTool.getPhotoFName();
        String extA = Tool.getPhotoExt(photoPath);
        settPresenter.userPhotoUpdate(cno, manCode, rCode, buildSignature(),
                imei, photoBase64, photoName, extA, 2);
    }

    //BaseMethod
    @Nullable
    @Override
    public View setRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sett, container, false);
        // initView must come before loadData, because loadData reads mACache and settPresenter,
        // which are created there.
        initView(view);
        loadData();
        setHasOptionsMenu(false);
        onMessage("Android-我的設定");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus, or its key listener receives no key
        // events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Set again on every resume; setOnKeyListener replaces any earlier listener, so only one
        // is ever active.
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ExitDialog dialog = new ExitDialog();
                    dialog.dialog(getActivity());
                    return true;
                }
                // Back key-down is consumed above, so only the exit dialog handles it. Other keys
                // are not consumed.
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void dialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setMessage("確定要離開？");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("離開");
        builder.setPositiveButton("確認", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getActivity().finish();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //ActivityMethod
    @Override
    public void onClick(View v) {
        // Each row opens one target. Only the photo and account rows expect a result, which
        // onActivityResult handles under REQUEST_ALBUM and REQUEST_ACCOUNT.
        switch (v.getId()) {
            case R.id.mRZCircleView:
                // Opens the album picker limited to one photo, which is why onActivityResult reads
                // only the first entry.
                RZAlbum.ofAppName(getResources().getString(R.string.app_name))
                        .setLimitCount(1)
                        .setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark))
                        .setToolBarColor(getResources().getColor(R.color.colorPrimary))
                        .setToolBarTitle(getResources().getString(R.string.album_title))
                        .setDialogIcon(R.drawable.ic_dia_description_30_3dp)
                        .start(this, REQUEST_ALBUM);
                break;
            //分享
            case R.id.mTextShare:
                // Plain-text share of the app's share link, offered through a chooser titled with
                // sett_share.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        getContext().getResources().getString(R.string.sett_share_link));
                startActivity(Intent.createChooser(sendIntent, getContext().getResources().getString(R.string.sett_share)));
                break;
            //聯絡我們
            case R.id.mTextContect:
                startActivity(new Intent(getActivity(), ContactUsActy.class));
                break;
            //關於我們
            case R.id.mTextAbout:
                startActivity(new Intent(getActivity(), AboutUsActy.class));
                break;
            //他的帳號
            case R.id.mTextAccount:
                startActivityForResult(new Intent(getActivity(),
                                AccountActy.class),
                        REQUEST_ACCOUNT);
                // Zero for both animations, so AccountActy opens with no transition.
                getActivity().overridePendingTransition(0, 0);
                break;
            //使用狀態
            case R.id.mTextState:
                startActivity(new Intent(getActivity(), LoginStateActy.class));
                break;
            //條碼
            case R.id.mTextBarCode:
                startActivity(new Intent(getActivity(), BarCodeActy.class));
                break;
            //登出
            case R.id.mTextLogout:
                logout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is routed here. A cancel or any other result goes to the base handler and
        // leaves the cached photo and the session unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ALBUM:
                    List<AlbumPhoto> photos = RZAlbum.parseResult(data);
                    // Cached with no expiry, unlike the server URL in getPhotoSuccess, so the next
                    // loadData shows this local file without asking the server.
                    mACache.put(USERPHOTO_CACHE, photos.get(0).getPhotoPath());
                    Glide.with(this)
                            .load(photos.get(0).getPhotoPath())
                            .error(R.drawable.ic_sett_userphoto_50dp)
                            .into(mRZCirCleView);
                    userPhotoUpdate(photos.get(0).getPhotoPath());
                    break;
                case REQUEST_ACCOUNT:
                    // An OK result from AccountActy restarts at LoginActy and finishes the host
                    // activity, dropping its tabs.
                    startActivity(new Intent(getActivity(), LoginActy.class));
                    getActivity().finish();
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //ModuleMethod
    @Override
    public void getPhotoSuccess(String url) {
        // cached for one year (in seconds)
        if (!url.trim().equals(""))
            mACache.put(USERPHOTO_CACHE, url, 365 * 24 * 60 * 60);
        // The URL is shown even when blank. A blank one is not cached, so the next loadData asks
        // the server again.
        setImgViewPic(url);
    }

    @Override
    public void getPhotoFail(int type, String errorStr) {
        // Failure only logs. The view keeps whatever it showed, and nothing is cached, so the next
        // loadData retries the request.
        logDebug("Sett getPhotoFail:" + errorStr);
    }

    @Override
    public void onUniteFail(int type, String errorStr) {
        logDebug("Sett onUniteFail:" + errorStr);
    }

    @Override
    public void onUniteSuccess() {
    }
}
