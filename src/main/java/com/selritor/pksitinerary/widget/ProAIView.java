/*
 * Lists a product's additional items in a vertical, white RecyclerView with light-gray dividers
 * that fills this FrameLayout. setData copies the items into the view's own list and installs a
 * fresh adapter, and resetData moves the orange highlight to another row and rebinds. Tapping a
 * row reports its position and the item's SCode to OnProAIViewClickListener, but the highlight
 * moves only when the caller calls resetData. setData must run before resetData, because the
 * adapter is created there.
 */
package com.selritor.pksitinerary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.itemdecoration.LinearItemDecoration;
import com.selritor.pksitinerary.module.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品，附加险种
 */
public class ProAIView extends FrameLayout {
    private static final String TAG = ProAIView.class.getSimpleName();
    private RecyclerView mRecyView;
    private AIAdapter aiAdapter;
    private List<ProductBean> list;

    private static int viewWidth;
    private static int viewHeight;

    /**
     * Row drawn in light orange; it starts at 0, so the first row is highlighted until resetData
     * changes it.
     */
    private int pressIndex = 0;//按下的位置

    private OnProAIViewClickListener listener;

    public ProAIView(@NonNull Context context) {
        this(context,null);
    }

    public ProAIView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProAIView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init(){
        // Created once here; setData refills this same list, which the adapter reads on every
        // bind.
        list = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);

        mRecyView = new RecyclerView(getContext());
        mRecyView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout of itself on updates.
        mRecyView.setHasFixedSize(true);
        mRecyView.setBackgroundColor(Color.WHITE);
        mRecyView.addItemDecoration(new LinearItemDecoration(
                1,
                getResources().getColor(R.color.lightGray),
                LayoutParams.MATCH_PARENT));

        addView(mRecyView);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged: w:"+w + " h:" + h);
    }

    /**
     * 重新设置数据
     */
    public void resetData(int pressIndex){
        // The index is stored before notifying so every row rebinds against it; an index outside
        // the list highlights no row.
        this.pressIndex = pressIndex;
        aiAdapter.notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setData(List<ProductBean> list){
        // Replaces the rows already held with the given items.
        this.list.clear();
        this.list.addAll(list);
        // A new adapter on each call makes the RecyclerView drop its old rows and bind the new
        // list from scratch.
        aiAdapter = new AIAdapter();
        mRecyView.setAdapter(aiAdapter);
    }

    /**
     * Takes effect only for rows bound afterwards, because handlers are attached in
     * onBindViewHolder; rows already on screen pick it up on the next rebind, for example through
     * resetData.
     */
    public void setOnProAIViewClick(OnProAIViewClickListener listener){
        this.listener = listener;
    }

    public interface OnProAIViewClickListener{
        void OnProAIViewClick(int position,int code);
    }

    private class AIAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * Scratch values overwritten on every bind and click; they carry no per-row state.
         */
        private String item = "";
        private int code = 0;

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            item = list.get(position).getItem();
            code = list.get(position).getSCode();
            ProAIViewHolder proAIViewHolder = (ProAIViewHolder) holder;
            proAIViewHolder.mTextAI.setText(item);

            // Holders are recycled, so both colors are set explicitly; otherwise a reused row
            // could keep the orange of an earlier position.
            if (pressIndex == position)//被按下则设置颜色
                proAIViewHolder.mTextAI.setTextColor(getResources().getColor(R.color.lightOrange));
            else proAIViewHolder.mTextAI.setTextColor(Color.BLACK);

            // With no listener at bind time the row gets no new handler, and a recycled holder
            // keeps any handler set by an earlier bind.
            if (listener != null){
                proAIViewHolder.mTextAI.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The code is looked up at click time, using the position captured when
                        // the row was bound.
                        code = list.get(position).getSCode();
                        listener.OnProAIViewClick(position,code);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_ai_view_item, parent,false);

            return new ProAIViewHolder(view);
        }

        private class ProAIViewHolder extends RecyclerView.ViewHolder{
            private TextView mTextAI;

            public ProAIViewHolder(View itemView) {
                super(itemView);

                mTextAI = itemView.findViewById(R.id.mTextAI);
            }
        }
    }
}
