// Part of the stand-in for the app's backend, which cannot be had: the customer endpoints (api.md 1.3).
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

/**
 * APPCus.ashx (list types 1/5/6, one customer by code, insert/update/delete), APPCusFlag.ashx
 * (tags of one customer, attach/detach), APPCusFlagS.ashx (customers by tag), APPFlower.ashx
 * (special days of a customer) and APPUPD.ashx. Tables: customers, labels (tp 2 = customer tag),
 * customer_labels, customer_days; APPCus type 5 reads schedules, the Ins flag reads policies.
 */
final class Customers {
    private Customers() {}

    /** Where a stored photo link points (the photo bytes themselves are not kept). */
    private static final String PHOTO_DIR = "WebDisk/PKAPP/Customer/";

    static void register(Backend b) {
        b.on("APPCus.ashx", (req, store) -> cus(req, store, b.url()));
        b.on("APPCusFlag.ashx", Customers::cusFlag);
        b.on("APPCusFlagS.ashx", Customers::cusFlagS);
        b.on("APPFlower.ashx", Customers::flower);
        b.on("APPUPD.ashx", (req, store) -> Auth.a6(req, store) == null ? Auth.failList() : status(true, ""));
    }

    // ---- answers ----

    private static List<JsonObject> status(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", ok);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorStr", msg);
        return List.of(o);
    }

    private static String nz(String s) {
        return s == null ? "" : s.trim();
    }

    /** yyyyMMdd, yyyy-MM-dd or an ISO date-time to "yyyy-MM-ddT00:00:00"; null when unreadable. */
    static String isoDate(String s) {
        String v = nz(s);
        if (v.matches("\\d{8}")) v = v.substring(0, 4) + "-" + v.substring(4, 6) + "-" + v.substring(6, 8);
        if (v.length() >= 10 && v.substring(0, 10).matches("\\d{4}-\\d{2}-\\d{2}")) {
            try {
                return LocalDate.parse(v.substring(0, 10)) + "T00:00:00";
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    // ---- customers ----

    /** The user's customers that are not deleted. */
    private static Predicate<JsonObject> mine(JsonObject user) {
        int cno = Store.num(user, "cno");
        int man = Store.num(user, "man_code");
        return r -> Store.num(r, "cno") == cno && Store.num(r, "man_code") == man && !Store.bool(r, "deleted");
    }

    /** One customer row as CusBean / CusPaperBean reads it, with the row Type the app expects. */
    private static JsonObject cusRow(Store store, JsonObject r, int type, int od) {
        int mccode = Store.num(r, "mccode");
        int man = Store.num(r, "man_code");
        long pcs = store.find("policies", p -> Store.num(p, "man_code") == man
                && (Store.num(p, "payer_code") == mccode || Store.num(p, "insured_code") == mccode)).size();
        JsonObject o = new JsonObject();
        o.addProperty("Type", type);
        o.addProperty("MCCode", mccode);
        o.addProperty("Man_Code", man);
        o.addProperty("CusName", Store.str(r, "cus_name"));
        o.addProperty("Sex", Store.str(r, "sex"));
        String bir = isoDate(Store.str(r, "birthday"));
        o.addProperty("Birthday", bir == null ? "1900-01-01T00:00:00" : bir);
        o.addProperty("TEL", Store.str(r, "tel"));
        o.addProperty("Mobile", Store.str(r, "mobile"));
        o.addProperty("Mail", Store.str(r, "mail"));
        o.addProperty("Address", Store.str(r, "address"));
        o.addProperty("Marriage", Store.num(r, "marriage"));
        o.addProperty("Job", Store.str(r, "job"));
        o.addProperty("Remark", Store.str(r, "remark"));
        o.addProperty("Edit", Store.bool(r, "edit"));
        o.addProperty("FilesLink", Store.str(r, "files_link"));
        o.addProperty("OD", od);
        o.addProperty("Code", Store.num(r, "cno"));
        // A customer "from policies" (tab 2): flagged, or payer / insured of one of the user's policies.
        o.addProperty("Ins", Store.num(r, "ins") == 1 || pcs > 0 ? 1 : 0);
        o.addProperty("MFYP", r.has("mfyp") ? r.get("mfyp").getAsDouble() : 0.0);
        o.addProperty("MYP", Store.num(r, "myp"));
        o.addProperty("MPCS", pcs > 0 ? (double) pcs : (r.has("mpcs") ? r.get("mpcs").getAsDouble() : 0.0));
        o.addProperty("Status", true);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorStr", "");
        return o;
    }

    /** Rows numbered from 1 in order, kept when SIndex <= number <= EIndex (0..50, then 51..100, ...). */
    private static List<JsonObject> window(Store store, List<JsonObject> rows, int sIndex, int eIndex, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            int rn = i + 1;
            if (rn >= sIndex && rn <= eIndex) out.add(cusRow(store, rows.get(i), type, rn));
        }
        return out;
    }

    private static Object cus(Req req, Store store, String baseUrl) {
        JsonObject user = Auth.a6(req, store);
        if (user == null) return Auth.failList();
        int type = req.i("Type");
        if (type == 2 || type == 3 || type == 4) return cusWrite(req, store, user, type, baseUrl);

        Predicate<JsonObject> mine = mine(user);
        // One customer by code (home feed, daily, policy detail).
        if (req.p("MCCode") != null) {
            int mccode = req.i("MCCode");
            List<JsonObject> rows = store.find("customers", mine.and(r -> Store.num(r, "mccode") == mccode));
            return window(store, rows, req.i("SIndex"), req.i("EIndex") <= 0 ? 10 : req.i("EIndex"), 2);
        }
        String name = nz(req.p("CusName"));
        // Newest first.
        Comparator<JsonObject> newest = Comparator.comparingInt((JsonObject r) -> Store.num(r, "mccode")).reversed();
        switch (type) {
            case 5: { // customers with a schedule today: rows Type 1
                String today = LocalDate.now().toString();
                int man = Store.num(user, "man_code");
                Set<Integer> codes = new LinkedHashSet<>();
                for (JsonObject s : store.find("schedules", s -> Store.num(s, "man_code") == man
                        && !Store.bool(s, "deleted") && Store.str(s, "sdate").startsWith(today))) {
                    codes.add(Store.num(s, "cus_code"));
                }
                List<JsonObject> rows = store.find("customers", mine.and(r -> codes.contains(Store.num(r, "mccode"))));
                rows.sort(newest);
                return window(store, rows, req.i("SIndex"), req.i("EIndex"), 1);
            }
            case 1:   // all customers, by name, paged: rows Type 2
            case 6: { // name search of the schedule's customer picker: rows Type 6
                String key = name.toLowerCase(Locale.ROOT);
                List<JsonObject> rows = store.find("customers",
                        mine.and(r -> Store.str(r, "cus_name").toLowerCase(Locale.ROOT).contains(key)));
                rows.sort(newest);
                return window(store, rows, req.i("SIndex"), req.i("EIndex"), type == 1 ? 2 : 6);
            }
            default:
                return new ArrayList<JsonObject>();
        }
    }

    /** Type 2 insert (MCCode 0), 3 update, 4 delete (MCCode only). */
    private static Object cusWrite(Req req, Store store, JsonObject user, int type, String baseUrl) {
        int mccode = req.i("MCCode");
        Predicate<JsonObject> target = mine(user).and(r -> Store.num(r, "mccode") == mccode);
        if (type == 4) {
            int n = store.update("customers", target, r -> r.addProperty("deleted", true));
            return n > 0 ? status(true, "") : status(false, "查無此客戶");
        }
        String name = nz(req.p("CusName"));
        if (name.isEmpty()) return status(false, "姓名不可空白");
        String photo = nz(req.p("File")).isEmpty() ? null
                : baseUrl + PHOTO_DIR + Store.num(user, "man_code") + "/" + nz(req.p("FName")) + nz(req.p("Ext"));
        JsonObject row = new JsonObject();
        row.addProperty("cus_name", name);
        row.addProperty("sex", nz(req.p("Sex")));
        String bir = isoDate(req.p("Birthday"));
        row.addProperty("birthday", bir == null ? "1900-01-01T00:00:00" : bir);
        row.addProperty("tel", nz(req.p("TEL")));
        row.addProperty("mobile", nz(req.p("Mobile")));
        row.addProperty("mail", nz(req.p("Mail")));
        row.addProperty("address", nz(req.p("Address")));
        row.addProperty("marriage", req.i("Marriage"));
        row.addProperty("job", nz(req.p("Job")));
        row.addProperty("remark", nz(req.p("Remark")));
        if (type == 2) {
            row.addProperty("cno", Store.num(user, "cno"));
            row.addProperty("man_code", Store.num(user, "man_code"));
            row.addProperty("files_link", photo == null ? "" : photo);
            row.addProperty("edit", true);
            row.addProperty("ins", 0);
            row.addProperty("mfyp", 0);
            row.addProperty("myp", 0);
            row.addProperty("mpcs", 0);
            row.addProperty("deleted", false);
            store.insert("customers", "mccode", row);
            return status(true, "");
        }
        // An update without a newly picked photo (File "") keeps the stored one.
        if (photo != null) row.addProperty("files_link", photo);
        int n = store.update("customers", target, r -> {
            for (String k : row.keySet()) r.add(k, row.get(k).deepCopy());
        });
        return n > 0 ? status(true, "") : status(false, "查無此客戶");
    }

    // ---- customer tags ----

    /** The customer tags (labels tp 2) the user may use: shared (man_code 0) or the user's own. */
    private static Predicate<JsonObject> tagOf(JsonObject user) {
        int cno = Store.num(user, "cno");
        int man = Store.num(user, "man_code");
        return r -> Store.num(r, "tp") == 2 && (!r.has("cno") || Store.num(r, "cno") == cno)
                && (Store.num(r, "man_code") == 0 || Store.num(r, "man_code") == man);
    }

    private static JsonObject tagRow(JsonObject label, int tp, int cfcode) {
        JsonObject o = new JsonObject();
        o.addProperty("TP", tp);
        o.addProperty("CFCode", cfcode);
        o.addProperty("MSType", Store.num(label, "mstype"));
        o.addProperty("Man_Code", Store.num(label, "man_code"));
        o.addProperty("MSItem", Store.str(label, "ms_item"));
        o.addProperty("Colors", Store.str(label, "colors"));
        o.addProperty("Status", true);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorMsg", "");
        return o;
    }

    /** Type 1: the customer's tags as TP 1 (with their CFCode), then every tag as TP 2; Type 2 attach, 4 detach. */
    private static Object cusFlag(Req req, Store store) {
        JsonObject user = Auth.a6(req, store);
        if (user == null) return Auth.failList();
        int mccode = req.i("MCCode");
        Predicate<JsonObject> tag = tagOf(user);
        switch (req.i("Type")) {
            case 1: {
                List<JsonObject> out = new ArrayList<>();
                if (store.first("customers", mine(user).and(r -> Store.num(r, "mccode") == mccode)) != null) {
                    for (JsonObject cl : store.find("customer_labels", r -> Store.num(r, "mccode") == mccode)) {
                        int ms = Store.num(cl, "mstype");
                        JsonObject label = store.first("labels", tag.and(r -> Store.num(r, "mstype") == ms));
                        if (label != null) out.add(tagRow(label, 1, Store.num(cl, "cfcode")));
                    }
                }
                for (JsonObject label : store.find("labels", tag)) out.add(tagRow(label, 2, 0));
                return out;
            }
            case 2: {
                int ms = req.i("MSType");
                boolean ok = store.first("customers", mine(user).and(r -> Store.num(r, "mccode") == mccode)) != null
                        && store.first("labels", tag.and(r -> Store.num(r, "mstype") == ms)) != null
                        && store.first("customer_labels", r -> Store.num(r, "mccode") == mccode
                        && Store.num(r, "mstype") == ms) == null;
                if (!ok) return status(false, "無法加入此標籤");
                JsonObject row = new JsonObject();
                row.addProperty("mccode", mccode);
                row.addProperty("mstype", ms);
                store.insert("customer_labels", "cfcode", row);
                return status(true, "");
            }
            case 4: {
                int cf = req.i("CFCode");
                boolean owned = store.first("customers", mine(user).and(r -> Store.num(r, "mccode") == mccode)) != null;
                int n = owned ? store.delete("customer_labels",
                        r -> Store.num(r, "cfcode") == cf && Store.num(r, "mccode") == mccode) : 0;
                return n > 0 ? status(true, "") : status(false, "查無此標籤");
            }
            default:
                return status(false, "Type錯誤");
        }
    }

    /** Customers carrying any of the tags of MSType (",3,7,"); "" lists every customer. Rows Type 2. */
    private static Object cusFlagS(Req req, Store store) {
        JsonObject user = Auth.a6(req, store);
        if (user == null) return Auth.failList();
        Set<Integer> tags = new LinkedHashSet<>();
        for (String s : nz(req.p("MSType")).split(",")) {
            if (s.trim().matches("\\d+")) tags.add(Integer.parseInt(s.trim()));
        }
        Set<Integer> codes = new LinkedHashSet<>();
        for (JsonObject cl : store.find("customer_labels", r -> tags.contains(Store.num(r, "mstype")))) {
            codes.add(Store.num(cl, "mccode"));
        }
        List<JsonObject> rows = store.find("customers",
                mine(user).and(r -> tags.isEmpty() || codes.contains(Store.num(r, "mccode"))));
        rows.sort(Comparator.comparingInt((JsonObject r) -> Store.num(r, "mccode")).reversed());
        return window(store, rows, 1, Integer.MAX_VALUE, 2);
    }

    // ---- special days ----

    private static JsonObject dayRow(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("MACode", Store.num(r, "macode"));
        o.addProperty("Date", Store.str(r, "date"));
        o.addProperty("Target", Store.str(r, "target"));
        o.addProperty("Reason", Store.str(r, "reason"));
        o.addProperty("PW", Store.str(r, "pw"));
        o.addProperty("Item", "");
        o.addProperty("FlType", Store.num(r, "fl_type"));
        o.addProperty("FName", "");
        o.addProperty("SendMan", Store.str(r, "send_man"));
        o.addProperty("ADDR", Store.str(r, "addr"));
        o.addProperty("MSG", Store.str(r, "msg"));
        o.addProperty("SFlower", Store.bool(r, "sflower"));
        o.addProperty("TEL", Store.str(r, "tel"));
        o.addProperty("TType", Store.num(r, "ttype"));
        o.addProperty("SFTime", Store.str(r, "sftime"));
        return o;
    }

    /**
     * Told apart by the fields sent: the list sends neither Target nor MACode, the delete MACode
     * without Target, the update both, the add Target only.
     */
    private static Object flower(Req req, Store store) {
        JsonObject user = Auth.a6(req, store);
        if (user == null) return Auth.failList();
        int man = Store.num(user, "man_code");
        int cusCode = req.i("CusCode");
        boolean hasTarget = req.p("Target") != null;
        boolean hasKey = req.p("MACode") != null;
        if (!hasTarget && !hasKey) {
            List<JsonObject> rows = store.find("customer_days",
                    r -> Store.num(r, "man_code") == man && Store.num(r, "cus_code") == cusCode);
            rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "date"))
                    .thenComparingInt(r -> Store.num(r, "macode")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : rows) out.add(dayRow(r));
            return out;
        }
        int macode = req.i("MACode");
        Predicate<JsonObject> target = r -> Store.num(r, "man_code") == man && Store.num(r, "macode") == macode;
        if (!hasTarget) {
            return store.delete("customer_days", target) > 0 ? status(true, "") : status(false, "查無此紀念日");
        }
        String date = isoDate(req.p("Date"));
        if (date == null) return status(false, "日期錯誤");
        JsonObject row = new JsonObject();
        row.addProperty("type", req.i("Type"));
        row.addProperty("tp", req.i("TP"));
        row.addProperty("target", nz(req.p("Target")));
        row.addProperty("reason", nz(req.p("Reason")));
        row.addProperty("date", date);
        row.addProperty("send_man", nz(req.p("SendMan")));
        row.addProperty("addr", nz(req.p("Addr")));
        row.addProperty("pw", nz(req.p("PW")));
        row.addProperty("fl_type", req.i("FlType"));
        row.addProperty("msg", nz(req.p("MSG")));
        row.addProperty("sflower", req.i("SFlower") != 0);
        row.addProperty("tel", nz(req.p("TEL")));
        row.addProperty("ttype", req.i("TType"));
        row.addProperty("sftime", nz(req.p("SFTime")));
        if (hasKey) {
            int n = store.update("customer_days", target.and(r -> Store.num(r, "cus_code") == cusCode), r -> {
                for (String k : row.keySet()) r.add(k, row.get(k).deepCopy());
            });
            return n > 0 ? status(true, "") : status(false, "查無此紀念日");
        }
        if (store.first("customers", mine(user).and(r -> Store.num(r, "mccode") == cusCode)) == null) {
            return status(false, "查無此客戶");
        }
        row.addProperty("man_code", man);
        row.addProperty("cus_code", cusCode);
        store.insert("customer_days", "macode", row);
        return status(true, "");
    }
}
