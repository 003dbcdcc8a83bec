/*
 * Keeps the current login session as key-value pairs in a preference store named
 * wa_sdk_login_config, reached through WASharedPrefHelper. Most fields have a save, get and reset
 * method tied to one key constant. saveLoginData writes a whole WALoginResult, and getLoginData
 * rebuilds one, returning null unless both the platform and the WA token are non-empty. When a key
 * is absent, each getter returns its own default, so a removed key reads back as an empty string,
 * 1, false or -1.
 */
package com.wa.sdk.wa.user;

import android.content.Context;

import com.wa.sdk.common.WASharedPrefHelper;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.user.model.WALoginResult;

public class WALoginSession {

    /**
     * KEY_LOGIN_PLATFORM holds the current session's platform, while KEY_LOGIN_CACHED_TYPE holds
     * the last one used and is not cleared by reset().
     */
    private static final String KEY_LOGIN_FLOW = "wa_sdk_login_flow";
    private static final String KEY_LOGIN_PLATFORM = "wa_sdk_login_platform";
    private static final String KEY_LOGIN_CACHED_TYPE = "wa_sdk_login_cached_type";
    private static final String KEY_LOGIN_WA_USER_ID = "wa_sdk_login_wa_sdk_user_id";
    private static final String KEY_LOGIN_WA_USER_NAME = "wa_sdk_login_wa_sdk_user_name";
    private static final String KEY_LOGIN_WA_TOKEN = "wa_sdk_login_wa_token";
    private static final String KEY_LOGIN_PLATFORM_USER_ID = "wa_sdk_login_platform_user_id";
    private static final String KEY_LOGIN_PLATFORM_TOKEN = "wa_sdk_login_platform_token";
    private static final String KEY_IS_BIND_MOBILE = "wa_sdk_is_bind_mobile";
    private static final String KEY_REAL_NAME_STATUS = "wa_sdk_real_name_status";
    private static final String KEY_LOGIN_NEED_REAL_NAME = "wa_sdk_login_need_real_name";
    private static final String KEY_PAYMENT_NEED_REAL_NAME = "wa_sdk_payment_need_real_name";
    private static final String KEY_AGE = "sp_key_real_name_age";
    private static final String KEY_GAME_ADDICTION = "sp_key_game_addiction";

    /**
     * Set once in the constructor. Every other method goes through this helper, and each instance
     * opens the store under the same name.
     */
    private WASharedPrefHelper mSharedPrefHelper;


    public WALoginSession(Context context) {
        mSharedPrefHelper = WASharedPrefHelper.newInstance(context,
                "wa_sdk_login_config");
    }


    public void saveLoginFlowType(int loginFlowType) {
        mSharedPrefHelper.saveInt(KEY_LOGIN_FLOW, loginFlowType);
    }

    /**
     * Also writes the last-login key, so getLastLoginPlatform follows every saved login.
     * resetLoginPlatform later clears only the current key.
     */
    public void saveLoginPlatform(String loginPlatform) {
        mSharedPrefHelper.saveString(KEY_LOGIN_PLATFORM, loginPlatform);
        saveLastLoginPlatform(loginPlatform);
    }

    public void saveLastLoginPlatform(String loginPlatform) {
        mSharedPrefHelper.saveString(KEY_LOGIN_CACHED_TYPE, loginPlatform);
    }

    public void saveWALoginData(String userId, String token) {
        mSharedPrefHelper.saveString(KEY_LOGIN_WA_USER_ID, userId);
        mSharedPrefHelper.saveString(KEY_LOGIN_WA_TOKEN, token);
    }

    public void saveWAUserName(String userName) {
        mSharedPrefHelper.saveString(KEY_LOGIN_WA_USER_NAME, userName);
    }

    public void savePlatformLoginData(String userId, String token) {
        mSharedPrefHelper.saveString(KEY_LOGIN_PLATFORM_USER_ID, userId);
        mSharedPrefHelper.saveString(KEY_LOGIN_PLATFORM_TOKEN, token);
    }

    public void saveIsBindMobile(boolean isBindMobiel) {
        mSharedPrefHelper.saveBoolean(KEY_IS_BIND_MOBILE, isBindMobiel);
    }

    public void saveRealNameStatus(int status) {
        mSharedPrefHelper.saveInt(KEY_REAL_NAME_STATUS, status);
    }

    public void saveAge(int age) {
        mSharedPrefHelper.saveInt(KEY_AGE, age);
    }

    public void saveGameAddiction(int gameAddiction) {
        mSharedPrefHelper.saveInt(KEY_GAME_ADDICTION, gameAddiction);
    }

    @Deprecated
    public void saveLoginRealName(int loginRealName) {
        mSharedPrefHelper.saveInt(KEY_LOGIN_NEED_REAL_NAME, loginRealName);
    }

    @Deprecated
    public void savePaymentRealName(int paymentRealName) {
        mSharedPrefHelper.saveInt(KEY_PAYMENT_NEED_REAL_NAME, paymentRealName);
    }


    /**
     * The platform is written first, which also updates the last-login key. The WA user id and
     * token are stored for every platform. The platform user id and token are stored only when the
     * platform is not WINGA, so after a WINGA login those two keys keep whatever was stored
     * before.
     */
    public void saveLoginData(WALoginResult data) {
        saveLoginPlatform(data.getPlatform());
        saveWALoginData(data.getUserId(), data.getToken());
        if ("WINGA".equals(data.getPlatform())) {
            saveWALoginData(data.getUserId(), data.getToken());
        } else {
            savePlatformLoginData(data.getPlatformUserId(), data.getPlatformToken());
        }
        // getAge and getGameAddiction read these back with a default of -1 when nothing was saved.
        saveIsBindMobile(data.isBindMobile());
        saveRealNameStatus(data.getUserRealNameStatus());
        saveAge(data.getAge());
        saveGameAddiction(data.getGameAddiction());
    }


    public int getLoginFlowType() {
        // Returns 1 when no flow type has been saved or after resetLoginFlowType.
        return mSharedPrefHelper.getInt(KEY_LOGIN_FLOW, 1);
    }

    public String getLoginPlatform() {
        return mSharedPrefHelper.getString(KEY_LOGIN_PLATFORM, "");
    }

    public String getLastLoginPlatform() {
        return mSharedPrefHelper.getString(KEY_LOGIN_CACHED_TYPE, "");
    }

    public boolean getIsBindMobile() {
        return mSharedPrefHelper.getBoolean(KEY_IS_BIND_MOBILE, false);
    }

    /**
     * Reads the same key as getUserRealNameStatus but defaults to 1 instead of -1. The two differ
     * only when no status is stored, for example after reset().
     */
    public int getRealNameStatus() {
        return mSharedPrefHelper.getInt(KEY_REAL_NAME_STATUS, 1);
    }

    @Deprecated
    public int getLoginRealName() {
        return mSharedPrefHelper.getInt(KEY_LOGIN_NEED_REAL_NAME, 0);
    }

    @Deprecated
    public int getPaymentRealName() {
        return mSharedPrefHelper.getInt(KEY_PAYMENT_NEED_REAL_NAME, 0);
    }

    public String getUserId() {
        return mSharedPrefHelper.getString(KEY_LOGIN_WA_USER_ID, "");
    }

    public String getToken() {
        return mSharedPrefHelper.getString(KEY_LOGIN_WA_TOKEN, "");
    }

    public String getWAUserName() {
        return mSharedPrefHelper.getString(KEY_LOGIN_WA_USER_NAME, "");
    }

    public String getPlatformUserId() {
        return mSharedPrefHelper.getString(KEY_LOGIN_PLATFORM_USER_ID, "");
    }

    public String getPlatformToken() {
        return mSharedPrefHelper.getString(KEY_LOGIN_PLATFORM_TOKEN, "");
    }

    public int getUserRealNameStatus() {
        return mSharedPrefHelper.getInt(KEY_REAL_NAME_STATUS, -1);
    }

    public int getAge() {
        return mSharedPrefHelper.getInt(KEY_AGE, -1);
    }

    public int getGameAddiction() {
        return mSharedPrefHelper.getInt(KEY_GAME_ADDICTION, -1);
    }

    /**
     * StringUtil.isEmpty checks both platform and token, and if either is empty the result is
     * null, meaning there is no usable cached session. The other fields are copied even when
     * empty; for example, the platform user id reads "" if it was never saved.
     */
    public WALoginResult getLoginData() {
        WALoginResult data = null;
        String platform = getLoginPlatform();
        String token = getToken();
        if (!StringUtil.isEmpty(platform) && !StringUtil.isEmpty(token)) {
            data = new WALoginResult();
            data.setPlatform(platform);
            data.setUserId(getUserId());
            data.setToken(token);
            data.setPlatformUserId(getPlatformUserId());
            data.setPlatformToken(getPlatformToken());
            data.setBindMobile(getIsBindMobile());
            // Uses the -1 default of getUserRealNameStatus, not the 1 of getRealNameStatus.
            data.setUserRealNameStatus(getUserRealNameStatus());
            data.setAge(getAge());
            data.setGameAddiction(getGameAddiction());
        }
        return data;
    }


    public void resetLoginFlowType() {
        mSharedPrefHelper.remove(KEY_LOGIN_FLOW);
    }

    public void resetLoginPlatform() {
        mSharedPrefHelper.remove(KEY_LOGIN_PLATFORM);
    }

    public void resetLastLoginPlatform() {
        mSharedPrefHelper.remove(KEY_LOGIN_CACHED_TYPE);
    }

    /**
     * Removes the id and token together. With the token gone, getLoginData returns null.
     */
    public void resetWALoginData() {
        mSharedPrefHelper.remove(KEY_LOGIN_WA_USER_ID);
        mSharedPrefHelper.remove(KEY_LOGIN_WA_TOKEN);
    }

    public void resetWAUserName() {
        mSharedPrefHelper.remove(KEY_LOGIN_WA_USER_NAME);
    }

    public void resetPlatformLoginData() {
        mSharedPrefHelper.remove(KEY_LOGIN_PLATFORM_USER_ID);
        mSharedPrefHelper.remove(KEY_LOGIN_PLATFORM_TOKEN);
    }

    public void resetIsBindMobiel() {
        mSharedPrefHelper.remove(KEY_IS_BIND_MOBILE);
    }

    public void resetRealNameStatus() {
        mSharedPrefHelper.remove(KEY_REAL_NAME_STATUS);
    }

    @Deprecated
    public void resetLoginRealName() {
        mSharedPrefHelper.remove(KEY_LOGIN_NEED_REAL_NAME);
    }

    @Deprecated
    public void resetPaymentRealName() {
        mSharedPrefHelper.remove(KEY_PAYMENT_NEED_REAL_NAME);
    }

    public void resetAge() {
        mSharedPrefHelper.remove(KEY_AGE);
    }

    /**
     * Clears the current platform, the WA and platform ids and tokens, the flow type, the bind
     * flag, the real-name status and the age. The last-login platform, the WA user name, game
     * addiction and the deprecated real-name flags stay stored, so getLastLoginPlatform still
     * returns the previous platform afterwards.
     */
    public void reset() {
        resetLoginPlatform();
        resetWALoginData();
        resetPlatformLoginData();
        resetLoginFlowType();
        resetIsBindMobiel();
        resetRealNameStatus();
        resetAge();
    }

}
