// Part of the stand-in for the app's backend, which cannot be had: policies and e-sign (api.md 1.6).
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * APPMyIns.ashx (policy search), APPMyInsContent.ashx / APPMyInsBene.ashx (the lines of one
 * policy), APPMyInsDoc.ashx (its attachments), appmyinscontent.ashx (the e-sign items of one
 * policy) and appdlvsign.ashx (e-sign delivery documents: list, files, and the receipt record).
 * Tables: policies, policy_lines, files, esign_docs; every row is scoped to the caller's
 * (cno, man_code), e-sign rows to man_code.
 */
final class Policies {
    private Policies() {}

    static void register(Backend b) {
        b.on("APPMyIns.ashx", Policies::myIns);
        b.on("APPMyInsContent.ashx", (req, store) -> lines(req, store, 1));
        b.on("APPMyInsBene.ashx", (req, store) -> lines(req, store, 2));
        b.on("APPMyInsDoc.ashx", Policies::doc);
        b.on("appmyinscontent.ashx", Policies::esignByPolicy);
        b.on("appdlvsign.ashx", Policies::dlvSign);
    }

    // ---- helpers ----

    private static String nz(String s) {
        return s == null ? "" : s.trim();
    }

    /** "0", "" and absent mean "no filter" for the code fields the app sends as text. */
    private static boolean none(String s) {
        String v = nz(s);
        return v.isEmpty() || v.equals("0");
    }

    /** yyyyMMdd of an ISO date column ("" when it has no date). */
    private static String ymd(JsonObject row, String col) {
        String d = Store.str(row, col);
        return d.length() >= 10 ? d.substring(0, 4) + d.substring(5, 7) + d.substring(8, 10) : "";
    }

    /** The date part (yyyy-MM-dd) of an ISO date column, for fields the app shows as they come. */
    private static String day(JsonObject row, String col) {
        String d = Store.str(row, col);
        return d.length() >= 10 ? d.substring(0, 10) : d;
    }

    private static boolean has(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /** JobType is comma-wrapped (",1,100,150,"); blank means every job type. */
    private static boolean jobOk(String jobType, JsonObject row) {
        String j = nz(jobType);
        if (j.isEmpty()) return true;
        return j.contains("," + Store.str(row, "job_code") + ",");
    }

    /** A date column (yyyyMMdd) within DS..DE; an empty bound is open. */
    private static boolean dateIn(String d, String from, String to) {
        if (!nz(from).isEmpty() && (d.isEmpty() || d.compareTo(nz(from)) < 0)) return false;
        if (!nz(to).isEmpty() && (d.isEmpty() || d.compareTo(nz(to)) > 0)) return false;
        return true;
    }

    private static JsonObject policy(Store store, JsonObject user, int insCode) {
        return store.first("policies", r -> Store.num(r, "ins_code") == insCode
                && Store.num(r, "cno") == Store.num(user, "cno") && Store.num(r, "man_code") == Store.num(user, "man_code"));
    }

    // ---- APPMyIns.ashx ----

    /**
     * The caller's policies filtered as api.md 1.6 says: DType 1 receive date, 2 and 3 effective
     * date, within DS..DE (yyyyMMdd); JobType codes; CusCode (payer or insured); PayType; text
     * filters on Ins_No, Payer, Insured, Supplier; insCode (one policy). [L]: an empty array when
     * nothing matches. Newest effective date first.
     */
    private static Object myIns(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        String dType = nz(req.p("DType"));
        String dateCol = dType.equals("1") ? "receive_date" : "effe_date";
        String jobType = req.p("JobType");
        String cusCode = req.p("CusCode");
        String ds = req.p("DS");
        String de = req.p("DE");
        String payType = nz(req.p("PayType"));
        String insNo = nz(req.p("Ins_No"));
        String payer = nz(req.p("Payer"));
        String insured = nz(req.p("Insured"));
        String supplier = nz(req.p("Supplier"));
        String insCode = req.p("insCode");

        List<JsonObject> rows = store.find("policies", r -> Store.num(r, "cno") == Store.num(u, "cno")
                && Store.num(r, "man_code") == Store.num(u, "man_code"));
        List<JsonObject> out = new ArrayList<>();
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "effe_date")).reversed());
        for (JsonObject r : rows) {
            if (!jobOk(jobType, r)) continue;
            if (!none(cusCode) && !Store.str(r, "payer_code").equals(nz(cusCode))
                    && !Store.str(r, "insured_code").equals(nz(cusCode))) continue;
            if (!dateIn(ymd(r, dateCol), ds, de)) continue;
            if (!payType.isEmpty() && !Store.str(r, "pay_type").equalsIgnoreCase(payType)) continue;
            if (!insNo.isEmpty() && !has(Store.str(r, "ins_no"), insNo)) continue;
            if (!payer.isEmpty() && !has(Store.str(r, "payer_name"), payer)) continue;
            if (!insured.isEmpty() && !has(Store.str(r, "insured_name"), insured)) continue;
            if (!supplier.isEmpty() && !has(Store.str(r, "supplier"), supplier)) continue;
            if (!none(insCode) && !Store.str(r, "ins_code").equals(nz(insCode))) continue;
            out.add(paperBean(r));
        }
        return out;
    }

    private static JsonObject paperBean(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", Store.num(r, "ins_code"));
        o.addProperty("Ins_No", Store.str(r, "ins_no"));
        o.addProperty("Supplier", Store.str(r, "supplier"));
        o.addProperty("Receive_Date", day(r, "receive_date"));
        o.addProperty("Effe_Date", day(r, "effe_date"));
        o.addProperty("PayType", Store.str(r, "pay_type"));
        o.addProperty("CRC", Store.str(r, "crc"));
        o.addProperty("PayerCode", Store.num(r, "payer_code"));
        o.addProperty("PayerName", Store.str(r, "payer_name"));
        o.addProperty("InsuredCode", Store.num(r, "insured_code"));
        o.addProperty("InsuredName", Store.str(r, "insured_name"));
        o.addProperty("Age", Store.str(r, "age"));
        o.addProperty("PayWayItem", Store.str(r, "pay_way_item"));
        o.addProperty("PayWaysItem", Store.str(r, "pay_ways_item"));
        o.addProperty("SDate", day(r, "sdate"));
        o.addProperty("ADate", day(r, "adate"));
        o.addProperty("Status", true);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorMsg", "");
        return o;
    }

    // ---- APPMyInsContent.ashx / APPMyInsBene.ashx ----

    /** The lines of one of the caller's policies: kind 1 products (Type 1), kind 2 beneficiaries (Type 2). */
    private static Object lines(Req req, Store store, int kind) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int insCode = req.i("InsCode");
        List<JsonObject> out = new ArrayList<>();
        if (policy(store, u, insCode) == null) return out;
        for (JsonObject r : store.find("policy_lines", r -> Store.num(r, "ins_code") == insCode && Store.num(r, "kind") == kind)) {
            JsonObject o = new JsonObject();
            o.addProperty("Type", kind);
            if (kind == 1) {
                o.addProperty("Pro_Name", Store.str(r, "pro_name"));
                o.addProperty("Main", Store.bool(r, "main"));
                o.addProperty("TBenefits", Store.str(r, "tbenefits"));
                o.addProperty("Unit", Store.str(r, "unit"));
                o.addProperty("YPeriod", Store.num(r, "yperiod"));
                o.addProperty("FYP", Store.num(r, "fyp"));
                // null when the line has no commission rate: the app then hides the rate row.
                o.addProperty("BRate", Store.str(r, "brate").isEmpty() ? null : Store.str(r, "brate"));
                o.addProperty("FYA", Store.num(r, "fya"));
            } else {
                o.addProperty("BIten", Store.str(r, "biten"));
                o.addProperty("Name", Store.str(r, "name"));
                o.addProperty("ID", Store.str(r, "id"));
                o.addProperty("Rel", Store.str(r, "rel"));
                o.addProperty("Rate", Store.num(r, "rate"));
            }
            o.addProperty("Status", true);
            o.addProperty("ErrorType", 0);
            o.addProperty("ErrorMsg", "");
            out.add(o);
        }
        return out;
    }

    // ---- APPMyInsDoc.ashx ----

    private static Object doc(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int insCode = req.i("InsCode");
        if (policy(store, u, insCode) == null) return new ArrayList<>();
        return fileBeans(store, "policy", insCode);
    }

    /** {Item, Date (ISO), Subject, FileLink, Remark (never null), Status, ErrorType, ErrorMsg}, oldest first. */
    private static List<JsonObject> fileBeans(Store store, String kind, int owner) {
        List<JsonObject> rows = store.find("files", r -> Store.str(r, "owner_kind").equals(kind) && Store.num(r, "owner_id") == owner);
        rows.sort(Comparator.comparing(r -> Store.str(r, "date")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("Item", Store.str(r, "item"));
            o.addProperty("Date", Store.str(r, "date"));
            o.addProperty("Subject", Store.str(r, "subject"));
            o.addProperty("FileLink", Store.str(r, "file_link"));
            o.addProperty("Remark", Store.str(r, "remark"));
            o.addProperty("Status", true);
            o.addProperty("ErrorType", 0);
            o.addProperty("ErrorMsg", "");
            out.add(o);
        }
        return out;
    }

    // ---- e-sign ----

    private static boolean mine(JsonObject row, JsonObject user) {
        return Store.num(row, "man_code") == Store.num(user, "man_code");
    }

    /** EsignBean: all strings; Sign_Date stays null until the item is signed for. */
    private static JsonObject esignBean(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("DlvCode", Store.str(r, "dlv_code"));
        o.addProperty("SDCode", Store.str(r, "sd_code"));
        o.addProperty("InsCode", Store.str(r, "ins_code"));
        o.addProperty("Ins_No", Store.str(r, "ins_no"));
        o.addProperty("Supplier", Store.str(r, "supplier"));
        o.addProperty("DItem", Store.str(r, "ditem"));
        o.addProperty("Receive_Date", Store.str(r, "receive_date"));
        o.addProperty("ADate", day(r, "adate"));
        o.addProperty("Insured", Store.str(r, "insured"));
        o.addProperty("Amount", Store.str(r, "amount"));
        o.addProperty("HandleEx", Store.str(r, "handle_ex"));
        o.addProperty("Branch", Store.str(r, "branch"));
        o.addProperty("Sign_Date", Store.str(r, "sign_date").isEmpty() ? null : Store.str(r, "sign_date"));
        return o;
    }

    /** appmyinscontent.ashx: the caller's e-sign items of one policy (InsCode). */
    private static Object esignByPolicy(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int insCode = req.i("InsCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.find("esign_docs", r -> mine(r, u) && Store.num(r, "ins_code") == insCode)) {
            out.add(esignBean(r));
        }
        return out;
    }

    /**
     * appdlvsign.ashx. Type 2 (DlvCode): the receipt record ("收送紀錄"), which marks the item signed
     * for now; answers [StatusBean]. Otherwise a query: TP 2 gives the files of item DlvCode, any
     * other TP the items by JobType, receive date D1..D2 (yyyyMMdd), Sign (0 not yet signed for,
     * 1 signed for), InsCode and DlvCode (0 = any), newest first.
     */
    private static Object dlvSign(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int dlvCode = req.i("DlvCode");
        if (req.i("Type") == 2) return receipt(store, u, dlvCode);
        if (req.i("TP") == 2) {
            if (store.first("esign_docs", r -> mine(r, u) && Store.num(r, "dlv_code") == dlvCode) == null) return new ArrayList<>();
            return fileBeans(store, "esign", dlvCode);
        }
        String jobType = req.p("JobType");
        int sign = req.i("Sign");
        int insCode = req.i("InsCode");
        List<JsonObject> rows = store.find("esign_docs", r -> mine(r, u)
                && jobOk(jobType, r)
                && dateIn(ymd(r, "receive_date"), req.p("D1"), req.p("D2"))
                && (Store.bool(r, "signed") ? 1 : 0) == sign
                && (insCode == 0 || Store.num(r, "ins_code") == insCode)
                && (dlvCode == 0 || Store.num(r, "dlv_code") == dlvCode));
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "receive_date")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) out.add(esignBean(r));
        return out;
    }

    private static List<JsonObject> receipt(Store store, JsonObject u, int dlvCode) {
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
        int n = store.update("esign_docs", r -> mine(r, u) && Store.num(r, "dlv_code") == dlvCode && !Store.bool(r, "signed"), r -> {
            r.addProperty("signed", 1);
            r.addProperty("sign_date", now);
            r.addProperty("received_at", now);
        });
        JsonObject o = new JsonObject();
        o.addProperty("Status", n > 0);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorStr", n > 0 ? "" : "查無此簽署資料或已簽收");
        return List.of(o);
    }
}
