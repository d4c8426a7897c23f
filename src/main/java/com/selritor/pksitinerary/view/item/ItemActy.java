/*
 * Lists the user's labels under a single group in an expandable list and opens a second screen to
 * add or edit one. On start it fills the group list, sets up the toolbar, the list and a loading
 * spinner, and asks the presenter for data. The presenter answers through getItemDataSuccess or
 * getItemDataFail. A label screen that ends with RESULT_OK makes this screen show the spinner
 * again and reload. A token error (iErr 1) opens a dialog whose positive button repeats the
 * request.
 */
package com.selritor.pksitinerary.view.item;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.ItemAdapter;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IItemModule;
import com.selritor.pksitinerary.module.bean.ItemBean;
import com.selritor.pksitinerary.module.bean.ItemGrpBean;
import com.selritor.pksitinerary.presenter.ItemPresenter;

import java.util.ArrayList;
import java.util.List;

public class ItemActy extends BaseActy implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupCollapseListener,
        ExpandableListView.OnGroupExpandListener, IItemModule, UtilDialog.UtilDialogListener {

    // REQUEST CODE
    private static final int REQUEST_ITEM_CODE = 11000;

    /**
     * The swipe gesture is disabled, so this only shows a spinner. It is turned on at start and
     * after a successful return from the label screen, and turned off by either data callback.
     */
    private SwipeRefreshLayout mSwipeView; // 動畫
    private ExpandableListView mExpandView; // 項目顯示
    private ItemPresenter itemPresenter; // 業務處理
    private ItemAdapter adapter; // 項目顯示配接器

    // 顯示
    private ArrayList<ItemGrpBean> itemGrups = new ArrayList<>(); // 標籤項目大類
    /**
     * Holds one child list per group, at the same index as itemGrups. Each success replaces it
     * with a single list, so only group 0 ever has children.
     */
    private ArrayList<List<ItemBean>> itemDatas = new ArrayList<>(); // 標籤子項目

    /**
     * The base class prepares the dialog. Registering this as its listener lets
     * onUtilDialogPositiveClick retry the request.
     */
    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();

        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    /**
     * 執行抓取標籤
     */
    private void getItemData() {
        // The credentials come from the base class. The answer arrives in getItemDataSuccess or
        // getItemDataFail.
        itemPresenter.getItemData(cno, manCode, rCode, buildSignature(), imei, 2);
    }

    private void initView() {
        // 標題列設定
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_label));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // Menu id 101 is matched in the listener below. It opens the label screen in insert mode,
        // with {1} as its int extra and no string extra.
        mToolBar.getMenu().add(0, 101, 0, getResources().getString(R.string.unite_insert))
                .setIcon(R.drawable.ic_unite_add_toolbar_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true only for the handled id 101, so other menu ids fall through to
                // default handling.
                boolean eventCase = false;
                switch (item.getItemId()) {
                    // 項目新增
                    case 101:
                        eventCase = true;
                        Intent mIntent = new Intent(ItemActy.this, ItemIEActy.class);
                        mIntent.putExtra(ItemIEActy.ITEM_ISEDIT, false);
                        mIntent.putExtra(ItemIEActy.ITEM_MSINTS, new int[] {1});
                        startActivityForResult(mIntent, REQUEST_ITEM_CODE);
                        break;
                }
                return eventCase;
            }
        });
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwipeView = findViewById(R.id.mSwipeView);
        mExpandView = findViewById(R.id.mExpandView);

        // 設定 Swipe 效果與只供顯示
        mSwipeView.setEnabled(false);
        // Posted to the view's queue so the spinner starts after the layout pass rather than
        // inside initView.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });

        // 項目顯示設定
        mExpandView.setGroupIndicator(null);
        mExpandView.setOnGroupClickListener(this);
        mExpandView.setOnChildClickListener(this);
        // Starts empty. Data is added later by adapter.addDatas in getItemDataSuccess.
        adapter = new ItemAdapter(null, null); // 空顯示先
        mExpandView.setAdapter(adapter);
        mExpandView.expandGroup(0, true);

        // This activity is the callback receiver, so the presenter must exist before getItemData
        // runs.
        itemPresenter = new ItemPresenter(this, this);
        getItemData();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the click, so only this manual toggle runs and expanding is
        // animated.
        if(mExpandView.isGroupExpanded(groupPosition)) {
            mExpandView.collapseGroup(groupPosition);
        } else {
            mExpandView.expandGroup(groupPosition, true);
        }
        return true;
    }

    @Override
    public void onGroupExpand(int groupPosition) {

    }

    @Override
    public void onGroupCollapse(int groupPosition) {

    }

    @Override
    public void getItemDataFail(int iErr, String errMsg) {
        // The spinner is stopped first in both branches. Code 1 is handled as a token error; any
        // other code just shows the message.
        if(mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        if(iErr == 1) {
            showTokenErrorDialog();
        } else {
            showToast(errMsg);
        }
    }

    @Override
    public void getItemDataSuccess(List<ItemBean> itemSubGrups) {
        // The list hidden in onActivityResult becomes visible again only here, inside the spinner
        // check.
        if(mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
            mExpandView.setVisibility(View.VISIBLE);
        }
        // Clear then add keeps exactly one child list, matching the single group created in
        // onCreate.
        itemDatas.clear();
        itemDatas.add(itemSubGrups);
        adapter.addDatas(itemGrups, itemDatas);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_item_acty;
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        // Retries the fetch after the token dialog is confirmed.
        dialog.dismiss();

        getItemData();
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {

    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The label screen sets RESULT_OK after an insert, edit or delete succeeds. Only then, and
        // only for REQUEST_ITEM_CODE, is the list hidden and reloaded.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 回傳標籤建立成功與否
                case REQUEST_ITEM_CODE:
                    mSwipeView.setRefreshing(true);
                    mExpandView.setVisibility(View.INVISIBLE);
                    getItemData();
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // With one group, groupPosition is 0 here.
        ItemBean value = itemDatas.get(groupPosition).get(childPosition);

        Intent mIntent = new Intent(this, ItemIEActy.class);
        mIntent.putExtra(ItemIEActy.ITEM_ISEDIT, true);
        // The label screen reads index 0 as the type code and index 1 as the label key. Here these
        // are 2 and the label's MSType.
        int[] ints = {2, value.getMSType()};
        mIntent.putExtra(ItemIEActy.ITEM_MSINTS, ints);
        // The name and the color. The label screen prefixes the color with '#' before parsing it.
        String[] Strs = {value.getMSItem(), value.getColors()};
        mIntent.putExtra(ItemIEActy.ITEM_MSSTRS, Strs);
        startActivityForResult(mIntent, REQUEST_ITEM_CODE);

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The single group must exist before any success callback passes itemGrups to the adapter.
        itemGrups.add(new ItemGrpBean(0, getResources().getString(R.string.cus_label)));

        initView();

        onMessage("Android-標籤管理");
    }

    @Override
    protected void onDestroy() {
        itemPresenter = null;

        super.onDestroy();
    }
}
