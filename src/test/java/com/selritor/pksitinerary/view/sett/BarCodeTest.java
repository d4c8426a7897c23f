/*
 * Drives the bar code screen for two logged-in users and checks what it shows. One user gets a
 * code text and a drawn image, and the other gets the "none" message with no image. Each test logs
 * in, builds and sets up BarCodeActy, then polls until the code text view holds something before
 * it asserts.
 */
package com.selritor.pksitinerary.view.sett;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My bar code, and a user who has none. */
public class BarCodeTest extends StandInTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsMyBarCode() {
        loggedInAs("agent01", "pks1234");
        BarCodeActy screen = Robolectric.buildActivity(BarCodeActy.class).setup().get();
        TextView code = screen.findViewById(R.id.mTextBarCode);
        // The text is polled rather than read at once, so each assertion runs only after the
        // screen has written its answer into the view.
        waitFor(() -> code.getText().length() > 0);
        assertEquals("4710000100101", code.getText().toString());
        // A non-null drawable shows the code was also drawn as an image, not only written as text.
        assertNotNull(((ImageView) screen.findViewById(R.id.mImgBarCode)).getDrawable());
    }

    @Test
    public void aUserWithoutABarCodeIsTold() {
        loggedInAs("agent04", "pks0000");
        BarCodeActy screen = Robolectric.buildActivity(BarCodeActy.class).setup().get();
        TextView code = screen.findViewById(R.id.mTextBarCode);
        waitFor(() -> code.getText().length() > 0);
        assertEquals(app.getString(R.string.bar_code_none), code.getText().toString());
        // A null drawable confirms that when there is no code, nothing is drawn in the image view,
        // only the message.
        assertNull(((ImageView) screen.findViewById(R.id.mImgBarCode)).getDrawable());
    }
}
