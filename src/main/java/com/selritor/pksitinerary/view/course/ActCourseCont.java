/*
 * Shows the entries inside one course. It reads the CourseBean passed in the intent, titles the
 * toolbar with the bean's item text, and requests that course's list from a CoursePresenter using
 * the bean's view type. The same request is repeated on pull-to-refresh, and either callback stops
 * the spinner. A success rebinds the row click listener to the new list and hands that list to the
 * adapter; tapping a row opens ActCourseInfo with that row's bean.
 */
package com.selritor.pksitinerary.view.course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.ICourseModule;
import com.selritor.pksitinerary.module.bean.CourseBean;
import com.selritor.pksitinerary.presenter.CoursePresenter;

import java.util.List;

public class ActCourseCont extends BaseActy implements ICourseModule {
    public final static String COURSE_CONT_BEAN = "COURSE_CONT_BEAN";

    private Toolbar mToolBar;
    private RecyclerView mRecyView;
    private SwipeRefreshLayout mSwipeView;

    private UtilAdapter adapter;
    private CoursePresenter coursePresenter;

    /**
     * Kept from the incoming bean so that a pull-to-refresh repeats the exact request of the first
     * load.
     */
    private int vType = 0;

    @Override
    public int getLayoutID() {
        return R.layout.activity_course_cont;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        coursePresenter = null;
        super.onDestroy();
    }

    private void initView() {
        mToolBar = findViewById(R.id.mToolBar);
        mRecyView = findViewById(R.id.mRecyView);
        mSwipeView = findViewById(R.id.mSwipeView);
        mToolBar = findViewById(R.id.mToolBar);
    }

    private void initData() {
        // The bean is dereferenced at once, so the starting intent must carry a CourseBean under
        // this key, as ActCourse does.
        CourseBean courseBean = getIntent().getParcelableExtra(COURSE_CONT_BEAN);
        vType =courseBean.getVType();
        String title =courseBean.getItem();
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setTitle(title);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwipeView.setRefreshing(true);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // These are the same arguments as the first load: the stored vType, 0 and 2, where
                // ActCourse passes 0, 0 and 1.
                coursePresenter.getCourseListData(cno, manCode, rCode, buildSignature(), imei, vType,
                        0, 2); }
        });

        adapter = new UtilAdapter(this, null);
        coursePresenter = new CoursePresenter(this,this);
        // The request is sent before the adapter is attached to the RecyclerView below, but the
        // adapter object the callbacks use already exists at this point.
        coursePresenter.getCourseListData(cno, manCode, rCode, buildSignature(), imei, vType,
                0, 2);

        mRecyView.setLayoutManager(new LinearLayoutManager(this));
        mRecyView.setAdapter(adapter);
    }


    @Override
    public void getDataSuccess(final List<CourseBean> list) {
        if (mSwipeView.isRefreshing())
            mSwipeView.setRefreshing(false);
        // The listener is registered before the new data, so each tap resolves against the list
        // just shown.
        adapterClickItem(list);
        adapter.resetDatas(list);
    }

    @Override
    public void getDataFail(int code, String msg) {
        if (mSwipeView.isRefreshing())
            mSwipeView.setRefreshing(false);
        showToast(msg);
    }


    private void adapterClickItem(final List<CourseBean> a) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, int viewType, int position) {
                // The position indexes the list from the most recent success, and the bean goes to
                // ActCourseInfo under COURSE_VIDEO_DATA.
                CourseBean bean = a.get(position);
                Intent intent = new Intent(ActCourseCont.this, ActCourseInfo.class);
                intent.putExtra("COURSE_VIDEO_DATA", bean);
                startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View v, int viewType, int position) {

            }
        });
    }

}
