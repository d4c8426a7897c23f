/*
 * Lists the rows returned for one PaperBean, loaded by the bean's code through
 * PaperDetailPresenter.getPaperContData. PAPER_BEAN is private, so instance() is the one way shown
 * to supply the bean. setRootView sets up the list with an empty adapter, shows the spinner and
 * starts the request. A successful result replaces the adapter data. Result code 1 opens the
 * token-error dialog, whose positive button repeats the request; other failures appear as a toast.
 * Both outcomes stop the spinner first.
 */
package com.selritor.pksitinerary.view.paper;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.base.BaseBarFrag;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IPaperDetailModule;
import com.selritor.pksitinerary.module.bean.PaperBean;
import com.selritor.pksitinerary.module.bean.PaperContBean;
import com.selritor.pksitinerary.module.bean.PaperFileBean;
import com.selritor.pksitinerary.presenter.PaperDetailPresenter;

import java.util.List;

/*保险合同*/
public class FragPaperCont extends BaseBarFrag implements IPaperDetailModule, UtilDialog.UtilDialogListener {
    private static final String PAPER_BEAN = "PAPER_BEAN";
    private Bundle bundle;
    private PaperBean bean;
    private PaperDetailPresenter paperDetailPresenter;
    private RecyclerView mRecyView;//内容列表
    private SwipeRefreshLayout mSwipeView;
    /*列表适配*/
    private UtilAdapter adapter;
    private RecyclerView.LayoutManager manager;

    @Override
    public View setRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_paper_cont, container, false);
        initView(view);
        return view;
    }

    private void initView(View view){
        bundle = getArguments();
        // The bean set by instance() is kept so its code can key the first request and any retry.
        bean = bundle.getParcelable(PAPER_BEAN);
        mSwipeView = view.findViewById(R.id.mSwipeView);
        mRecyView = view.findViewById(R.id.mRecyView);
        mSwipeView.setColorSchemeColors(Color.BLACK);
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Empty until getPaperContSuccess hands over the rows.
        adapter = new UtilAdapter(getContext(), null);
        mRecyView.setHasFixedSize(true);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setLayoutManager(manager);
        mRecyView.setAdapter(adapter);
        // Turns off the swipe gesture; the spinner only reflects loading started from code.
        mSwipeView.setEnabled(false);
        // Deferred until after layout, since setting the refreshing state on a view that is not
        // laid out may show nothing.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        paperDetailPresenter = new PaperDetailPresenter(getContext(), this);
        // Only getPaperContSuccess consumes a list here; file results sent to getPaperFileSuccess
        // are dropped.
        paperDetailPresenter.getPaperContData(cno, manCode, rCode, buildSignature(), imei, bean.getCode());
    }

    /**
     * Returns a new instance whose arguments hold this bean, so each screen has its own.
     */
    public static FragPaperCont instance(PaperBean bean){
        FragPaperCont paperCont = new FragPaperCont();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PAPER_BEAN, bean);
        paperCont.setArguments(bundle);
        return paperCont;
    }

    @Override
    protected void showTokenErrorDialog() {
        // The inherited dialog field is used only after super has run. The listener sends the
        // positive button to onUtilDialogPositiveClick.
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getChildFragmentManager(), "UtilDialog");
    }

    @Override
    public void getPaperContSuccess(List<PaperContBean> list) {
        // Clears the spinner for both the first load and a retry.
        if(mSwipeView.isRefreshing())
            mSwipeView.setRefreshing(false);
        //刷新数据
        adapter.resetDatas(list);
    }

    @Override
    public void getPaperFileSuccess(List<PaperFileBean> list) {
        //不需要处理此块
    }

    @Override
    public void getPaperContOrFileFail(int resultCode, String resultMsg) {
        if(mSwipeView.isRefreshing())
            mSwipeView.setRefreshing(false);
        // Code 1 means a token error. The dialog with a retry is shown instead of the message.
        if(resultCode == 1){
            showTokenErrorDialog();
            return;
        }
        showToast(resultMsg);
    }

    @Override
    public void onDestroyView() {
        paperDetailPresenter = null;
        super.onDestroyView();
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // Spinner on again until one of the result callbacks clears it.
        mSwipeView.setRefreshing(true);
        paperDetailPresenter.getPaperContData(cno, manCode, rCode, buildSignature(), imei, bean.getCode());
    }
    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }
    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }
}
