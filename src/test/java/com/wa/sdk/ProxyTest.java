/*
 * Robolectric tests that drive the user, social, common and app-wall proxies and the component
 * factory against the test plug-ins in the config file. The plug-ins record each call as text in
 * Calls.LIST and its arguments in Calls.ARGS, and the tests compare those lists and the Result
 * holders to check routing. They check which platform's component gets a call, the order in which
 * several components get it, and which code a caller hears when no component exists. The activity
 * comes from WATestSupport.
 */
package com.wa.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.wa.sdk.apw.WAApwProxy;
import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.model.WACallbackManager;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.plugin.Calls;
import com.wa.sdk.social.WASocialProxy;
import com.wa.sdk.social.model.WAShareContent;
import com.wa.sdk.social.model.WAShareResult;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.wa.user.WALoginSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The start and the proxies, with the plug-ins that src/test/assets/wa_sdk_config.properties registers. */
@RunWith(RobolectricTestRunner.class)
public class ProxyTest extends WATestSupport {

    @Test
    public void socialCallReachesTheRegisteredPlatformAndAnUnregisteredOneGets400() {
        // A null kind after share means the test plug-in recorded the call without answering the
        // callback.
        WAShareContent content = new WAShareContent();
        Result<WAShareResult> shared = new Result<>();
        WASocialProxy.share(activity, "FACEBOOK", content, "ext", shared);
        assertEquals(Collections.singletonList("share false ext"), Calls.LIST);
        assertSame(content, Calls.ARGS.get(0));
        assertNull(shared.kind);

        // TWITTER has no social component, so the proxy itself answers error 400 and reports the
        // platform unavailable.
        Result<WAShareResult> missing = new Result<>();
        WASocialProxy.share(activity, "TWITTER", content, true, "ext", missing);
        assertEquals("error", missing.kind);
        assertEquals(400, missing.code);
        assertTrue(WASocialProxy.isAvailable("FACEBOOK"));
        assertFalse(WASocialProxy.isAvailable("TWITTER"));
    }

    @Test
    public void currentChannelIsTheFirstRegisteredPlatformThatIsNotSkipped() {
        // USR: WINGA and WECHAT come first and are skipped; SOC: WINGA then FACEBOOK
        assertEquals("FACEBOOK", WAUserProxy.getCurrChannel());
        assertEquals("FACEBOOK", WASocialProxy.getCurrChannel());
    }

    @Test
    public void componentIsNewEachCallInitializedWithTheAppContextAndNullWhenNotLoadable() {
        // Each call builds a new object, and the first recorded argument is the application, not
        // the activity. FACEBOOK has no APW component, so that lookup gives null.
        Object first = WAComponentFactory.createComponent("FACEBOOK", "USR");
        assertNotSame(first, WAComponentFactory.createComponent("FACEBOOK", "USR"));
        assertSame(RuntimeEnvironment.getApplication(), Calls.ARGS.get(0));
        assertFalse(WAUserProxy.isAvailable("BROKEN"));
        assertNull(WAComponentFactory.createComponent("FACEBOOK", "APW"));
    }

    @Test
    public void lifecycleReachesEveryCommonComponentAndARegisteredCallbackTakesItsResultFirst() {
        // Two entries show that onCreate reached two common components.
        WACommonProxy.onCreate(activity, null);
        assertEquals(Arrays.asList("onCreate", "onCreate"), Calls.LIST);

        Calls.reset();
        // The callback for request code 7 accepts only RESULT_OK, and then no component sees the
        // result. A RESULT_CANCELED for code 7 and any result for unregistered code 8 each reach
        // both components, giving four entries.
        WACallbackManager.getInstance().registerCallbackImpl(7, (resultCode, data) -> resultCode == Activity.RESULT_OK);
        WACommonProxy.onActivityResult(activity, 7, Activity.RESULT_OK, null);
        assertTrue(Calls.LIST.isEmpty());
        WACommonProxy.onActivityResult(activity, 7, Activity.RESULT_CANCELED, null);
        WACommonProxy.onActivityResult(activity, 8, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("onActivityResult 7", "onActivityResult 7", "onActivityResult 8", "onActivityResult 8"), Calls.LIST);
    }

    @Test
    public void commonCallsReachTheNamedPlatformAndAPlatformWithoutCommonGetsNull() {
        Result<WAResult> adPage = new Result<>();
        // getActivityAnalytics records nothing, so the list holds two entries and adPage is the
        // only argument passed on.
        WACommonProxy.floatView(activity, "FACEBOOK", true);
        WACommonProxy.getAnnouncementInfo(activity, "FACEBOOK");
        assertNotNull(WACommonProxy.getActivityAdPage(activity, "FACEBOOK", adPage));
        assertNotNull(WACommonProxy.getActivityAnalytics(activity, "FACEBOOK"));
        assertEquals(Arrays.asList("floatView true", "announcement"), Calls.LIST);
        assertEquals(Collections.singletonList(adPage), Calls.ARGS);

        Calls.reset();
        // WECHAT has no common component, so the void calls do nothing and both getters return
        // null.
        WACommonProxy.floatView(activity, "WECHAT", true);
        WACommonProxy.getAnnouncementInfo(activity, "WECHAT");
        assertNull(WACommonProxy.getActivityAdPage(activity, "WECHAT", adPage));
        assertNull(WACommonProxy.getActivityAnalytics(activity, "WECHAT"));
        assertTrue(Calls.LIST.isEmpty() && Calls.ARGS.isEmpty());
    }

    @Test
    public void appUpdateLinkWithoutWingaCommonAnswers400() {
        // With no WINGA common component the update link can't be fetched, so the callback hears
        // error 400.
        Result<String> link = new Result<>();
        WACommonProxy.getAppUpdateLink(link);
        assertEquals("error", link.kind);
        assertEquals(400, link.code);
    }

    @Test
    public void appWallShowsAndHides() {
        WAApwProxy.showEntryFlowIcon(activity);
        WAApwProxy.hideEntryFlowIcon(activity);
        assertEquals(Arrays.asList("show", "hide"), Calls.LIST);
    }

    @Test
    public void loginWrapsExtInfoForYsdkOnlyAndAnUnregisteredPlatformGetsMinus102() {
        // YSDK_QQ's extInfo is wrapped as {"platform":..., "realExtInfo":...}, and a null extInfo
        // becomes "" inside it; FACEBOOK gets extInfo unchanged. A platform with no user component
        // hears -102 rather than 400.
        WAUserProxy.login(activity, "YSDK_QQ", new Result<>(), "{\"a\":1}");
        WAUserProxy.login(activity, "YSDK_QQ", new Result<>(), null);
        WAUserProxy.login(activity, "FACEBOOK", new Result<>(), "{\"a\":1}");
        assertEquals(Arrays.asList(
                "login false {\"platform\":\"YSDK_QQ\",\"realExtInfo\":{\"a\":1}}",
                "login false {\"platform\":\"YSDK_QQ\",\"realExtInfo\":\"\"}",
                "login false {\"a\":1}"), Calls.LIST);

        Result<WALoginResult> missing = new Result<>();
        WAUserProxy.login(activity, "NONE", missing, null);
        assertEquals(-102, missing.code);
    }

    @Test
    public void userCallsReachTheNamedPlatformEntryLoginInitReachesEveryUserComponentAndAMissingOneGets400() {
        Result<WAUser> account = new Result<>();
        Result<Integer> state = new Result<>();
        Result<WALoginResult> changed = new Result<>();
        Result<WAResult> invalid = new Result<>();
        Intent intent = new Intent();
        WAUserProxy.getAccountInfo(activity, "FACEBOOK", account);
        WAUserProxy.queryLoginUserAuthenticateState(activity, "FACEBOOK", state);
        WAUserProxy.setSuspendWindowChangeAccountListener(activity, "FACEBOOK", changed);
        WAUserProxy.setSessionInvalidListener("FACEBOOK", invalid);
        WAUserProxy.submitRoleData("FACEBOOK", activity, Collections.singletonMap("roleId", "r1"));
        WAUserProxy.entryLoginInit(activity, intent);
        // Account info and auth state come back through the callbacks, not Calls.LIST, which holds
        // only the listener, role-data and entryLoginInit calls in order.
        assertEquals("fb-user-1", account.result.getPlatformUserId());
        assertEquals(Integer.valueOf(2), state.result);
        // WECHAT, FACEBOOK and YSDK_QQ register TestUser
        assertEquals(Arrays.asList("suspendWindowListener", "sessionInvalidListener", "submitRoleData {roleId=r1}",
                "entryLoginInit", "entryLoginInit", "entryLoginInit"), Calls.LIST);
        // containsAll checks that the activity, both listeners and the intent were passed on, in
        // any order.
        assertTrue(Calls.ARGS.containsAll(Arrays.asList(activity, changed, invalid, intent)));

        Result<WAUser> noAccount = new Result<>();
        Result<Integer> noState = new Result<>();
        Result<WALoginResult> noChanged = new Result<>();
        Result<WAResult> noInvalid = new Result<>();
        WAUserProxy.getAccountInfo(activity, "TWITTER", noAccount);
        WAUserProxy.queryLoginUserAuthenticateState(activity, "TWITTER", noState);
        WAUserProxy.setSuspendWindowChangeAccountListener(activity, "TWITTER", noChanged);
        WAUserProxy.setSessionInvalidListener("TWITTER", noInvalid);
        // All four calls to TWITTER, which has no user component, hear 400.
        for (Result<?> missing : Arrays.asList(noAccount, noState, noChanged, noInvalid)) {
            assertEquals(400, missing.code);
        }
    }

    @Test
    public void switchAccountLogsOutEveryUserComponentThenLogsInAndACancelIsMinus203() {
        WALoginSession session = new WALoginSession(RuntimeEnvironment.getApplication());
        // A saved WINGA session, with Calls.cancelLogin making the test plug-in cancel its login,
        // lets the test check the logout, the new login and the cancel code together.
        session.saveLoginData(loginResult("WINGA", "10001"));
        Calls.cancelLogin = true;
        Result<WALoginResult> switched = new Result<>();
        WAUserProxy.switchAccount(activity, "FACEBOOK", switched);
        // WECHAT, FACEBOOK and YSDK_QQ register TestUser; WINGA's WASdkUser ends the saved session
        assertEquals(Arrays.asList("logout", "logout", "logout", "login false null"), Calls.LIST);
        // The saved session is gone even though the new login was cancelled, and the cancel
        // reaches the caller as error -203.
        assertNull(session.getLoginData());
        assertEquals("error", switched.kind);
        assertEquals(-203, switched.code);
    }

    @Test
    public void loginSessionIsKeptAcrossInstancesAndResetClearsTheSession() {
        // Two sessions over the same application context share stored data, so the second reads
        // back user id "10002", platform user id "fb-1" and flow type 3.
        WALoginSession saved = new WALoginSession(RuntimeEnvironment.getApplication());
        saved.saveLoginData(loginResult("FACEBOOK", "10002"));
        saved.saveLoginFlowType(3);
        WALoginSession read = new WALoginSession(RuntimeEnvironment.getApplication());
        WALoginResult data = read.getLoginData();
        assertEquals("10002", data.getUserId());
        assertEquals("fb-1", data.getPlatformUserId());
        assertEquals(3, read.getLoginFlowType());

        // Resetting through one instance clears the other's view too: login data null, user id "",
        // flow type back to 1, while the last login platform "FACEBOOK" survives.
        read.reset();
        assertNull(saved.getLoginData());
        assertEquals("", saved.getUserId());
        assertEquals(1, saved.getLoginFlowType());
        assertEquals("FACEBOOK", saved.getLastLoginPlatform());
    }

    /**
     * The token follows the user id, e.g. "10001" gives "token-10001", while the platform user id
     * and token are always "fb-1" and "fb-token".
     */
    static WALoginResult loginResult(String platform, String userId) {
        WALoginResult result = new WALoginResult();
        result.setPlatform(platform);
        result.setUserId(userId);
        result.setToken("token-" + userId);
        result.setPlatformUserId("fb-1");
        result.setPlatformToken("fb-token");
        return result;
    }
}
