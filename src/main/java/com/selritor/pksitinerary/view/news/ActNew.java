/*
 * Shows a scrollable news list and opens a tapped item's link in whatever app handles it.
 * NewsPresenter is created with this activity as both context and INewsModule callback. Its
 * getNewsData(0, 1) request runs once on creation and again on each pull-to-refresh. Results come
 * back through the three INewsModule methods, which stop the spinner; the list callback also
 * replaces the adapter's data. Failures only end the spinner and show no message.
 */
package com.selritor.pksitinerary.view.news;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.INewsModule;
import com.selritor.pksitinerary.module.bean.NewsBean;
import com.selritor.pksitinerary.presenter.NewsPresenter;

import java.util.List;

public class ActNew extends BaseActy implements INewsModule {
    private Toolbar mToolBar;
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;

    /*表示层*/
    private UtilAdapter adapter;
    private NewsPresenter newsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        // The same request with arguments 0 and 1 is issued here and on every refresh, so both
        // paths load the same data set.
        newsPresenter = new NewsPresenter(this, this);
        newsPresenter.getNewsData(0, 1);

        mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_news));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);

        mSwipeView.setColorSchemeColors(Color.BLACK);
        // The pull distance needed to start a refresh is the inherited defaultWidth value.
        mSwipeView.setDistanceToTriggerSync(defaultWidth);

        /*让进入界面就自动刷新*/
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });

        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                newsPresenter.getNewsData(0, 1);
            }
        });

        // The adapter starts with no data; rows appear only once getNewsDataBeanSuccess calls
        // resetDatas.
        adapter = new UtilAdapter(this, null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        LinearLayoutManager llManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyView.setLayoutManager(llManager);
        mRecyView.setAdapter(adapter);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_news;
    }

    @Override
    public void getNewsDataSuccess(NewsBean newsBean) {
        if (mSwipeView.isRefreshing())
            mSwipeView.setRefreshing(false);
    }

    @Override
    public void getNewsDataBeanSuccess(List<NewsBean.DataBean> list) {
        if (mSwipeView.isRefreshing())
            mSwipeView.setRefreshing(false);

        // The listener is re-registered with each new list before the data is swapped, so a tap
        // always reads the list just handed to the adapter.
        adapterClickItem(list);
        adapter.resetDatas(list);
    }

    @Override
    public void getNewsDataFail(int errID, String failMsg) {
        if (mSwipeView.isRefreshing())
            mSwipeView.setRefreshing(false);
    }

    /**
     * 适配器物件item点击事件
     * @param list 列表数据集
     * */
    private void adapterClickItem(List<NewsBean.DataBean> list) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int viewType, int position) {
                try {
                    // position is used directly as an index into the list captured when this
                    // listener was set.
                    NewsBean.DataBean dBean=list.get(position);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri url = Uri.parse(dBean.getLink());
                    intent.setData(url);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMultiItemLongClick(View view, int viewType, int position) {

            }
        });
    }
}
