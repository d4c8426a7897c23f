/*
 * Shows a pageable, searchable customer list in two tabs, requesting rows through CusPresenter and
 * receiving them back through the IItemModule and ICusModule callbacks. On view creation it first
 * requests item data through ItemPresenter, and that callback's success or failure starts the
 * first customer load. Loads are windowed by sIndex and eIndex in steps of MAX_COUNT. Refresh, tab
 * change, edit results and the token-error retry reset the window, while reaching the last row
 * fetches the next window and appends it. isPull gates that paging, and the tab strip is made
 * unclickable from a refresh or tab load until the refresh indicator is stopped.
 */
package com.selritor.pksitinerary.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.base.BaseBarFrag;
import com.selritor.pksitinerary.dialog.ExitDialog;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.ICusModule;
import com.selritor.pksitinerary.module.IItemModule;
import com.selritor.pksitinerary.module.bean.CusBean;
import com.selritor.pksitinerary.module.bean.CusPaperBean;
import com.selritor.pksitinerary.module.bean.ItemBean;
import com.selritor.pksitinerary.presenter.CusPresenter;
import com.selritor.pksitinerary.presenter.ItemPresenter;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.view.cus.CusCanEditInsActy;
import com.selritor.pksitinerary.view.cus.CusReadActy;
import com.selritor.pksitinerary.widget.ProItemView;
import com.selritor.pksitinerary.widget.RZPopupView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Implements the presenter callbacks itself, so load results arrive in the get...Success and
 * get...Fail methods below, and the token-error dialog reports its buttons back here.
 */
public class FragCus extends BaseBarFrag implements IItemModule, ICusModule, UtilDialog.UtilDialogListener {

    /**
     * Rows per page, and also the threshold below which a returned page is taken as the last one.
     */
    private static final int MAX_COUNT = 50;
    /**
     * Request code for adding a customer from the floating button; a RESULT_OK with it reloads the
     * list.
     */
    public static final int REQUEST_CUS_I = 20000;
    /**
     * Request code for editing an existing record; onActivityResult handles it the same way as the
     * add code.
     */
    public static final int REQUEST_CUS_D = 20001;
    /**
     * Intent extra key carrying which tab, 0 or 1, the opened record came from.
     */
    public static final String TAB_INDEX = "TAB_INDEX";

    /**
     * Instance returned by instance(), created lazily on the first call.
     */
    private static FragCus fragCus;

    private Toolbar mToolBar;
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;
    private UtilAdapter adapter;
    private FloatingActionButton mFabBut;
    private RZPopupView mPopupView;
    private ProItemView proItemView;
    private SearchView searchView = null;
    private TabLayout mTablayout;

    private SearchView.OnQueryTextListener queryTextListener;

    /**
     * sIndex and eIndex bound the current page window; they start at 0 and MAX_COUNT and move
     * forward by MAX_COUNT on each scroll-triggered page.
     */
    private int sIndex = 0;
    private int eIndex = MAX_COUNT;
    /**
     * True while another page may be fetched by scrolling; cleared while a page request is in
     * flight, after a short page and for search results.
     */
    private boolean isPull = true;
    /**
     * Position of the last completely visible row, updated on every scroll and compared with the
     * item count when scrolling stops.
     */
    private int lastItemCount;
    private int pullCount = 0;
    /**
     * 0 selects the first tab and 1 the second; it decides which presenter call is made and which
     * bean type rows are cast to.
     */
    private int tabIndex = 0;

    /**
     * Item data for the ProItemView filter popup; it is refilled in place on each item load, so
     * proItemView keeps the same list object.
     */
    private List<ItemBean> itemList;
    private ItemPresenter itemPresenter;
    private CusPresenter cusPresenter;

    /**
     * Installs the row click handler. Row views of type 0 open the record; any other type takes
     * the row's address and starts an intent built from it, with one Tool.IntentToAction variant
     * when country is "CN" and another otherwise.
     */
    private void adapterClickItem() {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            // Read once, when this listener is created; rows are cast by the tabIndex current at
            // click time.
            List list = adapter.getListData();

            @Override
            public void onMultiItemClick(View view, int viewType, int position) {
                if (viewType == 0) {
                    if (tabIndex == 0) goCusEditActy((CusBean) list.get(position));
                    else goCusPaperEditActy((CusPaperBean) list.get(position));
                } else {
                    String address;
                    if (tabIndex == 0)
                        address = ((CusBean) list.get(position)).getAddress();
                    else
                        address = ((CusPaperBean) list.get(position)).getAddress();
                    Intent intent;
                    if (country.equals("CN")) {
                        intent = Tool.IntentToAction(4, address);
                    } else {
                        intent = Tool.IntentToAction(3, address);
                    }
                    // The intent is started only when some installed activity can handle it, so a
                    // missing handler is ignored rather than raising an error.
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onMultiItemLongClick(View view, int viewType, int position) {
            }
        });
    }

    /**
     * Routes a load to the first or second tab's presenter call; an index other than 0 or 1 issues
     * no request.
     */
    private void checkTabSelect(int index, int start, int end, String keyword, boolean isRefreash) {
        if (index == 0) {
            getCusData(start, end, keyword, isRefreash);
        } else if (index == 1) {
            getCusDataselect(start, end, keyword, isRefreash);
        }
    }

    /**
     * Each load turns the refresh indicator on first, and the matching success or fail callback
     * turns it off through stopSwipeAnimation.
     */
    private void getCusData(int startIndex, int endIndex, String keyword, boolean isRefreash) {
        mSwipeView.setRefreshing(true);
        cusPresenter.getCusData(cno, manCode, rCode, buildSignature(), imei, startIndex, endIndex, keyword, isRefreash);
    }
    /**
     * Loads customers for the item ids chosen in the popup, passed as a comma-wrapped id string or
     * as an empty string.
     */
    private void getCusDataByItem(String msItemIds) {
        mSwipeView.setRefreshing(true);
        cusPresenter.getCusDataByMsItem(cno, manCode, rCode, buildSignature(), imei, msItemIds);
    }
    private void getCusDataselect(int startIndex, int endIndex, String keyword, boolean isRefreash) {
        mSwipeView.setRefreshing(true);
        cusPresenter.getCusDataSelect(cno, manCode, rCode, buildSignature(), imei, startIndex, endIndex, keyword, isRefreash);
    }
    /**
     * Editable records open the edit screen with CUS_ACTYTYPE 1 and wait for a result, so a save
     * reloads the list; read-only records open the read screen with no result expected.
     */
    private void goCusEditActy(CusBean bean) {
        Intent intent = new Intent();
        intent.putExtra(TAB_INDEX, 0);
        intent.putExtra("CUS_BEAN", bean);
        if (bean.isEdit()) {
            intent.putExtra("CUS_ACTYTYPE", 1);
            intent.setClass(getActivity(), CusCanEditInsActy.class);
            startActivityForResult(intent, REQUEST_CUS_D);
        } else {
            intent.setClass(getActivity(), CusReadActy.class);
            startActivity(intent);
        }
    }

    /**
     * Same branching as goCusEditActy, but tags the intent with tab 1 for CusPaperBean records.
     */
    private void goCusPaperEditActy(CusPaperBean bean) {
        Intent intent = new Intent();
        intent.putExtra(TAB_INDEX, 1);
        intent.putExtra("CUS_BEAN", bean);
        if (bean.isEdit()) {
            intent.putExtra("CUS_ACTYTYPE", 1);
            intent.setClass(getActivity(), CusCanEditInsActy.class);
            startActivityForResult(intent, REQUEST_CUS_D);
        } else {
            intent.setClass(getActivity(), CusReadActy.class);
            startActivity(intent);
        }
    }

    @SuppressLint("ResourceType")
    private void initView(View view) {
        mToolBar = view.findViewById(R.id.mToolBar);
        ((BaseActy) getActivity()).setSupportActionBar(mToolBar);
        // Hides the title text while keeping the toolbar as the action bar that carries the
        // options menu.
        mToolBar.setTitleTextColor(Color.TRANSPARENT);

        ImageView mImgView = view.findViewById(R.id.mImgView);
        Glide.with(getActivity()).load(logo).into(mImgView);

        mSwipeView = view.findViewById(R.id.mSwipeView);
        mRecyView = view.findViewById(R.id.mRecyView);
        mFabBut = view.findViewById(R.id.mFabBut);

        mSwipeView.setColorSchemeColors(Color.BLACK);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows arrive later through resetDatas and addDatas in
        // the callbacks.
        adapter = new UtilAdapter(getContext(), null);
        mRecyView.setAdapter(adapter);
        mSwipeView.setDistanceToTriggerSync(defaultWidth);

        // Posted so the indicator is switched on once the layout is attached; it stays on until
        // the first customer load returns.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        // Pull-to-refresh locks the tabs, rewinds the window to 0..MAX_COUNT, re-enables paging
        // and reloads the current tab with no keyword.
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setTabLayout(false);
                sIndex = 0;
                eIndex = MAX_COUNT;
                isPull = true;
                checkTabSelect(tabIndex, sIndex, eIndex, "", isPull);
            }
        });

        // Adds a new customer with CUS_ACTYTYPE 0 and REQUEST_CUS_I, so a successful save reloads
        // the list.
        mFabBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CusCanEditInsActy.class);
                intent.putExtra("CUS_ACTYTYPE", 0);
                startActivityForResult(intent, REQUEST_CUS_I);
            }
        });

        // For this one cno value the add button is hidden.
        if (cno == 30045) mFabBut.setVisibility(View.GONE);

        proItemView = new ProItemView(getContext());
        proItemView.addOnProItemViewResultListener(new ProItemView.OnProItemViewResultListener() {
            @Override
            public void onProItemViewResult(TreeSet<Integer> itemSet) {
                // Builds a comma-wrapped id list from the sorted set: {3, 7} gives ",3,7,", while
                // an empty set gives just ",", which the next step turns into an empty string.
                StringBuilder msItemIds = new StringBuilder();
                Iterator<Integer> itemIt = itemSet.iterator();
                while (itemIt.hasNext()) {
                    msItemIds.append(",").append(itemIt.next());
                }
                msItemIds.append(",");
                String msItemIdsStrs = msItemIds.toString().trim().equals(",") ? "" : msItemIds.toString();
                // The popup is closed before the load, so its dismiss listener sets the list's
                // alpha back to 1.
                mPopupView.dissmiss();
                getCusDataByItem(msItemIdsStrs);
            }
        });

        // An existing list is kept, so a reused fragment holds on to the same item list object.
        if (null == itemList) itemList = new ArrayList<>();
        itemPresenter = new ItemPresenter(getContext(), this);
        cusPresenter = new CusPresenter(getContext(), this);
        // Item data is requested first; both its success and its failure path then start the first
        // customer load, so no customer request is made here directly.
        itemPresenter.getItemData(cno, manCode, rCode, buildSignature(), imei, 2);
        setScroller();
        Tool.hideSoftKeyBoard(getContext(), mRecyView);

        mTablayout = view.findViewById(R.id.tablayout);
        mTablayout.addTab(mTablayout.newTab().setText(R.string.cus_tab_1));
        mTablayout.addTab(mTablayout.newTab().setText(R.string.cus_tab_2));
        // The listener is added after the tabs, so the automatic selection of the first added tab
        // does not trigger a load.
        mTablayout.addOnTabSelectedListener(tablayout_select);
        // Tabs stay unclickable until the first load finishes and stopSwipeAnimation re-enables
        // them.
        setTabLayout(false);
    }

    /**
     * Returns the static instance, creating it on the first call; later calls return that same
     * fragment object.
     */
    public static FragCus instance() {
        if (null == fragCus) fragCus = new FragCus();
        return fragCus;
    }

    /**
     * Infinite scrolling: when scrolling stops with the last row fully visible and isPull set, the
     * next window is requested. Example: with 50 rows and position 49 fully visible, 49 + 1 equals
     * 50, so sIndex becomes 51 and eIndex 100; the next page after that asks for 101 to 150.
     */
    private void setScroller() {
        mRecyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int itemCount = adapter.getItemCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastItemCount + 1) == itemCount && isPull) {
                    // Cleared before the request so further idle events cannot send the same page
                    // again; the pull success callbacks set it back.
                    isPull = false;
                    sIndex = eIndex + 1;
                    eIndex = eIndex + MAX_COUNT;
                    if (tabIndex == 0) {
                        cusPresenter.getCusDataByPull(cno, manCode, rCode, buildSignature(), imei, sIndex, eIndex, 1);
                    } else {
                        cusPresenter.getCusDatSelectaByPull(cno, manCode, rCode, buildSignature(), imei, sIndex, eIndex, 1);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // This is -1 when no row is completely visible.
                lastItemCount = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            }
        });
    }

    /**
     * Sets the clickable state of every tab view in the tab strip, which is the TabLayout's first
     * child; false blocks tab switches while a load runs.
     */
    private void setTabLayout(boolean fag) {
        LinearLayout tabStrip = (LinearLayout) mTablayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            if (tabView != null) {
                tabView.setClickable(fag);
            }
        }
    }

    /**
     * Shows the item filter popup below the toolbar, or only a toast when no items are loaded. Its
     * height is 220 with more than 15 items and 170 otherwise, multiplied by density truncated to
     * an int first: at density 2.75, 170 gives 170 * 2 = 340 pixels.
     */
    private void showPoupDialog() {
        if (itemList.size() <= 0) {
            showToast(getResources().getString(R.string.unite_no_shce_label));
            return;
        }
        int h = itemList.size() > 15 ? 220 : 170;
        // The list is dimmed while the popup is open; the dismiss listener restores full opacity.
        mRecyView.setAlpha(0.4f);
        mPopupView = new RZPopupView.PopupWindowBuilder(getContext())
                .setView(proItemView)
                .size(screenWidth, h * (int) density)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popupViewAnim)
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT))
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mRecyView.setAlpha(1f);
                    }
                })
                .create()
                .showAsDropDown(mToolBar);
    }

    /**
     * Acts only when the indicator is on, so tabs are re-enabled once per shown indicator; pull
     * page loads never switch the indicator on, so their callbacks leave the tabs unchanged.
     */
    private void stopSwipeAnimation() {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
            setTabLayout(true);
        }
    }

    /**
     * Shows dialog as a child fragment with this fragment as its listener, so its positive button
     * leads to onUtilDialogPositiveClick.
     */
    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getChildFragmentManager(), "UtilDialog");
    }

    @Override
    public void getCusDataFail(int err, String e) {
        stopSwipeAnimation();
        if (err == 1) {
            showTokenErrorDialog();
        } else {
            showToast(e);
        }
    }

    @Override
    public void getCusDataPullSuccess(List<ITypeVH> cusList) {
        stopSwipeAnimation();
        adapter.addDatas(cusList);
        isPull = true;
        if (cusList.size() < MAX_COUNT) {
            isPull = false;
            showToast(getResources().getString(R.string.cus_pulldata_finish));
        }
    }

    @Override
    public void getCusDataSelectPullSuccess(List<ITypeVH> cusList) {
        stopSwipeAnimation();
        // keep only the entries whose text contains "Ins=1"
        List<ITypeVH> cusData = new ArrayList<>();
        for (int k = 0; k < cusList.size(); k++) {
            ITypeVH cusBean = cusList.get(k);
            if (cusBean.toString().indexOf("Ins=1") != -1)
                cusData.add(cusBean);
        }
        adapter.addDatas(cusData);
        isPull = true;
        if (cusList.size() < MAX_COUNT) {
            isPull = false;
            showToast(getResources().getString(R.string.cus_pulldata_finish));
        }
    }

    @Override
    public void getCusDataSelectSuccess(List<ITypeVH> cusList) {
        stopSwipeAnimation();

        setMenuVisibility(true);
        mRecyView.setVisibility(View.VISIBLE);
        // keep only the entries whose text contains "Ins=1"
        List<ITypeVH> cusData = new ArrayList<>();
        for (int k = 0; k < cusList.size(); k++) {
            ITypeVH cusBean = cusList.get(k);
            if (cusBean.toString().indexOf("Ins=1") != -1)
                cusData.add(cusBean);
        }
        adapterClickItem();
        // Replaces all rows, unlike addDatas, which appends a scrolled page.
        adapter.resetDatas(cusData);

    }

    @Override
    public void getCusDataSuccess(List<ITypeVH> cusList) {
        stopSwipeAnimation();
        setMenuVisibility(true);
        mRecyView.setVisibility(View.VISIBLE);
        adapterClickItem();
        adapter.resetDatas(cusList);
        if (cusList.size() < MAX_COUNT) isPull = false;
    }

    @Override
    public void getItemDataFail(int err, String e) {
        getCusData(sIndex, eIndex, "", false);
    }

    @Override
    public void getItemDataSuccess(List<ItemBean> dataList) {
        if (itemList.size() > 0) itemList.clear();
        itemList.addAll(dataList);
        proItemView.setData(itemList);

        if (preHasFirstUpdate) {
            getCusData(sIndex, eIndex, "", false);
        } else {
            getCusData(sIndex, eIndex, "", true);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("PRE_HAS_FIRST_UPDATE", true);
            editor.apply();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CUS_I || requestCode == REQUEST_CUS_D) {
                sIndex = 0;
                eIndex = MAX_COUNT;
                isPull = true;
                mRecyView.setVisibility(View.INVISIBLE);
                checkTabSelect(tabIndex, sIndex, eIndex, "", isPull);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.customer_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            SearchView.SearchAutoComplete s = searchView.findViewById(com.google.android.material.R.id.search_src_text);
            s.setTextColor(Color.WHITE);
            s.setHintTextColor(Color.WHITE);
            searchView.setQueryHint(getContext().getResources().getString(R.string.cus_search));
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String keyword) {
                    // Search results come from one fixed window of 0 to 500, so scroll paging
                    // stays off until a refresh, tab switch or edit result sets isPull again.
                    isPull = false;
                    mRecyView.setVisibility(View.INVISIBLE);
                    checkTabSelect(tabIndex, 0, 500, keyword, false);
                    // Collapses the search view after a submit; typing alone never triggers a
                    // load, because onQueryTextChange only consumes the change.
                    searchItem.collapseActionView();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.sche_lab) {
            showPoupDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must hold focus for its key listener to receive the back key.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key opens the exit dialog and is consumed, so only the dialog handles
                // it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    new ExitDialog().dialog(getActivity());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {

    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {

    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // After the user acknowledges the token error, the first page of the current tab is
        // requested again from the first window.
        sIndex = 0;
        eIndex = MAX_COUNT;
        isPull = true;
        // Passes false as the refresh flag, unlike the refresh and tab paths, which pass isPull.
        checkTabSelect(tabIndex, sIndex, eIndex, "", false);
    }

    /**
     * Selecting a tab locks the tabs, resets the window and paging, records the new position and
     * loads that tab; reselecting or leaving a tab does nothing.
     */
    private TabLayout.OnTabSelectedListener tablayout_select = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            setTabLayout(false);
            sIndex = 0;
            eIndex = MAX_COUNT;
            isPull = true;
            tabIndex = tab.getPosition();
            checkTabSelect(tabIndex, sIndex, eIndex, "", isPull);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public View setRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_customer, container, false);
        initView(view);
        setHasOptionsMenu(true);
        setMenuVisibility(false);
        onMessage("Android-客戶管理");
        return view;
    }
}
