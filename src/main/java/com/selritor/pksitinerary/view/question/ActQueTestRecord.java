/*
 * Shows the answers recorded for one questionnaire. Initial reads the record bean from the Intent,
 * sets up the toolbar, pull-to-refresh and list, then creates the presenter and asks for the
 * record. Pulling down repeats the same request. A success replaces the list rows, while a failure
 * only stops the spinner and leaves the current rows on screen.
 */
package com.selritor.pksitinerary.view.question;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IQueTestRecordModule;
import com.selritor.pksitinerary.module.bean.QueRecordBean;
import com.selritor.pksitinerary.module.bean.QueTestRecordBean;
import com.selritor.pksitinerary.presenter.QueTestRecordPresenter;

import java.util.List;

/**
 * Shows the answers given in one questionnaire record (passed by ActQueRecord under QUE_RECORD):
 * each question with the user's answer and the right one.
 */
public class ActQueTestRecord extends BaseActy implements IQueTestRecordModule {

    /**
     * This must match the key the calling screen uses; Initial reads the bean from it without a
     * null check.
     */
    private static final String QUE_RECORD = "QUE_RECORD";
    /**
     * APPQuestion.ashx Type of the answer records; without an ECode it gives the latest attempt.
     */
    private static final int TYPE_RECORD = 4;

    private Toolbar mToolBar;
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;
    private TextView lblTestTitle;

    private UtilAdapter adapter;
    private QueTestRecordPresenter queTestRecordPresenter;
    private QueRecordBean bean;

    @Override
    public int getLayoutID() {
        return R.layout.activity_que_test_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Initial();
    }

    @Override
    protected void onDestroy() {
        queTestRecordPresenter = null;
        super.onDestroy();
    }

    public void Initial() {
        // The bean is required: its QNo keys every request and its subject becomes the title.
        bean = getIntent().getParcelableExtra(QUE_RECORD);
        lblTestTitle = findViewById(R.id.lblTestTitle);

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
        // defaultWidth comes from the base activity and sets how far the user must pull to trigger
        // a refresh.
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        // Setting the spinner is posted so it takes effect once the view is laid out; the request
        // further down starts at once.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull repeats exactly the first request, with the same record number.
                queTestRecordPresenter.getQueDataTestRecord(cno, manCode, rCode, "0", buildSignature(),
                        imei, TYPE_RECORD, bean.getQNo());
            }
        });

        mRecyView = findViewById(R.id.mRecyView);
        mSwipeView.setColorSchemeColors(Color.BLACK);
        // The adapter starts with no data and gets its rows only through resetDatas.
        adapter = new UtilAdapter(this, null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyView.setAdapter(adapter);

        lblTestTitle.setText(bean.getSubject());
        // The presenter is created after the refresh listener is registered. That is fine, because
        // the listener fires only on a user pull after Initial returns.
        queTestRecordPresenter = new QueTestRecordPresenter(this, this);
        queTestRecordPresenter.getQueDataTestRecord(cno, manCode, rCode, "0", buildSignature(),
                imei, TYPE_RECORD, bean.getQNo());
    }

    @Override
    public void getQueTestRecorSuccess(List<QueTestRecordBean> queTestRecordBeans) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        // Replaces the whole list with the returned answers.
        adapter.resetDatas(queTestRecordBeans);
    }

    @Override
    public void getQueFail(int code, String msg) {
        // A failure shows no message and keeps any rows already on screen.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
    }
}
