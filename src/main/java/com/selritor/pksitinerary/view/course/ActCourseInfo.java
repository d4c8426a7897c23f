/*
 * Shows one course from a CourseBean passed in the launching intent, fetches its quiz question and
 * the viewer's stored watch time through two presenters, and unlocks the quiz button once enough
 * watch time has built up. initData sends both requests. getDataSuccess with type 1 loads the
 * saved seconds and makes the cover images clickable. A tap opens the video screen with request
 * code 8870, and onActivityResult passes the returned seconds to addPlayTime. addPlayTime caps the
 * total, refreshes the display and reports it with mode 2. getQueSuccess keeps the question and
 * wires the quiz button. The shared state is playTime in seconds against needTime in minutes, plus
 * the testStart flag.
 */
package com.selritor.pksitinerary.view.course;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.ICourseModule;
import com.selritor.pksitinerary.module.IQueModule;
import com.selritor.pksitinerary.module.bean.CourseBean;
import com.selritor.pksitinerary.module.bean.QueBean;
import com.selritor.pksitinerary.presenter.CoursePresenter;
import com.selritor.pksitinerary.presenter.CourseQuePresenter;

import java.util.List;

public class ActCourseInfo extends BaseActy implements View.OnClickListener, ICourseModule, IQueModule {

    /**
     * Extra keys written into the intent that opens the test screen.
     */
    private static final String COURSE_INFO = "COURSE_INFO";
    private static final String QUE_BEAN = "QUE_BEAN";

    /**
     * COURSE_VIDEO_DATA is the key for the incoming CourseBean, and COURSE_PLAY_TIME is the key
     * for the seconds watched that the video screen returns.
     */
    public static final String COURSE_VIDEO_DATA = "COURSE_VIDEO_DATA";
    public static final String COURSE_PLAY_TIME = "COURSE_PLAY_TIME";

    private ImageView mImageView,mPlayImage;
    private Toolbar mToolBar;
    private TextView mTextTitle,mTextInfo,mTextNowPlayTime,mTextNeedTime,mTextStartEnd;
    private String title = "",info = "",url = "";
    /**
     * playTime counts seconds while needTime holds minutes, so every comparison multiplies
     * needTime by 60.
     */
    private int playTime = 0,needTime = 0;

    /**
     * Only setQuestStatus writes this flag, and only to true, so once the quiz is unlocked it
     * stays unlocked while the activity lives.
     */
    private boolean testStart = false;
    private int vdCode = 0;
    private QueBean questData;
    /**
     * Makes sure the mode-2 report sent on a cover tap goes out only on the first tap.
     */
    private boolean clickVideo = false;

    private CoursePresenter coursePresenter;
    private CourseQuePresenter courseQuePresenter;

    @Override
    public int getLayoutID() { return R.layout.activity_course_info; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData writes into the views it looks up.
        initView();
        initData();
    }

    private void initView(){
        mImageView = findViewById(R.id.mImageView);
        mToolBar = findViewById(R.id.mToolBar);
        mTextTitle = findViewById(R.id.mTextTitle);
        mTextInfo = findViewById(R.id.mTextInfo);
        mTextNowPlayTime = findViewById(R.id.mTextNowPlayTime);
        mTextNeedTime = findViewById(R.id.mTextNeedTime);
        mTextStartEnd = findViewById(R.id.mTextStartEnd);
        mPlayImage = findViewById(R.id.mPlayImage);
    }

    private void initData(){
        courseQuePresenter = new CourseQuePresenter(this,this);
        coursePresenter = new CoursePresenter(this,this);
        // initData needs this extra to be present, because the bean is dereferenced right away.
        CourseBean courseBean = getIntent().getParcelableExtra(COURSE_VIDEO_DATA);
        vdCode = courseBean.getVDCode();
        courseQuePresenter.getQueData(cno,manCode,rCode,buildSignature(),
                imei,1,courseBean.getQuestion(),1);
        // Mode 1 with an empty time and address asks for the stored watch time, and the answer
        // arrives in getDataSuccess or getDataFail.
        coursePresenter.getPlayVideoData(cno,manCode,rCode,buildSignature(),
                imei,vdCode,"",1,"");

        /* courseInfo*/
        title = courseBean.getSubject() == null ? "線上學習":courseBean.getSubject();
        info = courseBean.getContent() == null ? "":courseBean.getContent();
        url = courseBean.getFiles() == null ? "":courseBean.getFiles();
        needTime = courseBean.getViewMin();

        Glide.with(this).load(R.drawable.playicon4).fitCenter().into(mPlayImage);
        if (courseBean.getPic() != null) {
            Glide.with(this).load(courseBean.getPic()).fitCenter().into(mImageView);
        }
        mToolBar.setTitle(title);
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolBar.getMenu().add(0,1,1,"成績查詢").setIcon(R.drawable.ic_que_content).
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1){
                    Intent intent = new Intent(ActCourseInfo.this,ActCourseHis.class);
                    intent.putExtra("VIDEO_CODE",vdCode);
                    intent.putExtra(FragCourseQueHis.QUESTION_NO,courseBean.getQuestion());
                    startActivity(intent);
                }
                return true;
            }
        });

        // playTime is still 0 here, so the button starts disabled unless needTime is 0, since 0 >=
        // 0 unlocks it at once.
        setQuestStatus();
        mTextTitle.setText(title);
        mTextTitle.setVisibility(View.GONE);
        mTextInfo.setText(Html.fromHtml(info));
        mTextInfo.setMovementMethod(LinkMovementMethod.getInstance());
        mTextNeedTime.setText(needTime+"分鐘");
        // Question number 0 hides the quiz button but keeps its layout space.
        if (courseBean.getQuestion() == 0){
            mTextStartEnd.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getQueSuccess(List<QueBean> datas) {
        // Only the first question is used, and an empty list would throw
        // IndexOutOfBoundsException. The click listener is attached only after this callback, so
        // the button does nothing until the question data arrives.
        questData = datas.get(0);
        mTextStartEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog appears only when both regNo and pptNo are empty; if either is set,
                // the test screen opens.
                if ("".equals(regNo) && "".equals(pptNo)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActCourseInfo.this);
                    builder.setTitle("訊息").setMessage("查無業務員證號，請聯繫總公司協助。").
                            setNegativeButton("確定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                }else{
                    Intent intent = new Intent(ActCourseInfo.this,ActCourseTestView.class);
                    intent.putExtra(COURSE_INFO,true);
                    intent.putExtra(QUE_BEAN,questData);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void getQueFail(int code, String message) {
    }

    /**
     * Example: with needTime 10, playTime 550 and time 90, the sum of 640 is capped at 600 and
     * shown as "10分鐘", setQuestStatus unlocks the quiz, and 600 is reported with mode 2.
     */
    private void addPlayTime(int time){
        playTime += time;
        if (playTime >= needTime*60)
            playTime = needTime*60;
        mTextNowPlayTime.setText(changeTime(playTime));
        setQuestStatus();
        coursePresenter.getPlayVideoData(cno,manCode,rCode,buildSignature(),
                imei,vdCode,String.valueOf(playTime),2,getMacAddress());
    }

    private void setQuestStatus(){
        // This repeats the cap so that a watch time loaded from the server is clamped and can
        // unlock the quiz too.
        if (playTime >= needTime*60){
            testStart = true;
            playTime = needTime*60;
        }
        if (testStart){
            mTextStartEnd.setBackground(getResources().getDrawable(R.drawable.but_course_start));
            mTextStartEnd.setEnabled(true);
            mTextStartEnd.setText("開始測驗");
        }else{
            mTextStartEnd.setBackground(getResources().getDrawable(R.drawable.but_course_end));
            mTextStartEnd.setEnabled(false);
            mTextStartEnd.setText("開始測驗");
        }
    }

    /**
     * Formats seconds for display; for example, 125 gives "2分鐘5秒", 120 gives "2分鐘" with no seconds
     * part, and 45 gives "45秒".
     */
    private String changeTime(int time){
        if (time >= 60){
            int tempMin = time/60;
            int tempSec = time%60;
            String timeS = tempMin+"分鐘";
            if (tempSec != 0){
                timeS += tempSec+"秒";
            }
            return timeS;
        }else{
            return time+"秒";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            // Only an OK result from the video screen started with 8870 adds time, and a missing
            // extra adds 0.
            if (requestCode == 8870){
                addPlayTime(data.getIntExtra(ActCourseInfo.COURSE_PLAY_TIME,0));
            }
        }
    }

    @Override
    public void getDataSuccess(List<CourseBean> datas) {
        // Type 1 carries the stored watch time and type 2 answers a progress report, so it needs
        // no action. Any other type triggers a fresh mode-1 request.
        switch(datas.get(0).getType()){
            case 1:
                // The server value replaces the local count, and setQuestStatus then clamps it to
                // needTime*60.
                playTime = datas.get(0).getViewTime();
                setQuestStatus();
                mTextNowPlayTime.setText(changeTime(playTime));
                if (url != null){
                    mPlayImage.setOnClickListener(this);
                    mImageView.setOnClickListener(this);
                }
                break;
            case 2:
                break;
            default:
                datas.get(0).isStatus();
                coursePresenter.getPlayVideoData(cno,manCode,rCode,buildSignature(),
                        imei,vdCode,"",1,"");
                break;
        }
    }

    @Override
    public void getDataFail(int code, String message) {
        // Code 5 is handled as having no stored record, so playback is still enabled and the
        // display shows "0秒". Other failure codes leave the covers unclickable.
        if (code == 5){
            if (url != null){
                mPlayImage.setOnClickListener(this);
                mImageView.setOnClickListener(this);
            }
            mTextNowPlayTime.setText(changeTime(0));
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.mImageView:
            case R.id.mPlayImage:
                // The first tap reports the current playTime with mode 2 before the video screen
                // opens.
                if (!clickVideo){//get clickOneTime
                    coursePresenter.getPlayVideoData(cno,manCode,rCode,buildSignature(),
                            imei,vdCode,String.valueOf(playTime),2,getMacAddress());
                    clickVideo = true;
                }
                Intent intent = new Intent(this,ActCourseVideo.class);
                intent.putExtra("COURSE_VIDEO_URL",url);
                // The request code must match the 8870 checked in onActivityResult.
                startActivityForResult(intent,8870);
                break;
        }
    }

    // Returns the device's Wi-Fi IPv4 address in dotted form
    public String getMacAddress() {
        try {
            WifiManager mgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = mgr.getConnectionInfo();
            int ip = wifiInfo.getIpAddress();
            String ipString = String.format(
                    "%d.%d.%d.%d",
                    (ip & 0xff),
                    (ip >> 8 & 0xff),
                    (ip >> 16 & 0xff),
                    (ip >> 24 & 0xff));
            return ipString;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "0.0.0.0";
        }
    }
}
