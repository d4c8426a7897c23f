/*
 * Shows the detail list for one entry chosen in FeatReActy, identified by the int passed under
 * FEATRE_RCODE. onCreate first builds the views and starts the load, then prepares the picker
 * adapter from FeatRePresenter's static Item list. Tapping the button opens a picker whose choice
 * narrows the request through getFeatReContDataItem. Every response, from the first load, a pick
 * or a token retry, replaces the list contents in getFeatReDataSuccess, and error code 1 opens the
 * inherited token dialog, whose positive button repeats the unfiltered load.
 */
package com.selritor.pksitinerary.view.featre;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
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
import com.selritor.pksitinerary.module.IFeatReModule;
import com.selritor.pksitinerary.module.bean.FeatReBean;
import com.selritor.pksitinerary.presenter.FeatRePresenter;

import java.util.ArrayList;
import java.util.List;

public class FeatReContActy extends BaseActy implements IFeatReModule , UtilDialog.UtilDialogListener {

    /**
     * Intent extra key shared with FeatReActy, which writes the tapped item's rCode under it.
     */
    public final static String FEATRE_RCODE = "FEATRE_RCODE";

    private int featRCode;
    private Toolbar mToolBar;
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;

    private Button btnItem;
    private ArrayAdapter<String> arrayAdapter;
    private UtilAdapter adapter;

    private FeatRePresenter featRePresenter;

    /**
     * Labels shown in the picker and the values sent when one is chosen; both come from this one
     * list, so the dialog's index maps straight to the request argument.
     */
    private List<String> item;


    @Override
    public int getLayoutID() {
        return R.layout.activity_feat_re_cont_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Runs after initView, which works because arrayAdapter is read only when the button is
        // tapped.
        getApiItem();
    }

    @Override
    protected void onDestroy() {
        featRePresenter = null;
        super.onDestroy();
    }

    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {

    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {

    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // Retries the unfiltered load with the same arguments as initView, dropping any item
        // picked earlier; the button label keeps the old pick.
        featRePresenter.getFeatReContData(cno,manCode,rCode,buildSignature(),imei,featRCode,"","",1);
    }

    private void getApiItem() {
        item = new ArrayList<String>();
        // item refers to the presenter's static list itself, so the picker shows whatever that
        // list holds when the adapter is built.
        item = FeatRePresenter.Item;

        arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, item);
    }

    private void initView() {
        // Falls back to 0 when the extra is missing.
        featRCode = getIntent().getIntExtra(FEATRE_RCODE,0);

        btnItem = findViewById(R.id.btnItem);
        // btnItem_click is a field initializer, so it is already set when the activity object is
        // constructed, before onCreate reaches this line.
        btnItem.setOnClickListener(btnItem_click);
        mToolBar = findViewById(R.id.mToolBar);
        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);

        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyView.setLayoutManager(linearLayoutManager);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        adapter = new UtilAdapter(this, null);
        mRecyView.setAdapter(adapter);

        mSwipeView.setEnabled(false);
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });

        featRePresenter = new FeatRePresenter(this, this);
        featRePresenter.getFeatReContData(cno,manCode,rCode,buildSignature(),imei,featRCode,"","",1);
    }

    private View.OnClickListener btnItem_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AlertDialog.Builder build = new AlertDialog.Builder(FeatReContActy.this);
            build.setTitle("項目：");
            build.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    btnItem.setText("項目 :" + item.get(which));
                    // Sends the chosen label as the item argument with a last argument of 2, where
                    // the first load and the retry send an empty string and 1; no spinner is shown
                    // for this request.
                    featRePresenter.getFeatReContDataItem(cno,manCode,rCode,buildSignature(),imei,featRCode,item.get(which),"",2);

                }
            });

            build.show();
        }
    };

    @Override
    public void getFeatReDataSuccess(List<FeatReBean> list) {
        if (mSwipeView.isRefreshing()){
            this.mSwipeView.setRefreshing(false);
        }

        // Replaces whatever rows the previous request left, whether that request was filtered or
        // not.
        adapter.resetDatas(list);
    }

    @Override
    public void getFeatReDataFail(int errorCode, String msg) {
        // Unlike the list screen, a failure here leaves the current rows visible.
        if (mSwipeView.isRefreshing()){
            this.mSwipeView.setRefreshing(false);
        }

        // error code 1: the login token is no longer valid
        if (errorCode == 1){
            showTokenErrorDialog();
            return;
        }
        showToast(msg);
    }
}
