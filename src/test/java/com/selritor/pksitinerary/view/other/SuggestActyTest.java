/*
 * Sends a suggestion from SuggestActy: a type is picked in an AlertDialog, then an email and a
 * message are filled in and sent. The test waits for the screen to finish, then reads the logged
 * suggest payload and checks the type, the message and the device SDK level and screen width sent
 * with it.
 */
package com.selritor.pksitinerary.view.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** A suggestion of the chosen type, sent with the device's details. */
public class SuggestActyTest extends StandInTest {

    @Test
    public void aSuggestionGoesOutWithTheDeviceInfo() {
        loggedInAs("agent01", "pks1234");
        SuggestActy screen = Robolectric.buildActivity(SuggestActy.class).setup().get();
        screen.findViewById(R.id.mTextSugType).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        ListView choices = ((androidx.appcompat.app.AlertDialog) types).getListView();
        // Idling lays out the dialog's list so getChildAt(1) returns a real row.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1, the second choice, is expected to be sent as Type 2, so the type value is
        // the position plus one.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        ((EditText) screen.findViewById(R.id.mEditMail)).setText("agent01@example.com");
        ((EditText) screen.findViewById(R.id.mEditCont)).setText("希望行程可以匯出到行事曆。");
        screen.findViewById(R.id.mSendBut).performClick();

        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.sug_send_ok), ShadowToast.getTextOfLatestToast());
        JsonObject row = backend.store().first("log", Store.eq("kind", "suggest"));
        // The payload is stored as JSON text, so it is parsed before its fields are checked.
        JsonObject sent = new JsonParser().parse(Store.str(row, "payload_json")).getAsJsonObject();
        assertEquals(2, sent.get("Type").getAsInt());
        assertEquals("希望行程可以匯出到行事曆。", sent.get("Message").getAsString());
        // The SDK level is sent as a string, so it is compared in string form.
        assertEquals(String.valueOf(android.os.Build.VERSION.SDK_INT), sent.get("Mobile_SDKCode").getAsString());
        assertEquals(screen.getResources().getDisplayMetrics().widthPixels, sent.get("Mobile_Width").getAsInt());
    }
}
