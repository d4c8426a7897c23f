/*
 * Shows one kind of daily record list in a pull-to-refresh RecyclerView and turns taps on a row's
 * sub-views into follow-up screens. The list kind comes from the DAILY_TYPE argument set by
 * instance(). initView reads it, builds the views and the three presenters, then marks the
 * fragment prepared so the lazy loadData can fetch once the fragment is visible. Results come back
 * through the daily, paper and customer module callbacks. A daily result refills the adapter,
 * while a paper or customer lookup started by a tap opens its detail activity with the first
 * returned bean. The isCanClick flag is shared by the tap handler, these callbacks and the content
 * dialog.
 */
package com.selritor.pksitinerary.view.daily;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseLazyFrag;
import com.selritor.pksitinerary.module.ICusModule;
import com.selritor.pksitinerary.module.IDailyModule;
import com.selritor.pksitinerary.module.IPaperModule;
import com.selritor.pksitinerary.module.bean.CusBean;
import com.selritor.pksitinerary.module.bean.DailyBean;
import com.selritor.pksitinerary.module.bean.DailyReplyBean;
import com.selritor.pksitinerary.module.bean.PaperBean;
import com.selritor.pksitinerary.presenter.CusPresenter;
import com.selritor.pksitinerary.presenter.DailyPresenter;
import com.selritor.pksitinerary.presenter.PaperPresenter;
import com.selritor.pksitinerary.view.cus.CusReadActy;
import com.selritor.pksitinerary.view.paper.PaperContActy;

import java.util.List;

public class FragDaily extends BaseLazyFrag implements IDailyModule, IPaperModule, ICusModule {
    /**
     * Key used both for the fragment argument and for the extra sent to DailyReplyActy, so the
     * reply screen gets the same list kind.
     */
    public static final String DAILY_TYPE = "DAILY_TYPE";

    private DailyPresenter dailyPresenter;
    private PaperPresenter paperPresenter;
    private CusPresenter cusPresenter;

    private UtilAdapter adapter;
    private SwipeRefreshLayout mSwipeView;
    /**
     * List kind read from the arguments; it is sent with every daily request and chooses the
     * branch the tap handler takes.
     */
    private int type = 0;
    /**
     * Cleared after each handled tap and set again by a daily load, a paper or customer callback,
     * or closing the content dialog; adapterClickItem installs a listener only while it is set.
     */
    private boolean isCanClick = true;

    public FragDaily() {
    }

    /**
     * initView reads the list kind from the arguments stored here, so the fragment should be
     * created through this factory.
     */
    public static FragDaily instance(int _type) {
        FragDaily dailyFrag = new FragDaily();
        Bundle args = new Bundle();
        args.putInt(DAILY_TYPE, _type);
        dailyFrag.setArguments(args);
        return dailyFrag;
    }

    @Override
    protected void loadData() {
        // Fetches only when visible, only after initView has built the presenter, and only until
        // the first result. Both the success and failure callbacks set isLoadData, so later
        // fetches come only from pull-to-refresh.
        if (!visibleToUser || !isPrepared || isLoadData)
            return;
        dailyPresenter.getDailyData(cno, manCode, rCode, buildSignature(), imei, type);
    }

    @Override
    protected void unLoadData() {

    }

    @Override
    public View setRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_daily, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        Bundle bundle = getArguments();
        // Falls back to 0 when the key is absent.
        type = bundle.getInt(DAILY_TYPE, 0);

        mSwipeView = view.findViewById(R.id.mSwipeView);
        RecyclerView mRecyView = view.findViewById(R.id.mRecyView);

        // The pull distance needed to start a refresh is the inherited defaultWidth.
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        // Posted so the spinner turns on after layout; it stays on until a daily callback turns it
        // off.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        mSwipeView.setColorSchemeColors(Color.BLACK);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull repeats the same daily request with the current list kind.
                dailyPresenter.getDailyData(cno, manCode, rCode, buildSignature(), imei, type);
            }
        });

        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Starts empty; resetDatas fills it when a daily result arrives.
        adapter = new UtilAdapter(getContext(), null);
        mRecyView.setAdapter(adapter);

        dailyPresenter = new DailyPresenter(getContext(), this);
        paperPresenter = new PaperPresenter(getContext(), this);
        cusPresenter = new CusPresenter(getContext(), this);

        // Set last so loadData cannot reach dailyPresenter before it exists.
        isPrepared = true;
    }

    @Override
    public void getDailyDataSuccess(List<DailyBean> list) {
        // Stops the spinner for both lazy and pull-started loads, then marks the data as loaded so
        // loadData does not fetch again.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        isLoadData = true;

        // The flag is set before adapterClickItem, which returns early when it is clear, so each
        // new list gets a listener bound to it. The listener is installed before the data, so
        // positions index this same list.
        isCanClick = true;
        adapterClickItem(list);
        adapter.resetDatas(list);
    }

    /**
     * Installs a tap handler bound to this list. position indexes the list, and viewIndex tells
     * which sub-view of the row was tapped; its meaning depends on the list kind.
     */
    private void adapterClickItem(final List<DailyBean> list) {
        if (!isCanClick) {
            return;
        }
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View itemView, int viewIndex, int position) {
                DailyBean bean = list.get(position);
                Intent intent = new Intent(getActivity(), DailyReplyActy.class);
                // Set for every tap, but used only by the branches that start DailyReplyActy.
                intent.putExtra(DAILY_TYPE, type);
                switch (type) {
                    // Kind 2: any tap opens the reply screen for the record number with empty
                    // content.
                    case 2:
                        intent.putExtra("DAILY_RECT_NO", bean.getRec_No());
                        intent.putExtra("DAILY_CONTENT", "");
                        startActivity(intent);
                        break;
                    case 3:
                        int fileInsCode = bean.getIns_Code();
                        String fileTitle = getResources().getString(R.string.daily_file);
                        String fileCont = bean.getFilePath();
                        int fileRecNo = bean.getRec_No();
                        String fileSubject = bean.getSubject();
                        // Kind 3: sub-view 0 replies with the subject, 1 opens the paper for the
                        // Ins_Code, and any other shows the file path as HTML.
                        if (viewIndex == 0) {
                            intent.putExtra("DAILY_RECT_NO", fileRecNo);
                            intent.putExtra("DAILY_CONTENT", fileSubject);
                            startActivity(intent);
                        } else if (viewIndex == 1) {
                            getPaperData(fileInsCode);
                        } else {
                            showContDialog(fileTitle, fileCont, true);
                        }
                        break;
                    case 4:
                        int conInsCode = bean.getIns_Code();
                        int conInsuredCode = bean.getInsuredCode();
                        String conTitle = getResources().getString(R.string.contact_content);
                        String conCont = bean.getContent();
                        String conState = bean.getState();
                        int conRecNo = bean.getRec_No();
                        // For example, state Open and content Called give the reply content
                        // "Open\nCalled".
                        String cusBack = conState + "\n" + conCont;
                        // Kind 4: 0 opens the paper, 1 opens the reply screen, 2 opens the insured
                        // customer, and any other shows the contact content as plain text.
                        if (viewIndex == 0) {
                            getPaperData(conInsCode);
                        } else if (viewIndex == 1) {
                            intent.putExtra("DAILY_RECT_NO", conRecNo);
                            intent.putExtra("DAILY_CONTENT", cusBack);
                            startActivity(intent);
                        } else if (viewIndex == 2) {
                            getCusData(conInsuredCode);
                        } else {
                            showContDialog(conTitle, conCont, false);
                        }
                        break;
                    case 5:
                        int flowInScode = bean.getIns_Code();
                        String flowTitle = getResources().getString(R.string.daily_nflow);
                        String flowCont = bean.getNFlow();
                        if (viewIndex == 0) {
                            getPaperData(flowInScode);
                        } else if (viewIndex == 1) {
                            // Kinds 5 to 8 send the Ins_Code rather than the record number as
                            // DAILY_RECT_NO.
                            intent.putExtra("DAILY_RECT_NO", flowInScode);
                            intent.putExtra("DAILY_CONTENT", flowCont);
                            startActivity(intent);
                        } else {
                            showContDialog(flowTitle, flowCont, false);
                        }
                        break;
                    case 6:
                        int paymentInScode = bean.getIns_Code();
                        // Kind 6: sub-view 0 opens the paper, and any other index opens the reply
                        // screen with empty content.
                        if (viewIndex == 0) {
                            getPaperData(paymentInScode);
                        } else {
                            intent.putExtra("DAILY_RECT_NO", paymentInScode);
                            intent.putExtra("DAILY_CONTENT", "");
                            startActivity(intent);
                        }
                        break;
                    case 7:
                    case 8:
                        int inScode = bean.getIns_Code();
                        int insuredCode = bean.getInsuredCode();
                        int payerCode = bean.getPayerCode();
                        // Kinds 7 and 8 share handling: 0 opens the paper, 1 the reply screen, 2
                        // the insured customer, and any other the payer customer.
                        if (viewIndex == 0) {
                            getPaperData(inScode);
                        } else if (viewIndex == 1) {
                            intent.putExtra("DAILY_RECT_NO", inScode);
                            intent.putExtra("DAILY_CONTENT", "");
                            startActivity(intent);
                        } else if (viewIndex == 2) {
                            getCusData(insuredCode);
                        } else {
                            getCusData(payerCode);
                        }
                        break;
                    case 9:
                        // Kind 9 opens the customer for the row's code, whatever sub-view was
                        // tapped.
                        int code = bean.getCode();
                        getCusData(code);
                        break;
                    case 11:
                        // Kind 11 shows the row's files as HTML under this fixed title.
                        String title = "附件";
                        String cont = bean.getFiles();
                        showContDialog(title, cont, true);
                        break;
                    case 12:
                        if (viewIndex == 0) {
                            int inscode = bean.getIns_Code();
                            // Kind 12 reacts only to sub-view 0 and skips rows whose Ins_Code is
                            // 0. Kinds with no case here do nothing.
                            if (inscode != 0)
                                getPaperData(inscode);
                        }
                        break;
                }
                // Reached after every branch, including kinds that took no action.
                isCanClick = false;
            }

            @Override
            public void onMultiItemLongClick(View itemView, int viewIndex, int position) {

            }
        });
    }

    @Override
    public void getDailyDataFail(int code, String message) {
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
        // Also marks the data loaded, so loadData does not retry a failed first fetch; a pull
        // retries it.
        isLoadData = true;
        showToast(message);
    }

    @Override
    public void getDailyReplyDataSuccess(List<DailyReplyBean> list) {

    }

    /**
     * Builds the eleven positional parameters of a paper query, with INSCode last. The second
     * parameter falls back to the literal ,1,100, when the inherited jtCodeStr is null.
     */
    private void getPaperData(int INSCode) {
        String[] params = new String[]{
                "3",
                (jtCodeStr == null ? ",1,100," : jtCodeStr),
                "0",
                "19000101",
                "20401231",
                "",
                "",
                "",
                "",
                "",
                String.valueOf(INSCode)
        };
        paperPresenter.getPaperData(cno, manCode, rCode, buildSignature(), imei, false, params);
    }

    @Override
    public void getPaperSuccess(List<PaperBean> list) {
        isCanClick = true;
        // Opens only the first returned paper, so this callback needs a non-empty list.
        PaperBean pBean = list.get(0);
        Intent intent = new Intent(getActivity(), PaperContActy.class);
        intent.putExtra("PAPER_BEAN", pBean);
        intent.putExtra("PAPER_ISFROMCUS", false);
        intent.putExtra("CUS_FROMPAPER", true);
        startActivity(intent);
    }

    @Override
    public void getPaperFail(int code, String message) {
        isCanClick = true;
        showToast(message);
    }

    private void getCusData(int code) {
        cusPresenter.getCusDataByCode(cno, manCode, rCode, buildSignature(), imei, code);
    }

    @Override
    public void getCusDataSuccess(List<ITypeVH> list) {
        isCanClick = true;
        // The first item of the ITypeVH list is cast to CusBean, so it must be one.
        CusBean cusBean = (CusBean) list.get(0);
        Intent intent = new Intent();
        intent.putExtra("CUS_BEAN", cusBean);
        intent.setClass(getActivity(), CusReadActy.class);
        startActivity(intent);
    }

    @Override
    public void getCusDataFail(int code, String message) {
        isCanClick = true;
        showToast(message);
    }

    @Override
    public void getCusDataPullSuccess(List<ITypeVH> list) {

    }

    @Override
    public void getCusDataSelectSuccess(List<ITypeVH> list) {

    }

    @Override
    public void getCusDataSelectPullSuccess(List<ITypeVH> list) {

    }

    /**
     * Shows _cont in the dialog_html layout under _title. When _html is true the text is parsed as
     * HTML and its links become tappable; otherwise it stays plain text.
     */
    private void showContDialog(String _title, String _cont, Boolean _html) {
        // Empty content gives a toast instead of a dialog.
        if (_cont.equals("")) {
            showToast(getResources().getString(R.string.unite_no_cont));
            return;
        }

        @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_html, null);
        TextView mTextClose = view.findViewById(R.id.mTextClose);
        TextView mTextCont = view.findViewById(R.id.mTextCont);

        mTextClose.setText(_title);
        mTextClose.setGravity(Gravity.CENTER);
        mTextCont.setText(_cont);
        if (_html) {
            mTextCont.setText(Html.fromHtml(_cont));
            mTextCont.setText(Html.fromHtml(_cont, Html.FROM_HTML_MODE_COMPACT));
            mTextCont.setMovementMethod(LinkMovementMethod.getInstance());
        }
        AlertDialog mAlertDialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .show();
        // However the dialog is closed, taps are let through again.
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isCanClick = true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // The presenters are released before the base teardown runs.
        dailyPresenter = null;
        paperPresenter = null;
        cusPresenter = null;
        super.onDestroy();
    }

}
