/*
 * Shows the detail rows for one analysis entry passed in by the caller, fetched through
 * BanalysisDetailPresenter for one period, and opens ActBanalysisCus for a tapped row. onCreate
 * runs initial, which reads the bean, item list and period index from the intent, sends the first
 * request, then builds the toolbar, the swipe-refresh view and the list. The presenter answers
 * through getBADetailSuccess or getBADetailFail, and both stop the refresh spinner. A
 * pull-to-refresh repeats the same request with the same period code.
 */
package com.selritor.pksitinerary.view.Banalysis;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.selritor.pksitinerary.module.IBanalysisDetailModule;
import com.selritor.pksitinerary.module.bean.BanalysisBean;
import com.selritor.pksitinerary.module.bean.BanalysisDetailBean;
import com.selritor.pksitinerary.module.bean.ItemBean;
import com.selritor.pksitinerary.presenter.BanalysisDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class ActBanalysisDetail extends BaseActy implements IBanalysisDetailModule {

    /**
     * Extra keys under which a tapped row's bean and the full item list are handed to
     * ActBanalysisCus.
     */
    public static final String BAD_BEAN = "BAD_BEAN";
    public static final String BAD_ITEMLIST = "BAD_ITEMLIST";
    private Toolbar mToolBar;
    private RecyclerView mRecyView;
    private SwipeRefreshLayout mSwipeView;
    private BanalysisDetailPresenter banalysisDetailPresenter;

    private UtilAdapter adapter;

    private ArrayList<ItemBean> itemList; //所有品項
    private BanalysisBean banalysisBean;
    /**
     * Position in periodCodes taken from the "VIEWINDEX" extra, default 0 ("WK"); it must stay
     * within 0..4 or the request throws.
     */
    private int  viewindex = 0;

//    WK-週
//    M-月
//    Q-季
//    S-半年
//    Y-年
    private String[] periodCodes = {"WK","M","Q","S","Y"};
    /**
     * Same order as periodCodes, so index i names code i.
     */
    private String[] periodNames = {"週","月","季","半牛","年"};

    @Override
    public int getLayoutID() {
        return R.layout.activity_banalysis_detail;
    }

    @Override
    public void getBADetailSuccess(List<BanalysisDetailBean> list) {
        // A reply can come without a pull in progress, so the spinner is cleared only when it is
        // showing.
        if(mSwipeView.isRefreshing())
            mSwipeView.setRefreshing(false);
        // The listener is bound before the data is reset so that its closure holds this exact
        // list; the adapter's click positions index into it, so both must hold the same rows.
        adapterClickItem(list);
        adapter.resetDatas(list);
    }

    private void  adapterClickItem(List<BanalysisDetailBean> beans){
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int viewtype, int position) {
                // The position reported by the adapter is used directly as an index into the list
                // captured for this listener.
                BanalysisDetailBean bean = beans.get(position);
                Log.d("VIEWPOINT = ", viewtype+" "+ bean.getMSType());
                Intent intent = new Intent(ActBanalysisDetail.this, ActBanalysisCus.class);
                intent.putExtra(BAD_BEAN, bean);
                // The item list received from the caller is forwarded unchanged so the next screen
                // has the same items.
                intent.putParcelableArrayListExtra(BAD_ITEMLIST,itemList);
                ActBanalysisDetail.this.startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View view, int i, int i1) {

            }
        });
    }

    @Override
    public void getBADetailFail(int org_id, String error_message) {
        // A failure only stops the spinner; nothing is shown to the user and the list keeps its
        // earlier rows.
        if(mSwipeView.isRefreshing())
            mSwipeView.setRefreshing(false);
    }

    public void initial(){

        Intent intent = getIntent();
        // These incoming keys differ from BAD_BEAN and BAD_ITEMLIST, which are used only for the
        // outgoing screen.
        banalysisBean = intent.getParcelableExtra("BA_BEAN");
        itemList = intent.getParcelableArrayListExtra("SCHE_ITEMLIST");
        viewindex = intent.getIntExtra("VIEWINDEX", 0);

        banalysisDetailPresenter = new BanalysisDetailPresenter(this, this);
        // cno, manCode, rCode and imei come from BaseActy; the last argument is the period code,
        // for example VIEWINDEX 2 sends "Q".
        banalysisDetailPresenter.getBanalysisDetailData(cno,manCode,rCode,0,buildSignature(), imei,2,
                banalysisBean.getMSType(),periodCodes[viewindex]);

        mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(R.string.banalysis_title);
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSwipeView = findViewById(R.id.mSwipeView);
        // The pull distance needed to trigger a refresh is set to BaseActy's defaultWidth.
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        // Posted to the view's queue so the spinner is turned on once the view is attached,
        // showing that the request above is already running.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                banalysisDetailPresenter.getBanalysisDetailData(cno,manCode,rCode,0,buildSignature(), imei,2,
                        banalysisBean.getMSType(),periodCodes[viewindex]);
            }
        });

        mRecyView = findViewById(R.id.mRecyView);
        mSwipeView.setColorSchemeColors(Color.BLACK);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Starts with no data; rows arrive through resetDatas in getBADetailSuccess.
        adapter = new UtilAdapter(this,null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(mLayoutManager);
        mRecyView.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initial();
    }
}
