/*
 * Shows a product list fetched through ProPresenter and filtered by three popup panels (AI,
 * company, item) opened from a three-cell grid, plus a search box. initView builds the panels and
 * asks the presenter for the filter options. getProItemDataSuccess stores those options, picks
 * default aiCode and supCode, and issues the first product query. Each panel selection updates
 * aiCode, supCode or itemType, dismisses the popup and reloads through getProData. Results come
 * back through getProDataSuccess or getProDataFail, which stop the refresh spinner and re-enable
 * the search box; a token error instead shows a dialog whose positive button restarts the
 * filter-data request.
 */
package com.selritor.pksitinerary.view.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IProductModule;
import com.selritor.pksitinerary.module.bean.ProductBean;
import com.selritor.pksitinerary.presenter.ProPresenter;
import com.selritor.pksitinerary.widget.ProAIView;
import com.selritor.pksitinerary.widget.ProCompanyView;
import com.selritor.pksitinerary.widget.ProItemView;
import com.selritor.pksitinerary.widget.RZGridView;
import com.selritor.pksitinerary.widget.RZPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 商品資訊
 */
public class ProductActy extends BaseActy implements IProductModule, UtilDialog.UtilDialogListener {

    private EditText txtsearch;
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;
    private RZGridView mRZGridView;
    /**
     * Labels for the grid cells; their order fixes the positions that showPoupDialog maps to
     * panels (0 AI, 1 company, 2 item).
     */
    private String[] itemStrs;
    /**
     * Rebuilt on every showPoupDialog call, so the panel listeners always dismiss the popup that
     * is currently open.
     */
    private RZPopupView mPopupView;
    private ProAIView proAIView;
    private ProItemView proItemView;
    private ProCompanyView proCompanyView;
    private UtilAdapter adapter;
    private ProPresenter proPresenter;
    //參數記錄
    private int aiCode = 0;
    private int supCode = 0;
    /**
     * Comma-wrapped list of selected item codes, such as ",2,5,"; empty means no item filter. It
     * is sent with every product query together with aiCode and supCode.
     */
    private String itemType = "";
    //保留資料
    private ArrayList<ProductBean> aiList;
    private ArrayList<ProductBean> pro1List;
    private ArrayList<ProductBean> pro2List;
    private ArrayList<ProductBean> itemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aiList = new ArrayList<>();
        pro1List = new ArrayList<>();
        pro2List = new ArrayList<>();
        itemList = new ArrayList<>();
        itemStrs = new String[]{getResources().getString(R.string.pro_item_ai),
                getResources().getString(R.string.pro_item_company),
                getResources().getString(R.string.pro_item_item)};
        initView();
        onMessage("Android-商品資訊");
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_product_acty;
    }

    //產生RecyView內容
    private void initView() {
        //隱藏軟鍵盤
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        txtsearch = findViewById(R.id.txtsearch);
        txtsearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only the editor-action listener is attached here, so a query runs when the search key is
        // pressed, not on each keystroke.
        txtsearch.setOnEditorActionListener(txtSearch);
        Toolbar toolbar = findViewById(R.id.mToolBar);
        toolbar.setTitle(getResources().getString(R.string.unite_home_product));
        toolbar.setTitleTextColor(Color.WHITE);                                 //顏色
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //AI內容
        proAIView = new ProAIView(this);
        proAIView.setOnProAIViewClick(new ProAIView.OnProAIViewClickListener() {
            @Override
            public void OnProAIViewClick(int position, int code) {
                aiCode = code;
                // The query below passes an empty keyword, so text already typed in the search box
                // is not applied to this reload.
                proAIView.resetData(position);
                mPopupView.dissmiss();
                getProData("");
                logDebug("A View完成");
            }
        });
        //公司內容
        proCompanyView = new ProCompanyView(this);
        proCompanyView.addOnProCompanyViewMainClickListener(new ProCompanyView.OnProCompanyViewMainClickListener() {
            @Override
            public void onProCompanyViewMainClick(int position, int code) {
                // Picking a main entry only moves the highlight; supCode changes and a reload
                // happens only when an attach entry is picked.
                proCompanyView.resetMainData(position);
            }
        });
        proCompanyView.addOnProCompanyViewAttachClickListener(new ProCompanyView.OnProCompanyViewAttachClickListener() {
            @Override
            public void onProCompanyViewAttachClick(int position, int code) {
                supCode = code;
                proCompanyView.resetAttachData(position);
                mPopupView.dissmiss();
                getProData("");
                logDebug("公司 View完成");
            }
        });
        //物品內容
        proItemView = new ProItemView(this);
        proItemView.addOnProItemViewResultListener(new ProItemView.OnProItemViewResultListener() {
            @Override
            public void onProItemViewResult(TreeSet<Integer> result) {
                // TreeSet iterates in ascending order, e.g. {5,2} gives ",2,5" and then ",2,5,";
                // an empty set gives "," and is reset to "".
                StringBuilder builder = new StringBuilder();
                for (int res : result) {
                    builder.append(",").append(res);
                }
                itemType = builder.toString() + ",";
                if (itemType.trim().equals(",")) {
                    itemType = "";
                }
                mPopupView.dissmiss();
                getProData("");
                logDebug("物品 View完成");
            }
        });
        //gridView內容
        mRZGridView = findViewById(R.id.mRZGridView);
        mRZGridView.addMutilStrView(itemStrs, 40.0f);
        // Three columns put the three labels from itemStrs in a single row.
        mRZGridView.setSpanCount(3);
        mRZGridView.setItemTextSize(16.0f);
        mRZGridView.setItemTextColor(Color.LTGRAY);
        mRZGridView.setItemBackground(R.drawable.item_select_bg);
        mRZGridView.setOnRZItemListener(new RZGridView.RZItemListener() {
            @Override
            public void onRZItemLister(int position) {
                showPoupDialog(position);
            }
        });
        //RecyView內容
        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);
        // The swipe gesture is disabled, so the layout serves only as a loading indicator; the
        // post defers showing the spinner until the view is attached, and it stays on while filter
        // data loads.
        mSwipeView.setEnabled(false);
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyView.setLayoutManager(manager);
        mRecyView.setHasFixedSize(true);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        // Starts without data; rows arrive through resetDatas in getProDataSuccess.
        adapter = new UtilAdapter(this, null);
        mRecyView.setAdapter(adapter);
        //建立Presenter並取得篩選項目資料
        proPresenter = new ProPresenter(this, this);
        proPresenter.getProItemData(cno, manCode, rCode, buildSignature(), imei, 4);
    }

    //顯示PoupWindow
    private void showPoupDialog(int position) {
        // Dims the list while a panel is open; the popup's dismiss listener restores full opacity.
        mRecyView.setAlpha(0.4f);
        // Position 0 and any value other than 1 or 2 fall back to the AI panel.
        ViewGroup view = proAIView;
        if (position == 1) {
            view = proCompanyView;
        } else if (position == 2) {
            view = proItemView;
        }
        // Full screen width and a height of density × 260, e.g. 520 px at density 2.0, with a
        // transparent background, anchored 2 px below the grid.
        mPopupView = new RZPopupView.PopupWindowBuilder(this)
                .setView(view)
                .size(screenWidth, (int) (density * 260.0f))
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setAnimationStyle(R.style.popupViewAnim)
                .setBackgroundDrawable(new ColorDrawable(0))
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mRecyView.setAlpha(1.0f);
                    }
                })
                .create()
                .showAsDropDown(mRZGridView, 0, 2);
    }

    /**
     * 網路取得內容<br/>
     * keyword:搜尋關鍵字
     */
    private void getProData(String keyword) {
        // The list is hidden only when no load is already showing. A search-key query sets the
        // spinner itself without hiding the list, so the old rows stay visible.
        if (!mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(true);
            mRecyView.setVisibility(View.INVISIBLE);
        }
        if (proPresenter != null) {
            // Skipped once onDestroy has cleared the presenter.
            proPresenter.getProData(cno, manCode, rCode, buildSignature(), imei, supCode, itemType, aiCode, 0, 2, keyword, 0);
        }
    }

    //獨立RecyView的OnItemClick
    private void adapterClickItem(final List<ProductBean> list) {
        // The listener is replaced on each success and captures that list, so a clicked position
        // indexes the rows currently shown.
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int type, int position) {
                ProductBean item = list.get(position);
                Intent intent = new Intent(ProductActy.this, ProContActy.class);
                intent.putExtra("PROCONT_BEAN", item);
                startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View view, int type, int position) {
            }
        });
    }

    //編輯Listener
    private TextWatcher txtsearch_changed = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Would send a query on every text change, using the current text as the keyword.
            proPresenter.getProData(cno, manCode, rCode, buildSignature(), imei, supCode, itemType, aiCode, 0, 2, s.toString(), 0);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    //搜尋Listener
    private TextView.OnEditorActionListener txtSearch = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Other actions return false, so the system still handles them normally.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                proPresenter.getProData(cno, manCode, rCode, buildSignature(), imei, supCode, itemType, aiCode, 0, 2, v.getText().toString(), 0);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                // Blocks new searches while one is in flight; re-enabled in getProDataSuccess and
                // in the non-token branch of getProDataFail.
                txtsearch.setEnabled(false);
                mSwipeView.setRefreshing(true);
                return true;
            }
            return false;
        }
    };

    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        // dialog comes from BaseActy; registering this activity routes the dialog buttons to the
        // onUtilDialog callbacks below.
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void getProDataFail(int type, String msg) {
        // On any failure the list stays hidden, including when it was visible before the request.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
            mRecyView.setVisibility(View.INVISIBLE);
        }
        // Type 1 is treated as a token error; the search box stays disabled until a later success.
        if (type == 1) {
            showTokenErrorDialog();
        } else {
            showToast(msg);
            txtsearch.setEnabled(true);
        }
    }

    @Override
    public void getProDataSuccess(List<ProductBean> list) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
            mRecyView.setVisibility(View.VISIBLE);
        }
        // Binds the click listener to the new list before the adapter shows it, so clicks and rows
        // use the same data.
        adapterClickItem(list);
        adapter.resetDatas(list);
        txtsearch.setEnabled(true);
    }

    @Override
    public void getProItemDataSuccess(List<ProductBean> pro1, List<ProductBean> pro2,
                                      List<ProductBean> itemList, List<ProductBean> aiList) {
        //先保留Bean資料
        this.aiList.addAll(aiList);
        this.pro1List.addAll(pro1);
        this.pro2List.addAll(pro2);
        this.itemList.addAll(itemList);
        //AI視窗內容
        proAIView.setData(aiList);
        //公司視窗內容
        proCompanyView.setData(pro1, pro2);
        //物品視窗內容
        proItemView.setData(itemList);
        // Requires a non-empty AI list; the first AI option is the default filter.
        aiCode = aiList.get(0).getSCode();
        if (pro1.size() >= 2) {
            // When pro1's second entry is named "test", index 2 is used if pro1 holds at least
            // three entries; with exactly two the first entry is used.
            if ("test".equals(pro1.get(1).getItem())) {
                int index = pro1.size() > 2 ? 2 : 0;
                proCompanyView.resetAttachData(index);
                supCode = pro1.get(index).getSCode();
            } else {
                // With a second entry that is not "test", rCode KFG or HYS defaults to the first
                // company, e.g. index 0. Any other rCode defaults to the second, e.g. index 1 of a
                // four-entry list.
                if (rCode.equals("KFG") || rCode.equals("HYS")) {
                    proCompanyView.resetAttachData(0);
                    supCode = pro1.get(0).getSCode();
                } else {
                    proCompanyView.resetAttachData(1);
                    supCode = pro1.get(1).getSCode();
                }
            }
        } else {
            // With fewer than two entries the first entry is chosen, and its getSupCode value is
            // read instead of getSCode. An empty list makes get(0) throw.
            proCompanyView.resetAttachData(0);
            supCode = pro1.get(0).getSupCode();
        }
        // The first product query runs only now, after the default AI and company codes are set.
        getProData("");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // Repeats the filter-data request. On success it sets the defaults again and reloads
        // products.
        proPresenter.getProItemData(cno, manCode, rCode, buildSignature(), imei, 4);
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {

    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {

    }

    @Override
    protected void onDestroy() {
        // Cleared before super so that getProData stops sending requests after the screen is
        // destroyed.
        proPresenter = null;
        super.onDestroy();
    }
}
