/*
 * Shows a pull-to-refresh list of BanalysisBean rows fetched through BanalysisPresenter, which
 * reports back through the IBanalysisModule callbacks getBanalysisSuccess and getBanalysisFail.
 * onCreate calls initial(), which issues the first fetch, sets up the toolbar and swipe layout,
 * and attaches a UtilAdapter that starts empty. Each successful result rebinds the click handler
 * to the new list before the adapter's data is replaced. A tap on a nonzero cell opens
 * ActBanalysisDetail with the row, the tapped view index and the label list received from the
 * launching intent.
 */
package com.selritor.pksitinerary.view.Banalysis;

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
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IBanalysisModule;
import com.selritor.pksitinerary.module.bean.BanalysisBean;
import com.selritor.pksitinerary.module.bean.ItemBean;
import com.selritor.pksitinerary.presenter.BanalysisPresenter;

import java.util.ArrayList;
import java.util.List;

public class ActBanalysis extends BaseActy implements IBanalysisModule {

    /**
     * Extra keys under which the tapped row and the index of the tapped view inside that row are
     * sent to ActBanalysisDetail.
     */
    public static final String BA_BEAN = "BA_BEAN";
    public static final String VIEWINDEX = "VIEWINDEX";

    private Toolbar mToolBar;
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;

    private UtilAdapter adapter;

    private BanalysisPresenter banalysisPresenter;


    /**
     * Label list taken from the launching intent's SCHE_ITEMLIST extra and forwarded unchanged to
     * the detail screen; it is null if the extra is absent.
     */
    private ArrayList<ItemBean> itemList;


    /**
     * Registers the multi-item listener against the given list, so position indexes that list; it
     * runs again on each successful fetch so positions keep matching the rows the adapter shows.
     */
    private void adapterClickItem(final List<BanalysisBean> data) {

        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, int viewIndex, int position) {
                BanalysisBean itemBean = data.get(position);
                // The tapped view is cast to TextView, so every clickable sub-view the adapter
                // reports must be a TextView; a cell whose text is exactly "0" opens nothing.
                TextView textTitle = (TextView) v;
                if (!textTitle.getText().toString().equals("0")) {
                    Intent intent = new Intent(ActBanalysis.this, ActBanalysisDetail.class);
                    intent.putExtra(BA_BEAN, itemBean);
                    intent.putExtra(VIEWINDEX, viewIndex);
                    intent.putParcelableArrayListExtra("SCHE_ITEMLIST", itemList);
                    CBanalysisColor cba = new CBanalysisColor();//将色彩渐变存储起来
                    cba.setItem(itemBean.getMSItem());
                    cba.setColor(itemBean.getColors());

                    startActivity(intent);
                }
            }

            @Override
            public void onMultiItemLongClick(View v, int viewIndex, int position) {

            }
        });

    }


    @Override
    public void getBanalysisFail(int errorCode, String message) {

        // Stops the spinner whether it was started by the posted initial refresh or by a user
        // pull; the error code and message are not shown.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }

    }

    @Override
    public void getBanalysisSuccess(List<BanalysisBean> baList) {


        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }

        // The listener is rebound to baList before the adapter receives it, so any later tap
        // resolves its position against the same list the adapter displays.
        adapterClickItem(baList);
        adapter.resetDatas(baList);

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_banalysis;
    }

    public void initial() {
        itemList = getIntent().getParcelableArrayListExtra("SCHE_ITEMLIST");

        // The first fetch is issued before mSwipeView and adapter are assigned, while both
        // callbacks use them, so a result must not be delivered until initial() has returned.
        banalysisPresenter = new BanalysisPresenter(this,this);
        banalysisPresenter.getBanalysisData(cno, manCode, rCode, 0, buildSignature(), imei,
                1, 1, "");

        mToolBar = findViewById(R.id.mToolBar);

        mToolBar.setTitle(R.string.banalysis_title);
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeView = findViewById(R.id.mSwipeView);
        // The pull distance comes from defaultWidth inherited from BaseActy.
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        // Posting setRefreshing shows the spinner for the already-started first fetch once the
        // view is attached; setting it this way does not invoke the refresh listener below.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull repeats the exact request made at the start of initial().
                banalysisPresenter.getBanalysisData(cno, manCode, rCode, 0, buildSignature(), imei,
                        1, 1, "");
            }
        });

        mRecyView = findViewById(R.id.mRecyView);

        mSwipeView.setColorSchemeColors(Color.BLACK);
        LinearLayoutManager llm = new LinearLayoutManager(this
                , LinearLayoutManager.VERTICAL, false);

        // Starts with no data; rows arrive through resetDatas in getBanalysisSuccess.
        adapter = new UtilAdapter(this, null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(llm);
        mRecyView.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initial();
    }

}
