// Part of the stand-in for the app's backend, which cannot be had: the [Settings] endpoints (api.md 1.1, 1.2).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * APPFlag.ashx (labels: list by TP, add, edit, delete), APPManData.ashx (the user's photo: get,
 * upload) and APPAuth.ashx (authorise a device with the auth code of a refused login).
 */
final class Settings {
    private Settings() {}

    static void register(Backend b) {
        b.on("APPFlag.ashx", Settings::flag);
        b.on("APPManData.ashx", Settings::manData);
        b.on("APPAuth.ashx", Settings::auth);
    }

    /** [S] row: {Status, ErrorType, ErrorStr}. */
    private static List<JsonObject> status(boolean ok, int errorType, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", ok);
        o.addProperty("ErrorType", errorType);
        o.addProperty("ErrorStr", msg);
        o.addProperty("ErrorMsg", msg);
        return List.of(o);
    }

    // ---- APPFlag.ashx ----

    /**
     * Type 1 lists the labels of TP (1 schedule categories, 2 customer tags) the user sees: the
     * company's shared ones (man_code 0) and the user's own, by MSType. Type 2 adds one of the
     * user's, Type 3 renames / recolours one, Type 4 deletes one (and takes it off the customers).
     */
    private static Object flag(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int cno = Store.num(u, "cno");
        int man = Store.num(u, "man_code");
        int type = req.i("Type");
        int tp = req.i("TP");
        if (type == 1 || type == 0) {
            List<JsonObject> rows = store.find("labels", r -> Store.num(r, "cno") == cno && Store.num(r, "tp") == tp
                    && (Store.num(r, "man_code") == 0 || Store.num(r, "man_code") == man));
            rows.sort(Comparator.comparingInt(r -> Store.num(r, "mstype")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : rows) {
                JsonObject o = new JsonObject();
                o.addProperty("TP", Store.num(r, "tp"));
                o.addProperty("CFCode", 0);
                o.addProperty("MSType", Store.num(r, "mstype"));
                o.addProperty("Man_Code", Store.num(r, "man_code"));
                o.addProperty("MSItem", Store.str(r, "ms_item"));
                o.addProperty("Colors", Store.str(r, "colors"));
                o.addProperty("Status", true);
                o.addProperty("ErrorType", 0);
                o.addProperty("ErrorMsg", "");
                out.add(o);
            }
            return out;
        }
        String item = req.p("MSItem") == null ? "" : req.p("MSItem").trim();
        String colors = req.p("Colors") == null ? "" : req.p("Colors").trim().replace("#", "");
        int msType = req.i("MSType");
        switch (type) {
            case 2: {
                if (item.isEmpty()) return status(false, 0, "標籤名稱不可空白");
                JsonObject row = new JsonObject();
                row.addProperty("cno", cno);
                row.addProperty("man_code", man);
                row.addProperty("tp", tp);
                row.addProperty("ms_item", item);
                row.addProperty("colors", colors);
                store.insert("labels", "mstype", row);
                return status(true, 0, "");
            }
            case 3: {
                if (item.isEmpty()) return status(false, 0, "標籤名稱不可空白");
                int n = store.update("labels", r -> Store.num(r, "mstype") == msType && Store.num(r, "cno") == cno
                        && Store.num(r, "man_code") == man, r -> {
                    r.addProperty("ms_item", item);
                    r.addProperty("colors", colors);
                });
                return n > 0 ? status(true, 0, "") : status(false, 0, "查無此標籤");
            }
            case 4: {
                int n = store.delete("labels", r -> Store.num(r, "mstype") == msType && Store.num(r, "cno") == cno
                        && Store.num(r, "man_code") == man);
                if (n > 0) store.delete("customer_labels", r -> Store.num(r, "mstype") == msType);
                return n > 0 ? status(true, 0, "") : status(false, 0, "查無此標籤");
            }
            default:
                return status(false, 0, "Type錯誤");
        }
    }

    // ---- APPManData.ashx ----

    /**
     * Type 1: [{Status, ErrorType, ErrorMsg, Pics}] with the user's photo address ("" when none).
     * Type 2: keeps the uploaded photo (File, base64) as the user's photo, as a data: address that
     * the app's image loader shows as it is.
     */
    private static Object manData(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int cno = Store.num(u, "cno");
        int man = Store.num(u, "man_code");
        int type = req.i("Type");
        if (type == 2) {
            String file = req.p("File") == null ? "" : req.p("File").trim();
            if (file.isEmpty()) return status(false, 0, "無照片資料");
            String ext = req.p("Ext") == null ? ".jpeg" : req.p("Ext").trim().toLowerCase();
            String mime = ext.endsWith("png") ? "image/png" : "image/jpeg";
            String name = (req.p("FName") == null ? "" : req.p("FName").trim()) + ext;
            store.update("users", r -> Store.num(r, "cno") == cno && Store.num(r, "man_code") == man, r -> {
                r.addProperty("photo_url", "data:" + mime + ";base64," + file);
                r.addProperty("photo_name", name);
            });
            return status(true, 0, "");
        }
        JsonObject o = new JsonObject();
        o.addProperty("Status", true);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorMsg", "");
        o.addProperty("Pics", Store.str(u, "photo_url"));
        return List.of(o);
    }

    // ---- APPAuth.ashx ----

    /**
     * TP 2: the user (CNO, UID) with the right password (PWD plain, or its hash) and the pending
     * auth code (AuthCode) gets IMEI as the bound device; the code is then used up. The call is
     * not signed (the app sends no token: the device cannot log in yet).
     */
    private static Object auth(Req req, Store store) {
        if (req.i("TP") != 2) return status(false, 0, "TP錯誤");
        int cno = req.i("CNO");
        String uid = req.p("UID") == null ? "" : req.p("UID").trim();
        JsonObject u = store.first("users", r -> Store.num(r, "cno") == cno && Store.str(r, "uid").equalsIgnoreCase(uid));
        if (u == null) return status(false, 0, "查無此帳號");
        String pwd = req.p("PWD") == null ? "" : req.p("PWD").trim();
        boolean pwdOk = Auth.passwordOk(u, pwd) || Auth.passwordOk(u, Auth.pwdHash(pwd, Store.str(u, "sha_type")));
        if (!pwdOk) return status(false, 0, "帳號或密碼錯誤");
        int code = Store.num(u, "pending_auth_code");
        if (code == 0 || code != req.i("AuthCode")) return status(false, 0, "授權碼錯誤");
        String imei = req.p("IMEI") == null ? "" : req.p("IMEI").trim();
        if (imei.isEmpty()) return status(false, 0, "無裝置識別碼");
        int man = Store.num(u, "man_code");
        store.update("users", r -> Store.num(r, "cno") == cno && Store.num(r, "man_code") == man, r -> {
            r.addProperty("bound_imei", imei);
            r.addProperty("pending_auth_code", 0);
        });
        return status(true, 0, "");
    }
}
