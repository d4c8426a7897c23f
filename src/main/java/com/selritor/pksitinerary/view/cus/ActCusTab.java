/*
 * Lazily loads one tab of customers into a list the first time the tab is both laid out and
 * visible. instance puts the tab index in the arguments, setRootView inflates the layout, and
 * initView wires the list, shows the spinner and marks the view prepared. loadData fetches through
 * CusPresenter only while visibleToUser, isPrepared and not isLoadData all hold. getCusDataSuccess
 * fills the list and sets isLoadData, so later visibility changes skip the fetch.
 */
package com.selritor.pksitinerary.view.cus;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.base.BaseLazyFrag;
import com.selritor.pksitinerary.module.ICusModule;
import com.selritor.pksitinerary.presenter.CusPresenter;

import java.util.List;

public class ActCusTab extends BaseLazyFrag implements ICusModule {

    public static final String CUS_INDEX="DAILY_INDEX";

    private RecyclerView mRecyView;

    private SwipeRefreshLayout mSwipeView;

    private UtilAdapter adapter;

    private int index=0;

    private CusPresenter cusPresenter;

    /**
     * Use this to create the tab: the index travels in the arguments Bundle, which Android
     * restores when it recreates the fragment, and initView reads it back.
     */
    public static ActCusTab instance(int index){
        ActCusTab fragment=new ActCusTab();
        Bundle bundle=new Bundle();
        bundle.putInt(CUS_INDEX,index);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void getCusDataSelectSuccess(List<ITypeVH> datas) {

    }

    @Override
    public void getCusDataSelectPullSuccess(List<ITypeVH> datas) {

    }

    /**
     * Leaves the tab marked as not loaded on failure, so loadData retries on later visibility
     * changes. The spinner is cleared here.
     */
    @Override
    public void getCusDataFail(int errorCode, String errorInfo) {
        if(mSwipeView.isRefreshing()){
            mSwipeView.setRefreshing(false);
        }
        isLoadData=false;
    }

    @Override
    public void getCusDataSuccess(List<ITypeVH> datas) {
        if(mSwipeView.isRefreshing()){
            mSwipeView.setRefreshing(false);
        }
        // Set only on success, so a visible tab fetches until one load succeeds and then stops.
        isLoadData=true;
        // Replaces the shown rows with the new list.
        adapter.resetDatas(datas);
    }

    @Override
    public void getCusDataPullSuccess(List<ITypeVH> datas) {

    }

    @Override
    protected void unLoadData() {

    }

    public void initView(View view){
        // Needs arguments set by instance; without them getArguments returns null and this line
        // throws.
        index=getArguments().getInt(CUS_INDEX,0);
        cusPresenter=new CusPresenter(getContext(),this);
        mSwipeView=view.findViewById(R.id.mSwipeView);
        mRecyView=view.findViewById(R.id.mRecyView);
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setColorSchemeColors(Color.rgb(0,0,0));
        // Pull to refresh is disabled, so the spinner is only shown by the post above and cleared
        // by the callbacks.
        mSwipeView.setEnabled(false);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyView.setLayoutManager(mLayoutManager);
        adapter=new UtilAdapter(getContext(),null);
        mRecyView.setAdapter(adapter);
        // Set last, after the views and presenter exist, so loadData cannot fetch into an unready
        // view.
        isPrepared = true;
    }

    public void getData() {
       // All request arguments besides the session fields are constants, so each call sends the
       // same query.
       cusPresenter.getCusDataSelect(cno,manCode,rCode,buildSignature(),imei,0,10,"",false);
    }

    @Override
    protected void loadData() {
        // Example: a tab made visible before setRootView has isPrepared false and fetches nothing
        // until loadData is called again.
        if (visibleToUser && isPrepared && !isLoadData) {
           getData();
        }
    }

    @Override
    public View setRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the container adds the returned view itself.
        View mView = inflater.inflate(R.layout.act_cus_tab, container, false);
        initView(mView);
        return mView;
    }

}
