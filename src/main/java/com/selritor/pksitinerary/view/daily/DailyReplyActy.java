/*
 * Shows the reply thread of one daily item in a swipe-to-refresh list and posts new replies to it.
 * initView reads the extras, builds the views and the presenter, then calls getReplyData. The
 * presenter answers through getDailyReplyDataSuccess or getDailyDataFail, which fill the list or
 * report the error and stop the spinner. sendReply disables the send button, and onUniteSuccess or
 * onUniteFail enables it again; success also clears the box and reloads the thread. A token error
 * (code 1) opens a dialog whose positive button reloads the thread.
 */
package com.selritor.pksitinerary.view.daily;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IDailyModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.DailyBean;
import com.selritor.pksitinerary.module.bean.DailyReplyBean;
import com.selritor.pksitinerary.presenter.DailyPresenter;

import java.util.List;

/**
 * 整合回覆: the reply thread of one daily item (APPInsReply, Edit 0) and a box to post a reply
 * (Edit 1). Extras from FragDaily: DAILY_TYPE (the tab type), DAILY_RECT_NO (the item's Rec_No or
 * Ins_Code) and DAILY_CONTENT (text of the item shown above the thread, may be "").
 */
public class DailyReplyActy extends BaseActy implements IDailyModule, IUniteIEDModel, UtilDialog.UtilDialogListener {

    private SwipeRefreshLayout mSwipeView;
    private TextInputEditText mEditCont;
    private Button mSendBut;
    private UtilAdapter adapter;

    private DailyPresenter dailyPresenter;
    /**
     * Both are read once from the intent and sent with every load and every post; a missing extra
     * gives 0.
     */
    private int type, recNo;

    @Override
    public int getLayoutID() {
        return R.layout.activity_daily_reply_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        type = intent.getIntExtra(FragDaily.DAILY_TYPE, 0);
        recNo = intent.getIntExtra("DAILY_RECT_NO", 0);
        String content = intent.getStringExtra("DAILY_CONTENT");

        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.daily_reply_title));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView mTextCont = findViewById(R.id.mTextCont);
        // Null, empty and whitespace-only content all hide the header; for example, "  " is hidden
        // rather than shown as a blank line.
        if (content == null || content.trim().equals("")) {
            mTextCont.setVisibility(View.GONE);
        } else {
            mTextCont.setText(content);
        }

        mSwipeView = findViewById(R.id.mSwipeView);
        RecyclerView mRecyView = findViewById(R.id.mRecyView);
        mEditCont = findViewById(R.id.mEditCont);
        mSendBut = findViewById(R.id.mSendBut);

        mSwipeView.setColorSchemeColors(Color.BLACK);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getReplyData();
            }
        });

        // The adapter starts empty; each successful load replaces its whole list through
        // resetDatas.
        adapter = new UtilAdapter(this, null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyView.setAdapter(adapter);
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, int viewType, int position) {
                // Only the attachment icon is clickable; it opens the reply's file.
                DailyReplyBean bean = (DailyReplyBean) adapter.getListData().get(position);
                // The position indexes the adapter's current list. The stored Doc is trimmed
                // before parsing, so surrounding spaces never reach the URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDoc().trim())));
            }

            @Override
            public void onMultiItemLongClick(View v, int viewType, int position) {
            }
        });

        mSendBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
            }
        });

        // This activity is passed twice: once as IDailyModule for thread results and once as
        // IUniteIEDModel for the result of a post. The presenter must exist before getReplyData
        // runs below.
        dailyPresenter = new DailyPresenter(getApplicationContext(), this, this);
        // Posting the call defers it until the view is laid out, so the spinner appears during the
        // first load. The load itself starts right away on the next line.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        getReplyData();
    }

    private void getReplyData() {
        dailyPresenter.getDailyReplyData(cno, manCode, rCode, buildSignature(), imei, type, recNo);
    }

    private void sendReply() {
        // getText can return null; that case is treated as an empty reply.
        String subject = mEditCont.getText() == null ? "" : mEditCont.getText().toString();
        // A blank or whitespace-only reply is refused with a toast, and no request is made.
        if (subject.trim().equals("")) {
            showToast(getResources().getString(R.string.daily_no_reply));
            return;
        }
        // The button stays disabled until onUniteSuccess or onUniteFail, so one tap sends at most
        // one reply.
        mSendBut.setEnabled(false);
        // No attachment is sent from the app.
        dailyPresenter.sendDailyReply(cno, manCode, rCode, buildSignature(), imei, type, recNo, subject, "");
    }

    @Override
    public void getDailyReplyDataSuccess(List<DailyReplyBean> data) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // The thread is replaced wholesale, not appended to, so a reload never duplicates rows.
        adapter.resetDatas(data);
    }

    @Override
    public void getDailyDataSuccess(List<DailyBean> data) {
    }

    @Override
    public void getDailyDataFail(int code, String msg) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // Code 1 is a token error and shows the retry dialog instead of a toast; any other code
        // shows the presenter's message.
        if (code == 1) {
            showTokenErrorDialog();
            return;
        }
        showToast(msg);
    }

    /**
     * 回覆成功: the box is cleared and the thread read again, so the new reply shows.
     */
    @Override
    public void onUniteSuccess() {
        mSendBut.setEnabled(true);
        mEditCont.setText("");
        showToast(getResources().getString(R.string.unite_insert_ok));
        // The spinner is shown again because a reload follows; the success or fail callback will
        // hide it.
        mSwipeView.setRefreshing(true);
        getReplyData();
    }

    @Override
    public void onUniteFail(int code, String msg) {
        // The button is enabled again so the user can retry; the typed text is kept, since only
        // success clears it.
        mSendBut.setEnabled(true);
        showToast(msg);
    }

    @Override
    protected void showTokenErrorDialog() {
        // The parent prepares the dialog field; the listener and show call must come after it.
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        mSwipeView.setRefreshing(true);
        // Retry reloads only the thread. A reply that failed to post is not sent again.
        getReplyData();
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }

    @Override
    protected void onDestroy() {
        dailyPresenter = null;
        super.onDestroy();
    }
}
