/*
 * Lists the training types in a vertical list, and a tap opens TrainContActy with the chosen
 * type's TRSType. The swipe view is disabled, so only its spinner is used: the load at creation
 * and the retry after the token-error dialog are the only requests. TrainPresenter replies through
 * getTrainDataSuccess or getTrainDataFail, and both stop the spinner. Code 1 opens the token-error
 * dialog, and any other failure shows the message as a toast while the list keeps its rows.
 */
package com.selritor.pksitinerary.view.train;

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
import com.selritor.pksitinerary.module.ITrainModule;
import com.selritor.pksitinerary.module.bean.TrainBean;
import com.selritor.pksitinerary.presenter.TrainPresenter;

import java.util.List;

/**
 * 教育訓練：the training types; a tap opens TrainContActy with the chosen type.
 */
public class TrainActy extends BaseActy implements ITrainModule, UtilDialog.UtilDialogListener {
    private TrainPresenter trainPresenter;
    private UtilAdapter adapter;

    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;

    @Override
    public int getLayoutID() {
        return R.layout.activity_train_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Passes a fixed label to BaseActy's onMessage once per creation.
        onMessage("Android-教育訓練");
    }

    @Override
    protected void onDestroy() {
        // Dropped on destruction; the dialog retry calls the presenter through this field.
        trainPresenter = null;
        super.onDestroy();
    }

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_train));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);

        // Disabled so a pull does nothing, while setRefreshing below can still show the spinner
        // for the first load.
        mSwipeView.setEnabled(false);
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });

        // Unlike the snapshot grid, one column in a vertical list.
        mRecyView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        adapter = new UtilAdapter(this, null);
        mRecyView.setAdapter(adapter);

        trainPresenter = new TrainPresenter(this, this);
        // Runs after the presenter is assigned on the line above, because getTrainType calls it
        // directly.
        getTrainType();
    }

    /**
     * TP 1 asks for the training types (rows of Type 1).
     */
    private void getTrainType() {
        // All arguments after the signature and imei are fixed, so every call asks the same
        // question, including the retry from the dialog.
        trainPresenter.getTrainData(cno, manCode, rCode, buildSignature(), imei, 1, 0, 0, "X");
    }

    /**
     * Captures the list that resetDatas receives next, so a row's position maps to the TrainBean
     * shown in it.
     */
    private void adapterClickItem(final List<TrainBean> beans) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int viewType, int position) {
                Intent intent = new Intent(TrainActy.this, TrainContActy.class);
                // Only the TRSType of the tapped row is passed on to TrainContActy.
                intent.putExtra(TrainContActy.TRAIN_TRSTYPE, beans.get(position).getTRSType());
                startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View view, int viewType, int position) {
            }
        });
    }

    @Override
    public void getTrainDataSuccess(List<TrainBean> data) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        // The click listener is set before the rows change, as in the snapshot screen.
        adapterClickItem(data);
        adapter.resetDatas(data);
    }

    @Override
    public void getTrainDataFail(int code, String msg) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        if (code == 1) {
            showTokenErrorDialog();
        } else {
            // The message is shown as given, even when it is empty or null.
            showToast(msg);
        }
    }

    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        // The dialog comes from BaseActy's super call; this screen becomes its listener so the
        // positive click returns here.
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // Sends the same type request again after the user confirms.
        getTrainType();
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }
}
