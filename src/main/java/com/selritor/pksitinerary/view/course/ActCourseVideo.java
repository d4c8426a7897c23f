/*
 * Plays a course video full screen and counts how many seconds it is actually playing. A
 * java.util.Timer thread adds one to countTime each second, but only while timeLicense is true.
 * The video's play callback and onResume set that flag; pause, stop, error, completion and onPause
 * clear it. The count goes back to the caller as COURSE_PLAY_TIME with RESULT_OK, written on every
 * onPause and when the close control is tapped. A back press is swallowed, leaving the close
 * control to end playback.
 */
package com.selritor.pksitinerary.view.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IVideoPlayModule;
import com.selritor.pksitinerary.widget.RZVideoView;

import java.util.Timer;
import java.util.TimerTask;

public class ActCourseVideo extends BaseActy implements IVideoPlayModule {

    private String TAG = getClass().getName();
    private RZVideoView mVideoView;
    public final static String COURSE_VIDEO_URL = "COURSE_VIDEO_URL";
    public final static int COURSE_PLAY_VIDEO = 8870;
    private String file = "";
    private int countTime = 0;
    private Timer timer;
    /**
     * Written by the main thread and lifecycle callbacks, and read by the Timer thread to decide
     * whether a second counts.
     */
    private boolean timeLicense = false;


    private void initData() {
        file = getIntent().getStringExtra(COURSE_VIDEO_URL);
        timer = new Timer();
        // First tick after 1 s, then one every second. Example: 90 seconds of uninterrupted play
        // leave countTime at about 90.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if( timeLicense ) countTime ++;
            }
        }, 1000,1000);
        mVideoView.setStatusListener(this);
        mVideoView.setOnCloseItemClickListener(new RZVideoView.OnCloseItemClickListener() {
            @Override
            public void onExpandItemClick(View view) {
                // The view is cleared before finish so that the onPause that follows skips
                // stopTimerTask and does not overwrite the result just set.
                mVideoView = null;
                setResultData();
                if (timer != null){
                    timer.cancel();
                    timer = null;
                }
                finish();
            }
        });
        mVideoView.startVideo(file);
    }

    private void initView(){
        mVideoView = findViewById(R.id.mVideoView);
    }


    /**
     * Reuses the launching intent, so its original extras go back to the caller along with the
     * play time.
     */
    private void setResultData( ){
        Intent intent = getIntent();
        intent.putExtra("COURSE_PLAY_TIME",countTime);
        setResult(Activity.RESULT_OK,intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_video_view;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        mVideoView = null;
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes the result each time the screen leaves the foreground, so the caller gets the
        // latest count even if the close control is never used.
        if ( mVideoView != null ){
            mVideoView.stopTimerTask();
            setResultData();
        }
        timeLicense = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ( mVideoView != null ) mVideoView.startTimerTask();
        timeLicense = true;
    }

    @Override
    public void onVideoCompletion() {
        timeLicense = false;
    }

    @Override
    public void onVideoError() {
        timeLicense = false;
    }

    @Override
    public void onVideoPause() {
        timeLicense = false;
    }

    @Override
    public void onVideoPlay() {
        timeLicense = true;
    }

    @Override
    public void onVideoStop() {
        timeLicense = false;
    }
}
