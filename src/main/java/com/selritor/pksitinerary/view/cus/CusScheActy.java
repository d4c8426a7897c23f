/*
 * Lists one customer's schedules and lets the user add, open or delete them. Loading runs as a
 * chain: itemPresenter fetches the schedule item types into itemList, then both its success and
 * its non-token failure ask schePresenter for the schedules of oriName. getScheDataSuccess copies
 * the result into currentList, labels each entry through msTypeToStr, resets the adapter and
 * refreshes the total and today counters. A token error (type 1) shows a dialog whose positive
 * button restarts the chain. A RESULT_OK return from the insert or edit screen also restarts it.
 */
package com.selritor.pksitinerary.view.cus;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IItemModule;
import com.selritor.pksitinerary.module.IScheModel;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.ItemBean;
import com.selritor.pksitinerary.module.bean.ScheBean;
import com.selritor.pksitinerary.presenter.ItemPresenter;
import com.selritor.pksitinerary.presenter.SchePresenter;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.view.sche.ScheEditActy;
import com.selritor.pksitinerary.view.sche.ScheInsActy;
import com.selritor.pksitinerary.widget.RZTextViewCell;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity receives the presenter callbacks and the UtilDialog buttons itself, so both
 * presenters are built with this activity as their receiver.
 */
public class CusScheActy extends BaseActy implements View.OnClickListener, IItemModule, IScheModel, IUniteIEDModel, UtilDialog.UtilDialogListener {

    //全部行程筆數
    private RZTextViewCell mRZTextAll;
    //當日行程筆數
    private RZTextViewCell mRZTextToday;

    //頁面尾-新增行程按鈕
    private FloatingActionButton mFabBut;
    //行程
    private RecyclerView mRecyView;
    //刷新用
    private SwipeRefreshLayout mSwipeView;

    ///////////Presenter///////////
    private ItemPresenter itemPresenter;

    private SchePresenter schePresenter;
    ///////////Presenter///////////

    //此時帶下來的行程
    private List<ScheBean> currentList;
    //記錄客戶代碼
    private int mcCode;
    //顧客名字
    private String oriName;
    //adapter
    private UtilAdapter adapter;
    /**
     * Both request codes lead to the same full reload in onActivityResult.
     */
    private final int REQUEST_CUSSCHEINS = 20000;//跳轉-ScheInsActy。新增行程
    private final int REQUEST_CUSSCHEEDIT = 20001;//跳轉-ScheEditActy。編輯&刪除行程
    //行程事務類別
    private ArrayList<ItemBean> itemList;

    /**
     * Only the floating button is handled; it opens the insert screen preset to this customer,
     * with start and end date both set to today from TimeTool.getThisYMD(true).
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mFabBut:
                Intent intent = new Intent(CusScheActy.this, ScheInsActy.class);
                // itemList is forwarded as currently loaded and is still null if no item fetch has
                // succeeded yet.
                intent.putParcelableArrayListExtra("SCHE_ITEMLIST", itemList);
                intent.putExtra("SCHE_CUSCODE", mcCode);
                intent.putExtra("SCHE_NAME", oriName);
                intent.putExtra("SCHE_SDATE", TimeTool.getThisYMD(true));
                intent.putExtra("SCHE_EDATE", TimeTool.getThisYMD(true));
                startActivityForResult(intent, REQUEST_CUSSCHEINS);
                break;
        }
    }

    /**
     * Nothing runs here because showDelDialog has already removed the row and updated the counters
     * locally before sending the request.
     */
    @Override
    public void onUniteSuccess() {//刪除行程
    }

    @Override
    public void onUniteFail(int type, String msg) {
        // The spinner is stopped only if it is showing, then the message is shown as a toast.
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        showToast(msg);
    }

    @Override
    public void getItemDataSuccess(List<ItemBean> list) {
        // Created once and then cleared and refilled on each reload, so msTypeToStr and later
        // intents read the same list object.
        if (itemList == null) itemList = new ArrayList<>();

        if (itemList.size() > 0) itemList.clear();
        itemList.addAll(list);
        // Schedules are requested only after the item types are stored, so msTypeToStr can label
        // them.
        schePresenter.getScheDataByName(cno, manCode, rCode, buildSignature(), imei, oriName);
    }

    @Override
    protected void showTokenErrorDialog() {
        // The base class prepares the dialog first; this activity is then set as its listener so
        // the buttons reach the onUtilDialog callbacks below.
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // Restarts the whole load from the item request with the spinner shown; the negative and
        // neutral buttons do nothing.
        mSwipeView.setRefreshing(true);
        itemPresenter.getItemData(cno, manCode, rCode, buildSignature(), imei, 1);
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
        //do nothing.
    }

    @Override
    public void getItemDataFail(int type, String msg) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // Type 1 shows the token dialog instead of loading schedules. Any other failure still
        // loads schedules with itemList as it was, which is null on the first load, so every entry
        // gets the fallback label.
        if (type == 1) {
            showTokenErrorDialog();
            return;
        }
        schePresenter.getScheDataByName(cno, manCode, rCode, buildSignature(), imei, oriName);
    }

    /////////behaviour/////////
    @Override
    public void getScheDataSuccess(List<ScheBean> list) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);

        if (currentList == null) {
            currentList = new ArrayList<>();
        }

        if (currentList.size() > 0) {
            currentList.clear();
        }
        // list goes to the adapter while clicks and deletes index currentList; both hold the same
        // ScheBean objects, so the remarks set below show in both.
        currentList.addAll(list);

        // The listener keeps currentList. Click positions index into it, and the delete handler
        // removes from it and the adapter alike, so both keep the same order.
        adapterClickItem(currentList);
        int len = list.size();
        // Each remark becomes "name,colors" from the matched item; an MSType with no matching item
        // gets the unite_no_anymstype text followed by ",ff0000".
        for (int i = 0; i < len; i++) {
            String[] info = msTypeToStr(list.get(i).getMSType());
            list.get(i).setRemark(info[0] + "," + info[1]);
        }

        adapter.resetDatas(list);
        mRZTextAll.setRightText(String.format(Locale.getDefault(), "%d 筆", list.size()));
        // Today's count is computed from the same list, so it never exceeds the total shown above
        // it.
        mRZTextToday.setRightText(String.format(Locale.getDefault(), "%d 筆", getTodayCnt(list)));
    }

    @Override
    public void getScheDataFail(int type, String msg) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // Both counters read zero after any failure, including a token error.
        mRZTextAll.setRightText("0 筆");
        mRZTextToday.setRightText("0 筆");
        if (type == 1) {
            showTokenErrorDialog();
            return;
        }
        showToast(msg);
    }
    /////////behaviour/////////

    private int getTodayCnt(List<ScheBean> scheList) {
        // Counts entries whose start date, converted by dataBaseToDateDashStr with mode 0, equals
        // the getThisYMD(true) string; for example, three schedules with two starting today give
        // 2, and a null list gives 0.
        if (scheList == null) return 0;

        String todayYMD = TimeTool.getThisYMD(true);
        int todayCnt = 0, len = scheList.size();
        for (int i = 0; i < len; i++) {
            if (TimeTool.dataBaseToDateDashStr(scheList.get(i).getSDate(), 0).equals(todayYMD)) {
                todayCnt += 1;
            }
        }
        return todayCnt;
    }

    private void initView() {
        Intent i = getIntent();
        // Name and code come from the SCHE_NAME and SCHE_CUSCODE extras, and the code defaults to
        // 0 when absent; the name also titles the toolbar.
        oriName = i.getStringExtra("SCHE_NAME");
        mcCode = i.getIntExtra("SCHE_CUSCODE", 0);
        Toolbar toolbar = findViewById(R.id.mToolBar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(oriName + " 行程");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        setSupportActionBar(toolbar);
        //設置圖標的監聽
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRZTextAll = findViewById(R.id.mRZTextAll);
        mRZTextToday = findViewById(R.id.mRZTextToday);

        mRZTextAll.setLeftTextPad(10, 0, 0, 0);
        mRZTextToday.setLeftTextPad(10, 0, 0, 0);

        mRZTextAll.setRightTextGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mRZTextToday.setRightTextGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);
        mFabBut = findViewById(R.id.mFabBut);

        mSwipeView.setColorSchemeColors(Color.BLACK);

        // Pull-to-refresh is disabled, so the layout serves only as a loading spinner that the
        // code switches on and off.
        mSwipeView.setEnabled(false);
        //adapter相關
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new UtilAdapter(this, null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(layoutManager);
        mRecyView.setAdapter(adapter);

        mFabBut.setOnClickListener(this);

        //進入頁面時顯示刷新動畫
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setEnabled(false);

        //initView結束要自行讀取資料
        itemPresenter = new ItemPresenter(getApplicationContext(), this);
        schePresenter = new SchePresenter(getApplicationContext(), this, this);
        // Starts the item-then-schedule chain described at the top of the class.
        itemPresenter.getItemData(cno, manCode, rCode, buildSignature(), imei, 1);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_cus_sche_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    /////////detail/////////
    private void goScheEditActy(ScheBean scheBean) {
        // The edit screen gets the tapped bean and the same itemList that the insert screen
        // receives.
        Intent intent = new Intent(this, ScheEditActy.class);
        intent.putExtra("SCHE_BEAN", scheBean);
        intent.putParcelableArrayListExtra("SCHE_ITEMLIST", itemList);
        startActivityForResult(intent, REQUEST_CUSSCHEEDIT);
    }

    private String[] msTypeToStr(int msType) {
        // The fallback pair is the unite_no_anymstype text with "ff0000"; when several items share
        // an MSType, the first match in itemList wins.
        String info[] = new String[]{getResources().getString(R.string.unite_no_anymstype), "ff0000"};
        // itemList stays null when loading the item data failed
        int len = itemList == null ? 0 : itemList.size();
        for (int i = 0; i < len; i++) {
            ItemBean itemBean = itemList.get(i);
            if (itemBean.getMSType() == msType) {
                info = new String[]{itemBean.getMSItem(), itemBean.getColors()};
                break;
            }
        }
        return info;
    }

    private void adapterClickItem(final List<ScheBean> scheBeanList) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int viewType, int position) {
                // position indexes the list captured here; only entries whose type is 1 open the
                // editor, while a long press offers deletion for any entry.
                final ScheBean scheBean = scheBeanList.get(position);
                if (scheBean.getType() == 1)
                    goScheEditActy(scheBean);
            }

            @Override
            public void onMultiItemLongClick(View view, int viewType, int position) {
                showDelDialog(position, scheBeanList.get(position));
            }
        });
    }

    private void showDelDialog(final int position, final ScheBean bean) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_unite_delete_30dp)
                .setTitle(getResources().getString(R.string.unite_delete))
                .setMessage(getResources().getString(R.string.sche_del))
                .setPositiveButton(getResources().getString(R.string.unite_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The same position is dropped from the adapter and currentList, and the
                        // delete request is sent for the bean's MSCode before the counters are
                        // recomputed from currentList.
                        adapter.removeData(position);
                        schePresenter.scheIED(cno, manCode, rCode, buildSignature(), imei, bean.getMSCode(), 0, "", 0, "", "", "", "", "", "", 4);
                        currentList.remove(position);
                        mRZTextAll.setRightText(String.format(Locale.TAIWAN, "%d 筆", currentList.size()));
                        mRZTextToday.setRightText(String.format(Locale.TAIWAN, "%d 筆", getTodayCnt(currentList)));
                    }
                })
                .setNegativeButton(getResources().getString(R.string.unite_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        dialog.show();
    }
    /////////detail/////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled return leaves the current list untouched.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CUSSCHEINS || requestCode == REQUEST_CUSSCHEEDIT) {
            itemPresenter.getItemData(cno, manCode, rCode, buildSignature(), imei, 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Both presenter references are dropped before the base class teardown runs.
        itemPresenter = null;
        schePresenter = null;
        super.onDestroy();
    }
}
