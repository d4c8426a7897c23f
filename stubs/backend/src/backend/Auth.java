// Part of the stand-in for the app's backend, which cannot be had: the token rules (api.md section 3).
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Token rules. T is TimeTool.getThisYMDHm(true): yyyyMMdd from the default time zone's date, HH
 * from GMT+8, then the minutes floored to ten. A token is accepted for the current and the
 * previous ten-minute window; hex compares case-insensitively. Users live in table "users"
 * (columns cno, man_code, uid, pwd_hash = UPPER hex of SHA1/SHA256 of the password, sha_type,
 * rcode, bound_imei, ...).
 */
public final class Auth {
    private Auth() {}

    /** The app's T for an instant. */
    public static String t(Instant at) {
        LocalDate d = at.atZone(ZoneId.systemDefault()).toLocalDate();
        ZonedDateTime h = at.atZone(ZoneOffset.ofHours(8));
        return String.format("%d%02d%02d%02d%d0", d.getYear(), d.getMonthValue(), d.getDayOfMonth(),
                h.getHour(), h.getMinute() / 10);
    }

    /** T for now and for ten minutes ago (the windows a token is accepted for). */
    public static List<String> windows() {
        Instant now = Instant.now();
        List<String> out = new ArrayList<>();
        out.add(t(now));
        String prev = t(now.minusSeconds(600));
        if (!out.contains(prev)) out.add(prev);
        return out;
    }

    // ---- hashes (hex, upper case) ----

    public static String md5(String s) { return hex("MD5", s); }
    public static String sha1(String s) { return hex("SHA-1", s); }
    public static String sha256(String s) { return hex("SHA-256", s); }

    private static String hex(String algorithm, String s) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02X", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The pwd_hash the app sends at login: UPPER hex of SHA256 for sha type "2", else SHA1. */
    public static String pwdHash(String plainPassword, String shaType) {
        return "2".equals(shaType) ? sha256(plainPassword) : sha1(plainPassword);
    }

    // ---- login (APPLogin.ashx, PCode=0) ----

    /** PWD sent at login equals the stored hash. */
    public static boolean passwordOk(JsonObject user, String pwd) {
        return pwd != null && !Store.str(user, "pwd_hash").isEmpty() && Store.str(user, "pwd_hash").equalsIgnoreCase(pwd.trim());
    }

    /** Login Token == "0x" + MD5(pwd_hash + T) for an accepted window. */
    public static boolean loginTokenOk(JsonObject user, String token) {
        if (token == null) return false;
        String hash = Store.str(user, "pwd_hash").toUpperCase();
        for (String t : windows()) if (token.trim().equalsIgnoreCase("0x" + md5(hash + t))) return true;
        return false;
    }

    /** The login Token the app would send now (upper-case hex, as LoginPresenter builds it). */
    public static String loginToken(String pwdHash) {
        return "0x" + md5(pwdHash.toUpperCase() + t(Instant.now()));
    }

    // ---- later signed calls (the A6 block) ----

    /** The expected later-call token for a user and a T (lower-case hex, as buildSignature makes it). */
    public static String expectedToken(JsonObject user, String t) {
        String sha = Store.str(user, "sha_type");
        String base = ("1".equals(sha) || "2".equals(sha)) ? Store.str(user, "pwd_hash").toUpperCase() : "";
        return "0x" + md5(base + t).toLowerCase();
    }

    /** Token is right for the user in an accepted window. */
    public static boolean tokenOk(JsonObject user, String token) {
        if (token == null) return false;
        for (String t : windows()) if (token.trim().equalsIgnoreCase(expectedToken(user, t))) return true;
        return false;
    }

    /** The token the app's buildSignature() would send now for a plain password and sha type. */
    public static String appToken(String plainPassword, String shaType) {
        String t = t(Instant.now());
        String base = "1".equals(shaType) ? sha1(plainPassword) : "2".equals(shaType) ? sha256(plainPassword) : "";
        return "0x" + md5(base + t).toLowerCase();
    }

    /** The user row for (CNO, Man_Code), or null. */
    public static JsonObject user(Store store, int cno, int manCode) {
        return store.first("users", r -> Store.num(r, "cno") == cno && Store.num(r, "man_code") == manCode);
    }

    /**
     * Checks the A6 block (CNO, Man_Code, RCode, Token, IMEI) of a signed call: the user exists,
     * RCode matches, IMEI equals the bound IMEI when the user has one, and Token is right.
     * Returns the user row (a copy), or null when any check fails.
     */
    public static JsonObject a6(Req req, Store store) {
        JsonObject u = user(store, req.i("CNO"), req.i("Man_Code"));
        String why = null;
        if (u == null) why = "no user";
        else if (!Store.str(u, "rcode").equals(nz(req.p("RCode")).trim())) why = "RCode";
        else if (!Store.str(u, "bound_imei").isEmpty() && !Store.str(u, "bound_imei").equals(nz(req.p("IMEI")).trim())) why = "IMEI";
        else if (!tokenOk(u, req.p("Token"))) why = "Token";
        if (why != null) {
            System.err.println("backend: auth failed (" + why + ") on /" + req.path()
                    + " CNO=" + req.p("CNO") + " Man_Code=" + req.p("Man_Code"));
            return null;
        }
        return u;
    }

    /** The failure row later endpoints answer with: {Status:false, ErrorType:1, ErrorMsg, ErrorStr}. */
    public static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", false);
        o.addProperty("ErrorType", 1);
        o.addProperty("ErrorMsg", msg);
        o.addProperty("ErrorStr", msg);
        return o;
    }

    /** fail("Token錯誤"). */
    public static JsonObject fail() { return fail("Token錯誤"); }

    /** [fail(msg)]: the answer for a List-typed endpoint. */
    public static List<JsonObject> failList(String msg) { return List.of(fail(msg)); }

    /** [fail()]. */
    public static List<JsonObject> failList() { return failList("Token錯誤"); }

    private static String nz(String s) { return s == null ? "" : s; }
}
