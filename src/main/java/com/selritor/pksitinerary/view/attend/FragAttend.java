/*
 * Lists the trips of one kind, chosen by the int argument given to instance: 0 for trips to start
 * and 1 for trips to end. Each load fetches every trip with request 1, and resetListData keeps the
 * entries whose ST equals that kind while noting whether any trip has ST 1. Tapping an item opens
 * ActAttendInfo in the same mode or asks to delete the trip with request 6. Replies to requests 4,
 * 5 and 6, and every return from ActAttendInfo, trigger a fresh request 1.
 */
package com.selritor.pksitinerary.view.attend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.location.LocationServices;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseLazyFrag;
import com.selritor.pksitinerary.dialog.ProcessingDialog;
import com.selritor.pksitinerary.module.IAttendModule;
import com.selritor.pksitinerary.module.bean.AttendBean;
import com.selritor.pksitinerary.presenter.AttendPresenter;
import com.selritor.pksitinerary.utils.AttendUtil;

import java.util.ArrayList;
import java.util.List;

public class FragAttend extends BaseLazyFrag implements IAttendModule {
    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyclerView;
    private UtilAdapter adapter;

    public static final String ATTEND_TYPE = "ATTEND_TYPE";
    /*Type Fragment類型 0：出勤 1：退勤*/
    private int type = 0;
    /**
     * Request code for ActAttendInfo; onActivityResult reloads without checking it or the result
     * code.
     */
    private static final int ATTEND_INFO = 8890;

    private AttendPresenter attendPresenter;
    private ProcessingDialog processDialog;
    /**
     * True when any fetched trip has ST 1, whatever this tab's kind; it is reset on each list
     * load.
     */
    private boolean isRunning = false;

    @Override
    protected void loadData() {
        // Lazy load: it runs only once the tab is visible and initView has set isPrepared.
        if (!visibleToUser || !isPrepared) return;
        attendPresenter.getAttendData(cno, manCode, rCode, 0, buildSignature(), imei, 1, "", "", "", "", "", "", "");
    }

    @Override
    protected void unLoadData() {

    }

    /*Fragment利用Bundle給予 Type*/
    public static FragAttend instance(int type) {
        FragAttend fragAttend = new FragAttend();
        Bundle bundle = new Bundle();
        bundle.putInt(ATTEND_TYPE, type);
        fragAttend.setArguments(bundle);
        return fragAttend;
    }

    /*
     * 傳進來的ListData會是所有資料
     * 這邊利用Type分離出來後顯示
     * */
    private List<AttendBean> resetListData(List<AttendBean> list) {
        // Example: ST values 0, 1, 0 with type 0 keep the two ST 0 entries and set isRunning true;
        // an empty list returns empty and sets it false.
        List<AttendBean> temp = new ArrayList<>();
        boolean b = false;
        for (AttendBean bean : list) {
            if (bean.getST() == type) temp.add(bean);
            if (bean.getST() == 1) b = true;
        } /*type為 Fragment型別 若單前有出勤狀態即為True*/
        this.isRunning = b;
        return temp;
    }

    @Override
    public void getAttendSuccess(int type, List<AttendBean> listData) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        switch (type) {
            case 1:
            /*負責顯示出勤資料的點擊事件*/
                List<AttendBean> list = resetListData(listData);
                adapterClickItem(list);
                adapter.resetDatas(list);
                // On success the dialog is dismissed only after a list load, once delete has shown it. Start,
                // end and delete rely on the refetch to reach this line.
                if (processDialog.isAdded()) processDialog.dismiss();
                break;
            case 4:
            case 5:
            case 6:
            /*出勤、退勤及刪除之後都需要重新取得資料*/
                attendPresenter.getAttendData(cno, manCode, rCode, 0, buildSignature(), imei, 1, "", "", "", "", "", "", "");
                break;
        }
    }

    /*
     * List中放有所有需要呈現的資料的List
     * 這邊一定得在ADAPTER初始化後才能呼叫
     * 不然NEW UTILADAPTER賦值時會報空指標
     * */
    private void adapterClickItem(List<AttendBean> beans) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, int type, int position) {
                // Here type is the adapter's click kind (0 opens the trip, 1 deletes it), while
                // FragAttend.this.type is the tab kind; tabs other than 0 and 1 ignore clicks.
                AttendBean bean = beans.get(position);

                switch (FragAttend.this.type) {
                    case 0: /*出勤的Item*/
                    case 1: /*退勤的Item*/
                        switch (type) {
                            case 0:
                                // Opening a trip from the start tab is blocked while any trip is
                                // running; the end tab opens regardless.
                                if (isRunning && FragAttend.this.type == 0) {
                                    new AlertDialog.Builder(getContext())
                                            .setMessage("您目前有正在進行的行程 \n請將行程關閉或是刪除後再進行動作")
                                            .setNegativeButton("確定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            }).show();
                                    break;
                                }
                                /*點擊進入行程後的動作 一樣called startActivityForResult()*/
                                Intent intent = new Intent();
                                intent.setClass(getContext(), ActAttendInfo.class);
                                // The tab kind becomes ActAttendInfo's mode. The SCDN value
                                // becomes the start point that mode 1 shows and measures from, and
                                // mileage and record number are sent as strings because
                                // ActAttendInfo reads them with getStringExtra.
                                intent.putExtra(ActAttendInfo.ATTEND_INFO_TYPE, FragAttend.this.type);
                                intent.putExtra(ActAttendInfo.ATTEND_INFO_SCDE, bean.getSCDN());
                                intent.putExtra(ActAttendInfo.ATTEND_INFO_DATE, bean.getDate());
                                intent.putExtra(ActAttendInfo.ATTEND_INFO_ROUTECODE, bean.getRouteCode());
                                intent.putExtra(ActAttendInfo.ATTEND_INFO_MILAGE, String.valueOf(bean.getMilage()));
                                intent.putExtra(ActAttendInfo.ATTEND_INFO_REC_NO, String.valueOf(bean.getRec_No()));
                                startActivityForResult(intent, ATTEND_INFO);
                                break;
                            case 1:
                                showDelDialog(bean);
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onMultiItemLongClick(View v, int type, int position) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*由ActAttendInfo返回來時 會執行 此函式更新Info*/
        super.onActivityResult(requestCode, resultCode, data);
        attendPresenter.getAttendData(cno, manCode, rCode, 0, buildSignature(), imei, 1, "", "", "", "", "", "", "");
    }

    @Override
    public void getAttendFail(int type, String msg) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // Failures show a toast and close any processing dialog left open by delete.
        if (processDialog.isAdded()) processDialog.dismiss();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        attendPresenter = null;
        super.onDestroy();
    }

    @Override
    public View setRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_attend, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Needs the arguments bundle that instance sets; the kind defaults to 0 if the key is
        // absent.
        type = getArguments().getInt(ATTEND_TYPE, 0);
        attendPresenter = new AttendPresenter(this, getContext());
        processDialog = new ProcessingDialog(getContext());
        /*請謹慎閱讀type註解
         * type 0 為顯示 [出勤]
         * type 1 為顯示 [退勤]
         * */
        mSwipeView = view.findViewById(R.id.mSwipeView);
        // The spinner shows until the first load's reply, success or failure, turns it off.
        mSwipeView.setRefreshing(true);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                attendPresenter.getAttendData(cno, manCode, rCode, 0, buildSignature(), imei, 1, "", "", "", "", "", "", "");
            }
        });
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The adapter starts with no data; adapterClickItem is only called after a list loads, by
        // which time this adapter exists.
        adapter = new UtilAdapter(getContext(), null);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // isPrepared is set last so loadData cannot request data before the views and presenter
        // exist.
        isPrepared = true;
    }

    /*刪除行程確認對話框*/
    private void showDelDialog(AttendBean bean) {
        new AlertDialog.Builder(getContext())
                .setTitle("刪除行程")
                .setMessage("是否確認刪除該行程?")
                .setPositiveButton(R.string.unite_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Delete sends the record number in the twelfth argument, the same slot
                        // ActAttendInfo uses.
                        attendPresenter.getAttendData(cno, manCode, rCode, 0, buildSignature(),
                                imei, 6, "", "", "", "", String.valueOf(bean.getRec_No()), "", "");
                        /*刪除執行中行程時要移除背景定位更新*/
                        if (type == 1) {
                            // In the end tab the deleted trip may be the running one, so
                            // background updates stop and IS_ATTEND is cleared, which makes
                            // ActAttendInfo's listener skip the first-point submission.
                            LocationServices.getFusedLocationProviderClient(getContext())
                                    .removeLocationUpdates(AttendUtil.getBackgroundIntent(getContext()));
                            prefs.edit().putBoolean("IS_ATTEND", false).apply();
                        }
                        // The user cannot cancel this dialog; getAttendFail or the list reload
                        // after deletion closes it.
                        processDialog.setCancelable(false);
                        processDialog.setMessage("刪除中 請稍後");
                        processDialog.show(getFragmentManager(), "");
                    }
                }).setNegativeButton(R.string.unite_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }
}
