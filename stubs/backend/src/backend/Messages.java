// Part of the stand-in for the app's backend, which cannot be had: the [Messages] endpoints (api.md 1.1, 1.9).
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * APPOACML.ashx (the contact book: notes and their replies, table threads kind 'contact'),
 * APPSuggest.ashx (suggestions, into table log), APPPushLog.ashx (the pushes sent to the user,
 * table log kind 'push') and the chat host's AI.ashx (answers from table ai_answers).
 */
final class Messages {
    private Messages() {}

    /** AES key and IV of the chat question: the values the app's ActBai / ActBaiHome carry. */
    private static final String AI_KEY = "REPLACE_WITH_32_BYTE_AES_KEY____";
    private static final String AI_IV = "REPLACE_WITH_IV_";
    private static final int PUSH_PAGE = 20;
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static void register(Backend b) {
        b.on("APPOACML.ashx", Messages::contact);
        b.on("APPSuggest.ashx", Messages::suggest);
        b.on("APPPushLog.ashx", Messages::pushLog);
        b.on("AI.ashx", Messages::ai);
    }

    private static String now() {
        return LocalDateTime.now().format(ISO);
    }

    private static String p(Req req, String name) {
        return req.p(name) == null ? "" : req.p(name).trim();
    }

    /** [S] row: {Status, ErrorType, ErrorStr}. */
    private static List<JsonObject> status(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", ok);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorStr", msg);
        o.addProperty("ErrorMsg", msg);
        return List.of(o);
    }

    // ---- APPOACML.ashx ----

    /**
     * TP 1: the user's open notes (Type 1 rows, newest first). TP 3: note OACode, as a Type 2 row
     * of its own text, then its replies (Type 2, oldest first). TP 2 writes: a new note (OACode 0;
     * Subject and Content) or a reply to the user's open note OACode (Content).
     */
    private static Object contact(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int cno = Store.num(u, "cno");
        int man = Store.num(u, "man_code");
        int tp = req.i("TP");
        int oaCode = req.i("OACode");
        switch (tp) {
            case 1: {
                List<JsonObject> rows = store.find("threads", r -> Store.str(r, "kind").equals("contact")
                        && Store.num(r, "parent_id") == 0 && Store.num(r, "cno") == cno
                        && Store.num(r, "man_code") == man && !Store.bool(r, "finish"));
                rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "date")).reversed());
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject r : rows) out.add(contactRow(r, 1));
                return out;
            }
            case 3: {
                JsonObject note = ownNote(store, oaCode, cno, man);
                if (note == null) return List.of();
                List<JsonObject> out = new ArrayList<>();
                out.add(contactRow(note, 2));
                List<JsonObject> replies = store.find("threads", r -> Store.str(r, "kind").equals("contact")
                        && Store.num(r, "parent_id") == oaCode);
                replies.sort(Comparator.comparing(r -> Store.str(r, "date")));
                for (JsonObject r : replies) out.add(contactRow(r, 2));
                return out;
            }
            case 2: {
                String sub = p(req, "Subject");
                String cont = p(req, "Content");
                if (cont.isEmpty()) return status(false, "內容不可空白");
                JsonObject row = new JsonObject();
                row.addProperty("kind", "contact");
                row.addProperty("cno", cno);
                row.addProperty("man_code", man);
                row.addProperty("name", Store.str(u, "name"));
                row.addProperty("content", cont);
                row.addProperty("date", now());
                row.addProperty("finish", false);
                if (oaCode == 0) {
                    if (sub.isEmpty()) return status(false, "主旨不可空白");
                    row.addProperty("parent_id", 0);
                    row.addProperty("subject", sub);
                } else {
                    JsonObject note = ownNote(store, oaCode, cno, man);
                    if (note == null || Store.bool(note, "finish")) return status(false, "此聯絡單無法回覆");
                    row.addProperty("parent_id", oaCode);
                    row.addProperty("subject", Store.str(note, "subject"));
                }
                store.insert("threads", "id", row);
                return status(true, "");
            }
            default:
                return status(false, "TP錯誤");
        }
    }

    private static JsonObject ownNote(Store store, int id, int cno, int man) {
        return store.first("threads", r -> Store.str(r, "kind").equals("contact") && Store.num(r, "id") == id
                && Store.num(r, "parent_id") == 0 && Store.num(r, "cno") == cno && Store.num(r, "man_code") == man);
    }

    /** A ContactBean row. */
    private static JsonObject contactRow(JsonObject r, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("Type", type);
        o.addProperty("OACode", Store.num(r, "parent_id") == 0 ? Store.num(r, "id") : Store.num(r, "parent_id"));
        o.addProperty("Subject", Store.str(r, "subject"));
        o.addProperty("Content", Store.str(r, "content"));
        o.addProperty("Date", Store.str(r, "date"));
        o.addProperty("Finish", Store.bool(r, "finish"));
        o.addProperty("Name", Store.str(r, "name"));
        o.addProperty("CreateUser", Store.str(r, "name"));
        o.addProperty("Status", true);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorMsg", "");
        return o;
    }

    // ---- APPSuggest.ashx ----

    /** Keeps the suggestion (type, mail, message and the device info) in table log. */
    private static Object suggest(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        String msg = p(req, "Message");
        if (msg.isEmpty()) return status(false, "意見內容不可空白");
        JsonObject payload = new JsonObject();
        payload.addProperty("Type", req.i("Type"));
        payload.addProperty("Mail", p(req, "Mail"));
        payload.addProperty("Message", msg);
        payload.addProperty("Mobile_Device", p(req, "Mobile_Device"));
        payload.addProperty("Mobile_SDKCode", p(req, "Mobile_SDKCode"));
        payload.addProperty("Mobile_Width", req.i("Mobile_Width"));
        payload.addProperty("Mobile_Height", req.i("Mobile_Height"));
        payload.addProperty("Mobile_DensityDpi", req.i("Mobile_DensityDpi"));
        JsonObject row = new JsonObject();
        row.addProperty("ts", now());
        row.addProperty("cno", Store.num(u, "cno"));
        row.addProperty("man_code", Store.num(u, "man_code"));
        row.addProperty("kind", "suggest");
        row.addProperty("endpoint", "APPSuggest.ashx");
        row.addProperty("payload_json", payload.toString());
        store.insert("log", row);
        return status(true, "");
    }

    // ---- APPPushLog.ashx ----

    /** The pushes sent to the user, newest first, PUSH_PAGE a page; PCode is the page (from 0). */
    private static Object pushLog(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return Auth.failList();
        int cno = Store.num(u, "cno");
        int man = Store.num(u, "man_code");
        List<JsonObject> rows = store.find("log", r -> Store.str(r, "kind").equals("push")
                && Store.num(r, "cno") == cno && Store.num(r, "man_code") == man);
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "push_time")).reversed());
        int from = Math.max(0, req.i("PCode")) * PUSH_PAGE;
        List<JsonObject> out = new ArrayList<>();
        for (int i = from; i < rows.size() && i < from + PUSH_PAGE; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("PushTime", Store.str(rows.get(i), "push_time"));
            o.addProperty("Content", Store.str(rows.get(i), "content"));
            out.add(o);
        }
        return out;
    }

    // ---- AI.ashx (the chat host; no auth) ----

    /**
     * Q is Base64 of AES/CBC/PKCS5 of the question. The answer is the stored row whose keywords
     * the question holds most often, preferring rows of the conversation level AIL (0 = any
     * level); its next_ail becomes the new AIL and ELV (the run of questions not understood)
     * goes back to 0. With no match ELV grows by one and the fallback row (no keywords) with the
     * highest min_elv not above it answers.
     */
    private static Object ai(Req req, Store store) {
        int ail = req.i("AIL");
        int elv = req.i("ELV");
        String question = decrypt(req.p("Q"));
        String q = question == null ? "" : question.toLowerCase(Locale.ROOT);

        JsonObject best = null;
        int bestScore = 0;
        for (JsonObject r : store.rows("ai_answers")) {
            String kw = Store.str(r, "keywords");
            if (kw.isEmpty()) continue;
            int rowAil = Store.num(r, "ail");
            if (rowAil != 0 && rowAil != ail) continue;
            int score = 0;
            for (String k : kw.split(",")) {
                if (!k.trim().isEmpty() && q.contains(k.trim().toLowerCase(Locale.ROOT))) score += 2;
            }
            if (score > 0 && rowAil == ail) score++;
            if (score > bestScore) {
                bestScore = score;
                best = r;
            }
        }
        int newAil;
        int newElv;
        if (best != null) {
            newAil = Store.num(best, "next_ail");
            newElv = 0;
        } else {
            newAil = ail;
            newElv = elv + 1;
            for (JsonObject r : store.rows("ai_answers")) {
                if (!Store.str(r, "keywords").isEmpty() || Store.num(r, "min_elv") > newElv) continue;
                if (best == null || Store.num(r, "min_elv") > Store.num(best, "min_elv")) best = r;
            }
        }
        JsonObject log = new JsonObject();
        log.addProperty("ts", now());
        log.addProperty("kind", "ai");
        log.addProperty("endpoint", "AI.ashx");
        log.addProperty("session", p(req, "SessionID"));
        log.addProperty("payload_json", question == null ? "" : question);
        store.insert("log", log);

        JsonObject o = new JsonObject();
        o.addProperty("AIL", String.valueOf(newAil));
        o.addProperty("ELV", String.valueOf(newElv));
        o.addProperty("ans", best == null ? "" : Store.str(best, "ans"));
        return List.of(o);
    }

    /** The question text, or null when Q is missing or does not decrypt. */
    private static String decrypt(String q) {
        if (q == null) return null;
        // A '+' sent unencoded in a query string arrives as a space.
        String b64 = q.replace(' ', '+').replaceAll("[\\r\\n\\t]", "");
        try {
            byte[] data = Base64.getDecoder().decode(b64);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AI_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(AI_IV.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
