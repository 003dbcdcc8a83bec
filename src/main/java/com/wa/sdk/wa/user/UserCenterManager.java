/*
 * Fetches the logged-in user's notice title and content from the server and can show them in a
 * dialog. getUserCenterNoticeData takes the user id and token from LoginManager.sessionParams,
 * which reports CODE_NOT_LOGIN to the callback when no session is saved. Otherwise WAHttpClient
 * posts them, and a Forward turns the answer's data into a WAUserCenterResult on the main thread.
 * showUserCenterNoticeUI wraps the caller's callback so that the dialog is up before the caller
 * hears of success.
 */
package com.wa.sdk.wa.user;

import android.app.AlertDialog;
import android.content.Context;

import com.wa.sdk.common.WAConfig;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.user.model.WAUserCenterResult;
import com.wa.sdk.wa.R;

import org.json.JSONObject;

import java.util.Map;

/**
 * The user center notice of the logged-in user.
 */
public final class UserCenterManager {

    private static final UserCenterManager INSTANCE = new UserCenterManager();

    private UserCenterManager() {
    }

    public static UserCenterManager getInstance() {
        return INSTANCE;
    }

    public void getUserCenterNoticeData(WACallback<WAUserCenterResult> callback) {
        // A null map means the callback has already had its not-logged-in error, so returning is
        // all that is left to do.
        Map<String, String> params = LoginManager.getInstance().sessionParams(callback);
        if (params == null) {
            return;
        }
        WAHttpClient.post(WAConfig.URL_USER_CENTER_NOTICE, params, new WAHttpClient.Forward<WAUserCenterResult>(callback) {
            @Override
            WAUserCenterResult read(int code, String message, JSONObject data) {
                // optString gives "" for a missing key, so data without a title or content yields
                // empty strings rather than an exception.
                WAUserCenterResult result = WAHttpClient.result(new WAUserCenterResult(), code, message);
                result.setTitle(data.optString("title"));
                result.setContent(data.optString("content"));
                return result;
            }
        });
    }

    /** Shows the notice in a dialog, then hands it to the callback. */
    public void showUserCenterNoticeUI(final Context context, final WACallback<WAUserCenterResult> callback) {
        getUserCenterNoticeData(new WACallback<WAUserCenterResult>() {
            @Override
            public void onSuccess(int code, String message, WAUserCenterResult result) {
                // WAHttpClient delivers on the main looper, so the dialog can be built here; a
                // null button listener just lets the close button dismiss it.
                new AlertDialog.Builder(context)
                        .setTitle(result.getTitle())
                        .setMessage(result.getContent())
                        .setPositiveButton(R.string.wa_sdk_close, null)
                        .show();
                if (callback != null) callback.onSuccess(code, message, result);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(int code, String message, WAUserCenterResult result, Throwable throwable) {
                // Errors, including the not-logged-in one, reach the caller with no dialog shown.
                if (callback != null) callback.onError(code, message, result, throwable);
            }
        });
    }
}
