/*
 * Shows a pull-to-refresh list of push history items loaded through PushHistoryPresenter, and
 * opens any link passed in the intent that starts or re-delivers the screen. onCreate has to run
 * initView, then setFakeData, then initData, because initData uses the view fields and the adapter
 * the two earlier steps create, and ends by sending the first request. Results come back through
 * the IPushHistoryModule callbacks, which stop the spinner and then either replace the adapter
 * contents or show the error text as a toast. A swipe sends the same request again with a newly
 * built signature.
 */
package com.selritor.pksitinerary.view.pushhistory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IPushHistoryModule;
import com.selritor.pksitinerary.module.bean.PushHistoryBean;
import com.selritor.pksitinerary.presenter.PushHistoryPresenter;

import java.util.ArrayList;
import java.util.List;

public class ActPushHistory extends BaseActy implements IPushHistoryModule {

    private PushHistoryPresenter presenter;

    private Toolbar mToolbar;
    private SwipeRefreshLayout mSwipe;
    private RecyclerView mRecyclerView;
    private UtilAdapter adapter;

    @Override
    public int getLayoutID() {
        // The views looked up in initView must exist in this layout, or findViewById returns null
        // and initData fails on first use.
        return R.layout.activity_push_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setFakeData();
        initData();
        checkFirebase();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String link = intent.getStringExtra("link");
        if(!TextUtils.isEmpty(link)) {
            SharedPreferences sharedPreferences = getSharedPreferences("PKS", Context.MODE_PRIVATE);
            // apply() writes the removal in the background, so this call does not wait for the
            // preferences file to be saved.
            sharedPreferences.edit().remove("OPEN_LINK").apply();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(link));
            startActivity(i);
        }
    }

    /**
     * Runs last in onCreate, after the list request is sent. It opens the launch intent's "link"
     * extra, if present, in another app and clears the stored OPEN_LINK entry, while this screen
     * stays underneath.
     */
    private void checkFirebase() {
        String link = getIntent().getStringExtra("link");
        if(!TextUtils.isEmpty(link)) {
            SharedPreferences sharedPreferences = getSharedPreferences("PKS", Context.MODE_PRIVATE);
            sharedPreferences.edit().remove("OPEN_LINK").apply();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(link));
            startActivity(i);
        }
    }

    private void initData() {
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setTitle(R.string.unite_home_push_histroy);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(v -> {finish();});

        // swipe refresh layout
        mSwipe.setColorSchemeColors(Color.BLACK);
        // The presenter is only assigned further down in initData, but this listener can only fire
        // on a user swipe after onCreate returns, so it is set by then. Each swipe builds a fresh
        // signature instead of reusing the first one.
        mSwipe.setOnRefreshListener(() -> {
            String xmlDataToHash = super.buildSignature();
            presenter.getPushHistory(cno, manCode, rCode, 0, xmlDataToHash, imei);
        });

        // recycle view
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mAdapterLayout = new LinearLayoutManager(this.getBaseContext());
        mAdapterLayout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mAdapterLayout);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);

        // Created only after the adapter is attached, so a response can never reach an adapter
        // that is not yet on the RecyclerView.
        presenter = new PushHistoryPresenter(this.getBaseContext(), this);

        // call service
        String xmlDataToHash = super.buildSignature();
        presenter.getPushHistory(cno, manCode, rCode, 0, xmlDataToHash, imei);
    }

    private void initView() {
        mToolbar = findViewById(R.id.mToolBar);
        mSwipe = findViewById(R.id.mSwipeView);
        mRecyclerView = findViewById(R.id.mRecyclerView);
    }

    /**
     * Creates the adapter with an empty list so the RecyclerView has something to bind before the
     * first response arrives. initData attaches this adapter, so this step must run first.
     */
    private void setFakeData() {
        List<PushHistoryBean> historyBeans = new ArrayList<>();
        this.adapter = new UtilAdapter(this.getBaseContext(), null);
        adapter.addDatas(historyBeans);
    }

    @Override
    public void getItemDataSuccess(List<PushHistoryBean> beans) {
        // The first load never turns the spinner on, so the check only matters after a swipe.
        if(mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }

        // Copies the beans into a new list, so the adapter gets a list of its own rather than the
        // one the presenter passed in.
        List<PushHistoryBean> historyBeans = new ArrayList<>();
        for(PushHistoryBean bean : beans) {
            historyBeans.add(bean);
        }
        adapter.resetDatas(historyBeans);
    }

    @Override
    public void getItemDataFail(int errorCode, String errorMessage) {
        if(mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
        // Only errorMessage is shown and errorCode is ignored; the list keeps whatever it showed
        // before.
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
