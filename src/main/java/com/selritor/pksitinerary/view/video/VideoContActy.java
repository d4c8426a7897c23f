/*
 * Lists the videos of one category chosen in VideoActy: initView reads the VideoBean passed under
 * VIDEO_CONT_BEAN, titles the toolbar with its item text and keeps its vType for every request.
 * The initial load, pull-to-refresh and the dialog retry all call VideoPresenter with the same
 * arguments, and each puts the spinner up first. The result callbacks rely on that spinner to
 * decide whether to toggle the list's visibility. Tapping a row opens VideoPlayActy with that
 * row's VideoBean.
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
import com.selritor.pksitinerary.view.other.VideoPlayActy;

import java.util.List;

/**
 * 影音內容
 */
public class VideoContActy extends BaseActy implements IVideoModule, UtilDialog.UtilDialogListener {
    /**
     * Intent extra key: VideoActy stores the tapped VideoBean under it, and initView reads it back
     * as a Parcelable.
     */
    public static final String VIDEO_CONT_BEAN = "VIDEO_CONT_BEAN";

    private VideoPresenter videoPresenter;
    private UtilAdapter adapter;

    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;

    /**
     * Category type taken from the incoming bean. It is set once in initView and reused by the
     * refresh listener and the dialog retry, so it stays 0 only until initView runs.
     */
    private int vType = 0;

    /**
     * Rebound on each success so a tapped position indexes the list just loaded. The play screen
     * receives the bean under the literal key "VIDEO_PLAY_BEAN".
     */
    private void adapterClickItem(final List<VideoBean> list) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int type, int position) {
                VideoBean videoBean = list.get(position);

                Intent intent = new Intent(VideoContActy.this, VideoPlayActy.class);
                intent.putExtra("VIDEO_PLAY_BEAN", videoBean);
                startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View view, int type, int position) {

            }
        });
    }


    private void initView() {
        // The activity must be started with this extra; if it is absent the bean is null and the
        // next line throws.
        VideoBean videoBean = getIntent().getParcelableExtra(VIDEO_CONT_BEAN);
        vType = videoBean.getVType();
        String item = videoBean.getItem();

        // Toolbar
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(item);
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

        // Sets the pull distance needed to trigger a refresh to the inherited defaultWidth value.
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        // The pull gesture itself shows the spinner, so the result handlers see isRefreshing as
        // true, just as after the initial post.
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                videoPresenter.getVideoData(cno, manCode, rCode, buildSignature(), imei, vType, 0, 2);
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
        // Uses the same arguments as the refresh and retry calls: this bean's vType, then 0 and 2.
        videoPresenter.getVideoData(cno, manCode, rCode, buildSignature(), imei, vType, 0, 2);
    }

    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_video_cont_acty;
    }

    @Override
    public void getVideoDataFail(int errType, String msg) {
        // Only a failure that ends a visible spinner hides the list; a failure reported while no
        // spinner shows leaves the current rows in place.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
            mRecyView.setVisibility(View.INVISIBLE);
        }

        // errType 1 opens the retry dialog; any other code shows msg as a toast.
        if (errType == 1) {
            showTokenErrorDialog();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void getVideoDataSuccess(List<VideoBean> list) {
        // The list becomes visible again only when the spinner was up, which holds after the
        // initial load, a pull and a dialog retry.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
            mRecyView.setVisibility(View.VISIBLE);
        }

        // The listener is bound before the rows are replaced so both use the same list.
        adapterClickItem(list);
        adapter.resetDatas(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    protected void onDestroy() {
        videoPresenter = null;
        super.onDestroy();
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // Restarts the spinner before retrying, so the fail and success handlers treat this like a
        // fresh load and toggle the list's visibility.
        mSwipeView.setRefreshing(true);
        videoPresenter.getVideoData(cno, manCode, rCode, buildSignature(), imei, vType, 0, 2);
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }
}
