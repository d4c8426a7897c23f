/*
 * Shows the viewing history of a course video in a pull-to-refresh list. The course code comes
 * from the fragment arguments set by instance, and setRootView inflates the layout, finds the
 * views and starts the first request in one pass. CoursePresenter answers through
 * getVideoHistorySuccess, which fills the list and marks the data as loaded, or
 * getVideoHistoryFail, which shows a toast; both stop the spinner. The lazy-load hooks loadData
 * and unLoadData do nothing, so loading happens only at view creation and on pull.
 */
package com.selritor.pksitinerary.view.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.base.BaseLazyFrag;
import com.selritor.pksitinerary.module.ICourseVideoHisModule;
import com.selritor.pksitinerary.module.bean.CourseVideoHisBean;
import com.selritor.pksitinerary.presenter.CoursePresenter;

import java.util.List;

/**
 * 觀看紀錄：lists when and from which address the course video was watched. The course comes in
 * the VIDEO_CODE argument (0 = every course).
 */
public class FragCourseVideoHis extends BaseLazyFrag implements ICourseVideoHisModule {

    /**
     * Argument key written by instance and read back in initData.
     */
    private static final String VIDEO_CODE = "VIDEO_CODE";
    /**
     * APPCourse.ashx Type for the viewing history (1 reads the saved time, 2 saves it).
     */
    private static final int TYPE_HISTORY = 3;
    private SwipeRefreshLayout mSwipRefLayout;
    private RecyclerView mRecyView;
    private UtilAdapter adapter;
    private CoursePresenter coursePresenter;
    /**
     * Stays 0 until initData reads the arguments.
     */
    private int vdCode = 0;

    /**
     * Builds the fragment with the code in its arguments bundle, which the framework keeps when it
     * recreates the fragment.
     */
    public static FragCourseVideoHis instance(int vdCode) {
        FragCourseVideoHis fragment = new FragCourseVideoHis();
        Bundle bundle = new Bundle();
        bundle.putInt(VIDEO_CODE, vdCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view) {
        mSwipRefLayout = view.findViewById(R.id.mSwipeView);
        mRecyView = view.findViewById(R.id.mRecyView);
    }

    private void initData() {
        // Missing arguments or a missing key both give 0.
        vdCode = getArguments() == null ? 0 : getArguments().getInt(VIDEO_CODE, 0);
        adapter = new UtilAdapter(getContext(), null);
        mSwipRefLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull repeats exactly the request of the first load, with the same course code
                // and Type.
                coursePresenter.getCourseVideoHisData(cno, manCode, rCode, buildSignature(), imei, vdCode, "", TYPE_HISTORY, "");
            }
        });
        // The spinner starts here because the first request below is sent at once.
        mSwipRefLayout.setRefreshing(true);
        mRecyView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyView.setAdapter(adapter);
        // The presenter is created before the first request but after the refresh listener, which
        // reads the field only when a pull happens later.
        coursePresenter = new CoursePresenter(this);
        coursePresenter.getCourseVideoHisData(cno, manCode, rCode, buildSignature(), imei, vdCode, "", TYPE_HISTORY, "");
        // Marks the view as ready for the lazy-load base class; set only after the views and
        // presenter exist.
        isPrepared = true;
    }

    @Override
    public View setRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_course_video_his, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void getVideoHistorySuccess(List<CourseVideoHisBean> videoHisBeans) {
        if (mSwipRefLayout.isRefreshing()) {
            mSwipRefLayout.setRefreshing(false);
        }
        // Only a success marks the data as loaded; a failure leaves it unset.
        isLoadData = true;
        // The whole list is replaced, not appended, on every answer.
        adapter.resetDatas(videoHisBeans);
    }

    @Override
    public void getVideoHistoryFail(int code, String msg) {
        if (mSwipRefLayout.isRefreshing()) {
            mSwipRefLayout.setRefreshing(false);
        }
        showToast(msg);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void unLoadData() {

    }

    @Override
    public void onDestroy() {
        // The presenter reference is dropped before the base teardown.
        coursePresenter = null;
        super.onDestroy();
    }
}
