package com.selritor.pksitinerary.api;

import com.google.gson.JsonObject;
import com.selritor.pksitinerary.module.bean.AttendBean;
import com.selritor.pksitinerary.module.bean.AttendDMBean;
import com.selritor.pksitinerary.module.bean.AttendSaveBean;
import com.selritor.pksitinerary.module.bean.BaiRMsgBean;
import com.selritor.pksitinerary.module.bean.BanalysisBean;
import com.selritor.pksitinerary.module.bean.BanalysisDetailBean;
import com.selritor.pksitinerary.module.bean.BarCodeBean;
import com.selritor.pksitinerary.module.bean.ContactBean;
import com.selritor.pksitinerary.module.bean.CourseBean;
import com.selritor.pksitinerary.module.bean.CourseHisRecordBean;
import com.selritor.pksitinerary.module.bean.CourseQueBean;
import com.selritor.pksitinerary.module.bean.CourseScoreBean;
import com.selritor.pksitinerary.module.bean.CourseStatusBean;
import com.selritor.pksitinerary.module.bean.CourseVideoHisBean;
import com.selritor.pksitinerary.module.bean.CusBean;
import com.selritor.pksitinerary.module.bean.CusDayBean;
import com.selritor.pksitinerary.module.bean.CusLabelBean;
import com.selritor.pksitinerary.module.bean.CusPaperBean;
import com.selritor.pksitinerary.module.bean.DailyBean;
import com.selritor.pksitinerary.module.bean.DailyReplyBean;
import com.selritor.pksitinerary.module.bean.EDBean;
import com.selritor.pksitinerary.module.bean.EsignBean;
import com.selritor.pksitinerary.module.bean.EsignFileBean;
import com.selritor.pksitinerary.module.bean.FeatBean;
import com.selritor.pksitinerary.module.bean.FeatDetailBean;
import com.selritor.pksitinerary.module.bean.FeatDetailChartBean;
import com.selritor.pksitinerary.module.bean.FeatReBean;
import com.selritor.pksitinerary.module.bean.ItemBean;
import com.selritor.pksitinerary.module.bean.LoginVerifyBean;
import com.selritor.pksitinerary.module.bean.NewsBean;
import com.selritor.pksitinerary.module.bean.NowPaBean;
import com.selritor.pksitinerary.module.bean.PaperBean;
import com.selritor.pksitinerary.module.bean.PaperContBean;
import com.selritor.pksitinerary.module.bean.PaperFileBean;
import com.selritor.pksitinerary.module.bean.PlanArrayBean;
import com.selritor.pksitinerary.module.bean.PlanBean;
import com.selritor.pksitinerary.module.bean.ProNewsBean;
import com.selritor.pksitinerary.module.bean.ProductBean;
import com.selritor.pksitinerary.module.bean.PushHistoryBean;
import com.selritor.pksitinerary.module.bean.QueBean;
import com.selritor.pksitinerary.module.bean.QueRecordBean;
import com.selritor.pksitinerary.module.bean.QueTestBean;
import com.selritor.pksitinerary.module.bean.QueTestRecordBean;
import com.selritor.pksitinerary.module.bean.SalaryBean;
import com.selritor.pksitinerary.module.bean.SalaryDetailBean;
import com.selritor.pksitinerary.module.bean.ScheBean;
import com.selritor.pksitinerary.module.bean.SignInBean;
import com.selritor.pksitinerary.module.bean.SignInCheckBean;
import com.selritor.pksitinerary.module.bean.SnapshotBean;
import com.selritor.pksitinerary.module.bean.StatusBean;
import com.selritor.pksitinerary.module.bean.SupBean;
import com.selritor.pksitinerary.module.bean.TodayBean;
import com.selritor.pksitinerary.module.bean.TrainBean;
import com.selritor.pksitinerary.module.bean.UserBean;
import com.selritor.pksitinerary.module.bean.UserPhotoBean;
import com.selritor.pksitinerary.module.bean.VersionBean;
import com.selritor.pksitinerary.module.bean.VideoBean;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * RetrofitApi接口
 * 用于描述网络请求地址
 */
public interface RetrofitApiService {


    //获取动态码数据
    @FormUrlEncoded
    @POST("APPAuth.ashx")
    Observable<List<StatusBean>> accountAuth(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("TP") int TP, @Field("AuthCode") int AuthCode, @Field("UID") String UID, @Field("PWD") String PWD);

    //登录
    @FormUrlEncoded
    @POST("https://app.backend.example/APPLogin.ashx")
    Observable<List<UserBean>> getUserData(@Field("CNO") String cno, @Field("UID") String uID, @Field("PWD") String pwd, @Field("Man_Code") int code, @Field("PCode") int pCode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("DToken") String dToken, @Field("isiOS") int isiOS);

    //登录认证
    @FormUrlEncoded
    @POST("https://app.backend.example/APPLogin.ashx")
    Observable<List<LoginVerifyBean>> getLoginVerifyData(@Field("CNO") String cno, @Field("UID") String uID, @Field("PCode") int pCode);

    //条码认证
    @FormUrlEncoded
    @POST("APPBarCode.ashx")
    Observable<List<BarCodeBean>> getBarCodeData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI);

    //动态二维码登录
    @FormUrlEncoded
    @POST("APPQRCode.ashx")
    Observable<Object> qrCodeLogin(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("QRCode") String qrcode);


    //PKS+获取今日任务
    @FormUrlEncoded
    @POST("APPToday.ashx")
    Observable<List<TodayBean>> getTodayData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI);

    //PKS+获取日志
    @FormUrlEncoded
    @POST("APPDailyNew.ashx")
    Observable<List<DailyBean>> getDailyData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type);

    //PKS拍照,相册上传
    @FormUrlEncoded
    @POST("APPManData.ashx")
    Observable<List<StatusBean>> userPhotoUpdate(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("File") String file, @Field("FName") String FName, @Field("Ext") String Ext, @Field("Type") int Type);

    //PKS用户拍照,相册上传获取
    @FormUrlEncoded
    @POST("APPManData.ashx")
    Observable<List<UserPhotoBean>> getUserPhoto(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type);

    //PKS+首页-保险公司
    @FormUrlEncoded
    @POST("APPSup.ashx")
    Observable<List<SupBean>> getSupData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI);

    //PKS第二版首页-保险公司算法
    @FormUrlEncoded
    @POST("APPSupPro.ashx")
    Observable<List<SupBean>> getSupProData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("SupCode") int SupCode, @Field("PNo") int PNo, @Field("Close") int Close, @Field("ProName") String ProName, @Field("DT") int DT);

    //PKS+首页-保险公司-险种
    @FormUrlEncoded
    @POST("APPProList.ashx")
    Observable<List<ProductBean>> getProData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("SupCode") int SupCode, @Field("InsType") String InsType, @Field("AICode") int AICode, @Field("PNo") int PNo, @Field("Close") int Close, @Field("ProName") String ProName, @Field("DT") int DT);

    //PKS第二版首页-保险公司-险种
    //PKS+首页-保险公司-险种(包含多选、佣金、特优等)
    @FormUrlEncoded
    @POST("APPProMutilSel.ashx")
    Observable<List<ProductBean>> getProItemData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type);

    //PKS第二版首页-险种详情
    @FormUrlEncoded
    @POST("APPProNews.ashx")
    Observable<ProNewsBean> getProNewsData(@Field("PKSCode") int pksCode, @Field("PNo") int pNo);

    //PKS+首页-功能列表
    @FormUrlEncoded
    @POST("APPFlag.ashx")
    Observable<List<ItemBean>> getItemData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("TP") int TP, @Field("Type") int Type);

    //PKS功能权限管理
    @FormUrlEncoded
    @POST("APPFlag.ashx")
    Observable<List<StatusBean>> itemIED(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("MSType") int MSType, @Field("MSItem") String MSItem, @Field("Colors") String Colors, @Field("TP") int TP, @Field("Type") int Type);

    //PKS&ABC消息历史
    @FormUrlEncoded
    @POST("APPPushLog.ashx")
    Observable<List<PushHistoryBean>> getPushHistory(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI);

    //CFC派送:风采排行
    @FormUrlEncoded
    @POST("APPFeatRank.ashx")
    Observable<List<FeatBean>> getFeatData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("YR") String YR, @Field("TP") int TP, @Field("FT") int FT, @Field("Grp") int Grp);

    //CFC派送:风采排行详情
    @FormUrlEncoded
    @POST("APPFeatDetail.ashx")
    Observable<List<FeatDetailBean>> getFeatDetailData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("P1") int P1, @Field("P2") int P2, @Field("TP") int TP, @Field("FT") int FT, @Field("Grp") int Grp);

    //CFC派送:风采排行详情(单人详情->header->chart)
    @FormUrlEncoded
    @POST("APPFeatDetail.ashx")
    Observable<List<FeatDetailChartBean>> getFeatDetailChart(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("P1") int P1, @Field("P2") int P2, @Field("TP") int TP, @Field("FT") int FT, @Field("Grp") int Grp);

    //CFC派送:风采排行业务员
    @FormUrlEncoded
    @POST("APPFeatReward.ashx")
    Observable<List<FeatReBean>> getFeatReData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCodeStr") String rcodestr, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("RCode") int RCode, @Field("Item") String Item, @Field("Man") String Man, @Field("TP") int TP);

    //TRS训练道具
    @FormUrlEncoded
    @POST("APPTRS.ashx")
    Observable<List<TrainBean>> getTrainData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("TP") int TP, @Field("Type") int Type, @Field("SDCode") int SDCode, @Field("KeyWord") String KEywORD);

    //TRS训练道具->兑换/报名
    @FormUrlEncoded
    @POST("APPTRS.ashx")
    Observable<List<StatusBean>> signupTrain(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("TP") int TP, @Field("SDCode") int SDCode);

    //CFC&TRS个人教育训练日志
    @FormUrlEncoded
    @POST("APPCourse.ashx")
    Observable<List<CourseVideoHisBean>> getCourseVideoHisData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("VDCode") int VDCODE, @Field("VTime") String VTIME, @Field("Type") int Type, @Field("IP") String IP);

    //CFC&TRS个人教育训练日志发送
    @FormUrlEncoded
    @POST("APPCourse.ashx")
    Observable<List<CourseBean>> sendCourseData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("VDCode") int VDCODE, @Field("VTime") String VTIME, @Field("Type") int Type, @Field("IP") String IP);

    //CFC&TRS个人教育训练问答纪录(已完成答题)
    @FormUrlEncoded
    @POST("APPQuestion.ashx")
    Observable<List<QueRecordBean>> getQueRecordData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type);

    //CFC&TRS个人教育训练问答题目(课程专用问答)
    @FormUrlEncoded
    @POST("APPQuestion.ashx")
    Observable<List<QueBean>> getQueData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type);

    //CFC&TRS个人教育训练问答题目
    @FormUrlEncoded
    @POST("APPQuestion.ashx")
    Observable<List<QueTestBean>> getQueDataTest(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type, @Field("QNo") String QNO);

    //CFC&TRS个人教育训练问答提交
    @FormUrlEncoded
    @POST("APPQuestion.ashx")
    Observable<List<StatusBean>> getQueTestSend(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type, @Field("QNo") String QNO, @Field("QCode") String QCODE, @Field("Anser") String ANSER);

    //CFC&TRS个人教育训练问答纪录(已完成答题)2
    @FormUrlEncoded
    @POST("APPQuestion.ashx")
    Observable<List<QueTestRecordBean>> getQueDataTestRecord(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type, @Field("QNo") String QNO);

    //课程对应问答纪录(已完成答题)
    @FormUrlEncoded
    @POST("APPQuestion.ashx")
    Observable<List<CourseHisRecordBean>> getQueDataTestRecord(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type, @Field("QNo") String QNO, @Field("ECode") int ECODE);

    //CFC&TRS个人教育训练问题请求
    @FormUrlEncoded
    @POST("APPQuestion.ashx")
    Observable<List<CourseQueBean>> getCourseHisQueData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type, @Field("QNo") int QNO, @Field("Course") int COURSE);

    //课程对应问答题目
    @FormUrlEncoded
    @POST("APPQuestion.ashx")
    Observable<List<QueBean>> getCourseQueData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type, @Field("QNo") int QNO, @Field("Course") int COURSE);

    //CFC&TRS个人教育训练成绩纪录
    @FormUrlEncoded
    @POST("APPQuestion.ashx")
    Observable<List<CourseScoreBean>> getCourseScoreData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type, @Field("QNo") String QNO, @Field("ECode") int ECODE);

    //CFC派送/训练课程列表
    @FormUrlEncoded
    @POST("APPVD.ashx")
    Observable<List<CourseBean>> getCourseList(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("VType") int VTYPE, @Field("VDCode") int VDCODE, @Field("Type") int Type, @Field("Course") int COURSE);

    //CFC派送/训练测试提交结果
    @FormUrlEncoded
    @POST("APPQuestion.ashx")
    Observable<List<CourseStatusBean>> sendQueTestData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type, @Field("QNo") String QNO, @Field("QCode") String QCODE, @Field("STime") String STIME, @Field("ETime") String ETIME, @Field("Anser") String ANSER, @Field("Course") int COURSE, @Field("SID") String SID, @Field("SPW") String SPW, @Field("Train_No") String TRAIN_NO);


    //CFC派送测试教学视频动画/训练列表
    @FormUrlEncoded
    @POST("APPVD.ashx")
    Observable<List<VideoBean>> getVideoData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("VType") int VTYPE, @Field("VDCode") int VDCODE, @Field("Type") int Type);

    //CFC派送测试教学视频动画/训练结果添加
    @FormUrlEncoded
    @POST("APPVD.ashx")
    Observable<List<StatusBean>> addVideoCnt(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("VType") int VTYPE, @Field("VDCode") int VDCODE, @Field("Type") int Type);


    //PKS版本更新
    @FormUrlEncoded
    @POST("https://app.backend.example/APPVersion.ashx")
    Observable<List<VersionBean>> getVerData(@Field("Version_Type") int cno, @Field("TP") int code);

    //PKS在线升级程序:api
    @FormUrlEncoded
    @POST("APPUPD.ashx")
    Observable<List<StatusBean>> appUpdate(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI);

    //PKS在线升级后计算下载次数
    @FormUrlEncoded
    @POST("APPManCount.ashx")
    Observable<List<StatusBean>> calcPageCnt(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("MOD_No") String MOD_No);

    //PKS联络本(内勤/外勤)
    @FormUrlEncoded
    @POST("APPOACML.ashx")
    Observable<List<ContactBean>> getContactData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Subject") String Subject, @Field("Content") String Content, @Field("OACode") int OACode, @Field("TP") int TP);

    //PKS联络本(内勤/外勤)保存
    @FormUrlEncoded
    @POST("APPOACML.ashx")
    Observable<List<StatusBean>> contactIED(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Subject") String Subject, @Field("Content") String Content, @Field("OACode") int OACode, @Field("TP") int TP);

    //PKS客户管理
    @FormUrlEncoded
    @POST("APPCus.ashx")
    Observable<List<CusBean>> getCusData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("SIndex") int SIndex, @Field("EIndex") int EIndex, @Field("CusName") String CusName, @Field("Type") int Type);

    //PKS客户标签查询
    @FormUrlEncoded
    @POST("APPCusFlag.ashx")
    Observable<List<CusLabelBean>> getCusLabelData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI")String IMEI, @Field("MCCode") int MCCODE, @Field("Edit") int EDIT, @Field("Type") int Type);

    //PKS客户标签指定
    @FormUrlEncoded
    @POST("APPCusFlag.ashx")
    Observable<List<StatusBean>> cusItemID(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("CFCode") int CFCode, @Field("MCCode") int MCCODE, @Field("MSType") int MSTYPE, @Field("Type") int Type);

    //PKS客户标签查询
    @FormUrlEncoded
    @POST("APPCusFlag.ashx")
    Observable<List<ItemBean>> getCusItemData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI")String IMEI, @Field("MCCode") int MCCODE, @Field("Edit") int EDIT, @Field("Type") int Type);

    //PKS客户标签过滤
    @FormUrlEncoded
    @POST("APPCusFlagS.ashx")
    Observable<List<CusBean>> getCusDataByMsType(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("MSType") String MSType);

    //PKS客户查詢(指定ID)
    @FormUrlEncoded
    @POST("APPCus.ashx")
    Observable<List<CusBean>> getCusDataByCode(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("MCCode") int MCCODE, @Field("SIndex") int SIndex, @Field("EIndex") int EIndex, @Field("Type") int Type);

    //PKS客户行程
    @FormUrlEncoded
    @POST("APPSche.ashx")
    Observable<List<ScheBean>> getScheData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("BeginDate") String BEGINDATE, @Field("EndDate") String ENDDATE, @Field("MSType") String MSTYPE, @Field("Type") int Type);

    //PKS客户行程（ByName）
    @FormUrlEncoded
    @POST("APPSche.ashx")
    Observable<List<ScheBean>> getScheDataByName(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("CusName") String CUSNAME, @Field("Type") int Type);

    //PKS客户行程緊急讯息
    @FormUrlEncoded
    @POST("APPSche.ashx")
    Observable<List<StatusBean>> scheIED(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("MSCode") int MSCODE, @Field("MSType") int MSTYPE, @Field("CusName") String CUSNAME, @Field("CusCode") int CUSCODE, @Field("Subject") String SUBJECT, @Field("Location") String LOCATION, @Field("SDate") String SDATE, @Field("EDate") String EDATE, @Field("PoupDate") String POUPDATE, @Field("Remark") String REMARK, @Field("Type") int TYPE);

    //PKS客户档案
    @FormUrlEncoded
    @POST("APPCus.ashx")
    Observable<List<CusPaperBean>> getCusPaperData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("SIndex") int SIndex, @Field("EIndex") int EIndex, @Field("CusName") String CusName, @Field("Type") int Type);

    //PKS客户档案联络/个人
    @FormUrlEncoded
    @POST("APPCus.ashx")
    Observable<List<StatusBean>> cusIED(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("MCCode") int MCCODE, @Field("CusName") String CusName, @Field("Sex") String Sex, @Field("Birthday") String Birthday, @Field("TEL") String TEL, @Field("Mobile") String Mobile, @Field("Mail") String Mail, @Field("Address") String Address, @Field("Marriage") int Marriage, @Field("Job") String Job, @Field("Remark") String Remark, @Field("File") String FILE, @Field("FName") String FNAME, @Field("Ext") String EXT, @Field("Type") int Type);

    //PKS客户动态通知
    @FormUrlEncoded
    @POST("APPFlower.ashx")
    Observable<List<CusDayBean>> getCusDay(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("CusCode") int CusCode, @Field("Type") int Type, @Field("TP") int TP);

    //PKS客户动态通知(提醒功能)
    @FormUrlEncoded
    @POST("APPFlower.ashx")
    Observable<List<StatusBean>> getCusDayAdd(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("CusCode") int CusCode, @Field("Type") int Type, @Field("Target") String Target, @Field("Reason") String Reason, @Field("Date") String Date, @Field("TP") int TP, @Field("SendMan") String SendMan, @Field("Addr") String Addr, @Field("PW") String PW, @Field("FlType") int FlType, @Field("MSG") String MSG, @Field("SFlower") int SFlower, @Field("TEL") String TEL, @Field("TType") int TType, @Field("SFTime") String SFTime);


    //PKS客户动态通知(通知功能)
    @FormUrlEncoded
    @POST("APPFlower.ashx")
    Observable<List<StatusBean>> getCusDayUpdate(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("CusCode") int CusCode, @Field("Type") int Type, @Field("Target") String Target, @Field("Reason") String Reason, @Field("Date") String Date, @Field("TP") int TP, @Field("SendMan") String SendMan, @Field("Addr") String Addr, @Field("PW") String PW, @Field("FlType") int FlType, @Field("MSG") String MSG, @Field("SFlower") int SFlower, @Field("TEL") String TEL, @Field("TType") int TType, @Field("SFTime") String SFTime, @Field("MACode") int MACODE);

    //PKS客户动态通知(删除)
    @FormUrlEncoded
    @POST("APPFlower.ashx")
    Observable<List<StatusBean>> getCusDayDelete(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("MACode") int MACode, @Field("CusCode") int CusCode, @Field("Type") int Type, @Field("TP") int TP);

    //PKS快速取得Word/Pdf/条1张/multi-part使用qiniu
    @FormUrlEncoded
    @POST("APPQKIns.ashx")
    Observable<List<SnapshotBean>> getSnapshotData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type);

    //PKS快速取得Word/Pdf/条1张/multi-part使用qiniu
    @FormUrlEncoded
    @POST("APPQKIns.ashx")
    Observable<List<StatusBean>> getSnaUpdateData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type, @Field("File") String FILE, @Field("Ext") String EXT, @Field("TP") int TP, @Field("QKToken") String QKTOKEN);

    //PKS打卡上传
    @FormUrlEncoded
    @POST("APPPunching.ashx")
    Observable<List<SignInBean>> getClockInUpdateData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type, @Field("TP") int TP, @Field("QRCode") String QRCODE);

    //PKS考勤签到
    @FormUrlEncoded
    @POST("APPRoute.ashx")
    Observable<List<AttendBean>> getAttendData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("TP") int TP, @Field("RouteCode") String RouteCode, @Field("SCDN") String SCDN, @Field("ECDN") String ECDN, @Field("Milage") String Milage, @Field("Rec_No") String Rec_No, @Field("Date") String Date, @Field("Subject") String Subject);

    //PKS考勤签到(返回原始JSON)
    @FormUrlEncoded
    @POST("APPRoute.ashx")
    Observable<List<JsonObject>> getAttendDataTest(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("TP") int TP, @Field("RouteCode") String RouteCode, @Field("SCDN") String SCDN, @Field("ECDN") String ECDN, @Field("Milage") String Milage, @Field("Rec_No") String Rec_No, @Field("Date") String Date, @Field("Subject") String Subject);

    //PKS考勤签到/签退
    @POST("APPRouteDetail.ashx")
    Observable<AttendBean> sendAttendTotal(@Body() AttendSaveBean attendBean);

    //GOOGLE:ComputeMilage
    @POST()
    Observable<AttendDMBean> getDistanceMatrixData(@Url() String url, @Query("origins") String s, @Query("destinations") String e, @Query("key") String key,@Query("language") String language);

    //PKS打卡上传(附公网ip)
    @FormUrlEncoded
    @POST("APPPunching.ashx")
    Observable<List<SignInBean>> getCSIBClockInUpdateData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int type, @Field("TP") int TP,@Field("QRCode") String QRCODE,@Field("ip") String ip);

    //PKS打卡纪录查询
    @FormUrlEncoded
    @POST("APPPunching.ashx")
    Observable<List<SignInCheckBean>> getClockInData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type, @Field("TP") int TP);

    //获取公网ip
    @GET("https://api.ipify.org/?format=text")
    Observable<ResponseBody> getCheckInIp();

    //PKS签呈呈报
    @FormUrlEncoded
    @POST("APPInsTB.ashx")
    Observable<List<StatusBean>> nowpaIED(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("SupCode") int SUPCODE, @Field("Insured") String INSURED, @Field("InsuredID") String INSURED_ID, @Field("ADate") String ADATE, @Field("CRC") String CRC, @Field("Pro_No") int PRONO, @Field("YP") String YP, @Field("Benefit") int BENEFIT, @Field("Unit") String UNIT, @Field("FYP") String FYP, @Field("Pro_No2") int PRO_NO2, @Field("YP2") String YP2, @Field("Benefit2") int BENEFIT2, @Field("Unit2") String UNIT2, @Field("FYP2") String FYP2, @Field("Pro_No3") int PRO_NO3, @Field("YP3") String YP3, @Field("Benefit3") int BENEFIT3, @Field("Unit3") String UNIT3, @Field("FYP3") String FYP3, @Field("Pro_No4") int PRO_NO4, @Field("YP4") String YP4, @Field("Benefit4") int BENEFIT4, @Field("Unit4") String UNIT4, @Field("FYP4") String FYP4, @Field("Pro_No5") int PRO_NO5, @Field("YP5") String YP5, @Field("Benefit5") int BENEFIT5, @Field("Unit5") String UNIT5, @Field("FYP5") String FYP5, @Field("Pro_No6") int PRO_NO6, @Field("YP6") String YP6, @Field("Benefit6") int BENEFIT6, @Field("Unit6") String UNIT6, @Field("FYP6") String FYP6, @Field("Pro_No7") int PRO_NO7, @Field("YP7") String YP7, @Field("Benefit7") int BENEFIT7, @Field("Unit7") String UNIT7, @Field("FYP7") String FYP7, @Field("Pro_No8") int PRO_NO8, @Field("YP8") String YP8, @Field("Benefit8") int BENEFIT8, @Field("Unit8") String UNIT8, @Field("FYP8") String FYP8, @Field("Pro_No9") int PRO_NO9, @Field("YP9") String YP9, @Field("Benefit9") int BENEFIT9, @Field("Unit9") String UNIT9, @Field("FYP9") String FYP9, @Field("Pro_No10") int PRO_NO10, @Field("YP10") String YP10, @Field("Benefit10") int BENEFIT10, @Field("Unit10") String UNIT10, @Field("FYP10") String FYP10, @Field("Pro_No11") int PRO_NO11, @Field("YP11") String YP11, @Field("Benefit11") int BENEFIT11, @Field("Unit11") String UNIT11, @Field("FYP11") String FYP11, @Field("Pro_No12") int PRO_NO12, @Field("YP12") String YP12, @Field("Benefit12") int BENEFIT12, @Field("Unit12") String UNIT12, @Field("FYP12") String FYP12, @Field("File") String FILE, @Field("FName") String FNAME, @Field("Ext") String EXT, @Field("Code") int CODE, @Field("ST") int ST, @Field("Type") int Type);

    //PKS签呈查询
    @FormUrlEncoded
    @POST("APPMyIns.ashx")
    Observable<List<PaperBean>> getPaperData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("DType") String DType, @Field("JobType") String JobTYPE, @Field("CusCode") String CUSCODE, @Field("DS") String DS, @Field("DE") String DE, @Field("PayType") String PAYTYPE, @Field("Ins_No") String INS_NO, @Field("Payer") String PAYER, @Field("Insured") String INSURED, @Field("Supplier") String SUPPLIER, @Field("insCode") String INSCODE);

    //PKS签呈内建
    @FormUrlEncoded
    @POST("APPMyInsContent.ashx")
    Observable<List<PaperContBean>> getPaperContent(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("InsCode") int insCODE);

    //PKS签呈受益人附件
    @FormUrlEncoded
    @POST("APPMyInsBene.ashx")
    Observable<List<PaperContBean>> getPaperBene(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("InsCode") int insCODE);

    //PKS签呈已上传文件查询
    @FormUrlEncoded
    @POST("APPMyInsDoc.ashx")
    Observable<List<PaperFileBean>> getPaperFile(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("InsCode") int inscode);

    //PKS时代筆记/自主练习電子試卷
    @FormUrlEncoded
    @POST("APPED.ashx")
    Observable<List<EDBean>> getEDData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("EDType") String EDType, @Field("KeyWord") String KeyWord, @Field("TP") int TP);

    //PKS线上签名保单/速比/状态(E簽名)
    @FormUrlEncoded
    @POST("appdlvsign.ashx")
    Observable<List<EsignBean>> getEsignData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("JobType") String JobType, @Field("D1") String D1, @Field("D2") String D2, @Field("InsCode") int InsCOde, @Field("Type") int Type, @Field("Sign") int Sign, @Field("TP") int TP, @Field("DlvCode") int DlvCode);

    //PKS线上签名保单/速比/状态(E簽名)(pdf文件)
    @FormUrlEncoded
    @POST("appdlvsign.ashx")
    Observable<List<EsignFileBean>> getEsignDataFile(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("JobType") String JobType, @Field("D1") String D1, @Field("D2") String D2, @Field("InsCode") int InsCOde, @Field("Type") int Type, @Field("Sign") int Sign, @Field("TP") int TP, @Field("DlvCode") int DlvCode);

    //PKS线上签名保单/速比单/新增(E簽名)
    @FormUrlEncoded
    @POST("appdlvsign.ashx")
    Observable<List<StatusBean>> getEsignDataInsert(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("DlvCode") int DlvCode, @Field("Type") int Type);

    //PKS線上簽名/保單/內容
    @FormUrlEncoded
    @POST("appmyinscontent.ashx")
    Observable<List<EsignBean>> getEsignContextData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") String pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("InsCode") int InsCode);


    //PKS工作分配
    @FormUrlEncoded
    @POST("APPSugList.ashx")
    Observable<List<PlanArrayBean>> getPlanArrayData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type);

    //PKS工作分配(PKS+功能)
    @FormUrlEncoded
    @POST("APPSugList.ashx")
    Observable<PlanBean> getPlanData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type);

    //PKS业务分析
    @FormUrlEncoded
    @POST("APPPost.ashx")
    Observable<List<BanalysisBean>> getBanalysisData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type, @Field("MSType") int MSTYPE, @Field("ST") String ST);

    //PKS业务分析详情
    @FormUrlEncoded
    @POST("APPPost.ashx")
    Observable<List<BanalysisDetailBean>> getBanalysisDetailData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type, @Field("MSType") int MSTYPE, @Field("ST") String ST);

    //PKS建议提交
    @FormUrlEncoded
    @POST("APPSuggest.ashx")
    Observable<List<StatusBean>> sendSuggest(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type, @Field("Mail") String MAIL, @Field("Message") String MEssage, @Field("Mobile_Device") String MOBILE_DEVICE, @Field("Mobile_SDKCode") String MOBILE_SDKCODE, @Field("Mobile_Width") int MOBILE_WIDTH, @Field("Mobile_Height") int MOBILE_HEIGHT, @Field("Mobile_DensityDpi") int MOBILE_DENSITYDPI);

    //PKS工作记录/日志回复询问/提交
    @FormUrlEncoded
    @POST("APPInsReply.ashx")
    Observable<List<DailyReplyBean>> getDailyReplyData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type, @Field("InsCode") int InsCODE, @Field("Edit") int EDIT);

    //PKS工作记录/日志回复提交
    @FormUrlEncoded
    @POST("APPInsReply.ashx")
    Observable<List<StatusBean>> sendDailyReply(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Type") int Type, @Field("InsCode") int InsCode, @Field("Subject") String Subject, @Field("Doc") String DOc, @Field("Files") String FILES, @Field("Remark") String REMARK, @Field("Edit") int EDIT);

    //PKS露比-問題通知
    @FormUrlEncoded
    @POST("https://bai.backend.example/AI.ashx")
    Observable<List<BaiRMsgBean>> getBaiData(@Field("SessionID") String session, @Field("Q") String q, @Field("AIL") int ail, @Field("ELV") int elv);

    //PKS個人業績
    @FormUrlEncoded
    @POST("APPMySalary.ashx")
    Observable<List<SalaryBean>> getSalaryData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("YR") String YR, @Field("TP") int TP);

    //PKS個人業績詳細資料
    @FormUrlEncoded
    @POST("APPMySalaryDetail.ashx")
    Observable<List<SalaryDetailBean>> getSalaryDetailData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Period") int PERIOD, @Field("CT") int CT, @Field("TP") int TP, @Field("STP") int STP);

    //MsgAll
    @FormUrlEncoded
    @POST("http://pns.backend.example/APPNews.ashx")
    Observable<NewsBean> getNewsData(@Field("MemCode") int memCode, @Field("NCType") int cType);

    //NowPa
    @FormUrlEncoded
    @POST("APPInsTB.ashx")
    Observable<List<NowPaBean>> getNowPaData(@Field("CNO") int cno, @Field("Man_Code") int code, @Field("RCode") String rcode, @Field("PCode") int pcode, @Field("Token") String token, @Field("IMEI") String IMEI, @Field("Code") int codes, @Field("Type") int Type);
}
