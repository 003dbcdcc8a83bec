package com.wa.sdk.wa.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wa.sdk.common.WAConfig;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.wa.R;
import com.wa.sdk.wa.user.cn.CnLoginUi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The WA accounts of the logged-in user: new visitor accounts, bound platform accounts and the
 * account manager window.
 */
public final class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** The server makes an auto (visitor) account, which becomes the logged-in session. */
    public void createNewAccount(final WACallback<WALoginResult> callback) {
        WAHttpClient.post(WAConfig.URL_CREATE_ACCOUNT, new LinkedHashMap<String, String>(), new WAHttpClient.Forward<WALoginResult>(callback) {
            @Override
            WALoginResult read(int code, String message, JSONObject data) {
                return LoginManager.getInstance().onLoginSuccess(code, message, data);
            }
        });
    }

    /**
     * The platform's own "USR" component logs in (justGameServerAuth true) to give its platform user
     * id and token, which the server binds to the logged-in WA user.
     */
    public void bindAccount(Activity activity, final String plaf, String extInfo, final WABindCallback callback) {
        final Map<String, String> params = LoginManager.getInstance().sessionParams(callback);
        if (params == null) {
            return;
        }
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(plaf, "USR");
        if (user == null) {
            if (callback != null) callback.onError(400, "Platform \"" + plaf + "\" not supported!", null, null);
            return;
        }
        params.put("extInfo", extInfo);
        user.login(activity, true, new WACallback<WALoginResult>() {
            @Override
            public void onSuccess(int code, String message, WALoginResult result) {
                params.put("plaf", plaf);
                params.put("platformUserId", result.getPlatformUserId());
                params.put("platformToken", result.getPlatformToken());
                WAHttpClient.post(WAConfig.URL_BIND_ACCOUNT, params, plainResult(callback));
            }

            @Override
            public void onCancel() {
                if (callback != null) callback.onCancel();
            }

            @Override
            public void onError(int code, String message, WALoginResult result, Throwable throwable) {
                if (callback != null) callback.onError(code, message, null, throwable);
            }
        }, extInfo);
    }

    /**
     * @param onlyBindVisitorAccount the server answers the bound accounts only when the logged-in
     *                               user is an auto created visitor account
     */
    public void queryBoundAccount(boolean onlyBindVisitorAccount, final WACallback<WAAccountResult> callback) {
        final Map<String, String> params = LoginManager.getInstance().sessionParams(callback);
        if (params == null) {
            return;
        }
        params.put("onlyBindVisitorAccount", String.valueOf(onlyBindVisitorAccount));
        WAHttpClient.post(WAConfig.URL_QUERY_BOUND_ACCOUNT, params, new WAHttpClient.Forward<WAAccountResult>(callback) {
            @Override
            WAAccountResult read(int code, String message, JSONObject data) {
                WAAccountResult result = WAHttpClient.result(new WAAccountResult(), code, message);
                JSONArray accounts = data.optJSONArray("accounts");
                for (int i = 0; accounts != null && i < accounts.length(); i++) {
                    JSONObject account = accounts.optJSONObject(i);
                    result.getAccounts().add(new WAUser(account.optString("platform"),
                            account.optString("platformUserId"), params.get("userId")));
                }
                return result;
            }
        });
    }

    public void unBindAccount(String platform, String platformUserId, WACallback<WAResult> callback) {
        Map<String, String> params = LoginManager.getInstance().sessionParams(callback);
        if (params == null) {
            return;
        }
        params.put("plaf", platform);
        params.put("platformUserId", platformUserId);
        WAHttpClient.post(WAConfig.URL_UNBIND_ACCOUNT, params, plainResult(callback));
    }

    /** Hands on only the server's code and message. */
    private static WAHttpClient.Forward<WAResult> plainResult(WACallback<WAResult> callback) {
        return new WAHttpClient.Forward<WAResult>(callback) {
            @Override
            WAResult read(int code, String message, JSONObject data) {
                return WAHttpClient.result(new WAResult(), code, message);
            }
        };
    }

    /**
     * Blocks until the server answers, then returns the users with the WA user ids of their
     * platform user ids filled in (left as they were when the server can't be asked).
     */
    public List<WAUser> queryWAUserIdAndWaite(String platform, List<WAUser> platformUserIds) {
        if (platformUserIds == null || platformUserIds.isEmpty()) {
            return platformUserIds;
        }
        StringBuilder ids = new StringBuilder();
        for (WAUser user : platformUserIds) {
            ids.append(ids.length() > 0 ? "," : "").append(user.getPlatformUserId());
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("plaf", platform);
        params.put("platformUserIds", ids.toString());
        try {
            JSONObject answer = WAHttpClient.request(WAConfig.URL_QUERY_WA_USER_ID, params);
            JSONObject users = answer.optJSONObject("data") == null ? null : answer.optJSONObject("data").optJSONObject("users");
            if (answer.optInt("code") != 200 || users == null) {
                LogUtil.e("WA_INTERFACE_1.5.0", "Query WA user id failed: " + answer.optString("msg"));
                return platformUserIds;
            }
            for (WAUser user : platformUserIds) {
                user.setUserId(users.optString(user.getPlatformUserId(), user.getUserId()));
            }
        } catch (IOException | JSONException e) {
            LogUtil.e("WA_INTERFACE_1.5.0", "Query WA user id failed: " + e);
        }
        return platformUserIds;
    }

    /**
     * A window with the bound accounts, "create new account" and "switch account" (the login form).
     * The account that either logs in goes to the callback; closing the window is onCancel.
     */
    public void openAccountManager(final Activity activity, final WAAccountCallback callback) {
        queryBoundAccount(false, new WACallback<WAAccountResult>() {
            @Override
            public void onSuccess(int code, String message, WAAccountResult result) {
                String[] items = new String[result.getAccounts().size()];
                for (int i = 0; i < items.length; i++) {
                    WAUser account = result.getAccounts().get(i);
                    items[i] = account.getPlatform() + ": " + account.getPlatformUserId();
                }
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.wa_sdk_account_manager)
                        .setItems(items, null)
                        .setPositiveButton(R.string.wa_sdk_create_new_account, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                createNewAccount(callback);
                            }
                        })
                        .setNeutralButton(R.string.wa_sdk_switch_account, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CnLoginUi.getInstance().show(activity, false, "", callback);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (callback != null) callback.onCancel();
                            }
                        })
                        .show();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(int code, String message, WAAccountResult result, Throwable throwable) {
                if (callback != null) callback.onError(code, message, null, throwable);
            }
        });
    }
}
