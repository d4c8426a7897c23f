/*
 * Wraps a VideoView in a frame with a bottom control bar holding a play/pause button, a seek bar,
 * elapsed and total time and a close button, which are bound once the view finishes inflating from
 * XML. Media callbacks drive the flow: onPrepared reads the duration, fills the total time, starts
 * playback, shows the bar and starts two timers. One timer refreshes the seek bar every second and
 * the other fades the bar out after three seconds. Both timers post to videoHandler, so widget
 * changes run on the thread that built the view. Taps on the video toggle the bar with a 200 ms
 * alpha fade, and play, pause, stop, completion and error are reported to an optional status
 * listener.
 */
package com.selritor.pksitinerary.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.module.IVideoPlayModule;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class RZVideoView extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Animator.AnimatorListener {

    /**
     * Serves both as a Handler message code and as the refresh period in milliseconds of the seek
     * bar timer.
     */
    private static final int UPDATE_VIDEO_SEEKBAR = 1000;
    /**
     * Serves both as a Handler message code and as the delay in milliseconds before the control
     * bar fades out.
     */
    private static final int AUTO_HIDE_BOTTOMBAR = 3000;
    /**
     * Length in milliseconds reported by the player; it also becomes the seek bar maximum, so seek
     * bar progress is in milliseconds.
     */
    private int videoDuration;
    /**
     * Height in pixels that setNormalScreen applies; init fixes it at 400.
     */
    private int videoHeight;
    private FrameLayout mRootView;
    private VideoView mBaseVieo;
    private ProgressBar mProgressBar;
    private ImageView mImgVideoCtrl;
    private ImageView mImgClose;
    private RelativeLayout mBottomVideoCtrl;
    private SeekBar mSeekBar;
    private TextView mTextNowPos;
    private TextView mTextTotalPos;
    /**
     * timer repeats the seek bar refresh and is non-daemon, while timerHide is a daemon timer for
     * the one-shot hide. A cancelled Timer accepts no new tasks, so each is set to null after
     * cancel and the schedule methods then create a new one.
     */
    private Timer timer,timerHide;

    /**
     * While true, onPrepared rewinds to the start; stopTimerTask clears it so a later prepare
     * keeps the current position.
     */
    private boolean isFirst = true;
    /**
     * isShowControl and isAnimation both start true and are flipped together in onAnimationEnd, so
     * they stay equal: true means the bar is shown and false means it has faded out.
     */
    private boolean isShowControl = true;
    private boolean isAnimation = true;
    /**
     * Position in milliseconds captured by stopTimerTask and restored by startTimerTask.
     */
    private int saveCurrentPos;

    private OnCloseItemClickListener listener;
    private IVideoPlayModule statusListener;

    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * the view; the Timer threads post here instead of touching widgets directly.
     */
    private Handler videoHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case UPDATE_VIDEO_SEEKBAR:
                    // The seek bar only advances while playing, so a pause freezes it; each new
                    // progress also fires onProgressChanged, which rewrites the elapsed time text.
                    if (mBaseVieo.isPlaying()){
                        mSeekBar.setProgress(mBaseVieo.getCurrentPosition());
                    }
                    break;
                case AUTO_HIDE_BOTTOMBAR:
                    // Does nothing when both flags are false, that is when the bar has already
                    // faded out.
                    if (isShowControl && isAnimation) {
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBottomVideoCtrl, "alpha", 1f, 0f);
                        objectAnimator.setDuration(200);
                        objectAnimator.start();
                        // When the fade ends, the listener flips both visibility flags.
                        objectAnimator.addListener(RZVideoView.this);

                        // The bar stays in the layout at zero alpha, so its controls are disabled
                        // while it is hidden.
                        setCtrlEnable(false);
                    }
                    break;
            }
        }
    };


    public RZVideoView(Context context) {
        super(context);
        init(context);
    }

    public RZVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RZVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RZVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Each call schedules its own one-shot task 3000 ms ahead on the shared daemon timer.
     */
    private void autoHideBottomBar(){
        if (timerHide == null){
            timerHide = new Timer(true);
        }

        //3秒后隐藏控制栏
        timerHide.schedule(new TimerTask() {
            @Override
            public void run() {
                videoHandler.sendEmptyMessage(AUTO_HIDE_BOTTOMBAR);
            }
        },AUTO_HIDE_BOTTOMBAR);
    }

    /**
     * 自动更新VideoView的进度条和当前时间
     */
    private void autoUpdateTime(){
        // Reuses the existing timer, or creates a new one after a pause, drag or stopTimerTask has
        // cancelled and cleared it.
        if(timer ==null) {
            timer = new Timer();
        }

        // Fires immediately and then every 1000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                videoHandler.sendEmptyMessage(UPDATE_VIDEO_SEEKBAR);
            }
        },0, UPDATE_VIDEO_SEEKBAR);
    }

    /**
     * Splits milliseconds into [minute, second] below one hour and into [hour, minute, second]
     * from one hour up, and callers tell the cases apart by array length. Example: 125000 ms is
     * 125 s, giving [2, 5]; 3725000 ms is 3725 s, giving [1, 2, 5].
     */
    private int[] getHMSTime(int position){
        int[] hms = null;
        if (position >= 60 * 60 * 1000) {
            hms = new int[3];
            int millis = position / 1000;
            int second = millis % 60;
            int minute = millis / 60 % 60;
            int hour = millis / 3600;
            hms[0] = hour;
            hms[1] = minute;
            hms[2] = second;
        } else {
            hms = new int[2];
            int millis = position / 1000;
            int second = millis % 60;
            int minute = (millis / 60)%60;
            hms[0] = minute;
            hms[1] = second;
        }

        return hms;
    }

    /**
     * Runs from every constructor before any children exist, so it touches no child views; those
     * are bound later in initView.
     */
    private void init(Context context){
        timer = new Timer();
        timerHide = new Timer(true);
        //获取屏幕的宽高
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = manager.getDefaultDisplay();
        display.getMetrics(dm);
        videoHeight = 400;
    }

    /**
     * Runs only from onFinishInflate, which the framework calls after inflating this view from
     * XML, and every other method relies on the child views it binds.
     */
    private void initView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.rz_videoview,null);
        mRootView = view.findViewById(R.id.mRootView);
        mBaseVieo = view.findViewById(R.id.mBaseVideo);
        mProgressBar = view.findViewById(R.id.mProgressBar);
        mImgVideoCtrl = view.findViewById(R.id.mImgVideoCtrl);
        mImgClose = view.findViewById(R.id.mImgClose);
        mBottomVideoCtrl = view.findViewById(R.id.mBottomVideCtrl);
        mSeekBar = view.findViewById(R.id.mSeekBar);
        mTextNowPos = view.findViewById(R.id.mTextNowPos);
        mTextTotalPos = view.findViewById(R.id.mTextTotalPos);

        mRootView.setOnClickListener(this);
        mBaseVieo.setOnPreparedListener(this);
        mBaseVieo.setOnCompletionListener(this);
        mBaseVieo.setOnErrorListener(this);
        mImgVideoCtrl.setOnClickListener(this);
        mImgClose.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);

        // Kept hidden until onPrepared makes it visible.
        mBottomVideoCtrl.setVisibility(View.GONE);
        addView(view);
    }

    private void setCtrlEnable(boolean enable){
        mImgVideoCtrl.setEnabled(enable);
        mSeekBar.setEnabled(enable);
        mImgClose.setEnabled(enable);
    }

    public boolean isPlay(){
        return mBaseVieo.isPlaying();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs when each fade finishes, so the flags change only after the 200 ms animation is
        // over.
        isShowControl = !isShowControl;
        isAnimation = !isAnimation;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgClose:
                if (listener != null) {
                    listener.onExpandItemClick(mImgClose);
                }
                if (statusListener != null){
                    statusListener.onVideoStop();
                }
                break;
            case R.id.mImgVideoCtrl:
                if (mBaseVieo.isPlaying()) {
                    mBaseVieo.pause();
                    mImgVideoCtrl.setImageResource(R.drawable.ic_video_play_50dp);
                    if (timerHide != null){
                        // Cancelling timerHide drops any pending auto hide while paused, and
                        // cancelling timer stops its refresh task so the next autoUpdateTime makes
                        // a fresh Timer.
                        timerHide.cancel();
                        timerHide = null;
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = null;
                    }
                    if (statusListener != null){
                        statusListener.onVideoPause();
                    }
                } else {
                    // Resuming schedules a fresh seek bar refresh and a fresh auto hide.
                    mBaseVieo.start();
                    mImgVideoCtrl.setImageResource(R.drawable.ic_video_pause_50dp);
                    autoUpdateTime();
                    autoHideBottomBar();
                    if (statusListener != null){
                        statusListener.onVideoPlay();
                    }
                }
                break;
            case R.id.mRootView:
                // Bar shown and settled: fade it out and cancel the pending auto hide.
                if (isShowControl && isAnimation) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBottomVideoCtrl, "alpha", 1f, 0f);
                    objectAnimator.setDuration(200);
                    objectAnimator.start();
                    objectAnimator.addListener(this);

                    setCtrlEnable(false);
                    if (timerHide != null) {
                        timerHide.cancel();
                        timerHide = null;
                    }
                } else if (!isAnimation){
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBottomVideoCtrl, "alpha", 0f, 1f);
                    objectAnimator.setDuration(200);
                    objectAnimator.start();
                    objectAnimator.addListener(this);

                    setCtrlEnable(true);
                    autoHideBottomBar();
                }
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Rewinds the video and the seek bar so the next play press starts from zero, and forces
        // the bar fully opaque and visible.
        mBaseVieo.seekTo(0);
        mSeekBar.setProgress(0);
        mImgVideoCtrl.setImageResource(R.drawable.ic_video_play_50dp);
        mBottomVideoCtrl.setAlpha(1.0f);
        mBottomVideoCtrl.setVisibility(VISIBLE);
        setCtrlEnable(true);
        if (statusListener != null){
            statusListener.onVideoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (statusListener != null){
            statusListener.onVideoError();
        }
        // Returning true marks the error as handled, so the player does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoDuration = mp.getDuration();
        int[] hms = getHMSTime(videoDuration);
        // Two entries mean under an hour, so the total reads mm:ss; otherwise it reads hh:mm:ss,
        // for example 3725000 ms shows 01:02:05.
        if (hms.length == 2){
            mTextTotalPos.setText(String.format(Locale.getDefault(), "%02d:%02d",hms[0],hms[1]));
        } else {
            mTextTotalPos.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",hms[0],hms[1],hms[2]));
        }
        mSeekBar.setMax(videoDuration);
        // On the first prepare the video and the seek bar start from zero; after stopTimerTask
        // this is skipped.
        if (isFirst) {
            mBaseVieo.seekTo(0);
            mSeekBar.setProgress(0);
        }
        mProgressBar.setVisibility(GONE);
        // Starts through the MediaPlayer directly, then shows the bar and starts the refresh and
        // hide timers.
        mp.start();
        mBottomVideoCtrl.setVisibility(VISIBLE);
        autoUpdateTime();
        autoHideBottomBar();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Unlike the total time, the leading fields are not zero-padded: 125000 ms shows 2:05 and
        // 3725000 ms shows 1:2:05.
        int[] hms = getHMSTime(progress);
        if (hms.length == 2){
            mTextNowPos.setText(String.format("%d:%02d",hms[0],hms[1]));
        } else {
            mTextNowPos.setText(String.format("%d:%d:%02d",hms[0],hms[1],hms[2]));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Dragging pauses playback and cancels both timers, so neither a refresh nor a hide runs
        // during the drag.
        mBaseVieo.pause();
        mImgVideoCtrl.setImageResource(R.drawable.ic_video_pause_50dp);
        if (timer != null){
            timer.cancel();
            timer = null;
            // timerHide may already be null when a tap has hidden the bar.
            if (timerHide != null) {
                timerHide.cancel();
                timerHide = null;
            }
        }
        if (statusListener != null){
            statusListener.onVideoPause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Jumps to the released position in milliseconds; playback is not restarted here.
        mBaseVieo.seekTo(seekBar.getProgress());
        mImgVideoCtrl.setImageResource(R.drawable.ic_video_play_50dp);
    }

    public void setCloseViewDrawable(int res){
        mImgClose.setImageResource(res);
    }

    public void setFullScreen(){
        // -1 is MATCH_PARENT for both width and height.
        FrameLayout.LayoutParams params = new LayoutParams(-1,-1);
        mBaseVieo.setLayoutParams(params);
        mBottomVideoCtrl.setLayoutParams(params);
    }

    public void setNormalScreen(){
        // Full width and a fixed height of videoHeight pixels.
        FrameLayout.LayoutParams params = new LayoutParams(-1,videoHeight);
        mBaseVieo.setLayoutParams(params);
        mBottomVideoCtrl.setLayoutParams(params);
    }

    public void setOnCloseItemClickListener(OnCloseItemClickListener listener) {
        this.listener = listener;
    }

    public void setStatusListener(IVideoPlayModule statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Pairs with stopTimerTask: it seeks back to saveCurrentPos and re-enables the controls, but
     * it starts neither playback nor the timers.
     */
    public void startTimerTask(){
        mBaseVieo.seekTo(saveCurrentPos);
        mImgVideoCtrl.setVisibility(VISIBLE);
        mImgVideoCtrl.setImageResource(R.drawable.ic_video_pause_50dp);
        setCtrlEnable(true);
    }

    public void startVideo(String url){
        // Preparing the new URI leads to onPrepared, which sets up the bar and the timers.
        mBaseVieo.setVideoURI(Uri.parse(url));
        mBaseVieo.start();
        if (statusListener != null){
            statusListener.onVideoPlay();
        }
    }

    public void stopTimerTask(){
        // Does nothing once a pause, a drag or an earlier call has cancelled the timer, so
        // saveCurrentPos then keeps its earlier value.
        if (timer != null) {
            isFirst = false;
            mBaseVieo.pause();
            saveCurrentPos = mBaseVieo.getCurrentPosition();
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Receives the close button when it is tapped.
     */
    public interface OnCloseItemClickListener{
        void onExpandItemClick(View view);
    }
}
