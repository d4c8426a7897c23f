// Part of the stand-in for the app's backend, which cannot be had: the schedule endpoint (api.md 1.3 APPSche.ashx).
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * APPSche.ashx on table "schedules" (mscode, man_code, mstype, cus_code, cus_name, subject,
 * location, sdate, edate, poup_date, remark, event_id, deleted). Type 1 lists (by BeginDate /
 * EndDate / MSType, or by CusName), 2 inserts, 3 updates, 4 deletes (marks deleted). Rows answer
 * as ScheBean: Type 1 for a schedule still to come or running, Type 5 (drawn grey, not editable
 * in the app) once its end has passed.
 */
final class Schedule {
    private Schedule() {}

    private static final DateTimeFormatter APP_IN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static void register(Backend b) {
        b.on("APPSche.ashx", Schedule::sche);
    }

    private static Object sche(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int man = Store.num(u, "man_code");
        switch (req.i("Type")) {
            case 1:
                return list(req, store, man);
            case 2:
                return insert(req, store, man);
            case 3:
                return update(req, store, man);
            case 4:
                return delete(req, store, man);
            default:
                return status(false, "unknown Type " + req.p("Type"));
        }
    }

    /** The agent's live schedules. */
    static List<JsonObject> rowsOf(Store store, int man) {
        return store.find("schedules", r -> Store.num(r, "man_code") == man && !Store.bool(r, "deleted"));
    }

    /** The yyyyMMdd digits of a date parameter ("2024-05-01", "20240501", "2024/05/01 ..."), or null. */
    static String day(String s) {
        if (s == null) return null;
        String d = s.replaceAll("[^0-9]", "");
        return d.length() < 8 ? null : d.substring(0, 8);
    }

    private static List<JsonObject> list(Req req, Store store, int man) {
        List<JsonObject> rows = rowsOf(store, man);
        List<JsonObject> keep = new ArrayList<>();
        String begin = day(req.p("BeginDate"));
        if (begin != null || req.p("EndDate") != null) {
            String end = day(req.p("EndDate"));
            if (end == null) end = begin;
            if (begin == null) begin = end;
            Set<Integer> types = new HashSet<>();
            for (String t : nz(req.p("MSType")).split("[^0-9]+")) if (!t.isEmpty()) types.add(Integer.parseInt(t));
            for (JsonObject r : rows) {
                // A schedule shows on every day it covers.
                String s = day(Store.str(r, "sdate")), e = day(Store.str(r, "edate"));
                if (s == null) continue;
                if (e == null) e = s;
                if (s.compareTo(end) > 0 || e.compareTo(begin) < 0) continue;
                if (!types.isEmpty() && !types.contains(Store.num(r, "mstype"))) continue;
                keep.add(r);
            }
        } else {
            String name = nz(req.p("CusName")).trim();
            for (JsonObject r : rows) if (Store.str(r, "cus_name").trim().equals(name)) keep.add(r);
        }
        keep.sort(Comparator.comparing(r -> Store.str(r, "sdate")));
        String now = LocalDateTime.now().format(ISO);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : keep) out.add(bean(r, now));
        return out;
    }

    private static JsonObject bean(JsonObject r, String now) {
        JsonObject o = new JsonObject();
        o.addProperty("Type", Store.str(r, "edate").compareTo(now) < 0 ? 5 : 1);
        o.addProperty("MSCode", Store.num(r, "mscode"));
        o.addProperty("MSType", Store.num(r, "mstype"));
        o.addProperty("Man_Code", Store.num(r, "man_code"));
        o.addProperty("CusCode", Store.num(r, "cus_code"));
        o.addProperty("CusName", Store.str(r, "cus_name"));
        o.addProperty("Subject", Store.str(r, "subject"));
        o.addProperty("Location", Store.str(r, "location"));
        o.addProperty("SDate", Store.str(r, "sdate"));
        o.addProperty("EDate", Store.str(r, "edate"));
        o.addProperty("PoupDate", Store.str(r, "poup_date").isEmpty() ? "1900-01-01T00:00:00" : Store.str(r, "poup_date"));
        o.addProperty("Remark", Store.str(r, "remark"));
        o.addProperty("Status", true);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorMsg", "");
        return o;
    }

    /** "yyyy-MM-dd HH:mm" as the app sends it, to the stored ISO form; null when it does not parse. */
    private static String iso(String s) {
        try {
            return LocalDateTime.parse(nz(s).trim(), APP_IN).format(ISO);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The columns of an insert or update, or a reason to refuse it. */
    private static Object fields(Req req) {
        String sdate = iso(req.p("SDate")), edate = iso(req.p("EDate"));
        String poup = req.p("PoupDate") == null || req.p("PoupDate").trim().isEmpty()
                ? "1900-01-01T00:00:00" : iso(req.p("PoupDate"));
        if (nz(req.p("CusName")).trim().isEmpty()) return "no CusName";
        if (nz(req.p("Subject")).trim().isEmpty()) return "no Subject";
        if (sdate == null || edate == null || poup == null) return "bad date";
        if (sdate.compareTo(edate) > 0) return "SDate after EDate";
        JsonObject row = new JsonObject();
        row.addProperty("mstype", req.i("MSType"));
        row.addProperty("cus_code", req.i("CusCode"));
        row.addProperty("cus_name", req.p("CusName").trim());
        row.addProperty("subject", req.p("Subject").trim());
        row.addProperty("location", nz(req.p("Location")).trim());
        row.addProperty("sdate", sdate);
        row.addProperty("edate", edate);
        row.addProperty("poup_date", poup);
        row.addProperty("remark", nz(req.p("Remark")));
        return row;
    }

    private static List<JsonObject> insert(Req req, Store store, int man) {
        Object f = fields(req);
        if (f instanceof String) return status(false, (String) f);
        JsonObject row = (JsonObject) f;
        row.addProperty("man_code", man);
        row.addProperty("event_id", "");
        row.addProperty("deleted", false);
        store.insert("schedules", "mscode", row);
        return status(true, "");
    }

    private static List<JsonObject> update(Req req, Store store, int man) {
        Object f = fields(req);
        if (f instanceof String) return status(false, (String) f);
        JsonObject change = (JsonObject) f;
        int msCode = req.i("MSCode");
        int n = store.update("schedules", r -> Store.num(r, "mscode") == msCode && Store.num(r, "man_code") == man
                && !Store.bool(r, "deleted"), r -> {
            for (String k : change.keySet()) r.add(k, change.get(k));
        });
        return n > 0 ? status(true, "") : status(false, "no schedule " + msCode);
    }

    private static List<JsonObject> delete(Req req, Store store, int man) {
        int msCode = req.i("MSCode");
        int n = store.update("schedules", r -> Store.num(r, "mscode") == msCode && Store.num(r, "man_code") == man
                && !Store.bool(r, "deleted"), r -> r.addProperty("deleted", true));
        return n > 0 ? status(true, "") : status(false, "no schedule " + msCode);
    }

    /** [StatusBean]: ErrorType 0, so a refusal shows the app's own insert / edit failure text. */
    static List<JsonObject> status(boolean ok, String why) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", ok);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorStr", why);
        return List.of(o);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
