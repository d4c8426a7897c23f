/*
 * Lists questionnaires loaded through QuePresenter. Tapping a row either shows an information
 * dialog or opens ActQueTest with that row's QueBean. Initial sends the first request, sets up the
 * toolbar and a menu entry that opens ActQueRecord, shows the refresh spinner and creates the
 * adapter. Each successful response binds the click listener to the new list before it resets the
 * adapter, so tapped positions always index the list that is on screen. A swipe sends the request
 * again, and a failure only stops the spinner.
 */
package com.selritor.pksitinerary.view.question;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IQueModule;
import com.selritor.pksitinerary.module.bean.QueBean;
import com.selritor.pksitinerary.presenter.QuePresenter;

import java.util.List;

public class ActQue extends BaseActy implements IQueModule{

    private Toolbar mToolBar;
    private RecyclerView mRecyView;
    private UtilAdapter adapter;
    private QuePresenter quePresenter;
    private SwipeRefreshLayout mSwipeView;
    /**
     * ActQueTest reads its parcelable extra under the same key, so the two values must stay equal.
     */
    private static final String QUE_BEAN="QUE_BEAN";

    /**
     * The listener keeps the list it was given and uses the tapped position as an index into it.
     * It must therefore be built from the same list the adapter is reset with, as getQueSuccess
     * does.
     */
    private void adapterClickItem(final List<QueBean>beans){
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int type, int position) {
                final QueBean bean=beans.get(position);
                // A row with AnsType 1 gets a dialog whose OK button only closes it. Any other
                // value opens the test screen.
                if(bean.getAnsType()==1) {
                    new AlertDialog.Builder(ActQue.this)
                            .setTitle(R.string.Que_title)
                            .setIcon(R.mipmap.ic_launcher)
                            .setMessage("您已做過此題目")
                            .setPositiveButton("確定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            })
                            .show();
                }else{
                    Intent intent=new Intent(ActQue.this, ActQueTest.class);
                    // ActQueTest reads this back with getParcelableExtra, so QueBean has to be
                    // Parcelable.
                    intent.putExtra(QUE_BEAN,bean);
                    startActivity(intent);
                }

            }
            @Override
            public void onMultiItemLongClick(View view, int type, int position) {

            }
        });
    }


    public void Initial() {
        // The request is sent before the swipe view and adapter exist. getQueSuccess uses both, so
        // it relies on the response arriving after Initial has returned.
        quePresenter=new QuePresenter(this,this);
        quePresenter.getQueData(cno,manCode,rCode, "0",buildSignature(),imei,1);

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
        // Item id 102 is written out here and again in the click check below, so the two numbers
        // must change together.
        mToolBar.getMenu()
                .add(Menu.NONE, 102, 1, R.string.add)
                .setIcon(R.drawable.ic_que_content)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                if (menuItem.getItemId() == 102) {
                    Intent intent=new Intent(ActQue.this,ActQueRecord.class);
                    startActivity(intent);
                }
                // Returns true for every item, marking the click as handled even when the id is
                // not 102.
                return true;
            }
        });

        //SwipeView
        mSwipeView=findViewById(R.id.mSwipeView);
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        // Posted so the spinner is turned on after the view is laid out. Either callback turns it
        // off once the first response arrives.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                quePresenter.getQueData(cno,manCode,rCode, "0",buildSignature(),imei,1);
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Initial();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_que;
    }

    @Override
    public void getQueSuccess(List<QueBean> queBeans) {
        if(mSwipeView.isRefreshing()){
            mSwipeView.setRefreshing(false);
        }
        this.adapterClickItem(queBeans);
        adapter.resetDatas(queBeans);
    }

    @Override
    public void getQueFail(int errorCode, String errorMessage) {
        // A failure shows nothing to the user. It only clears the spinner, and the list keeps its
        // previous rows.
        if(mSwipeView.isRefreshing()){
            mSwipeView.setRefreshing(false);
        }
    }
}
