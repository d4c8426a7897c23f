/*
 * Shows the detail screen for one product passed in by intent. On create it reads the ProductBean,
 * starts a loading view and asks ProPresenter for the product's items. When getProDataSuccess
 * arrives, the same list feeds a tab grid (initGridView) and a ViewPager of detail pages
 * (initViewPager), so tab i and page i refer to the same item. Label strings are set in onCreate
 * before the request, and detailView writes its marks and rowValues into shared fields before
 * handing them to a grid. A token error opens a dialog whose positive button repeats the request.
 */
package com.selritor.pksitinerary.view.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IProductModule;
import com.selritor.pksitinerary.module.bean.ProductBean;
import com.selritor.pksitinerary.presenter.ProPresenter;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.widget.RZGridView;
import com.selritor.pksitinerary.widget.RZLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：商品細節內容</p>
 */
public class ProContActy extends BaseActy implements IProductModule, UtilDialog.UtilDialogListener {
    /**
     * Tab strip with one cell per returned item; tapping a cell moves the pager to the page with
     * the same index.
     */
    private RZGridView mRZGridView;                                         //商品標籤
    /**
     * Product header block, hidden until data arrives and shown at the end of initGridView.
     */
    private RelativeLayout mProTopLayout;
    private ViewPager mViewPager;                                           //分頁控制

    /**
     * Set to null in onDestroy, which is why both presenter callbacks check it before stopping it.
     */
    private RZLoadingView mLoadView;

    private ProPresenter proPresenter;                                      //商品P層

    /**
     * Prebuilt detail pages, one per item, in the same order as the tab cells; the pager adapter
     * only adds and removes these views.
     */
    private ArrayList<View> viewList;                                       //分頁資料


    /**
     * Runs the base version, then registers this activity as the inherited dialog's listener
     * before showing it, so a positive click reaches onUtilDialogPositiveClick and retries the
     * request.
     */
    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");

    }

    //Extras
    public static final String PROCONT_BEAN = "PROCONT_BEAN";

    //商品項目資料
    private ProductBean prevBean;                                           //前頁來的資訊
    /**
     * Supplier code and product number, copied from the incoming bean in initView and sent with
     * every request; proNo is also handed to ProNewsActy.
     */
    private int supCode = 0;
    private int proNo = 0;

    //商品項目文字
    private String yItemStr;
    /**
     * Row labels, filled in onCreate before the request is sent; each ends in a colon and pairs
     * with one value in detailView's rowValues.
     */
    private String aItemStr;
    private String bItemStr;
    private String cItemStr;
    private String sTypeItemStr;
    private String paywayItemStr;
    private String ptItemStr;
    private String bRateItemStr;
    private String CTStr;
    private String CT2Str;
    private String CT3Str;
    private String YRStr;
    private String SrvStr;
    private String sDateStr;

    //商品項目顏色
    private String[] itemColors = {"#eb1460", "#f6402c", "#ff5505", "#e67c73", "#ff9800", "#f6bf26", "#B3A400", "#46af4a", "#88c440", "#ccdd1e"
            , "#0092ff", "#00a6f6", "#009687", "#3d4db7", "#6633b9", "#7986cb", "#9c1ab1", "#7a5547", "#5e7c8b", "#4c7412"};
    /**
     * Ten alternating text colors and, below, ten alternating background colors, passed together
     * to the year grid in detailView.
     */
    private String[] itemYTextColors = {"#ffffff", "#33cc33", "#ffffff", "#33cc33", "#ffffff"
            , "#33cc33", "#ffffff", "#33cc33", "#ffffff", "#33cc33"};   //年度文字顏色
    private String[] itemYBGColors = {"#2d7cce", "#ffffff", "#2d7cce", "#ffffff", "#2d7cce"
            , "#ffffff", "#2d7cce", "#ffffff", "#2d7cce", "#ffffff"};

    private Toolbar mToolBar;                                               //標題控制

    /**
     * 商品顯示內容的頁面
     */
    private View detailView(ProductBean bean, int title) {
        // Inflated with no parent so the page can later be added to the pager's container by
        // instantiateItem.
        View view = LayoutInflater.from(this).inflate(R.layout.pro_cont_view, null);
        RZGridView mRZGridViewOne = view.findViewById(R.id.mRZGridViewOne);  //上面部分
        RZGridView mRZGridViewTwo = view.findViewById(R.id.mRZGridViewTwo);  //下面部分

        // Each range cell joins the bean's two bounds with a tilde, e.g. bounds 1 and 20 give
        // "1~20".
        String P1P2Value = bean.getP1() + "~" + bean.getP2();
        String APValue = bean.getA1() + "~" + bean.getA2();
        String BPValue = bean.getB1() + "~" + bean.getB2();
        String CPValue = bean.getC1() + "~" + bean.getC2();
        String STyValue = bean.getSType();
        String PayValue = Tool.PayTypeToStr(bean.getPayway(), this);
        String PTValue = bean.getPT();

        // Only the first 10 characters of the date are kept; a shorter string yields an empty cell
        // instead of failing in substring.
        String value_cons_date = bean.getDate().length() >= 10 ? bean.getDate().substring(0, 10) : "";

        // The five mark fields become "V" when the bean's flag is true and "X" otherwise; they are
        // reassigned on every call, so each page reads the marks of its own bean.
        if(!bean.isCT()) {
            ctMark = "X";
        } else {
            ctMark = "V";
        }
        if(!bean.isCT1()) {
            ct2Mark = "X";
        } else {
            ct2Mark = "V";
        }
        if(!bean.isCT2()) {
            ct3Mark = "X";
        } else {
            ct3Mark = "V";
        }
        if(!bean.isYR()) {
            yrMark = "X";
        } else {
            yrMark = "V";
        }
        if(!bean.isSrv()) {
            srvMark = "X";
        } else {
            srvMark = "V";
        }

        // For rCode "WS" the upper grid gets 13 label/value pairs (26 cells) including the five
        // mark rows; otherwise it gets 9 pairs (18 cells) ending with the sDateStr/date pair. The
        // rate row shows a down-arrow character as its value in both cases.
        if (rCode.equals("WS")) {   //WS情況 Value ---> rowValues
            rowValues = new String[]{
                    yItemStr, P1P2Value,
                    aItemStr, APValue,
                    bItemStr, BPValue,
                    cItemStr, CPValue,
                    sTypeItemStr, STyValue,
                    paywayItemStr, PayValue,
                    ptItemStr, PTValue,
                    bRateItemStr, "\u2193",
                    CTStr, ctMark,
                    CT2Str, ct2Mark,
                    CT3Str, ct3Mark,
                    YRStr, yrMark,
                    SrvStr, srvMark
            };
        } else {    //其他情況 value ---> rowValues
            rowValues = new String[]{
                    yItemStr, P1P2Value,
                    aItemStr, APValue,
                    bItemStr, BPValue,
                    cItemStr, CPValue,
                    sTypeItemStr, STyValue,
                    paywayItemStr, PayValue,
                    ptItemStr, PTValue,
                    bRateItemStr, "\u2193",
                    sDateStr, value_cons_date
            };
        }

        // A missing yearly value is shown as "0.0" rather than as "null".
        String YValue1 = bean.getY1() != null ? String.valueOf(bean.getY1()) : "0.0";
        String YValue2 = bean.getY2() != null ? String.valueOf(bean.getY2()) : "0.0";
        String YValue3 = bean.getY3() != null ? String.valueOf(bean.getY3()) : "0.0";
        String YValue4 = bean.getY4() != null ? String.valueOf(bean.getY4()) : "0.0";
        String YValue5 = bean.getY5() != null ? String.valueOf(bean.getY5()) : "0.0";
        String YValue6 = bean.getY6() != null ? String.valueOf(bean.getY6()) : "0.0";
        String YValue7 = bean.getY7() != null ? String.valueOf(bean.getY7()) : "0.0";
        String YValue8 = bean.getY8() != null ? String.valueOf(bean.getY8()) : "0.0";
        String YValue9 = bean.getY9() != null ? String.valueOf(bean.getY9()) : "0.0";
        String YValue10 = bean.getY10() != null ? String.valueOf(bean.getY10()) : "0.0";
        String YValue11 = bean.getY11() != null ? String.valueOf(bean.getY11()) : "0.0";
        String YValue12 = bean.getY12() != null ? String.valueOf(bean.getY12()) : "0.0";
        String YValue13 = bean.getY13() != null ? String.valueOf(bean.getY13()) : "0.0";
        String YValue14 = bean.getY14() != null ? String.valueOf(bean.getY14()) : "0.0";
        String YValue15 = bean.getY15() != null ? String.valueOf(bean.getY15()) : "0.0";
        String YValue16 = bean.getY16() != null ? String.valueOf(bean.getY16()) : "0.0";
        String YValue17 = bean.getY17() != null ? String.valueOf(bean.getY17()) : "0.0";
        String YValue18 = bean.getY18() != null ? String.valueOf(bean.getY18()) : "0.0";
        String YValue19 = bean.getY19() != null ? String.valueOf(bean.getY19()) : "0.0";
        String YValue20 = bean.getY20() != null ? String.valueOf(bean.getY20()) : "0.0";

        //年度資料
        String[] gridTexts = {
                "\u5E74\u5EA6 1", "\u5E74\u5EA6 2", "\u5E74\u5EA6 3", "\u5E74\u5EA6 4",
                YValue1, YValue2, YValue3, YValue4,
                "\u5E74\u5EA6 5", "\u5E74\u5EA6 6", "\u5E74\u5EA6 7", "\u5E74\u5EA6 8",
                YValue5, YValue6, YValue7, YValue8,
                "\u5E74\u5EA6 9", "\u5E74\u5EA6 10", "\u5E74\u5EA6 11", "\u5E74\u5EA6 12",
                YValue9, YValue10, YValue11, YValue12,
                "\u5E74\u5EA6 13", "\u5E74\u5EA6 14", "\u5E74\u5EA6 15", "\u5E74\u5EA6 16",
                YValue13, YValue14, YValue15, YValue16,
                "\u5E74\u5EA6 17", "\u5E74\u5EA6 18", "\u5E74\u5EA6 19", "\u5E74\u5EA6 20",
                YValue17, YValue18, YValue19, YValue20};

        // With 4 columns each grid row holds two label/value pairs, which is why the row text
        // colors below repeat gray label, colored value twice.
        mRZGridViewOne.addMutilStrView(rowValues, 40);
        mRZGridViewOne.setSpanCount(4); //4欄

        // The value color cycles through the 20 entries of itemColors by page index, e.g. page 23
        // uses 23 % 20 = 3, the fourth color; indexes 0 to 19 take their own entry directly, which
        // gives the same result.
        if (title > itemColors.length - 1) {
            mRZGridViewOne.setAssignRowTextColor(new String[]{"#a6a6a6", itemColors[title % itemColors.length], "#a6a6a6", itemColors[title % itemColors.length]});
        } else {
            mRZGridViewOne.setAssignRowTextColor(new String[]{"#a6a6a6", itemColors[title], "#a6a6a6", itemColors[title]});
        }
        mRZGridViewOne.setItemBackground(new String[]{"#ffffff"}, false);
        mRZGridViewOne.setItemTextSize(16);
        // Taps on the upper grid are ignored.
        mRZGridViewOne.setOnRZItemListener(new RZGridView.RZItemListener() {
            @Override
            public void onRZItemLister(int position) {
            }
        });
        //設定年度
        mRZGridViewTwo.addMutilStrView(gridTexts, 40);
        // The year grid's 40 strings alternate a row of four labels with a row of the four
        // matching values, covering Y1 to Y20.
        mRZGridViewTwo.setSpanCount(4); //4欄
        mRZGridViewTwo.setItemBackground(new String[]{"#ffffff"}, false);
        mRZGridViewTwo.setAssignColumnTextBackgroundColor(itemYTextColors, itemYBGColors);
        mRZGridViewTwo.setItemTextSize(16);
        mRZGridViewTwo.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * 執行取的資料申請
     */
    private void getProDataCont() {
        // The signature and cno, manCode, rCode and imei are inherited from the base class;
        // supCode and proNo select this product.
        String sign = buildSignature();
        proPresenter.getProData(
                cno, manCode, rCode, sign, imei,
                supCode, "", 0, proNo, 2, "", 1);
    }

    /**
     * 取的資料後內容更新
     */
    private void initGridView(List<ProductBean> mList) {
        // One tab label per item in list order, so tab positions match the pager pages built later
        // from the same list.
        List<String> mStrList = new ArrayList<>();
        int size = mList.size();
        for (int i = 0; i < size; i++) {    //依次順序結果交易保期年期
            String mPno = mList.get(i).getP1() + "~" + mList.get(i).getP2();
            // Items with ASRate 1 get the "特加：" prefix and all others "年期：", each followed by the
            // P1~P2 range.
            if (mList.get(i).getASRate() == 1) {
                mStrList.add("特加：" + mPno);
            } else {
                mStrList.add("年期：" + mPno);
            }
        }
        mRZGridView.addMutilStrView(mStrList, 70);
        mRZGridView.setItemDrawable(R.drawable.ic_product_gift_35dp, 30, 0, 1);
        mRZGridView.setItemTextSize(12);
        mRZGridView.setItemTextColor(Color.BLACK);
        mRZGridView.setItemPadding(5, 5, 5, 5);
        mRZGridView.setOnRZItemListener(new RZGridView.RZItemListener() {
            @Override
            public void onRZItemLister(int position) {
                // Tab index and page index are the same because both come from one pass over the
                // same list.
                mViewPager.setCurrentItem(position, true);  //跳到對應分頁
                mRZGridView.setChooseItemBackground(position, R.color.white, R.color.lightGray);
            }
        });
        // Highlights the first tab to match the pager's starting page.
        mRZGridView.setChooseItemBackground(0, R.color.white, R.color.lightGray);

        //商品標題欄位
        ImageView mImgView = findViewById(R.id.mImgView);
        TextView mTextMain = findViewById(R.id.mTextMain); //顯示是否為主力
        TextView mTextClose = findViewById(R.id.mTextClose);//是否收件
        TextView mTextInsCode = findViewById(R.id.mTextInsCode);//產品代碼
        TextView mTextProName = findViewById(R.id.mTextProName);
        ImageView mImgNews = findViewById(R.id.mImgNews);
        // The header comes from the bean passed by the previous screen, not from the fetched list,
        // so it is filled even when the list is empty.
        String mImgPath = prevBean.getPicPath1();
        String mMain = Tool.mainToStr(prevBean.isMain(), getApplicationContext());
        String mClose = Tool.closeToStr(prevBean.getClose(), getApplicationContext());
        String Ins_Code = prevBean.getIns_Code();
        String ProName = prevBean.getPro_Name();
        // A thrown exception is only printed so the rest of the header still gets filled; a failed
        // load shows R.drawable.none.
        try {
            Glide.with(this)
                    .load(mImgPath)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new RoundedCorners(5))
                    .error(R.drawable.none)//錯誤顯示圖片
                    .into(mImgView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTextMain.setText(mMain);
        mTextClose.setText(mClose);
        // A close value of 1 turns the text red; other values keep the layout's color.
        if (prevBean.getClose() == 1) {
            mTextClose.setTextColor(Color.parseColor("#ff4d4d"));
        }
        mTextInsCode.setText(Ins_Code);
        mTextProName.setText(ProName);
        //載入新聞
        try {
            Glide.with(this)
                    .load(R.drawable.ic_pro_news_50dp)
                    .into(mImgNews);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mImgNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mProNowsIb = new Intent(ProContActy.this, ProNewsActy.class);
                // The news screen requests its data with this product number.
                mProNowsIb.putExtra(ProNewsActy.PRONEWS_PRONO, proNo);
                startActivity(mProNowsIb);
            }
        });
        // Revealed only now, after the header views have their data.
        mProTopLayout.setVisibility(View.VISIBLE);
    }

    private void initView() {
        //取得傳入的參數
        Intent mIntent = getIntent();
        // The launching intent must carry a ProductBean under PROCONT_BEAN, since supCode and
        // proNo are read from it right away.
        prevBean = mIntent.getParcelableExtra(PROCONT_BEAN);
        supCode = prevBean.getSupCode();
        proNo = prevBean.getPro_No();
        mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitleTextColor(Color.WHITE);//設置標題文字顏色
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);//返回圖示
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRZGridView = findViewById(R.id.mRZGridView);
        mProTopLayout = findViewById(R.id.mProTopLayout);

        //載入動畫相關
        mLoadView = findViewById(R.id.mLoadView);
        mViewPager = findViewById(R.id.mViewPager);
        // Starting the loader is posted so it runs once the view is attached and laid out.
        mLoadView.post(new Runnable() {
            @Override
            public void run() {
                mLoadView.start();
            }
        });
        mProTopLayout.setVisibility(View.GONE);
        proPresenter = new ProPresenter(this, this);
        // Sent last, after every view field is bound, because the callbacks use mToolBar,
        // mRZGridView and mViewPager.
        getProDataCont();
    }

    /**
     * 設置分頁顯示內容
     */
    private void initViewPager(List<ProductBean> mList) {
        int size = mList.size();
        // Each page gets its list index as title, which picks the value color in detailView.
        for (int i = 0; i < size; i++) {
            View view = detailView(mList.get(i), i);
            viewList.add(view);
        }

        //ViewPager
        mViewPager.setOffscreenPageLimit(viewList.size());
        // The offscreen limit above equals the page count, so the pager keeps all prebuilt pages
        // attached.
        mViewPager.setPageMargin(10);//每個界面間的間隔
        //設置Adapter
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // Pages are matched by identity because instantiateItem returns the page view
                // itself as its key.
                return view == o;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(viewList.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }
        });
    }

    @Override
    public void getProDataSuccess(List<ProductBean> mList) {
        // mLoadView is null if the activity was destroyed before the response came back.
        if (mLoadView != null) {
            mLoadView.stop();
        }
        // The title shows the item count, e.g. three items give "商品內容 3筆".
        mToolBar.setTitle("商品內容 " + mList.size() + "筆");
        initGridView(mList);
        initViewPager(mList);
    }

    @Override
    public void getProDataFail(int ResutlCode, String errStr) {
        if (mLoadView != null) {
            mLoadView.stop();
        }
        // Result code 1 is handled as a token error and opens the retry dialog; any other failure
        // shows a zero count and an empty tab grid while the header is still filled from prevBean.
        if (ResutlCode == 1) {
            showTokenErrorDialog();
        } else {
            mToolBar.setTitle("商品詳細內容 0筆");
            initGridView(new ArrayList<>());
        }
    }

    @Override
    public void getProItemDataSuccess(List<ProductBean> mOneList, List<ProductBean> mTwoList, List<ProductBean> mThreeList, List<ProductBean> mFourList) {

    }

    String ctMark = "X";
    String ct2Mark = "X";
    String ct3Mark = "X";
    String yrMark = "X";
    String srvMark = "X";
    String[] rowValues;

    @Override
    public int getLayoutID() {
        return R.layout.activity_pro_cont_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        yItemStr = "年期：";
        aItemStr = getResources().getString(R.string.paper_age) + "：";
        bItemStr = getResources().getString(R.string.nowpa_bene) + "：";
        cItemStr = getResources().getString(R.string.feat_ft_one) + "：";
        sTypeItemStr = getResources().getString(R.string.pro_stype) + "：";
        paywayItemStr = getResources().getString(R.string.pro_payway) + "：";
        ptItemStr = getResources().getString(R.string.paper_paytype) + "：";
        bRateItemStr = getResources().getString(R.string.paper_brate) + "：";
        CTStr = "PR13 :";
        CT2Str = "PR25 :";
        CT3Str = "PR37 :";
        YRStr = "年終 :";
        SrvStr = "服津 :";
        sDateStr = "生效日 :";
        viewList = new ArrayList<>();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Clearing mLoadView makes late callbacks skip the loader through their null check.
        proPresenter = null;
        mLoadView = null;
        super.onDestroy();
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        // Dismisses the token dialog and repeats the same request with the current base-class
        // values.
        dialog.dismiss();
        getProDataCont();
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {

    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {

    }
}
