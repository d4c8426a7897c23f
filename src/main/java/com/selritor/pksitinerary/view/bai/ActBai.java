/*
 * Runs a chat screen where each sent message is shown at once, then AES-encrypted, Base64-encoded
 * and sent as a GET request on a background thread. The answer in the reply is posted back to the
 * list as a bot row. onCreate must run first, because it builds the handler, list, adapter and
 * views that onClick, onActivityResult and updateRunnable use. The worker thread writes html and
 * the static ailValue and elvValue. It then posts updateRunnable so that the list changes on the
 * main thread.
 */
package com.selritor.pksitinerary.view.bai;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.utils.AESTool;
import com.selritor.pksitinerary.utils.DbGet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActBai extends BaseActy implements View.OnClickListener {

    private EditText inputText;
    private Button sendButton;
    private ListView listView;
    /**
     * Raw list of ChatInfo rows, shared with the adapter, so adding an entry and calling
     * notifyDataSetChanged shows it.
     */
    private ArrayList chatList;
    private ChatInfo currentChat;
    private BaseAdapter chatAdapter;
    private Handler handler;
    /**
     * Answer from the last reply, written on the worker thread and read later by updateRunnable.
     */
    private String html;
    private Button btnSpeak;

    private String TEXT;
    private String TextAES;

    private static final String KeyAES = "REPLACE_WITH_32_BYTE_AES_KEY____";//密钥
    private static final String IvAES = "REPLACE_WITH_IV_";//偏移量


    /**
     * Static, so the value from the last reply carries over to later instances of this screen in
     * the same process; each reply overwrites it and it goes out as AIL on the next request, as
     * elvValue does for ELV.
     */
    private static int ailValue=0;
    private static int elvValue=0;
    /**
     * Millisecond time at construction, fixed per instance, so all questions from one opening
     * share it.
     */
    private final long l=System.currentTimeMillis();//SessionID:每次開啟對話一個

    private Toolbar mToolBar;

    private byte[] TextByte;

    /**
     * Request code 1 matches the case in onActivityResult; if no app handles the intent, only a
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

    /**
     * Pulls focus back to the input box on every change, including when setText fills or clears
     * it.
     */
    private TextWatcher et_changed = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable arg0) {
            inputText.requestFocus();
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            inputText.requestFocus();

        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
            inputText.requestFocus();
        }

    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A cancelled recognition leaves the box as it was; on success the first candidate
                // replaces any typed text, and the user must still press send.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    inputText.setText(text.get(0));
                }
                break;
        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnfasong) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);

            String text =inputText.getEditableText().toString();

            // The user's row has a single space as its name and uses the plain-string constructor,
            // so its html stays null.
            currentChat = new ChatInfo(getCurrentTime(), " " , text);
            chatList.add(currentChat);

            chatAdapter.notifyDataSetChanged();
            // Selecting the last index scrolls to the newest row: with 2 rows, index 1 is
            // selected.
            listView.setSelection(listView.getCount() - 1);
            new Thread() {
                @Override
                public void run() {
                    AESTool encryptionLba  = new AESTool();
                    try {
                        TextAES = text; // the typed text: the box is emptied as this thread starts

                        Log.d("text",TextAES);
                        // IV, key and message are all turned into bytes with UTF-8.
                        TextByte = AESTool.EncryptAES(IvAES.getBytes("UTF-8"),KeyAES.getBytes("UTF-8"),TextAES.getBytes("UTF-8"));
                        // Base64.DEFAULT wraps long output and ends with a newline, and its
                        // alphabet has plus, slash and equals; URL-encoding below turns these into
                        // percent escapes for the Q parameter.
                        TEXT=Base64.encodeToString(TextByte, Base64.DEFAULT);
                        Log.d("加密",TEXT);

                        DbGet dbget = new DbGet();
                        // Get回json字串再解析
                        String sReturn = dbget.execute("http://chat.example/AI.ashx?SessionID="+l+"&Q="+java.net.URLEncoder.encode(TEXT,"UTF-8")+"&AIL="+ailValue+"&ELV="+elvValue+"").get();
                        JSONArray array = new JSONArray(sReturn);
                        JSONObject json = array.getJSONObject(0);
                        html = (json.getString("ans"));
                        // AIL and ELV arrive as strings; a non-numeric one throws into the catch,
                        // and no reply row is added.
                        ailValue = Integer.valueOf(json.getString("AIL")).intValue();
                        elvValue = Integer.valueOf(json.getString("ELV")).intValue();
                        Log.d("參數",ailValue+" "+elvValue);

                        if(!html.equals("")){
                            handler.post(updateRunnable);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            inputText.setText("");
        }

    }

    @Override public int getLayoutID() {
        return R.layout.activity_bai;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the main thread in onCreate, so runnables posted from the worker thread run
        // there.
        handler=new Handler();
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


        chatList = new ArrayList<>();
        inputText = findViewById(R.id.et);
        inputText.addTextChangedListener(et_changed);

        btnSpeak = findViewById(R.id.btnSpeak);
        btnSpeak.setOnClickListener(btnSpeak_click);

        sendButton = findViewById(R.id.btnfasong);
        sendButton.setOnClickListener(this);
        listView = findViewById(R.id.listView1);


        chatAdapter = new MyAdapter(this, chatList);
        listView.setAdapter(chatAdapter);
        listView.setSelection(listView.getCount() - 1);

        // Bot greeting, built with the Spanned constructor, so its content stays null.
        currentChat = new ChatInfo(getCurrentTime(), getString(R.string.unite_home_bai), Html.fromHtml("您好,有什麼能為您服務呢",Html.FROM_HTML_MODE_LEGACY));

        chatList.add(currentChat);

        chatAdapter.notifyDataSetChanged();
        listView.setSelection(listView.getCount() - 1);

    }
    private String getCurrentTime() {
        // hh is the 12-hour hour with no AM/PM marker, so 14:05:09 formats as 02:05:09.
        String Format = "yyyy-MM-dd hh:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(Format);
        return sdf.format(new Date());
    }
    /**
     * Reads html when it runs, not when it was posted, and adds it under a fixed bot name.
     */
    Runnable updateRunnable=new Runnable() {
        public void run() {

            currentChat = new ChatInfo(getCurrentTime(), "小保", Html.fromHtml(html));
            chatList.add(currentChat);
            chatAdapter.notifyDataSetChanged();
            listView.setSelection(listView.getCount() - 1);

        }
    };

}
