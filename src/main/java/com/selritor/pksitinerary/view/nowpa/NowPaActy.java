/*
 * Runs a form for filing one report: a customer's name and ID, a date, a currency, an optional
 * photo, and one to ten product rows, each with a product, a year count, a beneficiary amount with
 * unit, and a typed amount. On start it asks NowPaPresenter for suppliers; the first supplier's
 * success callback triggers a second request for that supplier's products, and that result seeds
 * every row's product. Clicks are routed by integer view tags to dialogs, a bottom sheet, the
 * album picker or the product picker screen, whose results land in onActivityResult. Row state
 * lives in parallel numbered fields, and a row counts as present only while its view fields are
 * non-null. insertNowpa checks those fields and sends them all in one presenter call, and
 * onUniteSuccess resets the form.
 */
package com.selritor.pksitinerary.view.nowpa;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.INowPaModule;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.NowPaBean;
import com.selritor.pksitinerary.module.bean.SupBean;
import com.selritor.pksitinerary.presenter.NowPaPresenter;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.widget.RZGridView;
import com.selritor.pksitinerary.widget.RZLoadingView;
import com.dralavio.android.rzalbum.RZAlbum;
import com.dralavio.android.rzalbum.model.AlbumPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, presenter callback target for both module interfaces,
 * and listener for the token error dialog, so every result and click arrives here and is
 * dispatched by tag or by callback.
 */
public class NowPaActy extends BaseActy implements View.OnClickListener, INowPaModule, IUniteIEDModel, UtilDialog.UtilDialogListener {

    /**
     * Intent extra keys for NowPaSActy: product labels, their codes, and the tag of the row that
     * opened it.
     */
    public static final String NOWPA_PROINTS = "NOWPA_PROINTS";
    public static final String NOWPA_PROSTRS = "NOWPA_PROSTRS";
    public static final String NOWPA_PROTAG = "NOWPA_PROTAG";

    /**
     * Keys NowPaSActy is expected to use for the chosen product's label and code in its result
     * intent, read back in onActivityResult.
     */
    public static final String NOWPA_CALLBACK_STR = "NOWPA_CALLBACK_STR";
    public static final String NOWPA_CALLBACK_INT = "NOWPA_CALLBACK_INT";

    /**
     * Selects which list showAlertDialog shows; these are dialog flags, not view tags, so
     * NOWPA_CRC is 2 while the currency view's tag is 3.
     */
    private static final int NOWPA_SUP = 1;
    private static final int NOWPA_CRC = 2;
    private static final int NOWPA_Y = 3;
    /*幣別的代碼*/
    private String[] crcCodes = new String[]{"NTD", "RMB", "USD", "HKD", "GBP", "AUD", "EUR", "NZD", "JPY", "ZAR", "CHF", "CAD"};
    /**
     * Suppliers from the first request, kept in the same order as supProArray so a dialog position
     * can index both.
     */
    private ArrayList<SupBean> supList;
    /**
     * Products of the currently chosen supplier; replaced on each product success and cleared on
     * failure code 5, and an empty list blocks the product picker.
     */
    private ArrayList<SupBean> supProList;
    private RZLoadingView mLoadView;
    private LinearLayout mNowPaLayout;
    private TextView mTextSupplier, mTextDate, mTextCRC, mTextProCnt, mTextPro1, mTextPro2,
            mTextPro3, mTextPro4, mTextPro5, mTextPro6, mTextPro7, mTextPro8, mTextPro9, mTextPro10;
    private TextView mTextY1, mTextY2, mTextY3, mTextY4, mTextY5, mTextY6, mTextY7, mTextY8, mTextY9, mTextY10;
    private TextView mTextBene1, mTextBene2, mTextBene3, mTextBene4, mTextBene5, mTextBene6, mTextBene7, mTextBene8, mTextBene9, mTextBene10;

    private TextInputEditText mEditName, mEditID;
    private TextInputEditText mEditFYP1, mEditFYP2, mEditFYP3, mEditFYP4, mEditFYP5, mEditFYP6, mEditFYP7, mEditFYP8, mEditFYP9, mEditFYP10;
    private Button mLessBut, mAddBut;
    private ImageView mImgView;
    private NowPaPresenter nowPaPresenter;

    private String supplier, crcStr, proStr1, proStr2, proStr3, proStr4, proStr5, proStr6, proStr7, proStr8, proStr9, proStr10;
    private String yearStr, beneStr;
    /**
     * yearArray holds the 40 year choices "1" to "40", filled in init; crcArray holds the currency
     * labels shown to the user.
     */
    private String[] crcArray, yearArray = new String[40];
    /**
     * Index of the chosen currency, shared by crcArray for the label and crcCodes for the code
     * sent to the server, so both arrays must keep the same order.
     */
    private int saveCRC = 0;
    /**
     * Request code for the album; it must stay clear of the row product tags (11 to 101), which
     * are also used as request codes.
     */
    private static final int REQUEST_ALBUM = 8888;
    /**
     * Number of extra rows beyond the first, 0 to 9; row n+1 exists for every n up to proCnt, and
     * the layout holds proCnt + 1 children.
     */
    private int proCnt = 0;
    /**
     * Supplier names, despite the name; item i of this array is supplier i of supList.
     */
    private String[] supProArray;
    /**
     * Label of the first product of the current supplier, as main-flag text plus product name; the
     * default product text for any new row.
     */
    private String saveFirProName;
    /**
     * Code of the chosen supplier, sent with every product request and with the final insert.
     */
    private int saveSupPro;
    /*生產商*/
    private int saveProNo1, saveProNo2, saveProNo3, saveProNo4, saveProNo5, saveProNo6, saveProNo7, saveProNo8, saveProNo9, saveProNo10;
    /*受益人*/
    private int saveBene1, saveBene2, saveBene3, saveBene4, saveBene5, saveBene6, saveBene7, saveBene8, saveBene9, saveBene10;
    /**
     * Unit per row; "" means no unit chosen yet, which the beneficiary sheet rejects on Done.
     */
    private String saveUnit1, saveUnit2, saveUnit3, saveUnit4, saveUnit5, saveUnit6, saveUnit7, saveUnit8, saveUnit9, saveUnit10;
    /**
     * Unit picked in the open beneficiary sheet before Done; it is reset to the row's saved unit
     * each time the sheet opens.
     */
    private String pauseUnit;
    /*圖檔*/
    private String ext, fName, file;


    /**
     * Loads labels and lists that initView and the dialogs read, so it must run first; each row
     * label gets a full-width colon appended, and later text is built as label plus value.
     */
    private void init() {

        supplier = getResources().getString(R.string.paper_supplier) + "：";
        crcStr = getResources().getString(R.string.paper_crc);
        proStr1 = getResources().getString(R.string.nowpa_pro_one) + "：";
        proStr2 = getResources().getString(R.string.nowpa_pro_two) + "：";
        proStr3 = getResources().getString(R.string.nowpa_pro_thr) + "：";
        proStr4 = getResources().getString(R.string.nowpa_pro_four) + "：";
        proStr5 = getResources().getString(R.string.nowpa_pro_five) + "：";
        proStr6 = getResources().getString(R.string.nowpa_pro_six) + "：";
        proStr7 = getResources().getString(R.string.nowpa_pro_senven) + "：";
        proStr8 = getResources().getString(R.string.nowpa_pro_eig) + "：";
        proStr9 = getResources().getString(R.string.nowpa_pro_nine) + "：";
        proStr10 = getResources().getString(R.string.nowpa_pro_ten) + "：";
        yearStr = getResources().getString(R.string.nowpa_year) + "：";
        beneStr = getResources().getString(R.string.nowpa_bene) + "：";
        // Currency labels in the same order as crcCodes; a label at index k is sent as
        // crcCodes[k].
        crcArray = new String[]{
                getResources().getString(R.string.nowpa_ntd),
                getResources().getString(R.string.nowpa_rmb),
                getResources().getString(R.string.nowpa_usd),
                getResources().getString(R.string.nowpa_hkd),
                getResources().getString(R.string.nowpa_gbp),
                getResources().getString(R.string.nowpa_aud),
                getResources().getString(R.string.nowpa_eur),
                getResources().getString(R.string.nowpa_nzd),
                getResources().getString(R.string.nowpa_jpy),
                getResources().getString(R.string.nowpa_zar),
                getResources().getString(R.string.nowpa_chf),
                getResources().getString(R.string.nowpa_cad)
        };

        // yearArray[i] is i + 1 as text, so picking position 0 gives "1" and position 39 gives
        // "40".
        for (int i = 0; i < 40; i++) {
            yearArray[i] = (i + 1) + "";
        }

        supList = new ArrayList<>();
        supProList = new ArrayList<>();
        /*單位與圖檔初始化*/
        saveUnit10 = saveUnit9 = saveUnit8 = saveUnit7 = saveUnit6 = saveUnit5 = saveUnit4 = saveUnit3 = saveUnit2 = saveUnit1 = "";
        // Empty image fields mean no photo; they are filled only after an album result and cleared
        // again by refreshOri.
        ext = fName = file = "";
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_now_pa_acty;
    }

    /**
     * Binds the toolbar, fixed views and row 1, gives each clickable view its tag, then starts the
     * loader and the supplier request that drives the rest of the start-up.
     */
    private void initView() {

        Toolbar toolbar = findViewById(R.id.mToolBar);
        toolbar.setTitle(getResources().getString(R.string.unite_home_nowpa));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.inflateMenu(R.menu.nowpa_menu);

        // Insert validates and submits the form; record opens NowPaListActy; any other item
        // returns false so it is not marked as handled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                switch (menuItem.getItemId()) {
                    case R.id.action_insert:
                        insertNowpa();
                        return true;
                    case R.id.action_record:
                        startActivity(new Intent(NowPaActy.this, NowPaListActy.class));
                        return true;
                    default:
                        break;
                }

                return false;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NowPaActy.this.finish();
            }
        });

        mLoadView = findViewById(R.id.mLoadView);
        mNowPaLayout = findViewById(R.id.mNowPaLayout);
        mTextSupplier = findViewById(R.id.mTextSupplier);
        mTextDate = findViewById(R.id.mTextDate);
        mTextCRC = findViewById(R.id.mTextCRC);
        mEditName = findViewById(R.id.mEditName);
        mEditID = findViewById(R.id.mEditID);
        mImgView = findViewById(R.id.mImgView);


        // Supplier, date and currency tags are 1, 2 and 3, matching the first three cases of
        // onClick.
        mTextSupplier.setTag(NOWPA_SUP);
        mTextDate.setTag(2);
        mTextCRC.setTag(3);

        // The date text also seeds showDateDialog, which reads it back as digits after removing
        // dashes.
        mTextDate.setText(TimeTool.getThisYMD(true));
        mTextCRC.setText(crcArray[0]);

        mLessBut = findViewById(R.id.mLessBut);
        mAddBut = findViewById(R.id.mAddBut);
        mTextProCnt = findViewById(R.id.mTextProCnt);
        mLessBut.setTag(998);
        mAddBut.setTag(999);

        mTextPro1 = findViewById(R.id.mTextPro1);
        mTextY1 = findViewById(R.id.mTextY1);
        mTextBene1 = findViewById(R.id.mTextBene1);
        mEditFYP1 = findViewById(R.id.mEditFYP1);
        // Row 1 tags: product 11, years 12, beneficiary 13; added row n uses n*10+1, n*10+2 and
        // n*10+3, up to 101 to 103.
        mTextPro1.setTag(11);
        mTextY1.setTag(12);
        mTextBene1.setTag(13);

        mTextPro1.setText(proStr1);
        // Each row starts at one year, shown as the year label plus "1".
        mTextY1.setText(yearStr + "1");
        mTextBene1.setText(beneStr);

        // Only mImgView has no tag here, so it is the view that falls through to the album branch
        // in onClick.
        View[] views = new View[]{mTextSupplier, mTextDate, mTextCRC, mImgView,
                mLessBut, mAddBut, mTextPro1, mTextY1, mTextBene1};
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(this);
        }
        // Posting queues the loader start on the view's message queue, so it runs after the
        // current set-up code rather than inside it.
        mLoadView.post(new Runnable() {
            @Override
            public void run() {
                mLoadView.start();
            }
        });
        nowPaPresenter = new NowPaPresenter(this, this, this);
        // cno, manCode, rCode, imei and buildSignature come from BaseActy; success arrives in
        // getSupDataSuccess and failure in getDataFail.
        nowPaPresenter.getSupData(cno, manCode, rCode, buildSignature(), imei);
        Tool.hideSoftKeyBoard(this, mNowPaLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come before initView, which reads crcArray, the row labels and the lists that
        // init creates.
        init();
        initView();
        onMessage("Android-即時通報");
    }

    /**
     * Reads the view's Integer tag and dispatches on it; a view without one opens the album for a
     * single photo, with the result handled under REQUEST_ALBUM.
     */
    @Override
    public void onClick(View view) {
        int tag = 0;
        if (view.getTag() != null && view.getTag() instanceof Integer) {
            tag = (int) view.getTag();
        } else {
            /*沒有標籤的是圖檔，開啟相簿 */
            RZAlbum.ofAppName(getResources().getString(R.string.app_name))
                    .setLimitCount(1)
                    .setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark))
                    .setToolBarColor(getResources().getColor(R.color.colorPrimary))
                    .setToolBarTitle(getResources().getString(R.string.album_title))
                    .setDialogIcon(R.drawable.ic_dia_description_30_3dp)
                    .start(this, REQUEST_ALBUM);

            return;
        }

        // Tags group by last digit for rows: 1 opens the product picker, 2 the year list, 3 the
        // beneficiary sheet; 998 and 999 shrink or grow the row count.
        switch (tag) {
            case NOWPA_SUP:
                /*供應商 */
                showAlertDialog(NOWPA_SUP, supplier, tag);
                break;
            case 2:
                /*日期*/
                showDateDialog();
                break;
            case 3:
                /*幣別 */
                showAlertDialog(NOWPA_CRC, crcStr, tag);
                break;

            case 11:
            case 21:
            case 31:
            case 41:
            case 51:
            case 61:
            case 71:
            case 81:
            case 91:
            case 101:
                /*生產商點選 */
                /*判斷生產商有沒有清單*/
                if (supProList.size() <= 0) {
                    return;
                }
                // Builds parallel label and code lists from supProList, so position i in both
                // refers to the same product, e.g. label "main-text name" with its Pro_No.
                ArrayList<String> proStrs = new ArrayList<>();
                ArrayList<Integer> proInts = new ArrayList<>();
                int size = supProList.size();
                for (int i = 0; i < size; i++) {
                    String productStr = Tool.mainToStr(supProList.get(i).isMain(), this) + " " + supProList.get(i).getPro_Name();
                    int productInt = supProList.get(i).getPro_No();
                    proStrs.add(productStr);
                    proInts.add(productInt);
                }
                Intent intent = new Intent(NowPaActy.this, NowPaSActy.class);
                intent.putStringArrayListExtra(NOWPA_PROSTRS, proStrs);
                intent.putIntegerArrayListExtra(NOWPA_PROINTS, proInts);
                intent.putExtra(NOWPA_PROTAG, tag);
                // The row's tag doubles as the request code, so onActivityResult knows which row
                // to update; e.g. tag 31 updates row 3.
                startActivityForResult(intent, tag);
                break;

            case 12:
            case 22:
            case 32:
            case 42:
            case 52:
            case 62:
            case 72:
            case 82:
            case 92:
            case 102:
                /*幾年份對話框*/
                showAlertDialog(NOWPA_Y, yearStr, tag);
                break;

            case 13:
            case 23:
            case 33:
            case 43:
            case 53:
            case 63:
            case 73:
            case 83:
            case 93:
            case 103:
                /*受益人點選 */
                showBeneDialog(tag);
                break;

            case 998:
                /*減少一筆*/
                if (proCnt == 0) {
                    return;
                }

                // Decrement first: with proCnt 2 the layout has children 0, 1, 2, and after proCnt
                // becomes 1 the child at index 2, the last row, is removed.
                proCnt = proCnt - 1;
                mTextProCnt.setText(proCnt + "");
                mNowPaLayout.removeViewAt(proCnt + 1);

                /*被移除的那筆恢復預設*/
                proLess();
                break;

            case 999:
                /*增加一筆 */
                if (proCnt == 9) {
                    return;
                }
                // Increment before proAdd, which uses the new count to pick the row fields; proCnt
                // 1 builds row 2, and the limit 9 caps the form at ten rows.
                proCnt = proCnt + 1;
                mTextProCnt.setText(proCnt + "");
                proAdd();
                break;
            default:
                break;
        }


    }

    /**
     * Only RESULT_OK is handled; a cancelled picker leaves the row unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Read for every result; for the album result these extras are unused, and proCode
            // falls back to 0 when absent.
            String proName = data.getStringExtra(NOWPA_CALLBACK_STR);
            int proCode = data.getIntExtra(NOWPA_CALLBACK_INT, 0);
            switch (requestCode) {
                case REQUEST_ALBUM:
                    List<AlbumPhoto> photos = RZAlbum.parseResult(data);
                    // Shows the first chosen photo as a 60 by 60 circle; the camera icon is shown
                    // while loading and on error.
                    Glide.with(this).load(photos.get(0).getPhotoPath()).circleCrop()
                            .override(60, 60)
                            .transition(new DrawableTransitionOptions().crossFade())
                            .error(R.drawable.ic_unite_camara_60dp)
                            .placeholder(R.drawable.ic_unite_camara_60dp).into(mImgView);
                    /*圖檔選擇*/
                    file = Tool.bitmapToBase64Str(1, photos.get(0).getPhotoPath(), null);
                    fName = TimeTool.getPhotoFName();
                    ext = Tool.getPhotoExt(photos.get(0).getPhotoPath());
                    return;
                // Each row case writes the label plus chosen name to that row's product view and
                // stores the code that insertNowpa sends.
                case 11:
                    mTextPro1.setText(proStr1 + proName);
                    saveProNo1 = proCode;
                    break;
                case 21:
                    mTextPro2.setText(proStr2 + proName);
                    saveProNo2 = proCode;
                    break;
                case 31:
                    mTextPro3.setText(proStr3 + proName);
                    saveProNo3 = proCode;
                    break;
                case 41:
                    mTextPro4.setText(proStr4 + proName);
                    saveProNo4 = proCode;
                    break;
                case 51:
                    mTextPro5.setText(proStr5 + proName);
                    saveProNo5 = proCode;
                    break;
                case 61:
                    mTextPro6.setText(proStr6 + proName);
                    saveProNo6 = proCode;
                    break;
                case 71:
                    mTextPro7.setText(proStr7 + proName);
                    saveProNo7 = proCode;
                    break;
                case 81:
                    mTextPro8.setText(proStr8 + proName);
                    saveProNo8 = proCode;
                    break;
                case 91:
                    mTextPro9.setText(proStr9 + proName);
                    saveProNo9 = proCode;
                    break;
                case 101:
                    mTextPro10.setText(proStr10 + proName);
                    saveProNo10 = proCode;
                    break;
            }
        }
    }

    /**
     * 顯示供應商、幣別或年份的選擇視窗
     */
    private void showAlertDialog(int flag, String title, final int viewTag) {

        // Builds one list dialog whose items and click handling depend on flag; viewTag is only
        // used for the year list to know which row to update.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setTitle(title);

        switch (flag) {
            case NOWPA_SUP:
                /*供應商顯示視窗 */
                alertDialog.setItems(supProArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mTextSupplier.setText(supplier + supProArray[which]);
                        /*供應商的編號*/
                        saveSupPro = supList.get(which).getSupCode();
                        mLoadView.start();
                        getSupProData(saveSupPro, "");
                    }
                });
                break;

            case NOWPA_CRC:
                /*法幣種類顯示 */
                alertDialog.setIcon(R.drawable.ic_nowpa_coin_30dp);
                alertDialog.setItems(crcArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mTextCRC.setText(crcArray[which]);
                        // Stores the position, so the label shown and the code later sent both
                        // come from index which.
                        saveCRC = which;
                    }
                });
                break;

            case NOWPA_Y:
                /*幾年份顯示 */
                alertDialog.setItems(yearArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // viewTag picks the row, e.g. tag 42 sets row 4's year; the label is
                        // yearStr plus the chosen number, which insertNowpa later strips back off.
                        switch (viewTag) {
                            case 12:
                                mTextY1.setText(yearStr + yearArray[which]);
                                break;
                            case 22:
                                mTextY2.setText(yearStr + yearArray[which]);
                                break;
                            case 32:
                                mTextY3.setText(yearStr + yearArray[which]);
                                break;
                            case 42:
                                mTextY4.setText(yearStr + yearArray[which]);
                                break;
                            case 52:
                                mTextY5.setText(yearStr + yearArray[which]);
                                break;
                            case 62:
                                mTextY6.setText(yearStr + yearArray[which]);
                                break;
                            case 72:
                                mTextY7.setText(yearStr + yearArray[which]);
                                break;
                            case 82:
                                mTextY8.setText(yearStr + yearArray[which]);
                                break;
                            case 92:
                                mTextY9.setText(yearStr + yearArray[which]);
                                break;
                            case 102:
                                mTextY10.setText(yearStr + yearArray[which]);
                                break;
                        }
                    }
                });
                break;
        }
        alertDialog.create().show();
    }

    /**
     * 顯示受益人對話框
     */
    private void showBeneDialog(final int beneViewTag) {

        // The sheet opens with the row's saved values; an unset row shows "0" because saveBene
        // defaults to 0, and its unit is "".
        String beneText = "";
        String savePut = "";
        final String[] units = new String[]{
                getResources().getString(R.string.nowpa_unit_one),
                getResources().getString(R.string.nowpa_unit_two),
                getResources().getString(R.string.nowpa_unit_three),
                getResources().getString(R.string.nowpa_unit_four),
                getResources().getString(R.string.nowpa_unit_five),
                getResources().getString(R.string.nowpa_unit_six),
                getResources().getString(R.string.nowpa_unit_seven)};

        // Loads the row's saved amount and unit and resets pauseUnit to that unit, so pressing
        // Done without tapping a unit keeps the old one.
        switch (beneViewTag) {
            case 13:
                beneText = saveBene1 + "";
                savePut = saveUnit1;
                pauseUnit = savePut;
                break;
            case 23:
                beneText = saveBene2 + "";
                savePut = saveUnit2;
                pauseUnit = savePut;
                break;
            case 33:
                beneText = saveBene3 + "";
                savePut = saveUnit3;
                pauseUnit = savePut;
                break;
            case 43:
                beneText = saveBene4 + "";
                savePut = saveUnit4;
                pauseUnit = savePut;
                break;
            case 53:
                beneText = saveBene5 + "";
                savePut = saveUnit5;
                pauseUnit = savePut;
                break;
            case 63:
                beneText = saveBene6 + "";
                savePut = saveUnit6;
                pauseUnit = savePut;
                break;
            case 73:
                beneText = saveBene7 + "";
                savePut = saveUnit7;
                pauseUnit = savePut;
                break;
            case 83:
                beneText = saveBene8 + "";
                savePut = saveUnit8;
                pauseUnit = savePut;
                break;
            case 93:
                beneText = saveBene9 + "";
                savePut = saveUnit9;
                pauseUnit = savePut;
                break;
            case 103:
                beneText = saveBene10 + "";
                savePut = saveUnit10;
                pauseUnit = savePut;
                break;
        }
        // Finds the saved unit's position for highlighting; stays -1 when no unit matches, e.g.
        // the empty string of a new row.
        int savePosition = -1;
        for (int j = 0; j < units.length; j++) {
            if (savePut.equals(units[j])) {
                savePosition = j;
                break;
            }
        }
        final BottomSheetDialog beneSheet = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.nowpa_bene_item, null);
        final TextInputEditText beneEdit = view.findViewById(R.id.mEditBene);
        beneEdit.setText(beneText);
        beneEdit.setSelection(beneText.length());
        final Button doneBut = view.findViewById(R.id.mDoneBut);
        final RZGridView unitGrid = view.findViewById(R.id.mRZGridView);
        // The seven unit labels are laid out four per row with white text; the highlight colours
        // below mark the selected cell.
        unitGrid.addMutilStrView(units, 70f);
        unitGrid.setSpanCount(4);
        unitGrid.setItemHorizontalGap(1f);
        unitGrid.setItemVerticalGap(1f);
        unitGrid.setItemTextSize(16f);
        unitGrid.setItemGravity(Gravity.CENTER);
        unitGrid.setItemTextColor(Color.WHITE);
        unitGrid.setItemAssignBackground(savePosition, Color.parseColor("#ff9900"), Color.parseColor("#fdeecb"));
        unitGrid.setOnRZItemListener(new RZGridView.RZItemListener() {
            @Override
            public void onRZItemLister(int position) {
                // A tap only updates pauseUnit and the highlight; the row fields change when Done
                // is pressed.
                pauseUnit = units[position];
                unitGrid.setItemAssignBackground(position, Color.parseColor("#ff9900"), Color.parseColor("#fdeecb"));
            }
        });

        doneBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String beneInput = beneEdit.getText().toString();

                // Both checks show a toast and keep the sheet open, so nothing is stored until the
                // amount and the unit are both set.
                if (beneInput.trim().equals("")) {
                    showToast(getResources().getString(R.string.nowpa_no_bene));
                    return;
                }

                if (pauseUnit.equals("")) {
                    showToast(getResources().getString(R.string.nowpa_no_unit));
                    return;
                }

                // The row text becomes label, amount, a space and the unit; the amount is stored
                // as an int via Integer.parseInt, and insertNowpa treats 0 as missing.
                switch (beneViewTag) {
                    case 13:
                        mTextBene1.setText(beneStr + beneInput + " " + pauseUnit);
                        saveBene1 = Integer.parseInt(beneInput);
                        saveUnit1 = pauseUnit;
                        break;
                    case 23:
                        mTextBene2.setText(beneStr + beneInput + " " + pauseUnit);
                        saveBene2 = Integer.parseInt(beneInput);
                        saveUnit2 = pauseUnit;
                        break;
                    case 33:
                        mTextBene3.setText(beneStr + beneInput + " " + pauseUnit);
                        saveBene3 = Integer.parseInt(beneInput);
                        saveUnit3 = pauseUnit;
                        break;
                    case 43:
                        mTextBene4.setText(beneStr + beneInput + " " + pauseUnit);
                        saveBene4 = Integer.parseInt(beneInput);
                        saveUnit4 = pauseUnit;
                        break;
                    case 53:
                        mTextBene5.setText(beneStr + beneInput + " " + pauseUnit);
                        saveBene5 = Integer.parseInt(beneInput);
                        saveUnit5 = pauseUnit;
                        break;
                    case 63:
                        mTextBene6.setText(beneStr + beneInput + " " + pauseUnit);
                        saveBene6 = Integer.parseInt(beneInput);
                        saveUnit6 = pauseUnit;
                        break;
                    case 73:
                        mTextBene7.setText(beneStr + beneInput + " " + pauseUnit);
                        saveBene7 = Integer.parseInt(beneInput);
                        saveUnit7 = pauseUnit;
                        break;
                    case 83:
                        mTextBene8.setText(beneStr + beneInput + " " + pauseUnit);
                        saveBene8 = Integer.parseInt(beneInput);
                        saveUnit8 = pauseUnit;
                        break;
                    case 93:
                        mTextBene9.setText(beneStr + beneInput + " " + pauseUnit);
                        saveBene9 = Integer.parseInt(beneInput);
                        saveUnit9 = pauseUnit;
                        break;
                    case 103:
                        mTextBene10.setText(beneStr + beneInput + " " + pauseUnit);
                        saveBene10 = Integer.parseInt(beneInput);
                        saveUnit10 = pauseUnit;
                        break;
                }

                beneSheet.dismiss();
            }
        });
        beneSheet.setContentView(view);
        beneSheet.show();
    }

    /**
     * 顯示日期框
     */
    private void showDateDialog() {
        //初始化日曆時間為讀取到的時間
        String time = mTextDate.getText().toString().replace("-", "");
        // Expects the label to be eight digits once dashes are removed, year then month then day.
        int year = Integer.parseInt(time.substring(0, 4));
        // DatePickerDialog uses months 0 to 11, so the text month is lowered by one here and
        // raised again in onDateSet; month "03" opens as 2.
        int month = Integer.parseInt(time.substring(4, 6)) - 1;
        int day = Integer.parseInt(time.substring(6, 8));

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        month = month + 1;
                        // Writes back zero-padded, e.g. year, month 3, day 5 become "YYYY-03-05",
                        // the form the parser above expects.
                        mTextDate.setText(String.format("%04d-%02d-%02d", year, month, dayOfMonth));
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * 生產商的取得
     */
    private void getSupProData(int supCode, String proQRcode) {
        // Skipped once onDestroy has nulled the presenter; the supplier code and QR text are the
        // only varying inputs here.
        if (nowPaPresenter != null) {
            nowPaPresenter.getSupProData(cno, manCode, rCode, buildSignature(), imei, supCode, 0, 0, proQRcode, 0);
        }
    }

    /**
     * Uses the first supplier as the default and requests its products right away; this method
     * reads item 0 and so needs a non-empty list.
     */
    @Override
    public void getSupDataSuccess(List<SupBean> listSupBean) {
        SupBean supBean = listSupBean.get(0);
        mTextSupplier.setText(supplier + supBean.getSupName());
        /*取得供應商清單第一組生產商的資料 */
        saveSupPro = supBean.getSupCode();
        getSupProData(saveSupPro, "");
        // supList and supProArray are filled in the same order so dialog position i maps to
        // supplier i.
        supList.addAll(listSupBean);
        /*製作供應商選單 */
        supProArray = new String[listSupBean.size()];
        for (int i = 0, j = listSupBean.size(); i < j; i++) {
            supProArray[i] = listSupBean.get(i).getSupName();
        }
    }

    @Override
    public void getNowPaDataSuccess(List<NowPaBean> listNowPaBean) {

    }

    /**
     * Stops the loader started by the supplier dialog and makes the first product the default for
     * row 1.
     */
    @Override
    public void getSupProDataSuccess(List<SupBean> listSupBean) {
        if (mLoadView != null) {
            mLoadView.stop();
        }
        SupBean supBean = listSupBean.get(0);
        saveFirProName = Tool.mainToStr(supBean.isMain(), this) + " " + supBean.getPro_Name();
        saveProNo1 = supBean.getPro_No();
        mTextPro1.setText(proStr1 + saveFirProName);
        /*先把上一筆資料給刪除*/
        if (supProList.size() > 0) {
            supProList.clear();
        }
        // Old products are replaced, not merged, so the picker lists only the current supplier's
        // products.
        supProList.addAll(listSupBean);
        // Pushes the new default to the extra rows so no row keeps a product from the previous
        // supplier.
        changeProName();
    }

    /**
     * 當生產商被換的時候 每個生產商名稱都要自動更新
     */
    private void changeProName() {
        // For proCnt k, rows 2 to k+1 get the first product's label and code from saveProNo1; with
        // 0 there are no extra rows and nothing changes.
        switch (proCnt) {
            case 1:
                mTextPro2.setText(proStr2 + saveFirProName);
                saveProNo2 = saveProNo1;
                break;
            case 2:
                mTextPro2.setText(proStr2 + saveFirProName);
                mTextPro3.setText(proStr3 + saveFirProName);
                saveProNo2 = saveProNo3 = saveProNo1;
                break;
            case 3:
                mTextPro2.setText(proStr2 + saveFirProName);
                mTextPro3.setText(proStr3 + saveFirProName);
                mTextPro4.setText(proStr4 + saveFirProName);
                saveProNo2 = saveProNo3 = saveProNo4 = saveProNo1;
                break;
            case 4:
                mTextPro2.setText(proStr2 + saveFirProName);
                mTextPro3.setText(proStr3 + saveFirProName);
                mTextPro4.setText(proStr4 + saveFirProName);
                mTextPro5.setText(proStr5 + saveFirProName);
                saveProNo1 = saveProNo2 = saveProNo3 = saveProNo4 = saveProNo5 = saveProNo1;
                break;
            case 5:
                mTextPro2.setText(proStr2 + saveFirProName);
                mTextPro3.setText(proStr3 + saveFirProName);
                mTextPro4.setText(proStr4 + saveFirProName);
                mTextPro5.setText(proStr5 + saveFirProName);
                mTextPro6.setText(proStr6 + saveFirProName);
                saveProNo1 = saveProNo2 = saveProNo3 = saveProNo4 = saveProNo5 = saveProNo6 = saveProNo1;
                break;
            case 6:
                mTextPro2.setText(proStr2 + saveFirProName);
                mTextPro3.setText(proStr3 + saveFirProName);
                mTextPro4.setText(proStr4 + saveFirProName);
                mTextPro5.setText(proStr5 + saveFirProName);
                mTextPro6.setText(proStr6 + saveFirProName);
                mTextPro7.setText(proStr7 + saveFirProName);
                saveProNo1 = saveProNo2 = saveProNo3 = saveProNo4 = saveProNo5 = saveProNo6 = saveProNo7 = saveProNo1;
                break;
            case 7:
                mTextPro2.setText(proStr2 + saveFirProName);
                mTextPro3.setText(proStr3 + saveFirProName);
                mTextPro4.setText(proStr4 + saveFirProName);
                mTextPro5.setText(proStr5 + saveFirProName);
                mTextPro6.setText(proStr6 + saveFirProName);
                mTextPro7.setText(proStr7 + saveFirProName);
                mTextPro8.setText(proStr8 + saveFirProName);
                saveProNo1 = saveProNo2 = saveProNo3 = saveProNo4 = saveProNo5 = saveProNo6 = saveProNo7 = saveProNo8 = saveProNo1;
                break;
            case 8:
                mTextPro2.setText(proStr2 + saveFirProName);
                mTextPro3.setText(proStr3 + saveFirProName);
                mTextPro4.setText(proStr4 + saveFirProName);
                mTextPro5.setText(proStr5 + saveFirProName);
                mTextPro6.setText(proStr6 + saveFirProName);
                mTextPro7.setText(proStr7 + saveFirProName);
                mTextPro8.setText(proStr8 + saveFirProName);
                mTextPro9.setText(proStr9 + saveFirProName);
                saveProNo1 = saveProNo2 = saveProNo3 = saveProNo4 = saveProNo5 = saveProNo6 = saveProNo7 = saveProNo8 = saveProNo9 = saveProNo1;
                break;
            case 9:
                mTextPro2.setText(proStr2 + saveFirProName);
                mTextPro3.setText(proStr3 + saveFirProName);
                mTextPro4.setText(proStr4 + saveFirProName);
                mTextPro5.setText(proStr5 + saveFirProName);
                mTextPro6.setText(proStr6 + saveFirProName);
                mTextPro7.setText(proStr7 + saveFirProName);
                mTextPro8.setText(proStr8 + saveFirProName);
                mTextPro9.setText(proStr9 + saveFirProName);
                mTextPro10.setText(proStr10 + saveFirProName);
                saveProNo1 = saveProNo2 = saveProNo3 = saveProNo4 = saveProNo5 = saveProNo6 = saveProNo7 = saveProNo8 = saveProNo9 = saveProNo10 = saveProNo1;
                break;
        }
    }

    /**
     * Any failure stops the loader; code 1 goes to the token dialog instead of a toast, and every
     * other code shows the description.
     */
    @Override
    public void getDataFail(int isRcode, String description) {

        if (mLoadView != null) {
            mLoadView.stop();
        }

        if (isRcode == 1) {
            showTokenErrorDialog();
            return;
        }
        showToast(description);

        if (isRcode == 5) {
            /*先把生產商刪除 */
            supProList.clear();
            saveFirProName = "";
            saveProNo1 = 0;
            mTextPro1.setText(proStr1);
            changeProName();
        }
    }

    /**
     * The base class prepares the dialog field; this class adds itself as listener so the positive
     * button can retry.
     */
    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        mLoadView.start();
        nowPaPresenter.getSupData(cno, manCode, rCode, buildSignature(), imei);
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {

    }

    /**
     * 新增一筆生產商欄位
     */
    private void proAdd() {

        // Inflates one row from nowpa_item; its views share ids across rows, so each row's fields
        // are bound here by proCnt rather than looked up later.
        View view = LayoutInflater.from(this).inflate(R.layout.nowpa_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Layout params take pixels, so the gap below each added row is 10 pixels.
        params.bottomMargin = 10;

        // proCnt has already been incremented, so case k builds row k+1, e.g. case 1 fills the row
        // 2 fields.
        switch (proCnt) {

            case 1:
                mTextPro2 = view.findViewById(R.id.mTextPro);
                mTextY2 = view.findViewById(R.id.mTextY);
                mTextBene2 = view.findViewById(R.id.mTextBene);
                mEditFYP2 = view.findViewById(R.id.mEditFYP);
                mTextPro2.setTag(21);
                mTextY2.setTag(22);
                mTextBene2.setTag(23);
                // A new row starts with the current default product, one year, an empty
                // beneficiary and its code copied from row 1.
                mTextPro2.setText(proStr2 + saveFirProName);
                mTextY2.setText(yearStr + "1");
                mTextBene2.setText(beneStr);
                saveProNo2 = saveProNo1;
                TextView[] views = new TextView[]{mTextPro2, mTextY2, mTextBene2};
                for (int i = 0; i < views.length; i++) {
                    views[i].setOnClickListener(this);
                }
                // Appending keeps child index equal to row number minus one, which the remove in
                // onClick relies on.
                mNowPaLayout.addView(view, params);
                break;

            case 2:
                mTextPro3 = view.findViewById(R.id.mTextPro);
                mTextY3 = view.findViewById(R.id.mTextY);
                mTextBene3 = view.findViewById(R.id.mTextBene);
                mEditFYP3 = view.findViewById(R.id.mEditFYP);
                mTextPro3.setTag(31);
                mTextY3.setTag(32);
                mTextBene3.setTag(33);
                mTextPro3.setText(proStr3 + saveFirProName);
                mTextY3.setText(yearStr + "1");
                mTextBene3.setText(beneStr);
                saveProNo3 = saveProNo1;
                views = new TextView[]{mTextPro3, mTextY3, mTextBene3};
                for (int i = 0; i < views.length; i++) {
                    views[i].setOnClickListener(this);
                }
                mNowPaLayout.addView(view, params);
                break;

            case 3:
                mTextPro4 = view.findViewById(R.id.mTextPro);
                mTextY4 = view.findViewById(R.id.mTextY);
                mTextBene4 = view.findViewById(R.id.mTextBene);
                mEditFYP4 = view.findViewById(R.id.mEditFYP);
                mTextPro4.setTag(41);
                mTextY4.setTag(42);
                mTextBene4.setTag(43);
                mTextPro4.setText(proStr4 + saveFirProName);
                mTextY4.setText(yearStr + "1");
                mTextBene4.setText(beneStr);
                saveProNo4 = saveProNo1;
                views = new TextView[]{mTextPro4, mTextY4, mTextBene4};
                for (int i = 0; i < views.length; i++) {
                    views[i].setOnClickListener(this);
                }
                mNowPaLayout.addView(view, params);
                break;

            case 4:
                mTextPro5 = view.findViewById(R.id.mTextPro);
                mTextY5 = view.findViewById(R.id.mTextY);
                mTextBene5 = view.findViewById(R.id.mTextBene);
                mEditFYP5 = view.findViewById(R.id.mEditFYP);
                mTextPro5.setTag(51);
                mTextY5.setTag(52);
                mTextBene5.setTag(53);
                mTextPro5.setText(proStr5 + saveFirProName);
                mTextY5.setText(yearStr + "1");
                mTextBene5.setText(beneStr);
                saveProNo5 = saveProNo1;
                views = new TextView[]{mTextPro5, mTextY5, mTextBene5};
                for (int i = 0; i < views.length; i++) {
                    views[i].setOnClickListener(this);
                }
                mNowPaLayout.addView(view, params);
                break;

            case 5:
                mTextPro6 = view.findViewById(R.id.mTextPro);
                mTextY6 = view.findViewById(R.id.mTextY);
                mTextBene6 = view.findViewById(R.id.mTextBene);
                mEditFYP6 = view.findViewById(R.id.mEditFYP);
                mTextPro6.setTag(61);
                mTextY6.setTag(62);
                mTextBene6.setTag(63);
                mTextPro6.setText(proStr6 + saveFirProName);
                mTextY6.setText(yearStr + "1");
                mTextBene6.setText(beneStr);
                saveProNo6 = saveProNo1;
                views = new TextView[]{mTextPro6, mTextY6, mTextBene6};
                for (int i = 0; i < views.length; i++) {
                    views[i].setOnClickListener(this);
                }
                mNowPaLayout.addView(view, params);
                break;

            case 6:
                mTextPro7 = view.findViewById(R.id.mTextPro);
                mTextY7 = view.findViewById(R.id.mTextY);
                mTextBene7 = view.findViewById(R.id.mTextBene);
                mEditFYP7 = view.findViewById(R.id.mEditFYP);
                mTextPro7.setTag(71);
                mTextY7.setTag(72);
                mTextBene7.setTag(73);
                mTextPro7.setText(proStr7 + saveFirProName);
                mTextY7.setText(yearStr + "1");
                mTextBene7.setText(beneStr);
                saveProNo7 = saveProNo1;
                views = new TextView[]{mTextPro7, mTextY7, mTextBene7};
                for (int i = 0; i < views.length; i++) {
                    views[i].setOnClickListener(this);
                }
                mNowPaLayout.addView(view, params);
                break;

            case 7:
                mTextPro8 = view.findViewById(R.id.mTextPro);
                mTextY8 = view.findViewById(R.id.mTextY);
                mTextBene8 = view.findViewById(R.id.mTextBene);
                mEditFYP8 = view.findViewById(R.id.mEditFYP);
                mTextPro8.setTag(81);
                mTextY8.setTag(82);
                mTextBene8.setTag(83);
                mTextPro8.setText(proStr8 + saveFirProName);
                mTextY8.setText(yearStr + "1");
                mTextBene8.setText(beneStr);
                saveProNo8 = saveProNo1;
                views = new TextView[]{mTextPro8, mTextY8, mTextBene8};
                for (int i = 0; i < views.length; i++) {
                    views[i].setOnClickListener(this);
                }
                mNowPaLayout.addView(view, params);
                break;

            case 8:
                mTextPro9 = view.findViewById(R.id.mTextPro);
                mTextY9 = view.findViewById(R.id.mTextY);
                mTextBene9 = view.findViewById(R.id.mTextBene);
                mEditFYP9 = view.findViewById(R.id.mEditFYP);
                mTextPro9.setTag(91);
                mTextY9.setTag(92);
                mTextBene9.setTag(93);
                mTextPro9.setText(proStr9 + saveFirProName);
                mTextY9.setText(yearStr + "1");
                mTextBene9.setText(beneStr);
                saveProNo9 = saveProNo1;
                views = new TextView[]{mTextPro9, mTextY9, mTextBene9};
                for (int i = 0; i < views.length; i++) {
                    views[i].setOnClickListener(this);
                }
                mNowPaLayout.addView(view, params);
                break;

            case 9:
                mTextPro10 = view.findViewById(R.id.mTextPro);
                mTextY10 = view.findViewById(R.id.mTextY);
                mTextBene10 = view.findViewById(R.id.mTextBene);
                mEditFYP10 = view.findViewById(R.id.mEditFYP);
                mTextPro10.setTag(101);
                mTextY10.setTag(102);
                mTextBene10.setTag(103);
                mTextPro10.setText(proStr10 + saveFirProName);
                mTextY10.setText(yearStr + "1");
                mTextBene10.setText(beneStr);
                saveProNo10 = saveProNo1;
                views = new TextView[]{mTextPro10, mTextY10, mTextBene10};
                for (int i = 0; i < views.length; i++) {
                    views[i].setOnClickListener(this);
                }
                mNowPaLayout.addView(view, params);
                break;
        }
    }

    /**
     * 當生產商減少的時候，把被移除的那筆恢復預設
     */
    private void proLess() {
        // Called after the decrement, so case k clears row k+2, e.g. proCnt 0 clears row 2.
        switch (proCnt) {
            case 0:
                // Nulling the view fields is what marks the row as absent: insertNowpa sends and
                // checks a row only while its year view is non-null.
                mTextPro2 = null;
                mTextY2 = null;
                mTextBene2 = null;
                mEditFYP2 = null;
                saveProNo2 = saveBene2 = 0;
                saveUnit2 = "";
                break;
            case 1:
                mTextPro3 = null;
                mTextY3 = null;
                mTextBene3 = null;
                mEditFYP3 = null;
                saveProNo3 = saveBene3 = 0;
                saveUnit3 = "";
                break;
            case 2:
                mTextPro4 = null;
                mTextY4 = null;
                mTextBene4 = null;
                mEditFYP4 = null;
                saveProNo4 = saveBene4 = 0;
                saveUnit4 = "";
                break;
            case 3:
                mTextPro5 = null;
                mTextY5 = null;
                mTextBene5 = null;
                mEditFYP5 = null;
                saveProNo5 = saveBene5 = 0;
                saveUnit5 = "";
                break;
            case 4:
                mTextPro6 = null;
                mTextY6 = null;
                mTextBene6 = null;
                mEditFYP6 = null;
                saveProNo6 = saveBene6 = 0;
                saveUnit6 = "";
                break;
            case 5:
                mTextPro7 = null;
                mTextY7 = null;
                mTextBene7 = null;
                mEditFYP7 = null;
                saveProNo7 = saveBene7 = 0;
                saveUnit7 = "";
                break;
            case 6:
                mTextPro8 = null;
                mTextY8 = null;
                mTextBene8 = null;
                mEditFYP8 = null;
                saveProNo8 = saveBene8 = 0;
                saveUnit8 = "";
                break;
            case 7:
                mTextPro9 = null;
                mTextY9 = null;
                mTextBene9 = null;
                mEditFYP9 = null;
                saveProNo9 = saveBene9 = 0;
                saveUnit9 = "";
                break;
            case 8:
                mTextPro10 = null;
                mTextY10 = null;
                mTextBene10 = null;
                mEditFYP10 = null;
                saveProNo10 = saveBene10 = 0;
                saveUnit10 = "";
                break;
        }
    }

    @Override
    public void onUniteFail(int isRcode, String description) {
        if (mLoadView != null) {
            mLoadView.stop();
        }
        showToast(description);
    }

    @Override
    public void onUniteSuccess() {
        if (mLoadView != null) {
            mLoadView.stop();
        }
        showToast(getResources().getString(R.string.unite_insert_ok));
        refreshOri();
    }

    /**
     * 當新增成功要全部歸零
     */
    private void refreshOri() {

        // Resets the form after a successful insert: header fields, currency, photo and row 1's
        // inputs; row 1's product is left as it was.
        proCnt = 0;
        mTextProCnt.setText(0 + "");
        mEditName.setText("");
        mEditID.setText("");
        mTextDate.setText(TimeTool.getThisYMD(true));
        saveCRC = 0;
        mTextCRC.setText(crcArray[saveCRC]);
        mImgView.setImageResource(R.drawable.ic_unite_camara_60dp);

        /*第一筆*/
        mTextY1.setText(yearStr + "1");
        // Row 1's views stay bound; only its beneficiary, unit, years and amount go back to
        // defaults.
        mTextBene1.setText(beneStr);
        mEditFYP1.setText("");
        saveBene1 = 0;
        saveUnit1 = "";

        /*圖檔*/
        ext = fName = file = "";

        /*移除第一筆以外的生產商欄位*/
        int cnt = mNowPaLayout.getChildCount();

        // Walks down from the last child and stops at index 1, so index 0, row 1, stays; with 3
        // children, indexes 2 and 1 are removed.
        for (int i = cnt; i > 0; i--) {
            if (i == 1) {
                break;
            }
            mNowPaLayout.removeViewAt(i - 1);
        }
        /*第二筆*/
        if (mTextBene2 != null) {
            // All four views of a row are set and cleared together, so testing any one of them
            // tells whether the row exists.
            mTextPro2 = null;
            mTextY2 = null;
            mTextBene2 = null;
            mEditFYP2 = null;
            saveProNo2 = saveBene2 = 0;
            saveUnit2 = "";
        }
        /*第三筆*/
        if (mTextPro3 != null) {
            mTextPro3 = null;
            mTextY3 = null;
            mTextBene3 = null;
            mEditFYP3 = null;
            saveProNo3 = saveBene3 = 0;
            saveUnit3 = "";
        }
        /*第四筆*/
        if (mTextPro4 != null) {
            mTextPro4 = null;
            mTextY4 = null;
            mTextBene4 = null;
            mEditFYP4 = null;
            saveProNo4 = saveBene4 = 0;
            saveUnit4 = "";
        }
        /*第五筆 */
        if (mTextPro5 != null) {
            mTextPro5 = null;
            mTextY5 = null;
            mTextBene5 = null;
            mEditFYP5 = null;
            saveProNo5 = saveBene5 = 0;
            saveUnit5 = "";
        }
        /*第六筆 */
        if (mTextPro6 != null) {
            mTextPro6 = null;
            mTextY6 = null;
            mTextBene6 = null;
            mEditFYP6 = null;
            saveProNo6 = saveBene6 = 0;
            saveUnit6 = "";
        }
        /*第七筆*/
        if (mTextPro7 != null) {
            mTextPro7 = null;
            mTextY7 = null;
            mTextBene7 = null;
            mEditFYP7 = null;
            saveProNo7 = saveBene7 = 0;
            saveUnit7 = "";
        }
        /*第八筆 */
        if (mTextPro8 != null) {
            mTextPro8 = null;
            mTextY8 = null;
            mTextBene8 = null;
            mEditFYP8 = null;
            saveProNo8 = saveBene8 = 0;
            saveUnit8 = "";
        }
        /*第9筆*/
        if (mTextPro9 != null) {
            mTextPro9 = null;
            mTextY9 = null;
            mTextBene9 = null;
            mEditFYP9 = null;
            saveProNo9 = saveBene9 = 0;
            saveUnit9 = "";
        }
        /*第10筆 */
        if (mTextPro10 != null) {
            mTextPro10 = null;
            mTextY10 = null;
            mTextBene10 = null;
            mEditFYP10 = null;
            saveProNo10 = saveBene10 = 0;
            saveUnit10 = "";
        }
    }

    /**
     * 即時通報
     */
    private void insertNowpa() {
        // Gathers the inputs, checks them in order and stops at the first failure with a toast;
        // only when every check passes does it start the loader and send.
        String customerName = mEditName.getText().toString();
        String customerID = mEditID.getText().toString();
        // The date goes out as eight digits, the label with its dashes removed.
        String toDay = mTextDate.getText().toString().replace("-", "");
        // This local hides the crcStr field; it holds the currency code from crcCodes, not the
        // dialog title.
        String crcStr = crcCodes[saveCRC];
        String endYear = "", endYear2 = "", endYear3 = "", endYear4 = "", endYear5 = "", endYear6 = "", endYear7 = "", endYear8 = "", endYear9 = "", endYear10 = "";
        String endAm = "", endAm2 = "", endAm3 = "", endAm4 = "", endAm5 = "", endAm6 = "", endAm7 = "", endAm8 = "", endAm9 = "", endAm10 = "";

        endYear = mTextY1.getText().toString();
        // Keeps the text after the first three characters, the number that was appended to
        // yearStr, e.g. "1" or "40"; this holds while yearStr is exactly three characters.
        endYear = endYear.substring(3, endYear.length());
        endAm = mEditFYP1.getText().toString();

        if (customerName.trim().equals("")) {
            showToast(getResources().getString(R.string.nowpa_no_name));
            return;
        }

        if (customerID.trim().equals("")) {
            showToast(getResources().getString(R.string.nowpa_no_id));
            return;
        }

        // Row 1 must have a product code other than 0 and a beneficiary other than 0; a typed
        // amount of 0 counts as missing.
        if (saveProNo1 == 0) {
            showToast(getResources().getString(R.string.nowpa_no_pro));
            return;
        }

        if (saveBene1 == 0) {
            showToast(getResources().getString(R.string.nowpa_no_bene));
            return;
        }


        if (endAm.trim().equals("")) {
            showToast(getResources().getString(R.string.nowpa_no_fyp));
            return;
        }

        // Each extra row is checked only when present; its year is stripped the same way, and a
        // missing beneficiary or amount stops with that row's numbered message.
        if (mTextY2 != null) {
            endYear2 = mTextY2.getText().toString();
            endYear2 = endYear2.substring(3, endYear2.length());

            endAm2 = mEditFYP2.getText().toString();

            if (saveBene2 == 0) {
                showToast(getResources().getString(R.string.nowpa_no_bene2));
                return;
            }

            if (endAm2.trim().equals("")) {
                showToast(getResources().getString(R.string.nowpa_no_fyp2));
                return;
            }
        }

        if (mTextY3 != null) {
            endYear3 = mTextY3.getText().toString();
            endYear3 = endYear3.substring(3, endYear3.length());

            endAm3 = mEditFYP3.getText().toString();

            if (saveBene3 == 0) {
                showToast(getResources().getString(R.string.nowpa_no_bene3));
                return;
            }

            if (endAm3.trim().equals("")) {
                showToast(getResources().getString(R.string.nowpa_no_fyp3));
                return;
            }
        }

        if (mTextY4 != null) {
            endYear4 = mTextY4.getText().toString();
            endYear4 = endYear4.substring(3, endYear4.length());

            endAm4 = mEditFYP4.getText().toString();

            if (saveBene4 == 0) {
                showToast(getResources().getString(R.string.nowpa_no_bene4));
                return;
            }

            if (endAm4.trim().equals("")) {
                showToast(getResources().getString(R.string.nowpa_no_fyp4));
                return;
            }
        }

        if (mTextY5 != null) {
            endYear5 = mTextY5.getText().toString();
            endYear5 = endYear5.substring(3, endYear5.length());

            endAm5 = mEditFYP5.getText().toString();

            if (saveBene5 == 0) {
                showToast(getResources().getString(R.string.nowpa_no_bene5));
                return;
            }

            if (endAm5.trim().equals("")) {
                showToast(getResources().getString(R.string.nowpa_no_fyp5));
                return;
            }
        }

        if (mTextY6 != null) {
            endYear6 = mTextY6.getText().toString();
            endYear6 = endYear6.substring(3, endYear6.length());

            endAm6 = mEditFYP6.getText().toString();

            if (saveBene6 == 0) {
                showToast(getResources().getString(R.string.nowpa_no_bene6));
                return;
            }

            if (endAm6.trim().equals("")) {
                showToast(getResources().getString(R.string.nowpa_no_fyp6));
                return;
            }
        }

        if (mTextY7 != null) {
            endYear7 = mTextY7.getText().toString();
            endYear7 = endYear7.substring(3, endYear7.length());

            endAm7 = mEditFYP7.getText().toString();

            if (saveBene7 == 0) {
                showToast(getResources().getString(R.string.nowpa_no_bene7));
                return;
            }

            if (endAm7.trim().equals("")) {
                showToast(getResources().getString(R.string.nowpa_no_fyp7));
                return;
            }
        }

        if (mTextY8 != null) {
            endYear8 = mTextY8.getText().toString();
            endYear8 = endYear8.substring(3, endYear8.length());

            endAm8 = mEditFYP8.getText().toString();

            if (saveBene8 == 0) {
                showToast(getResources().getString(R.string.nowpa_no_bene8));
                return;
            }

            if (endAm8.trim().equals("")) {
                showToast(getResources().getString(R.string.nowpa_no_fyp8));
                return;
            }
        }

        if (mTextY9 != null) {
            endYear9 = mTextY9.getText().toString();
            endYear9 = endYear9.substring(3, endYear9.length());

            endAm9 = mEditFYP9.getText().toString();

            if (saveBene9 == 0) {
                showToast(getResources().getString(R.string.nowpa_no_bene9));
                return;
            }

            if (endAm9.trim().equals("")) {
                showToast(getResources().getString(R.string.nowpa_no_fyp9));
                return;
            }
        }

        if (mTextY10 != null) {
            endYear10 = mTextY10.getText().toString();
            endYear10 = endYear10.substring(3, endYear10.length());

            endAm10 = mEditFYP10.getText().toString();

            if (saveBene10 == 0) {
                showToast(getResources().getString(R.string.nowpa_no_bene10));
                return;
            }

            if (endAm10.trim().equals("")) {
                showToast(getResources().getString(R.string.nowpa_no_fyp10));
                return;
            }
        }

        // Absent rows go out as code 0, empty year, beneficiary 0, empty unit and empty amount;
        // the result comes back through onUniteSuccess or onUniteFail.
        mLoadView.start();
        nowPaPresenter.nowpaIED(cno, manCode, rCode, buildSignature(), imei,
                saveSupPro, customerName, customerID, toDay, crcStr, saveProNo1, endYear, saveBene1,
                saveUnit1, endAm, saveProNo2, endYear2, saveBene2, saveUnit2, endAm2, saveProNo3, endYear3, saveBene3, saveUnit3, endAm3, saveProNo4, endYear4, saveBene4, saveUnit4, endAm4,
                saveProNo5, endYear5, saveBene5, saveUnit5, endAm5, saveProNo6, endYear6, saveBene6, saveUnit6, endAm6, saveProNo7, endYear7, saveBene7, saveUnit7, endAm7, saveProNo8, endYear8,
                saveBene8, saveUnit8, endAm8, saveProNo9, endYear9, saveBene9, saveUnit9, endAm9, saveProNo10, endYear10, saveBene10, saveUnit10, endAm10, 0, "", 0, "", "",
                0, "", 0, "", "", file, fName, ext, 0, 0, NOWPA_CRC);
    }

    @Override
    protected void onDestroy() {
        // Callbacks that come in after this test mLoadView for null before stopping it, and
        // getSupProData tests the presenter, so both are cleared before the base call.
        nowPaPresenter = null;
        mLoadView = null;
        super.onDestroy();
    }
}
