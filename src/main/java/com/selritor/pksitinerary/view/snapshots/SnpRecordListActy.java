/*
 * Shows the uploaded snapshot records in a two-column grid, and a tapped record opens in WebActy
 * with the record's picture address as the page and its modification date as the title. initView
 * builds the toolbar, the swipe-refresh view and an empty adapter, then creates SnapshotPresenter
 * and asks for the first load. The presenter answers through getSnapshotDataSuccess or
 * getSnapshotDataFail, and both stop the spinner. A failure code of 1 opens the token-error
 * dialog, whose positive button repeats the same request; any other failure empties the grid and
 * shows a toast.
 */
package com.selritor.pksitinerary.view.snapshots;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.ISnapshotModule;
import com.selritor.pksitinerary.module.bean.SnapshotBean;
import com.selritor.pksitinerary.presenter.SnapshotPresenter;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.view.other.WebActy;

import java.util.List;

/**
 * 上傳紀錄：已上傳的照片，點選後開啟照片
 */
public class SnpRecordListActy extends BaseActy implements ISnapshotModule, UtilDialog.UtilDialogListener {

    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;
    private UtilAdapter adapter;
    /**
     * Created in initView and set to null in onDestroy; getSnapshotData checks it, so a refresh
     * after destruction sends no request.
     */
    private SnapshotPresenter snapshotPresenter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_snp_record_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_camrecord));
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
        // The pull distance is the defaultWidth value inherited from BaseActy.
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        // Posted so the spinner is switched on after the view is attached, which lets it show
        // during the first load started at the end of initView.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSnapshotData();
            }
        });
        mRecyView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        // Starts with no rows; each successful load replaces them through resetDatas.
        adapter = new UtilAdapter(this, null);
        mRecyView.setAdapter(adapter);
        snapshotPresenter = new SnapshotPresenter(this, this);
        getSnapshotData();
    }

    private void getSnapshotData() {
        if (snapshotPresenter != null) {
            // cno, manCode, rCode and imei come from BaseActy, and the signature is rebuilt on
            // each call. The fixed 0 and 1 are the same for the first load, a pull and a retry.
            snapshotPresenter.getSnapshotData(cno, manCode, rCode, 0, buildSignature(), imei, 1);
        }
    }

    /**
     * Re-registered on each successful load so that positions index into the same list that
     * resetDatas shows; otherwise a tap would read a stale list.
     */
    private void adapterClickItem(final List<SnapshotBean> list) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, int viewType, int position) {
                SnapshotBean bean = list.get(position);
                Intent intent = new Intent(SnpRecordListActy.this, WebActy.class);
                // The title is the modification date passed through Tool.isNull with 2, and the
                // page address is the record's picture value.
                intent.putExtra(WebActy.WEB_TITLE, Tool.isNull(bean.getMDF_Date(), 2));
                intent.putExtra(WebActy.WEB_URL, bean.getPics());
                startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View v, int viewType, int position) {
            }
        });
    }

    @Override
    public void getSnapshotDataSuccess(List<SnapshotBean> data) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        // The listener is set before the rows are swapped, so a row is never tappable with the
        // previous list behind it.
        adapterClickItem(data);
        adapter.resetDatas(data);
    }

    @Override
    public void getSnapshotDataFail(int code, String msg) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        // Code 1 is handled apart from all others: no toast, and the current rows stay.
        if (code == 1) {
            showTokenErrorDialog();
        } else {
            // 沒有任何紀錄時 msg 為空字串
            adapter.resetDatas(null);
            // A null or empty message is replaced by the snapshot_no_record text, so a toast is
            // always shown.
            showToast(msg == null || msg.equals("") ? getResources().getString(R.string.snapshot_no_record) : msg);
        }
    }

    /**
     * Uses the dialog field inherited from BaseActy after the super call, then makes this screen
     * its listener so the positive button comes back here.
     */
    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // The spinner is turned on by hand because a retry started in code does not trigger the
        // swipe view.
        mSwipeView.setRefreshing(true);
        getSnapshotData();
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the null check in getSnapshotData blocks any later
        // request.
        snapshotPresenter = null;
        super.onDestroy();
    }
}
