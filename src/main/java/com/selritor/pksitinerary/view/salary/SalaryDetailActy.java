/*
 * Shows the rows behind one salary amount in a pull-to-refresh list. initView reads the request
 * keys from the intent once and keeps them in fields, so the first load and each later pull send
 * the same request to SalaryDetailPresenter. The presenter answers through
 * getSalaryDetailDataSuccess or getSalaryDetailDataFail, and both stop the spinner. Success hides
 * the notice and replaces the adapter's rows. Failure empties the list and shows the message, or a
 * default text when it is null or empty, in the list's place.
 */
package com.selritor.pksitinerary.view.salary;

import android.content.Intent;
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
import com.selritor.pksitinerary.module.ISalaryDetailModule;
import com.selritor.pksitinerary.module.bean.SalaryDetailBean;
import com.selritor.pksitinerary.presenter.SalaryDetailPresenter;

import java.util.List;

/**
 * 薪資明細
 * <p>
 * The rows behind one amount of one salary month: Period, CT and TP come from the SalaryBean row
 * and the report, STP names the amount (see FragUniteSalary).
 */
public class SalaryDetailActy extends BaseActy implements ISalaryDetailModule {
    /**
     * Intent extra keys callers use to address the detail. Each int extra defaults to 0 when
     * absent, and a missing title falls back to the general salary title in initView.
     */
    public static final String SALARY_PERIOD = "SALARY_PERIOD";
    public static final String SALARY_CT = "SALARY_CT";
    public static final String SALARY_TP = "SALARY_TP";
    public static final String SALARY_STP = "SALARY_STP";
    public static final String SALARY_TITLE = "SALARY_TITLE";

    private SwipeRefreshLayout mSwipeView;
    private TextView mTextNoData;
    private UtilAdapter adapter;
    private SalaryDetailPresenter salaryDetailPresenter;
    /**
     * Request keys read once in initView, so a pull-to-refresh repeats exactly the first request.
     */
    private int period, ct, tp, stp;

    @Override
    public int getLayoutID() {
        return R.layout.activity_salary_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        period = intent.getIntExtra(SALARY_PERIOD, 0);
        ct = intent.getIntExtra(SALARY_CT, 0);
        tp = intent.getIntExtra(SALARY_TP, 0);
        stp = intent.getIntExtra(SALARY_STP, 0);
        String title = intent.getStringExtra(SALARY_TITLE);

        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(title == null ? getResources().getString(R.string.unite_home_salary) : title);
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTextNoData = findViewById(R.id.tvNotice);
        mSwipeView = findViewById(R.id.mSwipeView);
        RecyclerView mRecyView = findViewById(R.id.mRecyView);
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        mSwipeView.setColorSchemeColors(Color.BLACK);
        // Posted so the spinner turns on after the layout pass; the first getData call follows at
        // the end of initView, and one of the two callbacks turns the spinner off again.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts with no rows; the callbacks fill or clear it with resetDatas.
        adapter = new UtilAdapter(this, null);
        mRecyView.setAdapter(adapter);

        // Created after the views and adapter exist, because its callbacks write into them.
        salaryDetailPresenter = new SalaryDetailPresenter(this, this);
        getData();
    }

    private void getData() {
        // Called from initView and from every pull; the period, ct, tp and stp values never change
        // while the screen is open.
        salaryDetailPresenter.getSalaryDetailData(cno, manCode, rCode, 0, buildSignature(), imei, period, ct, tp, stp);
    }

    @Override
    public void getSalaryDetailDataSuccess(List<SalaryDetailBean> data) {
        // Checked because the spinner may already be off by the time the answer arrives.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        mTextNoData.setVisibility(View.GONE);
        // Replaces the whole list, so a refresh never adds duplicate rows.
        adapter.resetDatas(data);
    }

    @Override
    public void getSalaryDetailDataFail(int code, String msg) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        // Clears the old rows so a failed refresh does not leave the previous list visible under
        // the notice.
        adapter.resetDatas(null);
        // 沒有明細 (0, "") 或連線錯誤 (4) 都顯示在清單位置
        mTextNoData.setText(msg == null || msg.isEmpty() ? getResources().getString(R.string.salary_no_detail) : msg);
        mTextNoData.setVisibility(View.VISIBLE);
    }
}
