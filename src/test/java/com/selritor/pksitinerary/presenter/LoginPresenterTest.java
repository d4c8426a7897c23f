/*
 * Tests login against the backend from the base test in the order LoginActy uses: verify returns
 * the hash type (SHA), then Login is called with it. Results land in fields through an
 * ILoginModule stub, and the verify reply through a second stub. The cases are a correct password,
 * a wrong one, and a blank company number refused without the verify step.
 */
package com.selritor.pksitinerary.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.module.ILoginModule;
import com.selritor.pksitinerary.module.ILoginVerifyModule;
import com.selritor.pksitinerary.module.bean.LoginVerifyBean;
import com.selritor.pksitinerary.module.bean.UserBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Login as LoginActy drives it: verify gives the hash type, then Login with it.
 */
public class LoginPresenterTest extends StandInTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private UserBean user;
    /**
     * Shared by the Login and verify failure callbacks, so either kind of failure ends the waits
     * in login.
     */
    private String failure;
    private int failCode;

    /**
     * Stands for the login screen and only records what the presenter reports.
     */
    private final ILoginModule screen = new ILoginModule() {
        @Override
        public void onSuccess(UserBean data) {
            user = data;
        }

        @Override
        public void onFail(int code, String msg) {
            failCode = code;
            failure = msg;
        }
    };

    /**
     * Waits for verify to answer; Login runs only when a hash type came back, so a verify failure
     * leaves user null.
     */
    private void login(String cno, String uid, String pass) {
        // A one-slot array so the anonymous listener can write the result back to this method.
        final String[] sha = new String[1];
        final LoginPresenter presenter = new LoginPresenter(screen, new ILoginVerifyModule() {
            @Override
            public void onLoginVerifySuccess(LoginVerifyBean data) {
                sha[0] = data.getSHA();
            }

            @Override
            public void onLoginVerifyFail(int code, String msg) {
                failure = msg;
            }
        });
        presenter.verify(context, cno, uid);
        waitFor(() -> sha[0] != null || failure != null);
        if (sha[0] != null) {
            // The hash type from verify is the last argument; the other fixed strings are passed
            // through unchanged.
            presenter.Login(context, cno, uid, pass, "9999988888", "Error Fcm Token", sha[0]);
            waitFor(() -> user != null || failure != null);
        }
    }

    @Test
    public void rightPasswordGivesTheUser() {
        login("10000", "agent02", "pks5678");
        assertNull(failure);
        // The correct password must yield user code 1002, and an app URL equal to the backend's
        // own address.
        assertEquals(1002, user.getUCode());
        assertEquals(backend.url(), user.getAPPURL());
    }

    @Test
    public void wrongPasswordIsRefused() {
        login("10000", "agent01", "wrong");
        assertNull(user);
        // A wrong password must give code 2 with the login_error text and no user.
        assertEquals(2, failCode);
        assertEquals(context.getString(R.string.login_error), failure);
    }

    @Test
    public void emptyCompanyNumberIsRefusedBeforeAnyCall() {
        // Uses the one-argument constructor and calls Login directly; a company number of only a
        // space must count as empty and give code 4 with login_cno_error.
        new LoginPresenter(screen).Login(context, " ", "agent01", "pks1234", "9999988888", "t", "1");
        assertEquals(4, failCode);
        assertEquals(context.getString(R.string.login_cno_error), failure);
    }
}
