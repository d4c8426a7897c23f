/*
 * Schedule screen: a month calendar above a list of the schedules in a date range, which can be
 * filtered by label. Each full load first fetches the labels into itemList. getItemDataSuccess, or
 * getItemDataFail unless the code is 1, then calls loadSche, which requests schedules for
 * beginDate, endDate and msType. getScheDataSuccess tags each schedule with its label and colour.
 * Calendar taps, the month arrows and the menu change the range through setRange, which reloads.
 * An OK result from the insert or edit screens reloads everything.
 */
package com.selritor.pksitinerary.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.CalendarAdapter;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseBarFrag;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IItemModule;
import com.selritor.pksitinerary.module.IScheModel;
import com.selritor.pksitinerary.module.bean.ItemBean;
import com.selritor.pksitinerary.module.bean.ScheBean;
import com.selritor.pksitinerary.presenter.ItemPresenter;
import com.selritor.pksitinerary.presenter.SchePresenter;
import com.selritor.pksitinerary.utils.DayTool;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.view.sche.ScheEditActy;
import com.selritor.pksitinerary.view.sche.ScheInsActy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 行程 tab of MainActy and MainHYSAct: a month calendar (CalendarAdapter, DayTool) above the
 * schedules of the chosen day or range (APPSche). Like CusScheActy, the schedule labels are loaded
 * first so each schedule's MSType can be shown as a label and colour.
 */
public class FragSche extends BaseBarFrag implements IItemModule, IScheModel, UtilDialog.UtilDialogListener,
        CalendarAdapter.OnItemClickListener {
    private static final int REQUEST_SCHE_INS = 30000;//跳轉-ScheInsActy。新增行程
    private static final int REQUEST_SCHE_EDIT = 30001;//跳轉-ScheEditActy。編輯&刪除行程
    /**
     * A single static instance shared by instance(), so itemList and the range fields survive view
     * recreation.
     */
    private static FragSche fragSche;

    private ItemPresenter itemPresenter;
    private SchePresenter schePresenter;

    private Toolbar mToolBar;
    private TextView mTextYMTitle;
    private SwipeRefreshLayout mSwipeView;
    private CalendarAdapter calendarAdapter;
    private UtilAdapter adapter;

    //行程事務類別
    private ArrayList<ItemBean> itemList;
    //查詢區間 yyyy-MM-dd 與標籤("" 為全部)
    private String beginDate, endDate;
    private String msType = "";

    /**
     * The first call creates the fragment, and every later call returns that same object.
     */
    public static FragSche instance() {
        if (fragSche == null) {
            fragSche = new FragSche();
        }
        return fragSche;
    }

    @Override
    public View setRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sche, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mToolBar = view.findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.main_sche));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setSubtitleTextColor(Color.WHITE);
        mToolBar.inflateMenu(R.menu.sche_menu);
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onMenuClick(item.getItemId());
            }
        });

        //星期列
        DayTool dayTool = new DayTool();
        LinearLayout weekRootItem = view.findViewById(R.id.weekRootItem);
        // Runs from Sunday to Saturday, giving seven headers. Width 0 with weight 1 makes equal
        // columns that line up with the seven-column grid below.
        for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
            TextView week = new TextView(getContext());
            week.setText(dayTool.getDayOfWeekStr(d));
            week.setGravity(Gravity.CENTER);
            week.setTextColor(Color.WHITE);
            weekRootItem.addView(week, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        //月曆
        mTextYMTitle = view.findViewById(R.id.mTextYMTitle);
        ImageView mImgPrev = view.findViewById(R.id.mImgPrev);
        ImageView mImgNext = view.findViewById(R.id.mImgNext);
        RecyclerView mCldRecyView = view.findViewById(R.id.mCldRecyView);
        calendarAdapter = new CalendarAdapter();
        calendarAdapter.setOnItemClick(this);
        // Seven columns, one per weekday, matching the header row.
        mCldRecyView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        // Nested scrolling is turned off, so the calendar grid does not scroll on its own.
        mCldRecyView.setNestedScrollingEnabled(false);
        // The adapter numbers its cells while binding them in order, so no change animation
        // should bind a cell twice.
        mCldRecyView.setItemAnimator(null);
        mCldRecyView.setAdapter(calendarAdapter);
        mImgPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After changing the month, showMonth updates the title and loads that whole
                // month.
                calendarAdapter.prevMon();
                showMonth();
            }
        });
        mImgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarAdapter.nextMon();
                showMonth();
            }
        });
        setYMTitle();

        //行程
        mSwipeView = view.findViewById(R.id.mSwipeView);
        RecyclerView mRecyView = view.findViewById(R.id.mRecyView);
        mSwipeView.setColorSchemeColors(Color.BLACK);
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the labels and then the schedules. It calls the presenter
                // directly because the pull already shows the spinner.
                itemPresenter.getItemData(cno, manCode, rCode, buildSignature(), imei, 1);
            }
        });
        adapter = new UtilAdapter(getContext(), null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyView.setAdapter(adapter);
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, int viewType, int position) {
                // Rows are the ScheBeans set in getScheDataSuccess, so the cast holds.
                ScheBean scheBean = (ScheBean) adapter.getListData().get(position);
                // As in CusScheActy, only schedules of type 1 open the editor.
                if (scheBean.getType() == 1) goScheEditActy(scheBean);
            }

            @Override
            public void onMultiItemLongClick(View v, int viewType, int position) {
            }
        });

        // An existing list is kept, because the shared instance may already hold labels from an
        // earlier view.
        if (itemList == null) itemList = new ArrayList<>();
        // New presenters are made for each view, because onDestroy drops them.
        itemPresenter = new ItemPresenter(getContext(), this);
        schePresenter = new SchePresenter(getContext(), this);

        // Opens on today's schedules of every label (the shared instance outlives its views).
        beginDate = TimeTool.getThisYMD(true);
        endDate = beginDate;
        msType = "";
        // Every new view resets the range to today and the label to all.
        loadAll();
    }

    /**
     * Labels first, then the schedules (getItemDataSuccess / getItemDataFail go on to them).
     */
    private void loadAll() {
        // Posted so that the spinner shows after layout, since this can run during initView.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        // The labels come first. The schedule request is sent only from their callbacks.
        itemPresenter.getItemData(cno, manCode, rCode, buildSignature(), imei, 1);
    }

    private void loadSche() {
        mSwipeView.setRefreshing(true);
        // The subtitle shows one date for a single day, or begin ~ end for a range.
        mToolBar.setSubtitle(beginDate.equals(endDate) ? beginDate : beginDate + " ~ " + endDate);
        schePresenter.getScheData(cno, manCode, rCode, buildSignature(), imei, beginDate, endDate, msType);
    }

    private void setRange(int y1, int m1, int d1, int y2, int m2, int d2) {
        // Months arrive zero-based in the Calendar way, so one is added. Month 0 becomes 01, and
        // day 5 becomes 05.
        beginDate = String.format(Locale.getDefault(), "%04d-%02d-%02d", y1, m1 + 1, d1);
        endDate = String.format(Locale.getDefault(), "%04d-%02d-%02d", y2, m2 + 1, d2);
        loadSche();
    }

    private void setYMTitle() {
        int[] ym = calendarAdapter.getThisYM();
        // The adapter's month is zero-based, so the title adds one.
        mTextYMTitle.setText(getResources().getString(R.string.sche_ym_title, ym[0], ym[1] + 1));
    }

    /**
     * After prev/next month: the title follows and the list shows that whole month.
     */
    private void showMonth() {
        setYMTitle();
        int[] ym = calendarAdapter.getThisYM();
        DayTool dayTool = new DayTool();
        // The range runs from day 1 to the last day that DayTool gives for the shown year and
        // zero-based month.
        setRange(ym[0], ym[1], 1, ym[0], ym[1], dayTool.getDayOfMonth(dayTool.isLeapYear(ym[0]), ym[1]));
    }

    @Override
    public void onItemClick(int position, int year, int month, int day) {
        // A tapped day becomes a one-day range. The month is taken as zero-based, as setRange adds
        // one.
        setRange(year, month, day, year, month, day);
    }

    private boolean onMenuClick(int id) {
        Calendar cal = Calendar.getInstance();
        switch (id) {
            case R.id.action_insert:
                goScheInsActy();
                return true;
            case R.id.sche_today:
                // Moves the calendar back to the current month and refreshes its title before
                // loading today alone.
                calendarAdapter.backToTady();
                setYMTitle();
                setRange(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE),
                        cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
                return true;
            case R.id.sche_week:
                //今天起七天
                Calendar end = Calendar.getInstance();
                // Today plus six gives seven days inclusive. Calendar.add rolls over month and
                // year, so day 28 of a 30-day month ends on day 4 of the next month.
                end.add(Calendar.DATE, 6);
                setRange(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE),
                        end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DATE));
                return true;
            case R.id.sche_month:
                showMonth();
                return true;
            case R.id.sche_year:
                // Uses the year shown in the calendar, not the current year. Months 0 to 11 with
                // days 1 and 31 cover the whole year.
                int year = calendarAdapter.getThisYM()[0];
                setRange(year, 0, 1, year, 11, 31);
                return true;
            case R.id.sche_lab:
                showLabelDialog();
                return true;
        }
        // Returning false leaves unknown menu ids unhandled.
        return false;
    }

    /**
     * 標籤篩選: "全部" or one schedule label.
     */
    private void showLabelDialog() {
        // The array is one longer than itemList. Index 0 is all, and index i+1 is itemList entry
        // i.
        final String[] items = new String[itemList.size() + 1];
        items[0] = getResources().getString(R.string.unite_all);
        for (int i = 0, size = itemList.size(); i < size; i++) {
            items[i + 1] = itemList.get(i).getMSItem();
        }
        new AlertDialog.Builder(getContext())
                .setIcon(R.drawable.ic_unite_label_30dp)
                .setTitle(getResources().getString(R.string.sche_label))
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choice 0 clears the filter to "". Any other choice maps back one place,
                        // so choice 2 gives the MSType of itemList entry 1 as text.
                        msType = which == 0 ? "" : String.valueOf(itemList.get(which - 1).getMSType());
                        loadSche();
                    }
                })
                .create().show();
    }

    private void goScheInsActy() {
        Intent intent = new Intent(getActivity(), ScheInsActy.class);
        intent.putParcelableArrayListExtra("SCHE_ITEMLIST", itemList);
        // A new schedule starts on the first day shown in the list (today if that is past).
        String today = TimeTool.getThisYMD(true);
        // The dates are compared as text, which orders zero-padded year-month-day strings
        // correctly. A range that starts in the past gives today instead.
        String day = beginDate.compareTo(today) < 0 ? today : beginDate;
        intent.putExtra("SCHE_SDATE", day);
        intent.putExtra("SCHE_EDATE", day);
        startActivityForResult(intent, REQUEST_SCHE_INS);
    }

    private void goScheEditActy(ScheBean scheBean) {
        Intent intent = new Intent(getActivity(), ScheEditActy.class);
        intent.putExtra("SCHE_BEAN", scheBean);
        intent.putParcelableArrayListExtra("SCHE_ITEMLIST", itemList);
        startActivityForResult(intent, REQUEST_SCHE_EDIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns reload nothing.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_SCHE_INS || requestCode == REQUEST_SCHE_EDIT) {
            // Both codes reload the labels and then the schedules, so changes made in either
            // screen show.
            loadAll();
        }
    }

    /**
     * Returns the label text and a colour as hex without '#'. The first label whose MSType matches
     * wins.
     */
    private String[] msTypeToStr(int type) {
        // Falls back to the no-type label in red when the type is not in itemList.
        String[] info = new String[]{getResources().getString(R.string.unite_no_anymstype), "ff0000"};
        for (int i = 0, size = itemList.size(); i < size; i++) {
            ItemBean itemBean = itemList.get(i);
            if (itemBean.getMSType() == type) {
                info = new String[]{itemBean.getMSItem(), itemBean.getColors()};
                break;
            }
        }
        return info;
    }

    @Override
    public void getItemDataSuccess(List<ItemBean> list) {
        // The same list object is refilled rather than replaced.
        if (itemList.size() > 0) itemList.clear();
        itemList.addAll(list);
        // Labels are ready, so the schedule request follows.
        loadSche();
    }

    @Override
    public void getItemDataFail(int code, String msg) {
        // A token error stops the chain here. Other failures still load the schedules, and any
        // type missing from itemList then gets the red fallback label.
        if (code == 1) {
            if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
            showTokenErrorDialog();
            return;
        }
        loadSche();
    }

    @Override
    public void getScheDataSuccess(List<ScheBean> list) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // Each bean's Remark is overwritten with its label and colour before the adapter sees it.
        for (int i = 0, len = list.size(); i < len; i++) {
            String[] info = msTypeToStr(list.get(i).getMSType());
            // The row shows Remark as "label,colour".
            list.get(i).setRemark(info[0] + "," + info[1]);
        }
        adapter.resetDatas(list);
    }

    @Override
    public void getScheDataFail(int code, String msg) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // A failed load empties the list, so stale schedules are not shown for the new range.
        adapter.resetDatas(null);
        if (code == 1) {
            showTokenErrorDialog();
            return;
        }
        showToast(msg);
    }

    @Override
    protected void showTokenErrorDialog() {
        // The base class prepares dialog. The listener and the show are added here.
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getChildFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // The retry restarts the whole chain, labels first, with the current range and label.
        loadAll();
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }

    @Override
    public void onDestroy() {
        // The presenters are dropped with the fragment. If the shared instance inflates a view
        // again, initView creates new ones.
        itemPresenter = null;
        schePresenter = null;
        super.onDestroy();
    }
}
