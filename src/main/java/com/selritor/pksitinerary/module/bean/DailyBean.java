/*
 * Holds one row of itinerary data as a flat record of flags, error details, codes, dates and text
 * fields, which a list adapter shows and Android components pass to each other as a Parcel. The
 * int Type decides which row layout layoutType returns, so one class serves ten layouts, with
 * types 7 and 8 sharing one. Field values leave through writeToParcel and come back through the
 * protected Parcel constructor, which CREATOR calls, so both must handle the same fields in the
 * same order. Outside that round trip the fields are read and changed only through plain
 * accessors.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

/**
 * Implements ITypeVH so the adapter factory can ask each item for its row layout, and Parcelable
 * so a whole instance can travel in an Intent or Bundle.
 */
public class DailyBean implements ITypeVH, Parcelable {
    /**
     * DA_RESERVE_LAYOUT : R.layout.adapter_da_reserve
     * DA_NNB_LAYOUT : R.layout.adapter_da_nnb
     * DA_POLICY_LAYOUT : R.layout.adapter_da_policy
     * DA_DNB_LAYOUT : R.layout.adapter_da_dnb
     * DA_PNB_LAYOUT : R.layout.adapter_da_pnb
     * DA_PAYDN_LAYOUT : R.layout.adapter_da_pay_dn
     * DA_BIR_LAYOUT : R.layout.adapter_da_bir
     * DA_SCHE_LAYOUT : R.layout.adapter_da_sche
     * DA_NOTE_LAYOUT : R.layout.adapter_da_note
     * DA_SERVICE_LAYOUT : R.layout.adapter_da_service
     */
    public static final int DA_RESERVE_LAYOUT = R.layout.adapter_da_reserve;
    /**
     * Each constant is an Android resource id fixed at build time. layoutType returns one of these
     * or 0, never the raw Type number.
     */
    public static final int DA_NNB_LAYOUT = R.layout.adapter_da_nnb;
    public static final int DA_POLICY_LAYOUT = R.layout.adapter_da_policy;
    public static final int DA_DNB_LAYOUT = R.layout.adapter_da_dnb;
    public static final int DA_PNB_LAYOUT = R.layout.adapter_da_pnb;
    /**
     * Types 7 and 8 both map to this layout in layoutType.
     */
    public static final int DA_PAYDN_LAYOUT = R.layout.adapter_da_pay_dn;
    public static final int DA_BIR_LAYOUT = R.layout.adapter_da_bir;
    public static final int DA_SCHE_LAYOUT = R.layout.adapter_da_sche;
    public static final int DA_NOTE_LAYOUT = R.layout.adapter_da_note;
    public static final int DA_SERVICE_LAYOUT = R.layout.adapter_da_service;

    /**
     * 公共属性
     */
    private boolean Stutus;
    /**
     * Error code and text travel in the parcel like every other field, but no logic in this class
     * reads them.
     */
    private int ErrorType;
    private String ErrorMsg;
    /**
     * Selects the row layout in layoutType: values 2 to 12 map to a layout and any other value
     * yields 0.
     */
    private int Type;
    private String Item;
    /**
     * Parceled as a single byte, like the other three boolean fields (Stutus, Visible, MobileSW).
     */
    private boolean IsShow;

    /**
     * 行程属性
     */
    private int Rec_No;
    private String JItem;
    /**
     * Dates and times in this class are plain Strings; nothing here parses, compares or checks
     * their format. The getter and setter comments give this field two meanings, but there is one
     * field, so setDate replaces the value getDate returns.
     */
    private String Date;
    private String Dlv_DeadLine;
    private String DAItem;
    private String Subject;
    /**
     * An int code kept apart from the String fields CusName and Customer; none of the three is
     * derived from another.
     */
    private int CusCode;
    private String CusName;
    private String Customer;
    private String Accept;
    private String Remark;
    private int Man_Code;
    private String Create_Name;
    private String Location;
    private String ProName;
    private String PName;
    private int HKNO;
    private String IName;
    private String MeetTime;
    private String SignAdd;
    private String SignName;
    private String Signtel;
    private String DNo;
    private String Ins_No;
    private String Creater;
    private String Doc;
    private String FilePath;
    private String InsLink2;
    private String NewReply;
    private String Files;
    private String NewDate;
    private String Service_Date;
    private int MainCode;

    /**
     * 客户属性
     */
    private int Ins_Code;
    private String Name;
    private String Supplier;
    private String VDate;
    private String Receive_Date;
    private String Service1Ex;
    private String Branch;
    private int InsuredCode;
    private String Insured;

    /**
     * Separate from Service_Date: each has its own accessors and its own place in the parcel, and
     * Srv_Date is the second-to-last value written.
     */
    private String Srv_Date;
    /**
     * 其它属性
     */
    private String HandleEx;
    /**
     * A double, so it is parceled with writeDouble and printed by toString in Java's default
     * double form, for example 1500.0 rather than 1500.
     */
    private double Amount;
    private int MSCode;
    private String MSItem;
    private String ShowLink;
    private String Content;
    private String State;
    private int PayerCode;
    private String CGPeriod;
    private String SDate;
    private String AplyDate;
    private String ID;
    private String Birthday;
    private String Mobile;
    private String EDate;
    private String Payer;
    private String MDF_Name;
    private String EMail;
    private String MDF_Date;
    private int Code;
    private String PayType;
    private String DocPic;
    private String Link;
    private String Applier;
    private String Address;
    /**
     * A String, although most other code fields here (MainCode, Ins_Code, CusCode, Man_Code,
     * MSCode, PayerCode, Code, InsuredCode) are int.
     */
    private String SDCode;
    private String SItem;
    private String Effe_Date;
    private String DTItem;
    private int docs;
    private String MyLink;
    /**
     * ANCing and ANCed are two independent int counters; nothing here keeps them in step or checks
     * that they are non-negative.
     */
    private int ANCing;
    private int ANCed;
    private double FYP;
    private String NFlow;
    /**
     * A different field from Ins_No, with its own accessors and its own position in the parcel.
     */
    private String InsNo;
    private boolean Visible;
    /**
     * A flag kept apart from the Mobile string and parceled as one byte right after it.
     */
    private boolean MobileSW;
    private String Group;
    /**
     * Link, ShowLink, MyLink, InsLink2 and MyInsLink are all stored as raw strings; this class
     * neither builds nor checks them.
     */
    private String MyInsLink;

    /**
     * Rebuilds an instance by reading each field back in exactly the order writeToParcel wrote it.
     * A Parcel stores no field names, so a single read out of step would make every later field
     * take another field's data. A new field needs its read here and its write there at the same
     * position. This is the only declared constructor, so Java adds no no-argument one.
     */
    protected DailyBean(Parcel in) {
        // Booleans arrive as one byte: writeToParcel writes 1 for true, so 1 != 0 gives true and 0
        // gives false.
        Stutus = in.readByte() != 0;
        ErrorType = in.readInt();
        ErrorMsg = in.readString();
        Type = in.readInt();
        Item = in.readString();
        IsShow = in.readByte() != 0;
        // From here the reads follow the parcel order, not the order of declaration. For example,
        // Customer is read early while CusCode comes near the end.
        Rec_No = in.readInt();
        JItem = in.readString();
        Date = in.readString();
        Dlv_DeadLine = in.readString();
        DAItem = in.readString();
        Subject = in.readString();
        Customer = in.readString();
        Accept = in.readString();
        Create_Name = in.readString();
        Remark = in.readString();
        MainCode = in.readInt();
        SDCode = in.readString();
        Ins_No = in.readString();
        Doc = in.readString();
        FilePath = in.readString();
        NewReply = in.readString();
        NewDate = in.readString();
        InsLink2 = in.readString();
        Visible = in.readByte() != 0;
        Ins_Code = in.readInt();
        Supplier = in.readString();
        Receive_Date = in.readString();
        Service_Date = in.readString();
        Branch = in.readString();
        InsuredCode = in.readInt();
        Insured = in.readString();
        HandleEx = in.readString();
        // readDouble matches the writeDouble used for Amount. Reading it with any other type would
        // misalign every field after it.
        Amount = in.readDouble();
        State = in.readString();
        Content = in.readString();
        Name = in.readString();
        Code = in.readInt();
        AplyDate = in.readString();
        Applier = in.readString();
        Group = in.readString();
        DTItem = in.readString();
        SItem = in.readString();
        InsNo = in.readString();
        FYP = in.readDouble();
        Payer = in.readString();
        docs = in.readInt();
        ANCing = in.readInt();
        ANCed = in.readInt();
        NFlow = in.readString();
        MDF_Date = in.readString();
        MDF_Name = in.readString();
        MyLink = in.readString();
        Effe_Date = in.readString();
        PayType = in.readString();
        DocPic = in.readString();
        Link = in.readString();
        ShowLink = in.readString();
        MyInsLink = in.readString();
        EDate = in.readString();
        PayerCode = in.readInt();
        CGPeriod = in.readString();
        ID = in.readString();
        Birthday = in.readString();
        Mobile = in.readString();
        MobileSW = in.readByte() != 0;
        EMail = in.readString();
        Address = in.readString();
        Service1Ex = in.readString();
        MSCode = in.readInt();
        MSItem = in.readString();
        Man_Code = in.readInt();
        CusCode = in.readInt();
        CusName = in.readString();
        Location = in.readString();
        SDate = in.readString();
        HKNO = in.readInt();
        MeetTime = in.readString();
        ProName = in.readString();
        PName = in.readString();
        IName = in.readString();
        SignAdd = in.readString();
        SignName = in.readString();
        Signtel = in.readString();
        DNo = in.readString();
        Creater = in.readString();
        Files = in.readString();
        // Srv_Date and VDate are read last, which works only because writeToParcel also ends with
        // these two.
        Srv_Date = in.readString();
        VDate = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * parcel.
     */
    public static final Creator<DailyBean> CREATOR = new Creator<DailyBean>() {
        @Override
        public DailyBean createFromParcel(Parcel in) {
            // Hands the parcel to the protected constructor, which reads it from its current
            // position; each call returns a new instance.
            return new DailyBean(in);
        }

        @Override
        public DailyBean[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new DailyBean[size];
        }
    };

    /**
     * Stutus 是否有异常
     *
     * @return
     */
    public boolean isStutus() {
        return Stutus;
    }

    /**
     * Stutus 是否有异常
     *
     * @param stutus
     */
    public void setStutus(boolean stutus) {
        Stutus = stutus;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    /**
     * Type
     *
     * @return
     */
    public int getType() {
        // layoutType reads the type through this getter, not the field, so a subclass that
        // overrides getType also changes the layout chosen.
        return Type;
    }

    /**
     * Type
     * @param type
     */
    public void setType(int type) {
        // The new value takes effect on the next layoutType call; for example, setType(8) makes it
        // return DA_PAYDN_LAYOUT.
        Type = type;
    }

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        Item = item;
    }

    public boolean isIsShow() {
        return IsShow;
    }

    public void setIsShow(boolean isShow) {
        IsShow = isShow;
    }

    /**
     * Rec_No
     * @return
     */
    public int getRec_No() {
        return Rec_No;
    }
    /**
     * Rec_No
     * @param rec_No
     */
    public void setRec_No(int rec_No) {
        Rec_No = rec_No;
    }

    public String getJItem() {
        return JItem;
    }

    public void setJItem(String JItem) {
        this.JItem = JItem;
    }

    /**
     * @return 原计划时间
     */
    public String getDate() {
        return Date;
    }

    /**
     * @param date 调整时间
     */
    public void setDate(String date) {
        Date = date;
    }

    /**
     * @return 计划时间（代表订单的计划时间哦）
     */
    public String getDlv_DeadLine() {
        return Dlv_DeadLine;
    }

    public void setDlv_DeadLine(String dlv_DeadLine) {
        Dlv_DeadLine = dlv_DeadLine;
    }

    public String getDAItem() {
        return DAItem;
    }

    public void setDAItem(String DAItem) {
        this.DAItem = DAItem;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getCustomer() {
        return Customer;
    }

    public void setCustomer(String customer) {
        Customer = customer;
    }

    public String getAccept() {
        return Accept;
    }

    public void setAccept(String accept) {
        Accept = accept;
    }

    public String getCreate_Name() {
        return Create_Name;
    }

    public void setCreate_Name(String create_Name) {
        this.Create_Name = create_Name;
    }

    /**
     * @return 备注
     */
    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }

    public int getMainCode() {
        return MainCode;
    }

    public void setMainCode(int mainCode) {
        MainCode = mainCode;
    }

    public String getSDCode() {
        return SDCode;
    }

    public void setSDCode(String SDCode) {
        this.SDCode = SDCode;
    }

    public String getIns_No() {
        return Ins_No;
    }

    public void setIns_No(String ins_No) {
        Ins_No = ins_No;
    }

    public String getDoc() {
        return Doc;
    }

    public void setDoc(String doc) {
        Doc = doc;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getNewReply() {
        return NewReply;
    }

    public void setNewReply(String newReply) {
        NewReply = newReply;
    }

    public String getNewDate() {
        return NewDate;
    }

    public void setNewDate(String newDate) {
        NewDate = newDate;
    }

    public String getInsLink2() {
        return InsLink2;
    }

    public void setInsLink2(String insLink2) {
        InsLink2 = insLink2;
    }

    /**
     * Separate from IsShow; the two flags are set independently and each has its own byte in the
     * parcel.
     */
    public boolean isVisible() {
        return Visible;
    }

    public void setVisible(boolean visible) {
        Visible = visible;
    }

    public int getIns_Code() {
        return Ins_Code;
    }

    public void setIns_Code(int ins_Code) {
        Ins_Code = ins_Code;
    }

    /**
     * @return 供应商（客户属性）
     */
    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String supplier) {
        Supplier = supplier;
    }

    /**
     * @return 接单日期（客户属性）
     */
    public String getReceive_Date() {
        return Receive_Date;
    }

    public void setReceive_Date(String receive_Date) {
        Receive_Date = receive_Date;
    }

    /**
     * @return 分行（客户属性）
     */
    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public int getInsuredCode() {
        return InsuredCode;
    }

    public void setInsuredCode(int insuredCode) {
        InsuredCode = insuredCode;
    }

    public String getInsured() {
        return Insured;
    }

    public void setInsured(String insured) {
        Insured = insured;
    }

    public String getHandleEx() {
        return HandleEx;
    }

    public void setHandleEx(String handleEx) {
        HandleEx = handleEx;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * @return 合同编号（其它属性）
     */
    public int getCode() {
        // Kept as an int, so a code written with leading zeros such as 00123 is held as 123, and
        // one with letters cannot be stored here.
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getAplyDate() {
        return AplyDate;
    }

    public void setAplyDate(String aplyDate) {
        AplyDate = aplyDate;
    }

    /**
     * @return 申请人（其它属性）
     */
    public String getApplier() {
        return Applier;
    }

    public void setApplier(String applier) {
        Applier = applier;
    }

    public String getGroup() {
        return Group;
    }

    public void setGroup(String group) {
        Group = group;
    }

    public String getDTItem() {
        return DTItem;
    }

    public void setDTItem(String DTItem) {
        this.DTItem = DTItem;
    }

    public String getSItem() {
        return SItem;
    }

    public void setSItem(String SItem) {
        this.SItem = SItem;
    }

    /**
     * @return 保单号
     */
    public String getInsNo() {
        // Returns InsNo only, not Ins_No; callers must pick the field the data source actually
        // filled.
        return InsNo;
    }

    public void setInsNo(String insNo) {
        InsNo = insNo;
    }


    /**
     * @return fyp=数量（）
     */
    public double getFYP() {
        // Returned exactly as stored, with no rounding; toString prints it in Java's default form,
        // for example 2.5.
        return FYP;
    }

    public void setFYP(double FYP) {
        this.FYP = FYP;
    }

    public String getPayer() {
        return Payer;
    }

    public void setPayer(String payer) {
        Payer = payer;
    }

    /**
     * @return 附件数量
     */
    public int getDocs() {
        // Backed by the lower-case field docs, an int, so a count of zero and an absent count both
        // read as 0.
        return docs;
    }

    public void setDocs(int docs) {
        this.docs = docs;
    }

    public int getANCing() {
        return ANCing;
    }

    public void setANCing(int ANCing) {
        this.ANCing = ANCing;
    }

    public int getANCed() {
        return ANCed;
    }

    public void setANCed(int ANCed) {
        this.ANCed = ANCed;
    }

    /**
     * @return 楼宇
     */
    public String getNFlow() {
        return NFlow;
    }

    public void setNFlow(String NFlow) {
        this.NFlow = NFlow;
    }

    /**
     * @return 修改变更日期
     */
    public String getMDF_Date() {
        return MDF_Date;
    }

    public void setMDF_Date(String MDF_Date) {
        this.MDF_Date = MDF_Date;
    }

    /**
     * @return 修改变更人员
     */
    public String getMDF_Name() {
        return MDF_Name;
    }

    public void setMDF_Name(String MDF_Name) {
        this.MDF_Name = MDF_Name;
    }

    public String getMyLink() {
        return MyLink;
    }

    public void setMyLink(String myLink) {
        MyLink = myLink;
    }

    /**
     * @return 生效日期
     */
    public String getEffe_Date() {
        return Effe_Date;
    }

    public void setEffe_Date(String effe_Date) {
        Effe_Date = effe_Date;
    }

    /**
     * @return 付款方式
     */
    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getDocPic() {
        return DocPic;
    }

    public void setDocPic(String docPic) {
        DocPic = docPic;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getShowLink() {
        return ShowLink;
    }

    public void setShowLink(String showLink) {
        ShowLink = showLink;
    }

    public String getMyInsLink() {
        return MyInsLink;
    }

    public void setMyInsLink(String myInsLink) {
        MyInsLink = myInsLink;
    }

    public String getEDate() {
        return EDate;
    }

    public void setEDate(String EDate) {
        this.EDate = EDate;
    }

    public int getPayerCode() {
        return PayerCode;
    }

    public void setPayerCode(int payerCode) {
        PayerCode = payerCode;
    }

    public String getCGPeriod() {
        return CGPeriod;
    }

    public void setCGPeriod(String CGPeriod) {
        this.CGPeriod = CGPeriod;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public boolean isMobileSW() {
        return MobileSW;
    }

    public void setMobileSW(boolean mobileSW) {
        MobileSW = mobileSW;
    }

    public String getEMail() {
        return EMail;
    }

    public void setEMail(String EMail) {
        this.EMail = EMail;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getService1Ex() {
        return Service1Ex;
    }

    public void setService1Ex(String service1Ex) {
        Service1Ex = service1Ex;
    }

    public int getMSCode() {
        return MSCode;
    }

    public void setMSCode(int MSCode) {
        this.MSCode = MSCode;
    }

    public String getMSItem() {
        return MSItem;
    }

    public void setMSItem(String MSItem) {
        this.MSItem = MSItem;
    }

    public int getMan_Code() {
        return Man_Code;
    }

    public void setMan_Code(int man_Code) {
        Man_Code = man_Code;
    }

    public int getCusCode() {
        return CusCode;
    }

    public void setCusCode(int cusCode) {
        CusCode = cusCode;
    }

    public String getCusName() {
        return CusName;
    }

    public void setCusName(String cusName) {
        CusName = cusName;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getSDate() {
        return SDate;
    }

    public void setSDate(String SDate) {
        this.SDate = SDate;
    }

    public String getDNo() {
        return DNo;
    }

    public void setDNo(String DNo) {
        this.DNo = DNo;
    }

    public String getCreater() {
        return Creater;
    }

    public void setCreater(String creater) {
        Creater = creater;
    }

    public String getFiles() {
        return Files;
    }

    public void setFiles(String files) {
        Files = files;
    }

    /**
     * Returns Service_Date, which is not the same field as Srv_Date; changing one leaves the other
     * as it was.
     */
    public String getService_Date() {
        return Service_Date;
    }

    public void setService_Date(String service_Date) {
        this.Service_Date = service_Date;
    }

    public String getSrv_Date() {
        return Srv_Date;
    }

    public void setSrv_Date(String srv_Date) {
        Srv_Date = srv_Date;
    }

    public int getHKNO() {
        return HKNO;
    }

    public void setHKNO(int HKNO) {
        this.HKNO = HKNO;
    }

    public String getMeetTime() {
        return MeetTime;
    }

    public void setMeetTime(String meetTime) {
        MeetTime = meetTime;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String proName) {
        ProName = proName;
    }

    public String getPName() {
        return PName;
    }

    public void setPName(String PName) {
        this.PName = PName;
    }

    public String getIName() {
        return IName;
    }

    public void setIName(String IName) {
        this.IName = IName;
    }

    public String getSignAdd() {
        return SignAdd;
    }

    public void setSignAdd(String signAdd) {
        SignAdd = signAdd;
    }

    public String getSignName() {
        return SignName;
    }

    public void setSignName(String signName) {
        SignName = signName;
    }

    public String getSigntel() {
        return Signtel;
    }

    public void setSigntel(String signtel) {
        Signtel = signtel;
    }

    /**
     * VDate is the final value in the parcel, both when written and when read back.
     */
    public String getVDate() {
        return VDate;
    }

    public void setVDate(String VDate) {
        this.VDate = VDate;
    }
    /**
     * Builds a debug string in which String fields are wrapped in single quotes and primitives are
     * bare, so a null string shows as 'null' and an int of zero as 0. Its field order differs from
     * the parcel order, so it tells nothing about the parcel layout.
     */
    @Override
    public String toString() {
        // Joins the parts with + into one String with no formatting, so dates and times appear
        // exactly as stored and doubles as Java prints them.
        return "DailyBean{" +
                "Stutus=" + Stutus +
                ", ErrorType=" + ErrorType +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                ", Type=" + Type +
                ", Item='" + Item + '\'' +
                ", IsShow=" + IsShow +
                ", HKNO=" + HKNO +
                ", MeetTime='" + MeetTime + '\'' +
                ", ProName='" + ProName + '\'' +
                ", PName='" + PName + '\'' +
                ", IName='" + IName + '\'' +
                ", SignAdd='" + SignAdd + '\'' +
                ", SignName='" + SignName + '\'' +
                ", Signtel='" + Signtel + '\'' +
                ", Rec_No=" + Rec_No +
                ", JItem='" + JItem + '\'' +
                ", Date='" + Date + '\'' +
                ", Dlv_DeadLine='" + Dlv_DeadLine + '\'' +
                ", DAItem='" + DAItem + '\'' +
                ", Subject='" + Subject + '\'' +
                ", Customer='" + Customer + '\'' +
                ", Accept='" + Accept + '\'' +
                ", Create_Name='" + Create_Name + '\'' +
                ", Remark='" + Remark + '\'' +
                ", MainCode=" + MainCode +
                ", SDCode='" + SDCode + '\'' +
                ", Ins_No='" + Ins_No + '\'' +
                ", Doc='" + Doc + '\'' +
                ", FilePath='" + FilePath + '\'' +
                ", NewReply='" + NewReply + '\'' +
                ", NewDate='" + NewDate + '\'' +
                ", InsLink2='" + InsLink2 + '\'' +
                ", Visible=" + Visible +
                ", Ins_Code=" + Ins_Code +
                ", Supplier='" + Supplier + '\'' +
                ", Receive_Date='" + Receive_Date + '\'' +
                ", Branch='" + Branch + '\'' +
                ", InsuredCode=" + InsuredCode +
                ", Insured='" + Insured + '\'' +
                ", HandleEx='" + HandleEx + '\'' +
                ", Amount=" + Amount +
                ", State='" + State + '\'' +
                ", Content='" + Content + '\'' +
                ", Name='" + Name + '\'' +
                ", Code=" + Code +
                ", AplyDate='" + AplyDate + '\'' +
                ", Applier='" + Applier + '\'' +
                ", Group='" + Group + '\'' +
                ", DTItem='" + DTItem + '\'' +
                ", SItem='" + SItem + '\'' +
                ", InsNo='" + InsNo + '\'' +
                ", FYP=" + FYP +
                ", Payer='" + Payer + '\'' +
                ", docs=" + docs +
                ", ANCing=" + ANCing +
                ", ANCed=" + ANCed +
                ", NFlow='" + NFlow + '\'' +
                ", MDF_Date='" + MDF_Date + '\'' +
                ", MDF_Name='" + MDF_Name + '\'' +
                ", MyLink='" + MyLink + '\'' +
                ", Effe_Date='" + Effe_Date + '\'' +
                ", PayType='" + PayType + '\'' +
                ", DocPic='" + DocPic + '\'' +
                ", Link='" + Link + '\'' +
                ", ShowLink='" + ShowLink + '\'' +
                ", MyInsLink='" + MyInsLink + '\'' +
                ", EDate='" + EDate + '\'' +
                ", PayerCode=" + PayerCode +
                ", CGPeriod='" + CGPeriod + '\'' +
                ", ID='" + ID + '\'' +
                ", Birthday='" + Birthday + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", MobileSW=" + MobileSW +
                ", EMail='" + EMail + '\'' +
                ", Address='" + Address + '\'' +
                ", Service1Ex='" + Service1Ex + '\'' +
                ", MSCode=" + MSCode +
                ", MSItem='" + MSItem + '\'' +
                ", Man_Code=" + Man_Code +
                ", CusCode=" + CusCode +
                ", CusName='" + CusName + '\'' +
                ", Location='" + Location + '\'' +
                ", SDate='" + SDate + '\'' +
                ", DNo='" + DNo + '\'' +
                ", Creater='" + Creater + '\'' +
                ", Files='" + Files + '\'' +
                ", Servic_Date='" + Service_Date + '\'' +
                '}';
    }

    /**
     * Zero tells the framework that the flattened data holds no file descriptors; every field is a
     * primitive or a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens each field into dest in a fixed order that the Parcel constructor reads back in the
     * same order; the flags argument is not used. String fields may be null, because writeString
     * and readString carry a null through unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as a single byte, 1 for true and 0 for false, which the constructor
        // turns back with readByte() != 0.
        dest.writeByte((byte) (Stutus ? 1 : 0));
        dest.writeInt(ErrorType);
        dest.writeString(ErrorMsg);
        dest.writeInt(Type);
        dest.writeString(Item);
        dest.writeByte((byte) (IsShow ? 1 : 0));
        dest.writeInt(Rec_No);
        dest.writeString(JItem);
        dest.writeString(Date);
        dest.writeString(Dlv_DeadLine);
        dest.writeString(DAItem);
        dest.writeString(Subject);
        dest.writeString(Customer);
        dest.writeString(Accept);
        dest.writeString(Create_Name);
        dest.writeString(Remark);
        dest.writeInt(MainCode);
        dest.writeString(SDCode);
        dest.writeString(Ins_No);
        dest.writeString(Doc);
        dest.writeString(FilePath);
        dest.writeString(NewReply);
        dest.writeString(NewDate);
        dest.writeString(InsLink2);
        dest.writeByte((byte) (Visible ? 1 : 0));
        dest.writeInt(Ins_Code);
        dest.writeString(Supplier);
        dest.writeString(Receive_Date);
        dest.writeString(Service_Date);
        dest.writeString(Branch);
        dest.writeInt(InsuredCode);
        dest.writeString(Insured);
        dest.writeString(HandleEx);
        // writeDouble here is paired with readDouble in the constructor. Amount and FYP are the
        // only double fields; every other number is an int.
        dest.writeDouble(Amount);
        dest.writeString(State);
        dest.writeString(Content);
        dest.writeString(Name);
        dest.writeInt(Code);
        dest.writeString(AplyDate);
        dest.writeString(Applier);
        dest.writeString(Group);
        dest.writeString(DTItem);
        dest.writeString(SItem);
        dest.writeString(InsNo);
        dest.writeDouble(FYP);
        dest.writeString(Payer);
        dest.writeInt(docs);
        dest.writeInt(ANCing);
        dest.writeInt(ANCed);
        dest.writeString(NFlow);
        dest.writeString(MDF_Date);
        dest.writeString(MDF_Name);
        dest.writeString(MyLink);
        dest.writeString(Effe_Date);
        dest.writeString(PayType);
        dest.writeString(DocPic);
        dest.writeString(Link);
        dest.writeString(ShowLink);
        dest.writeString(MyInsLink);
        dest.writeString(EDate);
        dest.writeInt(PayerCode);
        dest.writeString(CGPeriod);
        dest.writeString(ID);
        dest.writeString(Birthday);
        dest.writeString(Mobile);
        dest.writeByte((byte) (MobileSW ? 1 : 0));
        dest.writeString(EMail);
        dest.writeString(Address);
        dest.writeString(Service1Ex);
        dest.writeInt(MSCode);
        dest.writeString(MSItem);
        dest.writeInt(Man_Code);
        dest.writeInt(CusCode);
        dest.writeString(CusName);
        dest.writeString(Location);
        dest.writeString(SDate);
        dest.writeInt(HKNO);
        dest.writeString(MeetTime);
        dest.writeString(ProName);
        dest.writeString(PName);
        dest.writeString(IName);
        dest.writeString(SignAdd);
        dest.writeString(SignName);
        dest.writeString(Signtel);
        dest.writeString(DNo);
        dest.writeString(Creater);
        dest.writeString(Files);
        // These last two writes must stay matched to the last two reads in the constructor.
        dest.writeString(Srv_Date);
        dest.writeString(VDate);
    }

    /**
     * Maps the type, read through getType, to a row layout id. Types 2 to 6 and 9 to 12 each get
     * their own layout, 7 and 8 share DA_PAYDN_LAYOUT, and any other value, such as 0, 1, 13 or a
     * negative, falls out of the switch and returns 0. Android never uses 0 as a resource id, so a
     * caller has to treat it as no layout, and a new type needs its own case here.
     */
    @Override
    public int layoutType() {
        switch (getType()){
            case 2:
                return DA_RESERVE_LAYOUT;
            case 3:
                return DA_NNB_LAYOUT;
            case 4:
                return DA_POLICY_LAYOUT;
            case 5:
                return DA_DNB_LAYOUT;
            case 6:
                return DA_PNB_LAYOUT;
            // Case 7 has no statement of its own and falls through to case 8, so both return the
            // pay layout.
            case 7:
            case 8:
                return DA_PAYDN_LAYOUT;
            case 9:
                return DA_BIR_LAYOUT;
            case 10:
                return DA_SCHE_LAYOUT;
            case 11:
                return DA_NOTE_LAYOUT;
            case 12:
                return DA_SERVICE_LAYOUT;

        }
        // Reached by any Type that has no case above.
        return 0;
    }
}
