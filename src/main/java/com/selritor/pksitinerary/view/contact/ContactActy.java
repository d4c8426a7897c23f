/*
 * Lists the user's open contact notes and lets the user write a new one. initView wires the
 * toolbar, pull-to-refresh and the list, creates ContactPresenter with this activity as both list
 * and write callback, and starts the first load; each load ends in getContactSuccess or
 * getContactFail, which both stop the spinner. A send from the insert dialog goes through
 * contatcIED and comes back as onUniteSuccess, which closes the dialog and reloads, or
 * onUniteFail, which re-enables the send button. A token error (code 1) opens the inherited
 * dialog, whose positive button retries the load, and a RESULT_OK from ContactContActy also
 * reloads.
 */
package com.selritor.pksitinerary.view.contact;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.selritor.pksitinerary.module.IContactModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.ContactBean;
import com.selritor.pksitinerary.presenter.ContactPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 聯絡單: the open (unfinished) contact notes of the user (APPOACML TP 1). A note opens
 * ContactContActy with its replies; the toolbar's add item writes a new note (TP 2, OACode 0).
 */
public class ContactActy extends BaseActy implements IContactModule, IUniteIEDModel,
        UtilDialog.UtilDialogListener {

    /** APPOACML.ashx TP: 1 lists the open notes, 2 writes a note or a reply, 3 lists a note's replies. */
    public static final int TP_LIST = 1, TP_INSERT = 2, TP_REPLY_LIST = 3;
    /**
     * Request code for ContactContActy; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    private static final int REQUEST_CONTACT_CONT = 12000;

    private SwipeRefreshLayout mSwipeView;
    private UtilAdapter adapter;
    private ContactPresenter contactPresenter;
    /**
     * Kept as a field because the callbacks reach the dialog after the click: onUniteSuccess
     * dismisses it and onUniteFail re-enables its send button. Each showInsertDialog replaces it
     * with a new dialog.
     */
    private AlertDialog insertDialog;

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_contact));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // Item id 101 is the one the menu listener below checks; the two must stay equal.
        mToolBar.getMenu().add(0, 101, 0, getResources().getString(R.string.contact_insert))
                .setIcon(R.drawable.ic_unite_add_toolbar_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 101) {
                    showInsertDialog();
                    return true;
                }
                return false;
            }
        });
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwipeView = findViewById(R.id.mSwipeView);
        RecyclerView mRecyView = findViewById(R.id.mRecyView);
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
        // The spinner is switched on through a post, so the call runs after the current pass once
        // the layout is attached, while the load below starts at once.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        getContactData();
    }

    private void getContactData() {
        // Subject and content are empty and OACode is 0 because a list request names no note.
        contactPresenter.getContactData(cno, manCode, rCode, buildSignature(), imei, "", "", 0, TP_LIST);
    }

    /** dialog_contact_insert: subject and content; the dialog stays open until both are given. */
    private void showInsertDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_contact_insert, null);
        final EditText mEditSub = view.findViewById(R.id.mEditSub);
        final EditText mEditCont = view.findViewById(R.id.mEditCont);
        Button mSendBut = view.findViewById(R.id.mSendBut);
        Button mCancelBut = view.findViewById(R.id.mCancelBut);
        insertDialog = new AlertDialog.Builder(this).setView(view).create();
        mCancelBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertDialog.dismiss();
            }
        });
        mSendBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sub = mEditSub.getText().toString();
                String cont = mEditCont.getText().toString();
                // Whitespace-only text counts as empty, and the subject is checked first, so only
                // one toast shows per tap.
                if (sub.trim().equals("")) {
                    showToast(getResources().getString(R.string.contact_no_sub));
                } else if (cont.trim().equals("")) {
                    showToast(getResources().getString(R.string.contact_no_content));
                } else {
                    // The button stays disabled until a callback answers, so repeated taps cannot
                    // send the same note twice; onUniteFail turns it back on.
                    v.setEnabled(false);
                    // OACode 0 with TP_INSERT writes a new note rather than a reply to an existing
                    // one.
                    contactPresenter.contatcIED(cno, manCode, rCode, buildSignature(), imei, sub, cont, 0, TP_INSERT);
                }
            }
        });
        insertDialog.show();
    }

    /** The click listener is set with the data, so a position refers to the list shown. */
    @Override
    public void getContactSuccess(List<ContactBean> contactBeans) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // A copy: the presenter empties its own list when the next request starts.
        final List<ContactBean> beans = new ArrayList<>(contactBeans);
        // The listener is replaced on every successful load and reads from beans, so a tapped
        // position indexes the rows that resetDatas shows just below.
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, int viewType, int position) {
                Intent intent = new Intent(ContactActy.this, ContactContActy.class);
                intent.putExtra(ContactContActy.CONTACT_BEAN, beans.get(position));
                startActivityForResult(intent, REQUEST_CONTACT_CONT);
            }

            @Override
            public void onMultiItemLongClick(View v, int viewType, int position) {
            }
        });
        adapter.resetDatas(beans);
    }

    @Override
    public void getContactFail(int code, String msg) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // Code 1 is handled as a token error and goes to the dialog instead of a toast; every
        // other code shows the presenter's message.
        if (code == 1) {
            showTokenErrorDialog();
        } else {
            // No open note: the list is emptied and the presenter's text shown.
            if (code == 5) adapter.resetDatas(null);
            showToast(msg);
        }
    }

    @Override
    public void onUniteSuccess() {
        // The null check covers a success arriving when no insert dialog was ever created in this
        // activity.
        if (insertDialog != null) insertDialog.dismiss();
        showToast(getResources().getString(R.string.unite_insert_ok));
        mSwipeView.setRefreshing(true);
        getContactData();
    }

    @Override
    public void onUniteFail(int code, String msg) {
        if (insertDialog != null && insertDialog.isShowing()) {
            // The send button is looked up inside the dialog's own view, and only while the dialog
            // is showing, since a dismissed dialog has nothing to re-enable.
            insertDialog.findViewById(R.id.mSendBut).setEnabled(true);
        }
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A reply written in ContactContActy reloads the list.
        if (requestCode == REQUEST_CONTACT_CONT && resultCode == RESULT_OK) {
            mSwipeView.setRefreshing(true);
            getContactData();
        } else {
            // Any other request or result goes to the base class unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        // The listener is set before show so the dialog's buttons report to this activity's
        // callbacks below.
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        // The positive button closes the dialog and repeats the list load with the spinner on.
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
        return R.layout.activity_contact_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        onMessage("Android-聯絡單");
    }

    @Override
    protected void onDestroy() {
        // The presenter reference is cleared before the base teardown; getContactData would fail
        // on null if it ran after this.
        contactPresenter = null;
        super.onDestroy();
    }
}
