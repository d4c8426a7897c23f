/*
 * Shows a horizontally scrolling row of plan cards, one inflated plan_new_view per item, inside a
 * single horizontal LinearLayout that init adds as the scroll view's only child. setData(List)
 * rebuilds that row from plan beans, while the no-arg setData appends six hard-coded sample cards
 * built from TestBean. A click reaches the caller as the card's index in the row through
 * OnPlanNewScrollViewClickListener. Its handlers are attached to the cards that exist when the
 * listener is set or when setData(List) finishes.
 */
package com.selritor.pksitinerary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.module.bean.PlanBean;
import com.selritor.pksitinerary.utils.DisplayTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新方案-横向滑动
 */
public class PlanNewScrollView extends HorizontalScrollView {

    /**
     * Sole child of the scroll view; every card is added here, so a card's child index equals its
     * position in the data list.
     */
    private LinearLayout mLinearLayout;

    /**
     * Screen density from DisplayTool, read once in init and used only for the left padding.
     */
    private float density;

    /**
     * Only children present when this setter runs get a click handler; setData(List) applies it
     * to its new rows, but rows added by setData() have none until the listener is set again.
     */
    private OnPlanNewScrollViewClickListener listener;

    public PlanNewScrollView(Context context) {
        this(context,null);
    }

    public PlanNewScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PlanNewScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * 初始化view
     */
    private View initView(PlanBean.DataNewBean dataBean, int index){

        // Inflating with the row as parent but attachToRoot false gives the card LinearLayout
        // params from its XML without adding it; the caller adds it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.plan_new_view,mLinearLayout,false);
        TextView mTextProName = view.findViewById(R.id.mTextProName);
        TextView mTextSupplier = view.findViewById(R.id.mTextSupplier);
        TextView mTextRate = view.findViewById(R.id.mTextRate);
        TextView mTextPrice = view.findViewById(R.id.mTextPrice);

        mTextProName.setText(dataBean.getPro_Name());
        mTextSupplier.setText(dataBean.getSupplier());
        // A BRate of 23 shows as "23％" with a full-width percent sign, and an FYP of 1450 as
        // "1450元起".
        mTextRate.setText(Integer.toString(dataBean.getBRate()) + "％");
        mTextPrice.setText(Integer.toString(dataBean.getFYP())+"元起");

        return view;
    }

    /**
     * 设置数据
     */
    public void setData(List<PlanBean.DataNewBean> list){
        // Old cards are dropped so that repeated calls replace the row instead of growing it; an
        // empty list leaves the row empty.
        if (mLinearLayout.getChildCount() > 0){
            mLinearLayout.removeAllViews();
        }
        int size = list.size();
        for (int i=0;i<size;i++){
            View view = initView(list.get(i),i);

            mLinearLayout.addView(view);
        }
        // Rebinds the stored listener so the freshly built cards get click handlers whose
        // positions match this list.
        if (listener != null){
            setOnPlanNewScrollViewClickListener(listener);
        }
    }

    /**
     * 测试数据
     */
    public void setData(){
        List<TestBean> list = new ArrayList<>();
        list.add(new TestBean("富邦人壽人生終身醫療重疾險","富邦人壽",23,1450));
        list.add(new TestBean("國泰人壽人生終身醫療重疾險","國泰人壽",33,1550));
        list.add(new TestBean("友邦人壽人生終身醫療重疾險","友邦人壽",43,1650));
        list.add(new TestBean("全球人壽人生終身醫療重疾險","全球人壽",53,1750));
        list.add(new TestBean("中國人壽人生終身醫療重疾險","中國人壽",63,1850));
        list.add(new TestBean("寶成人壽人生終身醫療重疾險","寶成人壽",73,1950));

        // Unlike setData(List), nothing is removed first and no click handlers are attached, so
        // each call appends six more cards.
        int size = list.size();
        for (int i=0;i<size;i++){

            View view = initView(list.get(i));
            mLinearLayout.addView(view);
        }
    }

    /**
     * 初始化view
     */
    private View initView(TestBean testBean){
        // Same inflation and text formatting as the plan-bean version, reading the four values
        // from TestBean instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.plan_new_view,mLinearLayout,false);
        TextView mTextProName = view.findViewById(R.id.mTextProName);
        TextView mTextSupplier = view.findViewById(R.id.mTextSupplier);
        TextView mTextRate = view.findViewById(R.id.mTextRate);
        TextView mTextPrice = view.findViewById(R.id.mTextPrice);

        mTextProName.setText(testBean.getProName());
        mTextSupplier.setText(testBean.getSupplier());
        mTextRate.setText(Integer.toString(testBean.getRate()) + "％");
        mTextPrice.setText(Integer.toString(testBean.getPrice())+"元起");

        return view;
    }

    /**
     * 初始化控件
     */
    private void init(){
        density = DisplayTool.getDensity();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        mLinearLayout = new LinearLayout(getContext());
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The cast applies to density alone before multiplying, so a density of 2.75 gives a left
        // padding of 2 * 10 = 20 px; the bottom padding of 10 is raw pixels.
        mLinearLayout.setPadding((int)density*10,0,0,10);

        addView(mLinearLayout,layoutParams);
    }

    /**
     * 设置点击方案事件监听器
     */
    public void setOnPlanNewScrollViewClickListener(OnPlanNewScrollViewClickListener listener){
        this.listener = listener;

        // Each current card gets a handler that captures its own index; cards added later have
        // none until this runs again.
        for (int i=0;i< mLinearLayout.getChildCount();i++){
            final int position = i;
            mLinearLayout.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, so the listener stored most recently receives
                    // the callback.
                    PlanNewScrollView.this.listener.onPlanNewScrollViewClick(position);
                }
            });
        }

    }

    /**
     * 点击方案的接口
     */
    public interface OnPlanNewScrollViewClickListener{
        /**
         * position is the zero-based index of the clicked card within the row.
         */
        void onPlanNewScrollViewClick(int position);
    }

    /**
     * 测试数据类
     */
    private class TestBean{
        /**
         * Holds one sample card's name, supplier, rate and price for the no-arg setData.
         */
        private String proName;
        private String supplier;
        private int rate;
        private int price;

        public TestBean(String proName, String supplier, int rate, int price) {
            this.proName = proName;
            this.supplier = supplier;
            this.rate = rate;
            this.price = price;
        }

        public int getPrice() {
            return price;
        }

        public String getProName() {
            return proName;
        }

        public int getRate() {
            return rate;
        }

        public String getSupplier() {
            return supplier;
        }
    }
}
