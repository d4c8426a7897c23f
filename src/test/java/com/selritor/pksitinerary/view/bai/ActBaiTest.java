/*
 * Sends ActBai a typed question and then a spoken one, and compares each last chat row with the
 * ai_answers row whose keywords contain the word asked. The voice path is simulated: the
 * RecognizerIntent that ActBai starts is answered with a recognised phrase, which must land in the
 * input field before it is sent.
 */
package com.selritor.pksitinerary.view.bai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import backend.Store;

/** The AI assistant 小保, asked by text and by voice. */
public class ActBaiTest extends StandInTest {

    /**
     * Returns the ans of the first ai_answers row whose keywords contain keyword.
     */
    private static String answer(String keyword) {
        return Store.str(backend.store().first("ai_answers", r -> Store.str(r, "keywords").contains(keyword)), "ans");
    }

    private static String lastRow(ListView chat) {
        // Builds the last row through the adapter's getView with no recycled view, so its text can
        // be read even if the ListView hasn't laid it out.
        int last = chat.getAdapter().getCount() - 1;
        return ((TextView) chat.getAdapter().getView(last, null, chat).findViewById(R.id.lblcontent)).getText().toString();
    }

    @Test
    public void aTypedThenASpokenQuestionAreAnswered() {
        loggedInAs("agent01", "pks1234");
        ActBai bai = Robolectric.buildActivity(ActBai.class).setup().get();
        ListView chat = bai.findViewById(R.id.listView1);
        EditText input = bai.findViewById(R.id.et);

        input.setText("我想查業績");
        bai.findViewById(R.id.btnfasong).performClick();
        // Each send adds two rows, so the count goes from 3 to 5 across the two questions.
        waitFor(() -> chat.getAdapter().getCount() == 3);
        assertEquals(answer("業績"), lastRow(chat));

        // The follow-up is understood at the level the first answer set (AIL).
        bai.findViewById(R.id.btnSpeak).performClick();
        ShadowActivity.IntentForResult voice = shadowOf(bai).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.getAction());
        ArrayList<String> heard = new ArrayList<>();
        heard.add("個人");
        shadowOf(bai).receiveResult(voice.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("個人", input.getText().toString());
        bai.findViewById(R.id.btnfasong).performClick();
        waitFor(() -> chat.getAdapter().getCount() == 5);
        assertEquals(answer("個人"), lastRow(chat));
    }
}
