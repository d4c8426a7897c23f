/*
 * Lists news for one product: the product number comes from the PRONEWS_PRONO extra,
 * ProNewsPresenter fetches the data, and its callbacks stop the refresh spinner and then either
 * fill UtilAdapter from the first returned bean or show the error text as a toast. Tapping an item
 * opens WebActy with a page address built from that item's codes and its title.
 */
package com.selritor.pksitinerary.view.product;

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
import com.selritor.pksitinerary.adapter.itemdecoration.LinearItemDecoration;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IProNewsModule;
import com.selritor.pksitinerary.module.bean.ProNewsBean;
import com.selritor.pksitinerary.presenter.ProNewsPresenter;
import com.selritor.pksitinerary.view.other.WebActy;

import java.util.List;
import java.util.Locale;

/**
 * <p>描述：商品相關新聞</p>
 */
public class ProNewsActy extends BaseActy implements IProNewsModule {
    /**
     * Intent extra key for the product number; ProContActy sets it when the news icon is tapped.
     */
    public static final String PRONEWS_PRONO = "PRONEWS_PRONO";
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;

    private ProNewsPresenter proNewsPresenter;

    //rcy adapter
    private UtilAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_pro_news_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle("相關新聞");
        mToolBar.setTitleTextColor(Color.WHITE);//設置標題文字顏色
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);//返回圖示
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent mIntent = getIntent();
        // Falls back to product number 0 when the extra is absent.
        int mProNo = mIntent.getIntExtra(PRONEWS_PRONO, 0);
        //相關元件
        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);
        mSwipeView.setDistanceToTriggerSync(defaultWidth);  //開始啟動的距離
        // Posted so the spinner appears after layout; it stays on until one of the two callbacks
        // turns it off.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        // Pull-to-refresh is disabled, so the indicator only reflects the initial load.
        mSwipeView.setEnabled(false);   //下拉set false
        //固定RecyclerView大小
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        //LinearLayout
        LinearLayoutManager mlLayManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyView.setLayoutManager(mlLayManager);
        // Starts without data; getProNewsDataSuccess fills it.
        adapter = new UtilAdapter(this, null);
        //設置間隔線
        LinearItemDecoration itemDecoration = new LinearItemDecoration(
                1,
                getResources().getColor(R.color.lightGray),
                -1);
        mRecyView.addItemDecoration(itemDecoration);
        mRecyView.setAdapter(adapter);
        //P層
        proNewsPresenter = new ProNewsPresenter(this, this);
        //取得資料
        proNewsPresenter.getProNewsData(manCode, mProNo);
    }

    @Override
    public void getProNewsDataSuccess(List<ProNewsBean> mList) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        adapterClickItem(mList);
        // Only the data list of the first bean is shown, and the click handler reads from that
        // same list.
        adapter.resetDatas(mList.get(0).getData());
    }

    @Override
    public void getProNewsDataFail(int resultCode, String errStr) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        showToast(errStr);
    }

    /**
     * item點選分頁
     */
    private void adapterClickItem(List<ProNewsBean> mList) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int position, int childPos) {
                // childPos indexes the same list that was given to the adapter, so the tapped row
                // maps to its own bean.
                ProNewsBean.DataBean bean = mList.get(0).getData().get(childPos);
                // NCode and ChannelType are formatted as integers into the query string; the title
                // travels separately as an extra.
                String mURL = String.format(Locale.getDefault(), "http://news.example/NewsDetail.aspx?NCode=%d&ChannelType=%d", bean.getNCode(), bean.getChannelType());
                Intent webIntent = new Intent(ProNewsActy.this, WebActy.class);
                webIntent.putExtra("WEB_TITLE", bean.getTitle());
                webIntent.putExtra("WEB_URL", mURL);
                startActivity(webIntent);
            }

            @Override
            public void onMultiItemLongClick(View view, int position, int childPos) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        proNewsPresenter = null;
        super.onDestroy();
    }
}
