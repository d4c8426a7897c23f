/*
 * Lists e-signature records and opens the detail screen for the record the user taps.
 * EsignPresenter loads records using filter values, and the answer comes back through
 * getEsignDataSuccess or getEsignDataFail. initView starts a load with default filters. A toolbar
 * search item opens ActEsignSearch. Its result array replaces the filters and starts a new load,
 * and signType and jobtype are stored so that taps pass them on. Pull-to-refresh reloads with the
 * defaults again and resets both stored values.
 */
package com.selritor.pksitinerary.view.esign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IEsignModule;
import com.selritor.pksitinerary.module.bean.EsignBean;
import com.selritor.pksitinerary.module.bean.EsignFileBean;
import com.selritor.pksitinerary.presenter.EsignPresenter;
import com.selritor.pksitinerary.utils.TimeTool;

import java.util.List;

public class ActEsign extends BaseActy implements IEsignModule {
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;
    private EsignPresenter esignPresenter;
    private UtilAdapter adapter;
    private Toolbar mToolBar;

    /**
     * Sign filter from the last request (index 5 of the filter array); it is sent with every tap.
     */
    private String signType = "0";
    /**
     * Job type filter from the last request (index 0 of the filter array); it uses the same
     * comma-wrapped form as the default request.
     */
    private String jobtype = ",1,100,150,";

    @Override
    public int getLayoutID() {
        return R.layout.activity_act_esign;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void adapterClickItem(final List<EsignBean> beans) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            Intent intent;
            @Override
            public void onMultiItemClick(View view, int group, int position) {
                // A tap index is a position in the list captured here, which is the last list
                // passed to getEsignDataSuccess.
                EsignBean b = beans.get(position);
                intent = new Intent(ActEsign.this, ActEsignContext.class);
                // The receiving screen must read these three keys unchanged.
                intent.putExtra("電子簽署", b);
                intent.putExtra("sign", signType);
                intent.putExtra("jobtype", jobtype);
                startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View view, int group, int position) {

            }
        });
    }

    private void initView(){
        mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_esign));
        mToolBar.setTitleTextColor(Color.WHITE);

        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The id 101 is used again as the search request code, and onActivityResult checks for it.
        mToolBar.getMenu().add(Menu.NONE, 101, 1, R.string.search).setIcon(R.drawable.search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getItemId() == 101) {
                    //去搜索
                    Intent intent = new Intent(ActEsign.this, ActEsignSearch.class);
                    startActivityForResult(intent, 101);
                }
                return true;
            }
        });
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwipeView = findViewById(R.id.mSwipeView);
        // The pull distance that triggers a refresh is set to the inherited defaultWidth value.
        mSwipeView.setDistanceToTriggerSync(defaultWidth);

        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });

        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits 2000 ms after the pull, and it always uses the default filters,
                // dropping any search result filters; signType and jobtype are reset to match.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        signType = "0";
                        jobtype = ",1,100,150,";
                        esignPresenter.getEsignData(cno, manCode, rCode, "0", buildSignature(), imei,
                                ",1,100,150,", "19000101", "20401231", 0, 1, 0, 1, 0);
                    }
                }, 2000);
            }
        });

        mRecyView = findViewById(R.id.mRecyView);
        mSwipeView.setColorSchemeColors(Color.BLACK);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActEsign.this, LinearLayoutManager.VERTICAL, false);
        adapter = new UtilAdapter(ActEsign.this, null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(linearLayoutManager);
        mRecyView.setAdapter(adapter);

        esignPresenter = new EsignPresenter( this, this);

        onMessage("Android-電子簽署");

        getApi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled search leaves the current list and filters as
        // they are.
        if (requestCode == 101 && resultCode == -1) {
            mSwipeView.setRefreshing(true);
            // The list is hidden while the search results load and shown again in
            // getEsignDataSuccess.
            mRecyView.setVisibility(View.INVISIBLE);
            getEsignData(false, data.getStringArrayExtra("PAPER_DATAS"));
        }
    }

    /**
     * Every filter value is read from one array of eight strings: job type, two date bounds, then
     * five integers. When the array is null, the same defaults as getApi are used. With those
     * defaults, signType becomes "0" and jobtype becomes ",1,100,150,". A non-numeric entry at
     * index 3 to 7 throws NumberFormatException before the request is sent.
     */
    private void getEsignData(boolean isSearch, String[] paperDatas) {
        //行程開始時間
        int timeDiff = -1;
        TimeTool.getAddDates(timeDiff, 0,0);
        //行程結束時間
        TimeTool.getThisYMD(false);

        if(paperDatas == null) {
            paperDatas = new String[]{",1,100,150,","19000101","20401231", "0", "1", "0","1", "0"};
        }

        esignPresenter.getEsignData(cno,manCode,rCode,"0",buildSignature(),imei,paperDatas[0],paperDatas[1],paperDatas[2],Integer.valueOf(paperDatas[3]),Integer.valueOf(paperDatas[4]),Integer.valueOf(paperDatas[5]),Integer.valueOf(paperDatas[6]),Integer.valueOf(paperDatas[7]));
        signType = paperDatas[5];
        jobtype = paperDatas[0];
    }

    /**
     * Default request made once when the screen opens. It does not change signType or jobtype,
     * which keep their initial values that match these arguments.
     */
    public void getApi() {
        esignPresenter.getEsignData(cno, manCode, rCode, "0", buildSignature(), imei,
                ",1,100,150,", "19000101", "20401231", 0, 1, 0, 1, 0);
    }

    @Override
    public void getEsignDataFail(int statusCode, String msg) {
        if(mSwipeView.isRefreshing())
            mSwipeView.setRefreshing(false);
        // Status 1 is treated as an expired token and gets the inherited dialog; any other failure
        // shows a fixed no-data message instead of msg.
        if(statusCode == 1) {
            showTokenErrorDialog();
        }else {
            Toast.makeText(ActEsign.this, R.string.esign_nodata, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getEsignDataSuccess(List<EsignBean> b) {
        // The list is made visible again only when the spinner was still running, which is the
        // case after a search or the first load.
        if(mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
            mRecyView.setVisibility(View.VISIBLE);
        }
        adapterClickItem(b);
        adapter.resetDatas(b);
    }

    @Override
    public void getEsignDataFileSuccess(List<EsignFileBean> b) {

    }

}
