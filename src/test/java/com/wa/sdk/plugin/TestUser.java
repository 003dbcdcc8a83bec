package com.wa.sdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.model.WALoginResult;

/** A platform's "USR" plug-in: its login gives the platform account fb-user-1. */
public class TestUser extends WAIUser {

    @Override
    public void initialize(Context context) {
        Calls.ARGS.add(context);
    }

    @Override
    public void login(Activity activity, boolean justGameServerAuth, WACallback<WALoginResult> callback, String extInfo) {
        Calls.LIST.add("login " + justGameServerAuth + " " + extInfo);
        if (Calls.cancelLogin) {
            callback.onCancel();
            return;
        }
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
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
