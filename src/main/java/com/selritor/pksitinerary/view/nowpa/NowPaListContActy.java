/*
 * Shows one policy's detail from the string arrays NowPaListActy puts in the intent. A header
 * shows the supplier logo, insured name, ID, date, CRC text and a round file image, followed by
 * one block per coverage. Coverage 1 fills fixed views in the layout. Coverages 2 to 10 are each
 * inflated from a shared item layout and appended to mNowPaLayout only when their name is not
 * blank, each with its own heading string and title color. Tapping the file image opens
 * PhotoBrowserActy when its URL ends in a picture extension.
 */
package com.selritor.pksitinerary.view.nowpa;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.view.other.PhotoBrowserActy;

/**
 * 保单信息---->细节内容
 * */
public class NowPaListContActy extends BaseActy implements View.OnClickListener {
    private LinearLayout mNowPaLayout;
    //最上---供应商资讯、Topic
    private ImageView mImgView;
    private ImageView mImgViewLogo;
    private TextView mTextSupplier;
    private TextView mTextInsured;
    private TextView mTextID;
    private TextView mTextDate;
    private TextView mTextCRC;
    //险种1
    private TextView mTextPro1;
    private TextView mTextY1;
    private TextView mTextBene1;
    private TextView mTextFYP1;

    /*整体资讯*/
    private String[] topStr;
    /*险种标题颜色*/
    private String[] titleColors;

    private String yearStr;
    private String beneStr;
    private String fypStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Nine colors, one per coverage 2 to 10; addMultiView reads index which minus 2.
        titleColors = new String[] {
                "#f6402c",
                "#ff9800",
                "#f6bf26",
                "#46af4a",
                "#88c440",
                "#00a6f6",
                "#009687",
                "#3d4db7",
                "#7a5547"
        };

        yearStr = getResources().getString(R.string.nowpa_year);
        beneStr = getResources().getString(R.string.nowpa_bene);
        // Only the first two characters of the FYP label are kept and used as the label for every
        // FYP line.
        fypStr = getResources().getString(R.string.nowpa_fyp).substring(0, 2);

        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // Arrays are read with the same keys NowPaListActy writes, so their index layout is the
        // one built there: topStr index 6 is the files value, index 1 the supplier picture, and so
        // on.
        topStr = intent.getStringArrayExtra(NowPaListActy.NOWPA_LISTCONT_TOP);
        String[] proStr1 = intent.getStringArrayExtra(NowPaListActy.NOWPA_LISTCONT_PRO1);
        String[] proStr2 = intent.getStringArrayExtra(NowPaListActy.NOWPA_LISTCONT_PRO2);
        String[] proStr3 = intent.getStringArrayExtra(NowPaListActy.NOWPA_LISTCONT_PRO3);
        String[] proStr4 = intent.getStringArrayExtra(NowPaListActy.NOWPA_LISTCONT_PRO4);
        String[] proStr5 = intent.getStringArrayExtra(NowPaListActy.NOWPA_LISTCONT_PRO5);
        String[] proStr6 = intent.getStringArrayExtra(NowPaListActy.NOWPA_LISTCONT_PRO6);
        String[] proStr7 = intent.getStringArrayExtra(NowPaListActy.NOWPA_LISTCONT_PRO7);
        String[] proStr8 = intent.getStringArrayExtra(NowPaListActy.NOWPA_LISTCONT_PRO8);
        String[] proStr9 = intent.getStringArrayExtra(NowPaListActy.NOWPA_LISTCONT_PRO9);
        String[] proStr10 = intent.getStringArrayExtra(NowPaListActy.NOWPA_LISTCONT_PRO10);

        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.nowpa_list_cont_title));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mNowPaLayout = findViewById(R.id.mNowPaLayout);
        //最上方
        mImgView = findViewById(R.id.mImgView);
        mImgViewLogo = findViewById(R.id.mImgViewLogo);
        mTextSupplier = findViewById(R.id.mTextSupplier);
        mTextInsured = findViewById(R.id.mTextInsured);
        mTextID = findViewById(R.id.mTextID);
        mTextDate = findViewById(R.id.mTextDate);
        mTextCRC = findViewById(R.id.mTextCRC);
        //险种1
        mTextPro1 = findViewById(R.id.mTextPro1);
        mTextY1 = findViewById(R.id.mTextY1);
        mTextBene1 = findViewById(R.id.mTextBene1);
        mTextFYP1 = findViewById(R.id.mTextFYP1);

        mImgView.setOnClickListener(this);

        // Loads the files value into the round image; if loading fails, the nowpa_nofiles drawable
        // is shown instead.
        Glide.with(this)
                .load(topStr[6])
                .transition(new DrawableTransitionOptions().crossFade())
                .circleCrop()
                .error(R.drawable.nowpa_nofiles)
                .centerCrop()
                .into(mImgView);
        // The supplier picture value is mapped through Tool.getSupLogo before loading, so even the
        // empty string sent for a missing picture goes through that lookup.
        Glide.with(this)
                .load(Tool.getSupLogo(topStr[1]))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(mImgViewLogo);
        mTextSupplier.setText(topStr[0]);
        mTextInsured.setText(getResources().getString(R.string.paper_insured) + "：" + topStr[4]);
        mTextID.setText("ID：" + topStr[3]);
        // The stored date string is reformatted by TimeTool before display.
        mTextDate.setText(getResources().getString(R.string.nowpa_adate) + "：" + TimeTool.dataBaseToDateDashStr(topStr[2], 0));
        // The CRC code is turned into display text by Tool.crcCodeToStr rather than shown raw.
        mTextCRC.setText(getResources().getString(R.string.paper_crc) + "：" + Tool.crcCodeToStr(this, topStr[5]));

        //险种1
        mTextPro1.setText(getResources().getString(R.string.nowpa_pro_one) + "：" + proStr1[0]);
        mTextY1.setText(yearStr + "：" + proStr1[1]);
        // Benefit and unit are joined with no separator, so a benefit of "1,000,000" and a unit
        // string sit side by side on one line.
        mTextBene1.setText(beneStr + "：" + proStr1[2] + proStr1[3]);
        mTextFYP1.setText(fypStr + "：" + proStr1[4]);

        // The list screen always sends all ten arrays, so a slot counts as empty when its name
        // trims to an empty string; blocks are appended in order 2 to 10, which keeps that order
        // on screen.
        if (!proStr2[0].trim().equals(""))
            addMultiView(2, proStr2);
        if (!proStr3[0].trim().equals(""))
            addMultiView(3, proStr3);
        if (!proStr4[0].trim().equals(""))
            addMultiView(4, proStr4);
        if (!proStr5[0].trim().equals(""))
            addMultiView(5, proStr5);
        if (!proStr6[0].trim().equals(""))
            addMultiView(6, proStr6);
        if (!proStr7[0].trim().equals(""))
            addMultiView(7, proStr7);
        if (!proStr8[0].trim().equals(""))
            addMultiView(8, proStr8);
        if (!proStr9[0].trim().equals(""))
            addMultiView(9, proStr9);
        if (!proStr10[0].trim().equals(""))
            addMultiView(10, proStr10);
    }

    @SuppressLint("InflateParams")
    private void addMultiView(int which, String[] proStr) {
        // Inflated without a parent, so the layout params built next are what addView applies; the
        // topMargin of 10 is in pixels and separates each block from the one above.
        View newView = LayoutInflater.from(this).inflate(R.layout.nowpa_listcont_item, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 10;
        TextView mTextPro = newView.findViewById(R.id.mTextPro);
        TextView mTextY = newView.findViewById(R.id.mTextY);
        TextView mTextBene = newView.findViewById(R.id.mTextBene);
        TextView mTextFYP = newView.findViewById(R.id.mTextFYP);

        // Coverage 2 is the default case, with the nowpa_pro_two heading and the first color; the
        // switch overrides both for 3 to 10, e.g. which = 5 picks nowpa_pro_five and
        // titleColors[3].
        String proStrFlag = getResources().getString(R.string.nowpa_pro_two);
        mTextPro.setTextColor(Color.parseColor(titleColors[0]));
        switch (which) {
            case 3:
                proStrFlag = getResources().getString(R.string.nowpa_pro_thr);
                mTextPro.setTextColor(Color.parseColor(titleColors[1]));
                break;
            case 4:
                proStrFlag = getResources().getString(R.string.nowpa_pro_four);
                mTextPro.setTextColor(Color.parseColor(titleColors[2]));
                break;
            case 5:
                proStrFlag = getResources().getString(R.string.nowpa_pro_five);
                mTextPro.setTextColor(Color.parseColor(titleColors[3]));
                break;
            case 6:
                proStrFlag = getResources().getString(R.string.nowpa_pro_six);
                mTextPro.setTextColor(Color.parseColor(titleColors[4]));
                break;
            case 7:
                proStrFlag = getResources().getString(R.string.nowpa_pro_senven);
                mTextPro.setTextColor(Color.parseColor(titleColors[5]));
                break;
            case 8:
                proStrFlag = getResources().getString(R.string.nowpa_pro_eig);
                mTextPro.setTextColor(Color.parseColor(titleColors[6]));
                break;
            case 9:
                proStrFlag = getResources().getString(R.string.nowpa_pro_nine);
                mTextPro.setTextColor(Color.parseColor(titleColors[7]));
                break;
            case 10:
                proStrFlag = getResources().getString(R.string.nowpa_pro_ten);
                mTextPro.setTextColor(Color.parseColor(titleColors[8]));
                break;
        }

        mTextPro.setText(proStrFlag + "：" + proStr[0]);
        mTextY.setText(yearStr + "：" + proStr[1]);
        mTextBene.setText(beneStr + "：" + proStr[2] + proStr[3]);
        mTextFYP.setText(fypStr + "：" + proStr[4]);

        mNowPaLayout.addView(newView, layoutParams);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_now_pa_list_cont_acty;
    }

    @Override
    public void onClick(View v) {
        // Only the file image is registered with this listener.
        if (v.getId() == R.id.mImgView) {
            String vPhotoUrl = topStr[6];
            // The extension check is case-sensitive, so a URL ending in ".JPG" or in any other
            // file type does nothing on tap.
            if (vPhotoUrl.endsWith(".png") || vPhotoUrl.endsWith(".jpeg") || vPhotoUrl.endsWith(".jpg")) {
                Intent intent = new Intent(NowPaListContActy.this, PhotoBrowserActy.class);
                // PhotoBrowserActy receives the URL under USER_PHOTO and the fixed value 1 under
                // USER_WITCH.
                intent.putExtra("USER_PHOTO", vPhotoUrl);
                intent.putExtra("USER_WITCH", 1);
                startActivity(intent);
            }
        }
    }
}
