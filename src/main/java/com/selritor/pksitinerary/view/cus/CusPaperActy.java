/*
 * Lists the tasks of one customer and opens a task's detail screen when one is tapped. initView
 * reads the customer code and name from the intent, builds the toolbar and list, and requests data
 * through PaperPresenter. getPaperSuccess installs the click listener for that result and hands
 * the result to the adapter, while getPaperFail either opens the token dialog or shows the error.
 * A positive click in that dialog repeats the same request.
 */
package com.selritor.pksitinerary.view.cus;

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
import com.selritor.pksitinerary.module.IPaperModule;
import com.selritor.pksitinerary.module.bean.PaperBean;
import com.selritor.pksitinerary.presenter.PaperPresenter;
import com.selritor.pksitinerary.view.paper.PaperContActy;

import java.util.List;

/**
 * 本次客户下所有任务
 */
public class CusPaperActy extends BaseActy implements IPaperModule, UtilDialog.UtilDialogListener {

    public static final String CUSPAPER_NAME = "CUSPAPER_NAME";
    public static final String CUSPAPER_CUSCODE = "CUSPAPER_CUSCODE";
    private SwipeRefreshLayout mSwipeView; // 滑动刷新
    private RecyclerView mRecyView;
    private UtilAdapter adapter;

    private PaperPresenter paperPresenter;
    /**
     * Customer code from the intent, 0 when absent, sent as the third request parameter.
     */
    private int mcCode = 0;

    @Override
    public int getLayoutID() {
        return R.layout.activity_cus_paper_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        mcCode = intent.getIntExtra(CUSPAPER_CUSCODE, 0);
        String mcName = intent.getStringExtra(CUSPAPER_NAME);

        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setTitle(mcName + " " + getResources().getString(R.string.paper_data));
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);

        mSwipeView.setColorSchemeColors(Color.BLACK);
        // The pull gesture is off, so the spinner only marks a running request.
        mSwipeView.setEnabled(false);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Starts with no data; getPaperSuccess fills it through resetDatas.
        adapter = new UtilAdapter(this, null);

        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(layoutManager);
        mRecyView.setAdapter(adapter);

        paperPresenter = new PaperPresenter(this, this);
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        getPaperData(false);
    }

    @Override
    public void getPaperSuccess(final List<PaperBean> beans) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // The listener captures this beans list, so it is replaced together with resetDatas and
        // click positions keep pointing into the list the adapter shows.
        adapterClickItem(beans);
        adapter.resetDatas(beans);
    }

    private void adapterClickItem(final List<PaperBean> beans) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int viewtype, int position) {
                PaperBean bean = beans.get(position);
                Intent intent = new Intent(CusPaperActy.this, PaperContActy.class);
                // The bean goes into the intent as an extra, which requires PaperBean to be
                // Serializable or Parcelable.
                intent.putExtra("PAPER_BEAN", bean);
                intent.putExtra("PAPER_ISFROMCUS", true);
                startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View view, int viewType, int position) {
            }
        });
    }

    @Override
    public void getPaperFail(int code, String error) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // Code 1 is treated as an expired token, and the dialog's positive button calls
        // getPaperData again.
        if (code == 1) {
            // token失效
            showTokenErrorDialog();
        } else {
            showToast(error);
        }
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        getPaperData(false);
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }

    private void getPaperData(boolean b) {
        // Eleven positional values: a fixed "3"; jtCodeStr, or ",1,100," when it is null; the
        // customer code; seven empty strings; and a final "0".
        String[] params = {
                "3", jtCodeStr == null ? ",1,100," : jtCodeStr, String.valueOf(mcCode),
                "", "", "", "", "", "", "", "0"
        };
        // b is passed straight to the presenter, and both callers here pass false.
        paperPresenter.getPaperData(cno, manCode, rCode, buildSignature(),
                imei, b, params);
    }

    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        // Registers this activity on the dialog set up by the base call, so a positive click
        // reloads the list.
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter reference when the activity is destroyed.
        paperPresenter = null;
        super.onDestroy();
    }

}
