/*
 * Lazy-loaded fragment that lists the record history for one question number. setRootView inflates
 * the layout, binds the views and runs initData, which reads QUESTION_NO from the host activity's
 * intent, attaches an empty UtilAdapter and requests records through CourseQueHisPresenter, both
 * at once and on every pull-to-refresh. getQueDataSuccess fills the adapter and rebinds the item
 * click so that a tap opens ActCourseHisRecord with the chosen CourseQueBean under QUE_RECORD and
 * QUESTION_HISTORY set to true. A failed load only stops the spinner.
 */
package com.selritor.pksitinerary.view.course;

import android.content.Intent;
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
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseLazyFrag;
import com.selritor.pksitinerary.module.ICourseQueModule;
import com.selritor.pksitinerary.module.bean.CourseQueBean;
import com.selritor.pksitinerary.presenter.CourseQueHisPresenter;

import java.util.List;

public class FragCourseQueHis extends BaseLazyFrag implements ICourseQueModule {

    private static final String QUE_RECORD = "QUE_RECORD";
    private SwipeRefreshLayout mSwipRefLayout;
    private RecyclerView mRecyView;
    private UtilAdapter adapter;
    private CourseQueHisPresenter courseQueHisPresenter;
    private int qno = 0;
    public static final String QUESTION_NO = "QUESTION_NO";
    public static final String QUESTION_HISTORY = "QUESTION_HISTORY";

    /**
     * The listener captures the list it is given, so it is rebound on every successful load to
     * keep positions matching the data the adapter just received.
     */
    private void adapterClickItem(final List<CourseQueBean> courseQueBeanList){
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int viewType, int position) {
                CourseQueBean courseQueBean = courseQueBeanList.get(position);
                Intent courseQueHis = new Intent(getContext(),ActCourseHisRecord.class);
                courseQueHis.putExtra(QUESTION_HISTORY,true);
                courseQueHis.putExtra(QUE_RECORD,courseQueBean);
                startActivity(courseQueHis);
            }
            @Override
            public void onMultiItemLongClick(View view, int viewType, int position) {

            }
        });
    }


    private void initData() {
        // Read from the host activity's intent rather than the fragment arguments, and 0 when the
        // extra is missing.
        qno = getActivity().getIntent().getIntExtra(QUESTION_NO,0);
        // Starts with no data until the first response arrives.
        adapter = new UtilAdapter(getContext(), null);
        mSwipRefLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                courseQueHisPresenter.getQueRecordData(cno, manCode, rCode, "0", buildSignature(), imei, 05,qno, 1);
            }
        });
        // The spinner is shown before the first request so that either callback can clear it.
        mSwipRefLayout.setRefreshing(true);
        mRecyView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyView.setAdapter(adapter);
        // The refresh listener is registered earlier, but it calls the presenter only when the
        // user pulls, by which time the presenter exists.
        courseQueHisPresenter = new CourseQueHisPresenter(getContext(),this);
        courseQueHisPresenter.getQueRecordData(cno, manCode, rCode, "0", buildSignature(), imei, 05,qno, 1);
        isPrepared = true;
    }

    private void initView(View view){
        mSwipRefLayout = view.findViewById(R.id.mSwipeView);
        mRecyView = view.findViewById(R.id.mRecyView);
    }

    /**
     * The arguments Bundle is empty; the question number comes from the activity intent in
     * initData.
     */
    public static FragCourseQueHis instance() {
        FragCourseQueHis mainFragment = new FragCourseQueHis();
        mainFragment.setArguments(new Bundle());
        return mainFragment;
    }

    @Override
    public void getQueDataSuccess(List<CourseQueBean> queBeanList) {
        if (mSwipRefLayout.isRefreshing()){
            mSwipRefLayout.setRefreshing(false);
        }
        // isLoadData is set only on success, never in getQueFail.
        isLoadData = true;
        adapterClickItem(queBeanList);
        adapter.resetDatas(queBeanList);
    }

    @Override
    public void getQueFail(int error, String message) {
        // On failure the list keeps whatever it showed before.
        if (mSwipRefLayout.isRefreshing()){
            mSwipRefLayout.setRefreshing(false);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void unLoadData() {

    }


    @Override
    public void onDestroy() {
        courseQueHisPresenter = null;
        super.onDestroy();
    }

    @Override
    public View setRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_course_que_his, container, false);
        initView(rootView);
        initData();
        return rootView;
    }
}
