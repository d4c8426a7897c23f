/*
 * Shows the video category list: initView sets up the toolbar, a spinner-only SwipeRefreshLayout
 * and a vertical RecyclerView, then asks VideoPresenter for data with 0 as the vType argument.
 * Results come back through getVideoDataSuccess, which fills the adapter and binds taps to open
 * VideoContActy with the tapped VideoBean. They can also come through getVideoDataFail, which
 * stops the spinner and either shows a toast or, for errType 1, a dialog whose positive button
 * repeats the same request.
 */
package com.selritor.pksitinerary.view.video;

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
import com.selritor.pksitinerary.module.IVideoModule;
import com.selritor.pksitinerary.module.bean.VideoBean;
import com.selritor.pksitinerary.presenter.VideoPresenter;

import java.util.List;

/**
 * 線上影音
 */
public class VideoActy extends BaseActy implements IVideoModule, UtilDialog.UtilDialogListener {
    private VideoPresenter videoPresenter;

    private UtilAdapter adapter;

    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;

    /**
     * Binds row taps to the given list, so a tapped position indexes the same list that was passed
     * to resetDatas. It is re-registered on every successful load, so taps read the latest list;
     * long presses do nothing.
     */
    private void adapterClickItem(final List<VideoBean> list) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int type, int position) {
                VideoBean videoBean = list.get(position);

                Intent intent = new Intent(VideoActy.this, VideoContActy.class);
                intent.putExtra(VideoContActy.VIDEO_CONT_BEAN, videoBean);
                startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View view, int type, int position) {
            }
        });
    }


    /**
     * Runs once from onCreate and creates the presenter that the dialog retry later reuses; each
     * lookup below assumes the layout views exist.
     */
    private void initView() {
        // Toolbar
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_video));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Swipe and Rec
        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);

        // Pull-to-refresh is switched off on this screen, so the spinner appears only when set in
        // code and is stopped by either result callback.
        mSwipeView.setEnabled(false);
        // Posted to the view's message queue so setRefreshing runs on a later pass instead of
        // inside onCreate.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });

        // 初始化LinearLayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(mLayoutManager);

        // 初始化UtilAdapter
        adapter = new UtilAdapter(this, null);
        mRecyView.setAdapter(adapter);

        // 資料請求
        videoPresenter = new VideoPresenter(this, this);
        // First load. Its arguments 0, 0, 1 differ from VideoContActy's vType, 0, 2, and
        // onUtilDialogPositiveClick repeats this exact call.
        videoPresenter.getVideoData(cno, manCode, rCode, buildSignature(), imei, 0, 0, 1);
    }

    /**
     * Runs the base version first, then registers this activity on the inherited dialog so its
     * positive button reaches onUtilDialogPositiveClick, and shows it under the tag "UtilDialog".
     */
    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    /**
     * Layout for this screen; it must contain the mToolBar, mSwipeView and mRecyView ids that
     * initView looks up.
     */
    @Override
    public int getLayoutID() {
        return R.layout.activity_video_acty;
    }

    @Override
    public void getVideoDataFail(int errType, String msg) {
        // The list is hidden only when a request fails while the spinner is showing, and it is
        // shown again on success.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
            mRecyView.setVisibility(View.INVISIBLE);
        }

        // errType 1 takes the dialog path, which offers a retry; every other code just shows msg
        // as a toast.
        if (errType == 1) {
            showTokenErrorDialog();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void getVideoDataSuccess(List<VideoBean> list) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }

        // The tap listener is bound before the rows are replaced, so both refer to the same list.
        adapterClickItem(list);
        adapter.resetDatas(list);
        // Shown on every success, undoing an INVISIBLE set by an earlier failure.
        mRecyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        onMessage("Android-線上影音");
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter reference before the base teardown runs.
        videoPresenter = null;
        super.onDestroy();
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // Retries with the same arguments as initView after closing the dialog.
        videoPresenter.getVideoData(cno, manCode, rCode, buildSignature(), imei, 0, 0, 1);
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }
}
