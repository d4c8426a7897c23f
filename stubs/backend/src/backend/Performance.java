// Part of the stand-in for the app's backend, which cannot be had: performance, reward contests and salary (api.md 1.7).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * APPFeatRank, APPFeatDetail, APPFeatReward, APPMySalary and APPMySalaryDetail, all read-only and
 * computed from the store.
 * <ul>
 * <li>Performance comes from table policies (api.md 2, scoped by cno and man_code) and their
 * product lines in policy_lines (kind 1): a policy's amount is the sum of its lines' fyp, its main
 * line (main true, else the first) gives the product name and the years of payment. TP 1 counts a
 * policy in the month of its receive_date (受理), TP 2 in that of its effe_date (生效).</li>
 * <li>"All" in APPFeatRank is the average over the company's agents that have policies in the
 * year. FT: 1 amount (業績), 2 number of policies (件數), 3 difference to the same month of the
 * year before (差異), 4 amount in percent of a twelfth of the yearly target in table feat_targets
 * (達成率), 5 amount from January up to the month (累計, shown as 文摘). A year in which the
 * company has no policies answers an empty array.</li>
 * <li>APPFeatDetail: TP 1/2 list my policies of the months P1..P2 (yyyyMM); TP 3 (the home's pie)
 * sums my policies received in P1..P2 by product, in 萬元 (P1 0 = January of this year, P2 0 =
 * this month). FT and Grp are not used.</li>
 * <li>APPFeatReward: contests in feat_contests (rcode, cno, sitem "title[from~to]", sdate, edate),
 * their ranking items in feat_contest_items (rcode, item, measure fyp/fya/count, target, content);
 * standings rank the company's agents (users) by the measure over the policies received in the
 * contest's dates; branch, group and title come from sales_org. The agent code arrives as
 * RCodeStr (RCode is the contest), so the A6 check is done here with RCodeStr.</li>
 * <li>Salary: pay_runs (ct, cno, man_code, tp 1..5, yr, period = month, item, keep) and pay_lines
 * (ct, stp, ins_code, b_name, fyc, content, remark). A run's ATotal/BTotal/CTotal/O01/Tax/O02/RBC/
 * Trust are the sums of its lines with stp 1..8 (Tax, O02 and RBC lines are negative); Amount =
 * A+B+C+O01 (gross), Total = Amount+Tax+O02+RBC-Keep-Trust (net). APPMySalaryDetail lists the lines
 * of run CT with the asked STP; lines with an ins_code take the policy's data.</li>
 * </ul>
 * Seeds are in data/performance.json (keys 8000-8999): policies of agent01..03 in 2025 and 2026,
 * and two more agents of company 10000 for the reports that only some agent codes have:
 * kfg01 / kfg1234 (Man_Code 8001, RCode KFG, report TP 4) and ws01 / ws1234 (8002, WS, TP 5).
 */
final class Performance {
    private Performance() {}

    static void register(Backend b) {
        b.on("APPFeatRank.ashx", Performance::featRank);
        b.on("APPFeatDetail.ashx", Performance::featDetail);
        b.on("APPFeatReward.ashx", Performance::featReward);
        b.on("APPMySalary.ashx", Performance::salary);
        b.on("APPMySalaryDetail.ashx", Performance::salaryDetail);
    }

    // ---- policies ----

    private static double dbl(JsonObject row, String col) {
        JsonElement e = row == null ? null : row.get(col);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /** yyyyMM of an ISO date ("2026-05-10T00:00:00" gives 202605), 0 when it has none. */
    private static int ym(String date) {
        if (date == null || date.length() < 7) return 0;
        try {
            return Integer.parseInt(date.substring(0, 4)) * 100 + Integer.parseInt(date.substring(5, 7));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A policy with what the reports need from it. */
    private static final class Pol {
        JsonObject row;
        int manCode;
        int ymReceive;
        int ymEffect;
        double fyp;
        double fya;
        JsonObject main;

        int ym(int tp) {
            return tp == 2 ? ymEffect : ymReceive;
        }
    }

    private static List<Pol> policies(Store store, int cno) {
        Map<Integer, List<JsonObject>> lines = new HashMap<>();
        for (JsonObject l : store.find("policy_lines", r -> Store.num(r, "kind") == 1)) {
            lines.computeIfAbsent(Store.num(l, "ins_code"), k -> new ArrayList<>()).add(l);
        }
        List<Pol> out = new ArrayList<>();
        for (JsonObject r : store.find("policies", r -> Store.num(r, "cno") == cno)) {
            Pol p = new Pol();
            p.row = r;
            p.manCode = Store.num(r, "man_code");
            p.ymReceive = ym(Store.str(r, "receive_date"));
            p.ymEffect = ym(Store.str(r, "effe_date"));
            for (JsonObject l : lines.getOrDefault(Store.num(r, "ins_code"), List.of())) {
                p.fyp += dbl(l, "fyp");
                p.fya += dbl(l, "fya");
                if (p.main == null || (Store.bool(l, "main") && !Store.bool(p.main, "main"))) p.main = l;
            }
            out.add(p);
        }
        return out;
    }

    /** Per agent, per month (index 1..12) of a year: amount (FT 1) or number of policies (FT 2). */
    private static Map<Integer, double[]> byMonth(List<Pol> pols, int year, int tp, boolean count) {
        Map<Integer, double[]> out = new HashMap<>();
        for (Pol p : pols) {
            int ym = p.ym(tp);
            if (ym / 100 != year) continue;
            double[] m = out.computeIfAbsent(p.manCode, k -> new double[13]);
            m[ym % 100] += count ? 1 : p.fyp;
        }
        return out;
    }

    private static double[] mine(Map<Integer, double[]> by, int manCode) {
        return by.getOrDefault(manCode, new double[13]);
    }

    private static double[] average(Map<Integer, double[]> by) {
        double[] avg = new double[13];
        if (by.isEmpty()) return avg;
        for (double[] m : by.values()) for (int i = 1; i <= 12; i++) avg[i] += m[i];
        for (int i = 1; i <= 12; i++) avg[i] /= by.size();
        return avg;
    }

    private static List<Object> featRank(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return new ArrayList<>(Auth.failList());
        int cno = req.i("CNO");
        int manCode = req.i("Man_Code");
        int year = req.i("YR");
        int tp = req.i("TP") == 2 ? 2 : 1;
        int ft = req.i("FT");
        List<Pol> pols = policies(store, cno);

        Map<Integer, double[]> amounts = byMonth(pols, year, tp, false);
        if (amounts.isEmpty()) return new ArrayList<>();
        double[] uu;
        double[] mm;
        switch (ft) {
            case 2: {
                Map<Integer, double[]> counts = byMonth(pols, year, tp, true);
                uu = mine(counts, manCode);
                mm = average(counts);
                break;
            }
            case 3: {
                Map<Integer, double[]> before = byMonth(pols, year - 1, tp, false);
                double[] u1 = mine(amounts, manCode), u0 = mine(before, manCode);
                double[] m1 = average(amounts), m0 = average(before);
                uu = new double[13];
                mm = new double[13];
                for (int i = 1; i <= 12; i++) {
                    uu[i] = u1[i] - u0[i];
                    mm[i] = m1[i] - m0[i];
                }
                break;
            }
            case 4: {
                double myTarget = 0, targetSum = 0;
                int targets = 0;
                for (JsonObject t : store.find("feat_targets", r -> Store.num(r, "cno") == cno && Store.num(r, "yr") == year)) {
                    if (Store.num(t, "man_code") == manCode) myTarget = dbl(t, "target");
                    targetSum += dbl(t, "target");
                    targets++;
                }
                double avgTarget = targets == 0 ? 0 : targetSum / targets;
                double[] u1 = mine(amounts, manCode), m1 = average(amounts);
                uu = new double[13];
                mm = new double[13];
                for (int i = 1; i <= 12; i++) {
                    uu[i] = myTarget <= 0 ? 0 : u1[i] / (myTarget / 12) * 100;
                    mm[i] = avgTarget <= 0 ? 0 : m1[i] / (avgTarget / 12) * 100;
                }
                break;
            }
            case 5: {
                uu = mine(amounts, manCode).clone();
                mm = average(amounts);
                for (int i = 2; i <= 12; i++) {
                    uu[i] += uu[i - 1];
                    mm[i] += mm[i - 1];
                }
                break;
            }
            default:
                uu = mine(amounts, manCode);
                mm = average(amounts);
        }
        JsonObject o = new JsonObject();
        for (int i = 1; i <= 12; i++) o.addProperty("U" + i, round2(uu[i]));
        for (int i = 1; i <= 12; i++) o.addProperty("M" + i, round2(mm[i]));
        o.addProperty("Status", true);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorMsg", "");
        List<Object> out = new ArrayList<>();
        out.add(o);
        return out;
    }

    private static List<Object> featDetail(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return new ArrayList<>(Auth.failList());
        int cno = req.i("CNO");
        int manCode = req.i("Man_Code");
        int tp = req.i("TP");
        int p1 = req.i("P1");
        int p2 = req.i("P2");
        List<Object> out = new ArrayList<>();

        if (tp == 3) {
            LocalDate now = LocalDate.now();
            int from = p1 == 0 ? now.getYear() * 100 + 1 : p1;
            int to = p2 == 0 ? now.getYear() * 100 + now.getMonthValue() : p2;
            Map<String, Double> sums = new LinkedHashMap<>();
            for (Pol p : policies(store, cno)) {
                if (p.manCode != manCode || p.ymReceive < from || p.ymReceive > to || p.main == null) continue;
                sums.merge(Store.str(p.main, "pro_name"), p.fyp, Double::sum);
            }
            for (Map.Entry<String, Double> e : sums.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("Man_Code", manCode);
                o.addProperty("ProName", e.getKey());
                o.addProperty("Amt", round2(e.getValue() / 10000.0));
                out.add(o);
            }
            return out;
        }

        int basis = tp == 2 ? 2 : 1;
        List<Pol> pols = new ArrayList<>();
        for (Pol p : policies(store, cno)) {
            int ym = p.ym(basis);
            if (p.manCode == manCode && ym >= p1 && ym <= p2) pols.add(p);
        }
        pols.sort(Comparator.comparing(p -> Store.str(p.row, basis == 2 ? "effe_date" : "receive_date")));
        for (Pol p : pols) {
            JsonObject o = new JsonObject();
            o.addProperty("Man_Code", p.manCode);
            o.addProperty("Supplier", Store.str(p.row, "supplier"));
            o.addProperty("INo", Store.str(p.row, "ins_no"));
            o.addProperty("SalesName", Store.str(u, "name"));
            o.addProperty("Effe_Date", Store.str(p.row, "effe_date"));
            o.addProperty("Insured", Store.str(p.row, "insured_name"));
            o.addProperty("ProName", p.main == null ? "" : Store.str(p.main, "pro_name"));
            o.addProperty("YP", p.main == null ? "" : Store.str(p.main, "yperiod"));
            o.addProperty("Amt", round2(p.fyp));
            out.add(o);
        }
        return out;
    }

    // ---- reward contests ----

    /** The A6 check with the agent code in RCodeStr (APPFeatReward uses RCode for the contest). */
    private static JsonObject a6Reward(Req req, Store store) {
        JsonObject u = Auth.user(store, req.i("CNO"), req.i("Man_Code"));
        String rcode = req.p("RCodeStr") == null ? "" : req.p("RCodeStr").trim();
        String imei = req.p("IMEI") == null ? "" : req.p("IMEI").trim();
        if (u == null || !Store.str(u, "rcode").equals(rcode)
                || (!Store.str(u, "bound_imei").isEmpty() && !Store.str(u, "bound_imei").equals(imei))
                || !Auth.tokenOk(u, req.p("Token"))) {
            System.err.println("backend: auth failed on /" + req.path() + " CNO=" + req.p("CNO") + " Man_Code=" + req.p("Man_Code"));
            return null;
        }
        return u;
    }

    private static JsonObject rewardRow(JsonObject contest, int type, String item) {
        JsonObject o = new JsonObject();
        o.addProperty("Type", type);
        o.addProperty("RCode", Store.num(contest, "rcode"));
        o.addProperty("SItem", Store.str(contest, "sitem"));
        o.addProperty("Item", item);
        o.addProperty("Status", true);
        o.addProperty("ErrorType", 0);
        o.addProperty("ErrorMsg", "");
        return o;
    }

    private static List<Object> featReward(Req req, Store store) {
        JsonObject u = a6Reward(req, store);
        if (u == null) return new ArrayList<>(Auth.failList());
        int cno = req.i("CNO");
        int contestCode = req.i("RCode");
        int tp = req.i("TP");
        List<Object> out = new ArrayList<>();

        if (contestCode == 0) {
            List<JsonObject> contests = store.find("feat_contests", r -> Store.num(r, "cno") == cno);
            contests.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "sdate")).reversed());
            for (JsonObject c : contests) out.add(rewardRow(c, 1, ""));
            return out;
        }
        JsonObject contest = store.first("feat_contests", r -> Store.num(r, "cno") == cno && Store.num(r, "rcode") == contestCode);
        if (contest == null) return out;
        List<JsonObject> items = store.find("feat_contest_items", r -> Store.num(r, "rcode") == contestCode);
        if (tp != 2) {
            for (JsonObject i : items) out.add(rewardRow(contest, 1, Store.str(i, "item")));
            return out;
        }

        String itemName = req.p("Item") == null ? "" : req.p("Item");
        JsonObject item = null;
        for (JsonObject i : items) if (Store.str(i, "item").equals(itemName)) item = i;
        if (item == null) return out;
        String measure = Store.str(item, "measure");
        double target = dbl(item, "target");
        int from = ym(Store.str(contest, "sdate")) * 100 + day(Store.str(contest, "sdate"));
        int to = ym(Store.str(contest, "edate")) * 100 + day(Store.str(contest, "edate"));

        Map<Integer, Double> score = new HashMap<>();
        for (JsonObject a : store.find("users", r -> Store.num(r, "cno") == cno)) score.put(Store.num(a, "man_code"), 0.0);
        for (Pol p : policies(store, cno)) {
            String d = Store.str(p.row, "receive_date");
            int ymd = ym(d) * 100 + day(d);
            if (!score.containsKey(p.manCode) || ymd < from || ymd > to) continue;
            double v = "count".equals(measure) ? 1 : "fya".equals(measure) ? p.fya : p.fyp;
            score.merge(p.manCode, v, Double::sum);
        }
        List<Map.Entry<Integer, Double>> ranked = new ArrayList<>(score.entrySet());
        ranked.sort(Map.Entry.<Integer, Double>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        int rank = 0;
        for (Map.Entry<Integer, Double> e : ranked) {
            rank++;
            int man = e.getKey();
            JsonObject agent = Auth.user(store, cno, man);
            JsonObject org = store.first("sales_org", r -> Store.num(r, "cno") == cno && Store.num(r, "man_code") == man);
            JsonObject o = rewardRow(contest, 2, itemName);
            o.addProperty("Ranking", rank);
            o.addProperty("Branch", Store.str(org, "branch"));
            o.addProperty("Group", Store.str(org, "grp"));
            o.addProperty("Name", Store.str(agent, "name"));
            o.addProperty("Title", Store.str(org, "title"));
            o.addProperty("SFYA", round2(e.getValue()));
            o.addProperty("TFYA", round2(target));
            o.addProperty("Rate", target <= 0 ? 0 : round2(e.getValue() / target * 100));
            o.addProperty("SContent", Store.str(item, "content"));
            out.add(o);
        }
        return out;
    }

    private static int day(String date) {
        if (date == null || date.length() < 10) return 0;
        try {
            return Integer.parseInt(date.substring(8, 10));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- salary ----

    private static final String[] PAY_WAYS = {"Y", "年繳", "S", "半年繳", "Q", "季繳", "M", "月繳"};

    private static String payWay(String code) {
        for (int i = 0; i < PAY_WAYS.length; i += 2) if (PAY_WAYS[i].equals(code)) return PAY_WAYS[i + 1];
        return code;
    }

    private static List<Object> salary(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return new ArrayList<>(Auth.failList());
        int cno = req.i("CNO");
        int manCode = req.i("Man_Code");
        int year = req.i("YR");
        int tp = req.i("TP");
        List<JsonObject> runs = store.find("pay_runs", r -> Store.num(r, "cno") == cno && Store.num(r, "man_code") == manCode
                && Store.num(r, "yr") == year && Store.num(r, "tp") == tp);
        runs.sort(Comparator.comparingInt(r -> Store.num(r, "period")));
        List<Object> out = new ArrayList<>();
        for (JsonObject run : runs) {
            int ct = Store.num(run, "ct");
            double[] sum = new double[9];
            for (JsonObject l : store.find("pay_lines", r -> Store.num(r, "ct") == ct)) {
                int stp = Store.num(l, "stp");
                if (stp >= 1 && stp <= 8) sum[stp] += dbl(l, "fyc");
            }
            int a = (int) Math.round(sum[1]), b = (int) Math.round(sum[2]), c = (int) Math.round(sum[3]);
            int o01 = (int) Math.round(sum[4]), tax = (int) Math.round(sum[5]), o02 = (int) Math.round(sum[6]);
            int rbc = (int) Math.round(sum[7]), trust = (int) Math.round(sum[8]);
            int keep = Store.num(run, "keep");
            int amount = a + b + c + o01;
            JsonObject o = new JsonObject();
            o.addProperty("Type", tp);
            o.addProperty("CT", ct);
            o.addProperty("Item", Store.str(run, "item"));
            o.addProperty("Period", Store.num(run, "period"));
            o.addProperty("ATotal", a);
            o.addProperty("BTotal", b);
            o.addProperty("CTotal", c);
            o.addProperty("O01", o01);
            o.addProperty("Amount", amount);
            o.addProperty("Tax", tax);
            o.addProperty("O02", o02);
            o.addProperty("RBC", rbc);
            o.addProperty("Keep", keep);
            o.addProperty("Total", amount + tax + o02 + rbc - keep - trust);
            o.addProperty("Trust", trust);
            o.addProperty("Status", true);
            o.addProperty("ErrorType", 0);
            o.addProperty("ErrorMsg", "");
            out.add(o);
        }
        return out;
    }

    private static List<Object> salaryDetail(Req req, Store store) {
        JsonObject u = Auth.a6(req, store);
        if (u == null) return new ArrayList<>(Auth.failList());
        int cno = req.i("CNO");
        int manCode = req.i("Man_Code");
        int period = req.i("Period");
        int ct = req.i("CT");
        int tp = req.i("TP");
        int stp = req.i("STP");
        List<Object> out = new ArrayList<>();
        JsonObject run = store.first("pay_runs", r -> Store.num(r, "ct") == ct && Store.num(r, "cno") == cno
                && Store.num(r, "man_code") == manCode && Store.num(r, "tp") == tp && Store.num(r, "period") == period);
        if (run == null) return out;
        String payDate = String.format("%04d-%02d-05T00:00:00", Store.num(run, "yr"), period);
        Map<Integer, Pol> byCode = new HashMap<>();
        for (Pol p : policies(store, cno)) byCode.put(Store.num(p.row, "ins_code"), p);
        for (JsonObject l : store.find("pay_lines", r -> Store.num(r, "ct") == ct && Store.num(r, "stp") == stp)) {
            Pol p = byCode.get(Store.num(l, "ins_code"));
            JsonObject o = new JsonObject();
            o.addProperty("BName", Store.str(l, "b_name"));
            o.addProperty("Supplier", p == null ? "" : Store.str(p.row, "supplier"));
            o.addProperty("INo", p == null ? "" : Store.str(p.row, "ins_no"));
            o.addProperty("IDate", p == null ? payDate : Store.str(p.row, "effe_date"));
            o.addProperty("ICode", p == null ? "" : Store.str(p.row, "ins_code"));
            o.addProperty("InsName", p == null || p.main == null ? "" : Store.str(p.main, "pro_name"));
            o.addProperty("PW", p == null ? "" : payWay(Store.str(p.row, "pay_type")));
            o.addProperty("YP", p == null || p.main == null ? 0 : Store.num(p.main, "yperiod"));
            o.addProperty("YR", p == null ? 0 : Math.max(1, Store.num(run, "yr") - p.ymEffect / 100 + 1));
            o.addProperty("CRC", p == null || Store.str(p.row, "crc").isEmpty() ? "NTD" : Store.str(p.row, "crc"));
            o.addProperty("FYC", round2(dbl(l, "fyc")));
            o.addProperty("Content", Store.str(l, "content"));
            o.addProperty("Remark", Store.str(l, "remark"));
            out.add(o);
        }
        return out;
    }
}
