/*
 * Lists ED entries and routes a tap to the matching screen. initView sets up the list with
 * pull-to-refresh disabled and the spinner on, then requests entries with type 0, key X and mode
 * 1. getEDDataSuccess binds the tap handler to the returned list and fills the adapter. An entry
 * whose main type is not 0 opens EDDemixingActy with that main type, while main type 0 opens
 * EDContActy with the entry's ED type. A failure with code 1 shows the token error dialog, and its
 * positive button repeats the same request.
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

public class EDActy extends BaseActy implements IEDModule, UtilDialog.UtilDialogListener {
    private EDPresenter edPresenter;
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;
    private UtilAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_edacty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);

        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        LinearLayoutManager recyManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRecyView.setLayoutManager(recyManager);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);

        adapter = new UtilAdapter(this, null);
        mRecyView.setAdapter(adapter);

        // Pull-to-refresh is off, so the spinner only marks the initial load; either callback
        // turns it off.
        mSwipeView.setEnabled(false);
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        edPresenter = new EDPresenter(this, this);
        // Uses the same arguments as the retry in onUtilDialogPositiveClick.
        edPresenter.getEDData(cno, manCode, rCode, buildSignature(), imei, "0", "X", 1);
        onMessage("Android-文件中心");
    }

    @Override
    protected void showTokenErrorDialog() {
        // Runs the base version first, then makes this activity the listener of the inherited
        // dialog and shows the dialog under the tag UtilDialog.
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    private void adapterClickItem(final List<EDBean> list) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            // Reassigned on every tap, so no extras carry over from an earlier tap.
            Intent intent;

            @Override
            public void onMultiItemClick(View itemView, int viewIndex, int position) {
                EDBean bean = list.get(position);
                // Any main type other than the string 0 goes to the demixing screen with that
                // type; 0 goes to the content screen keyed by ED type.
                if (!bean.getMainType().equals("0")) {
                    intent = new Intent(EDActy.this, EDDemixingActy.class);
                    intent.putExtra("EDMAIN_TYPE", bean.getMainType());
                } else {
                    intent = new Intent(EDActy.this, EDContActy.class);
                    intent.putExtra(EDContActy.EDCONT_TYPE, bean.getEDType());
                }
                startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View itemView, int viewIndex, int position) {

            }
        });
    }

    @Override
    public void getEDDataSuccess(List<EDBean> list) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        // The handler is bound to this list before the adapter receives it, so tap positions index
        // the same list.
        adapterClickItem(list);
        adapter.resetDatas(list);
    }

    @Override
    public void getEDDataFail(int code, String message) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        // Code 1 is handled as a token error with a retry dialog; any other code only shows the
        // message.
        if (code == 1) {
            showTokenErrorDialog();
        } else {
            showToast(message);
        }
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        // Closes the dialog and repeats the initial request unchanged.
        dialog.dismiss();
        edPresenter.getEDData(cno, manCode, rCode, buildSignature(), imei, "0", "X", 1);
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {

    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {

    }

    @Override
    protected void onDestroy() {
        edPresenter = null;
        super.onDestroy();
    }
}
