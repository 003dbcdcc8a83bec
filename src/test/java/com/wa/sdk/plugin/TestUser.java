/*
 * Test "USR" plug-in that answers at once on the calling thread. Login succeeds with platform
 * account fb-user-1 and token fb-token-1, or cancels when Calls.cancelLogin is set. The other
 * calls record their name in Calls.LIST and their arguments in Calls.ARGS, or answer fixed values.
 */
package com.wa.sdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;

import java.util.Map;

/** A platform's "USR" plug-in: its login gives the platform account fb-user-1. */
public class TestUser extends WAIUser {

    @Override
    public void initialize(Context context) {
        // Keeps the context, so a test can check which one initialisation was given.
        Calls.ARGS.add(context);
    }

    @Override
    public void login(Activity activity, boolean justGameServerAuth, WACallback<WALoginResult> callback, String extInfo) {
        // The login is recorded before the cancel check, so a cancelled login still shows up, e.g.
        // "login true ext" for a bind with extInfo ext.
        Calls.LIST.add("login " + justGameServerAuth + " " + extInfo);
        if (Calls.cancelLogin) {
            callback.onCancel();
            return;
        }
        // Only the platform user id and token are set; the user id and all other fields keep their
        // defaults.
        WALoginResult result = new WALoginResult();
        result.setPlatformUserId("fb-user-1");
        result.setPlatformToken("fb-token-1");
        callback.onSuccess(200, "ok", result);
    }

    @Override
    public void logout() {
        Calls.LIST.add("logout");
    }

    @Override
    public void getAccountInfo(Activity activity, WACallback<WAUser> callback) {
        Calls.ARGS.add(activity);
        callback.onSuccess(200, "ok", new WAUser("FACEBOOK", "fb-user-1", null));
    }

    @Override
    public void queryLoginUserAuthenticateState(Activity activity, WACallback<Integer> callback) {
        callback.onSuccess(200, "ok", 2);
    }

    @Override
    public void setSuspendWindowChangeAccountListener(Activity activity, WACallback<WALoginResult> callback) {
        Calls.LIST.add("suspendWindowListener");
        // Listeners are stored and not called; a test can fire them later from Calls.ARGS.
        Calls.ARGS.add(callback);
    }

    @Override
    public void setSessionInvalidListener(WACallback<WAResult> callback) {
        Calls.LIST.add("sessionInvalidListener");
        Calls.ARGS.add(callback);
    }

    @Override
    public void submitRoleData(Activity activity, Map<String, Object> roleInfo) {
        Calls.LIST.add("submitRoleData " + roleInfo);
    }

    @Override
    public void entryLoginInit(Context context, Intent intent) {
        Calls.LIST.add("entryLoginInit");
        Calls.ARGS.add(intent);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
