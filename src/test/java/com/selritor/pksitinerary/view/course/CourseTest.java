/*
 * Walks the course screens end to end: the ActCourse list, an ActCourseCont category, the
 * ActCourseInfo course page, and from there the video player, the timed test and the history. Each
 * screen is built by Robolectric from the intent the previous screen recorded. The @Before hook
 * logs in as agent01 and deletes the rows the tests add to media_progress and quiz_attempts. row,
 * tapRow and courseInfo do the navigation by adapter position, dialogText reads the newest dialog,
 * and progress queries stored viewing time. takeTest answers and submits test 9102 and returns the
 * result dialog's text, which the scoring tests then check.
 */
package com.selritor.pksitinerary.view.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.dialog.InputDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Store;

/** Course lists, watching a course video, the course test and the course history. */
public class CourseTest extends StandInTest {

    @Before
    public void login() {
        // Runs before each test, so every test starts logged in as agent01 with the cleanup below
        // already done.
        loggedInAs("agent01", "pks1234");
        // Every test starts from the seeded progress (9011 not watched) and the seeded attempts.
        backend.store().delete("media_progress", r -> Store.num(r, "vdcode") == 9011);
        backend.store().delete("quiz_attempts", r -> Store.num(r, "ecode") > 9302);
    }

    /**
     * Accepts any view that contains mRecyView, such as an activity's decor view or a fragment's
     * view. It waits until the adapter exists and holds more than pos items; pos is zero-based, so
     * row(v, 1) needs at least two. The looper idle then lays the row out, so the holder can be
     * looked up.
     */
    private static RecyclerView.ViewHolder row(View list, int pos) {
        RecyclerView recycler = list.findViewById(R.id.mRecyView);
        waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > pos);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(pos);
    }

    /**
     * Clicks the first view the BaseViewHolder registered as clickable rather than itemView. It
     * returns the next activity the screen started, which is null if the click started none.
     */
    private static Intent tapRow(Activity a, int pos) {
        ((BaseViewHolder) row(a.getWindow().getDecorView(), pos)).getClickViews()[0].performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** ActCourse -> ActCourseCont (row category) -> the ActCourseInfo intent of row course. */
    private static Intent courseInfo(int category, int course) {
        ActCourse list = Robolectric.buildActivity(ActCourse.class).setup().get();
        // category and course are adapter positions, not codes: courseInfo(1, 0) takes the first
        // course of the second category, which the tests below treat as course 9021.
        ActCourseCont sub = Robolectric.buildActivity(ActCourseCont.class, tapRow(list, category)).setup().get();
        return tapRow(sub, course);
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Falls back to an empty string when no dialog or message view exists, so callers can call
        // equals or startsWith inside waitFor without a null check.
        TextView message = d == null ? null : d.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static List<JsonObject> progress(int vdCode) {
        // Matches both man_code 1001 and the given video code, so progress rows of other users or
        // videos are ignored.
        return backend.store().find("media_progress", r -> Store.num(r, "man_code") == 1001 && Store.num(r, "vdcode") == vdCode);
    }

    @Test
    public void browseCoursesToACoursePage() {
        Intent info = courseInfo(1, 0);
        assertEquals(ActCourseInfo.class.getName(), info.getComponent().getClassName());
        ActCourseInfo page = Robolectric.buildActivity(ActCourseInfo.class, info).setup().get();
        // 9021: the minute it asks for is already watched, so its test is open.
        waitFor(() -> page.findViewById(R.id.mTextStartEnd).isEnabled());
        assertEquals("1分鐘", ((TextView) page.findViewById(R.id.mTextNowPlayTime)).getText().toString());
    }

    @Test
    public void watchedTimeIsSavedAndReadBack() {
        Intent infoIntent = courseInfo(0, 0);
        ActCourseInfo page = Robolectric.buildActivity(ActCourseInfo.class, infoIntent).setup().get();
        // 9011's progress was cleared in @Before, so the page must read 0 seconds once its
        // asynchronous load fills the text.
        waitFor(() -> "0秒".contentEquals(((TextView) page.findViewById(R.id.mTextNowPlayTime)).getText()));
        page.findViewById(R.id.mPlayImage).performClick();
        // The player is started for result, so its intent is needed later to return the counted
        // time to this page.
        Intent play = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ActCourseVideo.class.getName(), play.getComponent().getClassName());

        ActivityController<ActCourseVideo> video = Robolectric.buildActivity(ActCourseVideo.class, play).setup();
        // Leaving the player (pause) hands back the seconds counted so far.
        waitFor(() -> {
            // Each pause/resume cycle makes the player write the seconds counted so far into its
            // result intent. Looping until the value is above zero gives the clock time to
            // advance.
            video.pause().resume();
            Intent r = shadowOf(video.get()).getResultIntent();
            return r != null && r.getIntExtra(ActCourseInfo.COURSE_PLAY_TIME, 0) > 0;
        });
        video.get().findViewById(R.id.mImgClose).performClick();
        assertTrue(video.get().isFinishing());
        int seconds = shadowOf(video.get()).getResultIntent().getIntExtra(ActCourseInfo.COURSE_PLAY_TIME, 0);

        // Hands the player's result to the course page as if the player had returned, which
        // triggers saving the watched time.
        shadowOf(page).receiveResult(play, Activity.RESULT_OK, shadowOf(video.get()).getResultIntent());
        // The stored view_time must equal exactly what the player reported, so no rounding is
        // expected below one minute.
        waitFor(() -> progress(9011).stream().anyMatch(r -> Store.num(r, "view_time") == seconds));
        ActCourseInfo again = Robolectric.buildActivity(ActCourseInfo.class, infoIntent).setup().get();
        // A freshly built page reads the saved value back: 7 seconds would show as "7秒".
        waitFor(() -> (seconds + "秒").contentEquals(((TextView) again.findViewById(R.id.mTextNowPlayTime)).getText()));
    }

    @Test
    public void theTestOpensOnlyOnceTheMinutesAreWatchedAndTheTimeIsCapped() {
        Intent infoIntent = courseInfo(0, 0);
        ActCourseInfo page = Robolectric.buildActivity(ActCourseInfo.class, infoIntent).setup().get();
        TextView start = page.findViewById(R.id.mTextStartEnd);
        waitFor(() -> "0秒".contentEquals(((TextView) page.findViewById(R.id.mTextNowPlayTime)).getText()));
        // With nothing watched, the start-test control stays disabled.
        assertFalse(start.isEnabled());
        page.findViewById(R.id.mPlayImage).performClick();
        Intent play = shadowOf(page).getNextStartedActivityForResult().intent;
        // Returns a made-up player result of 90 seconds without running the player.
        shadowOf(page).receiveResult(play, Activity.RESULT_OK, new Intent().putExtra(ActCourseInfo.COURSE_PLAY_TIME, 90));
        // 9011 asks for one minute: the 90 s are saved as 60 and the test opens.
        waitFor(() -> progress(9011).stream().anyMatch(r -> Store.num(r, "view_time") == 60));
        assertEquals("1分鐘", ((TextView) page.findViewById(R.id.mTextNowPlayTime)).getText().toString());
        assertTrue(start.isEnabled());
        // A new page reads the capped 60 seconds from the store, so the unlock persists beyond the
        // page that saved it.
        ActCourseInfo again = Robolectric.buildActivity(ActCourseInfo.class, infoIntent).setup().get();
        waitFor(() -> again.findViewById(R.id.mTextStartEnd).isEnabled());
    }

    /** Opens the test of course 9021 (test 9102, timed) from its page, answers it and sends it. */
    private static String takeTest(String... answers) {
        ActCourseInfo page = Robolectric.buildActivity(ActCourseInfo.class, courseInfo(1, 0)).setup().get();
        View start = page.findViewById(R.id.mTextStartEnd);
        // A one-element array lets the lambda hand the started intent out, since a lambda can only
        // capture effectively final locals.
        Intent[] test = new Intent[1];
        waitFor(() -> {
            // Clicks are repeated until the page has loaded enough to start the test activity.
            start.performClick();
            return (test[0] = shadowOf(page).getNextStartedActivity()) != null;
        });
        ActCourseTestView screen = Robolectric.buildActivity(ActCourseTestView.class, test[0]).setup().get();
        // The timed test shows its minutes first; accepting starts the clock and shows the questions.
        assertTrue(dialogText().contains("10"));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // answers[i] answers row i: an option is clicked when its text starts with the letter and
        // a dot, so "B" matches an option like "B. …". A letter that matches no option leaves that
        // question unanswered.
        for (int i = 0; i < answers.length; i++) {
            RadioGroup options = row(screen.getWindow().getDecorView(), i).itemView.findViewById(R.id.radioGroup);
            for (int o = 0; o < options.getChildCount(); o++) {
                TextView option = (TextView) options.getChildAt(o);
                if (option.getText().toString().startsWith(answers[i] + ".")) option.performClick();
            }
        }
        screen.findViewById(R.id.btnsend).performClick();
        // Sending opens an InputDialog fragment; idling attaches it before findDialog searches the
        // fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        View form = findDialog(screen, InputDialog.class).getView();
        ((EditText) form.findViewById(R.id.etAccount)).setText("AGENT01");
        ((EditText) form.findViewById(R.id.etPass)).setText("pks1234");
        ((EditText) form.findViewById(R.id.etIdentity)).setText(backend.store().first("users", Store.eq("uid", "agent01")).get("ppt_no").getAsString());
        // The account is typed in upper case, and the identity number is the ppt_no of agent01's
        // users row, so the submission carries matching credentials.
        form.findViewById(R.id.btnSendInfo).performClick();
        // Polls until the result dialog replaces the earlier ones; its full text is returned for
        // the score checks.
        waitFor(() -> dialogText().startsWith("答案已提交"));
        return dialogText();
    }

    /**
     * Searches only the top-level fragments of the activity's support fragment manager and throws
     * AssertionError if none has the requested type. The cast means the activity must be an
     * ActCourseTestView.
     */
    private static <T extends DialogFragment> T findDialog(Activity a, Class<T> type) {
        for (Fragment f : ((ActCourseTestView) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void aCourseTestIsScored() {
        // Two answers for the two questions; both correct gives 100.
        String result = takeTest("B", "A");
        assertTrue(result, result.endsWith("此次測驗得到的分數為100"));
        // The attempt must also be stored in quiz_attempts under qno 9102 with that score.
        assertTrue(backend.store().find("quiz_attempts", r -> Store.num(r, "qno") == 9102).stream()
                .anyMatch(r -> Store.num(r, "score") == 100));
    }

    @Test
    public void wrongAnswersGiveALowerScore() {
        // One right answer out of two scores 50, showing the score is the percentage of correct
        // answers.
        String result = takeTest("B", "C");
        assertTrue(result, result.endsWith("此次測驗得到的分數為50"));
    }

    @Test
    public void aTestStartedWithoutRegNoOrPptNoIsRefused() {
        // Blanks REG_NO and PPT_NO in the login preferences; commit writes them synchronously, so
        // the page built next already sees empty values.
        loggedInAs("agent01", "pks1234").edit().putString("REG_NO", "").putString("PPT_NO", "").commit();
        ActCourseInfo page = Robolectric.buildActivity(ActCourseInfo.class, courseInfo(1, 0)).setup().get();
        View start = page.findViewById(R.id.mTextStartEnd);
        waitFor(() -> {
            start.performClick();
            // Clicks are retried until the page has loaded and shows the refusal dialog.
            return dialogText().equals("查無業務員證號，請聯繫總公司協助。");
        });
        // After the refusal, no test screen may have been started.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void historyListsTestsAndViewingsAndOpensAnAttempt() {
        ActCourseInfo page = Robolectric.buildActivity(ActCourseInfo.class, courseInfo(1, 0)).setup().get();
        ((Toolbar) page.findViewById(R.id.mToolBar)).getMenu().performIdentifierAction(1, 0);
        // Menu id 1 on the course page opens the history.
        Intent his = shadowOf(page).getNextStartedActivity();
        // The history is opened for video 9021.
        assertEquals(9021, his.getIntExtra(ActCourseHis.VIDEO_CODE, 0));
        // the tests tab asks for this course's tests only
        assertEquals(9102, his.getIntExtra(FragCourseQueHis.QUESTION_NO, 0));
        ActCourseHis screen = Robolectric.buildActivity(ActCourseHis.class, his).setup().get();
        // Tab 0 is taken as the tests list and tab 1 as the viewings list, following the fragment
        // manager's order.
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        View tests = tabs.get(0).getView(), viewings = tabs.get(1).getView();
        RecyclerView.ViewHolder viewing = row(viewings, 0);
        // The first viewing row shows the client IP recorded for that seeded viewing.
        assertEquals("192.168.1.23", ((TextView) viewing.itemView.findViewById(R.id.tvIP)).getText().toString());
        ((BaseViewHolder) row(tests, 0)).getClickViews()[0].performClick();
        Intent record = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActCourseHisRecord.class.getName(), record.getComponent().getClassName());

        ActCourseHisRecord attempt = Robolectric.buildActivity(ActCourseHisRecord.class, record).setup().get();
        // Called only to wait until the attempt screen holds at least two rows.
        row(attempt.getWindow().getDecorView(), 1);
        TextView score = attempt.findViewById(R.id.mScoreText);
        // The score view stays hidden until the attempt has loaded.
        waitFor(() -> score.getVisibility() == View.VISIBLE);
        // The seeded attempt scored 50, which the screen reports as a fail.
        assertTrue(score.getText().toString(), score.getText().toString().contains("此次測驗得到分數為50。測驗結果為 不及格"));
    }
}
