// Part of the stand-in for the app's backend, which cannot be had: course progress and questionnaires/tests (api.md 1.8).
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * APPCourse.ashx (the time watched of a course video: Type 1 read, 2 save, 3 the viewing
 * history) and APPQuestion.ashx (questionnaires and course tests: Types 1 to 6 and 99).
 * Tables: media (kind 'course', read here for subjects), media_progress (one row per save:
 * man_code, vdcode, view_time, stime, ip), quizzes, quiz_options (one row per option; the
 * options of one question share its qcode and sn; is_correct marks the key) and quiz_attempts
 * (ecode, man_code, qno, stime, etime, score, answers_json {qcode: op}).
 */
final class Courses {
    private Courses() {}

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static void register(Backend b) {
        b.on("APPCourse.ashx", Courses::course);
        b.on("APPQuestion.ashx", Courses::question);
    }

    private static String now() {
        return LocalDateTime.now().format(ISO);
    }

    // ---------------------------------------------------------------- APPCourse.ashx

    private static Object course(Req req, Store store) {
        int type = req.i("Type");
        JsonObject u = Auth.a6(req, store);
        if (u == null) {
            // The app reloads on any row Type other than 1 and 2, so the failure row keeps the Type asked.
            JsonObject f = Auth.fail();
            f.addProperty("Type", type);
            return List.of(f);
        }
        int man = Store.num(u, "man_code");
        int vdCode = req.i("VDCode");
        List<JsonObject> out = new ArrayList<>();
        switch (type) {
            case 1: {
                List<JsonObject> saved = store.find("media_progress",
                        r -> Store.num(r, "man_code") == man && Store.num(r, "vdcode") == vdCode);
                if (saved.isEmpty()) return out;
                int time = 0;
                for (JsonObject r : saved) time = Math.max(time, Store.num(r, "view_time"));
                out.add(progressRow(1, vdCode, time));
                return out;
            }
            case 2: {
                JsonObject media = store.first("media", r -> Store.num(r, "vdcode") == vdCode && "course".equals(Store.str(r, "kind")));
                if (media == null) {
                    JsonObject f = Auth.fail("查無此課程");
                    f.addProperty("ErrorType", 0);
                    f.addProperty("Type", 2);
                    return List.of(f);
                }
                int time;
                try {
                    time = Integer.parseInt(req.p("VTime") == null ? "0" : req.p("VTime").trim());
                } catch (NumberFormatException e) {
                    time = 0;
                }
                JsonObject row = new JsonObject();
                row.addProperty("man_code", man);
                row.addProperty("vdcode", vdCode);
                row.addProperty("view_time", time);
                row.addProperty("stime", now());
                row.addProperty("ip", req.p("IP") == null ? "" : req.p("IP"));
                store.insert("media_progress", row);
                out.add(progressRow(2, vdCode, time));
                return out;
            }
            case 3: {
                List<JsonObject> saved = store.find("media_progress",
                        r -> Store.num(r, "man_code") == man && (vdCode == 0 || Store.num(r, "vdcode") == vdCode));
                saved.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "stime")).reversed());
                for (JsonObject r : saved) {
                    int code = Store.num(r, "vdcode");
                    JsonObject media = store.first("media", m -> Store.num(m, "vdcode") == code);
                    JsonObject o = new JsonObject();
                    o.addProperty("Subject", Store.str(media, "subject"));
                    o.addProperty("STime", Store.str(r, "stime"));
                    o.addProperty("IP", Store.str(r, "ip"));
                    out.add(o);
                }
                return out;
            }
            default:
                return out;
        }
    }

    private static JsonObject progressRow(int type, int vdCode, int time) {
        JsonObject o = new JsonObject();
        o.addProperty("Type", type);
        o.addProperty("VDCode", vdCode);
        o.addProperty("ViewTime", time);
        o.addProperty("Status", true);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorMsg", "");
        return o;
    }

    // ---------------------------------------------------------------- APPQuestion.ashx

    private static Object question(Req req, Store store) {
        int type = req.i("Type");
        JsonObject u = Auth.a6(req, store);
        if (u == null) {
            JsonObject f = Auth.fail();
            if (type == 99) f.addProperty("ECode", "0");
            return List.of(f);
        }
        int man = Store.num(u, "man_code");
        boolean course = req.i("Course") == 1;
        String qno = req.p("QNo") == null ? "" : req.p("QNo").trim();
        switch (type) {
            case 1:
                return course ? courseHeader(store, man, qno) : questionnaires(store, man);
            case 2:
                return options(store, qno);
            case 3:
                return records(store, man);
            case 4:
                return answers(store, man, qno, req.i("ECode"));
            case 5:
                return courseHistory(store, man, req.i("QNo"));
            case 6:
                return score(store, man, req.i("QNo"), req.i("ECode"));
            case 99:
                return course ? submitTest(req, store, u) : submitQuestionnaire(req, store, man);
            default:
                return new ArrayList<JsonObject>();
        }
    }

    private static JsonObject quiz(Store store, int qno) {
        return store.first("quizzes", r -> Store.num(r, "qno") == qno);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** The attempts of a user, newest first. */
    private static List<JsonObject> attempts(Store store, int man, int qno) {
        List<JsonObject> rows = store.find("quiz_attempts",
                r -> Store.num(r, "man_code") == man && (qno == 0 || Store.num(r, "qno") == qno));
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "etime"))
                .thenComparingInt(r -> Store.num(r, "ecode")).reversed());
        return rows;
    }

    /** Question count of a quiz (distinct qcode). */
    private static int questionCount(Store store, int qno) {
        return questions(store, qno).size();
    }

    /** qcode -> the options of that question, in sn then op order. */
    private static Map<Integer, List<JsonObject>> questions(Store store, int qno) {
        List<JsonObject> opts = store.find("quiz_options", r -> Store.num(r, "qno") == qno);
        opts.sort(Comparator.comparingInt((JsonObject r) -> Store.num(r, "sn")).thenComparing(r -> Store.str(r, "op")));
        Map<Integer, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject o : opts) out.computeIfAbsent(Store.num(o, "qcode"), k -> new ArrayList<>()).add(o);
        return out;
    }

    /** A QueBean/QueRecordBean/CourseQueBean row for a quiz. AnsType 1: answered and not repeatable. */
    private static JsonObject quizRow(Store store, JsonObject q, int man) {
        int qno = Store.num(q, "qno");
        boolean answered = !attempts(store, man, qno).isEmpty();
        JsonObject o = new JsonObject();
        o.addProperty("QNo", String.valueOf(qno));
        o.addProperty("Subject", Store.str(q, "subject"));
        o.addProperty("Date", Store.str(q, "date"));
        o.addProperty("EDate", Store.str(q, "edate"));
        o.addProperty("Mins", Store.num(q, "mins"));
        o.addProperty("RpcAns", Store.bool(q, "repeatable"));
        o.addProperty("SupName", Store.str(q, "sup_name"));
        o.addProperty("SNo", Store.num(q, "sno"));
        o.addProperty("TScore", Store.num(q, "tscore"));
        o.addProperty("PCS", questionCount(store, qno));
        o.addProperty("AnsType", answered && !Store.bool(q, "repeatable") ? 1 : 0);
        return o;
    }

    /** Type 1: the questionnaires (not the course tests). */
    private static List<JsonObject> questionnaires(Store store, int man) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> qs = store.find("quizzes", r -> !Store.bool(r, "is_course"));
        qs.sort(Comparator.comparingInt(r -> Store.num(r, "sno")));
        for (JsonObject q : qs) out.add(quizRow(store, q, man));
        return out;
    }

    /** Type 1 with Course=1: the test of a course (QNo = CourseBean.Question). */
    private static List<JsonObject> courseHeader(Store store, int man, String qno) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject q = quiz(store, toInt(qno));
        if (q != null && Store.bool(q, "is_course")) out.add(quizRow(store, q, man));
        return out;
    }

    /** Type 2: one row per option, by SN (the app takes the last row's SN as the question count). */
    private static List<JsonObject> options(Store store, String qno) {
        List<JsonObject> out = new ArrayList<>();
        for (List<JsonObject> opts : questions(store, toInt(qno)).values()) {
            for (JsonObject r : opts) {
                JsonObject o = new JsonObject();
                o.addProperty("QCode", Store.num(r, "qcode"));
                o.addProperty("SN", Store.num(r, "sn"));
                o.addProperty("ECode", 0);
                o.addProperty("Question", Store.str(r, "question"));
                o.addProperty("OP", Store.str(r, "op"));
                o.addProperty("Item", Store.str(r, "item"));
                out.add(o);
            }
        }
        return out;
    }

    /** Type 3: the questionnaires the user answered, each with the date of the latest answer. */
    private static List<JsonObject> records(Store store, int man) {
        List<JsonObject> out = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (JsonObject a : attempts(store, man, 0)) {
            int qno = Store.num(a, "qno");
            JsonObject q = quiz(store, qno);
            if (q == null || Store.bool(q, "is_course") || seen.contains(qno)) continue;
            seen.add(qno);
            JsonObject o = quizRow(store, q, man);
            o.addProperty("Date", Store.str(a, "etime"));
            out.add(o);
        }
        return out;
    }

    /** The attempt ECode of a user, or the latest one for the quiz when ECode is 0. */
    private static JsonObject attempt(Store store, int man, int qno, int eCode) {
        for (JsonObject a : attempts(store, man, qno)) {
            if (eCode == 0 || Store.num(a, "ecode") == eCode) return a;
        }
        return null;
    }

    private static String optionText(JsonObject opt) {
        return Store.str(opt, "op") + "." + Store.str(opt, "item");
    }

    /** Type 4: each question of an attempt with the answer given, whether it was right, and the key. */
    private static List<JsonObject> answers(Store store, int man, String qnoText, int eCode) {
        List<JsonObject> out = new ArrayList<>();
        int qno = toInt(qnoText);
        JsonObject a = attempt(store, man, qno, eCode);
        if (a == null) return out;
        JsonObject given = a.has("answers_json") && a.get("answers_json").isJsonObject()
                ? a.getAsJsonObject("answers_json") : new JsonObject();
        for (Map.Entry<Integer, List<JsonObject>> e : questions(store, Store.num(a, "qno")).entrySet()) {
            List<JsonObject> opts = e.getValue();
            String op = Store.str(given, String.valueOf(e.getKey()));
            JsonObject chosen = null;
            StringBuilder key = new StringBuilder();
            for (JsonObject opt : opts) {
                if (Store.str(opt, "op").equalsIgnoreCase(op)) chosen = opt;
                if (Store.bool(opt, "is_correct")) key.append(key.length() == 0 ? "" : ", ").append(optionText(opt));
            }
            JsonObject o = new JsonObject();
            o.addProperty("SN", Store.num(opts.get(0), "sn"));
            o.addProperty("Question", Store.str(opts.get(0), "question"));
            if (chosen != null) o.addProperty("Anser", optionText(chosen));
            o.addProperty("Correct", chosen != null && Store.bool(chosen, "is_correct"));
            o.addProperty("TAnser", key.toString());
            out.add(o);
        }
        return out;
    }

    /** Type 5: the course tests the user took (QNo 0 = all), newest first. */
    private static List<JsonObject> courseHistory(Store store, int man, int qno) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : attempts(store, man, qno)) {
            JsonObject q = quiz(store, Store.num(a, "qno"));
            if (q == null || !Store.bool(q, "is_course")) continue;
            JsonObject o = quizRow(store, q, man);
            o.addProperty("ECode", Store.num(a, "ecode"));
            o.addProperty("STime", Store.str(a, "stime"));
            out.add(o);
        }
        return out;
    }

    /** Type 6: the score of one attempt, with the pass mark and the total. */
    private static List<JsonObject> score(Store store, int man, int qno, int eCode) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject a = eCode == 0 ? null : attempt(store, man, qno, eCode);
        if (a == null) return out;
        JsonObject q = quiz(store, Store.num(a, "qno"));
        JsonObject o = new JsonObject();
        o.addProperty("SCore", Store.num(a, "score"));
        o.addProperty("PScore", Store.num(q, "pscore"));
        o.addProperty("TScore", Store.num(q, "tscore"));
        out.add(o);
        return out;
    }

    /** QCode "7,9" and Anser "B,A" as {qcode: op}. */
    private static JsonObject pairs(Req req) {
        String[] codes = (req.p("QCode") == null ? "" : req.p("QCode")).split(",");
        String[] ops = (req.p("Anser") == null ? "" : req.p("Anser")).split(",");
        JsonObject given = new JsonObject();
        for (int i = 0; i < codes.length && i < ops.length; i++) {
            if (!codes[i].trim().isEmpty()) given.addProperty(codes[i].trim(), ops[i].trim());
        }
        return given;
    }

    /** The score of the answers against the key: tscore times the share of questions answered right. */
    private static int grade(Store store, int qno, JsonObject given) {
        Map<Integer, List<JsonObject>> qs = questions(store, qno);
        if (qs.isEmpty()) return 0;
        int right = 0;
        for (Map.Entry<Integer, List<JsonObject>> e : qs.entrySet()) {
            String op = Store.str(given, String.valueOf(e.getKey()));
            for (JsonObject opt : e.getValue()) {
                if (Store.str(opt, "op").equalsIgnoreCase(op) && Store.bool(opt, "is_correct")) right++;
            }
        }
        return (int) Math.round(Store.num(quiz(store, qno), "tscore") * (double) right / qs.size());
    }

    private static int saveAttempt(Store store, int man, int qno, String sTime, String eTime, JsonObject given) {
        JsonObject row = new JsonObject();
        row.addProperty("man_code", man);
        row.addProperty("qno", qno);
        row.addProperty("stime", sTime);
        row.addProperty("etime", eTime);
        row.addProperty("score", grade(store, qno, given));
        row.add("answers_json", given);
        return store.insert("quiz_attempts", "ecode", row);
    }

    /** "yyyy-MM-dd HH:mm:ss" as sent by the app, stored in the ISO form the other answers use. */
    private static String time(String s) {
        return s == null || s.trim().isEmpty() ? now() : s.trim().replace(' ', 'T');
    }

    /** Type 99 of a questionnaire (ActQueTest): [F], the app only logs the answer. */
    private static List<JsonObject> submitQuestionnaire(Req req, Store store, int man) {
        int qno = toInt(req.p("QNo"));
        JsonObject q = quiz(store, qno);
        JsonObject o = new JsonObject();
        if (q == null || (!Store.bool(q, "repeatable") && !attempts(store, man, qno).isEmpty())) {
            o.addProperty("Status", false);
            o.addProperty("ErrorType", 0);
            o.addProperty("ErrorStr", q == null ? "查無此問卷" : "您已做過此題目");
            return List.of(o);
        }
        saveAttempt(store, man, qno, time(req.p("STime")), time(req.p("ETime")), pairs(req));
        o.addProperty("Status", true);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorStr", "");
        return List.of(o);
    }

    /**
     * Type 99 of a course test (ActCourseTestView): the account (SID), its plain password (SPW)
     * and the licence number (Train_No, the registration or passport number) must be the user's.
     * The reply's ECode is the new attempt (the app asks Type 6 with it); "0" when refused.
     */
    private static List<JsonObject> submitTest(Req req, Store store, JsonObject u) {
        int qno = toInt(req.p("QNo"));
        JsonObject q = quiz(store, qno);
        String sid = req.p("SID") == null ? "" : req.p("SID").trim();
        String spw = req.p("SPW") == null ? "" : req.p("SPW");
        String trainNo = req.p("Train_No") == null ? "" : req.p("Train_No").trim();
        boolean identity = sid.equalsIgnoreCase(Store.str(u, "uid"))
                && Auth.pwdHash(spw, Store.str(u, "sha_type")).equalsIgnoreCase(Store.str(u, "pwd_hash"))
                && !trainNo.isEmpty()
                && (trainNo.equals(Store.str(u, "reg_no")) || trainNo.equals(Store.str(u, "ppt_no")));
        JsonObject o = new JsonObject();
        if (q == null || !Store.bool(q, "is_course") || !identity
                || (!Store.bool(q, "repeatable") && !attempts(store, Store.num(u, "man_code"), qno).isEmpty())) {
            o.addProperty("Status", "false");
            o.addProperty("ECode", "0");
            return List.of(o);
        }
        int eCode = saveAttempt(store, Store.num(u, "man_code"), qno, time(req.p("STime")), time(req.p("ETime")), pairs(req));
        o.addProperty("Status", "true");
        o.addProperty("ECode", String.valueOf(eCode));
        return List.of(o);
    }
}
