/*
 * Shows the ED entries of one type, passed in the EDCONT_TYPE extra, with toolbar search and
 * pull-to-refresh. Every load goes through getEDData, which turns the spinner on and requests the
 * type with a key and mode 2. The initial load, a pull and the token-error retry use the key X,
 * while a submitted search uses the query as the key. A successful load binds the tap handler to
 * the new list and fills the adapter. A tap opens a dialog with the entry's content as HTML, and
 * the dialog's title line closes it.
 */
package com.selritor.pksitinerary.view.ed;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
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
import java.util.Locale;

public class EDContActy extends BaseActy implements View.OnClickListener, IEDModule, UtilDialog.UtilDialogListener {
    /**
     * Extra key that EDActy sets when it opens this screen.
     */
    public static final String EDCONT_TYPE = "EDCONT_TYPE";
    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryTextListener;
    private TextView mTextClose;
    private TextView mTextCont;
    private UtilAdapter adapter;
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;
    private EDPresenter edPresenter;
    private AlertDialog mDialog;

    /**
     * The 0 default is replaced in initView by the extra, which is null when the extra is absent.
     */
    private String edType = "0";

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
        edType = getIntent().getStringExtra(EDCONT_TYPE);
        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);

        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.inflateMenu(R.menu.search_menu);
        MenuItem searchMenuItem = mToolBar.getMenu().findItem(R.id.action_search);
        final SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // Search is optional: without the menu item or its action view the listener is never set,
        // and the list still loads and refreshes.
        if (searchMenuItem != null) {
            searchView = (SearchView) searchMenuItem.getActionView();
        }
        if (searchView != null) {
            SearchView.SearchAutoComplete searchAutoTextView = searchView.findViewById(com.google.android.material.R.id.search_src_text);
            searchAutoTextView.setTextColor(Color.WHITE);
            searchAutoTextView.setHintTextColor(Color.WHITE);
            searchView.setQueryHint(getResources().getString(R.string.ed_place_text));
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            queryTextListener = new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String newText) {

                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // The query replaces X as the key, and the search action view collapses
                    // afterwards.
                    getEDData(edType, query);
                    if (searchMenuItem != null) {
                        searchMenuItem.collapseActionView();
                    }
                    return true;
                }

            };
            searchView.setOnQueryTextListener(queryTextListener);
        }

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

        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        // A pull reloads with key X, which drops any search query in effect.
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getEDData(edType, "X");
            }
        });
        edPresenter = new EDPresenter(this, this);
        getEDData(edType, "X");
    }

    private void getEDData(String _type, String _key) {
        // Turns the spinner on for loads not started by a pull, such as the first load, a search
        // or a retry; a pull already has it on.
        if (!mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(true);
        }
        // Passes mode 2, where EDActy passes 1.
        edPresenter.getEDData(cno, manCode, rCode, buildSignature(), imei, _type, _key, 2);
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
            @Override
            public void onMultiItemClick(View itemView, int viewIndex, int position) {
                EDBean bean = list.get(position);
                showAlertDailog(bean);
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
        // The handler is bound before the data is set, so tap positions index this list.
        adapterClickItem(list);
        adapter.resetDatas(list);
    }

    @Override
    public void getEDDataFail(int code, String message) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        // Code 1 is handled as a token error with a retry dialog; any other code shows the
        // message.
        if (code == 1) {
            showTokenErrorDialog();
        } else {
            showToast(message);
        }
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // The retry uses key X, so a search in effect before the error is not repeated.
        getEDData(edType, "X");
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

    /**
     * Builds a new dialog on each tap; mTextClose, mTextCont and mDialog then point to the latest
     * one.
     */
    private void showAlertDailog(EDBean bean) {
        String urlCont = bean.getContent();
        // Null, empty or whitespace-only content gives a toast and no dialog.
        if (urlCont == null || urlCont.trim().equals("")) {
            showToast(getResources().getString(R.string.unite_no_cont));
            return;
        }
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.dialog_html, null);
        mTextClose = view.findViewById(R.id.mTextClose);
        mTextCont = view.findViewById(R.id.mTextCont);

        mTextClose.setText(getResources().getString(R.string.unite_description));
        mTextClose.setGravity(Gravity.CENTER);
        // The title view also works as the close button, handled in onClick.
        mTextClose.setOnClickListener(this);
        // For rCode DBS, every "><" sequence, a quoted attribute closed right before another tag,
        // gets &ManCode= and &Token= inserted before it. For example, with manCode 12,
        // href="a.pdf"><b> becomes href="a.pdf&ManCode=12&Token= followed by buildSignature() and
        // then "><b>.
        if (rCode.equals("DBS")) {
            urlCont = urlCont.replace("\"><",
                    String.format(Locale.TAIWAN, "&ManCode=%d&Token=%s\"><", manCode, buildSignature()));
        }
        mTextCont.setText(Html.fromHtml(urlCont));
        mTextCont.setText(Html.fromHtml(urlCont, Html.FROM_HTML_MODE_COMPACT));
        // LinkMovementMethod makes the links in the parsed HTML tappable.
        mTextCont.setMovementMethod(LinkMovementMethod.getInstance());
        mDialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();
    }

    @Override
    public void onClick(View view) {
        // Only the dialog's title view has this listener, so mDialog is already set when this
        // runs.
        int id = view.getId();
        if (id == R.id.mTextClose) {
            mDialog.dismiss();
        }
    }
}
