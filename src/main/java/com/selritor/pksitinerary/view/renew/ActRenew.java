/*
 * Lists the renewal reminders and opens the policy behind a tapped row. DailyPresenter loads type
 * 7. On success the beans are copied into renewList and turned into TodayBean rows in the same
 * order, so a row's position also indexes renewList. A tap looks up that entry's Ins_Code through
 * PaperPresenter, and isCanClick allows only one lookup at a time. The first policy returned opens
 * in PaperContActy. A token error (code 1) opens a dialog whose positive button reloads the list.
 */
package com.selritor.pksitinerary.view.renew;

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
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IDailyModule;
import com.selritor.pksitinerary.module.IPaperModule;
import com.selritor.pksitinerary.module.bean.DailyBean;
import com.selritor.pksitinerary.module.bean.DailyReplyBean;
import com.selritor.pksitinerary.module.bean.PaperBean;
import com.selritor.pksitinerary.module.bean.TodayBean;
import com.selritor.pksitinerary.presenter.DailyPresenter;
import com.selritor.pksitinerary.presenter.PaperPresenter;
import com.selritor.pksitinerary.view.paper.PaperContActy;

import java.util.ArrayList;
import java.util.List;

/**
 * 續期繳費: the renewal and payment reminders of APPDailyNew Type 7, shown as the homes' renew rows
 * (DailyRenewViewHolder: insured and content). A row opens its policy in PaperContActy.
 */
public class ActRenew extends BaseActy implements IDailyModule, IPaperModule, UtilDialog.UtilDialogListener {
    /**
     * This value is sent as the daily data type and also used as each row's view type.
     */
    private static final int RENEW_TYPE = 7;

    private SwipeRefreshLayout mSwipeView;
    private UtilAdapter adapter;

    private DailyPresenter dailyPresenter;
    private PaperPresenter paperPresenter;
    //Type 7 的原始資料，與列表同順序
    private final List<DailyBean> renewList = new ArrayList<>();
    /**
     * True while no policy lookup is pending. A tap sets it to false; either paper callback sets
     * it back.
     */
    private boolean isCanClick = true;

    @Override
    public int getLayoutID() {
        return R.layout.activity_renew_act;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_renew_payment));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwipeView = findViewById(R.id.mSwipeView);
        RecyclerView mRecyView = findViewById(R.id.mRecyView);
        mSwipeView.setColorSchemeColors(Color.BLACK);
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dailyPresenter.getDailyData(cno, manCode, rCode, buildSignature(), imei, RENEW_TYPE);
            }
        });

        adapter = new UtilAdapter(this, null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyView.setAdapter(adapter);
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, int viewType, int position) {
                // Taps made while a lookup is pending are ignored, so one tap cannot open the
                // policy twice.
                if (!isCanClick) return;
                isCanClick = false;
                // The row position indexes renewList directly, because getDailyDataSuccess builds
                // the rows in renewList's order.
                getPaperData(renewList.get(position).getIns_Code());
            }

            @Override
            public void onMultiItemLongClick(View v, int viewType, int position) {
            }
        });

        // Both presenters get the application context, not the activity.
        dailyPresenter = new DailyPresenter(getApplicationContext(), this);
        paperPresenter = new PaperPresenter(getApplicationContext(), this);
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        // The first load runs right away; the posted spinner shows it in progress.
        dailyPresenter.getDailyData(cno, manCode, rCode, buildSignature(), imei, RENEW_TYPE);
    }

    @Override
    public void getDailyDataSuccess(List<DailyBean> data) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // The list is cleared and refilled so it always has the same length and order as the rows
        // shown.
        renewList.clear();
        renewList.addAll(data);
        // Each reminder as a renew row: the insured and the reminder's content.
        List<TodayBean> rows = new ArrayList<>();
        for (DailyBean bean : renewList) {
            // Each row carries RENEW_TYPE so the adapter renders it as a renew row.
            TodayBean row = new TodayBean(RENEW_TYPE, "");
            row.setCusName(bean.getInsured());
            row.setSubject(bean.getContent());
            rows.add(row);
        }
        adapter.resetDatas(rows);
    }

    @Override
    public void getDailyReplyDataSuccess(List<DailyReplyBean> data) {
    }

    @Override
    public void getDailyDataFail(int code, String msg) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        renewList.clear();
        // The failure path clears both the rows and renewList, so no tap can reach stale data.
        adapter.resetDatas(null);
        // Code 1 goes to the token dialog without a toast; any other code shows the server
        // message.
        if (code == 1) {
            showTokenErrorDialog();
            return;
        }
        showToast(msg);
    }

    /**
     * Looks the policy up by its code, as FragDaily does for its rows.
     */
    private void getPaperData(int INSCode) {
        // Eleven search parameters. Only two vary: jtCodeStr, replaced by ",1,100," when it is
        // null, and the policy code in the last slot. The date range covers 19000101 to 20401231.
        String[] params = new String[]{
                "3",
                (jtCodeStr == null ? ",1,100," : jtCodeStr),
                "0",
                "19000101",
                "20401231",
                "",
                "",
                "",
                "",
                "",
                String.valueOf(INSCode)
        };
        paperPresenter.getPaperData(cno, manCode, rCode, buildSignature(), imei, false, params);
    }

    @Override
    public void getPaperSuccess(List<PaperBean> list) {
        isCanClick = true;
        Intent intent = new Intent(this, PaperContActy.class);
        // Only the first policy in the result is opened.
        intent.putExtra("PAPER_BEAN", list.get(0));
        intent.putExtra("PAPER_ISFROMCUS", false);
        intent.putExtra("CUS_FROMPAPER", true);
        startActivity(intent);
    }

    @Override
    public void getPaperFail(int code, String msg) {
        // Re-enables taps so the user can try again after the error toast.
        isCanClick = true;
        showToast(msg);
    }

    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // Shows the spinner before reloading, since the retry does not come from a pull.
        mSwipeView.setRefreshing(true);
        dailyPresenter.getDailyData(cno, manCode, rCode, buildSignature(), imei, RENEW_TYPE);
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }

    @Override
    protected void onDestroy() {
        dailyPresenter = null;
        paperPresenter = null;
        super.onDestroy();
    }
}
