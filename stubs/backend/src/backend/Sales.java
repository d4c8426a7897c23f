// Part of the stand-in for the app's backend, which cannot be had: products, plans, new-business
// reports, business analysis and quick snapshots (api.md 1.5, APPPost in 1.7, APPQKIns in 1.9).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * APPProMutilSel, APPProList, APPProNews, APPSup, APPSupPro, APPInsTB, APPPost, APPQKIns and
 * APPSugList. Tables: suppliers, products (terms_json holds the term rows of the detail view),
 * filters (type 3 categories, type 4 AI/age codes, screen = the Type the app sends, 0 = every
 * screen), product_news, plans (kind ad/new/hot), nowpa, snapshots; APPPost reads labels and
 * schedules.
 */
final class Sales {
    private Sales() {}

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** Where the real server keeps uploaded report photos; the app only needs the name's ending. */
    static final String FILE_HOST = "https://app.host.example/WebDisk/PKAPP/NowPa/";

    static void register(Backend b) {
        b.on("APPProMutilSel.ashx", Sales::proMutilSel);
        b.on("APPProList.ashx", Sales::proList);
        b.on("APPProNews.ashx", Sales::proNews);
        b.on("APPSup.ashx", Sales::sup);
        b.on("APPSupPro.ashx", Sales::supPro);
        b.on("APPInsTB.ashx", Sales::insTB);
        b.on("APPPost.ashx", Sales::post);
        b.on("APPQKIns.ashx", Sales::qkIns);
        b.on("APPSugList.ashx", Sales::sugList);
    }

    // ---------------------------------------------------------------- products

    /** Filter options: type 1/2 the suppliers of group 1/2, type 3 categories, type 4 AI (or age) codes. */
    private static Object proMutilSel(Req req, Store store) {
        if (Auth.a6(req, store) == null) return Auth.failList();
        int screen = req.i("Type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.rows("suppliers")) {
            JsonObject o = ok();
            o.addProperty("Type", Store.num(s, "group"));
            o.addProperty("SCode", Store.num(s, "sup_code"));
            o.addProperty("SupCode", Store.num(s, "sup_code"));
            o.addProperty("Item", Store.str(s, "sup_name"));
            o.addProperty("SupName", Store.str(s, "sup_name"));
            out.add(o);
        }
        for (JsonObject f : store.find("filters", r -> Store.num(r, "screen") == 0 || Store.num(r, "screen") == screen)) {
            JsonObject o = ok();
            o.addProperty("Type", Store.num(f, "type"));
            o.addProperty("SCode", Store.num(f, "scode"));
            o.addProperty("Item", Store.str(f, "item"));
            out.add(o);
        }
        return out;
    }

    /** Products: DT 0 one row per product (search), DT 1 one row per term of product PNo. */
    private static Object proList(Req req, Store store) {
        if (Auth.a6(req, store) == null) return Auth.failList();
        List<JsonObject> products = findProducts(store, req.i("SupCode"), nz(req.p("InsType")), req.i("AICode"),
                req.i("PNo"), req.i("Close"), nz(req.p("ProName")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            if (req.i("DT") == 1) {
                JsonElement terms = p.get("terms_json");
                if (terms == null || !terms.isJsonArray()) continue;
                for (JsonElement t : terms.getAsJsonArray()) {
                    JsonObject o = productRow(store, p);
                    for (String k : t.getAsJsonObject().keySet()) o.add(k, t.getAsJsonObject().get(k));
                    out.add(o);
                }
            } else {
                out.add(productRow(store, p));
            }
        }
        return out;
    }

    /**
     * Products matching the filters: supCode 0 = all suppliers; insType ",3,7," = any of these
     * categories ("" = all); aiCode 0 = all, else listed in ai_codes; pNo 0 = all; close 2 = all,
     * else equal; proName = part of the name or of Ins_Code ("" = all).
     */
    private static List<JsonObject> findProducts(Store store, int supCode, String insType, int aiCode, int pNo,
                                                 int close, String proName) {
        Set<String> cats = new HashSet<>();
        for (String c : insType.split(",")) if (!c.trim().isEmpty()) cats.add(c.trim());
        String key = proName.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = store.find("products", p -> {
            if (supCode != 0 && Store.num(p, "sup_code") != supCode) return false;
            if (pNo != 0 && Store.num(p, "pro_no") != pNo) return false;
            if (close != 2 && Store.num(p, "close") != close) return false;
            if (aiCode != 0 && !Store.str(p, "ai_codes").contains("," + aiCode + ",")) return false;
            if (!cats.isEmpty()) {
                boolean any = false;
                for (String c : cats) if (Store.str(p, "category_codes").contains("," + c + ",")) any = true;
                if (!any) return false;
            }
            return key.isEmpty() || Store.str(p, "pro_name").toLowerCase(Locale.ROOT).contains(key)
                    || Store.str(p, "ins_code").toLowerCase(Locale.ROOT).contains(key);
        });
        out.sort(Comparator.comparingInt(p -> Store.num(p, "pro_no")));
        return out;
    }

    private static JsonObject productRow(Store store, JsonObject p) {
        JsonObject s = store.first("suppliers", Store.eq("sup_code", Store.num(p, "sup_code")));
        JsonObject o = ok();
        o.addProperty("Type", 0);
        o.addProperty("Pro_No", Store.num(p, "pro_no"));
        o.addProperty("SupCode", Store.num(p, "sup_code"));
        o.addProperty("SupName", Store.str(s, "sup_name"));
        o.addProperty("Ins_Code", Store.str(p, "ins_code"));
        o.addProperty("Pro_Name", Store.str(p, "pro_name"));
        o.addProperty("Main", Store.bool(p, "main"));
        o.addProperty("Close", Store.num(p, "close"));
        o.addProperty("Date", iso(Store.str(p, "date")));
        o.addProperty("PicPath1", Store.str(p, "pic_path1"));
        o.addProperty("SType", Store.str(p, "stype"));
        o.addProperty("Payway", Store.str(p, "payway"));
        o.addProperty("PT", Store.str(p, "pt"));
        o.addProperty("Job_Type", Store.num(p, "job_type"));
        o.addProperty("RItem", Store.str(p, "ritem"));
        return o;
    }

    /** News of one product (PNo 0: the general notices). No A6; answers one object {data:[...]}. */
    private static Object proNews(Req req, Store store) {
        int pNo = req.i("PNo");
        List<JsonObject> rows = store.find("product_news", r -> Store.num(r, "pro_no") == pNo);
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "start_date")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("NCode", Store.num(r, "ncode"));
            o.addProperty("NCType", Store.num(r, "nctype"));
            o.addProperty("Title", Store.str(r, "title"));
            o.addProperty("StartDate", iso(Store.str(r, "start_date")));
            o.addProperty("EndDate", iso(Store.str(r, "end_date")));
            o.addProperty("MCode", Store.num(r, "mcode"));
            o.addProperty("AuthorName", Store.str(r, "author_name"));
            int pics = 0;
            for (int i = 1; i <= 3; i++) {
                o.addProperty("Pic" + i, Store.str(r, "pic" + i));
                if (!Store.str(r, "pic" + i).isEmpty()) pics++;
            }
            o.addProperty("CommentCount", Store.num(r, "comment_count"));
            o.addProperty("PicCount", pics);
            o.addProperty("NewsFavor", false);
            o.addProperty("AuthorFavor", false);
            o.addProperty("VD", "");
            o.addProperty("ChannelType", Store.num(r, "channel_type"));
            o.addProperty("TOP", Store.bool(r, "top"));
            o.addProperty("Void", false);
            data.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    // ---------------------------------------------------------------- new-business reports

    private static Object sup(Req req, Store store) {
        if (Auth.a6(req, store) == null) return Auth.failList();
        List<JsonObject> rows = store.rows("suppliers");
        rows.sort(Comparator.comparingInt(r -> Store.num(r, "sup_code")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : rows) {
            JsonObject o = ok();
            o.addProperty("SupCode", Store.num(s, "sup_code"));
            o.addProperty("SupName", Store.str(s, "sup_name"));
            o.addProperty("Pic", Store.str(s, "pic"));
            o.addProperty("Web", Store.str(s, "web"));
            out.add(o);
        }
        return out;
    }

    /** Products of one supplier (Close 0: those still taking business), main products first. */
    private static Object supPro(Req req, Store store) {
        if (Auth.a6(req, store) == null) return Auth.failList();
        List<JsonObject> products = findProducts(store, req.i("SupCode"), "", 0, req.i("PNo"), req.i("Close"),
                nz(req.p("ProName")));
        if (req.i("SupCode") == 0) products.clear();
        products.sort(Comparator.comparing((JsonObject p) -> !Store.bool(p, "main")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) out.add(productRow(store, p));
        return out;
    }

    /** Type 1: the user's reports (Code 0 = all), newest first. Type 2: a new report. */
    private static Object insTB(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int manCode = Store.num(u, "man_code");
        if (req.i("Type") == 2) return List.of(insertNowPa(req, store, u));
        int code = req.i("Code");
        List<JsonObject> rows = store.find("nowpa", r -> Store.num(r, "man_code") == manCode
                && (code == 0 || Store.num(r, "app_code") == code));
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "created")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject s = store.first("suppliers", Store.eq("sup_code", Store.num(r, "sup_code")));
            JsonObject o = ok();
            o.addProperty("Type", 1);
            o.addProperty("AppCode", Store.num(r, "app_code"));
            o.addProperty("SupName", Store.str(s, "sup_name"));
            o.addProperty("SupPic", Store.str(s, "pic"));
            o.addProperty("ADate", iso(Store.str(r, "adate")));
            o.addProperty("InsuredID", Store.str(r, "insured_id"));
            o.addProperty("Insured", Store.str(r, "insured"));
            o.addProperty("CRC", Store.str(r, "crc"));
            JsonArray lines = r.has("lines_json") && r.get("lines_json").isJsonArray()
                    ? r.getAsJsonArray("lines_json") : new JsonArray();
            for (int i = 0; i < 10; i++) {
                String n = i == 0 ? "" : String.valueOf(i + 1);
                JsonObject l = i < lines.size() ? lines.get(i).getAsJsonObject() : null;
                JsonObject p = l == null ? null : store.first("products", Store.eq("pro_no", Store.num(l, "pro_no")));
                o.addProperty("Pro_Name" + n, l == null ? "" : p == null ? "#" + Store.num(l, "pro_no") : Store.str(p, "pro_name"));
                o.addProperty("YP" + n, l == null ? 0 : Store.num(l, "yp"));
                o.addProperty("Benefit" + n, l == null ? 0 : dbl(Store.str(l, "benefit")));
                o.addProperty("Unit" + n, l == null ? "" : Store.str(l, "unit"));
                o.addProperty("FYP" + n, l == null ? 0 : dbl(Store.str(l, "fyp")));
            }
            o.addProperty("Files", Store.str(r, "files_url"));
            out.add(o);
        }
        return out;
    }

    /** Inserts a report; product lines are those with a product number (lines 1..12). */
    private static JsonObject insertNowPa(Req req, Store store, JsonObject u) {
        JsonArray lines = new JsonArray();
        for (int i = 1; i <= 12; i++) {
            String n = i == 1 ? "" : String.valueOf(i);
            int proNo = req.i("Pro_No" + n);
            if (proNo == 0) continue;
            JsonObject l = new JsonObject();
            l.addProperty("pro_no", proNo);
            l.addProperty("yp", nz(req.p("YP" + n)));
            l.addProperty("benefit", req.i("Benefit" + n));
            l.addProperty("unit", nz(req.p("Unit" + n)));
            l.addProperty("fyp", nz(req.p("FYP" + n)));
            lines.add(l);
        }
        String insured = nz(req.p("Insured")).trim();
        String insuredId = nz(req.p("InsuredID")).trim();
        String aDate = nz(req.p("ADate")).trim();
        if (insured.isEmpty() || insuredId.isEmpty() || lines.size() == 0 || req.i("SupCode") == 0
                || !aDate.matches("\\d{8}")) {
            return status(false, "資料不完整");
        }
        JsonObject row = new JsonObject();
        row.addProperty("cno", Store.num(u, "cno"));
        row.addProperty("man_code", Store.num(u, "man_code"));
        row.addProperty("sup_code", req.i("SupCode"));
        row.addProperty("insured", insured);
        row.addProperty("insured_id", insuredId);
        row.addProperty("adate", aDate);
        row.addProperty("crc", nz(req.p("CRC")));
        String file = nz(req.p("File"));
        row.addProperty("files_url", file.isEmpty() ? "" : FILE_HOST + nz(req.p("FName")) + nz(req.p("Ext")));
        row.addProperty("file_size", file.length());
        row.add("lines_json", lines);
        row.addProperty("created", LocalDateTime.now().format(ISO));
        store.insert("nowpa", "app_code", row);
        return status(true, "");
    }

    // ---------------------------------------------------------------- business analysis

    private static final String[] PERIODS = {"WK", "M", "Q", "S", "Y"};

    /** Type 1: schedules per schedule label in this week/month/quarter/half/year. Type 2: those schedules. */
    private static Object post(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int manCode = Store.num(u, "man_code");
        int cno = Store.num(u, "cno");
        LocalDate today = LocalDate.now();
        List<JsonObject> scheds = store.find("schedules", r -> Store.num(r, "man_code") == manCode
                && !Store.bool(r, "deleted") && date(Store.str(r, "sdate")) != null);
        List<JsonObject> out = new ArrayList<>();
        if (req.i("Type") == 2) {
            int msType = req.i("MSType");
            String st = nz(req.p("ST"));
            scheds.sort(Comparator.comparing(r -> iso(Store.str(r, "sdate"))));
            for (JsonObject r : scheds) {
                if (Store.num(r, "mstype") != msType || !inPeriod(date(Store.str(r, "sdate")), st, today)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("MSCode", Store.num(r, "mscode"));
                o.addProperty("MSType", Store.num(r, "mstype"));
                o.addProperty("Man_Code", manCode);
                o.addProperty("CusCode", Store.num(r, "cus_code"));
                o.addProperty("CusName", Store.str(r, "cus_name"));
                o.addProperty("Subject", Store.str(r, "subject"));
                o.addProperty("Location", Store.str(r, "location"));
                o.addProperty("SDate", iso(Store.str(r, "sdate")));
                o.addProperty("EDate", iso(Store.str(r, "edate")));
                String poup = iso(Store.str(r, "poup_date"));
                o.addProperty("PoupDate", poup.isEmpty() ? "1900-01-01T00:00:00" : poup);
                o.addProperty("Remark", Store.str(r, "remark"));
                o.addProperty("EventID", Store.str(r, "event_id"));
                out.add(o);
            }
            return out;
        }
        List<JsonObject> labels = store.find("labels", r -> Store.num(r, "tp") == 1
                && (Store.num(r, "cno") == 0 || Store.num(r, "cno") == cno)
                && (Store.num(r, "man_code") == 0 || Store.num(r, "man_code") == manCode));
        labels.sort(Comparator.comparingInt(r -> Store.num(r, "mstype")));
        for (JsonObject l : labels) {
            JsonObject o = new JsonObject();
            o.addProperty("MSType", Store.num(l, "mstype"));
            o.addProperty("MSItem", Store.str(l, "ms_item"));
            o.addProperty("Colors", Store.str(l, "colors").replace("#", ""));
            for (String p : PERIODS) {
                int n = 0;
                for (JsonObject r : scheds) {
                    if (Store.num(r, "mstype") == Store.num(l, "mstype") && inPeriod(date(Store.str(r, "sdate")), p, today)) n++;
                }
                o.addProperty(p, n);
            }
            out.add(o);
        }
        return out;
    }

    /** The calendar week (Monday to Sunday), month, quarter, half year or year holding today. */
    static boolean inPeriod(LocalDate d, String period, LocalDate today) {
        if (d == null || d.getYear() != today.getYear() && !"WK".equals(period)) return false;
        switch (period) {
            case "WK":
                LocalDate mon = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                return !d.isBefore(mon) && d.isBefore(mon.plusDays(7));
            case "M":
                return d.getMonthValue() == today.getMonthValue();
            case "Q":
                return (d.getMonthValue() - 1) / 3 == (today.getMonthValue() - 1) / 3;
            case "S":
                return (d.getMonthValue() - 1) / 6 == (today.getMonthValue() - 1) / 6;
            case "Y":
                return true;
            default:
                return false;
        }
    }

    // ---------------------------------------------------------------- quick snapshots

    /** Type 1: the user's uploads, newest first. Any other Type: an upload (File = base64 JPEG). */
    private static Object qkIns(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int manCode = Store.num(u, "man_code");
        if (req.i("Type") != 1) {
            String file = nz(req.p("File"));
            if (file.isEmpty()) return List.of(status(false, "沒有照片"));
            String now = LocalDateTime.now().format(ISO);
            JsonObject row = new JsonObject();
            row.addProperty("cno", Store.num(u, "cno"));
            row.addProperty("man_code", manCode);
            row.addProperty("tp", req.i("TP"));
            String mime = ".png".equalsIgnoreCase(nz(req.p("Ext"))) ? "image/png" : "image/jpeg";
            row.addProperty("pics", "data:" + mime + ";base64," + file);
            String token = nz(req.p("QKToken"));
            row.addProperty("qktoken", token.isEmpty() ? "qk" + System.currentTimeMillis() : token);
            row.addProperty("mdf_date", now);
            store.insert("snapshots", "rec_no", row);
            return List.of(status(true, ""));
        }
        List<JsonObject> rows = store.find("snapshots", r -> Store.num(r, "man_code") == manCode);
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "mdf_date")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("Rec_No", Store.num(r, "rec_no"));
            o.addProperty("TP", Store.num(r, "tp"));
            o.addProperty("Pics", Store.str(r, "pics"));
            o.addProperty("QKToken", Store.str(r, "qktoken"));
            o.addProperty("MDF_Date", iso(Store.str(r, "mdf_date")));
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- plans

    /** Type 10: one object with the ad, new and hot plans. Type 2: the new and hot plans as a list. */
    private static Object sugList(Req req, Store store) {
        int type = req.i("Type");
        if (Auth.a6(req, store) == null) return type == 10 ? Auth.fail() : Auth.failList();
        List<JsonObject> plans = store.rows("plans");
        plans.sort(Comparator.comparingInt(r -> Store.num(r, "plan_no")));
        if (type == 10) {
            JsonObject out = new JsonObject();
            out.addProperty("Status", true);
            out.addProperty("ErrorType", 0);
            out.addProperty("ErrorMsg", "");
            JsonArray ad = new JsonArray(), neu = new JsonArray(), hot = new JsonArray();
            for (JsonObject p : plans) {
                String kind = Store.str(p, "kind");
                if ("ad".equals(kind)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("Pro_No", Store.num(p, "pro_no"));
                    o.addProperty("PicLink", Store.str(p, "pic_link"));
                    o.addProperty("Link", Store.str(p, "link"));
                    ad.add(o);
                } else if ("new".equals(kind)) {
                    neu.add(planRow(store, p));
                } else if ("hot".equals(kind)) {
                    hot.add(planRow(store, p));
                }
            }
            out.add("data_AD", ad);
            out.add("data_New", neu);
            out.add("data_Hot", hot);
            return out;
        }
        List<JsonObject> out = new ArrayList<>();
        Set<Integer> seen = new LinkedHashSet<>();
        for (JsonObject p : plans) {
            String kind = Store.str(p, "kind");
            if (("new".equals(kind) || "hot".equals(kind)) && seen.add(Store.num(p, "pro_no"))) {
                JsonObject o = planRow(store, p);
                o.addProperty("Status", true);
                o.addProperty("ErrorType", 0);
                o.addProperty("ErrorMsg", "");
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject planRow(Store store, JsonObject plan) {
        JsonObject p = store.first("products", Store.eq("pro_no", Store.num(plan, "pro_no")));
        JsonObject s = p == null ? null : store.first("suppliers", Store.eq("sup_code", Store.num(p, "sup_code")));
        JsonObject o = new JsonObject();
        o.addProperty("Pro_No", Store.num(plan, "pro_no"));
        o.addProperty("Pro_Name", Store.str(p, "pro_name"));
        o.addProperty("Supplier", Store.str(s, "sup_name"));
        o.addProperty("Description", Store.str(plan, "description"));
        o.addProperty("BRate", Store.num(plan, "brate"));
        o.addProperty("FYP", Store.num(plan, "fyp"));
        o.addProperty("SupLink", Store.str(plan, "sup_link"));
        o.addProperty("Link", Store.str(plan, "link"));
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("Status", true);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorMsg", "");
        return o;
    }

    private static JsonObject status(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", ok);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorStr", msg);
        return o;
    }

    /** "2024-05-01", "20240501", "2024-05-01 09:30" or ISO to "2024-05-01T09:30:00"; "" stays "". */
    static String iso(String s) {
        s = s == null ? "" : s.trim();
        if (s.isEmpty()) return "";
        if (s.matches("\\d{8}")) s = s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
        s = s.replace(' ', 'T').replace('/', '-');
        if (s.length() == 10) return s + "T00:00:00";
        if (s.length() == 16) return s + ":00";
        return s.length() > 19 ? s.substring(0, 19) : s;
    }

    private static LocalDate date(String s) {
        String t = iso(s);
        try {
            return t.length() >= 10 ? LocalDate.parse(t.substring(0, 10)) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
