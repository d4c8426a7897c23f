/*
 * Shows one level of a tree of items as a list and lets the user walk down it by reopening the
 * same screen. onCreate builds the toolbar, list and refresh spinner, then asks EDPresenter for
 * the items of the type passed in EDMAIN_TYPE. The presenter answers through getEDDataSuccess or
 * getEDDataFail. Success fills the adapter and installs a click handler over that same list. A
 * click on an item with a non-"0" main type opens another EDDemixingActy one level down; a "0"
 * item opens EDContActy. A token error (status 1) shows a dialog whose positive button repeats the
 * same request.
 */
package com.selritor.pksitinerary.view.ed;

import android.content.Intent;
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
import com.selritor.pksitinerary.module.IEDModule;
import com.selritor.pksitinerary.module.bean.EDBean;
import com.selritor.pksitinerary.presenter.EDPresenter;

import java.util.List;

public class EDDemixingActy extends BaseActy implements IEDModule, UtilDialog.UtilDialogListener {
    private RecyclerView mRecyView;
    private EDPresenter edPresenter;
    private UtilAdapter adapter;
    private SwipeRefreshLayout mSwipeView;
    /**
     * Overwritten in initView by the intent extra, so it becomes null when the starting intent
     * carries no EDMAIN_TYPE.
     */
    private String mainType = "0";
    /**
     * Intent extra key holding the main type to list; this screen both reads it and writes it when
     * it opens the next level.
     */
    public static final String EDMAIN_TYPE = "EDMAIN_TYPE";

    @Override
    public int getLayoutID() {
        return R.layout.activity_edacty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the destroyed screen no longer keeps the presenter.
        edPresenter = null;
        super.onDestroy();
    }

    /**
     * The listener captures the list passed in, so a click position is an index into the last list
     * given to getEDDataSuccess.
     */
    private void adapterClickItem(final List<EDBean> beans) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            Intent intent;
            @Override
            public void onMultiItemClick(View view, int group, int position) {
                EDBean b = beans.get(position);
                // A main type of "0" marks a leaf. For example, an item with main type "3" reopens
                // this screen filtered to type "3", while a "0" item opens the content screen with
                // its own ED type.
                if(!b.getMainType().equals("0")) {
                    intent = new Intent(EDDemixingActy.this, EDDemixingActy.class);
                    intent.putExtra(EDMAIN_TYPE, b.getMainType());
                }else{
                    intent = new Intent(EDDemixingActy.this, EDContActy.class);
                    intent.putExtra("EDCONT_TYPE", b.getEDType());
                }
                startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View view, int group, int position) {

            }
        });
    }

    private void initView() {
        mainType = getIntent().getStringExtra(EDMAIN_TYPE);
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyView.setLayoutManager(linearLayoutManager);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        adapter = new UtilAdapter(this, null);
        mRecyView.setAdapter(adapter);

        // Pull-to-refresh is turned off; the spinner only marks the single load started below.
        mSwipeView.setEnabled(false);
        // Posted so that setRefreshing runs after the layout has been attached and laid out.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });

        edPresenter = new EDPresenter(this, this);
        edPresenter.getEDData(cno, manCode, rCode, buildSignature(), imei, mainType, "X", 1);
    }

    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        // Set after super.showTokenErrorDialog so the positive click returns to this screen and
        // retries the load.
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // Repeats exactly the request made in initView, with the same main type and the same fixed
        // "X" and 1 arguments.
        edPresenter.getEDData(cno, manCode, rCode, buildSignature(), imei, mainType, "X", 1);
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {

    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {

    }

    @Override
    public void getEDDataFail(int statusCode, String msg) {
        if(mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }

        // Status 1 is treated as a token error and gets the retry dialog; any other failure only
        // shows its message.
        if(statusCode == 1) {
            showTokenErrorDialog();
        }else {
            showToast(msg);
        }

    }

    @Override
    public void getEDDataSuccess(List<EDBean> b) {
        if(mSwipeView.isRefreshing())
            mSwipeView.setRefreshing(false);
        // The handler is replaced before the data so it always indexes the list that is now being
        // shown.
        adapterClickItem(b);
        adapter.resetDatas(b);
    }
}
