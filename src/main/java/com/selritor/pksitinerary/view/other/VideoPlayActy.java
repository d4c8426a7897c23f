/*
 * Full-screen player for one video whose file comes from the launching intent, either inside a
 * VideoBean extra or as a plain path extra. When a bean is present, its file is played and a
 * view-count request is sent through VideoPresenter; the result callbacks for that request do
 * nothing here. The player widget's timer task is stopped in onPause and started again in
 * onResume, and the widget's close control finishes the activity.
 */
package com.selritor.pksitinerary.view.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.VideoBean;
import com.selritor.pksitinerary.presenter.VideoPresenter;
import com.selritor.pksitinerary.widget.RZVideoView;

public class VideoPlayActy extends BaseActy implements IUniteIEDModel {
    /**
     * Intent key for a parcelable VideoBean; when present it takes priority over VIDEO_PLAY_FILE.
     */
    public static final String VIDEO_PLAY_BEAN = "VIDEO_PLAY_BEAN";//视频实体bean
    public static final String VIDEO_PLAY_FILE = "VIDEO_PLAY_FILE";//视频播放地址
    /*视频播放布局*/
    private RZVideoView mVideoView;
    /*视频播放控制*/
    private VideoPresenter videoPresenter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_view_video_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除系统状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
    }

    @Override
    protected void onDestroy() {
        mVideoView = null;
        videoPresenter = null;
        super.onDestroy();
    }

    /*初始化控件*/
    private void initView() {
        Intent intent = getIntent();
        VideoBean bean = intent.getParcelableExtra(VIDEO_PLAY_BEAN);
        String videoFile = intent.getStringExtra(VIDEO_PLAY_FILE);
        if(null != bean){
            int code = bean.getVDCode();
            // The bean's file replaces any path passed under VIDEO_PLAY_FILE.
            videoFile = bean.getFiles();
            //视频点击量接口调用
            videoPresenter = new VideoPresenter(VideoPlayActy.this);
            // cno, manCode, rCode and imei are not declared here and come from the base class. The
            // count is fire-and-forget, since onUniteSuccess and onUniteFail are empty.
            videoPresenter.addVideoCnt(cno, manCode, rCode, buildSignature(), imei, code);
        }
        mVideoView = findViewById(R.id.mVideoView);
        mVideoView.startVideo(videoFile);
        mVideoView.setOnCloseItemClickListener(new RZVideoView.OnCloseItemClickListener() {
            @Override
            public void onExpandItemClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onUniteFail(int type, String things) {

    }

    @Override
    public void onUniteSuccess() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with startTimerTask in onResume, so the widget's timer runs only while the
        // activity is in the foreground.
        mVideoView.stopTimerTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.startTimerTask();
    }

}
