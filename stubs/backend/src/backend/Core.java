// Part of the stand-in for the app's backend, which cannot be had: login and version endpoints (api.md 1.1).
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** APPLogin.ashx (verify and login) and APPVersion.ashx. */
final class Core {
    private Core() {}

    static void register(Backend b) {
        b.on("APPLogin.ashx", (req, store) -> req.i("PCode") == 99 ? verify(req, store) : login(req, store, b.url()));
        b.on("APPVersion.ashx", Core::version);
    }

    /** The user for (CNO, UID); UID compares case-insensitively, as the SQL back end would. */
    private static JsonObject byUid(Store store, Req req) {
        int cno = req.i("CNO");
        String uid = req.p("UID") == null ? "" : req.p("UID").trim();
        return store.first("users", r -> Store.num(r, "cno") == cno && Store.str(r, "uid").equalsIgnoreCase(uid));
    }

    /** PCode=99: which hash the app must use. */
    private static List<JsonObject> verify(Req req, Store store) {
        JsonObject u = byUid(store, req);
        JsonObject o = new JsonObject();
        o.addProperty("Status", u != null);
        o.addProperty("SHA", u == null ? "" : Store.str(u, "sha_type"));
        o.addProperty("ErrorMsg", u == null ? "查無此帳號" : "");
        return List.of(o);
    }

    private static List<JsonObject> loginFail(int errorType, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", false);
        o.addProperty("ErrorType", errorType);
        o.addProperty("ErrorMsg", msg);
        o.addProperty("UCode", 0);
        return List.of(o);
    }

    /** PCode=0: the login. Checks PWD, then Token, then the bound IMEI. */
    private static List<JsonObject> login(Req req, Store store, String appUrl) {
        JsonObject u = byUid(store, req);
        if (u == null || !Auth.passwordOk(u, req.p("PWD"))) return loginFail(2, "帳號或密碼錯誤");
        if (!Auth.loginTokenOk(u, req.p("Token"))) return loginFail(1, "Token錯誤");
        String imei = req.p("IMEI") == null ? "" : req.p("IMEI").trim();
        String bound = Store.str(u, "bound_imei");
        if (!bound.isEmpty() && !bound.equals(imei)) return loginFail(3, "此裝置尚未授權");

        int manCode = Store.num(u, "man_code");
        int cno = Store.num(u, "cno");
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
        store.update("users", r -> Store.num(r, "cno") == cno && Store.num(r, "man_code") == manCode, r -> {
            r.addProperty("dtoken", req.p("DToken") == null ? "" : req.p("DToken"));
            r.addProperty("is_ios", req.i("isiOS"));
            r.addProperty("last_login", now);
            r.addProperty("last_imei", imei);
        });

        JsonObject o = new JsonObject();
        o.addProperty("UCode", manCode);
        o.addProperty("Role", Store.num(u, "role"));
        o.addProperty("ErrorType", 0);
        o.addProperty("ID", Store.str(u, "uid"));
        o.addProperty("Name", Store.str(u, "name"));
        o.addProperty("EMail", Store.str(u, "email"));
        o.addProperty("Mobile", Store.str(u, "mobile"));
        o.addProperty("Address", Store.str(u, "address"));
        o.addProperty("JT", Store.str(u, "jt"));
        o.addProperty("JTName", Store.str(u, "jt_name"));
        o.addProperty("RCode", Store.str(u, "rcode"));
        o.addProperty("Logo", Store.str(u, "logo_url"));
        o.addProperty("ErrorMsg", "");
        o.addProperty("GAddress", Store.str(u, "gaddress"));
        o.addProperty("Reg_No", Store.str(u, "reg_no"));
        o.addProperty("PPT_No", Store.str(u, "ppt_no"));
        o.addProperty("APPURL", appUrl);
        o.addProperty("GBoss", Store.bool(u, "gboss"));
        o.addProperty("Status", true);
        o.addProperty("ESign", Store.bool(u, "esign"));
        return List.of(o);
    }

    /** Version rows for Version_Type and TP, oldest first (the app reads the last row). */
    private static List<JsonObject> version(Req req, Store store) {
        int type = req.i("Version_Type");
        int tp = req.i("TP");
        List<JsonObject> rows = store.find("versions", r -> Store.num(r, "Version_Type") == type && Store.num(r, "TP") == tp);
        rows.sort(Comparator.comparingInt(r -> Store.num(r, "Version_Code")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("Version_Name", Store.str(r, "Version_Name"));
            o.addProperty("Version_Code", Store.num(r, "Version_Code"));
            out.add(o);
        }
        return out;
    }
}
