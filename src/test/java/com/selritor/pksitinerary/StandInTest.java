/*
 * Base class for the Robolectric UI tests. Before each test class it starts a Backend and
 * publishes its url() through UrlHelp.BACKEND_PROPERTY, and after the class it clears that
 * property, calls RetrofitHelper.setUrlNull and stops the backend. The helpers are used from test
 * methods, once the backend is running: loggedInAs writes the saved-login preferences from a user
 * row in the backend's store, pull fires a SwipeRefreshLayout's listener, and waitFor pumps the
 * main looper until a condition holds.
 */
package com.selritor.pksitinerary;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.selritor.pksitinerary.network.RetrofitHelper;
import com.selritor.pksitinerary.network.UrlHelp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

/**
 * Runs a fresh stand-in backend for each test class and points the app's backend setting at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    /**
     * Static so the class-level setup can create it and every test in the class reads the same
     * store.
     */
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start(0);
        // The app's network code reads the backend address from this system property.
        System.setProperty(UrlHelp.BACKEND_PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Undone in this order, before the backend stops, so that nothing set for this class is
        // left pointing at a stopped backend.
        System.clearProperty(UrlHelp.BACKEND_PROPERTY);
        RetrofitHelper.setUrlNull();
        backend.stop();
    }

    /**
     * Writes the "PKS" preferences that LoginActy.onSuccess leaves after this seeded user logs in,
     * and sets the base URL to the APPURL the login answers.
     */
    protected static SharedPreferences loggedInAs(String uid, String password) {
        // Values are copied from the store's users row, so a test that edits that row before
        // calling this logs in with the edited values.
        JsonObject user = backend.store().first("users", Store.eq("uid", uid));
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("PKS", Context.MODE_PRIVATE);
        prefs.edit()
                .putString("NAME", Store.str(user, "name"))
                .putString("JTNAME", Store.str(user, "jt_name"))
                .putString("JTCODESTR", "," + Store.str(user, "jt"))
                .putString("RCODE", Store.str(user, "rcode"))
                .putInt("MANCODE", Store.num(user, "man_code"))
                .putString("LOGO", Store.str(user, "logo_url"))
                .putInt("CNO", Store.num(user, "cno"))
                .putString("USER", uid)
                .putString("PASS", password)
                .putString("IMEI", "9999988888")
                .putBoolean("ESIGN", Store.bool(user, "esign"))
                .putInt("ISLOGIN", 1)
                .putString("GADDRESS", Store.str(user, "gaddress"))
                .putString("REG_NO", Store.str(user, "reg_no"))
                .putString("PPT_NO", Store.str(user, "ppt_no"))
                .putString("SHA_TYPE", Store.str(user, "sha_type"))
                .commit();
        UrlHelp.setMYPKS(backend.url());
        return prefs;
    }

    /** What a pull on the list does: the layout calls its refresh listener. */
    protected static void pull(SwipeRefreshLayout swipe) {
        try {
            // SwipeRefreshLayout has no public way to fire its listener, so the private field is
            // read. The spinner itself is not shown, which is why a caller that needs it calls
            // setRefreshing(true) first.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // 60 s deadline, counted from the first call.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            // Runs the main-thread tasks that network callbacks have posted, so the condition sees
            // their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the loop.
                fail("timed out waiting");
            }
            try {
                // A 20 ms pause between polls gives the network threads time to post.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
