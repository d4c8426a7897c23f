/*
 * Extends BaseAdapter, which does the binding, and adds one hook: each time a
 * PlanFireHeadViewHolder is bound, its PlanNewScrollView is handed to the registered observer. The
 * observer is optional and a later registration replaces an earlier one.
 */
package com.selritor.pksitinerary.adapter;

import android.content.Context;

import com.selritor.pksitinerary.adapter.base.BaseAdapter;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.adapter.viewholder.PlanFireHeadViewHolder;
import com.selritor.pksitinerary.widget.PlanNewScrollView;

import java.util.List;

public class PlanAdapter extends BaseAdapter {
    private AddPlanNewScrollViewObserver observer;

    public PlanAdapter(Context mContext, List<? extends ITypeVH> itemList) {
        super(mContext, itemList);
    }

    /**
     * Keeps a single observer; a later call replaces it.
     */
    public void addPlanNewScrollViewObserver(AddPlanNewScrollViewObserver observer){
        this.observer = observer;
    }

    @Override
    public int itemHeadViewType() {
        return 0;
    }

    @Override
    public int itemFootViewType() {
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base binds the holder first, so the observer receives a scroll view that already
        // holds this position's data.
        super.onBindViewHolder(holder, position);
        if(holder instanceof PlanFireHeadViewHolder){
            // With no observer registered, the bind goes on without a callback.
            if(observer != null){
                observer.getPlanNewScrollView( ((PlanFireHeadViewHolder)holder).mPlanNewScrollView );
            }
        }
    }

    /**
     * Called on every bind of the head holder, so it may receive the same or a recycled scroll
     * view more than once.
     */
    public interface AddPlanNewScrollViewObserver{
        void getPlanNewScrollView(PlanNewScrollView mPlanNewScrollView);
    }
}
