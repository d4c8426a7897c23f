/*
 * Shows one contact note with its messages and, while the note is not finished, a box to reply to
 * it. initView reads the note from the intent, fills the header, hides the reply box for a
 * finished note, creates ContactPresenter and starts the first load by the note's OACode. A reply
 * is sent through contatcIED; onUniteSuccess clears the box, sets RESULT_OK and reloads,
 * onUniteFail only re-enables the button. A token error (code 1) opens the inherited dialog, whose
 * positive button repeats the load.
 */
package com.selritor.pksitinerary.view.contact;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.selritor.pksitinerary.module.IContactModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.ContactBean;
import com.selritor.pksitinerary.presenter.ContactPresenter;
import com.selritor.pksitinerary.utils.TimeTool;

import java.util.List;

/**
 * 聯絡內容: one contact note (extra CONTACT_BEAN, a thread row of ContactActy), its messages
 * (APPOACML TP 3: the note itself, then the replies) and, while the note is open, a reply box
 * (TP 2 with the note's OACode). A written reply answers RESULT_OK.
 */
public class ContactContActy extends BaseActy implements IContactModule, IUniteIEDModel,
        UtilDialog.UtilDialogListener, View.OnClickListener {

    /**
     * Intent extra key under which ContactActy passes the tapped ContactBean as a Parcelable.
     */
    public static final String CONTACT_BEAN = "CONTACT_BEAN";

    private SwipeRefreshLayout mSwipeView;
    private UtilAdapter adapter;
    private EditText mEditCont;
    private Button mSendBut;
    private ContactPresenter contactPresenter;
    private ContactBean contact;

    private void initView() {
        // Read first, since the header, the reply-box visibility and every later request depend on
        // this note.
        contact = getIntent().getParcelableExtra(CONTACT_BEAN);

        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.contact_content));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView mTextSub = findViewById(R.id.mTextSub);
        TextView mTextDate = findViewById(R.id.mTextDate);
        TextView mTextStatus = findViewById(R.id.mTextStatus);
        LinearLayout mLinearLayout = findViewById(R.id.mLinearLayout);
        mEditCont = findViewById(R.id.mEditCont);
        mSendBut = findViewById(R.id.mSendBut);
        mSwipeView = findViewById(R.id.mSwipeView);
        RecyclerView mRecyView = findViewById(R.id.mRecyView);

        mTextSub.setText(contact.getSubject());
        mTextDate.setText(TimeTool.dataBaseToDateDashStr(contact.getDate(), 0));
        // The status text and the reply box below both follow isFinish, so they always agree.
        mTextStatus.setText(getResources().getString(contact.isFinish()
                ? R.string.contact_yes_finish_title : R.string.contact_no_finish_title));
        // A finished note takes no more replies.
        mLinearLayout.setVisibility(contact.isFinish() ? View.GONE : View.VISIBLE);
        mSendBut.setOnClickListener(this);

        mSwipeView.setColorSchemeColors(Color.BLACK);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getContactData();
            }
        });
        adapter = new UtilAdapter(this, null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyView.setAdapter(adapter);

        contactPresenter = new ContactPresenter(this, this, this);
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        getContactData();
    }

    private void getContactData() {
        // The note's OACode selects which thread TP_REPLY_LIST returns; the subject and content
        // arguments stay empty for a read.
        contactPresenter.getContactData(cno, manCode, rCode, buildSignature(), imei, "", "",
                contact.getOACode(), ContactActy.TP_REPLY_LIST);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mSendBut) {
            String cont = mEditCont.getText().toString();
            // Whitespace-only content is rejected before any request is made.
            if (cont.trim().equals("")) {
                showToast(getResources().getString(R.string.contact_no_content));
                return;
            }
            // Disabled until onUniteSuccess or onUniteFail re-enables it, so one reply is sent per
            // tap.
            mSendBut.setEnabled(false);
            // A reply has no subject; the note's OACode attaches it to this thread instead of
            // starting a new note.
            contactPresenter.contatcIED(cno, manCode, rCode, buildSignature(), imei, "", cont,
                    contact.getOACode(), ContactActy.TP_INSERT);
        }
    }

    @Override
    public void getContactSuccess(List<ContactBean> contactBeans) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        adapter.resetDatas(contactBeans);
    }

    @Override
    public void getContactFail(int code, String msg) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // Code 1 opens the token dialog; any other code is shown as a toast and the current list
        // stays as it is.
        if (code == 1) {
            showTokenErrorDialog();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onUniteSuccess() {
        mSendBut.setEnabled(true);
        // The box is cleared only on success, so a failed send keeps the typed text for another
        // try.
        mEditCont.setText("");
        showToast(getResources().getString(R.string.unite_insert_ok));
        // RESULT_OK stays set for the rest of this activity, so ContactActy reloads its list on
        // return after any successful reply.
        setResult(RESULT_OK);
        mSwipeView.setRefreshing(true);
        getContactData();
    }

    @Override
    public void onUniteFail(int code, String msg) {
        mSendBut.setEnabled(true);
        showToast(msg);
    }

    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        // The dialog reports to this activity, so its positive button reaches
        // onUtilDialogPositiveClick below.
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        // Retries the same thread load after the user confirms the dialog.
        dialog.dismiss();
        mSwipeView.setRefreshing(true);
        getContactData();
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_contact_cont_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        onMessage("Android-聯絡內容");
    }

    @Override
    protected void onDestroy() {
        // Cleared before the base teardown; later getContactData calls would fail on null.
        contactPresenter = null;
        super.onDestroy();
    }
}
