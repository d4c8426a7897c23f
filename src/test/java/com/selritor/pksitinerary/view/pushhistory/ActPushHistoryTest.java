/*
 * Checks ActPushHistory two ways. In the first test, a push row inserted into the backend's log
 * must appear first in the list, with its time shown to the minute. In the second, an intent
 * carrying a link must make the screen start an ACTION_VIEW for that link and remove the OPEN_LINK
 * preference. loggedInAs returns the session's SharedPreferences, which the second test writes
 * before the screen starts and reads afterwards.
 */
package com.selritor.pksitinerary.view.pushhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** The push history, newest first; a push's link opened from it. */
public class ActPushHistoryTest extends StandInTest {

    @Test
    public void thePushesSentToMeAreListedNewestFirst() {
        loggedInAs("agent01", "pks1234");
        JsonObject push = new JsonObject();
        push.addProperty("kind", "push");
        push.addProperty("cno", 10000);
        push.addProperty("man_code", 1001);
        // Seconds and nanos are zeroed so the stored time and the minute-precision display agree;
        // a send at 10:15:42 is stored as 10:15:00 and shown as 10:15.
        LocalDateTime sent = LocalDateTime.now().withSecond(0).withNano(0);
        push.addProperty("push_time", sent.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        push.addProperty("content", "今日行程提醒");
        // The row is inserted before the screen is built, so the first load already includes it.
        backend.store().insert("log", push);

        ActPushHistory screen = Robolectric.buildActivity(ActPushHistory.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // The list must reach four rows with this push among them; because it is the newest, it is
        // expected at position 0.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("今日行程提醒", ((TextView) first.findViewById(R.id.tvPushContent)).getText().toString());
        assertEquals(sent.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                ((TextView) first.findViewById(R.id.tvPushTime)).getText().toString());
    }

    @Test
    public void aPushLinkIsOpenedAndForgotten() {
        SharedPreferences prefs = loggedInAs("agent01", "pks1234");
        // commit writes synchronously, so the preference exists when the screen reads it during
        // setup.
        prefs.edit().putString("OPEN_LINK", "https://news.example/notice/510").commit();
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), ActPushHistory.class)
                .putExtra("link", "https://news.example/notice/510");
        ActPushHistory screen = Robolectric.buildActivity(ActPushHistory.class, tapped).setup().get();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://news.example/notice/510", opened.getDataString());
        assertFalse(prefs.contains("OPEN_LINK"));
    }
}
