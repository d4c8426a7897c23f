/*
 * Shows announcements from ProNewsPresenter in a pull-to-refresh list and opens a tapped item's
 * detail page in WebActy. initView builds the list and adapter, creates the presenter, and
 * requests data at once; each pull requests the same data again. The presenter answers through
 * getProNewsDataSuccess or getProNewsDataFail, and both stop the spinner. A success rebinds the
 * click handler to the new result and gives the adapter the data list of the first result element.
 */
package com.selritor.pksitinerary.view.other;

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

import java.util.List;
import java.util.Locale;

/*
*
* PNS 公告
*
* */

public class PNSNewsActy extends BaseActy implements IProNewsModule {

    private ProNewsPresenter proNewsPresenter;

    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;

    private UtilAdapter adapter;

    /**
     * The handler captures this result. index points into the first bean's data list, which is the
     * same list resetDatas gives the adapter.
     */
    private void adapterClickItem(final List<ProNewsBean> beans){

        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View itemView, int type, int index) {

                ProNewsBean.DataBean bean = beans.get(0).getData().get(index);

                // Builds the detail URL from the item's code and channel. For example, NCode 15
                // and ChannelType 2 give "...NCode=15&ChannelType=2".
                String url = String.format(Locale.getDefault(), "http://news.example/NewsDetail.aspx?NCode=%d&ChannelType=%d", bean.getNCode(), bean.getChannelType());

                Intent intent = new Intent(PNSNewsActy.this, WebActy.class);
                intent.putExtra("WEB_TITLE", bean.getTitle());
                intent.putExtra("WEB_URL", url);
                startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View itemView, int type, int index) {

            }
        });

    }

    private void initView(){

        Toolbar mProTooBar = findViewById(R.id.mToolBar);
        mProTooBar.setTitle(getResources().getString(R.string.unite_home_news));
        mProTooBar.setTitleTextColor(Color.WHITE);

        mProTooBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mProTooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PNSNewsActy.this.finish();
            }
        });

        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);

        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        // Posted so the spinner shows after layout, while the first request from initView is
        // pending.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull repeats the initial request with the same arguments. The spinner is
                // stopped in the success or failure callback.
                proNewsPresenter.getProNewsData(0, 0);

            }
        });

        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyView.setLayoutManager(layoutManager);

        // The adapter starts with no data until the first success.
        adapter = new UtilAdapter(PNSNewsActy.this, null);
        mRecyView.addItemDecoration(new LinearItemDecoration(1, getResources().getColor(R.color.lightGray), -1));
        mRecyView.setAdapter(adapter);

        proNewsPresenter = new ProNewsPresenter(PNSNewsActy.this, this);
        proNewsPresenter.getProNewsData(0, 0);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_pro_news_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {

        // Drops the presenter reference when the activity is destroyed.
        proNewsPresenter = null;
        super.onDestroy();
    }


    @Override
    public void getProNewsDataFail(int status, String msg) {

        // The spinner is stopped before the message is shown, so a failed pull can be retried.
        if(mSwipeView.isRefreshing()){
            mSwipeView.setRefreshing(false);
        }

        showToast(msg);
    }

    @Override
    public void getProNewsDataSuccess(List<ProNewsBean> list) {

        if(mSwipeView.isRefreshing()){
            mSwipeView.setRefreshing(false);
        }

        // The click handler is set before the new data, so taps index into the list being shown.
        adapterClickItem(list);

        // Expects the result list to hold at least one element, and only the data of element 0 is
        // shown.
        adapter.resetDatas(list.get(0).getData());
    }
}
