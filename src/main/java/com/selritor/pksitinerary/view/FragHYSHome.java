/*
 * Builds the home screen as a fragment with a toolbar QR-scan action, a banner image, a
 * pull-to-refresh list of today's entries and a two-page icon grid with dot indicators. Data
 * arrives through presenter callbacks in a fixed chain: the item fetch, whether it succeeds or
 * fails, starts the today fetch, and the today result stops the refresh spinner, rewires row
 * clicks and fills the adapter. A separate daily fetch builds the grid pages on success or
 * failure, adding a renew entry only when a daily record of type 7 is present. The item list is
 * shared state: it labels schedule rows and is handed to the schedule editor, whose OK result
 * restarts the chain. The grid title and icon lists must be filled in onCreate before the daily
 * callback builds the grid.
 */
package com.selritor.pksitinerary.view;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.R.drawable;
import com.selritor.pksitinerary.R.mipmap;
import com.selritor.pksitinerary.R.string;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.base.BaseBarFrag;
import com.selritor.pksitinerary.dialog.ExitDialog;
import com.selritor.pksitinerary.module.ICusModule;
import com.selritor.pksitinerary.module.IDailyModule;
import com.selritor.pksitinerary.module.IItemModule;
import com.selritor.pksitinerary.module.ITodayModule;
import com.selritor.pksitinerary.module.bean.CusBean;
import com.selritor.pksitinerary.module.bean.DailyBean;
import com.selritor.pksitinerary.module.bean.DailyReplyBean;
import com.selritor.pksitinerary.module.bean.ItemBean;
import com.selritor.pksitinerary.module.bean.TodayBean;
import com.selritor.pksitinerary.presenter.CusPresenter;
import com.selritor.pksitinerary.presenter.DailyPresenter;
import com.selritor.pksitinerary.presenter.ItemPresenter;
import com.selritor.pksitinerary.presenter.TodayPresenter;
import com.selritor.pksitinerary.view.contact.ContactActy;
import com.selritor.pksitinerary.view.cus.CusReadActy;
import com.selritor.pksitinerary.view.daily.DailyZActy;
import com.selritor.pksitinerary.view.ed.EDActy;
import com.selritor.pksitinerary.view.homeshow.DialogAd;
import com.selritor.pksitinerary.view.other.QRScanActy;
import com.selritor.pksitinerary.view.other.SuggestActy;
import com.selritor.pksitinerary.view.other.WebActy;
import com.selritor.pksitinerary.view.product.ProductActy;
import com.selritor.pksitinerary.view.renew.ActRenew;
import com.selritor.pksitinerary.view.salary.SalaryZActy;
import com.selritor.pksitinerary.view.sche.ScheEditActy;
import com.selritor.pksitinerary.view.train.TrainActy;
import com.selritor.pksitinerary.view.video.VideoActy;
import com.selritor.pksitinerary.widget.RZGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

/**
 * Implements the four module callback interfaces so each presenter created in initView reports
 * back to this same fragment object.
 */
public class FragHYSHome extends BaseBarFrag implements IItemModule, ITodayModule, ICusModule, IDailyModule {
    /**
     * Request code for the schedule editor; onActivityResult checks the literal 10000, which
     * equals this value, before refetching.
     */
    public static final int REQUEST_SCHE = 10000;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult
     * for the camera request.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 9998;
    private static final int TRAIN = 1;//訓練論壇
    private static final int SUGGEST = 2;//公司通知點名
    private static final int FEAT = 3;
    private static final int FEATRE = 4;
    private static final int VIDEO = 0;//影音專區
    //other-----
    private static final int PRODUCT = 1;//產品專區
    private static final int DAILY = 0;//業務通訊報
    private static final int SALARY = 2;//薪資試算
    private static final int ED = 5;
    private static final int CONTACT = 6;
    /**
     * Daily record type that turns on the extra renew entry in the first grid page; compared
     * against each bean in getDailyDataSuccess.
     */
    private static final int BANALYSIS = 7;//續保分析
    //-----
    private static FragHYSHome fragHYSHome;
    /**
     * Gate for the customer lookup: cleared when a type 4 row starts a fetch and set again by both
     * customer callbacks, so taps while a lookup is pending are ignored.
     */
    private boolean isCanClick = true;
    private RecyclerView mRecyView;
    private ViewPager mViewPager;
    private SwipeRefreshLayout mSwipeView;
    private ItemPresenter itemPresenter;
    private TodayPresenter todayPresenter;
    private CusPresenter cusPresenter;
    private DailyPresenter dailyPresenter;
    /**
     * Holds the single camera permission; index 0 is what every check, request and rationale call
     * reads.
     */
    private String[] PERMISSIONS;
    private ViewGroup group;
    /**
     * Page indicator dots; replaced in setGridView by an array sized to the page count, so its
     * index matches ViewPager positions.
     */
    private ImageView[] tips = new ImageView[3];
    private UtilAdapter adapter;
    /**
     * imgOne and titleOne are parallel lists: entry i of each forms grid cell i, and i is also the
     * case number in the first grid's click switch.
     */
    private ArrayList<Integer> imgOne;
    private ArrayList<Integer> imgTwo;
    private ArrayList<String> titleOne;
    private ArrayList<String> titleTwo;
    private ArrayList<ViewGroup> viewList;
    /**
     * Kept across view recreation, since initView only creates it when null, and refilled in place
     * by getItemDataSuccess so existing references see current items.
     */
    private ArrayList<ItemBean> itemList;
    /**
     * Camera permission status captured once in setRootView; checkQRScanPermission compares
     * against this stored value rather than checking again.
     */
    private int CAMERA_PERMISSION;
    private ImageView imageView;

    /**
     * Lazily creates the fragment on the first call and returns that same cached instance on every
     * later call.
     */
    public static FragHYSHome instance() {
        if (fragHYSHome == null) {
            fragHYSHome = new FragHYSHome();
        }
        return fragHYSHome;
    }

    @Override
    public View setRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home, container, false);
        initView(view);
        onMessage("Android-首頁");
        PERMISSIONS = new String[]{Manifest.permission.CAMERA};
        // The status is read after initView, once per view creation, and is not refreshed when a
        // later request is granted.
        CAMERA_PERMISSION = ContextCompat.checkSelfPermission(getContext(), PERMISSIONS[0]);
        return view;
    }

    private void initView(View view) {

        Toolbar mToolBar = view.findViewById(R.id.mToolBar);
        mToolBar.setTitle("保險任我行");
        // An ARGB color of 0 is fully transparent, so the title text set above is not visibly
        // drawn.
        mToolBar.setTitleTextColor(0);
        // Item id 101 is the value matched in the menu click switch below to start the camera
        // permission check.
        mToolBar.getMenu().add(0, 101, 0, "QRCode").setIcon(drawable.ic_unite_qrcode_toolbar_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case 101://qrcode
                        checkQRScanPermission();
                        break;
                }
                return false;
            }
        });

        ImageView mImgView = view.findViewById(R.id.mImgView);//大圖
        // logo is an inherited field, not declared here; Glide loads it into the banner with a
        // cross-fade transition.
        Glide.with(getActivity())
                .load(logo)
                .transition(withCrossFade())
                .into(mImgView);

        mViewPager = view.findViewById(R.id.mViewPager);
        mSwipeView = view.findViewById(R.id.mSwipeView);
        mRecyView = view.findViewById(R.id.mRecyView);

        group = view.findViewById(R.id.viewGroup);

        final LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        mRecyView.setLayoutManager(manager);

        adapter = new UtilAdapter(getContext(), null);
        mRecyView.setAdapter(adapter);

        // defaultWidth is an inherited value, used here as the pull distance that starts a
        // refresh.
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        // Posted so the spinner is switched on after the view is attached and laid out; it stays
        // on until stopAnimation runs from a today callback.
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(true);
            }
        });
        // Pull-to-refresh only re-runs the item fetch, which then chains into the today fetch;
        // daily data and the grid are not reloaded here.
        mSwipeView.setOnRefreshListener(() -> {
            mSwipeView.setRefreshing(true);
            itemPresenter.getItemData(cno, manCode, rCode, buildSignature(), imei, 1);
        });

        // The null check keeps an existing list, with its contents, when the view of the cached
        // fragment is built again.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }

        itemPresenter = new ItemPresenter(getContext(), this);
        todayPresenter = new TodayPresenter(getContext(), this);
        cusPresenter = new CusPresenter(getContext(), this);
        // Starts the item-then-today chain; todayPresenter must already exist at this point
        // because both item callbacks call it.
        itemPresenter.getItemData(cno, manCode, rCode, buildSignature(), imei, 1);

        dailyPresenter = new DailyPresenter(getContext(), this);
        // Independent of the item chain; its callbacks build the grid pages, so the grid appears
        // only after this request returns.
        dailyPresenter.getDailyData(cno, manCode, rCode, buildSignature(), imei, 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Titles and icons are added in the same order so index i pairs a title with its icon; the
        // order also fixes each cell's target, e.g. index 2 is salary and opens SalaryZActy.
        titleOne = new ArrayList<>();
        titleOne.add(getContext().getResources().getString(R.string.unite_home_daily));
        titleOne.add(getContext().getResources().getString(R.string.unite_home_product));
        titleOne.add(getContext().getResources().getString(R.string.unite_home_salary));
        titleOne.add(getContext().getResources().getString(R.string.unite_home_ed));
        titleOne.add(getContext().getResources().getString(R.string.unite_home_contact));
        titleOne.add(getContext().getResources().getString(R.string.unite_home_video));
        titleOne.add(getContext().getResources().getString(R.string.unite_home_train));

        imgOne = new ArrayList<>();
        imgOne.add(drawable.ic_home_daily_35dp);
        imgOne.add(drawable.ic_home_product_35dp);
        imgOne.add(drawable.ic_home_salary_35dp);
        imgOne.add(drawable.ic_home_ed_35dp);
        imgOne.add(drawable.ic_home_contact_35dp);
        imgOne.add(drawable.ic_home_video_35dp);
        imgOne.add(drawable.ic_home_train_35dp);
    }

    @Override
    public void onDestroy() {
        // Only the today presenter reference is cleared here; the item, customer and daily
        // presenters keep theirs.
        todayPresenter = null;
        super.onDestroy();
    }

    private void setAdapterInfo() {
    }

    private void setGridView() {

        // A fresh page list on each call; the pager adapter and page listener below read this
        // field, so they use the lists from the latest call.
        viewList = new ArrayList<>();
        RZGridView gridViewOne = new RZGridView(getContext());
        RZGridView gridViewTwo = new RZGridView(getContext());

        gridViewOne.addMutilStrView(titleOne, 80);
        gridViewOne.setItemDrawable(imgOne, 35, 5, 1);
        gridViewOne.setItemBackground(R.drawable.item_select_bg);
        gridViewOne.setItemPadding(0, 5, 0, 0);
        gridViewOne.setItemTextSize(12);
        gridViewOne.setSpanCount(4);
        gridViewOne.setItemGravity(1);
        // Cases 0 to 6 follow the order of titleOne from onCreate; case 7 is reachable only after
        // getDailyDataSuccess has appended the renew title as the eighth entry.
        gridViewOne.setOnRZItemListener(new RZGridView.RZItemListener() {
            @Override
            public void onRZItemLister(final int index) {
                switch (index) {
                    case 0://業務通訊報
                        startActivity(new Intent(getActivity(), DailyZActy.class));
                        break;
                    case 1://產品專區
                        startActivity(new Intent(getActivity(), ProductActy.class));
                        break;
                    case 2://薪資試算
                        startActivity(new Intent(getActivity(), SalaryZActy.class));
                        break;
                    case 3://教育訓練
                        startActivity(new Intent(getActivity(), EDActy.class));
                        break;
                    case 4://聯絡我們
                        startActivity(new Intent(getActivity(), ContactActy.class));
                        break;
                    case 5://影音專區
                        startActivity(new Intent(getActivity(), VideoActy.class));
                        break;
                    case 6://訓練論壇
                        startActivity(new Intent(getActivity(), TrainActy.class));
                        break;
                    case 7://續保分析
                        startActivity(new Intent(getActivity(), ActRenew.class));
                        break;
                    default:
                        break;
                }
            }
        });

        gridViewTwo.addMutilStrView(titleTwo, 80);
        gridViewTwo.setItemDrawable(imgTwo, 35, 5, 1);
        gridViewTwo.setItemBackground(R.drawable.item_select_bg);
        gridViewTwo.setItemPadding(0, 5, 0, 0);
        gridViewTwo.setItemTextSize(12);
        gridViewTwo.setSpanCount(4);
        gridViewTwo.setItemGravity(1);
        gridViewTwo.setOnRZItemListener(new RZGridView.RZItemListener() {
            @Override
            public void onRZItemLister(final int index) {
                // Indexes follow the order of titleTwo; any index outside 0 to 2 falls through and
                // does nothing.
                switch (index) {
                    case 0://影音專區
                        startActivity(new Intent(getActivity(), VideoActy.class));
                        break;
                    case 1://訓練論壇
                        startActivity(new Intent(getActivity(), TrainActy.class));
                        break;
                    case 2://公司通知點名
                        startActivity(new Intent(getActivity(), SuggestActy.class));
                        break;
                }
            }
        });

        viewList.add(gridViewOne);
        viewList.add(gridViewTwo);

        // One dot per page; with the two pages here that gives two dots, the first gray to mark
        // page 0 as selected and the rest white.
        tips = new ImageView[viewList.size()];
        for (int i = 0; i < viewList.size(); i++) {
            imageView = new ImageView(getActivity());
            // LinearLayout.LayoutParams takes pixels, so each dot is 20 by 20 pixels regardless of
            // screen density.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
            lp.setMargins(15, 0, 15, 15);
            imageView.setLayoutParams(lp);
            imageView.setPadding(20, 0, 20, 0);
            tips[i] = imageView;
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.dot_gray);
            } else {
                tips[i].setBackgroundResource(R.drawable.dot_white);
            }
            // Dots are appended to the group rather than replacing its earlier children.
            group.addView(tips[i]);
        }
        // A limit of 2 reaches every other page of this two-page pager, so both pages stay
        // instantiated while the pager is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same view objects are reused: each page adds its stored grid and returns it
                // as the key, which isViewFromObject then matches by identity.
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewList.get(position));
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Marks the new page's dot gray and every other dot white, keeping exactly one
                // gray dot.
                tips[position].setBackgroundResource(R.drawable.dot_gray);
                for (int j = 0; j < viewList.size(); j++) {
                    if (position != j) {
                        tips[j].setBackgroundResource(R.drawable.dot_white);
                    }
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void adapterClickItem(final List<TodayBean> todayList) {
        // Called on each today success, so the listener is replaced each time and always captures
        // the newest list.
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            Intent intent;

            @Override
            public void onMultiItemClick(View view, int position, int code) {
                // The row is looked up by code rather than position, and its type picks the
                // action: 1 web page, 2 notice dialog, 3 schedule editor, 4 customer lookup, 7
                // renew analysis, anything else the daily screen.
                TodayBean t = todayList.get(code);
                switch (todayList.get(code).getType()) {
                    case 1://WEBVIEW
                        intent = new Intent(getContext(), WebActy.class);
                        intent.putExtra("WEB_BEAN", t);
                        startActivity(intent);
                        break;
                    case 2://公告視窗
                        showComDialog(t);
                        break;
                    case 3://行程編輯
                        goScheEditActy(t);
                        break;
                    case 4://客戶資料
                        // A second tap while a lookup is pending returns here without another
                        // request; the flag is restored in getCusDataSuccess or getCusDataFail.
                        if (!isCanClick) {
                            return;
                        }
                        isCanClick = false;
                        cusPresenter.getCusDataByCode(cno, manCode, rCode, buildSignature(), imei, t.getCusCode());
                        break;
                    case 7://續保分析
                        startActivity(new Intent(getActivity(), ActRenew.class));
                        break;
                    default:
                        startActivity(new Intent(getActivity(), DailyZActy.class));
                        break;
                }
            }

            @Override
            public void onMultiItemLongClick(View view, int position, int code) {
            }
        });
    }

    private void goScheEditActy(TodayBean t) {
        final Intent intent = new Intent(getActivity(), ScheEditActy.class);
        intent.putExtra("SCHE_BEAN", t);
        // The current item list goes along with the row; when the editor returns RESULT_OK with
        // REQUEST_SCHE, onActivityResult refetches the items.
        intent.putParcelableArrayListExtra("SCHE_ITEMLIST", itemList);
        startActivityForResult(intent, REQUEST_SCHE);
    }

    private void showComDialog(TodayBean bean) {
        DialogAd ad = new DialogAd();
        ad.setADInfo(bean.getSubject(), bean.getRemark());
        ad.show(getFragmentManager(), "");
    }

    private void stopAnimation() {
        // Guarded so calling it when no refresh indicator is showing changes nothing.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }
    }

    private void checkQRScanPermission() {
        // Uses the stored status from setRootView; when it is not granted, the rationale flag
        // decides between explaining first and asking directly.
        if (CAMERA_PERMISSION != PackageManager.PERMISSION_GRANTED) {
            //使用者已經拒絕過以後，再實作一個shouldShowRequestPermissionRationale
            //shouldShowRequestPermissionRationale，如果是 false 的話會有下列幾種狀況:
            //1. 該權限是第一次向使用者請求，因此先前並沒有紀錄
            //2. 使用者按了「你不要再詢問」的勾勾
            //3. 該裝置規範要你直接 request permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), PERMISSIONS[0])) {
                // The explanation dialog's positive button then issues the same permission request
                // with the same request code.
                showDialog();
            } else {
                requestPermissions(PERMISSIONS, REQUEST_PERMISSION_CAMERA);
            }
        } else {
            startQRSacn();
        }
    }

    private void startQRSacn() {
        Intent intent = new Intent(getContext(), QRScanActy.class);
        startActivity(intent);
    }

    private void showDialog() {
        // Not cancelable, so only the grant or deny button closes it; denying just dismisses and
        // leaves the camera unrequested.
        new AlertDialog.Builder(getContext())
                .setTitle(getResources().getString(string.camera_permission_description))
                .setMessage(getResources().getString(R.string.qrcode_description))
                .setIcon(R.drawable.ic_unite_delete_30dp)
                .setPositiveButton(getResources().getString(string.unite_granted), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(PERMISSIONS, REQUEST_PERMISSION_CAMERA);
                    }
                })
                .setNegativeButton(getResources().getString(string.unite_denied), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_CAMERA:
                // An empty result array, as when the request is interrupted, is handled the same
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    // Permission Granted
                    startQRSacn();
                else {
                    // After a denial, a false rationale flag usually means the system will no
                    // longer show the request, so the denied dialog is shown instead of asking
                    // again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), PERMISSIONS[0])) {
                        showDialog();
                    } else {
                        showDeniedDialog();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showDeniedDialog() {
        // The description is a format string; the app name is substituted into it with Taiwan
        // locale formatting.
        String description = getResources().getString(string.camera_permission_denied_description);
        new AlertDialog.Builder(getContext())
                .setTitle(getResources().getString(string.camera_permission_denied))
                .setMessage(String.format(Locale.TAIWAN, description, getResources().getString(string.app_name)))
                .setIcon(R.drawable.ic_unite_delete_30dp)
                .setPositiveButton(getResources().getString(string.unite_permission_denied_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    private String[] msTypeToStr(int msType) {
        // Default result when no item matches: the no-type text with color ff0000. Example: with
        // items of MSType 1 and 2, msType 2 yields that item's name and color, while msType 5
        // yields this default.
        String[] msg = new String[]{getResources().getString(string.unite_no_anymstype), "ff0000"};
        // The first matching item wins; later items with the same MSType are never reached. An
        // empty item list always gives the default.
        for (int i = 0, s = itemList.size(); i < s; i++) {
            final ItemBean bean = itemList.get(i);
            if (bean.getMSType() == msType) {
                msg = new String[]{bean.getMSItem(), bean.getColors()};
                break;
            }
        }
        return msg;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is REQUEST_SCHE; on an OK result the spinner is turned on and the item chain
        // reruns, which ends in a new today list.
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            mSwipeView.setRefreshing(true);
            itemPresenter.getItemData(cno, manCode, rCode, buildSignature(), imei, 1);
        }
    }

    @Override
    public void getItemDataSuccess(List<ItemBean> bList) {
        // The list is emptied and refilled in place rather than replaced, so the itemList field
        // keeps the same object.
        if (itemList.size() > 0) {
            itemList.clear();
        }
        itemList.addAll(bList);
        // The today fetch starts only after itemList is updated, because getTodaySuccess uses it
        // to label schedule rows.
        todayPresenter.getTodayDataHYS(cno, manCode, rCode, buildSignature(), imei);
    }

    @Override
    public void getItemDataFail(int Code, String msg) {
        // On failure the today fetch still runs, and itemList keeps its earlier contents, or stays
        // empty, so labels may fall back to the default.
        todayPresenter.getTodayDataHYS(cno, manCode, rCode, buildSignature(), imei);
    }

    @Override
    public void getTodaySuccess(List<TodayBean> aList) {
        // The spinner stops and row clicks are rebound to this list before its remarks are changed
        // and it is handed to the adapter.
        stopAnimation();
        adapterClickItem(aList);
        for (int i = 0, s = aList.size(); i < s; i++) {
            final TodayBean bean = aList.get(i);
            // Type 3 rows get their remark overwritten with name and color joined by a comma; e.g.
            // an item named Visit with color 00aa00 gives the remark "Visit,00aa00".
            if (bean.getType() == 3) {//項目品項
                final String[] m = msTypeToStr(bean.getMSType());
                aList.get(i).setRemark(m[0] + "," + m[1]);
            }
        }
        adapter.resetDatas(aList);
    }

    @Override
    public void getTodayFail(int Code, String msg) {
        // On failure the spinner stops and the list keeps whatever rows it already had.
        stopAnimation();
    }

    @Override
    public void getCusDataSuccess(List<ITypeVH> aList) {
        // Re-enables customer taps before opening the record.
        isCanClick = true;
        // Expects at least one element, the first being a CusBean; only that first element is
        // passed on to CusReadActy.
        final CusBean bean = (CusBean) aList.get(0);
        Intent intent = new Intent();
        intent.putExtra("CUS_BEAN", bean);
        intent.setClass(getActivity(), CusReadActy.class);
        startActivity(intent);
    }

    @Override
    public void getCusDataSelectSuccess(List<ITypeVH> aList) {
    }

    @Override
    public void getCusDataSelectPullSuccess(List<ITypeVH> aList) {
    }

    @Override
    public void getCusDataPullSuccess(List<ITypeVH> aList) {
    }

    @Override
    public void getCusDataFail(int Code, String msg) {
        // Re-enables customer taps so the lookup can be tried again, and shows the presenter's
        // message.
        isCanClick = true;
        showToast(msg);
    }

    @Override
    public void getDailyDataSuccess(List<DailyBean> aList) {
        boolean hasRenew = false;
        // Any one daily record of type 7 is enough; the loop sets the flag without stopping early,
        // so duplicates still add one entry.
        for (DailyBean bean : aList) {
            if (bean.getType() == BANALYSIS) {
                hasRenew = true;
            }
        }
        if (hasRenew) {
            // Appended as index 7 of the first page, matching case 7 in its click switch; the
            // product icon is reused for this entry.
            titleOne.add(getResources().getString(string.unite_home_renew_payment));
            imgOne.add(drawable.ic_home_product_35dp);
        }

        // The grid pages are built here after the daily fetch succeeds, or in getDailyDataFail
        // without the renew entry if the fetch fails.
        setGridView();
    }

    @Override
    public void getDailyDataFail(int Code, String msg) {
        // The grid is still built on failure, using only the seven entries filled in onCreate.
        setGridView();
    }

    @Override
    public void getDailyReplyDataSuccess(List<DailyReplyBean> aList) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is taken on every resume so the key listener below receives Back. Back key-down is
        // consumed so only the exit dialog handles it.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//按返回鍵
                    ExitDialog e = new ExitDialog();
                    e.dialog(getActivity());
                    return true;
                }
                // Other keys, and the Back key-up event, are passed on unhandled.
                return false;
            }
        });
    }

    private void dialog() {
        AlertDialog.Builder di = new AlertDialog.Builder(getActivity());
        di.setMessage("確定要離開？");
        di.setIcon(mipmap.ic_launcher);
        di.setTitle("離開");
        di.setPositiveButton("確認", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getActivity().finish();
            }
        });
        di.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        di.create().show();
    }
}
