/*
 * Runs a multiple-choice course test and submits the answers. onCreate binds the views, then
 * initData reads the QueBean from the intent, starts the test directly or after a timed start
 * dialog, and requests the questions through queTestPresenter. getQueSuccess groups the flat
 * QueTestBean list by SN, one group per question, and gives the groups to ChooseViewAdapter, which
 * writes each tapped option letter into a selection list shared with this activity. The send
 * button opens InputDialog only once every question is answered; verificationDataSuccess checks
 * the entered identity, account and password, then submits comma-joined question codes and answers
 * through queTestsend. getUploadCourseSuccess asks courseScorePresenter for the score, and
 * getScoreSuccess shows it and closes the screen.
 */
package com.selritor.pksitinerary.view.course;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.InputDialog;
import com.selritor.pksitinerary.dialog.ProcessingDialog;
import com.selritor.pksitinerary.module.ICourseScoreModule;
import com.selritor.pksitinerary.module.ICourseStatusModule;
import com.selritor.pksitinerary.module.IQueTestModule;
import com.selritor.pksitinerary.module.bean.CourseScoreBean;
import com.selritor.pksitinerary.module.bean.CourseStatusBean;
import com.selritor.pksitinerary.module.bean.QueBean;
import com.selritor.pksitinerary.module.bean.QueTestBean;
import com.selritor.pksitinerary.presenter.CourseScorePresenter;
import com.selritor.pksitinerary.presenter.QueTestPresenter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ActCourseTestView extends BaseActy implements View.OnClickListener,IQueTestModule,ICourseStatusModule,ICourseScoreModule, InputDialog.InputDialogListener {

    private static final String COURSE_INFO = "COURSE_INFO";
    private static final String QUE_BEAN = "QUE_BEAN";
    private SwipeRefreshLayout mSwipeView;
    private Toolbar mToolBar;
    private RecyclerView mRecyView;
    private QueBean queBean;
    private QueTestPresenter queTestPresenter,queTestsend;
    private ChooseViewAdapter adapter;
    private CourseScorePresenter courseScorePresenter;

    private boolean CheckAlert = false;
    /**
     * Placeholder for an unanswered question. Every selection slot starts with this value, and
     * onClick blocks sending while any slot still equals it.
     */
    private String defChoose="Z";
    private LinearLayout mQueLL;
    private InputDialog inputDialog;
    private Button btnsend;
    private int[] qc;
    private String[] ans;
    /**
     * startTime is stamped when the test begins, endTime at successful verification, and qno just
     * before submission so that getUploadCourseSuccess can send it with the score request.
     */
    private String startTime, endTime,qno="";
    private int ecode = 0, count = 0;
    private TextView lblTestTitle,lblTestTime;
    private AlertDialog alertDialog;
    /**
     * Created only in verificationDataSuccess. getScoreSuccess and getUploadCourseFail call
     * isVisible on it, so they depend on a submission having happened first.
     */
    private ProcessingDialog dialog;


    /**
     * Shows one row per question. questionGroups, selectedOptions and questionCodes are parallel
     * lists indexed by adapter position.
     */
    public class ChooseViewAdapter extends RecyclerView.Adapter<ViewHolder> {

        Context context;
        List<List<QueTestBean>> questionGroups;
        List<String> selectedOptions;
        List<Integer> questionCodes;

        //需要建構子來把選項跟把手傳進來
        public ChooseViewAdapter(Context context, List<List<QueTestBean>> questionGroups,List<String> selection,List<Integer> questionCodes) {
            this.context = context;
            this.questionGroups = questionGroups;
            this.selectedOptions = selection;
            this.questionCodes = questionCodes;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_course_test_view, parent, false);
            return new ViewHolder(view);
        }

        List getQuestionCodes(){
            return questionCodes;
        }

        List getSelectedOptions(){
            return selectedOptions;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Every bind adds fresh RadioButtons to the holder's group. Keeping the holder out of
            // the recycle pool stops it from being reused for another row that would then show
            // these buttons too.
            holder.setIsRecyclable(false);
            List<QueTestBean> questions = questionGroups.get(position);
            // All beans in a group share one SN, so the first bean supplies the question text.
            holder.title.setText(questions.get(0).getQuestion());
            for ( final QueTestBean bean: questions){
                // refreshData puts SN k at position k-1, so this keeps exactly the beans of this
                // row's group.
                if ( bean.getSN() != position+1) continue;
                RadioButton option =  new RadioButton (context);
                option.setTextSize(16);
                option.setChecked(false);
                String text = bean.getOP()+"."+bean.getItem();
                option.setText(text);
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Storing the letter in the shared list keeps the answer through
                        // rebinding. onClick and verificationDataSuccess later read this same
                        // list.
                        selectedOptions.set(position,bean.getOP());
                    }
                });
                // The button is added before it is checked because RadioGroup gives a generated id
                // to a child that has none when it is added. Checking before the add would use an
                // unset id.
                holder.optionGroup.addView(option);
                // "Z" is the unanswered marker, so nothing is pre-checked for this row.
                if ( selectedOptions.get(position).equals("Z")) continue;
                if (selectedOptions.get(position).equals(bean.getOP())) {
                    holder.optionGroup.check( option.getId());
                }
            }
        }

        @Override
        public int getItemCount() { return questionGroups.size(); }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so RecyclerView never
            // binds one question's holder at another position.
            return position;
        }

        /**
         * Swaps only the groups. The selection and code lists stay unchanged and no change
         * notification is sent.
         */
        public void setDataList(List<List<QueTestBean>> data) {
            this.questionGroups = data;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioGroup optionGroup;
        public TextView title;
        ViewHolder(View itemView) {
            super(itemView);
            optionGroup = itemView.findViewById(R.id.radioGroup);
            title = itemView.findViewById(R.id.mTitle);
        }
    }

    private void initView(){
        mQueLL = findViewById(R.id.mQueLL);
        btnsend = findViewById(R.id.btnsend);
        btnsend.setOnClickListener(this);
        lblTestTime = findViewById(R.id.lblTestTime);
        lblTestTitle = findViewById(R.id.lblTestTitle);
        mToolBar = findViewById(R.id.mToolBar);
        mRecyView = findViewById(R.id.mRecyView);
    }

    /**
     * Precondition: queTests is non-empty and its last element carries the highest SN, which sets
     * the group count. Example: SNs 1,1,1,2,2 give two groups of three and two beans,
     * questionCodes holding the QCode of the first SN 1 bean and the first SN 2 bean, and
     * selection ["Z","Z"].
     */
    private void refreshData(List<QueTestBean> queTests){
        List<String> selection = new ArrayList<>();
        List<Integer> questionCodes = new ArrayList<>();
        List<List<QueTestBean>> list = new ArrayList<List<QueTestBean>>();
        for ( int i=1 ; i <= queTests.get(queTests.size() - 1).getSN(); i++ ){
            List<QueTestBean> beans = new ArrayList<>();
            for ( int x=0 ; x < queTests.size() ; x++ ) {
                if ( i != queTests.get(x).getSN() ) continue;
                beans.add(queTests.get(x));
                // Only the first bean of each SN adds a code, so the list keeps one code per
                // question, in SN order.
                if ( questionCodes.size() < i){
                    questionCodes.add(queTests.get(x).getQCode());
                }
            }
            list.add(beans);
            selection.add(defChoose);
        }
        // A new adapter is built on every load, so any answers chosen earlier are reset to the
        // placeholder.
        adapter = new ChooseViewAdapter(this, list,selection,questionCodes);
        mRecyView.setAdapter(adapter);
        btnsend.setOnClickListener(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_que_test;
    }

    /**
     * Formats the current moment as yyyy-MM-dd HH:mm:ss in the Asia/Taipei zone whatever the
     * device zone is, so startTime and endTime share one zone.
     */
    public String getNowTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Taipei"));
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    @Override
    public void getQueFail(int error, String message) {

    }

    @Override
    public void getQueSuccess(List<QueTestBean> queTests) {
        // Stops the spinner if a pull-to-refresh started this load.
        if ( mSwipeView.isRefreshing() )
            mSwipeView.setRefreshing(false);
        refreshData(queTests);
    }

    @Override
    public void getScoreFail(int Error, String message) {

    }

    @Override
    public void getScoreSuccess(List<CourseScoreBean> scoreBeans) {
        if ( dialog.isVisible()) {
            dialog.dismiss();
        }
        // Reads total, passing and earned scores from the first bean. The dialog cannot be
        // cancelled, so the only way out is the button, which finishes the activity.
        new AlertDialog.Builder(this)
                .setMessage("答案已提交 謝謝您 ! 總分為"+scoreBeans.get(0).getTScore()+",及格分數為"+scoreBeans.get(0).getPScore()+",此次測驗得到的分數為"+scoreBeans.get(0).getSCore())
                .setNegativeButton("確定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void getUploadCourseFail(int Error, String message) {
        if ( dialog.isVisible()) {
            dialog.dismiss();
        }
        new AlertDialog.Builder(this)
                .setMessage("分數上傳錯誤 請重新嘗試")
                .setNegativeButton("確定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Re-enables the send button that verificationDataSuccess disabled. A
                        // retry goes through InputDialog and verification again.
                        btnsend.setEnabled(true);
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void getUploadCourseSuccess(List<CourseStatusBean> courseStatusBeans) {
        // Uses the qno stored at submission and the ECode of the first returned bean.
        // Integer.parseInt throws if that ECode is not numeric.
        courseScorePresenter.getCourseScoreData(cno, manCode, rCode, "0", buildSignature(), imei, 06, qno,Integer.parseInt(courseStatusBeans.get(0).getECode()));
    }

    public void initData() {
        queBean = getIntent().getParcelableExtra(QUE_BEAN);
        mQueLL = findViewById(R.id.mQueLL);
        // A non-zero duration keeps the questions hidden until the user confirms. The
        // CountDownTimer then fires its first tick at once, which reveals mQueLL. Example: 5
        // minutes gives 5*60*1000 = 300000 ms, and the label counts down from about 300 seconds.
        if ( queBean.getMins() != 0 ){
            alertDialog =  new AlertDialog.Builder(this)
                    .setTitle(R.string.Que_title)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(String.format("測驗時間%d分鐘",queBean.getMins()))
                    .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startTime = getNowTime();
                            new CountDownTimer(queBean.getMins() * 60 * 1000, 1000 ) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    mQueLL.setVisibility(View.VISIBLE);
                                    lblTestTime.setText("剩下時間 : "+millisUntilFinished/1000 +"秒");
                                }

                                public void onFinish() {
                                    lblTestTime.setText("時間結束");
                                    // When time runs out the screen closes and nothing is
                                    // submitted.
                                    finish();
                                }
                            }.start();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }else{
            // A zero duration means an untimed test that starts immediately.
            startTime = getNowTime();
            mQueLL.setVisibility(View.VISIBLE);
        }
        mToolBar.setTitle(R.string.Que_title);
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeView = findViewById(R.id.mSwipeView);
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(false);
            }
        });
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the questions, and getQueSuccess then rebuilds the adapter,
                // which clears all answers.
                queTestPresenter.getCourseTestData(cno, manCode, rCode, "0", buildSignature(), imei, 02, queBean.getQNo());
            }
        });
        mSwipeView.setColorSchemeColors(Color.BLACK);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setLayoutManager(linearLayoutManager);
        // queTestPresenter is given this activity as its callback for loading questions, while
        // queTestsend is built with the context only and is used for submission. All three
        // presenters must exist before the request below runs.
        queTestPresenter  = new QueTestPresenter(this,this);
        queTestsend = new QueTestPresenter(this);
        courseScorePresenter = new CourseScorePresenter(this,this);
        queTestPresenter.getCourseTestData(cno, manCode, rCode, "0", buildSignature(), imei, 02, queBean.getQNo());
        lblTestTitle.setText(queBean.getSubject());
        inputDialog = new InputDialog();
        inputDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog);
        inputDialog.setListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnsend:
                boolean CheckChooce = false;
                // adapter stays null until the first successful load, so tapping send before the
                // questions arrive does nothing.
                if ( adapter == null ) return;
                for ( String choose : (List<String>) adapter.getSelectedOptions() ) {
                    if (choose.equals(defChoose) ) CheckChooce = true;
                }
                if ( CheckChooce ){
                    Toast.makeText(ActCourseTestView.this, "有項目尚未選擇",Toast.LENGTH_SHORT).show();
                    return;
                }
                inputDialog.show(getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        queTestPresenter = null;
        queTestsend = null;
        courseScorePresenter = null;
        super.onDestroy();
    }

    @Override
    public void verificationDataFail() {
        showToast("您有尚未輸入的項目");
        inputDialog.dismiss();
    }

    @Override
    public void verificationDataSuccess(InputDialog.TestVerification testVerification) {
        // The identity passes if it equals either pptNo or regNo. The account is compared without
        // regard to case and the password exactly; if both are wrong, both toasts are shown. Every
        // failure branch closes the dialog, so the user has to tap send again.
        if ( !pptNo.equals(testVerification.getIdentity()) && !regNo.equals(testVerification.getIdentity())){
            showToast("登錄證字號錯誤 請確認登錄證字號");
            inputDialog.dismiss();
        }else if ( !user.toUpperCase().equals(testVerification.getAccount().toUpperCase()) || !password.equals(testVerification.getPass())){
            if ( !user.toUpperCase().equals(testVerification.getAccount().toUpperCase()) ) showToast("帳號錯誤 請確認帳號");
            if ( !password.equals(testVerification.getPass())) showToast("密碼錯誤 請確認密碼");
            inputDialog.dismiss();
        }else{
            endTime = getNowTime();
            String question = "";
            // Joins the codes with commas and no trailing separator. Example: [101,102,103]
            // becomes "101,102,103", and answers ["A","C","B"] become "A,C,B" in the same question
            // order.
            for ( int i=0 ; i < adapter.getQuestionCodes().size() ; i++ ) {
                if ( i == adapter.getQuestionCodes().size() -1 ){
                    question += adapter.getQuestionCodes().get(i);
                }else{
                    question += adapter.getQuestionCodes().get(i) + ",";
                }
            }
            String answer = "";
            for ( int b=0 ; b < adapter.getSelectedOptions().size() ; b++ ) {
                if ( b == adapter.getSelectedOptions().size() -1 ) {
                    answer += adapter.getSelectedOptions().get(b);
                }else{
                    answer += adapter.getSelectedOptions().get(b) + ",";
                }
            }
            qno = queBean.getQNo();
            queTestsend.sendCourseTestData(cno, manCode, rCode, "0", buildSignature(), imei, 99, queBean.getQNo(),
                    question, answer, startTime, endTime, testVerification.getAccount(), testVerification.getPass(),testVerification.getIdentity());
            // Disabled so the answers cannot be sent twice; only getUploadCourseFail enables it
            // again.
            btnsend.setEnabled(false);
            dialog = new ProcessingDialog(ActCourseTestView.this,"答案送出中");
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(),"");
            inputDialog.dismiss();
        }
    }
}
