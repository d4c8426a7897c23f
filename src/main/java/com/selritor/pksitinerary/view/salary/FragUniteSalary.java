/*
 * Loads one salary report, month by month, for a year. instance puts the report number and year
 * into the arguments, and initView reads them back. initView also wires the list and the refresh,
 * then sets isPrepared. loadData fetches only when the views are ready and the current year has
 * not yet been loaded. setYear clears isLoadData and reloads if the fragment is visible; a hidden
 * report waits for onHiddenChanged. Tapping an amount opens SalaryDetailActy for that month and
 * amount.
 */
package com.selritor.pksitinerary.view.salary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseLazyFrag;
import com.selritor.pksitinerary.module.ISalaryModule;
import com.selritor.pksitinerary.module.bean.SalaryBean;
import com.selritor.pksitinerary.presenter.SalaryPresenter;

import java.util.List;

/**
 * 單一薪資報表 (tp 1..5) 的月份清單
 * <p>
 * One row per month (SalaryViewHolder). Tapping an amount's label opens its detail: STP is the
 * place of that label in the row (1 A, 2 B, 3 C, 4 O01, 5 Tax, 6 O02, 7 RBC, 8 Two).
 */
public class FragUniteSalary extends BaseLazyFrag implements ISalaryModule {
    /**
     * Argument keys written by instance and read back in initView.
     */
    public static final String SALARY_TP = "SALARY_TP";
    public static final String SALARY_YEAR = "SALARY_YEAR";

    /**
     * The order defines STP: index i is STP i + 1.
     */
    private static final int[] STP_IDS = {R.id.btnmTextA, R.id.btnmTextB, R.id.btnmTextC, R.id.btnmTextO01,
            R.id.btnmTextTax, R.id.btnmTextO02, R.id.btnmTextRBC, R.id.btnmTextTwo};

    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;
    private UtilAdapter adapter;
    private SalaryPresenter salaryPresenter;
    private int tp = 1;
    private String year = "";

    public FragUniteSalary() {
    }

    public static FragUniteSalary instance(int tp, String year) {
        FragUniteSalary frag = new FragUniteSalary();
        Bundle args = new Bundle();
        args.putInt(SALARY_TP, tp);
        args.putString(SALARY_YEAR, year);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View setRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_unite_salary, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        Bundle bundle = getArguments();
        // If the arguments lack a value, the report defaults to 1 and the year to an empty string.
        tp = bundle.getInt(SALARY_TP, 1);
        year = bundle.getString(SALARY_YEAR, "");

        mSwipeView = view.findViewById(R.id.mSwipeView);
        mRecyView = view.findViewById(R.id.mRecyView);
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        mSwipeView.setColorSchemeColors(Color.BLACK);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always sends a new request, even when this year is already loaded.
                salaryPresenter.getSalaryData(cno, manCode, rCode, buildSignature(), imei, year, tp);
            }
        });

        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new UtilAdapter(getContext(), null);
        mRecyView.setAdapter(adapter);
        adapterClickItem();

        salaryPresenter = new SalaryPresenter(getContext(), this);
        // Set last, so any loadData call before the views and presenter exist returns without
        // doing anything.
        isPrepared = true;
    }

    @Override
    protected void loadData() {
        // Loads only when the views are ready and no result has been received for the current
        // year.
        if (!isPrepared || isLoadData) {
            return;
        }
        refresh();
    }

    @Override
    protected void unLoadData() {

    }

    /**
     * 換年度後重新查詢 (隱藏中的報表等到再顯示時才查詢)
     */
    public void setYear(String year) {
        this.year = year;
        // Clearing the flag lets the next loadData fetch the new year.
        isLoadData = false;
        // A hidden report does not query now; onHiddenChanged runs loadData when it is shown.
        if (!isHidden()) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a report that already has its year's result does nothing, because loadData
        // returns early.
        if (!hidden) {
            loadData();
        }
    }

    private void refresh() {
        // The spinner is posted to the view, and the request starts at once.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        salaryPresenter.getSalaryData(cno, manCode, rCode, buildSignature(), imei, year, tp);
    }

    private void adapterClickItem() {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, int viewType, int position) {
                // The tapped row's bean is taken from the adapter's current data at that position.
                SalaryBean bean = (SalaryBean) adapter.getListData().get(position);
                // Finds which amount label was tapped; for example, btnmTextTax is index 4, which
                // gives STP 5.
                for (int i = 0; i < STP_IDS.length; i++) {
                    if (STP_IDS[i] == v.getId()) {
                        Intent intent = new Intent(getActivity(), SalaryDetailActy.class);
                        intent.putExtra(SalaryDetailActy.SALARY_PERIOD, bean.getPeriod());
                        intent.putExtra(SalaryDetailActy.SALARY_CT, bean.getCT());
                        intent.putExtra(SalaryDetailActy.SALARY_TP, tp);
                        intent.putExtra(SalaryDetailActy.SALARY_STP, i + 1);
                        intent.putExtra(SalaryDetailActy.SALARY_TITLE,
                                bean.getItem() + bean.getPeriod() + "月份 " + ((TextView) v).getText());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onMultiItemLongClick(View v, int viewType, int position) {

            }
        });
    }

    @Override
    public void getSalaryDataSuccess(List<SalaryBean> data) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        // Marks this year as loaded, so showing the tab again does not repeat the query.
        isLoadData = true;
        adapter.resetDatas(data);
    }

    @Override
    public void getSalaryDataFail(int code, String msg) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        // A failure also counts as loaded, so showing the tab again does not retry; only a pull or
        // a new year queries again.
        isLoadData = true;
        // 清掉前一個年度的資料
        adapter.resetDatas(null);
        // Code 1 shows the token error as a toast, with no retry dialog.
        if (code == 1) {
            showToast(getString(R.string.login_error_token));
            return;
        }
        showToast(msg);
    }
}
