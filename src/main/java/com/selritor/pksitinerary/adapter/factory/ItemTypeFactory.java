/*
 * Turns a list view-type number into the matching view holder for an item view that has already
 * been built. Each constant below holds an Android layout resource ID from the generated R class.
 * createViewHolder switches on that same number, so a layout's ID doubles as its view type. The
 * caller supplies both the type and the view; the factory only picks and constructs the holder
 * class and keeps no state between calls. A type that matches no constant yields null.
 */
package com.selritor.pksitinerary.adapter.factory;

import android.view.View;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.ADViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.AttendViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.BaiViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.BanalysisDetailViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.BanalysisViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.BirComViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.ComViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.ContactContViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.ContactViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.CourseContListViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.CourseHisRecordViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.CourseListViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.CourseQueRecordViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.CourseVideoHisViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.CusChooseViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.CusDayViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.CusLabelViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.CusPaperViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.CusSectionViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.CusViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.DaBirViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.DaDNBViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.DaNNBViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.DaNoteViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.DaPNBViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.DaPayDNViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.DaPolicyViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.DaReplyViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.DaReserveViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.DaScheViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.DaServiceViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.DailyRenewViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.DailyViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.EDContViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.EDTrainViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.EsignFileViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.EsignViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.FeatDetailChartViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.FeatDetailViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.FeatReContViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.FeatReViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.NewsViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.NowPaListViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.PaperBeneViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.PaperContViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.PaperFileViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.PaperViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.PlanFireFootViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.PlanFireHeadViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.PlanFireViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.ProNewsMViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.ProNewsSViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.ProductViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.PushHistoryViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.QueRecordViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.QueTestRecordViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.QueTestViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.QueViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.SalaryDetailViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.SalaryViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.ScheViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.SignInViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.SnapshotViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.SnapshotsListViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.TrainContViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.VideoContViewHolder;
import com.selritor.pksitinerary.adapter.viewholder.VideoViewHolder;

/**
 * Item Type Factory
 */
public class ItemTypeFactory {

    /**
     * The switch uses every constant as a case label, so each must stay a compile-time constant,
     * which holds only while the R.layout fields are static final ints. The fields are declared in
     * a different order from the cases (ESIGN_ITEM is first here but third in the switch). Only
     * the values decide the match, so either list can be reordered without changing any result.
     */
    private static final int ESIGN_ITEM = R.layout.frag_esing;
    private static final int SALARY_ITEM = R.layout.adapter_salary;
    private static final int SALARY_DETAIL = R.layout.adapter_salary_detail;
    /**
     * The three video constants point at three different layouts, so a plain video row, a video
     * content row and a course video history row each get their own view type. Each is built by
     * its own holder class.
     */
    private static final int VIDEO_ITEM = R.layout.adapter_video;
    private static final int VIDEO_CONT_ITEM = R.layout.adapter_video_cont;
    private static final int COURSE_VIDEO_LAYOUT = R.layout.adapter_video_history;
    private static final int QUE_LAYOUT = R.layout.adapter_que;
    /**
     * PIE_LAYOUT reads the apadter_pie layout and leads to FeatDetailViewHolder. The layout named
     * adapter_feat_detail is held by FEAT_CHART_DETAIL instead and leads to
     * FeatDetailChartViewHolder, so the field names do not line up with the layout names.
     */
    private static final int PIE_LAYOUT = R.layout.apadter_pie;
    private static final int NEWS_LAYOUT = R.layout.adapter_news;
    private static final int COURSE_LIST_LAYOUT = R.layout.adapter_course_list;
    private static final int COURSE_LIST_CONT_LAYOUT = R.layout.adapter_course_cont;
    private static final int QUE_TEST_LAYOUT = R.layout.adapter_quetest;
    private static final int QUE_TEST_RECORD = R.layout.adapter_quetestrecord;
    private static final int QUE_RECORD_LAYOUT = R.layout.adapter_querecord;
    private static final int COURSE_QUE_HIS_LAYOUT = R.layout.adapter_course_quest;
    private static final int COURSE_HIS_RECORD_LAYOUT = R.layout.adapter_course_his_record;
    /**
     * Head, item and foot use three separate layouts and therefore three distinct view types. One
     * list can mix rows of all three, and each row is bound by its own holder.
     */
    private static final int PLAN_FIRE_ITEM = R.layout.adapter_plan_fire_item;
    private static final int PLAN_FIRE_HEAD = R.layout.adapter_plan_fire_head;
    private static final int PLAN_FIRE_FOOT = R.layout.adapter_plan_fire_foot;
    private static final int ATTEND_LAYOUT = R.layout.adapter_attend;
    private static final int CUS_PAPER_LAYOUT = R.layout.adapter_cus_paper;
    private static final int CUS_DAY = R.layout.adapter_cusday;
    private static final int CUS_ITEM = R.layout.adapter_cus;
    private static final int CUS_CHOOSE_ITEM = R.layout.adapter_cus_choose;
    private static final int CUSLABEL_LAYOUT = R.layout.adapter_cuslabel;
    private static final int CUSSECTION_ITEM = R.layout.adapter_cus_section;
    private static final int DAILY_RENEW_ITEM = R.layout.adapter_daily_renew;
    private static final int DAILY_ITEM = R.layout.adapter_daily;
    private static final int DA_SERVICE_ITEM = R.layout.adapter_da_service;
    private static final int DA_BIR_ITEM = R.layout.adapter_da_bir;
    private static final int PAPER_ITEM = R.layout.adapter_paper;
    private static final int PAPER_BENE_ITEM = R.layout.adapter_paper_bene;
    private static final int PAPER_CONT_ITEM = R.layout.adapter_paper_cont;
    private static final int PAPER_FILE_ITEM = R.layout.adapter_paper_file;
    private static final int PRONEWS_S_ITEM = R.layout.adapter_pro_news_s;
    private static final int SCHE_ITEM = R.layout.adapter_sche;
    private static final int PUSH_HISTORY_ITEM = R.layout.adapter_push_history;
    /**
     * The NNB, PNB and DNB constants refer to three different layouts, so they never collide in
     * the switch even though their names differ by one letter.
     */
    private static final int DA_NNB_ITEM = R.layout.adapter_da_nnb;
    private static final int DA_PNB_ITEM = R.layout.adapter_da_pnb;
    private static final int DA_DNB_ITEM = R.layout.adapter_da_dnb;
    private static final int DA_REPLY_ITEM = R.layout.adapter_da_reply;
    private static final int DA_NOTE_ITEM = R.layout.adapter_da_note;
    private static final int BIR_ITEM = R.layout.adapter_bir_com;
    private static final int DA_PAYDN_ITEM = R.layout.adapter_da_pay_dn;
    private static final int FEATRE_ITEM = R.layout.adapter_featre_type;
    private static final int FEAT_CHART_DETAIL = R.layout.adapter_feat_detail;
    private static final int FEATRE_CONT_ITEM = R.layout.adapter_featre_cont;
    private static final int ED_CONT_ITEM = R.layout.adapter_ed_cont;
    private static final int ED_TRAIN_ITEM = R.layout.adapter_ed_train_type;
    private static final int TRAIN_CONT_ITEM = R.layout.adapter_train_cont;
    private static final int SIGNIN_LAYOUT = R.layout.adapter_signin;
    private static final int CONTACT_ITEM = R.layout.adapter_contact;
    private static final int CONTACT_CONT_ITEM = R.layout.adapter_contact_cont;
    private static final int COM_ITEM = R.layout.adapter_com;
    private static final int AD_ITEM = R.layout.adapter_ad;
    private static final int NOWPA_LIST_ITEM = R.layout.adapter_nowpa;
    private static final int PRONEWS_M_ITEM = R.layout.adapter_pro_news_m;
    private static final int BAIMSG_LAYOUT = R.layout.adapter_bai;
    /**
     * Holds the same resource ID as BAIMSG_LAYOUT, so the two ints are equal. Java rejects
     * duplicate case labels, so this field cannot have a case of its own. A view type with this
     * value is matched by the BAIMSG_LAYOUT case instead.
     */
    private static final int BAIRMSG_LAYOUT = R.layout.adapter_bai;
    private static final int DA_RESERVE_ITEM = R.layout.adapter_da_reserve;
    private static final int DA_POLICY_ITEM = R.layout.adapter_da_policy;
    private static final int DA_SCHE_ITEM = R.layout.adapter_da_sche;
    private static final int PRODUCT_ITEM = R.layout.adapter_product;
    private static final int BANALYSIS_LAYOUT = R.layout.adapter_banalysis;
    private static final int BADETAIL_LAYOUT = R.layout.adapter_badetail;
    /**
     * SNAPSHOTS_ITEM and SNAPSHOT_LAYOUT differ in one letter but point at two different layouts,
     * a list item and a single snapshot. Each maps to its own holder class.
     */
    private static final int SNAPSHOTS_ITEM = R.layout.adapter_snapshots_list_item;
    private static final int SNAPSHOT_LAYOUT = R.layout.adapter_snapshot;
    /**
     * To add a row kind, declare a constant for a layout not yet used above and add a matching
     * case. Reusing a layout ID already listed makes two case labels equal, and the class stops
     * compiling.
     */
    private static final int ESIGN_FILE = R.layout.adapter_esign_file;

    /**
     * Compares viewType by value against the layout IDs and passes itemView unchanged to the
     * constructor of the chosen holder. Every call creates a new holder instance. For example, a
     * viewType equal to R.layout.adapter_salary matches SALARY_ITEM and returns a new
     * SalaryViewHolder wrapping itemView. A viewType equal to R.layout.adapter_bai returns a
     * BaiViewHolder. Any other value returns null.
     */
    public BaseViewHolder createViewHolder(int viewType, View itemView) {
        // Each case label is a distinct int, so at most one case can match. The order of the cases
        // never changes which holder is returned.
        switch (viewType) {
            case SALARY_ITEM:
                return new SalaryViewHolder(itemView);
            case SALARY_DETAIL:
                return new SalaryDetailViewHolder(itemView);
            // The e-sign row is the one type here whose layout is a frag_ resource rather than an
            // adapter_ one. It is still resolved the same way, by its resource ID.
            case ESIGN_ITEM:
                return new EsignViewHolder(itemView);
            case VIDEO_ITEM:
                return new VideoViewHolder(itemView);
            case VIDEO_CONT_ITEM:
                return new VideoContViewHolder(itemView);
            case COURSE_VIDEO_LAYOUT:
                return new CourseVideoHisViewHolder(itemView);
            case QUE_LAYOUT:
                return new QueViewHolder(itemView);
            // This is where the pie layout resolves. Its holder class differs from the one used by
            // FEAT_CHART_DETAIL further down, so swapping the two constants would bind rows with
            // the wrong holder.
            case PIE_LAYOUT:
                return new FeatDetailViewHolder(itemView);
            case NEWS_LAYOUT:
                return new NewsViewHolder(itemView);
            case COURSE_LIST_LAYOUT:
                return new CourseListViewHolder(itemView);
            case COURSE_LIST_CONT_LAYOUT:
                return new CourseContListViewHolder(itemView);
            case QUE_TEST_LAYOUT:
                return new QueTestViewHolder(itemView);
            case QUE_TEST_RECORD:
                return new QueTestRecordViewHolder(itemView);
            case QUE_RECORD_LAYOUT:
                return new QueRecordViewHolder(itemView);
            // The history-record and question-history cases appear here in the opposite order to
            // their constants. That does not matter, because matching is by value alone.
            case COURSE_HIS_RECORD_LAYOUT:
                return new CourseHisRecordViewHolder(itemView);
            case COURSE_QUE_HIS_LAYOUT:
                return new CourseQueRecordViewHolder(itemView);
            case PLAN_FIRE_ITEM:
                return new PlanFireViewHolder(itemView);
            // Header and footer rows get holders separate from PlanFireViewHolder. A list showing
            // plan-fire data therefore needs all three layouts' IDs as view types to get all three
            // holders.
            case PLAN_FIRE_HEAD:
                return new PlanFireHeadViewHolder(itemView);
            case PLAN_FIRE_FOOT:
                return new PlanFireFootViewHolder(itemView);
            case ATTEND_LAYOUT:
                return new AttendViewHolder(itemView);
            case CUS_PAPER_LAYOUT:
                return new CusPaperViewHolder(itemView);
            case CUS_DAY:
                return new CusDayViewHolder(itemView);
            case CUS_ITEM:
                return new CusViewHolder(itemView);
            case CUS_CHOOSE_ITEM:
                return new CusChooseViewHolder(itemView);
            case CUSLABEL_LAYOUT:
                return new CusLabelViewHolder(itemView);
            case CUSSECTION_ITEM:
                return new CusSectionViewHolder(itemView);
            case DAILY_RENEW_ITEM:
                return new DailyRenewViewHolder(itemView);
            case DAILY_ITEM:
                return new DailyViewHolder(itemView);
            case DA_SERVICE_ITEM:
                return new DaServiceViewHolder(itemView);
            case DA_BIR_ITEM:
                return new DaBirViewHolder(itemView);
            case PAPER_ITEM:
                return new PaperViewHolder(itemView);
            case PAPER_BENE_ITEM:
                return new PaperBeneViewHolder(itemView);
            case PAPER_CONT_ITEM:
                return new PaperContViewHolder(itemView);
            case PAPER_FILE_ITEM:
                return new PaperFileViewHolder(itemView);
            case PRONEWS_S_ITEM:
                return new ProNewsSViewHolder(itemView);
            case SCHE_ITEM:
                return new ScheViewHolder(itemView);
            case PUSH_HISTORY_ITEM:
                return new PushHistoryViewHolder(itemView);
            // The three DA ..NB cases sit next to each other, and each returns a different holder.
            // A caller must pass the exact layout ID for the variant it inflated.
            case DA_NNB_ITEM:
                return new DaNNBViewHolder(itemView);
            case DA_PNB_ITEM:
                return new DaPNBViewHolder(itemView);
            case DA_DNB_ITEM:
                return new DaDNBViewHolder(itemView);
            case DA_REPLY_ITEM:
                return new DaReplyViewHolder(itemView);
            case DA_NOTE_ITEM:
                return new DaNoteViewHolder(itemView);
            case BIR_ITEM:
                return new BirComViewHolder(itemView);
            case DA_PAYDN_ITEM:
                return new DaPayDNViewHolder(itemView);
            case FEATRE_ITEM:
                return new FeatReViewHolder(itemView);
            case FEATRE_CONT_ITEM:
                return new FeatReContViewHolder(itemView);
            case FEAT_CHART_DETAIL:
                return new FeatDetailChartViewHolder(itemView);
            case ED_CONT_ITEM:
                return new EDContViewHolder(itemView);
            case ED_TRAIN_ITEM:
                return new EDTrainViewHolder(itemView);
            case TRAIN_CONT_ITEM:
                return new TrainContViewHolder(itemView);
            case CONTACT_ITEM:
                return new ContactViewHolder(itemView);
            case CONTACT_CONT_ITEM:
                return new ContactContViewHolder(itemView);
            case SIGNIN_LAYOUT:
                return new SignInViewHolder(itemView);
            case COM_ITEM:
                return new ComViewHolder(itemView);
            case AD_ITEM:
                return new ADViewHolder(itemView);
            case NOWPA_LIST_ITEM:
                return new NowPaListViewHolder(itemView);
            case PRONEWS_M_ITEM:
                return new ProNewsMViewHolder(itemView);
            // BANALYSIS_LAYOUT returns BanalysisViewHolder and BADETAIL_LAYOUT returns
            // BanalysisDetailViewHolder. The detail layout has a shorter constant name but belongs
            // to the same pair.
            case BANALYSIS_LAYOUT:
                return new BanalysisViewHolder(itemView);
            case BADETAIL_LAYOUT:
                return new BanalysisDetailViewHolder(itemView);
            // BAIMSG_LAYOUT and BAIRMSG_LAYOUT share the same layout
            case BAIMSG_LAYOUT:
                // Both adapter_bai constants reach this return. Every item inflated from that
                // layout gets a BaiViewHolder, whichever of the two constants the caller used as
                // its view type.
                return new BaiViewHolder(itemView);
            case DA_RESERVE_ITEM:
                return new DaReserveViewHolder(itemView);
            case DA_POLICY_ITEM:
                return new DaPolicyViewHolder(itemView);
            case DA_SCHE_ITEM:
                return new DaScheViewHolder(itemView);
            case PRODUCT_ITEM:
                return new ProductViewHolder(itemView);
            // The snapshots list row and the single snapshot layout return two different holder
            // classes. Each relies on its own layout's ID to be told apart.
            case SNAPSHOTS_ITEM:
                return new SnapshotsListViewHolder(itemView);
            case SNAPSHOT_LAYOUT:
                return new SnapshotViewHolder(itemView);
            // ESIGN_FILE is the last mapped type. A new case can go anywhere before default,
            // because position does not affect matching.
            case ESIGN_FILE:
                return new EsignFileViewHolder(itemView);
            // Any viewType not among the layout IDs above lands here. That includes zero, since
            // Android resource IDs are never zero, and values that are not layout IDs at all. The
            // caller receives null instead of an exception.
            default:
                // The null is returned without logging or throwing, so an unmapped type shows up
                // only where the result is first used. Checking the result for null is the
                // caller's job.
                return null;
        }
    }
}
