/*
 * Builds WelcomeActy and lets two seconds of main-looper time pass, so whatever it posts in that
 * time runs. It then checks that LoginActy was started with the fromWelcome flag, builds LoginActy
 * from that Intent, renders its decor view into an ARGB bitmap and writes it out as a PNG. NATIVE
 * graphics mode makes the draw produce real pixels, so the colour of the login button can be
 * sampled.
 */
package com.selritor.pksitinerary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The launcher shows the welcome screen, then the login screen, which draws. Also the
 * README's start command: it leaves the picture of that screen in target/launcher.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest extends StandInTest {

    @Test
    public void theLauncherReachesTheLoginScreen() throws Exception {
        WelcomeActy welcome = Robolectric.buildActivity(WelcomeActy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActy.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(LoginActy.fromWelcome, false));
        assertTrue(welcome.isFinishing());

        LoginActy login = Robolectric.buildActivity(LoginActy.class, next).setup().get();
        View root = login.getWindow().getDecorView();
        // The bitmap has the decor view's laid-out size, so window coordinates from
        // getLocationInWindow index into it directly.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        View button = login.findViewById(R.id.mLoginBut);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // Samples a quarter of the way across and halfway down the button, and expects strong red
        // with little blue there.
        int inButton = picture.getPixel(at[0] + button.getWidth() / 4, at[1] + button.getHeight() / 2);
        assertTrue("the login button is drawn", Color.red(inButton) > 200 && Color.blue(inButton) < 100);
    }
}
