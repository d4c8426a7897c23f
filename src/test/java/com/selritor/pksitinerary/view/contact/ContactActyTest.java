/*
 * Drives the contact-book screens with Robolectric against the in-memory backend store, after
 * logging in as a seeded user. Each test first waits for the list to load, since loading is
 * asynchronous. It then reads row text through the rows and text helpers and checks the backend's
 * "threads" records where the data changes. The first test replays the intent ContactActy started
 * for result to build ContactContActy, posts a reply there, and expects the thread list, the store
 * count and the result code to change together.
 */
package com.selritor.pksitinerary.view.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** The contact book (ContactActy, its notes in ContactContActy) on APPOACML. */
public class ContactActyTest extends StandInTest {

    /**
     * Both ContactActy and ContactContActy keep their list under R.id.mRecyView, so one lookup
     * serves both screens.
     */
    private static RecyclerView rows(Activity screen) {
        return screen.findViewById(R.id.mRecyView);
    }

    private static String text(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        // Scrolling only requests a layout; idling the main looper runs it, so the holder looked
        // up next is bound rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        BaseViewHolder holder = (BaseViewHolder) list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Counts the rows in the "threads" table whose parent_id equals the given note, so a reply can
     * be checked by comparing counts before and after sending.
     */
    private static int replies(int note) {
        return backend.store().find("threads", r -> Store.num(r, "parent_id") == note).size();
    }

    @Test
    public void aNoteOpensWithItsRepliesAndTakesAReply() {
        loggedInAs("agent01", "pks1234");
        ContactActy book = Robolectric.buildActivity(ContactActy.class).setup().get();
        RecyclerView notes = rows(book);
        // The notes arrive asynchronously, so waitFor polls until the adapter holds the two seeded
        // notes.
        waitFor(() -> notes.getAdapter().getItemCount() == 2);
        assertEquals("佣金明細疑問", text(notes, 0, R.id.mTextSub));
        assertEquals("保單補件詢問", text(notes, 1, R.id.mTextSub));

        // Clicking the second note starts ContactContActy for result, and the recorded intent is
        // then used to build that screen with the same extras.
        notes.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(book).getNextStartedActivityForResult().intent;
        ContactContActy note = Robolectric.buildActivity(ContactContActy.class, opened).setup().get();
        RecyclerView thread = rows(note);
        waitFor(() -> thread.getAdapter().getItemCount() == 2);
        assertTrue(text(thread, 1, R.id.mTextSub).startsWith("請補要保人身分證影本"));

        // Taking the count before sending keeps the later before + 1 check correct even if earlier
        // tests left replies under note 12001.
        int before = replies(12001);
        ((EditText) note.findViewById(R.id.mEditCont)).setText("已上傳，請查收。");
        note.findViewById(R.id.mSendBut).performClick();
        waitFor(() -> thread.getAdapter().getItemCount() == 3);
        assertEquals(before + 1, replies(12001));
        assertEquals("已上傳，請查收。", text(thread, 2, R.id.mTextSub));
        // The note screen must report RESULT_OK to the list that started it after a reply is sent.
        assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());
    }

    @Test
    public void aNewNoteNeedsASubjectThenJoinsTheList() {
        loggedInAs("hys01", "hys1234");
        ContactActy book = Robolectric.buildActivity(ContactActy.class).setup().get();
        RecyclerView notes = rows(book);
        waitFor(() -> notes.getAdapter().getItemCount() == 1);

        ((Toolbar) book.findViewById(R.id.mToolBar)).getMenu().performIdentifierAction(101, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mEditCont)).setText("請問六月份的課程何時開放報名？");
        // Sending with a body but an empty subject must show the contact_no_sub toast and leave
        // the dialog open.
        dialog.findViewById(R.id.mSendBut).performClick();
        assertEquals(book.getString(R.string.contact_no_sub), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.mEditSub)).setText("六月課程");
        dialog.findViewById(R.id.mSendBut).performClick();
        waitFor(() -> notes.getAdapter().getItemCount() == 2);
        // The new note is expected at position 0, ahead of the seeded one.
        assertEquals("六月課程", text(notes, 0, R.id.mTextSub));
    }

    @Test
    public void anEmptyContactBookSaysSo() {
        loggedInAs("agent02", "pks5678");
        ContactActy book = Robolectric.buildActivity(ContactActy.class).setup().get();
        String expected = book.getString(R.string.contact_no_finish);
        // The toast appears only after the empty load returns, so the test polls for it instead of
        // checking once.
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(book).getAdapter().getItemCount());
    }
}
