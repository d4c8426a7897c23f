// Part of the stand-in for the app's backend, which cannot be had: the work-log endpoints (api.md 1.2 APPDailyNew.ashx, APPInsReply.ashx).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * APPDailyNew.ashx: Type 1 gives the tabs (fixtures; the app keeps the IsShow ones), Type 9 the
 * customers' birthdays of the next 30 days (table customers), Type 10 the schedules of the next 7
 * days (table schedules), every other Type its fixtures rows (table fixtures: endpoint, selector
 * "Type=n", cno and man_code with 0 = all, seq, row_json).
 * APPInsReply.ashx: the reply thread of one daily item (table threads, kind 'dailyreply', keyed
 * by type + ins_code); Edit 0 reads, Edit 1 posts. A post is refused when the text is empty or
 * when no row of that Type has that Rec_No / Ins_Code.
 */
final class Worklog {
    private Worklog() {}

    private static final String DAILY = "APPDailyNew.ashx";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static void register(Backend b) {
        b.on(DAILY, Worklog::daily);
        b.on("APPInsReply.ashx", Worklog::reply);
    }

    private static Object daily(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        return dailyRows(store, u, req.i("Type"));
    }

    /** The DailyBean rows of one Type for a user. */
    static List<JsonObject> dailyRows(Store store, JsonObject u, int type) {
        List<JsonObject> out;
        if (type == 9) out = birthdays(store, u);
        else if (type == 10) out = schedules(store, u);
        else out = fixtures(store, u, type);
        for (JsonObject o : out) {
            if (type != 1) o.addProperty("Type", type);
            o.addProperty("Stutus", true);
            o.addProperty("ErrorType", 0);
            o.addProperty("ErrorMsg", "");
        }
        return out;
    }

    private static List<JsonObject> fixtures(Store store, JsonObject u, int type) {
        int cno = Store.num(u, "cno"), man = Store.num(u, "man_code");
        String selector = "Type=" + type;
        List<JsonObject> rows = store.find("fixtures", r -> Store.str(r, "endpoint").equals(DAILY)
                && Store.str(r, "selector").equals(selector)
                && (Store.num(r, "cno") == 0 || Store.num(r, "cno") == cno)
                && (Store.num(r, "man_code") == 0 || Store.num(r, "man_code") == man));
        rows.sort(Comparator.comparingInt(r -> Store.num(r, "seq")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonElement j = r.get("row_json");
            if (j != null && j.isJsonPrimitive()) j = new JsonParser().parse(j.getAsString());
            if (j != null && j.isJsonObject()) out.add(j.getAsJsonObject().deepCopy());
        }
        return out;
    }

    /** Type 9: the agent's customers whose birthday falls within the next 30 days. */
    private static List<JsonObject> birthdays(Store store, JsonObject u) {
        int cno = Store.num(u, "cno"), man = Store.num(u, "man_code");
        LocalDate today = LocalDate.now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.find("customers", r -> Store.num(r, "man_code") == man
                && Store.num(r, "cno") == cno && !Store.bool(r, "deleted"))) {
            String b = Store.str(c, "birthday");
            LocalDate birth;
            try {
                birth = LocalDate.parse(b.substring(0, 10));
            } catch (RuntimeException e) {
                continue;
            }
            MonthDay md = MonthDay.from(birth);
            LocalDate next = md.atYear(today.getYear());
            if (next.isBefore(today)) next = md.atYear(today.getYear() + 1);
            if (next.isAfter(today.plusDays(30))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Code", Store.num(c, "mccode"));
            o.addProperty("Name", Store.str(c, "cus_name"));
            o.addProperty("Birthday", b);
            o.addProperty("Mobile", Store.str(c, "mobile"));
            o.addProperty("Date", next + "T00:00:00");
            out.add(o);
        }
        out.sort(Comparator.comparing(o -> o.get("Date").getAsString()));
        return out;
    }

    /** Type 10: the agent's schedules starting today to 7 days on, with their label names. */
    private static List<JsonObject> schedules(Store store, JsonObject u) {
        int cno = Store.num(u, "cno"), man = Store.num(u, "man_code");
        String from = LocalDate.now().toString(), to = LocalDate.now().plusDays(7) + "T23:59:59";
        List<JsonObject> rows = Schedule.rowsOf(store, man);
        rows.removeIf(r -> Store.str(r, "sdate").compareTo(from) < 0 || Store.str(r, "sdate").compareTo(to) > 0);
        rows.sort(Comparator.comparing(r -> Store.str(r, "sdate")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            int msType = Store.num(r, "mstype");
            JsonObject label = store.first("labels", l -> Store.num(l, "mstype") == msType && Store.num(l, "tp") == 1
                    && Store.num(l, "cno") == cno && (Store.num(l, "man_code") == 0 || Store.num(l, "man_code") == man));
            JsonObject o = new JsonObject();
            o.addProperty("MSCode", Store.num(r, "mscode"));
            o.addProperty("MSItem", Store.str(label, "ms_item"));
            o.addProperty("CusCode", Store.num(r, "cus_code"));
            o.addProperty("CusName", Store.str(r, "cus_name"));
            o.addProperty("Subject", Store.str(r, "subject"));
            o.addProperty("Location", Store.str(r, "location"));
            o.addProperty("SDate", Store.str(r, "sdate"));
            o.addProperty("EDate", Store.str(r, "edate"));
            out.add(o);
        }
        return out;
    }

    private static Object reply(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int type = req.i("Type"), insCode = req.i("InsCode");
        if (req.i("Edit") == 1) return post(req, store, u, type, insCode);

        List<JsonObject> rows = store.find("threads", r -> Store.str(r, "kind").equals("dailyreply")
                && Store.num(r, "type") == type && Store.num(r, "ins_code") == insCode);
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "date")).thenComparingInt(r -> Store.num(r, "id")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("MainCode", Store.num(r, "id"));
            o.addProperty("Subject", Store.str(r, "subject"));
            o.addProperty("Doc", Store.str(r, "doc"));
            o.addProperty("Files", Store.str(r, "files"));
            o.addProperty("Remark", Store.str(r, "remark"));
            o.addProperty("UCode", Store.num(r, "man_code"));
            o.addProperty("Name", Store.str(r, "name"));
            o.addProperty("UDate", Store.str(r, "date"));
            o.addProperty("Stutus", true);
            o.addProperty("ErrorType", 0);
            o.addProperty("ErrorMsg", "");
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> post(Req req, Store store, JsonObject u, int type, int insCode) {
        String subject = req.p("Subject") == null ? "" : req.p("Subject").trim();
        if (subject.isEmpty()) return Schedule.status(false, "no Subject");
        boolean known = false;
        for (JsonObject r : dailyRows(store, u, type)) {
            if (Store.num(r, "Rec_No") == insCode || Store.num(r, "Ins_Code") == insCode) {
                known = true;
                break;
            }
        }
        if (type == 1 || !known) return Schedule.status(false, "no item " + insCode + " of Type " + type);

        JsonObject row = new JsonObject();
        row.addProperty("kind", "dailyreply");
        row.add("parent_id", JsonNull.INSTANCE);
        row.addProperty("type", type);
        row.addProperty("ins_code", insCode);
        row.addProperty("man_code", Store.num(u, "man_code"));
        row.addProperty("name", Store.str(u, "name"));
        row.addProperty("subject", subject);
        row.addProperty("doc", req.p("Doc") == null ? "" : req.p("Doc"));
        row.addProperty("files", req.p("Files") == null ? "" : req.p("Files"));
        row.addProperty("remark", req.p("Remark") == null ? "" : req.p("Remark"));
        row.addProperty("date", LocalDateTime.now().format(ISO));
        row.addProperty("finish", false);
        store.insert("threads", "id", row);
        return Schedule.status(true, "");
    }
}
