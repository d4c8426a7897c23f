/*
 * Shows a list of courses. On creation it wires up the toolbar, a pull-to-refresh spinner and a
 * RecyclerView, then asks a CoursePresenter for the course list, passing itself as the
 * ICourseModule callback. Results come back through getDataSuccess or getDataFail, and both stop
 * the spinner. A success also re-registers the row click listener with the new list before the
 * adapter gets it. Tapping a row opens ActCourseCont with that row's CourseBean.
 */
package com.selritor.pksitinerary.view.course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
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

public class ActCourse extends BaseActy implements ICourseModule {
    public final static String COURSE_URL = "COURSE_URL";
    public final static String COURSE_ANNOTATE = "COURSE_ANNOTATE";

    private Toolbar mToolBar;
    private RecyclerView mRecycler;
    private SwipeRefreshLayout mSwipeRefresh;

    private UtilAdapter utilAdapter;
    private CoursePresenter coursePresenter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData configures the views that initView
        // looks up.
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
        mRecycler = findViewById(R.id.mRecyView);
        mSwipeRefresh = findViewById(R.id.mSwipeView);
    }

    private void initData() {
        mToolBar.setTitle(getResources().getString(R.string.unite_home_course));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The spinner is switched on by hand for the first load, and only the two callbacks below
        // turn it off.
        mSwipeRefresh.setRefreshing(true);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull repeats the initial request with the same arguments (0, 0, 1).
                // coursePresenter is assigned further down, but a pull can only happen after
                // onCreate returns.
                coursePresenter.getCourseListData(cno, manCode, rCode, buildSignature(), imei, 0,
                        0, 1);
            }
        });
        // The adapter starts with no data; rows only arrive through resetDatas in getDataSuccess.
        utilAdapter = new UtilAdapter(this, null);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Rows added to the list animate in over 1000 ms instead of the animator's default
        // duration.
        animator.setAddDuration(1000);
        mRecycler.setItemAnimator(animator);
        mRecycler.setAdapter(utilAdapter);

        coursePresenter = new CoursePresenter(this,this);
        coursePresenter.getCourseListData(cno, manCode, rCode, buildSignature(), imei, 0, 0,
                1);
    }


    @Override
    public void getDataSuccess(final List<CourseBean> list) {
        if (mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
        //item 元素點擊事件
        adapterClickItem(list);
        // This runs after the listener swap, so a tap on any new row indexes the same list the
        // adapter was just given.
        utilAdapter.resetDatas(list);
    }

    @Override
    public void getDataFail(int code, String msg) {
        if (mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
        showToast(msg);
    }


    private void adapterClickItem(final List<CourseBean> a) {
        utilAdapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, int viewType, int position) {
                // position is used directly as an index into the list captured at the last
                // success. The bean is sent under the literal key that ActCourseCont reads as
                // COURSE_CONT_BEAN.
                CourseBean bean = a.get(position);
                Intent intent = new Intent(ActCourse.this, ActCourseCont.class);
                intent.putExtra("COURSE_CONT_BEAN", bean);
                startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View v, int viewType, int position) {

            }
        });
    }

}
