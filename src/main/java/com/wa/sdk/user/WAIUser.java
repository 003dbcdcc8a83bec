package com.wa.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.user.model.WAUserCenterResult;
import com.wa.sdk.user.observer.WAUserObserver;

import java.util.List;
import java.util.Map;

/**
 * Define all user interfaces, customized component name should implement from this <br/>
 */
public abstract class WAIUser{

    /**
     * Every component must implement this, along with login, logout() and onActivityResult. All
     * other methods default to no-ops.
     */
    public abstract void initialize(Context context);

    /**
     * Login
     * @param activity
     * @param justGameServerAuth
     * @param callback
     * @param extInfo
     */
    public abstract void login(Activity activity, boolean justGameServerAuth, WACallback<WALoginResult> callback, String extInfo);

    /**
     * For login WA account from game server.
     * @param waUserId Default value : empty string
     * @param waToken Default value : empty string
     * @param plaf
     * @param platformUser
     * @param platformToken
     */
    public void loginWA(String waUserId, String waToken, String plaf, String platformUser, String platformToken, WACallback<WALoginResult> callback, String extInfo){
        // Do nothing!
    }

    /**
     * For login WA account from channel.
     * @param plaf
     * @param platformUserId
     * @param platformnToken
     * @param callback
     * @param extInfo
     */
    public void loginWA(String plaf, String platformUserId, String platformnToken, WACallback<WALoginResult> callback, String extInfo){
        // Do nothing!
    }

    /**
     * This default is a no-op and does not delegate to the five-argument overload. A component
     * that overrides only that overload gets nothing when this one is called.
     */
    public void loginWA(String plaf, String platformUserId, String platformnToken, WACallback<WALoginResult> callback, String extInfo, String sdkExtInfo) {}

    /**
     * Display login UI
     * @param activity
     * @param cacheFirst
     * @param callback
     */
    public void loginUI(Activity activity, boolean cacheFirst, WACallback<WALoginResult> callback){
        // Do nothing!
    }

    /**
     * Clear login UI cache
     */
    public void clearLoginCache(){
        // Do nothing!
    }

    /**
     * A observer used for listen user(eg: QIHOO 360) switch account
     * @param observer
     */
    public void registerUserObserver(WAUserObserver observer){
        // Do nothing!
    }

    /**
     * Unregister user observer
     * @param observer
     */
    public void unregisterUserObserver(WAUserObserver observer){
        // Do nothing!
    }

    /**
     * Logout immediately
     */
    public abstract void logout();


    /**
     * Logout immediately
     * @param activity
     */
    public void logout(Activity activity){
        // Do nothing
    }

    /**
     * Bind account to WA account
     * @param activity
     * @param plaf
     * @param extInfo If bind Wechat accout, waExtInfo is a json object like below:<br/>
     *                     waExtInfo.put("respCode", WAText wechat code);<br/>
     *                     waExtInfo.put("appId", WAString WechatAPPID);<br/>
     *                     waExtInfo.put("URLString", WAString callback url);<br/>
     * @param callback
     */
    public void bindingAccount(Activity activity, String plaf, String extInfo, WABindCallback callback){
        // Do nothing
    }

    /**
     * Query bound account array
     * @param onlyBindVisitorAccount Only returned account info if have auto created visitor account.
     * @param callback
     */
    public void queryBoundAccount(boolean onlyBindVisitorAccount, WACallback<WAAccountResult> callback){
        // Do nothing
    }

    /**
     * Unbind account
     * @param platform
     * @param platformUserId
     * @param callback
     */
    public void unBindAccount(String platform, String platformUserId, WACallback<WAResult> callback){
        // Do nothing
    }

    /**
     * Create new auto account
     * @param callback
     */
    public void createNewAccount(WACallback<WALoginResult> callback){
        // Do nothing
    }

    /**
     * Query user info, if waiting process exist, will be waited
     * @param platform
     * @param platformUserIds
     */
    public List<WAUser> queryWAUserIdAndWaite(String platform, List<WAUser> platformUserIds){
        // The default returns null, not an empty list. Callers must null-check the result when the
        // component does not override this.
        return null;
    }


    /**
     * To open WA account manager window
     * @param activity
     * @param callback
     */
    public void openAccountManager(Activity activity, WAAccountCallback callback){
        // Do nothing
    }

    /**
     * Get current logined account info from cache
     * @param activity
     * @param callback
     */
    public void getAccountInfo(Activity activity, WACallback<WAUser> callback){
        // Do nothing.
    }

    /**
     * Called while the user wants to switch account
     * @param activity
     * @param listener
     */
    public void switchAccount(Activity activity, WACallback<WALoginResult> listener){
        // Do nothing
    }

    /**
     * Query user authenticate state of current login
     * @param activity
     * @param callback
     */
    public void queryLoginUserAuthenticateState(Activity activity, WACallback<Integer> callback){
        // Do nothing
    }

    /**
     * To set listener of suspend window change account
     * @param activity
     * @param callback
     */
    public void setSuspendWindowChangeAccountListener(Activity activity, WACallback<WALoginResult> callback){
        // Do nothing
    }

    /**
     * To set listener for observe session invalid notify
     * @param callback
     */
    public void setSessionInvalidListener(WACallback<WAResult> callback){
        // Do nothing
    }

    /**
     * Login information statistics report. Using this function while role login.
     * @param activity Activity context.
     * @param roleInfo Legal role info, must include {@code roleLevel}、{@code roleId}、{@code sid}、{@code roleName}、{@code firstRole} and {@code isNewRole}
     */
    public void submitRoleData(Activity activity, Map<String, Object> roleInfo){
        // Do nothing
    }

    /**
     * This is a no-op by default. WAUserProxy.entryLoginInit calls it on every registered "USR"
     * component, so components that ignore it need not override it.
     */
    public void entryLoginInit(Context context,Intent intent) {}

    /**
     * This is a no-op by default. The proxy reaches it only through the "WINGA" component, so
     * overriding it elsewhere has no effect through WAUserProxy.
     */
    public void getUserCenterNoticeData(WACallback<WAUserCenterResult> callback) {}

    public void showUserCenterNoticeUI(Context context, WACallback<WAUserCenterResult> callback) {}

    /**
     * This is a no-op by default, so the callback is never invoked unless the component overrides
     * it.
     */
    public void queryUserCertificationInfo(Activity activity, WACallback<WACertificationInfo> callback) {}

    /**
     * This is abstract, so every component must implement it. WAUserProxy does not forward to it.
     */
    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
