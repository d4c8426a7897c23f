/*
 * Shows a list of FeatReBean items fetched through FeatRePresenter and opens FeatReContActy for
 * the tapped item. initView builds the toolbar and the list, shows the loading spinner and starts
 * the first request. The presenter answers through the IFeatReModule callbacks
 * getFeatReDataSuccess or getFeatReDataFail. On error code 1 the inherited token dialog is shown,
 * and its positive button repeats the same request, so the presenter field must still be set
 * whenever that dialog can be clicked.
 */
package com.selritor.pksitinerary.view.featre;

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
import com.selritor.pksitinerary.module.IFeatReModule;
import com.selritor.pksitinerary.module.bean.FeatReBean;
import com.selritor.pksitinerary.presenter.FeatRePresenter;

import java.util.List;

public class FeatReActy extends BaseActy implements IFeatReModule, UtilDialog.UtilDialogListener{

    private Toolbar mToolBar;
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;

    private FeatRePresenter featRePresenter;
    private UtilAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_feat_re_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        onMessage("Android-獎勵競賽");
    }

    @Override
    protected void onDestroy() {
        featRePresenter = null;
        super.onDestroy();
    }

    @Override
    protected void showTokenErrorDialog() {
        // After the base handling, the inherited dialog gets this activity as its listener before
        // it is shown, so a positive click reaches onUtilDialogPositiveClick below.
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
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
        // Retries with exactly the arguments used by the first load in initView; the spinner is
        // not shown again, so only the success or failure callback updates the screen.
        featRePresenter.getFeatReData(cno,manCode,rCode,buildSignature(),imei,0,"","",1);
    }

    private void initView() {
        mToolBar = findViewById(R.id.mToolBar);
        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);

        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyView.setLayoutManager(linearLayoutManager);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        // Starts with no data; rows arrive later through resetDatas in getFeatReDataSuccess.
        adapter = new UtilAdapter(this, null);
        mRecyView.setAdapter(adapter);

        // Disabling blocks the pull gesture, so the spinner appears only when set from code;
        // post() delays setRefreshing(true) until the view has been attached and laid out.
        mSwipeView.setEnabled(false);
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });

        featRePresenter = new FeatRePresenter(this, this);
        featRePresenter.getFeatReData(cno,manCode,rCode, buildSignature(), imei,0,"","",1);
    }

    /**
     * The listener captures this exact list and indexes it by the tapped adapter position, so it
     * must be the same list the adapter shows; for example, tapping the third row reads
     * beans.get(2) and passes its rCode under FEATRE_RCODE.
     */
    private void  adapterClickItem(final List<FeatReBean> beans){
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View itemView, int viewType, int position) {
                Intent intent = new Intent(FeatReActy.this,FeatReContActy.class);
                intent.putExtra(FeatReContActy.FEATRE_RCODE, beans.get(position).getRCode());
                startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View itemView, int viewType, int position) {

            }
        });
    }

    @Override
    public void getFeatReDataSuccess(List<FeatReBean> list) {
        if (mSwipeView.isRefreshing()){
            this.mSwipeView.setRefreshing(false);
        }

        // Listener and data are replaced together on each success, so click positions index the
        // list now on screen.
        adapterClickItem(list);
        adapter.resetDatas(list);
        mRecyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void getFeatReDataFail(int errorCode, String msg) {
        // The list is hidden only when the spinner was still running, which holds for a failed
        // first load but not for a failed retry from the token dialog.
        if (mSwipeView.isRefreshing()){
            this.mSwipeView.setRefreshing(false);
            mRecyView.setVisibility(View.INVISIBLE);
        }

        // error code 1: the login token is no longer valid
        if (errorCode == 1){
            showTokenErrorDialog();
            return;
        }
        showToast(msg);
    }
}
