/*
 * Shows one e-sign item: its own data at the top, its files in a swipe-to-refresh list, and a
 * button that posts the sign-off. initView reads the bean, sign state and job types from the
 * intent, binds the top view, sets up the list and button, creates the presenter and calls
 * getFileData. The presenter answers through getEsignDataFileSuccess or getEsignDataFail. A token
 * error (code 1) opens a dialog whose positive button reloads the files.
 */
package com.selritor.pksitinerary.view.esign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.viewholder.EsigntextViewHolder;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IEsignModule;
import com.selritor.pksitinerary.module.bean.EsignBean;
import com.selritor.pksitinerary.module.bean.EsignFileBean;
import com.selritor.pksitinerary.presenter.EsignPresenter;

import java.util.List;

/**
 * 電子簽署內容：單筆簽署資料、其檔案，以及簽收（收送紀錄）
 */
public class ActEsignContext extends BaseActy implements IEsignModule, UtilDialog.UtilDialogListener {

    private EsignPresenter esignPresenter;
    private UtilAdapter adapter;
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;
    private Button btnesign;

    /**
     * The item tapped in ActEsign, and the sign state and job types of the search it came from.
     */
    private EsignBean bean;
    private String signType;
    private String jobtype;

    @Override
    public int getLayoutID() {
        return R.layout.act_esign_context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        bean = intent.getParcelableExtra("電子簽署");
        signType = intent.getStringExtra("sign");
        jobtype = intent.getStringExtra("jobtype");

        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_esign));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //簽署資料：esigncontext_esign (EsignBean.ESIGNTEXT) bound by its holder
        EsigntextViewHolder holder = new EsigntextViewHolder(findViewById(R.id.mPaperAdapter));
        // The holder wraps the fixed mPaperAdapter view in the layout, not a list row, so it is
        // bound once, with position 0.
        holder.bindViewData(this, bean, 0);

        //簽署檔案
        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);
        mSwipeView.setColorSchemeColors(Color.BLACK);
        // The pull distance needed to trigger a refresh is the base class's defaultWidth.
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new UtilAdapter(this, null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setLayoutManager(manager);
        mRecyView.setAdapter(adapter);
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the spinner shows only after layout; the first load starts at the end
                // of initView.
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFileData();
            }
        });

        //簽收：已簽收的資料不再顯示
        btnesign = findViewById(R.id.btnesign);
        // Only the exact string "1" hides the button; any other value, including null, leaves it
        // visible.
        if ("1".equals(signType)) {
            btnesign.setVisibility(View.GONE);
        }
        btnesign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fire and forget: the presenter reports nothing back, so the button is only
                // disabled to keep the record from being sent twice.
                btnesign.setEnabled(false);
                esignPresenter.getEsignDataInsert(cno, manCode, rCode, "0", buildSignature(), imei,
                        Integer.valueOf(bean.getDlvCode()), 2);
                showToast(getResources().getString(R.string.esign_check_send));
            }
        });

        // The presenter is created before the first getFileData. The refresh listener and the
        // button only use it after onCreate returns.
        esignPresenter = new EsignPresenter(this, this);
        onMessage("Android-電子簽署內容");
        getFileData();
    }

    /**
     * Files of this item: Type 1 (query), TP 2 (files), with the item's codes and the filters of
     * the search it came from.
     */
    private void getFileData() {
        // The date range is fixed from "19000101" to "20401231", so the item's files are not
        // filtered by date. InsCode, the sign state and DlvCode arrive as strings and are parsed
        // to int; for example, a sign value of "0" is sent as 0.
        esignPresenter.getEsignDataFile(cno, manCode, rCode, "0", buildSignature(), imei,
                jobtype, "19000101", "20401231", Integer.valueOf(bean.getInsCode()), 1,
                Integer.valueOf(signType), 2, Integer.valueOf(bean.getDlvCode()));
    }

    @Override
    public void getEsignDataSuccess(List<EsignBean> data) {
    }

    @Override
    public void getEsignDataFileSuccess(List<EsignFileBean> data) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // The file list is replaced wholesale on each load.
        adapter.resetDatas(data);
    }

    @Override
    public void getEsignDataFail(int code, String msg) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // Only code 1 gets the token dialog; every other failure shows the fixed no-files text,
        // not the presenter's message.
        if (code == 1) {
            showTokenErrorDialog();
        } else {
            // An empty file list also ends here, with the presenter's leftover code and text.
            showToast(getResources().getString(R.string.ed_no_files));
        }
    }

    @Override
    protected void showTokenErrorDialog() {
        // The parent prepares the dialog field; the listener and show call must follow it.
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // Retry reloads only the file list; the sign-off is not sent again.
        mSwipeView.setRefreshing(true);
        getFileData();
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }
}
