/*
 * Screen for adding, editing or deleting one customer record. initView reads the intent extras,
 * decides between insert mode (cusActyType 0) and edit mode (1), and fills the form from the
 * passed bean. Submitting, or confirming a delete, goes through CusPresenter.cusIED, which is
 * given the session values and the form values; the calls differ only in the customer code and
 * their final argument. The activity passes itself to the presenter, and its onUniteSuccess and
 * onUniteFail methods stop the loading view and close the screen or show a message. A photo picked
 * in the album is encoded into file, fName and ext, which the next submit sends.
 */
package com.selritor.pksitinerary.view.cus;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.module.bean.CusBean;
import com.selritor.pksitinerary.module.bean.CusPaperBean;
import com.selritor.pksitinerary.presenter.CusPresenter;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.view.other.PhotoBrowserActy;
import com.selritor.pksitinerary.widget.RZGridView;
import com.selritor.pksitinerary.widget.RZIconTextView;
import com.selritor.pksitinerary.widget.RZLoadingView;
import com.selritor.pksitinerary.widget.RZPopupView;
import com.dralavio.android.rzalbum.RZAlbum;
import com.dralavio.android.rzalbum.model.AlbumPhoto;

import java.util.ArrayList;

/**
 * 传递：从哪个Tab过来
 */
public class CusCanEditInsActy extends BaseActy implements View.OnClickListener,IUniteIEDModel{

    /**
     * Passed to Tool.hideSoftKeyBoard in initView; the form fields sit inside it.
     */
    private NestedScrollView mNesScrollView; //可滑动的内容区块
    private TextInputEditText mEditName; //姓名
    private TextInputEditText mEditTel; //固定电话
    private TextInputEditText mEditMobile; //移动电话
    private TextInputEditText mEditMail; //电子邮箱
    private TextInputEditText mEditMap; //地址

    private TextInputEditText mEditId;  //id 身份证
    private TextInputEditText mEditJob; //单位
    private TextInputEditText mEditRemark; //备注
    private TextView mTextSex; //性别
    private TextView mTextBir; //生日
    private TextView mTextMarriage; //婚姻状态
    private ImageView mImgUserPhoto; //用户头像

    private Button mInsEditBut; //用户点击新增到user

    private ImageView mImgPaper; //记事本功能按钮
    private ImageView mImgSche; //日程功能按钮
    private ImageView mImgPhone; //电话功能按钮
    private ImageView mImgMap; //地图功能按钮
    private ImageView mImgList; //分类功能按钮

    /**
     * Rebuilt on every showPoupDialog call and kept so that the popup row handlers in onClick can
     * dismiss it.
     */
    private RZPopupView mPopupView; //泡泡视图
    /**
     * These four popup rows are found again each time their popup layout is inflated, so they
     * always refer to the popup last shown.
     */
    private RZIconTextView mTextPopupTel; //电话弹出的按钮
    private RZIconTextView mTextPopupMobile; //电话弹出的按钮
    private RZIconTextView mTextPopupMail; //分类弹出的按钮
    private RZIconTextView mTextPopupLab; //分类弹出的按钮
    private LinearLayout mCusBottomBar; //底部Bar
    private Rect rectBar; //底部rect
    private Rect rectImgView;
    /**
     * The TAB_INDEX extra: 0 means CUS_BEAN holds a CusBean, any other value means it holds a
     * CusPaperBean.
     */
    private int temp;
    /**
     * Only set when temp is not 0; it is the source for the Gson copy into cusBean.
     */
    private CusPaperBean cusPaperBean;
    /**
     * Stays 0 in insert mode. In edit mode it comes from the bean and is the key for edit and
     * delete, and is passed to the notes, schedule and label screens.
     */
    private int mcCode;//收藏主键
    private Button btnsetday;//日程管理

    private RZLoadingView mLoadView;

    /**
     * Intent extra keys read in initView; CUS_BEAN is also used as the key when cusBean is passed
     * on to ActCusDay.
     */
    public static final String CUS_BEAN="CUS_BEAN";
    public static final String CUS_ACTYTYPE="CUS_ACTYTYPE";
    public static final String CUS_FROMPAPER="CUS_FROMPAPER";
    /**
     * Request code that onActivityResult matches to pick out the album result.
     */
    private static final int REQUEST_ALBUM=8888;

    private CusBean cusBean;
    private CusPresenter cusPresenter;

    private int cusActyType=0;  //从Acty接收的值 0 代表新增 1代表修改
    /**
     * The default of 1 matches the default text, marriageStrs[0], which the marriage dialog also
     * stores as 1.
     */
    private int saveMarrIndex=1; //Dialog点击记录的值


    private String[] sexStrs; //性别Str
    private String[] marriageStrs; //婚姻状态数组
    /**
     * The customer's name as loaded in edit mode; edits in the name field do not change it. It is
     * the name passed to the notes, schedule and label screens, and stays "" in insert mode.
     */
    private String oriName="";
    /**
     * From CUS_FROMPAPER; when true, the notes button does nothing.
     */
    private boolean isFromPaper=false;
    /**
     * Set only when a delete is confirmed, so that onUniteSuccess can tell a delete from an update
     * in edit mode.
     */
    private boolean isDelete;

    /**
     * ext, fName and file hold the chosen photo's extension, generated name and encoded content.
     * All three are "" until a photo is picked and again after the photo is removed. They are sent
     * on every insert or edit call.
     */
    private String ext;
    private String fName;
    private String file;
    /**
     * A remote link from the bean in edit mode, or a local path after an album pick. An empty
     * value means there is no photo to view.
     */
    private String imgUrl="";



    /**
     * The string arrays and rects are set up before initView so that the dialogs and the popup can
     * use them. The photo fields start as empty strings, so a submit without a photo sends blanks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order here is the order of the sex dialog's items; the text of the chosen item, not
        // its index, goes into mTextSex and then to the presenter.
        sexStrs=new String[]{getResources().getString(R.string.cus_man),
                getResources().getString(R.string.cus_woman),
                getResources().getString(R.string.cus_org)};

        marriageStrs=new String[]{getResources().getString(R.string.cus_marriage),
                getResources().getString(R.string.cus_un_marriage)};


        rectBar=new Rect();
        rectImgView=new Rect();

        ext="";
        fName="";
        file="";
        initView();

    }

    /**
     * Drops the loading view and presenter references before the base teardown.
     */
    @Override
    protected void onDestroy() {
        mLoadView=null;
        cusPresenter=null;
        super.onDestroy();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_cus_edit_acty;
    }

    /**
     * The mode extras must be read before the toolbar is set up, because the delete menu item and
     * the edit title are added only when cusActyType is 1.
     */
    private void initView() {
        // 获取Intent传递的值
        Intent intent = getIntent();
        // TAB_INDEX decides which bean type the CUS_BEAN extra is read as: 0 fills cusBean,
        // anything else fills cusPaperBean, whose same-named fields are copied into cusBean.
        temp=intent.getIntExtra("TAB_INDEX",0);
        if(temp==0) {
            cusBean = intent.getParcelableExtra(CUS_BEAN);
        }else {
            cusPaperBean=intent.getParcelableExtra(CUS_BEAN);
            // The Gson round trip copies every field whose JSON name matches a CusBean field.
            // Fields CusPaperBean lacks keep CusBean's defaults, and extra ones are dropped.
            cusBean=new Gson().fromJson(new Gson().toJson(cusPaperBean),CusBean.class);
        }
        cusActyType=intent.getIntExtra(CUS_ACTYTYPE,0);
        isFromPaper=intent.getBooleanExtra(CUS_FROMPAPER,false);
        //获取Toolbar
        Toolbar toolbar = findViewById(R.id.mToolBar);
        toolbar.setTitle(getResources().getString(R.string.cus_insert));

        // In edit mode the toolbar gets a delete item with id 101; the click listener below checks
        // for that same id, so the two values must stay equal.
        if(cusActyType==1){ //说明是从Edit进来
            toolbar.setTitle(getResources().getString(R.string.cus_edit));
            //toolBar增加一个删除的按钮
            Menu menu = toolbar.getMenu(); //先得到当前的Menu
            //create MenuItem(groupId, itemId, order, title)
            MenuItem itemDelete = menu.add(
                    Menu.NONE, 101, Menu.NONE,getResources().getString(R.string.unite_delete)
            );

            itemDelete.setIcon(R.drawable.ic_unite_delete_toolbar_24dp)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            //MenuItem的点击事件
            toolbar.setOnMenuItemClickListener(
                    new Toolbar.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            if(menuItem.getItemId()==101){
                                // Index 2 builds the confirm dialog, whose OK button sends the
                                // delete request.
                                showAlertDialog(2,getResources().getString(R.string.unite_delete));
                                return true;
                            }
                            return false;
                        }
                    }
            );
        }
        // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
        toolbar.setTitleTextColor(-1);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        //当点击Toolbar左边的时候就执行这个方法
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //findViewById
        mNesScrollView=findViewById(R.id.mNesScrollView);//可滑动的内容区块
        mEditId=findViewById(R.id.mEditUserId);
        mEditName=findViewById(R.id.mEditName);
        mEditTel=findViewById(R.id.mEditTel);
        mEditMobile=findViewById(R.id.mEditMobile);
        mEditMail=findViewById(R.id.mEditMail);
        mEditMap=findViewById(R.id.mEditMap);
        mEditJob=findViewById(R.id.mEditJob);
        mEditRemark=findViewById(R.id.mEditRemark);

        mTextSex=findViewById(R.id.mTextSex);
        mTextBir=findViewById(R.id.mTextBir);
        mTextMarriage=findViewById(R.id.mTextMarriage);
        mInsEditBut=findViewById(R.id.mInsEditBut);
        mImgUserPhoto=findViewById(R.id.mImgUserPhoto);

        mImgPaper=findViewById(R.id.mImgPaper);
        mImgSche=findViewById(R.id.mImgSche);
        mImgPhone=findViewById(R.id.mImgPhone);
        mImgMap=findViewById(R.id.mImgMap);
        mImgList=findViewById(R.id.mImgList);

        mCusBottomBar=findViewById(R.id.mCusBottomBar);
        mLoadView=findViewById(R.id.mLoadView);



        //setOnClickListener
        btnsetday=findViewById(R.id.btnsetday);
        // Every clickable view registers this activity, and onClick dispatches on the view id.
        mTextSex.setOnClickListener(this);
        mTextBir.setOnClickListener(this);
        mTextMarriage.setOnClickListener(this);
        mInsEditBut.setOnClickListener(this);
        mImgUserPhoto.setOnClickListener(this);

        mImgPaper.setOnClickListener(this);
        mImgSche.setOnClickListener(this);
        mImgPhone.setOnClickListener(this);
        mImgMap.setOnClickListener(this);
        mImgList.setOnClickListener(this);

        btnsetday.setOnClickListener(this);

        // Must exist before any click can call insEditCus or the delete confirm, since both use
        // it.
        cusPresenter =new CusPresenter(this);


        //配置基本内容
        //先把键盘隐藏
        Tool.hideSoftKeyBoard(this,mNesScrollView);


        //设置用户头像
        Glide.with(this).load(R.drawable.ic_sett_userphoto_50dp)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mImgUserPhoto);

        //设置性别吧
        mTextSex.setText(getResources().getString(R.string.cus_man));
        //设置日期吧
        mTextBir.setText(TimeTool.getThisYMD(true));
        //设置婚姻状态
        mTextMarriage.setText(getResources().getString(R.string.cus_marriage));

        //如果cusActyType是 1[即编辑]
        if(cusActyType==1&&cusBean!=null){
            mInsEditBut.setText(getResources().getString(R.string.unite_edit));
            mCusBottomBar.setVisibility(View.VISIBLE); //打开bar   设置各个值

            oriName=cusBean.getCusName();
            mcCode =cusBean.getMCCode();
            // saveMarrIndex holds Tool.marriageIntToStr's codes (1 married, 2 widowed, else
            // unmarried), and is sent to the presenter as it stands.
            saveMarrIndex=cusBean.getMarriage();
            mEditName.setText(oriName);
            mEditName.setSelection(oriName.length()); //设置光标
            mTextSex.setText(cusBean.getSex());
            // The stored birthday is turned into dashed text here; insEditCus removes the dashes
            // again before sending.
            mTextBir.setText(TimeTool.dataBaseToDateDashStr(cusBean.getBirthday(),0));
            mEditTel.setText(cusBean.getTEL());
            mEditMobile.setText(cusBean.getMobile());
            mEditMail.setText(cusBean.getMail());
            mEditMap.setText(cusBean.getAddress());
            mTextMarriage.setText(Tool.marriageIntToStr(saveMarrIndex,getApplicationContext()));
            mEditJob.setText(cusBean.getJob());
            mEditRemark.setText(cusBean.getRemark());
            imgUrl = cusBean.getFilesLink();

            // The placeholder and the error image are both the default avatar, so an empty or
            // failed link still shows a picture.
            Glide.with(CusCanEditInsActy.this).load(imgUrl)
                    .circleCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.ic_sett_userphoto_50dp)
                    .placeholder(R.drawable.ic_sett_userphoto_50dp)
                    .into(mImgUserPhoto);

        }



    }

    //可以新增客户也可以编辑客户
    private void insEditCus(){
        // Reads every field as text, checks the required ones, and sends a single cusIED call.
        // Insert sends customer code 0 and final argument 2. Edit sends mcCode and final argument
        // 3.
        String name=mEditName.getText().toString();
        String sex=mTextSex.getText().toString();
        // Removes the dashes from the shown birthday: a field reading yyyy-MM-dd is sent as
        // yyyyMMdd.
        String bir=mTextBir.getText().toString().replace("-","");
        String tel=mEditTel.getText().toString();
        String mobile=mEditMobile.getText().toString();
        String mail=mEditMail.getText().toString();
        String map=mEditMap.getText().toString();

        String job=mEditJob.getText().toString();
        String remark=mEditRemark.getText().toString();


        // Checks run in the order name, mobile, address. The first blank one shows a toast and
        // stops the submit. Because of trim, a whitespace-only entry counts as blank, while the
        // values that are sent keep their spaces.
        if(name.trim().equals("")){
            showToast(getResources().getString(R.string.sche_no_name));
            return;
        }
        if(mobile.trim().equals("")){
            showToast(getResources().getString(R.string.cus_no_mobile));
            return;
        }
        if(map.trim().equals("")){
            showToast(getResources().getString(R.string.cus_no_addr));
            return;
        }

        //cusActyType 为0 说明是添加
        if(cusActyType==0){
            // Only the insert path starts the loading view here; onUniteSuccess and onUniteFail
            // stop it either way.
            mLoadView.start();
            cusPresenter.cusIED(cno, manCode, rCode, buildSignature(),imei,0,
                    name,sex,bir,tel,mobile,mail,map,saveMarrIndex,job,remark
                      , file, fName, ext,2);


        }else {
            cusPresenter.cusIED(cno, manCode, rCode, buildSignature(),imei,mcCode,
                    name,sex,bir,tel,mobile,mail,map,saveMarrIndex,job,remark
                    , file, fName, ext,3);
        }
    }

    /**
     * index 0 builds the sex picker, 1 the marriage picker and 2 the delete confirm. Any other
     * value shows a dialog with only a title.
     */
    private void showAlertDialog(int index,String title) {
        AlertDialog.Builder builder=new AlertDialog.Builder(CusCanEditInsActy.this)
                .setTitle(title);

        switch (index){
            case 0: //选择性别
                builder.setIcon(R.drawable.ic_unite_gender_30dp);
                builder.setItems(sexStrs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mTextSex.setText(sexStrs[which]);
                    }
                });
                break;
            case 1: //选择已婚还是未婚
                builder.setIcon(R.drawable.ic_unite_marriage_30dp);
                builder.setItems(marriageStrs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // marriageStrs is {married, unmarried}: stored as the reader's codes 1 and 0.
                        saveMarrIndex=which==0?1:0;
                        mTextMarriage.setText(marriageStrs[which]);
                    }
                });
                break;
            case 2:
                builder.setIcon(R.drawable.ic_unite_delete_30dp)
                        .setTitle(title)
                        .setMessage(getResources().getString(R.string.cus_del))
                        .setPositiveButton(getResources().getString(R.string.unite_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The delete sends mcCode with blank text fields, marriage 0 and
                                // final argument 4. isDelete is set before the call so that the
                                // success callback closes the screen.
                                mLoadView.start();
                                isDelete=true;
                                cusPresenter.cusIED(cno, manCode, rCode, buildSignature(),imei,mcCode,"","","","","","","",
                                        0,"","","","","",4);
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.unite_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;

        }
        builder.create().show();
    }

    //显示底部列表菜单
    private void showBottomDialog() {
        // The names, icons and click indexes share one order: 0 view, 1 choose, 2 remove.
        // Reordering one array means reordering the others and the switch below.
        String[] names={getResources().getString(R.string.unite_look_photo),
                getResources().getString(R.string.unite_choose_photo)
                ,getResources().getString(R.string.unite_delete)};

        int[] icons={R.drawable.ic_unite_look_photo_35dp,
                R.drawable.ic_unite_choose_photo_35dp,R.drawable.ic_unite_delete_photo_35dp};

        final BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(this);
        View view=getLayoutInflater().inflate(R.layout.dialog_bottom_sheet,null);

        //找到各个控件 然后处理dialog里的点击事件
        RZGridView rzGridView=view.findViewById(R.id.mRZGridView);
        rzGridView.addMutilStrView(names,70f);
        rzGridView.setSpanCount(3);
        rzGridView.setItemBackground(R.drawable.item_select_bg);
        rzGridView.setItemGravity(1);
        rzGridView.setItemPadding(0,10,0,0);
        rzGridView.setItemDrawable(icons,25f,5,1);
        rzGridView.setOnRZItemListener(new RZGridView.RZItemListener() {
            @Override
            public void onRZItemLister(int i) {
                switch (i){
                    case 0: //查看头像
                        if(imgUrl.trim().length()>0) {
                            Intent intent = new Intent(CusCanEditInsActy.this, PhotoBrowserActy.class);
                            // USER_WITCH is 1 when imgUrl begins with "http", as a loaded link
                            // may, and 0 for a local album path.
                            intent.putExtra("USER_WITCH",(imgUrl.startsWith("http"))?1:0);
                            intent.putExtra("USER_PHOTO", imgUrl);
                            startActivity(intent);
                        }else {
                            showToast(getResources().getString(R.string.unite_no_choose_photo));
                        }
                        break;
                    case 1: //选择本地照片
                        // A limit of 1 means that onActivityResult only reads the first returned
                        // photo.
                        RZAlbum.ofAppName(getResources().getString(R.string.app_name))
                                .setLimitCount(1) //这里设置的是需要几张图片
                                .setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark))
                                .setToolBarColor(getResources().getColor(R.color.colorPrimary))
                                .setToolBarTitle(getResources().getString(R.string.album_title))
                                .setDialogIcon(R.drawable.ic_dia_description_30_3dp)
                                .start(CusCanEditInsActy.this, REQUEST_ALBUM);
                        break;
                    case 2: //删除照片
                        Glide.with(CusCanEditInsActy.this).load(R.drawable.ic_sett_userphoto_50dp)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(mImgUserPhoto);
                        // Clearing all four fields resets the avatar state: the next submit sends
                        // blank photo fields, and "view photo" shows the no-photo toast.
                        file=fName=ext=imgUrl="";
                        break;
                }
                // Dismissed after any item, including a view request that only showed a toast.
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();

    }

    /**
     * Opens the date picker at the date now shown. The dash-free text must be at least 8 digits,
     * laid out as year, month and day, or substring or parseInt throws.
     */
    private void showDateDialog() {
        String tempStr=mTextBir.getText().toString().replace("-","");
        int year=Integer.parseInt( tempStr.substring(0,4) );
        // DatePickerDialog months start at 0, so a month field of "05" becomes 4. onDateSet adds 1
        // back and zero-pads the result into yyyy-MM-dd form.
        int month=Integer.parseInt( tempStr.substring(4,6) )-1;
        int day=Integer.parseInt( tempStr.substring(6,8) );

        DatePickerDialog.OnDateSetListener onDateSetListener=new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                mTextBir.setText(String.format("%04d-%02d-%02d",year,month+1,day));
            }
        };

        DatePickerDialog datePickerDialog=new DatePickerDialog(this,onDateSetListener,year,month,day);
        datePickerDialog.show();

    }

    /**
     * type 0 inflates the phone popup with the landline and mobile rows, and any other value
     * inflates the list popup with the mail and label rows. Their clicks go to onClick.
     */
    private void showPoupDialog(int type) {
        View view;
        if(type==0){ //打开电话
            view= LayoutInflater.from(this).inflate(R.layout.popupview_cus_phone,null);
            mTextPopupTel=view.findViewById(R.id.mTextPopupTel);
            mTextPopupMobile=view.findViewById(R.id.mTextPopupMobile);
            mTextPopupTel.setOnClickListener(this);
            mTextPopupMobile.setOnClickListener(this);
        }else { //打开分类
            view= LayoutInflater.from(this).inflate(R.layout.popupview_cus_list,null);
            mTextPopupMail=view.findViewById(R.id.mTextPopupMail);
            mTextPopupLab=view.findViewById(R.id.mTextPopupLab);
            mTextPopupMail.setOnClickListener(this);
            mTextPopupLab.setOnClickListener(this);
        }

        // Fills rectBar and rectImgView with the on-screen bounds of the bar and the phone button.
        mCusBottomBar.getGlobalVisibleRect(rectBar);
        mImgPhone.getGlobalVisibleRect(rectImgView);
        //获取窗口参数
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);


        //计算y的偏移量
        int yOff=0-(int)((double)outMetrics.heightPixels*0.18);

        mPopupView=new RZPopupView.PopupWindowBuilder(this)
                .setView(view)
                .size(screenWidth,WindowManager.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popupViewAnim)
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT))
                .create()
                .showAsDropDown(mImgPhone, 0, yOff);

    }

    /**
     * Only a successful album result is handled; a cancel leaves the current photo and its fields
     * as they are.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode==RESULT_OK) {

            if (requestCode==REQUEST_ALBUM) { //如果是选择本地照片的requestCode
                //new一个ArrayList<AlbumPhoto>接收传递回来的值
                ArrayList<AlbumPhoto> alblist=new ArrayList<>();
                alblist.addAll(RZAlbum.parseResult(data));

                //获得路径然后设置图片
                String path=alblist.get(0).getPhotoPath();


                Glide.with(this).load(path)
                        .circleCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .error(R.drawable.ic_sett_userphoto_50dp)
                        .into(mImgUserPhoto);
                // The encoded content, generated name and extension are kept for the next insert
                // or edit call. The avatar only changes on the server when the form is submitted.
                file=Tool.bitmapToBase64Str(1,path,null);

                fName=TimeTool.getPhotoFName();
                ext=Tool.getPhotoExt(path);
                imgUrl=path; //把路径赋值给imgUrl是为了放大图片的情况
            }
        }

    }



    /**
     * All click targets share this switch: form fields, the submit button, the avatar, the bottom
     * bar buttons, the popup rows and the schedule button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mTextSex: //打开选择性别
                showAlertDialog(0,getResources().getString(R.string.cus_sex));
                break;
            case R.id.mTextBir: //选择生日
                showDateDialog();
                break;
            case R.id.mTextMarriage: //打开选择婚姻状态
                showAlertDialog(1,getResources().getString(R.string.cus_marriage_status));
                break;
            case R.id.mInsEditBut: //新增或修改客户
                insEditCus();
                break;
            case R.id.mImgUserPhoto: //用户头像
                showBottomDialog();
                break;
            case R.id.mImgPaper: //打开记事本
                // When the screen was opened with CUS_FROMPAPER set, the notes button returns
                // without opening anything.
                if(isFromPaper){
                    return;
                }else {
                    Intent intent = new Intent(CusCanEditInsActy.this,
                            CusPaperActy.class);
                    intent.putExtra("CUSPAPER_NAME",oriName);
                    intent.putExtra("CUSPAPER_CUSCODE", mcCode);
                    startActivity(intent);
                }
                break;
            case R.id.mImgSche: //打开cusSche
                // In insert mode this sends an empty name and customer code 0, since both are set
                // only when an edit bean loads.
                Intent intent = new Intent(CusCanEditInsActy.this,
                        CusScheActy.class);
                intent.putExtra("SCHE_NAME",oriName);
                intent.putExtra("SCHE_CUSCODE", mcCode);
                startActivity(intent);
                break;
            case R.id.mImgPhone: //选择 固定电话 或 移动电话
                showPoupDialog(0);
                break;
            case R.id.mImgMap: //地图
                Intent intent1;
                // The country value chooses action 4 for "CN" and 3 otherwise. The resolveActivity
                // check starts the map intent only if some app can handle it.
                if(country.equals("CN")){
                    intent1=Tool.IntentToAction(4,mEditMap.getText().toString());
                }else {
                    intent1=Tool.IntentToAction(3,mEditMap.getText().toString());
                }
                if(intent1.resolveActivity(getPackageManager())!=null) {
                    startActivity(intent1);
                }
                break;
            case R.id.mImgList: //选择 邮件 或 标签
                showPoupDialog(1);
                break;
            case R.id.mTextPopupTel:
                //直接打开电话
                startActivity(Tool.IntentToAction(1,mEditTel.getText().toString()));
                mPopupView.dissmiss();
                break;
            case R.id.mTextPopupMobile:
                startActivity(Tool.IntentToAction(1,mEditMobile.getText().toString()));
                mPopupView.dissmiss();
                break;
            case R.id.mTextPopupMail: //打开邮件
                startActivity(Tool.IntentToAction(2,mEditMail.getText().toString()));
                mPopupView.dissmiss();
                break;
            case R.id.mTextPopupLab: //打开标签
                Intent intent2 = new Intent(CusCanEditInsActy.this,
                        ActCusLabel.class);
                intent2.putExtra("CUS_CUSCODE",mcCode);
                // cusActyType is passed as CUS_EDIT, so the label screen receives 0 in insert mode
                // and 1 in edit mode.
                intent2.putExtra("CUS_EDIT",cusActyType);
                intent2.putExtra("CUS_NAME",oriName);
                startActivity(intent2);
                mPopupView.dissmiss();
                break;
            case R.id.btnsetday:{
                //点击按钮跳转到管理日程界面
                Intent intent3 = new Intent(CusCanEditInsActy.this,
                        ActCusDay.class);
                // Passes the cusBean as loaded, or the Gson copy; it may be null in insert mode
                // when no bean came with the intent.
                intent3.putExtra("CUS_BEAN",cusBean);
                startActivity(intent3);
                break;
            }
        }
    }

    /**
     * Stops the loading view and shows the message passed in; the form stays as it was, so the
     * user can retry.
     */
    @Override
    public void onUniteFail(int errno, String infor) {
        mLoadView.stop();
        showToast(infor);
    }

    /**
     * An insert always closes the screen with RESULT_OK. In edit mode, a delete does the same,
     * while an update only shows a toast and keeps the screen open, with oriName still holding the
     * old name.
     */
    @Override
    public void onUniteSuccess() {
        mLoadView.stop();
        if(cusActyType==0){ //新增时执行的方法
            showToast(getResources().getString(R.string.unite_insert_ok));
            setResult(RESULT_OK);
            finish();
        }else {
            if(isDelete){ //删除成功  需要关闭当前页面
                showToast(getResources().getString(R.string.cus_del_ok));
                setResult(RESULT_OK);
                finish();
            }else { //更新
                showToast(getResources().getString(R.string.unite_edit_ok));
            }
        }

    }
}
