/*
 * Runs a chat screen that encrypts each typed question and hands it to a presenter, then shows the
 * messages the presenter reports through the IBaiRModule callbacks. onCreate calls initial, which
 * wires up the toolbar, input box, send and speech buttons, and a RecyclerView adapter that starts
 * with no data. On send, the text is AES-encrypted with a UTF-8 key and IV and Base64-encoded. It
 * is then passed to getBaiData with the session ID and the AIL and ELV values. Each success
 * callback hands its whole list to the adapter's resetDatas.
 */
package com.selritor.pksitinerary.view.bai;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IBaiRModule;
import com.selritor.pksitinerary.module.bean.BaiMsgBean;
import com.selritor.pksitinerary.module.bean.BaiRMsgBean;
import com.selritor.pksitinerary.presenter.BaiPresenter;
import com.selritor.pksitinerary.utils.AESTool;

import java.util.ArrayList;
import java.util.List;

public class ActBaiHome extends BaseActy implements IBaiRModule{
    private EditText txtText;
    private Button btnSend;

    private UtilAdapter adapter;
    private RecyclerView mRecView;

    private String html;
    private String TEXT;
    private String TextAES;
    private byte[] TextByte;

    private Button btnSpeak;

    private static final String KeyAES = "REPLACE_WITH_32_BYTE_AES_KEY____";//密钥
    private static final String IvAES = "REPLACE_WITH_IV_";//偏移量

    /**
     * Static, so shared by all instances of this screen in the process; sent with each question
     * next to elvValue.
     */
    private static int ailValue=0;
    private static int elvValue=0;
    /**
     * Fixed per instance, so every question from one opening of the screen carries the same
     * session ID.
     */
    private final long l=System.currentTimeMillis();//SessionID:每次開啟對話一個

    private BaiPresenter baiPresenter;

    private Toolbar mToolBar;

    /**
     * Request code 1 must match the case in onActivityResult; without a speech recognizer, only a
     * toast is shown.
     */
    private View.OnClickListener btnSpeak_click = new View.OnClickListener()
    {
        public void onClick(View v) {
            Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            try {
                startActivityForResult(i, 1);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(), "您的設備不支援語音輸入", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private List<BaiMsgBean> list;


    /**
     * Pulls focus back to the input box on every change, including when speech results fill it.
     */
    private TextWatcher txtText_changed = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable arg0) {
            txtText.requestFocus();
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            txtText.requestFocus();

        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
            txtText.requestFocus();
        }

    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only a successful result with data fills the box; the first candidate overwrites
                // the current text, and sending still needs the send button.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    txtText.setText(text.get(0));
                }
                break;
        }
    }

    @Override public int getLayoutID() {
        return R.layout.act_bai;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initial();
    }
    private View.OnClickListener btnSend_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(txtText.getWindowToken(), 0);

            String text =txtText.getEditableText().toString();
            AESTool encryptionLba  = new AESTool();
            try {
                // Encrypts the box's current text; the box is not cleared here, so the question
                // stays visible after sending.
                TextAES = txtText.getText().toString();
                TextByte = AESTool.EncryptAES(IvAES.getBytes("UTF-8"),KeyAES.getBytes("UTF-8"),TextAES.getBytes("UTF-8"));
                // Base64.DEFAULT output wraps long text and ends with a newline; the string goes
                // to the presenter as is.
                TEXT=Base64.encodeToString(TextByte, Base64.DEFAULT);

                // The presenter was built with this activity as its IBaiRModule, the route by
                // which the success and failure callbacks can be reached.
                baiPresenter.getBaiData(l,TEXT, ailValue,elvValue);
                Log.d("msg=",TEXT+" "+ailValue+" "+elvValue);


            } catch (Exception e) {
                e.printStackTrace();
            }





        }
    };

    /**
     * Called from onCreate; baiPresenter must be set here before any send click can use it.
     */
    public void initial(){
        list=new ArrayList<>();
        mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setTitle(R.string.unite_home_bai);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txtText = findViewById(R.id.txtText);
        txtText.addTextChangedListener(txtText_changed);

        btnSend = findViewById(R.id.btnSend);
        btnSend.setOnClickListener(btnSend_click);

        btnSpeak = findViewById(R.id.btnSpeak);
        btnSpeak.setOnClickListener(btnSpeak_click);

        mRecView = findViewById(R.id.mRecView);
        baiPresenter = new BaiPresenter(this,this);
        // Starts with null data, so rows appear only after a success callback.
        adapter = new UtilAdapter(this,null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        mRecView.setLayoutManager(layoutManager);
        mRecView.setAdapter(adapter);
    }

    @Override
    public void getBaiRMsgSuccess(List<BaiRMsgBean> aList) {
        adapter.resetDatas(aList);
    }

    @Override
    public void getBaiRmsgFail(int aCode, String aMsg) {

    }

}
