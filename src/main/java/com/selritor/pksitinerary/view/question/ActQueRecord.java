/*
 * Lists the user's questionnaire records loaded through QueRecordPresenter, and opens
 * ActQueTestRecord with the tapped record. Initial sends the first request, sets up the toolbar
 * and swipe view, and creates the adapter. Each successful response binds the click listener to
 * the new list before it resets the adapter. A swipe repeats the request, and a failure only stops
 * the spinner.
 */
package com.selritor.pksitinerary.view.question;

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
import com.selritor.pksitinerary.module.IQueRecordModule;
import com.selritor.pksitinerary.module.bean.QueRecordBean;
import com.selritor.pksitinerary.presenter.QueRecordPresenter;

import java.util.List;

public class ActQueRecord extends BaseActy implements IQueRecordModule{

    private Toolbar mToolBar;
    private RecyclerView mRecyView;
    private UtilAdapter adapter;
    private QueRecordPresenter queRecordPresenter;
    private SwipeRefreshLayout mSwipeView;
    private static final String QUE_BEAN="QUE_BEAN";
    /**
     * The key under which the tapped QueRecordBean is handed to ActQueTestRecord.
     */
    private static final String QUE_RECORD="QUE_RECORD";

    public void Initial() {
        queRecordPresenter=new QueRecordPresenter(this,this);
        // Uses the same arguments as the list request in ActQue, except that the last argument is
        // 3 instead of 1. It is sent before the views exist, so the callbacks depend on the
        // response arriving after Initial returns.
        queRecordPresenter.getQueRecordData(cno,manCode,rCode, "0",buildSignature(),imei,3);


        //mToolBar
        mToolBar=findViewById(R.id.mToolBar);
        mToolBar.setTitle(R.string.Que_title);
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        //SwipeView
        mSwipeView=findViewById(R.id.mSwipeView);
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        // Shows the spinner once layout is done; getQueRecorSuccess or getQueFail clears it.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queRecordPresenter.getQueRecordData(cno,manCode,rCode, "0",buildSignature(),imei,3);
            }
        });
        //RecyView
        mRecyView = findViewById(R.id.mRecyView);
        mSwipeView.setColorSchemeColors(Color.BLACK);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter=new UtilAdapter(this,null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(linearLayoutManager);
        mRecyView.setAdapter(adapter);
    }

    /**
     * Rebuilt on every successful load, so the position of a tap always indexes the list the
     * adapter currently shows. Long clicks do nothing.
     */
    private void adapterClickItem(final List<QueRecordBean> records){
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int i, int position) {
                QueRecordBean bean=records.get(position);
                Intent intent=new Intent(ActQueRecord.this,ActQueTestRecord.class);
                // ActQueTestRecord has to read the record under the same QUE_RECORD key.
                intent.putExtra(QUE_RECORD,bean);
                startActivity(intent);
            }
            @Override
            public void onMultiItemLongClick(View view, int i, int i1) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Initial();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_que_record;
    }

    @Override
    public void getQueRecorSuccess(List<QueRecordBean> queRecordBeans) {
        if(mSwipeView.isRefreshing()){
            mSwipeView.setRefreshing(false);
        }
        this.adapterClickItem(queRecordBeans);
        // The listener is attached before the rows are replaced, so no tap can index an older
        // list.
        adapter.resetDatas(queRecordBeans);
    }

    @Override
    public void getQueFail(int errorCode, String errorMessage) {
        if(mSwipeView.isRefreshing()){
            mSwipeView.setRefreshing(false);
        }
    }
}
