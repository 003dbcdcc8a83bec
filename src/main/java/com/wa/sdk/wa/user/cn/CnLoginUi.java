/*
 * Logs a user in either silently from the saved session or through a user-name and password
 * dialog. show reads WALoginSession, and with cacheFirst and saved data it replays
 * LoginManager.login with the saved credentials. Otherwise the form runs two requests in a chain:
 * the name and password go to the account login endpoint, then the returned WA user id and token
 * go to LoginManager.login as platform "WINGA", which saves the new session. The dialog closes
 * only after both succeed; an error in either re-enables submit and toasts the server's message.
 */
package com.wa.sdk.wa.user.cn;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wa.sdk.common.WAConfig;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.wa.R;
import com.wa.sdk.wa.user.LoginManager;
import com.wa.sdk.wa.user.WAHttpClient;
import com.wa.sdk.wa.user.WALoginSession;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The WA account login: logs in again with the saved session, or shows the login form.
 */
public final class CnLoginUi {

    private static final CnLoginUi INSTANCE = new CnLoginUi();

    private CnLoginUi() {
    }

    public static CnLoginUi getInstance() {
        return INSTANCE;
    }

    /**
     * With cacheFirst and a saved session, logs in with it and shows nothing; else shows the login
     * form. Closing the form is onCancel.
     */
    public void show(final Activity activity, boolean cacheFirst, final String extInfo,
                     final WACallback<WALoginResult> callback) {
        WALoginResult saved = new WALoginSession(WASdkProperties.getInstance().getContext()).getLoginData();
        if (cacheFirst && saved != null) {
            // A WINGA session's own user id and token are its credentials; any other platform
            // replays its platform user id and token for the server to exchange again, e.g. a
            // saved "FACEBOOK" login sends platformUserId "fb-1" rather than its WA user id.
            boolean wa = "WINGA".equals(saved.getPlatform());
            LoginManager.getInstance().login(saved.getPlatform(),
                    wa ? saved.getUserId() : saved.getPlatformUserId(),
                    wa ? saved.getToken() : saved.getPlatformToken(), callback, extInfo);
            // The caller hears the replayed login's outcome directly; even if it fails, no form
            // appears.
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle(R.string.wa_sdk_login);
        dialog.setContentView(R.layout.wa_sdk_layout_login_form);
        final EditText userName = dialog.findViewById(R.id.et_login_user_name);
        final EditText password = dialog.findViewById(R.id.et_login_pwd);
        final Button submit = dialog.findViewById(R.id.btn_login_submit);
        // Only a cancel, such as the back key, reaches the caller's onCancel; the dismiss after a
        // successful login does not fire this listener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (callback != null) callback.onCancel();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user name is trimmed both for this check and in the request, so "  bob " is
                // sent as "bob"; the password is sent as typed.
                if (StringUtil.isEmpty(userName.getText().toString().trim())) {
                    Toast.makeText(activity, R.string.wa_sdk_please_input_username, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(password.getText())) {
                    Toast.makeText(activity, R.string.wa_sdk_password_is_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button stays disabled while a request is in flight, so a second tap can't
                // start another login; refused turns it back on.
                submit.setEnabled(false);
                Map<String, String> params = new LinkedHashMap<>();
                params.put("userName", userName.getText().toString().trim());
                params.put("password", password.getText().toString());
                WAHttpClient.post(WAConfig.URL_ACCOUNT_LOGIN, params, new WACallback<JSONObject>() {
                    @Override
                    public void onSuccess(int code, String message, JSONObject data) {
                        // Second step: the account login only proves the password, and the WA
                        // login through LoginManager is what stores the session and notifies
                        // observers of a user change.
                        LoginManager.getInstance().login("WINGA", data.optString("userId"),
                                data.optString("token"), new WACallback<WALoginResult>() {
                                    @Override
                                    public void onSuccess(int code, String message, WALoginResult result) {
                                        // Dismissing only on full success keeps the form open for
                                        // another try after any failure.
                                        dialog.dismiss();
                                        if (callback != null) callback.onSuccess(code, message, result);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onError(int code, String message, WALoginResult result, Throwable throwable) {
                                        // A failure in the WA login step is treated like a refused
                                        // password: the form stays and shows the message.
                                        refused(message);
                                    }
                                }, extInfo);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(int code, String message, JSONObject data, Throwable throwable) {
                        refused(message);
                    }
                });
            }

            /** The form stays, with the server's answer shown. */
            private void refused(String message) {
                // Both steps call back on the main thread, so the button and toast can be touched
                // here.
                submit.setEnabled(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }
}
