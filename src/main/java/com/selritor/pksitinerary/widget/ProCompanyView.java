/*
 * Presents a two-pane product picker: a left list with the two fixed main categories 壽險 and 產險,
 * and a right list with the items of whichever category is selected. Both panes are RecyclerViews
 * sharing one weighted layout, so they split the width equally. Taps only notify the caller's
 * listeners; the selection changes when the caller calls resetMainData or resetAttachData, which
 * update the pressed indices and rebind. The attach pane reads pro1List when pressMainIndex is 0
 * and pro2List otherwise. setData must run before either reset method because it creates both
 * adapters.
 */
package com.selritor.pksitinerary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.itemdecoration.LinearItemDecoration;
import com.selritor.pksitinerary.module.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 壽險，產險
 */
public class ProCompanyView extends LinearLayout {

    private static final String TAG = "ProCompanyView";

    private RecyclerView mRecyViewMain;
    private RecyclerView mRecyViewAttach;
    private ComMainAdapter comMainAdapter;
    private ComAttachAdapter comAttachAdapter;
    private OnProCompanyViewAttachClickListener listenerAttach;
    private OnProCompanyViewMainClickListener listenerMain;

    /**
     * Which main category is shown: 0 selects pro1List and 1 selects pro2List.
     */
    private int pressMainIndex = 0;//按下的主选项
    /**
     * The attach highlight remembers its category, so it shows only while that category is
     * displayed. For example, resetAttachData(3) while on 產險 stores {1,3}; resetMainData(0) then
     * shows 壽險 with no orange row, and resetMainData(1) brings row 3's highlight back.
     */
    private int[] pressIndexs = new int[]{0,0};//选中的索引，第一维：主选项，第二维：附加选项

    //数据
    private List<ProductBean> pro1List;//壽險
    private List<ProductBean> pro2List;//產險

    public ProCompanyView(Context context) {
        this(context,null);
    }

    public ProCompanyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProCompanyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * 初始化
     */
    private void init(){
        setOrientation(HORIZONTAL);
        pro1List = new ArrayList<>();
        pro2List = new ArrayList<>();

        // One params object is shared by both panes; MATCH_PARENT width with weight 1 each in a
        // horizontal layout leaves each pane exactly half the width.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        layoutParams.weight = 1;

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);

        mRecyViewMain = new RecyclerView(getContext());
        mRecyViewMain.setLayoutParams(layoutParams);
        mRecyViewMain.setHasFixedSize(true);
        mRecyViewMain.setLayoutManager(layoutManager1);
        // The gray matches the background ComMainAdapter gives unselected main rows, while the
        // selected row is white.
        mRecyViewMain.setBackgroundColor(getResources().getColor(R.color.gray));
        mRecyViewMain.addItemDecoration(new LinearItemDecoration(
                1,
                getResources().getColor(R.color.lightGray),
                LayoutParams.MATCH_PARENT));

        mRecyViewAttach = new RecyclerView(getContext());
        mRecyViewAttach.setLayoutParams(layoutParams);
        mRecyViewAttach.setHasFixedSize(true);
        mRecyViewAttach.setLayoutManager(layoutManager2);
        mRecyViewAttach.setBackgroundColor(Color.WHITE);
        mRecyViewAttach.addItemDecoration(new LinearItemDecoration(
                1,
                getResources().getColor(R.color.lightGray),
                LayoutParams.MATCH_PARENT));

        addView(mRecyViewMain);
        addView(mRecyViewAttach);
    }

    /**
     * 附加选项监听器
     */
    public void addOnProCompanyViewAttachClickListener(OnProCompanyViewAttachClickListener listener){
        // Replaces any earlier listener; only attach rows bound afterwards use it.
        listenerAttach = listener;
    }

    /**
     * 寿产主选项监听器
     */
    public void addOnProCompanyViewMainClickListener(OnProCompanyViewMainClickListener listener){
        // Replaces any earlier listener; only main rows bound afterwards use it.
        listenerMain = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 重新渲染数据
     */
    public void resetAttachData(int index){
        // Pairs the attach index with the category currently shown so the highlight stays tied to
        // that category. Only the attach pane is rebound because the main pane's look does not
        // depend on these indices.
        pressIndexs[0] = pressMainIndex;
        pressIndexs[1] = index;
        comAttachAdapter.notifyDataSetChanged();
    }

    /**
     * 重新渲染数据
     */
    public void resetMainData(int mainIndex){
        // Both panes rebind: the main pane to move the white background, and the attach pane
        // because its count and items switch to the other list. pressIndexs is left unchanged.
        pressMainIndex = mainIndex;
        comMainAdapter.notifyDataSetChanged();
        comAttachAdapter.notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setData(List<ProductBean> list1,List<ProductBean> list2){
        // Items are appended to the lists already held rather than replacing them.
        this.pro1List.addAll(list1);
        this.pro2List.addAll(list2);

        // New adapters make both panes bind from scratch with the current indices.
        comMainAdapter = new ComMainAdapter();
        mRecyViewMain.setAdapter(comMainAdapter);
        comAttachAdapter = new ComAttachAdapter();
        mRecyViewAttach.setAdapter(comAttachAdapter);
    }

    /**
     * 产品的附加监听器
     */
    public interface OnProCompanyViewAttachClickListener{
        /**
         * position is the row within the category currently shown, and code is that item's SCode.
         */
        void onProCompanyViewAttachClick(int position, int code);
    }

    /**
     * 产品的主选项监听器
     */
    public interface OnProCompanyViewMainClickListener{
        /**
         * position is 0 for 壽險 or 1 for 產險; ComMainAdapter always sends 0 as code.
         */
        void onProCompanyViewMainClick(int position, int code);
    }

    private class ComMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * Fixed labels whose order must match the 0 and 1 mapping to pro1List and pro2List.
         */
        String[] mainItems = new String[]{"壽險","產險"};

        @Override
        public int getItemCount() {
            return mainItems.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            String item = mainItems[position];

            ProCompanyViewHolder proCompanyViewHolder = (ProCompanyViewHolder) holder;
            proCompanyViewHolder.mTextCompany.setText(item);

            // Both branches set a color because holders are recycled between the two rows.
            if (position == pressMainIndex)
                proCompanyViewHolder.mTextCompany.setBackgroundColor(Color.WHITE);
            else proCompanyViewHolder.mTextCompany.setBackgroundColor(getResources().getColor(R.color.gray));

            if (listenerMain != null){
                proCompanyViewHolder.mTextCompany.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listenerMain.onProCompanyViewMainClick(position,0);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_company_view_item, parent,false);

            return new ProCompanyViewHolder(view);
        }
    }

    private class ComAttachAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * Scratch values overwritten on every bind and click.
         */
        private String item = "";
        private int code = 0;

        @Override
        public int getItemCount() {
            List<ProductBean> list;
            // Any index other than 0 falls to pro2List, which agrees with onBindViewHolder for the
            // two values 0 and 1.
            if (pressMainIndex == 0)list = pro1List;
            else list = pro2List;

            return list.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if (pressMainIndex == 1){
                item = pro2List.get(position).getItem();
            }else {
                item = pro1List.get(position).getItem();
            }

            ProCompanyViewHolder proCompanyViewHolder = (ProCompanyViewHolder) holder;
            proCompanyViewHolder.mTextCompany.setText(item);

            // Orange only when the shown category is the one the attach selection was made in and
            // the row index matches.
            if (pressMainIndex == pressIndexs[0] && position == pressIndexs[1])
                proCompanyViewHolder.mTextCompany.setTextColor(getResources().getColor(R.color.lightOrange));
            else proCompanyViewHolder.mTextCompany.setTextColor(Color.BLACK);

            if (listenerAttach != null){
                proCompanyViewHolder.mTextCompany.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The category is checked at click time while position was captured at
                        // bind; they stay in step because switching category through resetMainData
                        // rebinds every row.
                        if (pressMainIndex == 1){
                            code = pro2List.get(position).getSCode();
                        }else {
                            code = pro1List.get(position).getSCode();
                        }

                        listenerAttach.onProCompanyViewAttachClick(position,code);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_company_view_item, parent,false);

            return new ProCompanyViewHolder(view);
        }
    }

    /**
     * Shared by both adapters, which inflate the same pro_company_view_item layout.
     */
    private class ProCompanyViewHolder extends RecyclerView.ViewHolder{
        private TextView mTextCompany;

        public ProCompanyViewHolder(View itemView) {
            super(itemView);
            mTextCompany = itemView.findViewById(R.id.mTextCompany);
        }
    }
}
