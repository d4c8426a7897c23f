/*
 * Lists the attachment files of one policy. It takes the policy code from the PaperBean in the
 * Intent, asks PaperDetailPresenter for the files and shows the result in a RecyclerView inside a
 * pull-to-refresh layout. The presenter calls back through IPaperDetailModule: success fills the
 * adapter, and failure shows either a message or, for index 1, a dialog whose positive button
 * repeats the request. Every request sends the same fields not declared here plus the policy code,
 * and every callback turns the refresh spinner off.
 */
package com.selritor.pksitinerary.view.paper;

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
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IPaperDetailModule;
import com.selritor.pksitinerary.module.bean.PaperBean;
import com.selritor.pksitinerary.module.bean.PaperContBean;
import com.selritor.pksitinerary.module.bean.PaperFileBean;
import com.selritor.pksitinerary.presenter.PaperDetailPresenter;

import java.util.List;

/**
 * 保單附件
 */

public class PaperFileActy extends BaseActy implements
        IPaperDetailModule, UtilDialog.UtilDialogListener {

    //--Presenter
    private PaperDetailPresenter paperDetailPresenter;
    public static final String PAPER_BEAN = "PAPER_BEAN";
    /**
     * Taken from the bean in initView and sent as the last argument of every file request.
     */
    private int code = 0x00;//PaperBean的code
    //--Adapter
    private UtilAdapter adapter;
    //--View
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;

    @Override
    public int getLayoutID() {
        return R.layout.activity_paper_file_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
    /**初始化資料*/
    private void initView() {
        // Read under the same key PaperContActy uses when it starts this screen.
        PaperBean bean = getIntent().getParcelableExtra(PAPER_BEAN);
        code = bean.getCode();
        Toolbar toolbar = findViewById(R.id.mToolBar);
        toolbar.setTitle("保單附件");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);
        mSwipeView.setColorSchemeColors(Color.BLACK);
        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(manager);
        // The adapter starts with no data, and getPaperFileSuccess hands it the list once the
        // presenter answers.
        adapter = new UtilAdapter(this, null);
        mRecyView.setAdapter(adapter);
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        // Posted so the spinner is turned on after the layout is attached. The first request below
        // runs without a pull, so this is what shows it is loading.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        //--事件處理
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reads the presenter field at pull time. That field is assigned a few lines
                // below, within this same method.
                paperDetailPresenter.getPaperFile(cno, manCode, rCode, buildSignature(), imei, code);
            }
        });//事件
        //--資料處理
        paperDetailPresenter = new PaperDetailPresenter(this, this);
        paperDetailPresenter.getPaperFile(cno, manCode, rCode, buildSignature(), imei, code);
        onMessage("Android-保單附件");
    }
    @Override
    public void getPaperContSuccess(List<PaperContBean> beans) {

    }
    @Override
    public void getPaperFileSuccess(List<PaperFileBean> beans) {
        // Checked first so the spinner is switched off only when it is running.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        // Hands the whole result list to the adapter on each success.
        adapter.resetDatas(beans);
    }
    @Override
    public void getPaperContOrFileFail(int index, String msg) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        // Index 1 is treated as a token problem that needs the dialog, and any other index only
        // shows the message.
        if (index == 1) {
            showTokenErrorDialog();
        } else {
            showToast(msg);
        }
    }
    @Override
    protected void showTokenErrorDialog() {
        // After the superclass version runs, the inherited dialog gets this activity as its
        // listener, so its button clicks arrive in the methods below.
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }
    @Override
    public void onUtilDialogPositiveClick(DialogFragment fragment) {
        fragment.dismiss();
        // The spinner is turned back on by hand because this retry does not come from a pull.
        mSwipeView.setRefreshing(true);
        paperDetailPresenter.getPaperFile(cno, manCode, rCode, buildSignature(), imei, code);
    }
    @Override
    public void onUtilDialogNegativeClick(DialogFragment fragment) {

    }
    @Override
    public void onUtilDialogNeutralClick(DialogFragment fragment) {

    }
    @Override
    protected void onDestroy() {
        // Drops the presenter reference when the screen is torn down.
        paperDetailPresenter = null;
        super.onDestroy();
    }
}
