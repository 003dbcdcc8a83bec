/*
 * Tests of the WINGA account calls made through WAUserProxy, AccountManager and the WINGA USR
 * component, against the local WA server and the TestUser plug-in. Most tests first make a session
 * with newAccount. They then check the callback's kind and code, the saved WALoginSession, the
 * recorded requests and the dialogs shown. The last two tests remove a precondition, either the
 * session or the component config, and check that every call fails before anything is sent.
 */
package com.wa.sdk.wa.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.wa.sdk.WATestSupport;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.plugin.Calls;
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.user.model.WAUserCenterResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** WINGA accounts and user center through WAUserProxy and WASdkUser, against the WA server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends WATestSupport {

    /**
     * LoginManager builds WALoginSession on the same application context each time, so this
     * instance reads what the calls saved.
     */
    private final WALoginSession session = new WALoginSession(RuntimeEnvironment.getApplication());

    /**
     * Returns null if the creation fails or is cancelled, because await gives the result only on
     * success.
     */
    private WALoginResult newAccount() throws InterruptedException {
        Result<WALoginResult> created = new Result<>();
        WAUserProxy.createNewAccount(created);
        return created.await();
    }

    /**
     * A failed query makes await return null, so getAccounts then throws a NullPointerException.
     */
    private List<WAUser> boundAccounts() throws InterruptedException {
        Result<WAAccountResult> bound = new Result<>();
        WAUserProxy.queryBoundAccount(bound);
        return bound.await().getAccounts();
    }

    @Test
    public void createNewAccountReplacesTheSession() throws InterruptedException {
        // Two creations in a row give two different users, and the session holds the second.
        WALoginResult first = newAccount();
        WALoginResult second = newAccount();
        assertNotEquals(first.getUserId(), second.getUserId());
        assertEquals(second.getUserId(), session.getUserId());
        assertEquals("WINGA", session.getLoginPlatform());
    }

    @Test
    public void bindSendsThePlatformAccountThenItIsListedFoundAndUnbound() throws InterruptedException {
        String userId = newAccount().getUserId();
        BindResult bind = new BindResult();
        // The bind first logs in through TestUser with justGameServerAuth true, which records
        // "login true ext". It then sends the platform account that login gave.
        WAUserProxy.bindingAccount(activity, "FACEBOOK", "ext", bind);
        bind.await();
        assertEquals("success", bind.kind);
        assertEquals(List.of("login true ext"), Calls.LIST);
        // requests.get(0) is the account creation. The bind form starts with the session's userId
        // and ends with plaf and TestUser's fb-user-1 and fb-token-1.
        assertTrue(requests.get(1), requests.get(1).startsWith("/v1/user/bind_account.do?userId=" + userId)
                && requests.get(1).endsWith("&plaf=FACEBOOK&platformUserId=fb-user-1&platformToken=fb-token-1"));

        List<WAUser> bound = boundAccounts();
        assertEquals(1, bound.size());
        assertEquals("FACEBOOK", bound.get(0).getPlatform());
        assertEquals("fb-user-1", bound.get(0).getPlatformUserId());

        // fb-none is bound to nobody, so its user id stays null, while fb-user-1 gets the
        // session's id. The ids are written into the given list by the time the call returns.
        List<WAUser> friends = Arrays.asList(new WAUser("FACEBOOK", "fb-user-1", null), new WAUser("FACEBOOK", "fb-none", null));
        WAIUser wa = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        wa.queryWAUserIdAndWaite("FACEBOOK", friends);
        assertEquals(userId, friends.get(0).getUserId());
        assertNull(friends.get(1).getUserId());

        Result<WAResult> unbind = new Result<>();
        // After the unbind, the bound list is empty again.
        WAUserProxy.unBindAccount("FACEBOOK", "fb-user-1", unbind);
        unbind.await();
        assertEquals("success", unbind.kind);
        assertTrue(boundAccounts().isEmpty());
    }

    @Test
    public void bindToAnUnregisteredPlatformAnswers400AndAnotherUsersAccountIsRefused() throws InterruptedException {
        newAccount();
        BindResult missing = new BindResult();
        // There is no await: the 400 already arrived on the calling thread, since TWITTER has no
        // registered plug-in.
        WAUserProxy.bindingAccount(activity, "TWITTER", "", missing);
        assertEquals(400, missing.code);

        BindResult first = new BindResult();
        WAUserProxy.bindingAccount(activity, "FACEBOOK", "", first);
        first.await();
        // The second newAccount makes another user; the server refuses that user's bind of the
        // same fb-user-1 with 409.
        newAccount();
        BindResult second = new BindResult();
        WAUserProxy.bindingAccount(activity, "FACEBOOK", "", second);
        second.await();
        assertEquals("error", second.kind);
        assertEquals(409, second.code);
    }

    @Test
    public void onlyAVisitorAccountListsItsBoundAccountsThroughTheProxy() throws InterruptedException {
        // a platform login makes a WA account bound to the platform account, but no visitor account
        platformLogin("FACEBOOK", "fb-2");
        assertTrue(boundAccounts().isEmpty());

        Result<WAAccountResult> all = new Result<>();
        AccountManager.getInstance().queryBoundAccount(false, all);
        assertEquals("fb-2", all.await().getAccounts().get(0).getPlatformUserId());
    }

    @Test
    public void accountManagerListsTheBoundAccountsAndItsCreateButtonChangesTheSession() throws InterruptedException {
        String userId = newAccount().getUserId();
        BindResult bind = new BindResult();
        WAUserProxy.bindingAccount(activity, "FACEBOOK", "", bind);
        bind.await();

        AccountResult account = new AccountResult();
        WAUserProxy.openAccountManager(activity, account);
        // The dialog opens only after the accounts answer runs on the main looper, so the test
        // waits for it. Its one item reads "platform: platformUserId".
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[]{"FACEBOOK: fb-user-1"}, shadowOf(dialog).getItems());
        // The positive button creates a new account and reports it as the callback's result, and
        // that account becomes the session.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotEquals(userId, account.await().getUserId());
        assertEquals(account.result.getUserId(), session.getUserId());

        AccountResult closed = new AccountResult();
        WAUserProxy.openAccountManager(activity, closed);
        // Waits for a dialog other than the first, then cancels it. Idling the looper runs the
        // cancel handling that reports onCancel.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("cancel", closed.kind);
    }

    @Test
    public void userCenterNoticeReachesTheCallbackAndTheDialogShowsIt() throws InterruptedException {
        newAccount();
        Result<WAUserCenterResult> notice = new Result<>();
        WAUserProxy.getUserCenterNotice(notice);
        assertEquals("User center", notice.await().getTitle());

        Result<WAUserCenterResult> shown = new Result<>();
        // The shown dialog's message must equal the notice content fetched just before.
        WAUserProxy.showUserCenterNoticeUI(activity, shown);
        shown.await();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(notice.result.getContent(), shadowOf(dialog).getMessage().toString());
        assertTrue(notice.result.getContent().startsWith("Server maintenance"));
    }

    @Test
    public void withoutSessionTheCallsAnswerAnErrorAndSendNothing() {
        Result<WAUserCenterResult> notice = new Result<>();
        WAUserProxy.getUserCenterNotice(notice);
        Result<WAAccountResult> bound = new Result<>();
        WAUserProxy.queryBoundAccount(bound);
        BindResult bind = new BindResult();
        WAUserProxy.bindingAccount(activity, "FACEBOOK", "", bind);
        AccountResult account = new AccountResult();
        WAUserProxy.openAccountManager(activity, account);
        for (Result<?> result : Arrays.asList(notice, bound, bind, account)) {
            assertEquals(LoginManager.CODE_NOT_LOGIN, result.code);
            assertEquals("Please log in first", result.message);
        }
        assertTrue(Calls.LIST.isEmpty());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void withoutTheWingaUserComponentTheAccountCallsAnswer400() {
        // an app whose assets hold no wa_sdk_config.properties registers no component
        WASdkProperties.getInstance().init(new ContextWrapper(activity) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        BindResult bind = new BindResult();
        WAUserProxy.bindingAccount(activity, "FACEBOOK", "", bind);
        Result<WAAccountResult> bound = new Result<>();
        WAUserProxy.queryBoundAccount(bound);
        Result<WAResult> unbind = new Result<>();
        WAUserProxy.unBindAccount("FACEBOOK", "fb-user-1", unbind);
        Result<WALoginResult> created = new Result<>();
        WAUserProxy.createNewAccount(created);
        AccountResult account = new AccountResult();
        WAUserProxy.openAccountManager(activity, account);
        // Every call fails on the calling thread with 400, createNewAccount included, and no
        // session exists here either.
        for (Result<?> result : Arrays.asList(bind, bound, unbind, created, account)) {
            assertEquals("error", result.kind);
            assertEquals(400, result.code);
        }
        assertTrue(requests.isEmpty());
    }
}
