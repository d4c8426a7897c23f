/*
 * Shows the user's insurance policies as a pull-to-refresh list. Each load goes through
 * PaperPresenter with the eleven filters in paperDatas and returns to getPaperSuccess or
 * getPaperFail. The search screen sends back new filters through onActivityResult, and a pull
 * repeats the current filters with a server update first. A token error opens a dialog whose
 * confirm button sends the same request again. Tapping a row opens that policy's contents.
 */
package com.selritor.pksitinerary.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseBarFrag;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IPaperModule;
import com.selritor.pksitinerary.module.bean.PaperBean;
import com.selritor.pksitinerary.presenter.PaperPresenter;
import com.selritor.pksitinerary.view.paper.PaperContActy;
import com.selritor.pksitinerary.view.paper.PaperSActy;

import java.util.List;

/**
 * 保單分頁：我的保單列表，可進入保單查詢，點選保單進入保單內容
 */
public class FragPaper extends BaseBarFrag implements IPaperModule, UtilDialog.UtilDialogListener {

    /**
     * Menu id of the search item, also the request code of the search screen.
     */
    public static final int REQUEST_PAPER_S = 101;

    /**
     * Created by instance() and kept in a static field, so this fragment object and its fields
     * outlive each view it inflates.
     */
    private static FragPaper fragPaper;

    private Toolbar mToolBar;
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;
    private UtilAdapter adapter;

    private PaperPresenter paperPresenter;
    /**
     * The eleven filter values of the last search (the order PaperPresenter.getPaperData reads);
     * a refresh repeats them.
     */
    private String[] paperDatas;

    /**
     * Returns one shared instance, created on the first call.
     */
    public static FragPaper instance() {
        if (null == fragPaper) fragPaper = new FragPaper();
        return fragPaper;
    }

    @Override
    public View setRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_paper, container, false);
        initView(view);
        onMessage("Android-保單");
        return view;
    }

    private void initView(View view) {
        mToolBar = view.findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.main_paper));
        mToolBar.setTitleTextColor(Color.WHITE);
        // The menu item uses REQUEST_PAPER_S as its id, and the listener below compares against
        // that id.
        mToolBar.getMenu().add(Menu.NONE, REQUEST_PAPER_S, 1, R.string.paper_search).setIcon(R.drawable.search)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == REQUEST_PAPER_S) {
                    //保單查詢
                    Intent intent = new Intent(getActivity(), PaperSActy.class);
                    // It is started from the fragment, so the result comes back to this fragment's
                    // onActivityResult.
                    startActivityForResult(intent, REQUEST_PAPER_S);
                }
                return true;
            }
        });

        mSwipeView = view.findViewById(R.id.mSwipeView);
        mRecyView = view.findViewById(R.id.mRecyView);
        mSwipeView.setColorSchemeColors(Color.BLACK);
        // The pull distance comes from the base class's defaultWidth.
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The adapter starts with no data. Rows arrive only through resetDatas in getPaperSuccess.
        adapter = new UtilAdapter(getContext(), null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(layoutManager);
        mRecyView.setAdapter(adapter);

        // Posted so that the spinner is turned on after the view has been laid out.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull asks the server to update first, then repeats the last search.
                getPaperData(true);
            }
        });

        // 預設：全部業務人員、全部日期，依保單生效日
        paperDatas = new String[]{"3", jtCodeStr, "0", "19000101", "20401231", "", "", "", "", "", "0"};
        // The presenter is built after the default filters are set, so the first request below has
        // them.
        paperPresenter = new PaperPresenter(getContext(), this);
        // The first load sends no update request. Only a pull passes true.
        getPaperData(false);
    }

    private void getPaperData(boolean needUpdate) {
        // Each request carries the base class's login fields and a fresh signature, together with
        // whatever paperDatas holds at that moment.
        paperPresenter.getPaperData(cno, manCode, rCode, buildSignature(), imei, needUpdate, paperDatas);
    }

    /**
     * The listener keeps the list it is given; it is set again with every new list.
     */
    private void adapterClickItem(final List<PaperBean> beans) {
        // Clicks index into the captured list, so it has to match the adapter's rows.
        // getPaperSuccess therefore sets the listener with the same list that it passes to
        // resetDatas.
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int viewType, int position) {
                PaperBean bean = beans.get(position);
                Intent intent = new Intent(getActivity(), PaperContActy.class);
                intent.putExtra("PAPER_BEAN", bean);
                // These two flags mark the contents screen as opened from this list and not from a
                // customer.
                intent.putExtra("PAPER_ISFROMCUS", false);
                intent.putExtra("CUS_FROMPAPER", true);
                startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View view, int viewType, int position) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps the old filters and the list as they are.
        if (requestCode == REQUEST_PAPER_S && resultCode == Activity.RESULT_OK && data != null) {
            // These filters replace the previous ones, so later pulls and dialog retries reuse
            // them.
            paperDatas = data.getStringArrayExtra(PaperSActy.PAPER_DATAS);
            mSwipeView.setRefreshing(true);
            // Hidden until the result arrives; a search that finds nothing leaves it hidden.
            mRecyView.setVisibility(View.INVISIBLE);
            getPaperData(false);
        }
    }

    @Override
    public void getPaperSuccess(List<PaperBean> dataBeans) {
        // On both success and failure, the spinner turned on by the post, a pull or a search is
        // stopped here.
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // Shows the list again after a search hid it.
        mRecyView.setVisibility(View.VISIBLE);
        adapterClickItem(dataBeans);
        adapter.resetDatas(dataBeans);
    }

    @Override
    public void getPaperFail(int code, String msg) {
        // On failure the old rows stay on screen.
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // Code 1 is a token error: the dialog's button repeats the request.
        if (code == 1) {
            showTokenErrorDialog();
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void showTokenErrorDialog() {
        // The base class prepares dialog. This override attaches the retry listener and shows it
        // under the child fragment manager.
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getChildFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        mSwipeView.setRefreshing(true);
        // The retry turns the spinner back on and repeats the request with the current filters,
        // without the server update.
        getPaperData(false);
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }
}
