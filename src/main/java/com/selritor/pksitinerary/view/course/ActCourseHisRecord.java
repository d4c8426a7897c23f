/*
 * Shows the result of one past test. It reads a CourseQueBean from the intent, puts the bean's
 * subject in the header, and sends two requests keyed by the bean's question number and exam code.
 * CourseHisRecordPresenter returns the answer records, which fill the RecyclerView, and
 * CourseScorePresenter returns the score, which is formatted into a pass or fail line. A
 * pull-to-refresh resends both requests with the same arguments, and the activity serves as the
 * callback for both presenters through its two module interfaces.
 */
package com.selritor.pksitinerary.view.course;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.ICourseRecordModule;
import com.selritor.pksitinerary.module.ICourseScoreModule;
import com.selritor.pksitinerary.module.bean.CourseHisRecordBean;
import com.selritor.pksitinerary.module.bean.CourseQueBean;
import com.selritor.pksitinerary.module.bean.CourseScoreBean;
import com.selritor.pksitinerary.presenter.CourseHisRecordPresenter;
import com.selritor.pksitinerary.presenter.CourseScorePresenter;

import java.util.List;

public class ActCourseHisRecord extends BaseActy implements ICourseRecordModule, ICourseScoreModule {
    /**
     * The starting intent must carry a CourseQueBean under this key, because Initial dereferences
     * it immediately.
     */
    private final static String QUE_RECORD = "QUE_RECORD";

    private Toolbar mToolBar;
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;
    private TextView  lblTestTitle, mScoreText;

    private UtilAdapter adapter;
    private CourseHisRecordPresenter courseHisRecordPresenter;
    private CourseScorePresenter courseScorePresenter;

    private CourseQueBean bean;
    /**
     * Copied from the bean so that both refresh requests reuse it.
     */
    private int eCode = 0;

    @Override
    public int getLayoutID() {
        return R.layout.activity_course_his_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Initial();
    }

    @Override
    protected void onDestroy() {
        // Both presenters are released here so the activity no longer holds them after it is
        // destroyed.
        courseScorePresenter = null;
        courseHisRecordPresenter = null;
        super.onDestroy();
    }

    public void Initial(){
        lblTestTitle = findViewById(R.id.lblTestTitle);
        mScoreText = findViewById(R.id.mScoreText);

        mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(R.string.Que_title);
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwipeView = findViewById(R.id.mSwipeView);
        // The pull distance needed to trigger a refresh is set to BaseActy's defaultWidth.
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        // Turning the spinner on is queued on the view's message queue rather than done directly,
        // so it runs after this setup pass.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats both initial requests: search text "0", record request type 4,
                // score request type 6, and the bean's question number and exam code. bean is
                // assigned further down in Initial, but a pull can only occur after Initial
                // returns.
                String searchText ="0";
                int type = 6;
                int pType = 4;
                courseScorePresenter.getCourseScoreData(cno, manCode, rCode, searchText, buildSignature(),
                        imei, type, bean.getQNo(), eCode);
                courseHisRecordPresenter.getQueDataTestRecord(cno, manCode, rCode, searchText, buildSignature(),
                        imei, pType, bean.getQNo(), eCode);
            }
        });

        mRecyView = findViewById(R.id.mRecyView);
        mSwipeView.setColorSchemeColors(Color.BLACK);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        adapter = new UtilAdapter(this, null);

        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(layoutManager);
        mRecyView.setAdapter(adapter);

        // The bean is read only after the views and listeners are set up. Both request blocks
        // below and the refresh listener need it to be non-null.
        bean  = getIntent().getParcelableExtra(QUE_RECORD);
        eCode = bean.getEcode();
        int pType = 4;
        courseHisRecordPresenter = new CourseHisRecordPresenter(this, this);
        courseHisRecordPresenter.getQueDataTestRecord(cno, manCode, rCode, "0", buildSignature(),
                imei, pType, bean.getQNo(), eCode);

        int recType = 6;
        courseScorePresenter = new CourseScorePresenter(this, this);
        courseScorePresenter.getCourseScoreData(cno, manCode, rCode, "0", buildSignature(),
                imei, recType, bean.getQNo(), eCode);

        // The header is filled straight from the bean, independently of either reply.
        lblTestTitle.setText(bean.getSubject());
    }


    @Override
    public void getRecordDataSuccess(List<CourseHisRecordBean> mData) {
        // Only the record replies stop the spinner; the score reply and its failure callback
        // leave it as it is.
        if (mSwipeView.isRefreshing())
            mSwipeView.setRefreshing(false);
        // Each record reply is handed to resetDatas. Unlike the course lists, no click listener is
        // set on these rows.
        adapter.resetDatas(mData);
    }


    @Override
    public void getRecordDataFail(int code, String msg) {
        if (mSwipeView.isRefreshing())
            mSwipeView.setRefreshing(false);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void getScoreSuccess(List<CourseScoreBean> mData) {
        // Only the first score entry is used; an empty list leaves the score line as it is. Example:
        // total 100, pass mark 60, score 72 reads as a pass.
        if (mData.isEmpty())
            return;
        StringBuilder builder = new StringBuilder();
        builder.append("總分為").append(mData.get(0).getTScore()).append(",");
        builder.append("及格分數為").append(mData.get(0).getPScore()).append(",");
        builder.append("此次測驗得到分數為").append(mData.get(0).getSCore()).append("。");
        builder.append("測驗結果為 ");
        // The comparison is inclusive, so a score of 60 against a pass mark of 60 still reads as a
        // pass.
        if (mData.get(0).getSCore() >= mData.get(0).getPScore()) {
            builder.append("及格");
        } else {
            builder.append("不及格");
        }
        // The score line is made visible only here, once a non-empty reply arrives.
        mScoreText.setVisibility(View.VISIBLE);
        mScoreText.setText(builder);
    }

    /**
     * A failed score request is dropped silently: there is no toast, no spinner change, and the
     * score line is left untouched.
     */
    @Override
    public void getScoreFail(int code, String msg) { }

}
