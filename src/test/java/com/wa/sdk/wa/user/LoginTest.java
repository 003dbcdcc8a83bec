package com.wa.sdk.wa.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.wa.sdk.WATestSupport;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.observer.WAUserObserver;
import com.wa.sdk.wa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** WINGA login through WAUserProxy and WASdkUser, against the WA server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends WATestSupport {

    private final WALoginSession session = new WALoginSession(RuntimeEnvironment.getApplication());

    @Test
    public void platformLoginReachesTheServerAndTheSessionHoldsItsResult() throws InterruptedException {
        WAUserProxy.setLoginFlowType(3);
        WALoginResult result = platformLogin("FACEBOOK", "fb-7");
        assertTrue(requests.get(0), requests.get(0).startsWith(
                "/v1/user/login.do?plaf=FACEBOOK&platformUserId=fb-7&platformToken=token-of-fb-7&extInfo=ext"));
        assertEquals("FACEBOOK", result.getPlatform());
        WALoginResult saved = session.getLoginData();
        assertEquals(result.getUserId(), saved.getUserId());
        assertEquals(result.getToken(), saved.getToken());
        assertEquals("fb-7", saved.getPlatformUserId());
        assertEquals(3, session.getLoginFlowType());
        // the same platform account is the same WA user again
        assertEquals(result.getUserId(), platformLogin("FACEBOOK", "fb-7").getUserId());
    }

    @Test
    public void savedSessionLogsInAgainWithoutTheForm() throws InterruptedException {
        String userId = platformLogin("FACEBOOK", "fb-8").getUserId();
        Result<WALoginResult> again = new Result<>();
        WAUserProxy.login(activity, "WINGA", again, null);
        assertEquals(userId, again.await().getUserId());
        assertNull(ShadowDialog.getLatestDialog());

        // a WINGA session logs in again with its WA user id and token
        Result<WALoginResult> created = new Result<>();
        WAUserProxy.createNewAccount(created);
        String token = created.await().getToken();
        Result<WALoginResult> wa = new Result<>();
        WAUserProxy.loginUI(activity, true, wa);
        assertEquals(created.result.getUserId(), wa.await().getUserId());
        assertTrue(requests.get(requests.size() - 1).contains("plaf=WINGA&platformUserId=" + created.result.getUserId()
                + "&platformToken=" + token));
    }

    @Test
    public void withoutSessionTheFormLogsInRefusingEmptyFieldsAndWrongPasswords() throws InterruptedException {
        Result<WALoginResult> login = new Result<>();
        WAUserProxy.login(activity, "WINGA", login, null);
        Dialog form = ShadowDialog.getLatestDialog();
        EditText userName = form.findViewById(R.id.et_login_user_name);
        EditText password = form.findViewById(R.id.et_login_pwd);

        form.findViewById(R.id.btn_login_submit).performClick();
        assertEquals("Please input user name", ShadowToast.getTextOfLatestToast());
        userName.setText("demo");
        form.findViewById(R.id.btn_login_submit).performClick();
        assertEquals("Password is empty", ShadowToast.getTextOfLatestToast());
        assertTrue(requests.isEmpty());

        password.setText("wrong");
        form.findViewById(R.id.btn_login_submit).performClick();
        await(() -> form.findViewById(R.id.btn_login_submit).isEnabled());
        assertEquals("User name or password is wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        assertNull(login.kind);

        password.setText("demo123");
        form.findViewById(R.id.btn_login_submit).performClick();
        String userId = login.await().getUserId();
        assertFalse(form.isShowing());
        assertEquals(userId, session.getUserId());
        assertTrue(requests.get(2).endsWith("platformUserId=" + userId + "&platformToken=" + session.getToken()
                + "&extInfo=&sdkExtInfo="));

        Result<WACertificationInfo> info = new Result<>();
        WAUserProxy.queryUserCertificationInfo(activity, "WINGA", info);
        assertEquals(1, info.await().getRealNameStatus());
        assertEquals(28, info.result.getAge());
    }

    @Test
    public void closingTheFormIsCancel() {
        Result<WALoginResult> login = new Result<>();
        WAUserProxy.loginUI(activity, false, login);
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", login.kind);
    }

    @Test
    public void logoutAndClearLoginCacheEndTheSession() throws InterruptedException {
        platformLogin("FACEBOOK", "fb-9");
        WAUserProxy.logout();
        assertNull(session.getLoginData());
        platformLogin("FACEBOOK", "fb-9");
        WAUserProxy.clearLoginCache();
        assertNull(session.getLoginData());

        Result<WACertificationInfo> info = new Result<>();
        WAUserProxy.queryUserCertificationInfo(activity, "WINGA", info);
        assertEquals(LoginManager.CODE_NOT_LOGIN, info.code);
        assertEquals(2, requests.size());
    }

    @Test
    public void observerHearsWhenTheLoggedInUserChanges() throws InterruptedException {
        List<String> heard = new ArrayList<>();
        WAUserObserver observer = current -> heard.add(current.getUserId());
        WAIUser wa = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        wa.registerUserObserver(observer);
        String first = platformLogin("FACEBOOK", "fb-10").getUserId();
        platformLogin("FACEBOOK", "fb-10");
        assertTrue(heard.isEmpty());
        String second = platformLogin("FACEBOOK", "fb-11").getUserId();
        assertNotEquals(first, second);
        assertEquals(List.of(second), heard);
        wa.unregisterUserObserver(observer);
        platformLogin("FACEBOOK", "fb-10");
        assertEquals(1, heard.size());
    }
}
