/*
 * Loads the user's policy list on entry and, when a row is tapped, flattens that NowPaBean into
 * string arrays and opens NowPaListContActy with them. NowPaPresenter reports back through
 * INowPaModule. On success the list is shown and the adapter data is swapped. On failure the list
 * is hidden and either a toast appears or, for error ID 1, a dialog whose positive button repeats
 * the request. The swipe layout is disabled for gestures and serves only as a loading spinner,
 * turned on before each request and off in each callback.
 */
package com.selritor.pksitinerary.view.nowpa;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.INowPaModule;
import com.selritor.pksitinerary.module.bean.NowPaBean;
import com.selritor.pksitinerary.module.bean.SupBean;
import com.selritor.pksitinerary.presenter.NowPaPresenter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 保单信息列表
 * */
public class NowPaListActy extends BaseActy implements INowPaModule, UtilDialog.UtilDialogListener {
    /**
     * Intent extra keys that the detail screen reads back by these same constants; TOP carries 7
     * policy-level fields and each PROn carries 5 fields of the nth coverage, in the index order
     * built in adapterClickItem.
     */
    public static final String NOWPA_LISTCONT_TOP = "NOWPA_LISTCONT_TOP";   //最上栏--供应商名称等资讯
    public static final String NOWPA_LISTCONT_PRO1 = "NOWPA_LISTCONT_PRO1";   //险种1
    public static final String NOWPA_LISTCONT_PRO2 = "NOWPA_LISTCONT_PRO2";   //险种2
    public static final String NOWPA_LISTCONT_PRO3 = "NOWPA_LISTCONT_PRO3";   //险种3
    public static final String NOWPA_LISTCONT_PRO4 = "NOWPA_LISTCONT_PRO4";   //险种4
    public static final String NOWPA_LISTCONT_PRO5 = "NOWPA_LISTCONT_PRO5";   //险种5
    public static final String NOWPA_LISTCONT_PRO6 = "NOWPA_LISTCONT_PRO6";   //险种6
    public static final String NOWPA_LISTCONT_PRO7 = "NOWPA_LISTCONT_PRO7";   //险种7
    public static final String NOWPA_LISTCONT_PRO8 = "NOWPA_LISTCONT_PRO8";   //险种8
    public static final String NOWPA_LISTCONT_PRO9 = "NOWPA_LISTCONT_PRO9";   //险种9
    public static final String NOWPA_LISTCONT_PRO10 = "NOWPA_LISTCONT_PRO10";   //险种10

    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;

    /*表示层*/
    private UtilAdapter adapter;
    private NowPaPresenter nowPaPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.nowpa_list_title));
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

        // Disabled so the user cannot pull to refresh; setRefreshing still shows the spinner from
        // code, and the token dialog's positive button is the only retry path.
        mSwipeView.setEnabled(false);

        /*让进入界面就自动刷新*/
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });

        LinearLayoutManager llManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(llManager);
        adapter = new UtilAdapter(this, null);
        mRecyView.setAdapter(adapter);

        nowPaPresenter = new NowPaPresenter(this, this);
        // The identifiers are inherited fields; buildSignature() is called per request, so the
        // retry in onUtilDialogPositiveClick gets a freshly built value.
        nowPaPresenter.getNowPaData(cno, manCode, rCode, buildSignature(), imei, 0);
    }

    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_now_pa_list;
    }

    @Override
    public void getNowPaDataSuccess(List<NowPaBean> list) {
        if (mSwipeView.isRefreshing())
            mSwipeView.setRefreshing(false);

        // Restores visibility in case an earlier getDataFail hid the list.
        mRecyView.setVisibility(View.VISIBLE);
        // The click listener is rebound to each new list before resetDatas, so a tap indexes the
        // same list the adapter was just given.
        adapterClickItem(list);
        adapter.resetDatas(list);
    }

    @Override
    public void getSupDataSuccess(List<SupBean> list) {

    }

    @Override
    public void getSupProDataSuccess(List<SupBean> list) {

    }

    @Override
    public void getDataFail(int errID, String failMsg) {
        // The list is hidden only when a load was in progress, which holds for both the first load
        // and a dialog retry.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
            mRecyView.setVisibility(View.INVISIBLE);
        }

        // Error ID 1 is handled as a token error and offers a retry dialog; every other ID just
        // shows the failure text.
        if (errID == 1)
            showTokenErrorDialog();
        else
            showToast(failMsg);
    }

    private void adapterClickItem(List<NowPaBean> data) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            // Groups digits in threes with no decimals, e.g. 1234567 becomes "1,234,567" when the
            // default locale uses a comma separator; one instance serves every tap on this
            // listener.
            DecimalFormat mNumFormat = new DecimalFormat("###,###,###,###");

            @Override
            public void onMultiItemClick(View view, int viewType, int position) {
                String supPic;
                String[] topStr, proStr1, proStr2, proStr3, proStr4, proStr5, proStr6, proStr7, proStr8, proStr9, proStr10;

                NowPaBean npBean = data.get(position);
                // A missing supplier picture becomes an empty string, so this array slot never
                // carries null.
                if (npBean.getSupPic() != null)
                    supPic = npBean.getSupPic();
                else
                    supPic = "";

                // Index order is fixed and must match the reads in NowPaListContActy: 0 supplier
                // name, 1 picture, 2 date, 3 insured ID, 4 insured name, 5 CRC code, 6 files
                // value.
                topStr = new String[] {
                        npBean.getSupName(),
                        supPic,
                        npBean.getADate(),
                        npBean.getInsuredID(),
                        npBean.getInsured(),
                        npBean.getCRC(),
                        npBean.getFiles()
                };

                // Every coverage array uses the same order: 0 name, 1 YP as text, 2 formatted
                // benefit, 3 unit, 4 formatted FYP; the detail screen appends the unit directly
                // after the benefit.
                proStr1 = new String[] {
                        npBean.getPro_Name(),
                        npBean.getYP() + "",
                        mNumFormat.format(npBean.getBenefit()),
                        npBean.getUnit(),
                        mNumFormat.format(npBean.getFYP())
                };

                proStr2 = new String[] {
                        npBean.getPro_Name2(),
                        npBean.getYP2() + "",
                        mNumFormat.format(npBean.getBenefit2()),
                        npBean.getUnit2(),
                        mNumFormat.format(npBean.getFYP2())
                };

                proStr3 = new String[] {
                        npBean.getPro_Name3(),
                        npBean.getYP3() + "",
                        mNumFormat.format(npBean.getBenefit3()),
                        npBean.getUnit3(),
                        mNumFormat.format(npBean.getFYP3())
                };

                proStr4 = new String[] {
                        npBean.getPro_Name4(),
                        npBean.getYP4() + "",
                        mNumFormat.format(npBean.getBenefit4()),
                        npBean.getUnit4(),
                        mNumFormat.format(npBean.getFYP4())
                };

                proStr5 = new String[] {
                        npBean.getPro_Name5(),
                        npBean.getYP5() + "",
                        mNumFormat.format(npBean.getBenefit5()),
                        npBean.getUnit5(),
                        mNumFormat.format(npBean.getFYP5())
                };

                proStr6 = new String[] {
                        npBean.getPro_Name6(),
                        npBean.getYP6() + "",
                        mNumFormat.format(npBean.getBenefit6()),
                        npBean.getUnit6(),
                        mNumFormat.format(npBean.getFYP6())
                };

                proStr7 = new String[] {
                        npBean.getPro_Name7(),
                        npBean.getYP7() + "",
                        mNumFormat.format(npBean.getBenefit7()),
                        npBean.getUnit7(),
                        mNumFormat.format(npBean.getFYP7())
                };

                proStr8 = new String[] {
                        npBean.getPro_Name8(),
                        npBean.getYP8() + "",
                        mNumFormat.format(npBean.getBenefit8()),
                        npBean.getUnit8(),
                        mNumFormat.format(npBean.getFYP8())
                };

                proStr9 = new String[] {
                        npBean.getPro_Name9(),
                        npBean.getYP9() + "",
                        mNumFormat.format(npBean.getBenefit9()),
                        npBean.getUnit9(),
                        mNumFormat.format(npBean.getFYP9())
                };

                // All ten arrays are always built and sent, even for unused slots; the detail
                // screen decides which to show by whether element 0 is blank after trimming.
                proStr10 = new String[] {
                        npBean.getPro_Name10(),
                        npBean.getYP10() + "",
                        mNumFormat.format(npBean.getBenefit10()),
                        npBean.getUnit10(),
                        mNumFormat.format(npBean.getFYP10())
                };

                Intent intent = new Intent(NowPaListActy.this, NowPaListContActy.class);
                intent.putExtra(NOWPA_LISTCONT_TOP, topStr);
                intent.putExtra(NOWPA_LISTCONT_PRO1, proStr1);
                intent.putExtra(NOWPA_LISTCONT_PRO2, proStr2);
                intent.putExtra(NOWPA_LISTCONT_PRO3, proStr3);
                intent.putExtra(NOWPA_LISTCONT_PRO4, proStr4);
                intent.putExtra(NOWPA_LISTCONT_PRO5, proStr5);
                intent.putExtra(NOWPA_LISTCONT_PRO6, proStr6);
                intent.putExtra(NOWPA_LISTCONT_PRO7, proStr7);
                intent.putExtra(NOWPA_LISTCONT_PRO8, proStr8);
                intent.putExtra(NOWPA_LISTCONT_PRO9, proStr9);
                intent.putExtra(NOWPA_LISTCONT_PRO10, proStr10);
                startActivity(intent);
            }

            @Override
            public void onMultiItemLongClick(View view, int viewType, int position) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        nowPaPresenter = null;

        super.onDestroy();
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialogFragment) {

    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialogFragment) {
        // Dismisses first, then shows the spinner, so the next getDataFail or getNowPaDataSuccess
        // has a running refresh to end; a second failure therefore hides the list again.
        dialogFragment.dismiss();

        mSwipeView.setRefreshing(true);
        nowPaPresenter.getNowPaData(cno, manCode, rCode, buildSignature(), imei, 0);
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialogFragment) {

    }
}
