/*
 * Loads up to MAX_COUNT customers matching the current keyword through CusPresenter. A load runs
 * at start, on each pull, on each submitted search, and after the token dialog's positive button.
 * Every load turns the spinner on and replaces the whole list on success. A failure clears the
 * list and then either opens the token dialog (code 1) or shows a toast. A tap on a row or on the
 * own-name text ends the screen with RESULT_OK, a code and a name, all through backWithCus.
 */
package com.selritor.pksitinerary.view.sche;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.ICusModule;
import com.selritor.pksitinerary.module.bean.CusBean;
import com.selritor.pksitinerary.presenter.CusPresenter;

import java.util.List;

/**
 * 行程選擇客戶: lists customers by name (APPCus Type 6 rows, CusChooseViewHolder) and hands the
 * chosen one back to ScheInsActy as SCHE_CUSCODE and SCHE_NAME; "本人" hands back the agent's own
 * name with code 0.
 */
public class ScheCusListActy extends BaseActy implements ICusModule, UtilDialog.UtilDialogListener {
    //客戶資料最大筆數
    private static final int MAX_COUNT = 500;

    /**
     * Turned on by getCusData and off by either load callback.
     */
    private SwipeRefreshLayout mSwipeView;
    private UtilAdapter adapter;
    /**
     * Answers through the ICusModule callbacks of this activity.
     */
    private CusPresenter cusPresenter;
    //目前搜尋的姓名
    private String keyword = "";

    @Override
    public int getLayoutID() {
        return R.layout.activity_sche_cuslist_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.mToolBar);
        toolbar.setTitle(getResources().getString(R.string.sche_cus_choose));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // Needed so onCreateOptionsMenu places the search item in this toolbar.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView mTextMy = findViewById(R.id.mTextMy);
        mTextMy.setText(getResources().getString(R.string.sche_cus_myself_name));
        mTextMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The own entry returns code 0 with the inherited userName, so the caller stores 0
                // as the customer code.
                backWithCus(0, userName);
            }
        });

        mSwipeView = findViewById(R.id.mSwipeView);
        RecyclerView mRecyView = findViewById(R.id.mRecyView);
        mSwipeView.setColorSchemeColors(Color.BLACK);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCusData();
            }
        });

        adapter = new UtilAdapter(this, null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyView.setAdapter(adapter);
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int viewType, int position) {
                // position indexes the adapter's current list. The cast relies on every row loaded
                // by getCusDataBySche being a CusBean.
                CusBean cusBean = (CusBean) adapter.getListData().get(position);
                backWithCus(cusBean.getMCCode(), cusBean.getCusName());
            }

            @Override
            public void onMultiItemLongClick(View view, int viewType, int position) {
            }
        });

        // Built on the application context, not the activity.
        cusPresenter = new CusPresenter(getApplicationContext(), this);
        getCusData();
    }

    private void getCusData() {
        // Posted so the spinner also shows when this runs from initView before layout. During a
        // pull the spinner is already on.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        // The request always starts at 0 with MAX_COUNT rows and the current keyword, which is
        // empty until a search is submitted.
        cusPresenter.getCusDataBySche(cno, manCode, rCode, buildSignature(), imei, 0, MAX_COUNT, keyword);
    }

    /**
     * Result keys match what ScheInsActy.onActivityResult reads; setResult must come before finish
     * for the caller to receive it.
     */
    private void backWithCus(int cusCode, String cusName) {
        Intent intent = new Intent();
        intent.putExtra("SCHE_CUSCODE", cusCode);
        intent.putExtra("SCHE_NAME", cusName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getResources().getString(R.string.cus_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Trimmed, so surrounding spaces do not change the search; an all-space query
                // becomes an empty keyword and lists everyone again.
                keyword = query.trim();
                getCusData();
                // Closes the search field after submitting, so the toolbar shows the title again.
                searchItem.collapseActionView();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returns true without loading, so typing alone never reloads; only a submit does.
                return true;
            }
        });
        return true;
    }

    @Override
    public void getCusDataSuccess(List<ITypeVH> list) {
        // Guarded because the spinner may already be off.
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        adapter.resetDatas(list);
    }

    @Override
    public void getCusDataFail(int code, String msg) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        adapter.resetDatas(null);
        // Code 1 is handled as a token error; the dialog's positive button retries with the same
        // keyword.
        if (code == 1) {
            showTokenErrorDialog();
            return;
        }
        showToast(msg);
    }

    @Override
    public void getCusDataPullSuccess(List<ITypeVH> list) {
    }

    @Override
    public void getCusDataSelectSuccess(List<ITypeVH> list) {
    }

    @Override
    public void getCusDataSelectPullSuccess(List<ITypeVH> list) {
    }

    /**
     * The superclass call prepares the inherited dialog. This override then attaches the listener
     * and shows it.
     */
    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        // Dismissed before reloading, so the spinner is visible during the retry.
        dialog.dismiss();
        getCusData();
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }

    @Override
    protected void onDestroy() {
        // Released before the superclass teardown.
        cusPresenter = null;
        super.onDestroy();
    }
}
