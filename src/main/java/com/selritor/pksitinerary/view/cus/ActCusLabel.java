/*
 * Shows one customer's labels in a refreshable list and lets a tap on a label send an update for
 * it. Initial reads the customer code, edit flag and name from the launching Intent, builds the
 * views and asks cusLabelPresenter for the labels, and the pull gesture repeats that request. On
 * success the labels are split by TP and merged so TP 1 entries come first, with matching MSType
 * entries dropped from the rest. The merged list goes to the adapter together with a click
 * listener bound to that same list. A tap goes through cusLabelUpdate; a successful update reloads
 * the whole list, while a failure only shows the error and rebinds.
 */
package com.selritor.pksitinerary.view.cus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.ICusLabelModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.CusLabelBean;
import com.selritor.pksitinerary.presenter.CusLabelPresenter;

import java.util.ArrayList;
import java.util.List;

public class ActCusLabel extends BaseActy implements ICusLabelModule, IUniteIEDModel {

    private static final int BASE_DIVINUM = 200;

    /**
     * Intent extra keys read by Initial; missing int extras fall back to 0 and a missing name
     * gives a null title.
     */
    public static final String CUS_CUSCODE = "CUS_CUSCODE";

    public static final String CUS_NAME = "CUS_NAME";

    public static final String CUS_EDIT = "CUS_EDIT";

    private Toolbar mToolBar;

    private SwipeRefreshLayout mSwipeView;

    private RecyclerView mRecyView;

    /**
     * Customer code from the Intent, sent with every label fetch and every item update.
     */
    private int mcCode;

    /**
     * Passed through unchanged to each label fetch.
     */
    private int edit;

    private CusLabelPresenter cusLabelPresenter;

    /**
     * Second presenter used only for item taps, kept apart from the one that loads the list.
     */
    private CusLabelPresenter cusLabelUpdate;

    private UtilAdapter adapter;

    /**
     * Scratch lists refilled by listClass on every load; listTp2 is also trimmed in place by
     * listSelect.
     */
    private List<CusLabelBean> listTp1;

    private List<CusLabelBean> listTp2;

    /**
     * Installs a new click listener over beans on each load; dataPosition indexes beans directly,
     * so beans must be the list the adapter shows, in the same order.
     */
    private void adapterClickItem(List<CusLabelBean> beans) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View item, int holdPosition, int dataPosition) {
                CusLabelBean bean = beans.get(dataPosition);
                // The last argument is 4 for a TP 1 label and 2 for any other, sent with the
                // label's CFCode and MSType and the customer code.
                if (bean.getTP() == 1) {
                    cusLabelUpdate.cusItemIED(cno, manCode, rCode, buildSignature(), imei, bean.getCFCode(),
                            mcCode, bean.getMSType(), 4);
                } else {
                    cusLabelUpdate.cusItemIED(cno, manCode, rCode, buildSignature(), imei, bean.getCFCode(),
                            mcCode, bean.getMSType(), 2);
                }
            }

            @Override
            public void onMultiItemLongClick(View item, int holdPosition, int dataPosition) {

            }
        });
    }

    public void Initial() {
        listTp1 = new ArrayList<CusLabelBean>();
        listTp2 = new ArrayList<CusLabelBean>();
        Intent intent=getIntent();
        mcCode=intent.getIntExtra(CUS_CUSCODE,0);
        edit=intent.getIntExtra(CUS_EDIT,0);
        String cusName=intent.getStringExtra(CUS_NAME);
        cusLabelPresenter=new CusLabelPresenter(this,this);
        cusLabelUpdate=new CusLabelPresenter(this, null, this);
        cusLabelPresenter.getCusLabelData(cno,manCode,rCode,buildSignature(),imei,mcCode,edit);
        mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_news));
        mToolBar.setTitle(cusName);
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
        mSwipeView.setColorSchemeColors(Color.rgb(0, 0, 0));
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        // Posted so the spinner is turned on after the layout is attached; the first fetch is
        // already running and its callback turns the spinner off.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cusLabelPresenter.getCusLabelData(cno, manCode, rCode, buildSignature(), imei, mcCode,edit);
            }
        });
        // Starts empty; rows arrive through resetDatas in getCLabelSuccess.
        adapter = new UtilAdapter(this, null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyView.setLayoutManager(mLayoutManager);
        mRecyView.setAdapter(adapter);
    }

    /**
     * Only stops the spinner; whatever list was shown stays.
     */
    @Override
    public void getCLabelDataFail(int errorCode, String errorInfo) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
    }

    @Override
    public void getCLabelSuccess(List<CusLabelBean> datas) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        // The response list is emptied and refilled in merged order, so the listener and the
        // adapter below share one list.
        List<CusLabelBean> beans = listClass(datas);
        datas.clear();
        datas.addAll(beans);
        adapterClickItem(datas);
        adapter.resetDatas(datas);
    }

    /**
     * Splits beans into TP 1 and the rest, then merges them through listSelect; the input list is
     * not changed here, and an empty input gives an empty result.
     */
    public List<CusLabelBean> listClass(List<CusLabelBean> beans) {
        listTp1.clear();
        listTp2.clear();
        List<CusLabelBean> lb=new ArrayList<CusLabelBean>();
        for (CusLabelBean bean : beans) {
            if (bean.getTP() == 1) {
                listTp1.add(bean);
            } else {
                listTp2.add(bean);
            }
        }
        lb.addAll(listSelect(listTp1,listTp2));
        return lb;
    }

    /**
     * Keeps all of bean1 first, then what is left of bean2. For each bean1 entry, the first bean2
     * entry with the same MSType is removed, at most one each: MSTypes [3,5] against [3,3,7] leave
     * bean2 as [3,7], giving 3,5,3,7.
     */
    public List<CusLabelBean> listSelect(List<CusLabelBean> bean1, List<CusLabelBean> bean2) {
        List<CusLabelBean> beans = new ArrayList<CusLabelBean>();
        for (int i = 0; i < bean1.size(); i++) {
            for (int j = 0; j < bean2.size(); j++) {
                if (bean1.get(i).getMSType() == bean2.get(j).getMSType()) {
                    // Breaking right after the removal avoids reading the shifted index j again
                    // and limits each bean1 entry to one match.
                    bean2.remove(j);
                    break;
                }
            }
        }
        beans.addAll(bean1);
        beans.addAll(bean2);
        return beans;
    }


    @Override
    public int getLayoutID() {
        return R.layout.act_cus_label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Initial();
    }

    @Override
    public void onUniteFail(int errorCode, String errorInfo) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        showToast(errorInfo);
        // The tapped box turned itself; rebinding shows each label's TP as it stands.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads the whole list instead of patching it, so the TP split and MSType merge run again on
     * fresh data.
     */
    @Override
    public void onUniteSuccess() {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        cusLabelPresenter.getCusLabelData(cno, manCode, rCode, buildSignature(), imei, mcCode, edit);
    }
}
