/*
 * Shows a white panel of tappable tags, one per element of the list given to setData, laid out by
 * an RZFlowView above reset and OK buttons from the pro_item_view layout. Each tag carries its
 * list index as its view tag. A tap reports that index and the element's code to the click
 * listener, then toggles the tag's selected look and adds or removes the code in a sorted set.
 * Reset clears every selection and empties the set, and OK hands the set to the result listener.
 * Whether codes come from getSCode or getMSType is chosen by the type of the first list element,
 * so setData is expected before any tap.
 */
package com.selritor.pksitinerary.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.module.bean.ItemBean;
import com.selritor.pksitinerary.module.bean.ProductBean;
import com.selritor.pksitinerary.utils.DpToPxTool;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class ProItemView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "ProItemView";

    public interface OnProItemViewClickListener {
        /**
         * position is the tapped tag's index in the data list; postion_itemBean is that element's
         * SCode for ProductBean data or its MSType for ItemBean data, and 0 when the first element
         * is of neither type.
         */
        void onProItemViewClick(int position, int postion_itemBean);
    }

    public interface OnProItemViewResultListener {
        /**
         * Receives the codes selected when OK is pressed, in ascending order and with each code at
         * most once.
         */
        void onProItemViewResult(TreeSet<Integer> set);
    }

    private RZFlowView mRZFlowView;
    private Button mResetBut;
    private Button mOKBut;
    /**
     * Holds the current data in tag order, so the index a tag stores with setTag is also its
     * position here.
     */
    private List<Parcelable> list;
    /**
     * Codes of the selected tags. As a TreeSet it keeps them ascending and stores a code shared by
     * two elements only once, so deselecting either of them removes it.
     */
    private TreeSet<Integer> treeSet;
    private OnProItemViewClickListener listener;
    private OnProItemViewResultListener listenerResult;

    public ProItemView(Context context) {
        this(context, null);
    }

    public ProItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        list = new ArrayList<>();
        treeSet = new TreeSet<Integer>();
        // Inflating with attachToRoot true adds the layout's views to this view, so the lookups
        // below search inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pro_item_view, this, true);
        mRZFlowView = view.findViewById(R.id.mRZFlowView);
        mResetBut = view.findViewById(R.id.mResetBut);
        mOKBut = view.findViewById(R.id.mOKBut);
        mResetBut.setOnClickListener(this);
        mOKBut.setOnClickListener(this);

    }

    private TextView initTextView(String item, int index) {

        int dp = DpToPxTool.Dp2px(getContext(), 5);
        TextView tv = new TextView(getContext());
        tv.setText(item);
        // The index stored as the tag is read back on click and in setItemPressColor to find this
        // tag and its list element.
        tv.setTag(index);
        tv.setTextColor(getResources().getColor(R.color.lightGreen));
        tv.setPadding(dp, dp, dp, dp);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.pro_item_view_seleted);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (listener != null) {
                    // The code reported with the click is read from the element at the tapped
                    // index, but which getter to use is decided by the first element's type.
                    int position_itemBean = 0;
                    if (list.get(0) instanceof ProductBean) {
                        position_itemBean = ((ProductBean) list.get(position)).getSCode();
                    } else if (list.get(0) instanceof ItemBean) {
                        position_itemBean = ((ItemBean) list.get(position)).getMSType();
                    }
                    // The listener runs before setItemPressColor, so the selection is toggled only
                    // after it returns.
                    listener.onProItemViewClick(position, position_itemBean);
                }
                // Runs even with no click listener, so the selection and the set update on every
                // tap.
                setItemPressColor(position);

            }
        });
        return tv;
    }

    /**
     * 还原成默认颜色
     */
    private void setItemNormalColor() {
        // Only the look is reset here; onClick clears the set right after.
        for (int i = 0; i < mRZFlowView.getChildCount(); i++) {
            TextView tv = (TextView) mRZFlowView.getChildAt(i);
            tv.setSelected(false);
            tv.setTextColor(getResources().getColor(R.color.lightGreen));
        }

    }

    /**
     * 改变按下时的颜色
     *
     * @param position
     */
    private void setItemPressColor(int position) {
        // Scans all children for the one whose tag equals position; with tags 0 to n-1 set by
        // setData, exactly one matches. A selected match is deselected and its code removed from
        // the set, while an unselected one is selected, turned white and its code added.
        for (int i = 0; i < mRZFlowView.getChildCount(); i++) {
            TextView tv = (TextView) mRZFlowView.getChildAt(i);
            int ii = (int) tv.getTag();
            if (ii == position) {
                if (tv.isSelected()) {
                    tv.setSelected(false);
                    tv.setTextColor(getResources().getColor(R.color.lightGreen));
                    if (list.get(0) instanceof ProductBean) {
                        treeSet.remove(((ProductBean) list.get(ii)).getSCode());
                    } else if (list.get(0) instanceof ItemBean) {
                        treeSet.remove(((ItemBean) list.get(ii)).getMSType());
                    }
                } else {
                    tv.setSelected(true);
                    tv.setTextColor(Color.WHITE);
                    if (list.get(0) instanceof ProductBean) {
                        treeSet.add(((ProductBean) list.get(ii)).getSCode());
                    } else if (list.get(0) instanceof ItemBean) {
                        treeSet.add(((ItemBean) list.get(ii)).getMSType());
                    }
                }

            }
        }
    }

    public void addOnProItemViewClickListener(OnProItemViewClickListener listener) {
        this.listener = listener;
    }

    public void addOnProItemViewResultListener(OnProItemViewResultListener listenerResult) {
        this.listenerResult = listenerResult;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mResetBut:
                setItemNormalColor();
                // Only the look and the set are reset; the data and tags stay, so the same tags
                // can be chosen again.
                if (treeSet.size() > 0) {
                    treeSet.clear();
                }
                break;

            case R.id.mOKBut:
                if (listenerResult != null) {
                    // The set passed is this view's own instance, so later taps and resets keep
                    // changing what the listener received.
                    listenerResult.onProItemViewResult(treeSet);
                }
                break;
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only defers to RelativeLayout; no size-based work is done here.
        super.onSizeChanged(w, h, oldw, oldh);
    }


    /**
     * @param dataList ProductBean ItemBean... 包括两种类型的数据设置
     */
    public void setData(List<? extends Parcelable> dataList) {
        // Replacing the data discards the old tags, and treeSet is cleared with them so the result
        // matches the new tags.
        if (list.size() > 0) {
            list.clear();
        }
        treeSet.clear();
        list.addAll(dataList);
        // One margin set of 5 dp on every side is built once and passed to each addView, so all
        // tags share this params instance and adjacent tags end up 10 dp apart.
        int dp = DpToPxTool.Dp2px(getContext(), 5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp, dp, dp, dp);
        // Old tags are removed before new ones are added, so tag indices always match positions in
        // the new list.
        if (mRZFlowView.getChildCount() > 0) {
            mRZFlowView.removeAllViews();
        }
        // Element type is decided by the first element alone and every element is cast to it; an
        // empty list, or one whose first element is of neither type, adds no tags.
        if (list.size() > 0 && list.get(0) instanceof ProductBean) {
            for (int i = 0; i < list.size(); i++) {
                ProductBean productBean = (ProductBean) list.get(i);
                TextView textView = initTextView(productBean.getItem(), i);
                mRZFlowView.addView(textView, params);
            }
        } else if (list.size() > 0 && list.get(0) instanceof ItemBean) {
            for (int i = 0; i < list.size(); i++) {
                ItemBean productBean = (ItemBean) list.get(i);
                TextView textView = initTextView(productBean.getMSItem(), i);
                mRZFlowView.addView(textView, params);
            }
        }

    }

}
