package com.selritor.pksitinerary.view.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.zxing.WriterException;
import com.selritor.pksitinerary.utils.QRCodeTool;

import net.dralavio.rz_xzinglibrary.camera.CameraManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Test helper: holds a QR code before the camera of the scanner a screen started for a result. */
public final class Scanner {
    /**
     * Holds static helpers only.
     */
    private Scanner() {
    }

    /** Runs the scanner the caller started, in front of a QR code of text, and hands its result back. */
    public static void scanFor(Activity caller, String text) {
        // Takes the next start for a result, which must be the scanner.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(QRScanActy.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<QRScanActy> scanner = Robolectric.buildActivity(QRScanActy.class, started.intent);
        // Without a caller, the scanner's result would have nowhere to go.
        shadowOf(scanner.get()).setCallingActivity(caller.getComponentName());
        try {
            // The picture is in place before setup, so the first frame already holds the code.
            CameraManager.setPicture(QRCodeTool.createCode(caller, text));
            scanner.setup();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (WriterException e) {
            // Turns the encoder's checked exception into a test failure, so callers declare
            // nothing.
            throw new AssertionError(e);
        } finally {
            // Cleared even when encoding or setup fails, so no later test scans this code.
            CameraManager.setPicture(null);
        }
        assertTrue(scanner.get().isFinishing());
        Intent result = shadowOf(scanner.get()).getResultIntent();
        // The result is handed back by hand; Robolectric does not deliver it.
        shadowOf(caller).receiveResult(started.intent, shadowOf(scanner.get()).getResultCode(), result);
    }
}
