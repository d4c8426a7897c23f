/*
 * Builds the app's home screen: a toolbar with a QR-scan button, a swipe-to-refresh list of
 * today's entries, and a three-page pager of shortcut grids that open other screens. Data arrives
 * through presenter callbacks in a chain. The item list loads first, and its success or failure
 * then asks for today's entries, whose remarks are resolved against that item list before the
 * adapter shows them. The daily-data callback, success or failure, is what builds the pager, so
 * the grids and their page dots appear only after it returns. Camera permission, the back key,
 * attendance cleanup and a store version check are handled alongside.
 */
package com.selritor.pksitinerary.view;

import android.Manifest;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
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
import com.selritor.pksitinerary.view.contact.ContactActy;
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
import com.selritor.pksitinerary.view.product.ProductActy;
import com.selritor.pksitinerary.view.pushhistory.ActPushHistory;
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
 * Implements five presenter callback interfaces, so each presenter created in initView reports
 * back into the callback methods below rather than returning values directly.
 */
public class FragHome extends BaseBarFrag implements IItemModule,ITodayModule,ICusModule,IAttendModule,IDailyModule {
  /**
   * Serves both as the toolbar menu item id for the QR button and as the flags value set on the
   * intent that launches the external app.
   */
  public static final int Flags = 101;
  /**
   * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
   */
  private static final int REQUEST_PERMISSION_CAMERA = 9998;
  /**
   * Request code for the schedule editor launch; onActivityResult reloads the lists for this code
   * only when the result is RESULT_OK.
   */
  public static final int REQUEST_SCHE = 10000;
  private static FragHome fragHome;
  private AttendPresenter attendPresenter;
  private ImageView imageView;
  private ItemPresenter itemPresenter;
  private TodayPresenter todayPresenter;
  private CusPresenter cusPresenter;
  private DailyPresenter dailyPresenter;
  private ArrayList<ItemBean> itemList;
  private ArrayList<ViewGroup> viewList;
  /**
   * Dot views under the pager, one per page; setAdapterInfo replaces this array with one sized to
   * viewList.
   */
  private ImageView[] tips = new ImageView[3];
  private SwipeRefreshLayout mSwipeView;
  private RecyclerView mRecyView;
  private UtilAdapter adapter;
  /**
   * The title and icon lists of each grid are parallel: entry i of a title list and entry i of its
   * icon list describe the same cell, and that index is what the grid's click handler switches on.
   */
  private int[] imgOne;
  private String[] titleOne;
  private int[] imgTwo;
  private String[] titleTwo;
  private List<Integer> imgThree;
  private List<String> titleThree;
  private ViewGroup group;
  private ViewPager mViewPager;
  private RZGridView mRZGridViewOne,mRZGridViewTwo,mRZGridViewThree;
  private String[] PERMISSIONS;
  private int CAMERA_PERMISSION;
  private FusedLocationProviderClient fusedClient;
  /**
   * Drops repeated taps on a customer entry while its lookup is pending; both customer callbacks
   * set it back to true.
   */
  private boolean isCanClick = true;
  /**
   * The first call creates the fragment and later calls return that same object, so its fields,
   * itemList included, outlive any single view of it.
   */
  public static FragHome instance(){
    if (fragHome==null){
      fragHome = new FragHome();
    }
    return fragHome;
  }
  /**
   * Cell positions in the first grid; they must match the order of titleOne and imgOne.
   */
  private static final int DAILY = 0;
  private static final int PRODUCT = 1;
  private static final int SALARY = 2;
  private static final int FEAT = 3;
  private static final int FEATRE = 4;
  private static final int ED = 5;
  private static final int COURSE = 6;
  private static final int MOB = 7;
  /**
   * Cell positions in the second grid, matching the order of titleTwo and imgTwo.
   */
  private static final int NEWS = 0;
  private static final int VIDEO = 1;
  private static final int TRAIN = 2;
  private static final int QUE = 3;
  private static final int LABEL = 4;
  private static final int CAMERA = 5;
  private static final int NOWPA = 6;
  private static final int BANALYSIS = 7;
  /**
   * Positions in the third grid. Only the first two are fixed, because the cells after them depend
   * on eSign and cno, so the handler resolves those by title instead of by these values.
   */
  private static final int CONTACT = 0;
  private static final int SUGGEST = 1;
  private static final int ESIGN = 2;
  private static final int SIGNIN = 3;
  /**
   * Where sign-in and attendance fall when there is no e-sign cell; they share values with ESIGN
   * and SIGNIN, which the title lookup in the third grid's handler tolerates.
   */
  private static final int SIGNINNOESIGN= 2;
  private static final int ATTENDNOESIGN= 3;
  private static final int ATTEND = 4;

  /**
   * Pages are the grid views held in viewList. This adapter reads that list, so it can be set on
   * the pager only after setGridView has created the list.
   */
  private PagerAdapter viewPagerAdapter = new PagerAdapter() {

    @Override
    public int getCount() {
      return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
      // An identity test is enough because instantiateItem returns the page view itself as the
      // page's key.
      return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      container.addView(viewList.get(position));
      return viewList.get(position);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView(viewList.get(position));
    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);



  }

  @Override
  public void getItemDataSuccess(List<ItemBean> mList) {
    if (mList == null) {
      return;
    }
    if (itemList.size() > 0) {
      itemList.clear();
    }
    itemList.addAll(mList);
    todayPresenter.getTodayData(cno,manCode,rCode,buildSignature(),imei);

  }

  @Override
  public void getItemDataFail(int errCode, String msg) {
    // Today's entries are still requested on failure; their type 3 remarks are then resolved
    // against whatever itemList already holds.
    todayPresenter.getTodayData(cno,manCode,rCode,buildSignature(),imei);
  }

  @Override
  public View setRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_home, container, false);
    initView(view);
    onMessage("Android-首頁");
    PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    CAMERA_PERMISSION = ContextCompat.checkSelfPermission(getContext(),PERMISSIONS[0]);
    return view;
  }

  /**
   * Fills the grid title and icon lists and sets up the toolbar, logo, list and refresh gesture.
   * It then creates the presenters and starts three requests: items (which leads on to today's
   * entries), attendance and daily data.
   */
  private void initView(View view) {
    // The two title sets differ only in the sixth label, and both use the same icon array.
    if (cno == 10049) {
      titleOne = new String[]{
              getContext().getResources().getString(R.string.unite_home_daily),
              getContext().getResources().getString(R.string.unite_home_product),
              getContext().getResources().getString(R.string.unite_home_salary),
              getContext().getResources().getString(R.string.unite_home_feat),
              getContext().getResources().getString(R.string.unite_home_feat_reword),
              getContext().getResources().getString(R.string.unite_home_wded),
          getResources().getString(R.string.unite_home_course),
              getString(R.string.unite_home_mob)
      };
    }
    else {
      titleOne = new String[]{
              getContext().getResources().getString(R.string.unite_home_daily),
              getContext().getResources().getString(R.string.unite_home_product),
              getContext().getResources().getString(R.string.unite_home_salary),
              getContext().getResources().getString(R.string.unite_home_feat),
              getContext().getResources().getString(R.string.unite_home_feat_reword),
              getContext().getResources().getString(R.string.unite_home_ed),
          getResources().getString(R.string.unite_home_course),
              getString(R.string.unite_home_mob)
      };
    }
    imgOne = new int[]{
            R.drawable.ic_home_daily_35dp, R.drawable.ic_home_product_35dp, R.drawable.ic_home_salary_35dp,
            R.drawable.ic_home_feat_35dp, R.drawable.ic_home_featre_35dp,R.drawable.ic_home_ed_35dp,R.drawable.ic_home_course120,
            R.drawable.ic_home_plan_35dp
    };

    titleTwo = new String[]{
            getContext().getResources().getString(R.string.unite_home_news),
            getContext().getResources().getString(R.string.unite_home_video),
            getContext().getResources().getString(R.string.unite_home_train),
            getString(R.string.unite_home_que),
            getContext().getResources().getString(R.string.unite_home_label),
            getContext().getResources().getString(R.string.unite_home_camera),
        getContext().getResources().getString(R.string.unite_home_nowpa),
            getContext().getResources().getString(R.string.banalysis_title)};

    imgTwo = new int[]{R.drawable.ic_home_news_35dp, R.drawable.ic_home_video_35dp,
        R.drawable.ic_home_train_35dp, R.drawable.question, R.drawable.ic_home_label_35dp,
        R.drawable.ic_home_camera_35dp,R.drawable.ic_home_nowpa_35dp,R.drawable.banalysis};
    // The third grid's lists are built here and may still grow: getDailyDataSuccess can append a
    // renewal cell before the grid is created.
    titleThree = new ArrayList<>();
    imgThree= new ArrayList<>();
    // With eSign the order is contact, suggest, e-sign, any sign-in cells, then bai. Without it
    // there is no e-sign cell and a push-history cell comes last. For example, eSign with the
    // sign-in-and-attend branch gives six cells, indices 0 to 5.
    if(eSign) {
      titleThree.add(getContext().getResources().getString(R.string.unite_home_contact));
      titleThree.add(getContext().getResources().getString(R.string.unite_home_suggest));
      titleThree.add(getContext().getResources().getString(R.string.unite_home_esign));
      imgThree.add(R.drawable.ic_home_contact_35dp);
      imgThree.add(R.drawable.ic_home_suggest_35dp);
      imgThree.add(R.drawable.esign3x);
      // Depending on cno and rCode, this adds a sign-in cell and an attendance cell, a single
      // check-in cell, or neither.
      if ((cno == 10000 && rCode.equals("PKS")) || (cno == 10128)){
        titleThree.add(getContext().getResources().getString(R.string.unite_home_sign_in));
        titleThree.add(getContext().getResources().getString(R.string.unite_home_attend));
        imgThree.add(R.drawable.ic_home_sign_75);
        imgThree.add(R.drawable.home_attend_120);
      }
      else if(cno == 10124 || cno == 10135){
        titleThree.add(getContext().getResources().getString(R.string.check_in_sign_in));
        imgThree.add(R.drawable.ic_home_sign_75);
      }
      titleThree.add(getContext().getString(R.string.unite_home_bai));
      imgThree.add(R.drawable.home_bai_60);
    }
    else  {

      titleThree.add(getContext().getResources().getString(R.string.unite_home_contact));
      titleThree.add(getContext().getResources().getString(R.string.unite_home_suggest));
      imgThree.add(R.drawable.ic_home_contact_35dp);
      imgThree.add(R.drawable.ic_home_suggest_35dp);
      if ((cno == 10000 && rCode.equals("PKS")) || (cno == 10128)){
        titleThree.add(getContext().getResources().getString(R.string.unite_home_sign_in));
        titleThree.add(getContext().getResources().getString(R.string.unite_home_attend));
        imgThree.add(R.drawable.ic_home_sign_75);
        imgThree.add(R.drawable.home_attend_120);
      }
      else if(cno == 10124 || cno == 10135){
        titleThree.add(getContext().getResources().getString(R.string.check_in_sign_in));
        imgThree.add(R.drawable.ic_home_sign_75);
      }
      // Here the icon is added before the title, but each list still gets exactly one entry, so
      // positions stay aligned.
      imgThree.add(R.drawable.home_bai_60);
      titleThree.add(getContext().getString(R.string.unite_home_bai));
      imgThree.add(R.drawable.ic_home_suggest_35dp);
      titleThree.add(getContext().getResources().getString(R.string.unite_home_push_histroy));

    }
    Toolbar toolbar = view.findViewById(R.id.mToolBar);
    // The title is set but drawn in a transparent colour, so the header shows the logo image
    // loaded below instead.
    toolbar.setTitle("保險任我行");
    toolbar.setTitleTextColor(Color.TRANSPARENT);
    // Adds the QR button with id Flags; the click listener below matches on that id before
    // checking the camera permission.
    toolbar.getMenu().add(Menu.NONE,Flags,Menu.NONE,"QRCode")
        .setIcon(R.drawable.ic_unite_qrcode_toolbar_24dp)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == Flags){
          checkQRScanPermission();
        }
        return false;
      }
    });



    ImageView white_logoIV = view.findViewById(R.id.mImgView);
    // Loads the logo into the header image with a cross-fade.
    Glide.with(getActivity()).load(logo).transition(new DrawableTransitionOptions().crossFade()).into(white_logoIV);
    mViewPager = view.findViewById(R.id.mViewPager);
    mSwipeView = view.findViewById(R.id.mSwipeView);
    mRecyView = view.findViewById(R.id.mRecyView);
    group = view.findViewById(R.id.viewGroup);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    mRecyView.setItemAnimator(new DefaultItemAnimator());
    mRecyView.setHasFixedSize(true);
    mRecyView.setLayoutManager(linearLayoutManager);
    // The adapter starts with no data; getTodaySuccess fills it through resetDatas.
    adapter = new UtilAdapter(getContext(), null);
    mRecyView.setAdapter(adapter);
    // The pull distance needed to trigger a refresh is set to defaultWidth.
    mSwipeView.setDistanceToTriggerSync(defaultWidth);
    // Posted so the spinner is switched on once the view is attached. It stays on until
    // stopAnimation runs in one of the today callbacks.
    mSwipeView.post(new Runnable() {
      @Override
      public void run() {
        mSwipeView.setRefreshing(true);
      }
    });

    // A pull restarts the whole chain from the item list, so today's entries are requested after
    // the items they depend on.
    mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        mSwipeView.setRefreshing(true);
        itemPresenter.getItemData(cno, manCode, rCode, buildSignature(), imei, 1);
      }
    });

    // The list is created only when null because the fragment instance is shared. Later view
    // builds reuse and refill the same list, which the analysis screen and the schedule editor
    // also receive.
    if (itemList == null) {
      itemList = new ArrayList<>();
    }
    itemPresenter = new ItemPresenter(getContext(), this);
    todayPresenter = new TodayPresenter(getContext(), this);
    cusPresenter = new CusPresenter(getContext(),this);
    itemPresenter.getItemData(cno, manCode, rCode, buildSignature(), imei, 1);
    attendPresenter = new AttendPresenter(this,getContext());
    // Attendance request; getAttendSuccess acts only when the reported Type is 1.
    attendPresenter.getAttendData(cno,manCode,rCode,0,buildSignature(),imei,1,"","","","","","","");
    dailyPresenter = new DailyPresenter(getContext(),this);
    // The daily-data callbacks build the grids, so the pager stays empty until this request
    // completes, whether it succeeds or fails.
    dailyPresenter.getDailyData(cno,manCode,rCode,buildSignature(),imei,1);



  }

  /**
   * Creates the three grid pages from the title and icon lists and attaches a click handler to
   * each. It then puts the grids into a fresh viewList in page order.
   */
  private void setGridView(){

    viewList = new ArrayList<>();
    mRZGridViewOne = new RZGridView(getContext());
    mRZGridViewTwo = new RZGridView(getContext());
    mRZGridViewThree = new RZGridView(getContext());

    mRZGridViewOne.addMutilStrView(titleOne,80);
    mRZGridViewOne.setItemDrawable(imgOne,35,5,1);
    mRZGridViewOne.setItemBackground(R.drawable.item_select_bg);
    mRZGridViewOne.setItemPadding(0,5,0,0);
    mRZGridViewOne.setItemTextSize(12);
    mRZGridViewOne.setSpanCount(4);
    mRZGridViewOne.setItemGravity(1);
    mRZGridViewOne.setOnRZItemListener(new RZGridView.RZItemListener() {
      @SuppressLint("WrongConstant")
      @Override
      public void onRZItemLister(int index) {
        // index is the tapped cell's position, matched against the DAILY to MOB constants.
        switch (index){
            case DAILY:
            startActivity(new Intent(getActivity(), DailyZActy.class));
            break;
            case PRODUCT:
            startActivity(new Intent(getActivity(), ProductActy.class));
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

            // Opens another app's welcome activity by explicit component, handing it cno, manCode,
            // user and password. If starting it throws, for example because that app is not
            // installed, a dialog offers its store page instead.
            try {
              ComponentName cn = new ComponentName("com.selritor.qzsapp","com.selritor.qzsapp.ActWelcome");
              Intent intent = new Intent();
              intent.setComponent(cn);
              intent.setFlags(Flags);
              intent.putExtra("type",1);
              intent.putExtra("cno",cno);
              intent.putExtra("manCode",manCode);
              intent.putExtra("user",user);
              intent.putExtra("pass",password);
              startActivity(intent);

            }catch (Exception e){
              AlertDialog.Builder dialog = new AlertDialog.Builder(getContext())
                      .setTitle(R.string.mob_msg)
                      .setIcon(R.mipmap.ic_launcher)
                      .setMessage(R.string.mob_checkapp)
                      .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          //跳轉到市場進行app更新
                          Intent intent = new Intent();
                          intent.setAction("android.intent.action.VIEW");
                          Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.selritor.qzsapp");
                          intent.setData(content_url);
                          startActivity(intent);
                        }
                      });
              AlertDialog alertDialog = dialog.show();
            }


            break;
        }
      }
    });

    mRZGridViewTwo.addMutilStrView(titleTwo,80);
    mRZGridViewTwo.setItemDrawable(imgTwo,35,5,1);
    mRZGridViewTwo.setItemBackground(R.drawable.item_select_bg);
    mRZGridViewTwo.setItemPadding(0,5,0,0);
    mRZGridViewTwo.setItemTextSize(12);
    mRZGridViewTwo.setSpanCount(4);
    mRZGridViewTwo.setItemGravity(1);
    mRZGridViewTwo.setOnRZItemListener(new RZGridView.RZItemListener() {
      @Override
      public void onRZItemLister(int index) {
        switch (index){
          case NEWS:
            startActivity(new Intent(getActivity(), ActNew.class));
            break;
          case VIDEO:
            startActivity(new Intent(getActivity(), VideoActy.class));
            break;
          case TRAIN:
            startActivity(new Intent(getActivity(), TrainActy.class));
            break;
          case QUE:
            startActivity(new Intent(getActivity(),ActQue.class));
            break;
          case LABEL:
            startActivity(new Intent(getActivity(), ItemActy.class));
            break;
          case CAMERA:
            startActivity(new Intent(getActivity(), ActSnapshot.class));
            break;
          case NOWPA:
            // For rCode WS this cell opens a web page in the browser instead of NowPaActy; the
            // break inside the if keeps the second start from running.
            if (rCode.equals("WS")) {
              Uri uri = Uri.parse("http://portal.example");
              Intent intent = new Intent(Intent.ACTION_VIEW,uri);
              startActivity(intent);
              break;
            }
            startActivity(new Intent(getActivity(),NowPaActy.class));
            break;
          case BANALYSIS:
            Intent intent = new Intent(getActivity(),ActBanalysis.class);
            // The analysis screen receives the current item list as parcelables.
            intent.putParcelableArrayListExtra("SCHE_ITEMLIST",itemList);
            startActivity(intent);
            break;
        }
      }
    });

    mRZGridViewThree.addMutilStrView(titleThree,80);
    mRZGridViewThree.setItemDrawable(imgThree,35,5,1);
    mRZGridViewThree.setItemBackground(R.drawable.item_select_bg);
    mRZGridViewThree.setItemPadding(0,5,0,0);
    mRZGridViewThree.setItemTextSize(12);
    mRZGridViewThree.setSpanCount(4);
    mRZGridViewThree.setItemGravity(1);
    mRZGridViewThree.setOnRZItemListener(new RZGridView.RZItemListener() {
      @Override
      public void onRZItemLister(int index) {
        // Cells 2 and above are resolved by comparing the tapped cell's title with string
        // resources. The same position can hold e-sign, sign-in, attendance, renewal, bai or push
        // history, depending on eSign, cno and the daily data. A title that matches none of them
        // starts nothing.
        switch (index){
          case CONTACT:
            startActivity(new Intent(getActivity(), ContactActy.class));
            break;
          case SUGGEST:
            startActivity(new Intent(getActivity(), SuggestActy.class));
            break;
          case ESIGN:
          case SIGNIN:
          case ATTEND:
          case 5:
          case 6:
          case 7:
          case 8:
          if (titleThree.get(index).equals(getResources().getString(R.string.unite_home_esign))) {
              startActivity(new Intent(getActivity(), ActEsign.class));
            }
            else if(titleThree.get(index).equals(getResources().getString(R.string.unite_home_sign_in))
                    || titleThree.get(index).equals(getResources().getString(R.string.check_in_sign_in))
                    ){
              startActivity(new Intent(getActivity(), SignInAct.class));
            }
            else if(titleThree.get(index).equals(getResources().getString(R.string.unite_home_attend))){
              startActivity(new Intent(getActivity(), ActAttend.class));
            }
            else if(titleThree.get(index).equals(getResources().getString(R.string.unite_home_renew_payment))){
              // This title is present only when getDailyDataSuccess saw a daily entry of type 7.
              startActivity(new Intent(getActivity(), ActRenew.class));
            }
            else if(titleThree.get(index).equals(getResources().getString(R.string.unite_home_bai))){
              startActivity(new Intent(getActivity(), ActBai.class));
            }
            else if(titleThree.get(index).equals(getResources().getString(R.string.unite_home_push_histroy))){
              startActivity(new Intent(getActivity(), ActPushHistory.class));
            }
            break;
        }
      }
    });
    // The order of viewList is both the pager's page order and the order of the dots.
    viewList.add(mRZGridViewOne);
    viewList.add(mRZGridViewTwo);
    viewList.add(mRZGridViewThree);
  }


  /**
   * Adds one dot per page under the pager and marks the first as current. Only then does it hand
   * the adapter to the pager, after viewList exists.
   */
  private void setAdapterInfo() {

    tips = new ImageView[viewList.size()];
    for (int i = 0; i < viewList.size(); i++) {
      LinearLayout.LayoutParams params;
      imageView = new ImageView(getActivity());
      // LayoutParams takes pixels, so the dots are 20 by 20 pixels regardless of screen density.
      params = new LinearLayout.LayoutParams(20, 20);
      params.setMargins(15, 0, 15, 15);
      imageView.setLayoutParams(params);
      imageView.setPadding(20, 0, 20, 0);
      tips[i] = imageView;
      if (i == 0) {
        tips[i].setBackgroundResource(R.drawable.dot_gray);
      } else {
        tips[i].setBackgroundResource(R.drawable.dot_white);
      }
      group.addView(tips[i]);
    }
    // With three pages, a limit of 3 keeps all of them attached while swiping.
    mViewPager.setOffscreenPageLimit(3);
    mViewPager.setAdapter(viewPagerAdapter);

    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // The selected dot turns gray and every other dot white; position stays within tips
        // because both the pages and the dots are counted from viewList.
        tips[position].setBackgroundResource(R.drawable.dot_gray);
        for (int i = 0; i < viewList.size(); i++) {
          if (position != i) {

            tips[i].setBackgroundResource(R.drawable.dot_white);
          }
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * Turns off the refresh spinner only if it is showing.
   */
  private void stopAnimation(){
    if (mSwipeView.isRefreshing()) {
      mSwipeView.setRefreshing(false);
    }
  }
  @Override
  public void getTodaySuccess(List<TodayBean> mList) {
    stopAnimation();
    adapterClickItem(mList);
    int msType=0;
    for (int i = 0,len = mList.size();i < len;i++) {
      TodayBean bean = mList.get(i);
      switch (bean.getType()) {
        case 3:
          msType = bean.getMSType();
          String[] mType = msTypeToStr(msType);
          mList.get(i).setRemark(mType[0]+","+mType[1]);
          break;
      }
    }

    adapter.resetDatas(mList);
  }

  @Override
  public void getTodayFail(int errCode, String msg) {
    stopAnimation();
  }

  /**
   * Scans itemList in order and returns the first matching item's MSItem and colour. With no
   * match, or an empty itemList, it returns the no-type string and ff0000.
   */
  private String[] msTypeToStr(int type) {
    int index = itemList.size();
    int pos = 0;
    String[] mType = {getResources().getString(R.string.unite_no_anymstype),"ff0000"};
    while (pos < index) {
      ItemBean bean = itemList.get(pos);
      if (bean.getMSType()==type) {
        mType = new String[]{bean.getMSItem(),bean.getColors()};
        break;
      }
      pos++;
    }
    return mType;
  }
  /**
   * Shows the entry's subject and its remark in a DialogAd.
   */
  private void showComDialog(TodayBean bean) {
    DialogAd dialog = new DialogAd();
    dialog.setADInfo(bean.getSubject(), bean.getRemark());
    dialog.show(getFragmentManager(), "");
  }

  /**
   * Each click looks up the tapped entry by position in mList and branches on its type. Type 1
   * opens a web page, 2 a dialog, 3 the schedule editor, 4 a customer lookup and 7 the renewal
   * screen; any other type opens the daily screen.
   */
  private void adapterClickItem(final List<TodayBean> mList) {
    adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
      // One intent field shared by the listener, rebuilt on each type 1 click.
      Intent webIntent;
      @Override
      public void onMultiItemClick(View view, int i, int Pos) {
        TodayBean bean = mList.get(Pos);
        switch (mList.get(Pos).getType()) {
          case 1:
            webIntent = new Intent(getContext(), WebActy.class);
            webIntent.putExtra("WEB_BEAN", bean);
            startActivity(webIntent);
            break;
          case 2:
            showComDialog(bean);
            break;
          case 3:
            goScheEditActy(bean);
            break;
          case 4:
            // The flag drops further taps until getCusDataSuccess or getCusDataFail resets it, so
            // these clicks run one lookup at a time.
            if(isCanClick) {
              isCanClick = false;
              cusPresenter.getCusDataByCode(cno, manCode, rCode, buildSignature(), imei, bean.getCusCode());
            }
            break;
          case 7:
            startActivity(new Intent(getActivity(),ActRenew.class));
            break;
          default:
            startActivity(new Intent(getActivity(), DailyZActy.class));
            break;
        }
      }
      @Override
      public void onMultiItemLongClick(View view, int i, int Pos) {

      }
    });
  }

  /**
   * Opens the schedule editor for a result, passing the entry and the item list; a RESULT_OK
   * return triggers a reload in onActivityResult.
   */
  private void goScheEditActy(TodayBean bean) {
    Intent intent = new Intent(getActivity(), ScheEditActy.class);
    intent.putExtra("SCHE_BEAN", bean);
    intent.putParcelableArrayListExtra("SCHE_ITEMLIST", itemList);
    startActivityForResult(intent,REQUEST_SCHE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // On RESULT_OK from the schedule editor the spinner is shown again and the item-then-today
    // chain reruns.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQUEST_SCHE:
          mSwipeView.setRefreshing(true);
          itemPresenter.getItemData(cno, manCode, rCode, buildSignature(), imei, 1);
          break;
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    getView().setFocusableInTouchMode(true);
    getView().requestFocus();
    getView().setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        if( keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN){
          new ExitDialog().dialog(getActivity());
          return true;
        }
        return false;
      }
    });
  }
  /**
   * CAMERA_PERMISSION holds the state read when the view was built. If it is not granted, the
   * rationale dialog is shown when the system asks for one; otherwise the permission is requested.
   * If it is granted, the scanner opens directly.
   */
  private void checkQRScanPermission(){
    if (CAMERA_PERMISSION!=PackageManager.PERMISSION_GRANTED){
      if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),PERMISSIONS[0])){
        showDialog();
      }
      else{
        requestPermissions(PERMISSIONS,REQUEST_PERMISSION_CAMERA);

      }

    }
    else{
      startQRSacn();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    switch (requestCode){
      case REQUEST_PERMISSION_CAMERA:
        // An empty grantResults, as when the request is cancelled, is handled the same way as a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
          startQRSacn();
        }else{
          if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),PERMISSIONS[0])){//已拒絕
            showDialog();
          }else{//已拒絕並且勾選不再詢問
            // This dialog has only a dismiss button, since a new request would not prompt the user
            // again in this state.
            showDeniedDialog();
          }
        }
        break;

      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

  }
  /**
   * Explains why the camera is needed. The positive button requests the permission again and the
   * negative one just closes, and the dialog cannot be cancelled by the back key.
   */
  private void showDialog(){
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
            .setTitle(getResources().getString(R.string.camera_permission_description))
            .setMessage(getResources().getString(R.string.qrcode_description))
            .setIcon(R.drawable.ic_unite_delete_30dp)
            .setPositiveButton(getResources().getString(R.string.unite_granted), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                requestPermissions(PERMISSIONS,REQUEST_PERMISSION_CAMERA);
              }
            })
            .setNegativeButton(getResources().getString(R.string.unite_denied), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
            .setCancelable(false);
    AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }
  private void showDeniedDialog(){
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
            .setTitle(getResources().getString(R.string.camera_permission_denied))
            .setMessage(String.format(Locale.TAIWAN,getResources().getString(R.string.camera_permission_denied_description),getResources().getString(R.string.app_name)))
            .setIcon(R.drawable.ic_unite_delete_30dp)
            .setPositiveButton(getResources().getString(R.string.unite_permission_denied_ok), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
            .setCancelable(false);
    AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }

  /**
   * Opens the scanner screen; both callers reach it only once the camera permission is granted.
   */
  private void startQRSacn(){
    startActivity(new Intent(getContext(),QRScanActy.class));
  }
  @Override
  public void onDestroy() {
    todayPresenter = null;
    super.onDestroy();
  }

  /**
   * Reads this app's installed versionName and starts VersionChecker with the package name; the
   * string the checker returns is compared with the installed name.
   */
  public void getVersionChecker(){
    try {
      PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
      String packageName = packageInfo.packageName;
      final String versioncode = packageInfo.versionName;
      // The store's answer comes to onPostExecute on the main thread, so nothing waits for it.
      VersionChecker versionChecker = new VersionChecker() {
        @Override
        protected void onPostExecute(String str) {
          // The fragment may have left its activity while the store page loaded.
          if (getContext() == null) {
            return;
          }
          String message = "";
          // Any difference prompts the update dialog, whether the returned value is higher, lower
          // or null, since equals returns false for null.
          if (!versioncode.equals(str)){
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            message = "請檢查是否為最新版";

            builder.setMessage(message);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle("更新提示");
            builder.setPositiveButton("確認", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                //跳轉到市場進行app更新
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.selritor.pksitinerary");
                intent.setData(content_url);
                startActivity(intent);
              }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });
            builder.create().show();
          }
        }
      };
      versionChecker.execute(packageName);
    } catch (PackageManager.NameNotFoundException e) {
      // Thrown if the app's own package is not found, in which case the check is skipped.
      e.printStackTrace();
    }

  }

  @Override
  public void getAttendSuccess(int Type, List<AttendBean> mList) {
    if (Type==1){
      int unUpIndex=-1;
      for (int i = 0; i < mList.size(); i++) {
        int status = mList.get(i).getST();
        if (status==1){
          unUpIndex = i;
          break;
        }
      }
      if (unUpIndex!=-1){
        attendPresenter.getAttendData(cno,manCode,rCode,0,buildSignature(),imei,6,"","","","",String.valueOf(mList.get(unUpIndex).getRec_No()),"","");
      }
      prefs.edit().putBoolean("ATTEND_FIRST",false).apply();
      prefs.edit().remove("ATTEND_DATA").apply();
      prefs.edit().remove("IS_ATTEND").apply();
      fusedClient = LocationServices.getFusedLocationProviderClient(getContext());
      fusedClient.removeLocationUpdates(AttendUtil.getBackgroundIntent(getContext()));
    }

  }

  @Override
  public void getAttendFail(int AttendCode, String Message) {

  }

  @Override
  public void getDailyDataSuccess(List<DailyBean> mList) {
    boolean isRen = false;
    for (DailyBean bean : mList){
      switch (bean.getType()){
        case 7:
          isRen=true;
          break;
      }
    }
    if (isRen){
      titleThree.add(getResources().getString(R.string.unite_home_renew_payment));
      imgThree.add(R.drawable.ic_home_product_35dp);

    }

    setGridView();
    setAdapterInfo();
  }

  @Override
  public void getDailyReplyDataSuccess(List<DailyReplyBean> mList) {

  }

  @Override
  public void getDailyDataFail(int code, String msg) {
    // Without daily data the grids are still built, just with no renewal cell.
    setGridView();
    setAdapterInfo();
  }

  @Override
  public void getCusDataSuccess(List<ITypeVH> mList) {
    isCanClick=true;
    CusBean bean = (CusBean) mList.get(0);
    Intent intent = new Intent();
    intent.putExtra("CUS_BEAN", bean);
    intent.setClass(getActivity(), CusReadActy.class);
    startActivity(intent);
  }

  @Override
  public void getCusDataFail(int errCode, String msg) {
    // Releases the click guard so the entry can be tapped again, then shows the error message.
    isCanClick=true;
    showToast(msg);
  }

  @Override
  public void getCusDataPullSuccess(List<ITypeVH> mVHList) {

  }

  @Override
  public void getCusDataSelectSuccess(List<ITypeVH> mList) {

  }

  @Override
  public void getCusDataSelectPullSuccess(List<ITypeVH> mList) {

  }
}
