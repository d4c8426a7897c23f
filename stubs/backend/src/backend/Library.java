// Part of the stand-in for the app's backend, which cannot be had: videos, course lists, documents, training, news (api.md 1.6, 1.8, 1.9).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * APPVD.ashx (the video library, Types 1/2 and the view count 3; with Course=1 the course
 * lists), APPED.ashx (documents), APPTRS.ashx (training: TP 1 types, 2 sessions, 3 sign-up,
 * 4 check-in) and APPNews.ashx (the news host, no auth; the pns POST and the old GET alike).
 * Tables: media (kind 'video'/'course'; type 1 category, 2 item), media_progress (read for a
 * course's ViewTime), trainings, train_signups (sdcode, man_code, signed_at, attended_at) and
 * fixtures rows of APPED.ashx (selector "TP=1&EDType=x" / "TP=2&EDType=x") and APPNews.ashx
 * (selector "NCType=n").
 */
final class Library {
    private Library() {}

    static void register(Backend b) {
        b.on("APPVD.ashx", Library::vd);
        b.on("APPED.ashx", Library::ed);
        b.on("APPTRS.ashx", Library::trs);
        b.on("APPNews.ashx", Library::news);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    private static JsonObject status(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", ok);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorStr", msg);
        o.addProperty("ErrorMsg", msg);
        return o;
    }

    // ---------------------------------------------------------------- APPVD.ashx

    private static Object vd(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int type = req.i("Type");
        String kind = req.i("Course") == 1 ? "course" : "video";
        List<JsonObject> out = new ArrayList<>();
        if (type == 3) {
            int vdCode = req.i("VDCode");
            int n = store.update("media", r -> Store.num(r, "vdcode") == vdCode && Store.num(r, "type") == 2,
                    r -> r.addProperty("view_cnt", Store.num(r, "view_cnt") + 1));
            out.add(status(n > 0, n > 0 ? "" : "查無此影片"));
            return out;
        }
        int vType = req.i("VType");
        List<JsonObject> rows = store.find("media", r -> kind.equals(Store.str(r, "kind")) && Store.num(r, "type") == type
                && (type == 1 || Store.num(r, "vtype") == vType));
        rows.sort(Comparator.comparingInt(r -> Store.num(r, "vdcode")));
        int man = Store.num(u, "man_code");
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("Type", Store.num(r, "type"));
            o.addProperty("VType", Store.num(r, "vtype"));
            o.addProperty("Item", Store.str(r, "item"));
            o.addProperty("Files", Store.str(r, "files"));
            o.addProperty("VDCode", Store.num(r, "vdcode"));
            o.addProperty("Pic", Store.str(r, "pic"));
            o.addProperty("Subject", Store.str(r, "subject"));
            o.addProperty("Content", Store.str(r, "content"));
            o.addProperty("VDMan", Store.str(r, "vdman"));
            o.addProperty("Date", Store.str(r, "date"));
            o.addProperty("ViewCnt", Store.num(r, "view_cnt"));
            if ("course".equals(kind)) {
                int code = Store.num(r, "vdcode");
                int time = 0;
                for (JsonObject p : store.find("media_progress", p -> Store.num(p, "man_code") == man && Store.num(p, "vdcode") == code)) {
                    time = Math.max(time, Store.num(p, "view_time"));
                }
                o.addProperty("ViewMin", Store.num(r, "view_min"));
                o.addProperty("Question", Store.num(r, "question"));
                o.addProperty("ViewTime", time);
            }
            o.addProperty("Status", true);
            o.addProperty("ErrorType", 0);
            o.addProperty("ErrorMsg", "");
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- fixtures

    /** row_json of the fixtures of an endpoint and selector for a company and user (0 = all), by seq. */
    private static List<JsonObject> fixtures(Store store, String endpoint, String selector, int cno, int man) {
        List<JsonObject> rows = store.find("fixtures", r -> endpoint.equals(Store.str(r, "endpoint"))
                && selector.equals(Store.str(r, "selector"))
                && (Store.num(r, "cno") == 0 || Store.num(r, "cno") == cno)
                && (Store.num(r, "man_code") == 0 || Store.num(r, "man_code") == man));
        rows.sort(Comparator.comparingInt(r -> Store.num(r, "seq")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (r.has("row_json") && r.get("row_json").isJsonObject()) out.add(r.getAsJsonObject("row_json"));
        }
        return out;
    }

    // ---------------------------------------------------------------- APPED.ashx

    /** TP 1: the categories under EDType; TP 2: the documents of EDType whose Subject holds KeyWord ("X" = all). */
    private static Object ed(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int tp = req.i("TP");
        String edType = req.p("EDType") == null ? "0" : req.p("EDType").trim();
        String key = req.p("KeyWord") == null ? "X" : req.p("KeyWord").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : fixtures(store, "APPED.ashx", "TP=" + tp + "&EDType=" + edType, Store.num(u, "cno"), Store.num(u, "man_code"))) {
            if (tp == 2 && !key.isEmpty() && !"X".equals(key)
                    && !Store.str(r, "Subject").toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) continue;
            if (!r.has("ErrorType")) r.addProperty("ErrorType", 0);
            out.add(r);
        }
        return out;
    }

    // ---------------------------------------------------------------- APPTRS.ashx

    private static Object trs(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int man = Store.num(u, "man_code");
        int tp = req.i("TP");
        int sdCode = req.i("SDCode");
        switch (tp) {
            case 1:
                return trainTypes(store);
            case 2:
                return sessions(store, man, req.i("Type"), sdCode, req.p("KeyWord"));
            case 3:
                return signUp(store, man, sdCode);
            case 4:
                return attend(store, man, sdCode);
            default:
                return new ArrayList<JsonObject>();
        }
    }

    /** TP 1: one Type 1 row per training type. */
    private static List<JsonObject> trainTypes(Store store) {
        Map<Integer, JsonObject> types = new LinkedHashMap<>();
        List<JsonObject> rows = store.rows("trainings");
        rows.sort(Comparator.comparingInt(r -> Store.num(r, "trs_type")));
        for (JsonObject r : rows) {
            int t = Store.num(r, "trs_type");
            if (types.containsKey(t)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Type", 1);
            o.addProperty("TRSType", t);
            o.addProperty("TypeName", Store.str(r, "type_name"));
            o.addProperty("Item", Store.str(r, "type_name"));
            o.addProperty("Status", true);
            o.addProperty("ErrorType", 0);
            types.put(t, o);
        }
        return new ArrayList<>(types.values());
    }

    private static JsonObject signup(Store store, int man, int sdCode) {
        return store.first("train_signups", r -> Store.num(r, "man_code") == man && Store.num(r, "sdcode") == sdCode);
    }

    /**
     * TP 2: the sessions of a type (0 = all) or one SDCode (0 = all) whose item, subject, lecturer,
     * area or address holds KeyWord ("X" = all). SignUp tells the user's sign-up; GPS (check-in by
     * position open) turns false once the user has checked in.
     */
    private static List<JsonObject> sessions(Store store, int man, int trsType, int sdCode, String keyWord) {
        String key = keyWord == null ? "X" : keyWord.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> rows = store.find("trainings", r -> (trsType == 0 || Store.num(r, "trs_type") == trsType)
                && (sdCode == 0 || Store.num(r, "sdcode") == sdCode));
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "date")).thenComparingInt(r -> Store.num(r, "sdcode")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (!key.isEmpty() && !"x".equals(key)) {
                String text = (Store.str(r, "item") + " " + Store.str(r, "subject") + " " + Store.str(r, "lecturer") + " "
                        + Store.str(r, "area") + " " + Store.str(r, "address")).toLowerCase(Locale.ROOT);
                if (!text.contains(key)) continue;
            }
            JsonObject s = signup(store, man, Store.num(r, "sdcode"));
            boolean attended = s != null && !Store.str(s, "attended_at").isEmpty();
            JsonObject o = new JsonObject();
            o.addProperty("Type", 2);
            o.addProperty("TRSType", Store.num(r, "trs_type"));
            o.addProperty("TypeName", Store.str(r, "type_name"));
            o.addProperty("SDCode", Store.num(r, "sdcode"));
            o.addProperty("Item", Store.str(r, "item"));
            o.addProperty("Subject", Store.str(r, "subject"));
            o.addProperty("Date", Store.str(r, "date"));
            o.addProperty("Area", Store.str(r, "area"));
            o.addProperty("Address", Store.str(r, "address"));
            o.addProperty("Lecturer", Store.str(r, "lecturer"));
            o.addProperty("Latlng", Store.str(r, "latlng"));
            o.addProperty("StartTime", Store.str(r, "start_time"));
            o.addProperty("EndTime", Store.str(r, "end_time"));
            o.addProperty("GPS", Store.bool(r, "gps") && !attended);
            o.addProperty("SignUp", s != null ? "true" : "false");
            o.addProperty("Status", true);
            o.addProperty("ErrorType", 0);
            out.add(o);
        }
        return out;
    }

    /** TP 3: signs the user up (again is fine) until the end of the session's date. */
    private static List<JsonObject> signUp(Store store, int man, int sdCode) {
        JsonObject t = store.first("trainings", r -> Store.num(r, "sdcode") == sdCode);
        if (t == null) return List.of(status(false, "查無此課程"));
        String deadline = Store.str(t, "date").length() >= 10 ? Store.str(t, "date").substring(0, 10) + "T23:59:59" : "";
        String now = now();
        if (!deadline.isEmpty() && now.compareTo(deadline) > 0) return List.of(status(false, "課程時間已結束"));
        if (signup(store, man, sdCode) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("sdcode", sdCode);
            row.addProperty("man_code", man);
            row.addProperty("signed_at", now);
            row.addProperty("attended_at", "");
            store.insert("train_signups", row);
        }
        return List.of(status(true, ""));
    }

    /** TP 4: the check-in of a signed-up user, once. The distance is checked on the device. */
    private static List<JsonObject> attend(Store store, int man, int sdCode) {
        JsonObject s = signup(store, man, sdCode);
        if (s == null) return List.of(status(false, "尚未報名此課程"));
        if (!Store.str(s, "attended_at").isEmpty()) return List.of(status(false, "已簽到"));
        String now = now();
        store.update("train_signups", r -> Store.num(r, "man_code") == man && Store.num(r, "sdcode") == sdCode,
                r -> r.addProperty("attended_at", now));
        return List.of(status(true, ""));
    }

    // ---------------------------------------------------------------- APPNews.ashx

    /** No auth: {dataCount, data} for NCType, to MemCode 0 (everyone) or that member. */
    private static Object news(Req req, Store store) {
        int ncType = req.i("NCType");
        int memCode = req.i("MemCode");
        JsonArray data = new JsonArray();
        for (JsonObject r : fixtures(store, "APPNews.ashx", "NCType=" + ncType, 0, memCode)) data.add(r);
        JsonObject o = new JsonObject();
        o.addProperty("dataCount", data.size());
        o.add("data", data);
        return o;
    }
}
