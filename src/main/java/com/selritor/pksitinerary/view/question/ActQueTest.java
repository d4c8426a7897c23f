/*
 * Runs one timed or untimed questionnaire: it loads the questions for the QueBean passed in by
 * ActQue, records one chosen option per question, and submits the answers. Initial reads the bean,
 * shows a time-limit dialog when needed, wires the views and sends the load request through
 * queTestPresenter. getQueSuccess sizes the shared qc and ans arrays from the rows and fills qc,
 * row taps fill ans, and btnsend_click joins both arrays into strings that the second presenter,
 * queTestsend, submits. A confirmation dialog then closes the screen.
 */
package com.selritor.pksitinerary.view.question;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IQueTestModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.QueBean;
import com.selritor.pksitinerary.module.bean.QueTestBean;
import com.selritor.pksitinerary.presenter.QueTestPresenter;

import java.util.List;

public class ActQueTest extends BaseActy implements IQueTestModule, IUniteIEDModel{
    private Toolbar mToolBar;
    private RecyclerView mRecyView;
    private UtilAdapter adapter;
    private QueTestPresenter queTestPresenter;
    private QueTestPresenter queTestsend;
    private QueBean queBean;
    private SwipeRefreshLayout mSwipeView;
    private TextView lblTestTime,lblTestTitle;
    private boolean CheckAlert=false;
    private Button btnsend;
    /**
     * Question codes indexed by SN minus one, filled in getQueSuccess.
     */
    private int[] qc;
    /**
     * The chosen option for each question, indexed by SN minus one. A slot stays null until one of
     * that question's rows is tapped.
     */
    private String[] ans;
    /**
     * The number of question slots, taken from the SN of the last row. It stays 0 until the first
     * load succeeds.
     */
    private int count=0;
    private static final String QUE_BEAN="QUE_BEAN";
    private LinearLayout mQueLL;
    private AlertDialog alertDialog;
    private static final String COURSE_INFO = "COURSE_INFO";

    /**
     * Expects rows ordered by SN, with the last row holding the highest one. For example, rows
     * with SN 1,1,2,2,3 give count 3. Both arrays are created anew here, so a reload clears every
     * answer given so far.
     */
    private void adapterClickItem(final List<QueTestBean> beans){
        count=beans.get(beans.size()-1).getSN();
        qc=new int[count];
        ans=new String[count];
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int i, int i1) {
                // Tapping a row writes that row's OP into its question's slot, so a later tap on
                // the same question replaces the earlier choice. For example, a row with SN 2 and
                // OP "B" sets ans[1] to "B".
                ans[beans.get(i1).getSN()-1]=beans.get(i1).getOP();
            }
            @Override
            public void onMultiItemLongClick(View view, int i, int i1) {
            }
        });
    }

    public void Initial() {
        // This is the QueBean that ActQue put under QUE_BEAN when the row was tapped.
        queBean=getIntent().getParcelableExtra(QUE_BEAN);
        mQueLL = findViewById(R.id.mQueLL);
        // A non-zero Mins means a timed test: the question area stays hidden until the user
        // accepts the time limit.
        if(queBean.getMins()!=0) {
            alertDialog=new AlertDialog.Builder(this)
                    .setTitle(R.string.Que_title)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(String.format("測驗時間%d分鐘", queBean.getMins()))
                    .setPositiveButton("確定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The length is Mins × 60 × 1000 ms, with a tick every second. For
                            // example, Mins 5 gives 300000 ms, and the label counts down from
                            // about 300 seconds.
                            new CountDownTimer(queBean.getMins() * 60 * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // The question area is first shown on the first tick, about a
                                    // second after OK is pressed.
                                    mQueLL.setVisibility(View.VISIBLE);
                                    lblTestTime.setText("剩下時間 : " + millisUntilFinished / 1000 + "秒");
                                }
                                @Override
                                public void onFinish() {
                                    lblTestTime.setText("時間結束");
                                    // When time runs out the screen closes without submitting
                                    // anything.
                                    finish();
                                }
                            }.start();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining the time limit leaves the test without loading further.
                            finish();
                        }

                    })
                    .show();
        }
        else{

            // An untimed test shows the questions at once, and no countdown runs.
            mQueLL.setVisibility(View.VISIBLE);
        }
        btnsend=findViewById(R.id.btnsend);
        btnsend.setOnClickListener(btnsend_click);
        // lblTestTime is assigned here, after the dialog is built. The timer only starts on the OK
        // click, which is handled after Initial returns, so the label is already set by the first
        // tick.
        lblTestTime=findViewById(R.id.lblTestTime);
        lblTestTitle=findViewById(R.id.lblTestTitle);

        //mToolBar
        mToolBar=findViewById(R.id.mToolBar);
        mToolBar.setTitle(R.string.Que_title);
        mToolBar.setTitleTextColor(Color.WHITE);

        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        //SwipeView
        mSwipeView=findViewById(R.id.mSwipeView);
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                // Unlike the list screens, this one does not show a spinner while the first load
                // runs.
                mSwipeView.setRefreshing(false);
            }
        });
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queTestPresenter.getQueDataTest(cno,manCode,rCode, "0",buildSignature(),imei,2,queBean.getQNo());
            }
        });
        //RecyView
        mRecyView = findViewById(R.id.mRecyView);
        mSwipeView.setColorSchemeColors(Color.BLACK);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter=new UtilAdapter(this,null);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        // Keeps up to 200 rows that have scrolled off screen, so they come back without being
        // rebound.
        mRecyView.setItemViewCacheSize(200);
        mRecyView.setLayoutManager(linearLayoutManager);
        mRecyView.setAdapter(adapter);
        // One presenter loads questions and reports to this screen. The one-argument instance only
        // sends submissions.
        queTestPresenter=new QueTestPresenter(this,this);
        queTestsend=new QueTestPresenter(this);
        queTestPresenter.getQueDataTest(cno,manCode,rCode, "0",buildSignature(),imei,2,queBean.getQNo());
        lblTestTitle.setText(queBean.getSubject());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Initial();
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_que_test;
    }

    @Override
    public void getQueSuccess(List<QueTestBean> queTestBeans) {
        if(mSwipeView.isRefreshing()){
            mSwipeView.setRefreshing(false);
        }
        this.adapterClickItem(queTestBeans);
        // Walks the rows with tmp running from 1 to count, and stores the first non-zero QCode for
        // each SN in order. For example, rows (SN 1, QCode 0), (SN 1, QCode 11), (SN 2, QCode 12)
        // give qc = {11, 12}. adapterClickItem must run first so that qc exists with the right
        // size.
        int tmp=1;
        for(int i=0;i<queTestBeans.size();i++){
            if(queTestBeans.get(i).getSN()==tmp && tmp<count+1) {
                if (queTestBeans.get(i).getQCode() != 0) {
                    qc[tmp - 1] = queTestBeans.get(i).getQCode();
                    tmp++;
                }
            }
        }
        adapter.resetDatas(queTestBeans);
    }

    @Override
    public void getQueFail(int errorCode, String errorMessage) {

    }

    private View.OnClickListener btnsend_click=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only answered slots are joined into the two comma-separated strings, and each code
            // stays paired with its answer. For example, count 3, qc {11,12,13} and ans {"A",
            // null, "C"} give "11,13" and "A,C".
            String qcString="";
            String ansString="";
            try {
                for(int i=0;i<count;i++){
                    // An unanswered question leaves its slot null and is skipped.
                    if(ans[i]!=null && !ans[i].equals("")) {
                        qcString += qc[i] + ",";
                        ansString += ans[i] + ",";
                    }
                }
                // If no slot was answered, or no data has loaded yet, the strings are empty.
                // substring(0, -1) then throws, which sends control to the catch branch.
                qcString=qcString.substring(0,qcString.length()-1);
                ansString=ansString.substring(0,ansString.length()-1);
                // Intents carrying COURSE_INFO true are sent through sendCourseTestData, with the
                // extra trailing arguments left empty. All other intents go through
                // getQueTestSend.
                if(getIntent().getBooleanExtra(COURSE_INFO, false)){
                    queTestsend.sendCourseTestData(cno,manCode,rCode, "0",buildSignature(),imei,99,queBean.getQNo(),qcString,ansString, "","", "", "", "");
                }
                else
                    queTestsend.getQueTestSend(cno,manCode,rCode, "0",buildSignature(),imei,99,queBean.getQNo(),qcString,ansString);
            }
            catch (Exception e){
                // Any exception above leads here, and the fixed strings shown are sent through
                // getQueTestSend whatever the COURSE_INFO flag is.
                queTestsend.getQueTestSend(cno,manCode,rCode, "0",buildSignature(),imei,99,queBean.getQNo(),"3","A");
            }
            // The dialog appears right after the send call, without waiting for a result. OK
            // closes the screen.
            alertDialog=new AlertDialog.Builder(ActQueTest.this)
                    .setTitle(R.string.Que_title)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage("答案已提交,謝謝您!")
                    .setPositiveButton("確定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();

                        }
                    })
                    .show();
        }
    };

    @Override
    public void onUniteSuccess() {

    }

    @Override
    public void onUniteFail(int errorCode, String errorMessage) {

    }
}
