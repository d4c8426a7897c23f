/*
 * Tests answering questionnaires through ActQue and reading answers back, against the backend's
 * quiz_attempts table. Before each test the attempts with ecode above 9302 are removed, so
 * attempts saved by earlier tests are gone and a non-repeatable questionnaire can be answered
 * again. Rows are reached as BaseViewHolders and tapped through their first click view. The intent
 * each tap starts builds the next activity, and dialog text is read from the standard message
 * view.
 */
package com.selritor.pksitinerary.view.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** Answering a questionnaire and reading the answers given. */
public class QuestionnaireTest extends StandInTest {

    @Before
    public void login() {
        loggedInAs("agent01", "pks1234");
        // Every test starts from the seeded attempts.
        backend.store().delete("quiz_attempts", r -> Store.num(r, "ecode") > 9302);
    }

    /**
     * Waits until the adapter has more than pos items, then scrolls and idles so the holder at pos
     * is laid out. The holder is cast to BaseViewHolder so its click views can be reached.
     */
    private static BaseViewHolder row(Activity a, int pos) {
        RecyclerView list = a.findViewById(R.id.mRecyView);
        waitFor(() -> list.getAdapter().getItemCount() > pos);
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseViewHolder) list.findViewHolderForAdapterPosition(pos);
    }

    /**
     * Returns the intent the tap started, or null when nothing was started; the refusal check
     * relies on that null.
     */
    private static Intent tapRow(Activity a, int pos) {
        row(a, pos).getClickViews()[0].performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Yields "" when there is no dialog or no message view, so a failed assertion reports a text
     * mismatch instead of a NullPointerException.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null ? null : d.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void answerAQuestionnaireOnce() {
        ActQue list = Robolectric.buildActivity(ActQue.class).setup().get();
        Intent open = tapRow(list, 0);
        assertEquals(ActQueTest.class.getName(), open.getComponent().getClassName());
        ActQueTest test = Robolectric.buildActivity(ActQueTest.class, open).setup().get();
        // 9111: [question 1, A, B, C, D, question 2, A, B]
        row(test, 2).getClickViews()[0].performClick();
        // By the listed order, position 2 is option B of question 1 and position 6 is option A of
        // question 2, which the stored answers 9221 = B and 9222 = A below confirm.
        row(test, 6).getClickViews()[0].performClick();
        test.findViewById(R.id.btnsend).performClick();
        assertEquals("答案已提交,謝謝您!", dialogText());
        // The attempt is saved asynchronously, so its row is polled for before the answers are
        // read.
        waitFor(() -> backend.store().first("quiz_attempts", r -> Store.num(r, "qno") == 9111) != null);
        JsonObject given = backend.store().first("quiz_attempts", r -> Store.num(r, "qno") == 9111).getAsJsonObject("answers_json");
        assertEquals("B", given.get("9221").getAsString());
        assertEquals("A", given.get("9222").getAsString());

        // 9111 is not repeatable: the next list refuses to open it again.
        ActQue again = Robolectric.buildActivity(ActQue.class).setup().get();
        // A null intent shows that the tap started no activity, and the dialog below gives the
        // reason.
        assertNull(tapRow(again, 0));
        assertEquals("您已做過此題目", dialogText());
    }

    @Test
    public void recordsShowTheAnswersGiven() {
        ActQue que = Robolectric.buildActivity(ActQue.class).setup().get();
        ((Toolbar) que.findViewById(R.id.mToolBar)).getMenu().performIdentifierAction(102, 0);
        Intent records = shadowOf(que).getNextStartedActivity();
        assertEquals(ActQueRecord.class.getName(), records.getComponent().getClassName());
        ActQueRecord list = Robolectric.buildActivity(ActQueRecord.class, records).setup().get();
        Intent open = tapRow(list, 0);
        ActQueTestRecord record = Robolectric.buildActivity(ActQueTestRecord.class, open).setup().get();
        // Row 1 of the record holds the answer, and its text is the que_ans label followed by the
        // chosen option.
        TextView answer = row(record, 1).itemView.findViewById(R.id.lblAns);
        assertEquals(record.getString(R.string.que_ans) + "A.線上課程", answer.getText().toString());
    }
}
