/*
 * Shows a detail list for one chart selection passed in by the launching intent. Initial reads the
 * period and index extras, asks FeatDetailChartPresenter for the data, titles the toolbar and
 * wires a pull-to-refresh that repeats the same request. The presenter answers through the
 * IFeatDetailChartModule callbacks. Success hands the beans to the list adapter, and either
 * outcome stops the refresh spinner.
 */
package com.selritor.pksitinerary.view.feat;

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
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IFeatDetailChartModule;
import com.selritor.pksitinerary.module.bean.FeatDetailChartBean;
import com.selritor.pksitinerary.presenter.FeatDetailChartPresenter;

import java.util.List;

public class ActFeatDetail extends BaseActy implements IFeatDetailChartModule {

  private SwipeRefreshLayout mSwipeView;
  private UtilAdapter adapter;
  private RecyclerView mRecyView;
  private FeatDetailChartPresenter featDetailChartPresenter;

  private Toolbar mToolBar;
  /**
   * Request parameters taken from the extras tp, ft, p1 and p2; each defaults to 0 when absent.
   */
  private int tpIndex = 0, ftIndex = 0, startPeriod = 0, endPeriod = 0;
  private String[] featStrs = null;

  public void Initial() {
    featDetailChartPresenter = new FeatDetailChartPresenter(this, this);
    //getExtra
    Intent intent = getIntent();
    tpIndex = intent.getIntExtra("tp", 0);
    ftIndex = intent.getIntExtra("ft", 0);
    startPeriod = intent.getIntExtra("p1", 0);
    endPeriod = intent.getIntExtra("p2", 0);
    featStrs = intent.getStringArrayExtra("featStrs");
    // featStrs must carry at least three entries. The title joins the start period with the second
    // and third entries, so a missing extra makes this line throw.
    String titleStr = String.format("%s %s %s", startPeriod, featStrs[1], featStrs[2]);
    // This is the initial load. Pull-to-refresh reuses the same arguments, so a refresh reloads
    // this one selection.
    featDetailChartPresenter.getFeatDetailChart(cno, manCode, rCode, 0, buildSignature(), imei, startPeriod, endPeriod, tpIndex, ftIndex, 0);

    //actionbar
    mToolBar = findViewById(R.id.mToolBar);
    mToolBar.setTitle(titleStr);
    mToolBar.setTitleTextColor(Color.WHITE);
    mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    mSwipeView = findViewById(R.id.mSwipeView);
    mSwipeView.setDistanceToTriggerSync(defaultWidth);
    // Posted so the spinner is set after the layout has been attached; setting it directly during
    // setup may not show it.
    mSwipeView.post(new Runnable() {
      @Override
      public void run() {
        mSwipeView.setRefreshing(true);
      }
    });
    mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        featDetailChartPresenter.getFeatDetailChart(cno, manCode, rCode, 0, buildSignature(), imei, startPeriod, endPeriod, tpIndex, ftIndex, 0);
      }
    });
    mRecyView = findViewById(R.id.mRecyView);
    mSwipeView.setColorSchemeColors(Color.BLACK);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    // Starts without data; getFeatChartSuccess fills it through resetDatas.
    adapter = new UtilAdapter(this, null);
    mRecyView.setItemAnimator(new DefaultItemAnimator());
    mRecyView.setHasFixedSize(true);
    mRecyView.setLayoutManager(layoutManager);
    mRecyView.setAdapter(adapter);
  }

  @Override
  public void getFeatChartFail(int type, String message) {
    // Failure only stops the spinner, and the list keeps whatever it showed before.
    if (mSwipeView.isRefreshing()) {
      mSwipeView.setRefreshing(false);
    }
  }

  @Override
  public void getFeatChartSuccess(List<FeatDetailChartBean> featDetailChartBeans) {
    if (mSwipeView.isRefreshing()) {
      mSwipeView.setRefreshing(false);
    }
    adapter.resetDatas(featDetailChartBeans);
  }

  @Override
  public int getLayoutID() {
    return R.layout.activity_feat_detail;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Initial();
  }
}
