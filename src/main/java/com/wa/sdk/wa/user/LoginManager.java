package com.wa.sdk.wa.user;

import android.app.Activity;

import com.wa.sdk.common.WAConfig;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.observer.WAUserObserver;
import com.wa.sdk.wa.R;
import com.wa.sdk.wa.user.cn.CnLoginUi;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logs in to the WA server and keeps the login in {@link WALoginSession}.
 */
public final class LoginManager {

    /** The code that a callback hears when the call needs a logged-in user and there is none. */
    public static final int CODE_NOT_LOGIN = 401;

    private static final LoginManager INSTANCE = new LoginManager();

    private final List<WAUserObserver> mObservers = new CopyOnWriteArrayList<>();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The server exchanges a platform account for a WA account; for plaf "WINGA" the platform user
     * id and token are the WA user id and token themselves.
     */
    public void login(String plaf, String platformUserId, String platformToken,
                      WACallback<WALoginResult> callback, String extInfo) {
        login(plaf, platformUserId, platformToken, callback, extInfo, "");
    }

    public void login(String plaf, String platformUserId, String platformToken,
                      WACallback<WALoginResult> callback, String extInfo, String sdkExtInfo) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("plaf", plaf);
        params.put("platformUserId", platformUserId);
        params.put("platformToken", platformToken);
        params.put("extInfo", extInfo);
        params.put("sdkExtInfo", sdkExtInfo);
        WAHttpClient.post(WAConfig.URL_LOGIN, params, new WAHttpClient.Forward<WALoginResult>(callback) {
            @Override
            WALoginResult read(int code, String message, JSONObject data) {
                return onLoginSuccess(code, message, data);
            }
        });
    }

    /**
     * A saved session logs in again with it; without one the login form shows.
     */
    public void login(Activity activity, WACallback<WALoginResult> callback, String extInfo) {
        CnLoginUi.getInstance().show(activity, true, extInfo, callback);
    }

    public void registerUserObserver(WAUserObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unregisterUserObserver(WAUserObserver observer) {
        mObservers.remove(observer);
    }

    public void clearLoginCache() {
        session().reset();
    }

    public void logout() {
        session().reset();
    }

    public void queryUserCertificationInfo(Activity activity, WACallback<WACertificationInfo> callback) {
        Map<String, String> params = sessionParams(callback);
        if (params == null) {
            return;
        }
        WAHttpClient.post(WAConfig.URL_CERTIFICATION_INFO, params, new WAHttpClient.Forward<WACertificationInfo>(callback) {
            @Override
            WACertificationInfo read(int code, String message, JSONObject data) {
                WACertificationInfo info = WAHttpClient.result(new WACertificationInfo(), code, message);
                info.setRealNameStatus(data.optInt("realNameStatus"));
                info.setAge(data.optInt("age"));
                return info;
            }
        });
    }

    WALoginSession session() {
        return new WALoginSession(WASdkProperties.getInstance().getContext());
    }

    /**
     * The logged-in user's id and token as request parameters; null, after an error to the
     * callback, when nobody is logged in.
     */
    Map<String, String> sessionParams(WACallback<?> callback) {
        WALoginResult current = session().getLoginData();
        if (current == null) {
            if (callback != null) {
                callback.onError(CODE_NOT_LOGIN, WASdkProperties.getInstance().getContext()
                        .getString(R.string.wa_sdk_need_login), null, null);
            }
            return null;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", current.getUserId());
        params.put("token", current.getToken());
        return params;
    }

    /**
     * Saves the login that the server answered as the session and tells the observers when it is
     * another user than the one logged in before.
     */
    WALoginResult onLoginSuccess(int code, String message, JSONObject data) {
        WALoginResult result = WAHttpClient.result(new WALoginResult(), code, message);
        result.setPlatform(data.optString("platform"));
        result.setUserId(data.optString("userId"));
        result.setToken(data.optString("token"));
        result.setPlatformUserId(data.optString("platformUserId"));
        result.setPlatformToken(data.optString("platformToken"));
        result.setBindMobile(data.optBoolean("isBindMobile"));
        result.setUserRealNameStatus(data.optInt("realNameStatus"));
        result.setAge(data.optInt("age"));
        result.setGameAddiction(data.optInt("gameAddiction"));
        WALoginSession session = session();
        String previousUserId = session.getUserId();
        session.saveLoginData(result);
        session.saveLoginFlowType(WASdkProperties.getInstance().getLoginFlowType());
        if (!StringUtil.isEmpty(previousUserId) && !previousUserId.equals(result.getUserId())) {
            for (WAUserObserver observer : mObservers) {
                observer.onLoginAccountChanged(result);
            }
        }
        return result;
    }
}
