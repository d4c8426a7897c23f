// Part of the stand-in for the app's backend, which cannot be had: trips, clock-in and bar code
// (api.md 1.1 and 1.4), the public-IP lookup and the distance service.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * APPRoute.ashx (trips: TP 1 list, 2 add, 3 join by route code, 4 start, 5 end, 6 delete),
 * APPRouteDetail.ashx (route points, JSON body), APPQRCode.ashx (web login by QR, logged),
 * APPPunching.ashx (TP 1 records, TP 2 punch), APPBarCode.ashx, the public-IP lookup (path "",
 * answers the caller's address as text) and the Distance Matrix stand-in
 * (maps/api/distancematrix/json: driving distance = great-circle distance).
 * Tables: routes, route_points, punch_sites, punches, barcodes, log.
 */
final class Attendance {
    private Attendance() {}

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** Mean earth radius in metres, for the great-circle distance. */
    private static final double EARTH_RADIUS = 6371008.8;

    static void register(Backend b) {
        b.on("APPRoute.ashx", Attendance::route);
        b.on("APPRouteDetail.ashx", Attendance::routeDetail);
        b.on("APPQRCode.ashx", Attendance::qrCode);
        b.on("APPPunching.ashx", Attendance::punching);
        b.on("APPBarCode.ashx", Attendance::barCode);
        b.on("", (req, store) -> req.remote());
        b.on("maps/api/distancematrix/json", Attendance::distanceMatrix);
    }

    private static String now() {
        return LocalDateTime.now().format(ISO);
    }

    private static String nz(String s) {
        return s == null ? "" : s.trim();
    }

    // ---------------------------------------------------------------- APPRoute.ashx

    /** An AttendBean row for a routes row (responseCode "0"). */
    private static JsonObject attendBean(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("Rec_No", Store.num(r, "rec_no"));
        o.addProperty("Man_Code", Store.num(r, "man_code"));
        o.addProperty("Date", Store.str(r, "date"));
        o.addProperty("Subject", Store.str(r, "subject"));
        o.add("SDate", nullable(r, "sdate"));
        o.add("EDate", nullable(r, "edate"));
        o.addProperty("SCDN", Store.str(r, "scdn"));
        o.addProperty("ECDN", Store.str(r, "ecdn"));
        o.addProperty("Milage", r.has("milage") && !r.get("milage").isJsonNull() ? r.get("milage").getAsDouble() : 0d);
        o.addProperty("ST", Store.num(r, "st"));
        o.add("RouteCode", nullable(r, "route_code"));
        o.addProperty("responseCode", "0");
        o.addProperty("responseMsg", "");
        return o;
    }

    private static JsonElement nullable(JsonObject r, String col) {
        JsonElement e = r.get(col);
        return e == null || e.isJsonNull() || Store.str(r, col).isEmpty() ? JsonNull.INSTANCE : e;
    }

    /** A refusal row in AttendBean's shape: responseCode != "0" (1 = token). */
    private static JsonObject routeFail(int code, String msg) {
        JsonObject o = code == 1 ? Auth.fail(msg) : new JsonObject();
        o.addProperty("Rec_No", 0);
        o.addProperty("responseCode", String.valueOf(code));
        o.addProperty("responseMsg", msg);
        return o;
    }

    private static Object route(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return List.of(routeFail(1, "Token錯誤"));
        int cno = Store.num(u, "cno");
        int man = Store.num(u, "man_code");
        int tp = req.i("TP");
        switch (tp) {
            case 1:
                return routeList(store, cno, man);
            case 2:
                return routeAdd(req, store, cno, man);
            case 3:
                return routeJoin(req, store, cno, man);
            case 4:
            case 5:
            case 6:
                return routeChange(req, store, cno, man, tp);
            default:
                return List.of(routeFail(4, "不支援的動作 TP=" + tp));
        }
    }

    private static boolean mine(JsonObject r, int cno, int man) {
        return Store.num(r, "cno") == cno && Store.num(r, "man_code") == man;
    }

    /** TP 1: the user's trips, newest date first. */
    private static List<JsonObject> routeList(Store store, int cno, int man) {
        List<JsonObject> rows = store.find("routes", r -> mine(r, cno, man));
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "date")).reversed()
                .thenComparing(Comparator.comparingInt((JsonObject r) -> Store.num(r, "rec_no")).reversed()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) out.add(attendBean(r));
        return out;
    }

    /** TP 2: a new pending trip with a new route code. */
    private static List<JsonObject> routeAdd(Req req, Store store, int cno, int man) {
        String subject = nz(req.p("Subject"));
        LocalDate date;
        try {
            date = LocalDate.parse(nz(req.p("Date")));
        } catch (DateTimeParseException e) {
            return List.of(routeFail(2, "日期格式錯誤"));
        }
        if (subject.isEmpty()) return List.of(routeFail(2, "目的尚未填寫"));
        JsonObject row = new JsonObject();
        row.addProperty("cno", cno);
        row.addProperty("man_code", man);
        row.addProperty("date", date.atStartOfDay().format(ISO));
        row.addProperty("subject", subject);
        row.add("sdate", JsonNull.INSTANCE);
        row.add("edate", JsonNull.INSTANCE);
        row.addProperty("scdn", "");
        row.addProperty("ecdn", "");
        row.addProperty("milage", 0);
        row.addProperty("st", 0);
        int recNo = store.insert("routes", "rec_no", row);
        String code = "RT" + recNo;
        store.update("routes", Store.eq("rec_no", recNo), r -> r.addProperty("route_code", code));
        return List.of(attendBean(store.first("routes", Store.eq("rec_no", recNo))));
    }

    /**
     * TP 3: joins the trip with RouteCode (same company) by copying it for the user. A trip that
     * has started or ended, or an unknown code, answers a row whose RouteCode is null.
     */
    private static List<JsonObject> routeJoin(Req req, Store store, int cno, int man) {
        String code = nz(req.p("RouteCode"));
        List<JsonObject> same = store.find("routes", r -> Store.num(r, "cno") == cno && Store.str(r, "route_code").equals(code));
        JsonObject refused = new JsonObject();
        refused.addProperty("Rec_No", 0);
        refused.add("RouteCode", JsonNull.INSTANCE);
        refused.addProperty("responseCode", "0");
        if (code.isEmpty() || same.isEmpty()) {
            refused.addProperty("responseMsg", "查無此行程代碼");
            return List.of(refused);
        }
        JsonObject origin = same.stream().min(Comparator.comparingInt(r -> Store.num(r, "rec_no"))).get();
        if (Store.num(origin, "st") != 0) {
            refused.addProperty("responseMsg", "該行程已經開始或是結束");
            return List.of(refused);
        }
        for (JsonObject r : same) {
            if (Store.num(r, "man_code") == man) return List.of(attendBean(r));
        }
        JsonObject copy = new JsonObject();
        copy.addProperty("cno", cno);
        copy.addProperty("man_code", man);
        copy.addProperty("route_code", code);
        copy.addProperty("date", Store.str(origin, "date"));
        copy.addProperty("subject", Store.str(origin, "subject"));
        copy.add("sdate", JsonNull.INSTANCE);
        copy.add("edate", JsonNull.INSTANCE);
        copy.addProperty("scdn", "");
        copy.addProperty("ecdn", "");
        copy.addProperty("milage", 0);
        copy.addProperty("st", 0);
        int recNo = store.insert("routes", "rec_no", copy);
        return List.of(attendBean(store.first("routes", Store.eq("rec_no", recNo))));
    }

    /** TP 4 start (SCDN; also while running, for the first tracked point), 5 end (ECDN, Milage km), 6 delete. */
    private static List<JsonObject> routeChange(Req req, Store store, int cno, int man, int tp) {
        int recNo = req.i("Rec_No");
        JsonObject row = store.first("routes", r -> mine(r, cno, man) && Store.num(r, "rec_no") == recNo);
        if (row == null) return List.of(routeFail(3, "查無此行程"));
        int st = Store.num(row, "st");
        if (tp == 4) {
            if (st == 2) return List.of(routeFail(3, "該行程已結束"));
            String scdn = nz(req.p("SCDN"));
            if (scdn.isEmpty()) return List.of(routeFail(3, "起點座標錯誤"));
            String when = st == 0 ? now() : Store.str(row, "sdate");
            store.update("routes", Store.eq("rec_no", recNo), r -> {
                r.addProperty("st", 1);
                r.addProperty("scdn", scdn);
                r.addProperty("sdate", when);
            });
        } else if (tp == 5) {
            if (st != 1) return List.of(routeFail(3, "該行程尚未開始"));
            double km;
            try {
                km = Double.parseDouble(nz(req.p("Milage")));
            } catch (NumberFormatException e) {
                return List.of(routeFail(3, "里程錯誤"));
            }
            String ecdn = nz(req.p("ECDN"));
            store.update("routes", Store.eq("rec_no", recNo), r -> {
                r.addProperty("st", 2);
                r.addProperty("ecdn", ecdn);
                r.addProperty("milage", km);
                r.addProperty("edate", now());
            });
        } else {
            store.delete("routes", Store.eq("rec_no", recNo));
            String code = Store.str(row, "route_code");
            store.delete("route_points", r -> Store.str(r, "route_code").equals(code) && Store.num(r, "man_code") == man);
            return List.of(attendBean(row));
        }
        return List.of(attendBean(store.first("routes", Store.eq("rec_no", recNo))));
    }

    // ---------------------------------------------------------------- APPRouteDetail.ashx

    /**
     * The route points of an ended trip, {"Man_Code", "RouteCode", "CDNS":[{"CDN","Milage"}]};
     * they replace the points stored for that trip and user. Answers the trip (one AttendBean).
     * The body carries no token, so only the trip itself is checked.
     */
    private static Object routeDetail(Req req, Store store) {
        JsonObject body;
        try {
            body = new JsonParser().parse(req.body()).getAsJsonObject();
        } catch (RuntimeException e) {
            return routeFail(4, "資料格式錯誤");
        }
        int man = Store.num(body, "Man_Code");
        String code = Store.str(body, "RouteCode");
        JsonObject trip = store.first("routes", r -> Store.num(r, "man_code") == man && Store.str(r, "route_code").equals(code));
        if (trip == null) return routeFail(3, "查無此行程");
        store.delete("route_points", r -> Store.num(r, "man_code") == man && Store.str(r, "route_code").equals(code));
        JsonArray cdns = body.has("CDNS") && body.get("CDNS").isJsonArray() ? body.getAsJsonArray("CDNS") : new JsonArray();
        int seq = 0;
        for (JsonElement e : cdns) {
            if (!e.isJsonObject()) continue;
            JsonObject p = new JsonObject();
            p.addProperty("route_code", code);
            p.addProperty("man_code", man);
            p.addProperty("seq", ++seq);
            p.addProperty("cdn", Store.str(e.getAsJsonObject(), "CDN"));
            p.addProperty("milage", Store.str(e.getAsJsonObject(), "Milage"));
            store.insert("route_points", p);
        }
        return attendBean(trip);
    }

    // ---------------------------------------------------------------- APPQRCode.ashx

    /** Logs the scanned web-login code; the app ignores the answer. */
    private static Object qrCode(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.fail();
        String qr = nz(req.p("QRCode"));
        JsonObject payload = new JsonObject();
        payload.addProperty("QRCode", qr);
        JsonObject log = new JsonObject();
        log.addProperty("ts", now());
        log.addProperty("man_code", Store.num(u, "man_code"));
        log.addProperty("endpoint", "APPQRCode.ashx");
        log.addProperty("payload_json", payload.toString());
        store.insert("log", log);
        JsonObject o = new JsonObject();
        o.addProperty("Status", !qr.isEmpty());
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorMsg", qr.isEmpty() ? "QR Code為空" : "");
        return o;
    }

    // ---------------------------------------------------------------- APPPunching.ashx

    /** TP 1: the user's records of this Type (1 punch, 2 sign-in), newest first; TP 2: a punch. */
    private static Object punching(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int cno = Store.num(u, "cno");
        int man = Store.num(u, "man_code");
        int type = req.i("Type");
        if (req.i("TP") == 2) return punch(req, store, cno, man, type);
        String today = LocalDate.now().atStartOfDay().format(ISO);
        List<JsonObject> rows = store.find("punches", r -> mine(r, cno, man) && Store.num(r, "type") == type);
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "date")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("Man_Code", man);
            o.addProperty("Date", Store.str(r, "date"));
            o.add("STime", nullable(r, "stime"));
            o.add("ETime", nullable(r, "etime"));
            o.addProperty("Today", Store.str(r, "date").equals(today) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> punchAnswer(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", ok);
        o.addProperty("ErrorMsg", msg);
        return List.of(o);
    }

    /**
     * The QR code must be one of the company's punch sites. Type 1 (打卡): the first punch of the
     * day is the start, the second the end, a third is refused. Type 2 (簽到): once a day.
     */
    private static List<JsonObject> punch(Req req, Store store, int cno, int man, int type) {
        String qr = nz(req.p("QRCode"));
        String ip = nz(req.p("ip"));
        if (type != 1 && type != 2) return punchAnswer(false, "打卡類別錯誤");
        JsonObject site = store.first("punch_sites", r -> Store.num(r, "cno") == cno && Store.str(r, "qrcode").equals(qr));
        if (site == null) return punchAnswer(false, "無效的打卡QR Code");
        String today = LocalDate.now().atStartOfDay().format(ISO);
        JsonObject rec = store.first("punches", r -> mine(r, cno, man) && Store.num(r, "type") == type
                && Store.str(r, "date").equals(today));
        String time = now();
        if (rec == null) {
            JsonObject row = new JsonObject();
            row.addProperty("cno", cno);
            row.addProperty("man_code", man);
            row.addProperty("date", today);
            row.addProperty("stime", time);
            row.add("etime", JsonNull.INSTANCE);
            row.addProperty("type", type);
            row.addProperty("qrcode", qr);
            row.addProperty("ip", ip);
            store.insert("punches", "id", row);
            return punchAnswer(true, "");
        }
        if (type == 2) return punchAnswer(false, "今日已簽到");
        if (!Store.str(rec, "etime").isEmpty()) return punchAnswer(false, "今日已完成上下班打卡");
        int id = Store.num(rec, "id");
        store.update("punches", Store.eq("id", id), r -> {
            r.addProperty("etime", time);
            r.addProperty("qrcode", qr);
            r.addProperty("ip", ip);
        });
        return punchAnswer(true, "");
    }

    // ---------------------------------------------------------------- APPBarCode.ashx

    /** The user's bar code; no row when none is assigned. */
    private static Object barCode(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        JsonObject row = store.first("barcodes", r -> mine(r, Store.num(u, "cno"), Store.num(u, "man_code")));
        if (row == null) return List.of();
        JsonObject o = new JsonObject();
        o.addProperty("Status", true);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorMsg", "");
        o.addProperty("BarCode", row.get("bar_code").getAsLong());
        return List.of(o);
    }

    // ---------------------------------------------------------------- distance service

    /**
     * Distance Matrix: one row per origin, one element per destination ("lat,lng", several
     * separated by "|"); the driving distance is taken as the great-circle distance.
     */
    private static Object distanceMatrix(Req req, Store store) {
        // Only origins and destinations are read. This stub ignores any key, mode or units
        // parameter, while Google's Distance Matrix service requires a key and honours those
        // parameters.
        String[] origins = nz(req.p("origins")).split("\\|");
        String[] destinations = nz(req.p("destinations")).split("\\|");
        JsonObject out = new JsonObject();
        JsonArray originAddresses = new JsonArray();
        JsonArray destinationAddresses = new JsonArray();
        JsonArray rows = new JsonArray();
        if (nz(req.p("origins")).isEmpty() || nz(req.p("destinations")).isEmpty()) {
            out.addProperty("status", "INVALID_REQUEST");
            out.add("origin_addresses", originAddresses);
            out.add("destination_addresses", destinationAddresses);
            out.add("rows", rows);
            return out;
        }
        // The input strings are echoed back, trimmed, as the addresses, whereas Google's service
        // answers the formatted addresses it resolves from the inputs.
        for (String d : destinations) destinationAddresses.add(d.trim());
        for (String o : origins) {
            originAddresses.add(o.trim());
            double[] from = latLng(o);
            JsonArray elements = new JsonArray();
            for (String d : destinations) {
                double[] to = latLng(d);
                JsonObject el = new JsonObject();
                // In this stub, any entry that is not a "lat,lng" pair within range gets
                // NOT_FOUND, whereas Google's service also geocodes place names and street
                // addresses.
                if (from == null || to == null) {
                    el.addProperty("status", "NOT_FOUND");
                } else {
                    // This stub gives the straight great-circle distance rounded to whole metres,
                    // not the road route Google's service measures, and it gives one even between
                    // points no road joins. For example, "25.03,121.56" to "25.04,121.56" gives
                    // 1112 m, text "1.1 公里".
                    int metres = (int) Math.round(greatCircle(from, to));
                    JsonObject distance = new JsonObject();
                    distance.addProperty("value", metres);
                    distance.addProperty("text", String.format(Locale.ROOT, "%.1f 公里", metres / 1000.0));
                    // An OK element here holds only status and distance, while Google's service
                    // also returns a duration for each OK element.
                    el.addProperty("status", "OK");
                    el.add("distance", distance);
                }
                elements.add(el);
            }
            JsonObject row = new JsonObject();
            row.add("elements", elements);
            rows.add(row);
        }
        out.addProperty("status", "OK");
        out.add("origin_addresses", originAddresses);
        out.add("destination_addresses", destinationAddresses);
        out.add("rows", rows);
        return out;
    }

    /** "lat,lng" (spaces allowed, as in "25.03 , 121.56") as degrees, or null. */
    private static double[] latLng(String s) {
        String[] p = s.split(",");
        if (p.length != 2) return null;
        try {
            double lat = Double.parseDouble(p[0].trim());
            double lng = Double.parseDouble(p[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) return null;
            return new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Haversine distance in metres. */
    private static double greatCircle(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]), lat2 = Math.toRadians(b[0]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
