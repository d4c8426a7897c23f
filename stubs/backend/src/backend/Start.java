// Part of the stand-in for the app's backend, which cannot be had: the home screens' today feed (api.md 1.2).
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** APPToday.ashx: notices and ads, today's schedules and birthdays, and the feed rows of the user's company. */
final class Start {
    private Start() {}

    static void register(Backend b) {
        b.on("APPToday.ashx", Start::today);
    }

    private static List<JsonObject> today(Req req, Store store) {
        JsonObject user = Auth.a6(req, store);
        if (user == null) return Auth.failList();
        int cno = Store.num(user, "cno");
        int manCode = Store.num(user, "man_code");
        String today = LocalDate.now().toString();
        String monthDay = today.substring(4);
        List<JsonObject> out = new ArrayList<>();
        // ads (Type 1), company notices (Type 2) and renewal / daily rows for the company or this agent
        for (JsonObject r : store.find("feed", r -> Store.num(r, "cno") == cno
                && (Store.num(r, "man_code") == 0 || Store.num(r, "man_code") == manCode))) {
            JsonObject row = row(Store.num(r, "Type"));
            row.addProperty("Subject", Store.str(r, "Subject"));
            row.addProperty("Remark", Store.str(r, "Remark"));
            row.addProperty("Location", Store.str(r, "Location"));
            row.addProperty("CusName", Store.str(r, "CusName"));
            row.addProperty("SDate", Store.str(r, "SDate"));
            out.add(row);
        }
        for (JsonObject s : store.find("schedules", s -> Store.num(s, "man_code") == manCode
                && !Store.bool(s, "deleted") && Store.str(s, "sdate").startsWith(today))) {
            JsonObject row = row(3);
            row.addProperty("MSCode", Store.num(s, "mscode"));
            row.addProperty("MSType", Store.num(s, "mstype"));
            row.addProperty("CusCode", Store.num(s, "cus_code"));
            row.addProperty("CusName", Store.str(s, "cus_name"));
            row.addProperty("Subject", Store.str(s, "subject"));
            row.addProperty("Location", Store.str(s, "location"));
            row.addProperty("SDate", Store.str(s, "sdate"));
            row.addProperty("EDate", Store.str(s, "edate"));
            row.addProperty("PoupDate", Store.str(s, "poup_date"));
            row.addProperty("Remark", Store.str(s, "remark"));
            out.add(row);
        }
        for (JsonObject c : store.find("customers", c -> Store.num(c, "man_code") == manCode
                && !Store.bool(c, "deleted") && Store.str(c, "birthday").length() >= 10
                && Store.str(c, "birthday").substring(4, 10).equals(monthDay))) {
            JsonObject row = row(4);
            row.addProperty("CusCode", Store.num(c, "mccode"));
            row.addProperty("CusName", Store.str(c, "cus_name"));
            row.addProperty("Subject", "今天生日");
            out.add(row);
        }
        return out;
    }

    private static JsonObject row(int type) {
        JsonObject row = new JsonObject();
        row.addProperty("Type", type);
        row.addProperty("Status", true);
        row.addProperty("ErrorType", 0);
        return row;
    }
}
