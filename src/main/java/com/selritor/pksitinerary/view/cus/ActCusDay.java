/*
 * Lists the special days of one customer and opens screens to add, edit or delete them. onCreate
 * takes the customer from the CUS_BEAN extra and closes at once with a toast when it is absent;
 * otherwise initView builds the toolbar, list and add button and starts the first load.
 * CusDayPresenter answers through getCusDataSuccess, which rebinds the item click to the new rows
 * and replaces them, getCusDataPullSuccess, which appends, or getCusDataFail. Both child screens
 * share one request code, and a RESULT_OK from either reloads the list.
 */
package com.selritor.pksitinerary.view.cus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.ICusDayModule;
import com.selritor.pksitinerary.module.bean.CusBean;
import com.selritor.pksitinerary.module.bean.CusDayBean;
import com.selritor.pksitinerary.presenter.CusDayPresenter;

import java.util.List;

/**
 * 客戶紀念日 / 送花通知: the special days of one customer (CUS_BEAN). A tap on a day opens
 * ActCusDayUpdate (edit or delete), the add button opens ActCusDayAdd; both return RESULT_OK and
 * the list reloads.
 */
public class ActCusDay extends BaseActy implements ICusDayModule {

    /**
     * Intent extra keys: CUS_BEAN brings the customer in, CUS_CUSCODE and CUS_DAY_BEAN go out to
     * the add and update screens.
     */
    public static final String CUS_BEAN = "CUS_BEAN";
    public static final String CUS_CUSCODE = "CUS_CUSCODE";
    public static final String CUS_DAY_BEAN = "CUS_DAY_BEAN";
    /** Type sent to APPFlower.ashx for the list. */
    private static final int TYPE_LIST = 1;
    /**
     * One request code for both ActCusDayAdd and ActCusDayUpdate; onActivityResult does not need
     * to tell them apart, because either result reloads the list.
     */
    private static final int REQUEST_DAY = 30001;

    private SwipeRefreshLayout mSwipeView;
    private UtilAdapter adapter;
    private CusDayPresenter cusDayPresenter;
    /**
     * The customer's MCCode, the key for every list request and the CUS_CUSCODE passed to both
     * child screens.
     */
    private int mcCode;

    @Override
    public int getLayoutID() {
        return R.layout.activity_cus_day;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CusBean cusBean = getIntent().getParcelableExtra(CUS_BEAN);
        // Opened from a customer that is not saved yet (add screen) or from the second customer
        // tab, the caller hands no CusBean: there is no customer to list days for.
        if (cusBean == null) {
            showToast(getResources().getString(R.string.cus_no_cusdata));
            finish();
            // The return keeps initView from running with no customer after finish has been
            // requested.
            return;
        }
        mcCode = cusBean.getMCCode();
        initView(cusBean.getCusName());
    }

    private void initView(String cusName) {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        // The customer's name leads the title, followed by the screen's label.
        mToolBar.setTitle(cusName + " " + getResources().getString(R.string.cus_day));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwipeView = findViewById(R.id.mSwipeView);
        RecyclerView mRecyView = findViewById(R.id.mRecyView);
        mSwipeView.setColorSchemeColors(Color.BLACK);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCusDay();
            }
        });

        adapter = new UtilAdapter(this, null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyView.setAdapter(adapter);

        FloatingActionButton mFabBut = findViewById(R.id.mFabBut);
        mFabBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActCusDay.this, ActCusDayAdd.class);
                intent.putExtra(CUS_CUSCODE, mcCode);
                startActivityForResult(intent, REQUEST_DAY);
            }
        });

        cusDayPresenter = new CusDayPresenter(this, this);
        // The spinner is turned on through a post so it runs once the layout pass is done, while
        // the load below starts right away.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        getCusDay();
    }

    private void getCusDay() {
        // Requests the days of this customer by mcCode with TYPE_LIST; the other fixed arguments
        // are passed unchanged on every load.
        cusDayPresenter.getCusDay(cno, manCode, rCode, "0", buildSignature(), imei, mcCode, TYPE_LIST, 1);
    }

    /**
     * Replaces the click listener so that it reads from the given list; position indexes that
     * list, so it has to be the list handed to the adapter with it.
     */
    private void adapterClickItem(final List<CusDayBean> beans) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, int viewType, int position) {
                Intent intent = new Intent(ActCusDay.this, ActCusDayUpdate.class);
                intent.putExtra(CUS_CUSCODE, mcCode);
                // The tapped day goes along with the customer code, so the update screen knows
                // both the day and its owner.
                intent.putExtra(CUS_DAY_BEAN, beans.get(position));
                startActivityForResult(intent, REQUEST_DAY);
            }

            @Override
            public void onMultiItemLongClick(View v, int viewType, int position) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first; only REQUEST_DAY with RESULT_OK reloads.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DAY && resultCode == RESULT_OK) {
            mSwipeView.setRefreshing(true);
            getCusDay();
        }
    }

    @Override
    public void getCusDataSuccess(List<CusDayBean> data) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // The listener is rebound before the rows are replaced, so a tap always maps to the list
        // now shown.
        adapterClickItem(data);
        adapter.resetDatas(data);
    }

    @Override
    public void getCusDataPullSuccess(List<CusDayBean> data) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // Adds rows after the shown ones without rebinding the click listener.
        adapter.addDatas(data);
    }

    @Override
    public void getCusDataFail(int code, String msg) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // No days (code 5) also empties a list shown before the last one was deleted.
        if (code == 5) adapter.resetDatas(null);
        showToast(msg);
    }
}
