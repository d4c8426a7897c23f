/*
 * Builds the home screen: a toolbar with a QR-scan action, a logo, a three-page swipeable grid of
 * shortcut tiles that open other screens, and a pull-to-refresh list of today's entries. Creating
 * the view starts three independent presenter requests: item data, attendance data and daily data.
 * The item result, success or failure, chains into the today request, and the today result fills
 * the list, using itemList to label schedule entries. The daily result decides whether the third
 * grid page gets an extra renewal tile, then builds the pages and their dot indicators. Camera
 * permission is checked before the QR scanner opens, with rationale and denial dialogs along the
 * way.
 */
package com.selritor.pksitinerary.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseBarFrag;
import com.selritor.pksitinerary.dialog.ExitDialog;
import com.selritor.pksitinerary.module.IAttendModule;
import com.selritor.pksitinerary.module.ICusModule;
import com.selritor.pksitinerary.module.IDailyModule;
import com.selritor.pksitinerary.module.IItemModule;
import com.selritor.pksitinerary.module.ITodayModule;
import com.selritor.pksitinerary.module.bean.AttendBean;
import com.selritor.pksitinerary.module.bean.CusBean;
import com.selritor.pksitinerary.module.bean.DailyBean;
import com.selritor.pksitinerary.module.bean.DailyReplyBean;
import com.selritor.pksitinerary.module.bean.ItemBean;
import com.selritor.pksitinerary.module.bean.TodayBean;
import com.selritor.pksitinerary.presenter.AttendPresenter;
import com.selritor.pksitinerary.presenter.CusPresenter;
import com.selritor.pksitinerary.presenter.DailyPresenter;
import com.selritor.pksitinerary.presenter.ItemPresenter;
import com.selritor.pksitinerary.presenter.TodayPresenter;
import com.selritor.pksitinerary.utils.AttendUtil;
import com.selritor.pksitinerary.utils.VersionChecker;
import com.selritor.pksitinerary.view.Banalysis.ActBanalysis;
import com.selritor.pksitinerary.view.attend.ActAttend;
import com.selritor.pksitinerary.view.bai.ActBai;
import com.selritor.pksitinerary.view.course.ActCourse;
import com.selritor.pksitinerary.view.cus.CusReadActy;
import com.selritor.pksitinerary.view.daily.DailyZActy;
import com.selritor.pksitinerary.view.ed.EDActy;
import com.selritor.pksitinerary.view.esign.ActEsign;
import com.selritor.pksitinerary.view.feat.FeatCombinedAct;
import com.selritor.pksitinerary.view.featre.FeatReActy;
import com.selritor.pksitinerary.view.homeshow.DialogAd;
import com.selritor.pksitinerary.view.item.ItemActy;
import com.selritor.pksitinerary.view.news.ActNew;
import com.selritor.pksitinerary.view.nowpa.NowPaActy;
import com.selritor.pksitinerary.view.other.QRScanActy;
import com.selritor.pksitinerary.view.other.SuggestActy;
import com.selritor.pksitinerary.view.other.WebActy;
import com.selritor.pksitinerary.view.question.ActQue;
import com.selritor.pksitinerary.view.renew.ActRenew;
import com.selritor.pksitinerary.view.salary.SalaryZActy;
import com.selritor.pksitinerary.view.sche.ScheEditActy;
import com.selritor.pksitinerary.view.signin.SignInAct;
import com.selritor.pksitinerary.view.snapshots.ActSnapshot;
import com.selritor.pksitinerary.view.train.TrainActy;
import com.selritor.pksitinerary.view.video.VideoActy;
import com.selritor.pksitinerary.widget.RZGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each presenter is constructed with this fragment as its callback, so results arrive through the
 * five implemented interfaces rather than as return values.
 */
public class FragSICHome extends BaseBarFrag implements IItemModule, ITodayModule, ICusModule, IAttendModule, IDailyModule {

    private SwipeRefreshLayout mSwipeView;
    private RecyclerView mRecyView;
    private UtilAdapter adapter;
    private ArrayList<ItemBean> itemList;
    private ItemPresenter itemPresenter;
    private TodayPresenter todayPresenter;
    private CusPresenter cusPresenter;
    private AttendPresenter attendPresenter;
    private DailyPresenter dailyPresenter;
    /**
     * Static holder behind instance(): once created, the same fragment object, with its fields
     * such as itemList, is handed out on every later call.
     */
    private static FragSICHome fragHome;
    /**
     * Blocks repeated customer lookups: a type 4 tap sets it false before the request, and both
     * getCusDataSuccess and getCusDataFail set it back to true.
     */
    private boolean isCanClick = true;

    private ViewGroup group;
    private ImageView imageView;
    /**
     * Replaced in setAdapterInfo by an array sized to viewList, one dot per grid page.
     */
    private ImageView[] tips = new ImageView[3];
    private ViewPager mViewPager;
    /**
     * The three grid pages, in page order; null until setGridView runs after the daily result, and
     * read by both the pager adapter and the dot indicators.
     */
    private ArrayList<ViewGroup> viewList;

    private RZGridView mRZGridViewOne, mRZGridViewTwo, mRZGridViewThree;
    private String[] PERMISSIONS;
    /**
     * titleOne/imgOne and titleTwo/imgTwo are fixed parallel arrays; titleThree/imgThree are lists
     * because the third page's tiles depend on eSign, cno, rCode and the daily data.
     */
    private String[] titleOne, titleTwo;
    private int[] imgOne, imgTwo;
    private List<String> titleThree;
    private List<Integer> imgThree;
    /**
     * Holds the checkSelfPermission result taken once in setRootView; checkQRScanPermission
     * compares it with PERMISSION_GRANTED.
     */
    private int CAMERA_PERMISSION;
    private static final int REQUEST_PERMISSION_CAMERA = 9998;
    /**
     * Request code for the schedule editor; onActivityResult reloads data only when this code
     * comes back with RESULT_OK.
     */
    public static final int REQUEST_SCHE = 10000;
    /**
     * Used as the item id of the toolbar QR menu entry, which the menu click listener compares
     * against.
     */
    public static final int Flags = 101;
    /**
     * Positions of the tiles on the first page; each value must equal the index of the matching
     * entry in titleOne and imgOne, or a tap opens the wrong screen.
     */
    private static final int DAILY = 0, SALARY = 1, FEAT = 2, FEATRE = 3, ED = 4, COURSE = 5,
            MOB = 6, NEWS = 7;
    /**
     * Positions of the tiles on the second page, tied to the indices of titleTwo and imgTwo in the
     * same way.
     */
    private static final int VIDEO = 0, TRAIN = 1, QUE = 2, LABEL = 3, CAMERA = 4, NOWPA = 5,
            BANALYSIS = 6, SUGGEST = 7;
    private static final int SIGNINNOESIGN = 2, SIGNIN = 3, ATTENDNOESIGN = 3, ATTEND = 4;
    private static final int CONTACT = 0;
    private FusedLocationProviderClient fusedClient;

    /**
     * Creates the fragment on the first call and returns that same object afterwards; the public
     * constructor still lets other code create separate instances.
     */
    public static FragSICHome instance() {
        if (fragHome == null) {
            fragHome = new FragSICHome();
        }
        return fragHome;
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay.
     */
    public FragSICHome() {
    }

    @Nullable
    @Override
    public View setRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home, container, false);
        // initView both builds the views and starts the network requests, so the presenters'
        // callbacks can only arrive after this point.
        initView(view);
        onMessage("Android-首頁");
        // The permission array is set after initView, which is fine because it is read only when
        // the QR menu item is tapped or a permission result arrives.
        PERMISSIONS = new String[]{"android.permission.CAMERA"};
        CAMERA_PERMISSION = ContextCompat.checkSelfPermission(getContext(), PERMISSIONS[0]);
        return view;
    }

    private void initView(View view) {
        // titleOne and imgOne are parallel: entry i of each forms tile i of the first page, and
        // the DAILY..NEWS constants name those indices. Adding a tile means inserting at the same
        // index in both arrays and in the switch.
        titleOne = new String[]{
                getContext().getResources().getString(R.string.unite_home_daily),
                getContext().getResources().getString(R.string.unite_home_salary),
                getContext().getResources().getString(R.string.unite_home_feat),
                getContext().getResources().getString(R.string.unite_home_feat_reword),
                getContext().getResources().getString(R.string.unite_home_ed),
                getResources().getString(R.string.unite_home_course),
                getString(R.string.unite_home_mob),
                getContext().getResources().getString(R.string.unite_home_news)
        };

        imgOne = new int[]{
                R.drawable.ic_home_daily_35dp,
                R.drawable.ic_home_salary_35dp,
                R.drawable.ic_home_feat_35dp,
                R.drawable.ic_home_featre_35dp,
                R.drawable.ic_home_ed_35dp,
                R.drawable.ic_home_course120,
                R.drawable.ic_home_plan_35dp,
                R.drawable.ic_home_news_35dp
        };

        // Same parallel layout for the second page, indexed by the VIDEO..SUGGEST constants.
        titleTwo = new String[]{
                getContext().getResources().getString(R.string.unite_home_video),
                getContext().getResources().getString(R.string.unite_home_train),
                getString(R.string.unite_home_que),
                getContext().getResources().getString(R.string.unite_home_label),
                getContext().getResources().getString(R.string.unite_home_camera),
                getContext().getResources().getString(R.string.unite_home_nowpa),
                getContext().getResources().getString(R.string.banalysis_title),
                getContext().getResources().getString(R.string.unite_home_suggest)
        };

        imgTwo = new int[]{
                R.drawable.ic_home_video_35dp,
                R.drawable.ic_home_train_35dp,
                R.drawable.question,
                R.drawable.ic_home_label_35dp,
                R.drawable.ic_home_camera_35dp,
                R.drawable.ic_home_nowpa_35dp,
                R.drawable.banalysis,
                R.drawable.ic_home_suggest_35dp
        };

        // The third page starts empty here; tiles are appended below and possibly once more in
        // getDailyDataSuccess.
        titleThree = new ArrayList<>();
        imgThree = new ArrayList<>();

        // With eSign set, the e-sign tile comes first, then the sign-in and attendance pair when
        // the condition holds, then the bai tile last. For example, eSign true and cno 10128 give
        // four tiles: e-sign, sign in, attend, bai.
        if (eSign) {
            titleThree.add(getContext().getResources().getString(R.string.unite_home_esign));
            imgThree.add(R.drawable.esign3x);

            // True for cno 10128 with any rCode, or for cno 10000 only when rCode equals "PKS";
            // the && short-circuits, so rCode is read only in the 10000 case.
            if ((cno == 10000 && rCode.equals("PKS")) || cno == 10128) {
                titleThree.add(getContext().getResources().getString(R.string.unite_home_sign_in));
                titleThree.add(getContext().getResources().getString(R.string.unite_home_attend));
                imgThree.add(R.drawable.ic_home_sign_75);
                imgThree.add(R.drawable.home_attend_120);
            }
            titleThree.add(getContext().getString(R.string.unite_home_bai));
            imgThree.add(R.drawable.home_bai_60);
        } else {
            if ((cno == 10000 && rCode.equals("PKS")) || cno == 10128) {
                titleThree.add(getContext().getResources().getString(R.string.unite_home_sign_in));
                titleThree.add(getContext().getResources().getString(R.string.unite_home_attend));
                imgThree.add(R.drawable.ic_home_sign_75);
                imgThree.add(R.drawable.home_attend_120);
            }
            // Image and title are added in the opposite order from the eSign branch, but both
            // lists still grow by one, so their indices stay aligned.
            imgThree.add(R.drawable.home_bai_60);
            titleThree.add(getContext().getString(R.string.unite_home_bai));
        }


        Toolbar toolbar = view.findViewById(R.id.mToolBar);
        toolbar.setTitle("保險任我行");
        // The title text is set but drawn transparent, so the toolbar shows only the logo and the
        // menu icon.
        toolbar.setTitleTextColor(Color.TRANSPARENT);
        // The menu item id 101 matches Flags, which the listener below checks before starting the
        // permission flow.
        MenuItem item = toolbar.getMenu().add(0, 101, 0, "QRCode").setIcon(R.drawable.ic_unite_qrcode_toolbar_24dp);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == Flags) {
                    checkQRScanPermission();
                }
                return false;
            }
        });


        ImageView imgView = view.findViewById(R.id.mImgView);
        // The logo is loaded from the inherited logo value with a cross-fade once the image is
        // ready.
        Glide.with(getActivity()).load(logo)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imgView);


        mViewPager = view.findViewById(R.id.mViewPager);
        mSwipeView = view.findViewById(R.id.mSwipeView);
        mRecyView = view.findViewById(R.id.mRecyView);
        group = view.findViewById(R.id.viewGroup);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(layoutManager);
        // Starts with no data; getTodaySuccess later passes the today list through resetDatas.
        adapter = new UtilAdapter(getContext(), null);
        mRecyView.setAdapter(adapter);

        // The pull distance needed to trigger a refresh comes from the inherited defaultWidth.
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        // Posted so the spinner is switched on after the layout is attached; it stays visible
        // until stopAnimation runs on the today result or failure.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        // A pull restarts only the item-then-today chain; the grid pages and attendance data are
        // not reloaded.
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeView.setRefreshing(true);
                itemPresenter.getItemData(cno, manCode, rCode, buildSignature(), imei, 1);
            }
        });

        // Because the fragment is a singleton, itemList can outlive the view and is created only
        // the first time.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }

        itemPresenter = new ItemPresenter(getContext(), this);
        // todayPresenter must exist before the item request's callback runs, since both item
        // callbacks call it; it is created here, before the request two lines down.
        todayPresenter = new TodayPresenter(getContext(), this);
        cusPresenter = new CusPresenter(getContext(), this);
        // First load of the item-then-today chain; the spinner started above is stopped when
        // today's data returns.
        itemPresenter.getItemData(cno, manCode, rCode, buildSignature(), imei, 1);
        attendPresenter = new AttendPresenter(this, getContext());
        // Attendance request with type argument 1 and empty strings; getAttendSuccess acts only on
        // results reported with type 1.
        attendPresenter.getAttendData(cno, manCode, rCode, 0, buildSignature(), imei, 1, "", "", "", "", "", "", "");
        dailyPresenter = new DailyPresenter(getContext(), this);
        // The grid pages are built only in this request's callbacks, so the ViewPager has no
        // adapter until it succeeds or fails.
        dailyPresenter.getDailyData(cno, manCode, rCode, buildSignature(), imei, 1);
    }


    //依MSType取得項目名稱與顏色
    private String[] msTypeToStr(int msType) {
        // Fallback pair used when no ItemBean matches: the no-any-mstype string and color
        // "ff0000".
        String[] strs = {
                getResources().getString(R.string.unite_no_anymstype),
                "ff0000"
        };
        // Linear search in itemList order; the first bean with the given MSType wins and later
        // duplicates are ignored. With an empty itemList the fallback is returned.
        int count = itemList.size();
        for (int i = 0; i < count; i++) {
            ItemBean bean = itemList.get(i);
            if (bean.getMSType() == msType) {
                strs = new String[]{
                        bean.getMSItem(),
                        bean.getColors()
                };
                break;
            }
        }
        return strs;
    }

    /**
     * Replaces the adapter's click listener with one bound to this exact list; positions index
     * beans, which is the same list given to resetDatas, so they agree.
     */
    private void adapterClickItem(final List<TodayBean> beans) {
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, int type, int position) {
                TodayBean bean = beans.get(position);
                // Dispatch is by the entry's type value; any type not listed, such as 0 or 5,
                // falls to the default and opens DailyZActy.
                switch (beans.get(position).getType()) {
                    //聯絡客戶
                    case 4:
                        // The lookup result opens the customer screen in getCusDataSuccess; until
                        // then further taps on customer entries are ignored.
                        if (isCanClick) {
                            isCanClick = false;
                            cusPresenter.getCusDataByCode(cno, manCode, rCode, buildSignature(),
                                    imei, bean.getCusCode());
                        }
                        break;
                    //待續契約保單查詢
                    case 7:
                        Intent xIntent = new Intent(getActivity(), ActRenew.class);
                        startActivity(xIntent);
                        break;
                    //工作日程
                    case 3:
                        // Opened for a result so a saved schedule can trigger a reload in
                        // onActivityResult.
                        goScheEditActy(bean);
                        break;
                    //公司公告
                    case 2:
                        showComDialog(bean);
                        break;
                    //網頁網址連結
                    case 1:
                        Intent webIntent = new Intent(getContext(), WebActy.class);
                        webIntent.putExtra("WEB_BEAN", bean);
                        startActivity(webIntent);
                        break;
                    default:
                        Intent dIntent = new Intent(getActivity(), DailyZActy.class);
                        startActivity(dIntent);
                        break;
                }
            }

            @Override
            public void onMultiItemLongClick(View view, int type, int position) {

            }
        });
    }


    private void showComDialog(TodayBean bean) {
        final DialogAd dialogAd = new DialogAd();
        dialogAd.setADInfo(bean.getSubject(), bean.getRemark());
        // The dialog is shown through the fragment manager with an empty tag.
        dialogAd.show(getFragmentManager(), "");
    }

    @Override
    public void getTodaySuccess(List<TodayBean> beans) {
        // The refresh spinner is stopped before any list work, so it ends even if no entries are
        // returned.
        stopAnimation();
        // The listener is bound to beans before they are handed to the adapter, keeping click
        // positions in step with the shown list.
        adapterClickItem(beans);
        int count = beans.size();
        for (int i = 0; i < count; i++) {
            TodayBean bean = beans.get(i);
            // Only schedule entries (type 3) get their remark replaced by "name,color" from
            // msTypeToStr. For example, MSType 5 matching an ItemBean with item "Visit" and color
            // "00ff00" gives the remark "Visit,00ff00"; with no match the remark becomes the
            // fallback string plus ",ff0000".
            if (bean.getType() == 3) {
                String[] strs = msTypeToStr(bean.getMSType());
                beans.get(i).setRemark(strs[0] + "," + strs[1]);
            }
        }
        adapter.resetDatas(beans);
    }

    @Override
    public void getTodayFail(int code, String msg) {
        // On failure the list keeps whatever data it already shows; only the spinner is stopped.
        stopAnimation();
    }

    @Override
    public void getItemDataSuccess(List<ItemBean> beans) {
        // Clearing before addAll keeps repeated refreshes from piling duplicate items into
        // itemList.
        if (itemList.size() > 0) {
            itemList.clear();
        }
        itemList.addAll(beans);
        // The today request follows the item data so that itemList is filled before schedule
        // remarks are built from it.
        todayPresenter.getTodayData(cno, manCode, rCode, buildSignature(), imei);
    }

    @Override
    public void getItemDataFail(int code, String msg) {
        // The today list still loads when item data fails; itemList keeps its previous contents,
        // or stays empty, so unmatched schedule entries get the fallback label.
        todayPresenter.getTodayData(cno, manCode, rCode, buildSignature(), imei);
    }

    private void goScheEditActy(TodayBean bean) {
        Intent scheIntent = new Intent(getActivity(), ScheEditActy.class);
        scheIntent.putExtra("SCHE_BEAN", bean);
        // The editor gets the full item list under the same key that the BANALYSIS tile uses.
        scheIntent.putParcelableArrayListExtra("SCHE_ITEMLIST", itemList);
        startActivityForResult(scheIntent, REQUEST_SCHE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code is left to the superclass with no reload here.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SCHE) {
            mSwipeView.setRefreshing(true);
            itemPresenter.getItemData(cno, manCode, rCode, buildSignature(), imei, 1);
        }
    }


    @Override
    public void getCusDataSuccess(List<ITypeVH> typeVHS) {
        // Reset first so taps work again even if the steps below throw.
        isCanClick = true;
        // Expects a non-empty list whose first element is a CusBean; the cast fails for any other
        // first element.
        CusBean cusBean = (CusBean) typeVHS.get(0);
        Intent cusIntent = new Intent();
        cusIntent.putExtra("CUS_BEAN", cusBean);
        cusIntent.setClass(getActivity(), CusReadActy.class);
        startActivity(cusIntent);
    }

    @Override
    public void getCusDataFail(int code, String msg) {
        isCanClick = true;
        // The presenter's message is shown as a toast and the user can tap again.
        showToast(msg);
    }


    /**
     * The pull and select customer callbacks are required by ICusModule but unused here, since
     * this screen makes only single-customer lookups.
     */
    @Override
    public void getCusDataPullSuccess(List<ITypeVH> typeVHS) {

    }

    @Override
    public void getCusDataSelectPullSuccess(List<ITypeVH> typeVHS) {

    }

    @Override
    public void getCusDataSelectSuccess(List<ITypeVH> typeVHS) {

    }

    @Override
    public void onDestroy() {
        // Only todayPresenter is cleared; the other presenters stay referenced until the fragment
        // itself is released.
        todayPresenter = null;
        super.onDestroy();
    }


    private void stopAnimation() {
        // Checked first so stopping an inactive spinner is skipped.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
    }


    private void checkQRScanPermission() {
        // Three outcomes: granted goes straight to the scanner; denied with rationale shows the
        // explanation dialog; denied without rationale asks the system directly.
        if (CAMERA_PERMISSION != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), PERMISSIONS[0])) {
                showDialog();
            } else {
                requestPermissions(PERMISSIONS, REQUEST_PERMISSION_CAMERA);
            }
        } else {
            startQRSacn();
        }
    }

    private void setAdapterInfo() {
        // One dot per page in viewList, so the pager and indicators must be set up after
        // setGridView has filled viewList.
        tips = new ImageView[viewList.size()];

        for (int i = 0; i < viewList.size(); i++) {
            imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(15, 0, 15, 15);
            imageView.setLayoutParams(params);
            imageView.setPadding(20, 0, 20, 0);
            tips[i] = imageView;
            // The first dot starts gray to mark page 0, which the pager shows first.
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.dot_gray);
            } else {
                tips[i].setBackgroundResource(R.drawable.dot_white);
            }
            group.addView(tips[i]);
        }
        // A limit of 3 keeps all three grid pages alive instead of destroying them while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page's dot turns gray and every other dot white, so exactly one dot
                // is gray after each page change.
                tips[position].setBackgroundResource(R.drawable.dot_gray);
                for (int ii = 0; ii < viewList.size(); ii++) {
                    if (position != ii) {
                        tips[ii].setBackgroundResource(R.drawable.dot_white);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void startQRSacn() {
        Intent qrIntent = new Intent(getContext(), QRScanActy.class);
        startActivity(qrIntent);
    }

    private void showDeniedDialog() {
        // Shown when the request is denied and no rationale is due, so asking again would not show
        // a system prompt.
        String description = getResources().getString(R.string.camera_permission_denied_description);
        new AlertDialog.Builder(getContext())
                .setTitle(getResources().getString(R.string.camera_permission_denied))
                .setMessage(String.format(Locale.TAIWAN, description, getResources().getString(R.string.app_name)))
                .setIcon(R.drawable.ic_unite_delete_30dp)
                .setPositiveButton(getResources().getString(R.string.unite_permission_denied_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Rationale dialog: the positive button asks for the camera permission again and the negative
     * one just closes it; it cannot be dismissed by tapping outside.
     */
    private void showDialog() {
        String description = getResources().getString(R.string.camera_permission_description);
        String qrcDescription = getResources().getString(R.string.qrcode_description);
        new AlertDialog.Builder(getContext())
                .setTitle(description)
                .setMessage(qrcDescription)
                .setIcon(R.drawable.ic_unite_delete_30dp)
                .setPositiveButton(getResources().getString(R.string.unite_granted), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        requestPermissions(PERMISSIONS, REQUEST_PERMISSION_CAMERA);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.unite_denied), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes are passed to the superclass untouched.
        if (requestCode != REQUEST_PERMISSION_CAMERA) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty grantResults array, as when the request is interrupted, is handled as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startQRSacn();
        } else {
            // After a denial the rationale dialog is shown again if the system still allows
            // asking; otherwise the final denied dialog explains the camera is unavailable.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), PERMISSIONS[0])) {
                showDialog();
            } else {
                showDeniedDialog();
            }
        }
    }

    /**
     * Pages are the ready-made grids in viewList: instantiateItem adds the existing view and
     * returns it as its own key, isViewFromObject compares by identity, and destroyItem only
     * detaches it.
     */
    private PagerAdapter viewPagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(viewList.get(position));
        }
    };


    private void setGridView() {
        // Called from both daily callbacks; each call makes a new list and three new grid views.
        viewList = new ArrayList<>();
        mRZGridViewOne = new RZGridView(getContext());
        mRZGridViewTwo = new RZGridView(getContext());
        mRZGridViewThree = new RZGridView(getContext());

        // All three pages share the same text size, padding, background, four columns and centered
        // items; only titles, images and click handling differ.
        mRZGridViewOne.addMutilStrView(titleOne, 80);
        mRZGridViewOne.setItemDrawable(imgOne, 35, 5, 1);
        mRZGridViewOne.setItemBackground(R.drawable.item_select_bg);
        mRZGridViewOne.setItemPadding(0, 5, 0, 0);
        mRZGridViewOne.setItemTextSize(12);
        mRZGridViewOne.setSpanCount(4);
        mRZGridViewOne.setItemGravity(Gravity.CENTER_HORIZONTAL);
        mRZGridViewOne.setOnRZItemListener(new RZGridView.RZItemListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onRZItemLister(int position) {
                // Positions arrive in tile order, matching the DAILY..NEWS constants and the order
                // of titleOne.
                switch (position) {
                    case DAILY:
                        startActivity(new Intent(getActivity(), DailyZActy.class));
                        break;
                    case SALARY:
                        startActivity(new Intent(getActivity(), SalaryZActy.class));
                        break;
                    case FEAT:
                        startActivity(new Intent(getActivity(), FeatCombinedAct.class));
                        break;
                    case FEATRE:
                        startActivity(new Intent(getActivity(), FeatReActy.class));
                        break;
                    case ED:
                        startActivity(new Intent(getActivity(), EDActy.class));
                        break;
                    case COURSE:
                        startActivity(new Intent(getActivity(), ActCourse.class));
                        break;
                    case MOB:
                        try {
                            // Opens an activity inside another installed app by explicit
                            // component, passing cno, manCode, user and pass from the inherited
                            // fields as extras.
                            ComponentName componetName = new ComponentName("com.selritor.qzsapp", "com.selritor.qzsapp.ActWelcome");
                            Intent intent = new Intent();
                            intent.setComponent(componetName);
                            intent.setFlags(Flags);
                            intent.putExtra("type", 1);
                            intent.putExtra("cno", cno);
                            intent.putExtra("manCode", manCode);
                            intent.putExtra("user", user);
                            intent.putExtra("pass", password);
                            startActivity(intent);
                        } catch (Exception e) {//調用下載QZS首頁
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle(R.string.mob_msg)
                                    .setIcon(R.mipmap.ic_launcher)
                                    .setMessage(R.string.mob_checkapp)
                                    .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Intent intent = new Intent();
                                            // ACTION_VIEW with the store URI lets the system pick
                                            // the store app or a browser.
                                            intent.setAction("android.intent.action.VIEW");
                                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.selritor.qzsapp");
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                    }).show();
                        }
                        break;
                    case NEWS:
                        startActivity(new Intent(getActivity(), ActNew.class));
                        break;

                }
            }
        });

        mRZGridViewTwo.addMutilStrView(titleTwo, 80);
        mRZGridViewTwo.setItemDrawable(imgTwo, 35, 5, 1);
        mRZGridViewTwo.setItemBackground(R.drawable.item_select_bg);
        mRZGridViewTwo.setItemPadding(0, 5, 0, 0);
        mRZGridViewTwo.setItemTextSize(12);
        mRZGridViewTwo.setSpanCount(4);
        mRZGridViewTwo.setItemGravity(Gravity.CENTER_HORIZONTAL);
        mRZGridViewTwo.setOnRZItemListener(new RZGridView.RZItemListener() {
            @Override
            public void onRZItemLister(int position) {
                // Positions match the VIDEO..SUGGEST constants and the order of titleTwo.
                switch (position) {
                    case VIDEO:
                        startActivity(new Intent(getActivity(), VideoActy.class));
                        break;
                    case TRAIN:
                        startActivity(new Intent(getActivity(), TrainActy.class));
                        break;
                    case QUE:
                        startActivity(new Intent(getActivity(), ActQue.class));
                        break;
                    case LABEL:
                        startActivity(new Intent(getActivity(), ItemActy.class));
                        break;
                    case CAMERA:
                        startActivity(new Intent(getActivity(), ActSnapshot.class));
                        break;
                    case NOWPA:
                        // For rCode "WS" an external web page opens in whatever handles
                        // ACTION_VIEW; every other rCode opens NowPaActy.
                        if (rCode.equals("WS")) {
                            Uri uri = Uri.parse("http://tb.partner.example");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), NowPaActy.class));
                        }
                        break;
                    case BANALYSIS:
                        Intent item = new Intent(getActivity(), ActBanalysis.class);
                        // Passes itemList under the same key as the schedule editor.
                        item.putParcelableArrayListExtra("SCHE_ITEMLIST", itemList);
                        startActivity(item);
                        break;
                    case SUGGEST:
                        startActivity(new Intent(getActivity(), SuggestActy.class));
                        break;
                }
            }
        });

        mRZGridViewThree.addMutilStrView(titleThree, 80);
        mRZGridViewThree.setItemDrawable(imgThree, 35, 5, 1);
        mRZGridViewThree.setItemBackground(R.drawable.item_select_bg);
        mRZGridViewThree.setItemPadding(0, 5, 0, 0);
        mRZGridViewThree.setItemTextSize(12);
        mRZGridViewThree.setSpanCount(4);
        mRZGridViewThree.setItemGravity(Gravity.CENTER_HORIZONTAL);
        mRZGridViewThree.setOnRZItemListener(new RZGridView.RZItemListener() {
            @Override
            public void onRZItemLister(int position) {
                // Third-page positions shift with eSign, cno and rCode, so positions 0 to 7 all
                // dispatch by comparing the tapped title with string resources instead of by
                // index; any higher position does nothing.
                switch (position) {

                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        if (titleThree.get(position).equals(getResources().getString(R.string.unite_home_esign))) {
                            startActivity(new Intent(getActivity(), ActEsign.class));
                        } else if (titleThree.get(position).equals(getResources().getString(R.string.unite_home_sign_in))) {
                            startActivity(new Intent(getActivity(), SignInAct.class));
                        } else if (titleThree.get(position).equals(getResources().getString(R.string.unite_home_attend))) {
                            startActivity(new Intent(getActivity(), ActAttend.class));
                        } else if (titleThree.get(position).equals(getResources().getString(R.string.unite_home_renew_payment))) {
                            startActivity(new Intent(getActivity(), ActRenew.class));
                        } else if (titleThree.get(position).equals(getResources().getString(R.string.unite_home_bai))) {
                            startActivity(new Intent(getActivity(), ActBai.class));
                        } else if (titleThree.get(position).equals(getResources().getString(R.string.unite_home_suggest))) {

                        }
                        break;
                }
            }
        });


        // Insertion order sets page order in the pager and in the dot indicators.
        viewList.add(mRZGridViewOne);
        viewList.add(mRZGridViewTwo);
        viewList.add(mRZGridViewThree);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused to receive key events through the listener
        // set below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of BACK shows the exit dialog; returning true consumes it so
                // the activity does not also handle back.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    new ExitDialog().dialog(getActivity());
                    return true;
                }
                return false;
            }
        });
    }

    //檢查本程式是否為最新版本
    public void getVersionChecker() {
        try {
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            String packagName = packageInfo.packageName;
            final String currentVersion = packageInfo.versionName;
            // The store's answer comes to onPostExecute on the main thread, so nothing waits for it.
            new VersionChecker() {
                @Override
                protected void onPostExecute(String newestVersion) {
                    // The fragment may have left its activity while the store page loaded.
                    if (getContext() == null) {
                        return;
                    }
                    // Any difference, including a null newestVersion, counts as out of date and
                    // shows the dialog.
                    if (!currentVersion.equals(newestVersion)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("請檢查是否為最新版");
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle("更新提示");
                        builder.setPositiveButton("確認", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.selritor.pksitinerary");
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                }
            }.execute(packagName);
        } catch (PackageManager.NameNotFoundException pe) {
            pe.printStackTrace();
        }
    }

    @Override
    public void getAttendSuccess(int type, List<AttendBean> attendList) {
        // Only results reported with type 1 are handled; any other type returns with no effect.
        if (type == 1) {
            int index = -1;
            // Takes the first record whose ST equals 1. For example, ST values 0, 1, 1 give index
            // 1, and no match leaves -1 so no follow-up request is sent.
            for (int i = 0; i < attendList.size(); i++) {
                if (attendList.get(i).getST() == 1) {
                    index = i;
                    break;
                } else
                    continue;
            }
            if (index != -1) {
                AttendBean attendBean = attendList.get(index);
                // The follow-up request uses type 6 and passes the matched record's Rec_No as a
                // string argument.
                attendPresenter.getAttendData(cno, manCode, rCode, 0, buildSignature(), imei, 6, "", "", "", "", String.valueOf(attendBean.getRec_No()), "", "");
            }

            // These steps run for every type 1 result, matched or not: the three attendance
            // preferences are reset, each in its own apply.
            prefs.edit().putBoolean("ATTEND_FIRST", false).apply();
            prefs.edit().remove("ATTEND_DATA").apply();
            prefs.edit().remove("IS_ATTEND").apply();
            fusedClient = LocationServices.getFusedLocationProviderClient(getContext());
            // Stops background location updates for the PendingIntent that AttendUtil builds,
            // which must match the one used when the updates were registered.
            fusedClient.removeLocationUpdates(AttendUtil.getBackgroundIntent(getContext()));
        } else {
            return;
        }
    }

    @Override
    public void getAttendFail(int code, String msg) {
    }

    @Override
    public void getDailyDataSuccess(List<DailyBean> dailyBeans) {
        // Set when any daily entry has type 7; the renewal tile is then added once, however many
        // such entries appear.
        boolean addRenew = false;
        for (DailyBean dailyBean : dailyBeans) {
            if (dailyBean.getType() == 7) {
                addRenew = true;
            }
        }
        if (addRenew) {
            // Appended last, after the tiles from initView, and before setGridView reads
            // titleThree. For example, eSign false with a non-matching cno gives bai, then bai and
            // renew.
            titleThree.add(getResources().getString(R.string.unite_home_renew_payment));
            imgThree.add(R.drawable.ic_home_product_35dp);
        }
        // setGridView must run before setAdapterInfo, which reads viewList for the pager and the
        // dots.
        setGridView();
        setAdapterInfo();
    }

    @Override
    public void getDailyDataFail(int code, String msg) {
        // On failure the pages are still built, just without the renewal tile, so the grid never
        // depends on the daily request succeeding.
        setGridView();
        setAdapterInfo();
    }

    /**
     * Required by IDailyModule; daily replies are not used on this screen.
     */
    @Override
    public void getDailyReplyDataSuccess(List<DailyReplyBean> dailyReplyBeans) {

    }
}
