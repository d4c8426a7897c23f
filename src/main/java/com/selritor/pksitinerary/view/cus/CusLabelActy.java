/*
 * Shows a customer's labels in two flow views and moves a label from one view to the other when it
 * is tapped. initView starts the load through ItemPresenter. getItemDataSuccess splits the result
 * by TP into an own list (1) and an other list (2), drops other items whose MSType already appears
 * among own items, and rebuilds both views. A tap moves the bean and its label, sends the change
 * through cusItemIED and disables every label; the success or failure callback of that request
 * reloads the data, which rebuilds and re-enables the views. Both lists and views must stay in the
 * same order, because view tags are list indexes.
 */
package com.selritor.pksitinerary.view.cus;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IItemModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.ItemBean;
import com.selritor.pksitinerary.presenter.ItemPresenter;
import com.selritor.pksitinerary.utils.DpToPxTool;
import com.selritor.pksitinerary.widget.RZFlowView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户标签
 */
public class CusLabelActy extends BaseActy implements View.OnClickListener,
        IItemModule, IUniteIEDModel, UtilDialog.UtilDialogListener {

    public static final String CUS_CUSCODE = "CUS_CUSCODE";
    public static final String CUS_NAME = "CUS_NAME";
    public static final String CUS_EDIT = "CUS_EDIT";

    /**
     * Offset added to other-list indexes to form their tags, while a tag below it is an index into
     * selfList, so own labels are told apart only while there are fewer than 200 of them; for
     * example, the fourth other label gets tag 203.
     */
    private static final int BASE_DIVINUM = 200;
    private SwipeRefreshLayout mSwipeView;
    private RZFlowView mFlowViewOne, mFlowViewTwo;
    /**
     * Kept parallel to the children of mFlowViewOne and mFlowViewTwo, since onClick removes from a
     * list and its view by the same index.
     */
    private List<ItemBean> selfList, elseList;
    private ItemPresenter itemPresenter;
    /**
     * Customer code and edit flag from the launching intent, both 0 when absent, sent with every
     * load request.
     */
    private int mcCode, edit;

    @Override
    public int getLayoutID() {
        return R.layout.activity_cus_label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (selfList == null) selfList = new ArrayList<>();
        if (elseList == null) elseList = new ArrayList<>();
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        mcCode = intent.getIntExtra(CUS_CUSCODE, 0);
        edit = intent.getIntExtra(CUS_EDIT, 0);
        String mcName = intent.getStringExtra(CUS_NAME);

        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(mcName);
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwipeView = findViewById(R.id.mSwipeView);
        mFlowViewOne = findViewById(R.id.mFlowViewOne);
        mFlowViewTwo = findViewById(R.id.mFlowViewTwo);
        // The pull gesture is switched off, so the spinner only shows that a request is running.
        mSwipeView.setEnabled(false);
        // Posted so that the spinner is started after the layout has been set up rather than
        // during onCreate.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });

        itemPresenter = new ItemPresenter(getApplicationContext(), this, this);
        // cno, manCode, rCode, imei and buildSignature come from BaseActy; the result arrives in
        // getItemDataSuccess or getItemDataFail.
        itemPresenter.getCusItemData(cno, manCode, rCode, buildSignature(), imei, mcCode, edit);
    }

    @Override
    public void getItemDataSuccess(List<ItemBean> datas) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);

        // 过滤自有数据
        selfList = filter(datas, 1);
        // 过滤其他数据
        elseList = filterList(selfList, filter(datas, 2));

        // Old labels are cleared first because addMultiView only appends, so a reload would
        // otherwise show every label twice.
        if (mFlowViewOne.getChildCount() > 0) mFlowViewOne.removeAllViews();
        if (mFlowViewTwo.getChildCount() > 0) mFlowViewTwo.removeAllViews();
        addMultiView(1, selfList);
        addMultiView(2, elseList);
        // Re-enables the labels that onClick disabled; this rebuild is what makes the tags match
        // list positions again.
        setTextViewEnable(true);
    }

    private TextView instanceTV(ItemBean itemBean) {
        // 根据bean新建一个TextView
        int px2dp = DpToPxTool.Dp2px(this, 5);
        // Corner radius of the label background, 10dp in pixels; the 5dp value above is the
        // padding on every side.
        final int radius = DpToPxTool.Dp2px(this, 10);
        ShapeDrawable bg = new ShapeDrawable(new OvalShape());
        // The oval passed to the constructor is replaced here by a shape that fills its own width
        // and height with a white rounded rectangle, so the background follows the drawable
        // bounds.
        bg.setShape(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                RectF rectF = new RectF(0, 0, getWidth(), getHeight());
                canvas.drawRoundRect(rectF, radius, radius, paint);
            }
        });

        TextView textView = new TextView(CusLabelActy.this);
        textView.setText(itemBean.getMSItem());
        // getColors must give a hex colour without the leading hash, such as FF0000;
        // Color.parseColor throws IllegalArgumentException on anything else.
        textView.setTextColor(Color.parseColor("#" + itemBean.getColors()));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(px2dp, px2dp, px2dp, px2dp);
        textView.setBackground(bg);
        // The activity handles all label taps, and onClick reads the tag that addMultiView sets.
        textView.setOnClickListener(this);

        return textView;
    }

    /**
     * Flag 1 fills the own view with tags 0 to n-1; any other flag fills the other view with tags
     * 200 to 200+n-1. The same params object is shared by every label added.
     */
    private void addMultiView(int flag, List<ItemBean> datas) {
        int px2dp = DpToPxTool.Dp2px(this, 5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(px2dp, px2dp, px2dp, px2dp);
        for (int j = 0, size = datas.size(); j < size; j++) {
            TextView textView = instanceTV(datas.get(j));
            if (flag == 1) {
                textView.setTag(j);
                mFlowViewOne.addView(textView, params);
            } else {
                textView.setTag(BASE_DIVINUM + j);
                mFlowViewTwo.addView(textView, params);
            }
        }
    }

    /**
     * Returns a new list of the beans whose TP equals mstype, in input order; an empty input gives
     * an empty list.
     */
    private List<ItemBean> filter(List<ItemBean> datas, int mstype) {
        // 过滤事务类型
        List<ItemBean> filterList = new ArrayList<>();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            ItemBean bean = datas.get(i);
            if (bean.getTP() == mstype) filterList.add(bean);
        }
        return filterList;
    }

    /**
     * Changes elseList in place and returns it: for each own bean, the first other bean with the
     * same MSType is removed and the inner loop stops. For example, own types {5} and other types
     * {5, 5, 7} give {5, 7}. The inner size is read again on each outer pass, so it reflects
     * earlier removals.
     */
    private List<ItemBean> filterList(List<ItemBean> selfList, List<ItemBean> elseList) {
        // 过滤重复数据
        int From = selfList.size();
        for (int i = 0; i < From; i++) {
            int IType = selfList.get(i).getMSType();
            for (int j = 0, size = elseList.size(); j < size; j++) {
                int JType = elseList.get(j).getMSType();
                if (JType == IType) {
                    elseList.remove(j);
                    break;
                }
            }
        }
        return elseList;
    }

    @Override
    public void getItemDataFail(int code, String error) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // Code 1 is treated as an expired token and opens the dialog whose positive button retries
        // the load; any other code only shows the message.
        if (code == 1) {
            // token失效
            showTokenErrorDialog();
        } else {
            showToast(error);
        }
    }

    @Override
    public void onUniteSuccess() {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        // The presenter is null after onDestroy, so a late result does not start a new request.
        if (itemPresenter == null) return;
        // Reloads after a label change so that both views are rebuilt and enabled again.
        itemPresenter.getCusItemData(cno, manCode, rCode, buildSignature(), imei, mcCode, edit);
    }

    @Override
    public void onUniteFail(int code, String error) {
        if (mSwipeView.isRefreshing()) mSwipeView.setRefreshing(false);
        showToast(error);
        // Reloads even on failure, so the views return to the loaded data and the labels are
        // enabled again.
        if (itemPresenter != null)
            itemPresenter.getCusItemData(cno, manCode, rCode, buildSignature(), imei, mcCode, edit);
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        itemPresenter.getCusItemData(cno, manCode, rCode, buildSignature(), imei, mcCode, edit);
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }

    @Override
    public void onClick(View v) {
        int px2dp = DpToPxTool.Dp2px(this, 5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(px2dp, px2dp, px2dp, px2dp);
        // Labels added by this method carry no tag, but the setTextViewEnable call below disables
        // them along with all others until the reload rebuilds the views.
        int tag = (int) v.getTag();
        boolean inside = tag < BASE_DIVINUM;
        if (inside) {
            // The bean is read before removal because the indexes shift afterwards.
            ItemBean bean = selfList.get(tag);

            // 删除数据
            mFlowViewOne.removeViewAt(tag);
            selfList.remove(tag);

            // 增加数据
            elseList.add(bean);
            mFlowViewTwo.addView(instanceTV(bean), params);
            // Flag 4 is sent when a label leaves the own list and flag 2 when it joins it.
            cusItemID(bean.getMSType(), bean.getCFCode(), 4);
        } else {
            // For example, tag 203 gives index 3 in both elseList and mFlowViewTwo.
            int vt = tag - BASE_DIVINUM;
            ItemBean bean = elseList.get(vt);

            // 删除数据
            mFlowViewTwo.removeViewAt(vt);
            elseList.remove(vt);

            // 增加数据
            selfList.add(bean);
            mFlowViewOne.addView(instanceTV(bean), params);
            cusItemID(bean.getMSType(), bean.getCFCode(), 2);
        }
        // Runs after the new label is added so that it is disabled too; only getItemDataSuccess
        // enables labels again.
        setTextViewEnable(false);
    }

    /**
     * Casts every child to TextView, so both flow views must hold only labels built by instanceTV.
     */
    private void setTextViewEnable(boolean b) {
        for (int i = 0, size = mFlowViewOne.getChildCount(); i < size; i++) {
            TextView textView = (TextView) mFlowViewOne.getChildAt(i);
            textView.setEnabled(b);
        }
        for (int i = 0, size = mFlowViewTwo.getChildCount(); i < size; i++) {
            TextView textView = (TextView) mFlowViewTwo.getChildAt(i);
            textView.setEnabled(b);
        }
    }

    private void cusItemID(int mstype, int cfcode, int flag) {
        // Shows the spinner while the change request runs; onUniteSuccess or onUniteFail hides it.
        if (!mSwipeView.isRefreshing()) mSwipeView.setRefreshing(true);
        itemPresenter.cusItemIED(cno, manCode, rCode, buildSignature(),
                imei, cfcode, mcCode, mstype, flag);
    }


    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        // Uses the dialog set up by the base call and registers this activity on it, so its
        // positive button reloads the labels.
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    protected void onDestroy() {
        // Cleared so that onUniteSuccess and onUniteFail skip the reload once the activity is
        // gone.
        itemPresenter = null;
        super.onDestroy();
    }

}
