/*
 * Follows the home screen's QR menu item to QRScanActy and feeds the scanner camera pictures
 * through the static CameraManager.setPicture. A blank picture leaves the scanner showing its
 * not-found text; a picture holding a code shows the after-scan layout, sends the code and closes
 * the screen. The test then checks that exactly one APPQRCode.ashx request is logged, for the
 * logged-in agent and with the scanned text in its payload.
 */
package com.selritor.pksitinerary.view.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.utils.QRCodeTool;
import com.selritor.pksitinerary.view.FragHome;
import com.selritor.pksitinerary.view.MainActy;

import net.dralavio.rz_xzinglibrary.camera.CameraManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

/** The home's QR item opens the scanner, which sends the code it sees as a web login. */
public class QRScanTest extends StandInTest {
    /**
     * All resource strings and the QR picture are built from the application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearLens() {
        // The picture is static, so clearing it after each test keeps it from leaking into a later
        // scanner.
        CameraManager.setPicture(null);
    }

    @Test
    public void homeQrItemLogsInOnTheWeb() throws Exception {
        // Camera permission is granted up front so the scanner starts without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        loggedInAs("agent01", "pks1234");
        MainActy main = Robolectric.buildActivity(MainActy.class,
                new Intent(app, MainActy.class).putExtra("RCode", "PKS")).setup().get();
        // Idling lets MainActy attach its fragments before FragHome is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        View home = main.getSupportFragmentManager().findFragmentByTag("FragHome").getView();
        ((Toolbar) home.findViewById(R.id.mToolBar)).getMenu().performIdentifierAction(FragHome.Flags, 0);
        Intent started;
        // MainActy can start other activities while it sets up, so they are skipped until the
        // scanner intent comes up.
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (!QRScanActy.class.getName().equals(started.getComponent().getClassName()));

        QRScanActy scan = Robolectric.buildActivity(QRScanActy.class, started).setup().get();
        // a picture without a code keeps the scanner looking
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        CameraManager.setPicture(blank);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.qrcode_not_found),
                ((TextView) scan.findViewById(R.id.mTextDescription)).getText().toString());

        // A bitmap drawn by QRCodeTool from this text lets the scanner decode it as if the camera
        // saw it.
        CameraManager.setPicture(QRCodeTool.createCode(app, "WEB-LOGIN-11001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, scan.findViewById(R.id.mQRAfterLayout).getVisibility());
        // After a decode the scanner sends the login request and closes itself; the test waits for
        // that before reading the toast and the log.
        waitFor(scan::isFinishing);
        assertEquals(app.getString(R.string.qrcode_login_sent), ShadowToast.getTextOfLatestToast());
        List<JsonObject> log = backend.store().find("log", r -> Store.str(r, "endpoint").equals("APPQRCode.ashx"));
        assertEquals(1, log.size());
        // The request is logged under man_code 1001, the same value that marks agent01's own
        // labels in the label tests.
        assertEquals(1001, Store.num(log.get(0), "man_code"));
        assertTrue(Store.str(log.get(0), "payload_json").contains("WEB-LOGIN-11001"));
    }
}
