/*
 * Shows a screen of featured plans from a single presenter request, made in initView with the
 * spinner posted on. The presenter answers through getPlanDataSuccess or getPlanDataFail. On
 * success the ad carousel is filled, the hot items become the adapter's list with a head entry
 * holding the newest items and a foot entry, and the click handlers are set. Taps on hot rows,
 * carousel pictures or the newest-items strip open WebActy with a title and link. The head and
 * foot rows open PlanProductActy. Error code 1 shows a dialog whose positive button repeats the
 * request.
 */
package com.selritor.pksitinerary.view.plan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.PlanAdapter;
import com.selritor.pksitinerary.adapter.itemdecoration.LinearItemDecoration;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IPlanPresenter;
import com.selritor.pksitinerary.module.bean.PlanArrayBean;
import com.selritor.pksitinerary.module.bean.PlanBean;
import com.selritor.pksitinerary.module.bean.PlanHeadFootBean;
import com.selritor.pksitinerary.presenter.PlanPresenter;
import com.selritor.pksitinerary.view.other.WebActy;
import com.selritor.pksitinerary.widget.PlanNewScrollView;
import com.selritor.pksitinerary.widget.RZRepeatView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:精选计划
 */
public class PlanActy extends BaseActy implements IPlanPresenter, UtilDialog.UtilDialogListener {

    private final static String TAG = "PlanActy";

    /**
     * Looked up in initView; the presenter callbacks use mSwipeView and the adapter, so initView
     * must run before any request is sent.
     */
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;
    private RZRepeatView mRZRepeatView;

    /**
     * Created in initView with a null list; each successful load replaces its list with the hot
     * items and adds one head and one foot entry.
     */
    private PlanAdapter adapter;
    /**
     * Set in initView and cleared in onDestroy; the pull-to-refresh listener and the dialog's
     * positive button both send requests through it.
     */
    private PlanPresenter planPresenter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_plan_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the carousel each time the activity comes back to the foreground;
        // setPlanRepeatViewData also starts it once ad data arrives.
        mRZRepeatView.startRepeat();
    }

    @Override
    protected void onDestroy() {
        planPresenter = null;
        super.onDestroy();
    }

    /**
     * 查询IP权限码出错信息弹窗
     */
    @Override
    protected void showTokenErrorDialog() {
        // Runs the base behaviour first, then registers this activity on dialog so its positive
        // button reaches onUtilDialogPositiveClick.
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void getPlanArrayDataSuccess(List<PlanArrayBean> array) {

    }

    @Override
    public void getPlanDataSuccess(PlanBean data) {
        // Turns off the spinner started in initView or by a pull; the failure path does the same.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }

        // Click handlers are installed before the adapter data is replaced, and the newest-items
        // list is captured for the scroll view's click handler.
        setPlanRepeatViewData(data.getData_AD());
        final List<PlanBean.DataNewBean> newBeans = data.getData_New();
        adapterClickItem(newBeans);

        // The hot items become the main rows; the head bean is built with 0 and the newest items,
        // the foot bean with 1 and no items.
        adapter.resetDatas(data.getData_Hot());
        adapter.addHeadView(new PlanHeadFootBean(0,data.getData_New()));
        adapter.addFootView(new PlanHeadFootBean(1));
    }

    @Override
    public void getPlanDataFail(int errorCode, String errorMsg) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        // Error code 1 goes to the retry dialog; any other code only shows errorMsg as a toast.
        if (errorCode == 1) {
            showTokenErrorDialog();
        } else {
            showToast(errorMsg);
        }
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment fragment) {
        fragment.dismiss();
        // Sends the same request as initView and pull-to-refresh, so a successful retry redraws
        // the whole screen.
        planPresenter.getPlanData(cno, manCode, rCode, buildSignature(), imei, 10);
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment fragment) {

    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment fragment) {

    }

    /**
     * 配置Plan数据：Repeat广告视图
     *
     * @param dataAD 广告数据
     */
    private void setPlanRepeatViewData(final List<PlanBean.DataADBean> dataAD) {
        // Picture links keep the order of dataAD, so a carousel position maps straight back to
        // dataAD; e.g. tapping the second picture opens dataAD.get(1).getLink().
        List<String> list = new ArrayList<>();
        int len = dataAD.size();
        for (int i = 0; i < len; i++) {
            list.add(dataAD.get(i).getPicLink());
        }
        mRZRepeatView.addItemView(list);
        mRZRepeatView.setIndicatorColor(Color.WHITE);
        mRZRepeatView.setIndicatorPos(13);
        mRZRepeatView.startRepeat();
        mRZRepeatView.setOnRZRepearViewClickListener(new RZRepeatView.OnRZRepearViewClickListener() {
            @Override
            public void onRZRepearViewClick(RZRepeatView rzRepeatView, int pos) {
                // Ad pages open with a fixed title rather than a per-ad one.
                goWebActy("廣告", dataAD.get(pos).getLink());
            }
        });
    }

    /**
     * 适配器item点击项
     *
     * @param newBeans 最新数据
     */
    private void adapterClickItem(final List<PlanBean.DataNewBean> newBeans) {
        // 精选中的各个item直接点击
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            // Read once, when this listener is built; clicks index it by adapter position.
            List listData = adapter.getListData();

            @Override
            public void onMultiItemClick(View v, int group, int postion) {
                // The adapter reports layout ids as view types: hot rows open their own link, head
                // and foot rows open the product list, and any other type is ignored.
                switch (adapter.getItemViewType(postion)) {
                    case R.layout.adapter_plan_fire_item: //精选热卖
                        // The instanceof check means a position whose entry isn't a hot item opens
                        // nothing.
                        if (listData.get(postion) instanceof PlanBean.DataHotBean) {
                            String title = ((PlanBean.DataHotBean) listData.get(postion)).getPro_Name();
                            String url = ((PlanBean.DataHotBean) listData.get(postion)).getLink();
                            goWebActy(title, url);
                        }
                        break;
                    case R.layout.adapter_plan_fire_head: //精选热卖头，跳转商品界面
                    case R.layout.adapter_plan_fire_foot: //精选热卖尾，跳转商品界面
                        startActivity(new Intent(PlanActy.this, PlanProductActy.class));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onMultiItemLongClick(View v, int group, int postion) {

            }
        });

        // 最新Item中的round子项点击
        adapter.addPlanNewScrollViewObserver(new PlanAdapter.AddPlanNewScrollViewObserver() {
            @Override
            public void getPlanNewScrollView(PlanNewScrollView view) {
                // Position pos in the strip opens newBeans.get(pos), so the strip's order must
                // follow getData_New().
                view.setOnPlanNewScrollViewClickListener(new PlanNewScrollView.OnPlanNewScrollViewClickListener() {
                    @Override
                    public void onPlanNewScrollViewClick(int pos) {
                        PlanBean.DataNewBean dataNewBean = newBeans.get(pos);
                        String title = dataNewBean.getPro_Name();
                        String url = dataNewBean.getLink();
                        goWebActy(title, url);
                    }
                });
            }
        });
    }

    /**
     * 打开网页界面
     *
     * @param title 标题
     * @param url   链接
     */
    private void goWebActy(String title, String url) {
        // Shared by the carousel, the hot rows and the newest-items strip, so every link opens
        // with the same WEB_TITLE and WEB_URL extras.
        Intent intent = new Intent(this, WebActy.class);
        intent.putExtra("WEB_TITLE", title);
        intent.putExtra("WEB_URL", url);
        startActivity(intent);
    }

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_plan));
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
        mRZRepeatView = findViewById(R.id.mRZRepeatView);

        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        // Posted so it runs after the view is attached; the spinner stays on until a presenter
        // callback turns it off.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                planPresenter.getPlanData(cno, manCode, rCode, buildSignature(), imei, 10);
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyView.setLayoutManager(mLayoutManager);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.addItemDecoration(new LinearItemDecoration(RecyclerView.VERTICAL, getResources().getColor(R.color.lightGray), 0));
        // Starts with no data; rows arrive only through resetDatas in getPlanDataSuccess.
        adapter = new PlanAdapter(this, null);
        mRecyView.setAdapter(adapter);

        // Built after the views and adapter exist, since its callbacks touch them; the first
        // request goes out right away.
        planPresenter = new PlanPresenter(this, this, false);
        planPresenter.getPlanData(cno, manCode, rCode, buildSignature(), imei, 10);
    }


}
