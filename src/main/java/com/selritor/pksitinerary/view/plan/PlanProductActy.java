/*
 * Lists featured products and lets the user filter them through three popup panels: age, company
 * and item type. initView builds the panels, a three-tab grid that opens the matching panel in a
 * popup, the pull-to-refresh list and two presenters, then asks ProPresenter for the filter
 * options. getProItemDataSuccess gives each panel its options, sets default age and supplier codes
 * and calls getProData. getProData turns the spinner on and asks PlanPresenter for the product
 * array. getPlanArrayDataSuccess loads that array into the adapter, and each row opens WebActy. A
 * pick in a panel updates ageCode, supCode or itemType, closes the popup and calls getProData
 * again; error code 1 shows a dialog whose positive button also calls getProData.
 */
package com.selritor.pksitinerary.view.plan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.itemdecoration.LinearItemDecoration;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IPlanPresenter;
import com.selritor.pksitinerary.module.IProductModule;
import com.selritor.pksitinerary.module.bean.PlanArrayBean;
import com.selritor.pksitinerary.module.bean.PlanBean;
import com.selritor.pksitinerary.module.bean.ProductBean;
import com.selritor.pksitinerary.presenter.PlanPresenter;
import com.selritor.pksitinerary.presenter.ProPresenter;
import com.selritor.pksitinerary.view.other.WebActy;
import com.selritor.pksitinerary.widget.ProAIView;
import com.selritor.pksitinerary.widget.ProCompanyView;
import com.selritor.pksitinerary.widget.ProItemView;
import com.selritor.pksitinerary.widget.RZGridView;
import com.selritor.pksitinerary.widget.RZPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Description:精选产品
 */
public class PlanProductActy extends BaseActy implements IProductModule, IPlanPresenter, UtilDialog.UtilDialogListener {

    private SwipeRefreshLayout mSwipeView;
    /**
     * Rebuilt by showPoupDialog on each tab click; the panel listeners dismiss whichever popup was
     * shown last.
     */
    private RZPopupView mPopupView;
    private RecyclerView mRecyView;
    private RZGridView mRZGridView;

    /**
     * Each panel is built once in initView and reused as popup content: age for tab 0, company for
     * tab 1, item for tab 2.
     */
    private ProCompanyView proCompanyView;
    private ProAIView proAIView;
    private ProItemView proItemView;

    private UtilAdapter adapter;

    private ProPresenter proPresenter;
    private PlanPresenter planPresenter;

    /**
     * Tab labels in grid order: age, company, item; the order must match the index checks in
     * showPoupDialog.
     */
    private String[] itemStrs;
    /**
     * Filled by getProItemDataSuccess with addAll, which appends, so a second options response
     * adds to the earlier entries.
     */
    private ArrayList<ProductBean> ageList;
    private ArrayList<ProductBean> pro1List;
    private ArrayList<ProductBean> pro2List;
    private ArrayList<ProductBean> itemList;

    //默认项
    private int ageCode = 0;
    /**
     * Current filters: ageCode and supCode stay 0 until getProItemDataSuccess sets defaults, and
     * an empty itemType means no item type is selected.
     */
    private int supCode = 0;
    private String itemType = "";

    @Override
    public int getLayoutID() {
        return R.layout.activity_plan_product_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists and the tab labels must exist before initView, which hands itemStrs to the
        // grid.
        ageList = new ArrayList<>();
        pro1List = new ArrayList<>();
        pro2List = new ArrayList<>();
        itemList = new ArrayList<>();
        itemStrs = new String[]{
                getResources().getString(R.string.pro_item_age),
                getResources().getString(R.string.pro_item_company),
                getResources().getString(R.string.pro_item_item)};
        initView();
    }

    /**
     * 查询IP权限码出错信息弹窗
     */
    @Override
    protected void showTokenErrorDialog() {
        // Runs the base behaviour, then registers this activity on dialog so its positive button
        // retries through getProData.
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }


    @Override
    protected void onDestroy() {
        proPresenter = null;
        planPresenter = null;
        super.onDestroy();
    }

    @Override
    public void getProItemDataSuccess(List<ProductBean> pro1Data, List<ProductBean> pro2Data, List<ProductBean> itemData, List<ProductBean> ageData) {
        // Stores the option lists and gives each panel its data before the defaults are picked.
        ageList.addAll(ageData);
        pro1List.addAll(pro1Data);
        pro2List.addAll(pro2Data);
        itemList.addAll(itemData);
        proAIView.setData(ageData);
        proCompanyView.setData(pro1Data, pro2Data);
        proItemView.setData(itemData);
        // The defaults are the first age option's code and the code of the third pro1Data entry
        // (index 2); the first product request is sent right after.
        ageCode = ageData.get(0).getSCode();
        supCode = pro1Data.get(2).getSCode();
        //按默认条件请求数据
        getProData();
    }

    @Override
    public void getProDataSuccess(List<ProductBean> data) {

    }

    @Override
    public void getProDataFail(int errorCode, String errorMsg) {
        // If the spinner was on, the list is shown again; getPlanDataFail hides it instead. Error
        // code 1 also opens the retry dialog.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
            mRecyView.setVisibility(View.VISIBLE);
        }
        if (errorCode == 1) {
            showTokenErrorDialog();
        }
    }

    @Override
    public void getPlanArrayDataSuccess(List<PlanArrayBean> array) {
        // The list is made visible only while the spinner is on, which getProData ensures before
        // each request.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
            mRecyView.setVisibility(View.VISIBLE);
        }
        // The click handler captures this same array, so a row's position indexes it directly;
        // e.g. tapping row 2 opens array.get(2).
        adapterClickItem(array);
        adapter.resetDatas(array);
    }

    @Override
    public void getPlanDataSuccess(PlanBean data) {

    }

    @Override
    public void getPlanDataFail(int errorCode, String errorMsg) {
        // Hides the list after a failed product request; codes other than 1 show errorMsg as a
        // toast.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
            mRecyView.setVisibility(View.INVISIBLE);
        }
        if (errorCode == 1) {
            showTokenErrorDialog();
        } else {
            showToast(errorMsg);
        }
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment fragment) {
        fragment.dismiss();
        // Retries through getProData, which also turns the spinner back on.
        getProData();
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment fragment) {

    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment fragment) {

    }

    /**
     * 适配器item的点击
     *
     * @param beans beans
     */
    private void adapterClickItem(final List<PlanArrayBean> beans) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, int group, int postion) {
                // Rows map one to one to beans, so postion picks the bean whose name and link are
                // passed on.
                String title = beans.get(postion).getPro_Name();
                String link = beans.get(postion).getLink();
                Intent intent = new Intent(PlanProductActy.this, WebActy.class);
                intent.putExtra("WEB_TITLE", title);
                intent.putExtra("WEB_URL", link);
                startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View v, int group, int postion) {

            }
        });
    }

    /**
     * 获取商品数据
     */
    private void getProData() {
        // Turning the spinner on matters: the success and failure callbacks set list visibility
        // only while isRefreshing is true.
        mSwipeView.setRefreshing(true);
        planPresenter.getPlanArrayData(cno, manCode, rCode, buildSignature(), imei, 2);
    }

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.plan_textview_product));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An age pick stores its code, marks the chosen index, closes the popup and reloads.
        proAIView = new ProAIView(this);
        proAIView.setOnProAIViewClick(new ProAIView.OnProAIViewClickListener() {
            @Override
            public void OnProAIViewClick(int index, int code) {
                ageCode = code;
                proAIView.resetData(index);
                mPopupView.dissmiss();
                getProData();
            }
        });

        proCompanyView = new ProCompanyView(this);
        // A main company pick only marks that entry; nothing is loaded until an attached option is
        // chosen, which sets supCode, closes the popup and reloads.
        proCompanyView.addOnProCompanyViewMainClickListener(new ProCompanyView.OnProCompanyViewMainClickListener() {
            @Override
            public void onProCompanyViewMainClick(int index, int code) {
                proCompanyView.resetMainData(index);
            }
        });
        proCompanyView.addOnProCompanyViewAttachClickListener(new ProCompanyView.OnProCompanyViewAttachClickListener() {
            @Override
            public void onProCompanyViewAttachClick(int index, int code) {
                supCode = code;
                proCompanyView.resetAttachData(index);
                mPopupView.dissmiss();
                getProData();
            }
        });

        proItemView = new ProItemView(this);
        proItemView.addOnProItemViewResultListener(new ProItemView.OnProItemViewResultListener() {
            @Override
            public void onProItemViewResult(TreeSet<Integer> types) {
                // Joins the chosen types with commas before and after each value, e.g. {3, 7}
                // gives ",3,7,"; an empty set leaves just ",", which is reset to "".
                StringBuilder builder = new StringBuilder();
                for (int item : types) {
                    builder.append(",").append(item);
                }
                itemType = builder.toString() + ",";
                if (itemType.trim().equals(",")) {
                    itemType = "";
                }
                mPopupView.dissmiss();
                getProData();
            }
        });

        mRZGridView = findViewById(R.id.mRZGridView);
        // The grid's tab index goes to showPoupDialog, so tapping the second label opens the
        // company panel.
        mRZGridView.addMutilStrView(itemStrs, 40f);
        mRZGridView.setSpanCount(3);
        mRZGridView.setItemTextSize(16f);
        mRZGridView.setItemTextColor(Color.LTGRAY);
        mRZGridView.setItemBackground(R.drawable.item_select_bg);
        mRZGridView.setOnRZItemListener(new RZGridView.RZItemListener() {
            @Override
            public void onRZItemLister(int pos) {
                showPoupDialog(pos);
            }
        });

        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);

        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        // Posted so it runs after the view is attached; the spinner shows until a callback turns
        // it off.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        // A pull runs the same path as a filter change and reloads with the current filters.
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getProData();
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyView.setLayoutManager(mLayoutManager);
        mRecyView.setHasFixedSize(true);
        mRecyView.addItemDecoration(new LinearItemDecoration(RecyclerView.VERTICAL, getResources().getColor(R.color.lightGray), -1));
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        adapter = new UtilAdapter(this, null);
        mRecyView.setAdapter(adapter);

        // Only the filter options are requested here; product data follows via
        // getProItemDataSuccess and getProData.
        proPresenter = new ProPresenter(this, this);
        planPresenter = new PlanPresenter(this, this, true);
        proPresenter.getProItemData(cno, manCode, rCode, buildSignature(), imei, 5);
    }

    /**
     * 弹出商品状态
     *
     * @param index 位置
     */
    private void showPoupDialog(int index) {
        // Dims the list while the popup is open; the dismiss listener restores full opacity.
        mRecyView.setAlpha(0.4f);
        // Index 1 picks the company panel and 2 the item panel; 0 and any other index fall back to
        // the age panel.
        ViewGroup contentView = proAIView;
        if (index == 1) {
            contentView = proCompanyView;
        } else if (index == 2) {
            contentView = proItemView;
        }

        // A new popup is built on every tab click: full screen width, 260 times density pixels
        // tall, touchable outside and anchored 2 pixels below the tab grid.
        mPopupView = new RZPopupView.PopupWindowBuilder(this)
                .setView(contentView)
                .size(screenWidth, (int) (260 * density))
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popupViewAnim)
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT))
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mRecyView.setAlpha(1.0f);
                    }
                })
                .create()
                .showAsDropDown(mRZGridView, 0, 2);
    }
}
