/*
 * Static entry points that route each user-account request to a WAIUser component obtained from
 * WAComponentFactory.createComponent by platform name and the module key "USR". Calls that name a
 * platform forward to that platform's component. Binding, bound-account queries, unbinding,
 * auto-account creation, the account manager, login UI, cache clearing and user-center notices
 * always use the "WINGA" component. Logout and entryLoginInit instead walk every "USR" component
 * registered in WASdkProperties. When no component is returned, most methods report an error code
 * (-102 or 400) to a non-null callback and log the failure. switchAccount relies on logout and
 * login running in that order.
 */
package com.wa.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.user.model.WAUserCenterResult;

import java.util.Iterator;
import java.util.Map;

/**
 * Holds no state of its own: every method resolves its component afresh from the factory, so the
 * result depends on what the factory and WASdkProperties return at call time.
 */
public final class WAUserProxy {

    /**
     * Reports support only through the factory result: true when a "USR" component comes back for
     * plaf, false when the factory returns null.
     */
    public static boolean isAvailable(String plaf) {
        WAIUser user = (WAIUser)WAComponentFactory.createComponent(plaf, "USR");
        if (user != null)
            return true;
        else
            return false;
    }

    /**
     * Get Current login channel
     * @return
     */
    public static String getCurrChannel(){
        // Stays empty when no "USR" components are registered or when the only ones are "WINGA" or
        // "WECHAT".
        String channelStr = "";
        Map<String, WAComponent> components = WASdkProperties.getInstance().getComponentsByModule("USR");
        if(!components.isEmpty()){
            Iterator<String> iter = components.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                // "WINGA" and "WECHAT" are skipped so the first other key is taken as the channel;
                // with keys {"WINGA", "YSDK_QQ"} the loop skips "WINGA" and returns "YSDK_QQ". If
                // several other keys exist, the map's iteration order decides which one wins.
                if(key.equals("WINGA") || key.equals("WECHAT")){
                    continue;
                }
                channelStr = key;
                break;
            }
        }
        return channelStr;
    }

    /**
     * Set login flow type.
     * @param loginFlowType
     */
    public static void setLoginFlowType(int loginFlowType){
        // Stores the value in the WASdkProperties singleton, so it applies to later calls made
        // through that shared instance.
        WASdkProperties.getInstance().setLoginFlowType(loginFlowType);
    }

    /**
     * Login in
     * @param activity
     * @param plaf
     * @param callback
     */
    public static void login(Activity activity, String plaf, WACallback<WALoginResult> callback, String extInfo){
        WAIUser user = (WAIUser)WAComponentFactory.createComponent(plaf, "USR");
        if(user==null){
            // Error -102 carries plaf in the message; with a null callback the failure is dropped
            // silently and nothing is logged.
            if(callback!=null) callback.onError(-102, "Login api not supported for " + plaf + " platform : load api failed" , null,null);
        }else{
            // Pass the platform along with the real ext info
            StringBuffer extInfoSb = new StringBuffer();
            // Platforms whose name starts with "YSDK" get extInfo wrapped in a JSON object that
            // also carries the platform. For plaf "YSDK_QQ" and extInfo {"a":1} the result is
            // {"platform":"YSDK_QQ","realExtInfo":{"a":1}}; an empty extInfo becomes
            // "realExtInfo":"". extInfo is inserted without quoting, so it must already be a JSON
            // value for the result to be valid JSON.
            if(plaf.startsWith("YSDK")) {
                extInfoSb.append("{");
                extInfoSb.append("\"platform\":\"" + plaf + "\"");
                extInfoSb.append(",\"realExtInfo\":" + (StringUtil.isEmpty(extInfo)?"\"\"":extInfo));
                extInfoSb.append("}");
            }
            // justGameServerAuth is always false here. For platforms not starting with "YSDK" the
            // buffer stays empty, so extInfo is passed through unchanged, null included.
            user.login(activity, false, callback, extInfoSb.length()>0?extInfoSb.toString():extInfo);
        }
    }

    /**
     * Show login UI
     * @param activity
     * @param cacheFirst
     * @param callback
     */
    public static void loginUI(Activity activity, boolean cacheFirst, WACallback<WALoginResult> callback){
        // Ignores any platform choice: UI login is available only when the "WINGA" component
        // exists.
        WAIUser user = (WAIUser)WAComponentFactory.createComponent("WINGA", "USR");
        if(user==null){
            if(callback!=null) callback.onError(-102, "Login api not supported ui login : load api failed" , null,null);
        }else{
            user.loginUI(activity, cacheFirst, callback);
        }
    }

    /**
     * Clear login UI cache
     */
    public static void clearLoginCache(){
        WAIUser user = (WAIUser)WAComponentFactory.createComponent("WINGA", "USR");
        // Unlike the callback-based methods, a missing "WINGA" component is neither reported nor
        // logged here.
        if(user!=null){
            user.clearLoginCache();
        }
    }

    /**
     * Log out
     */
    public static void logout() {
        // Logs out of every registered "USR" component, not just the current channel. Each entry
        // is re-created from its own plaf and module, and entries the factory cannot supply are
        // skipped.
        Map<String, WAComponent> map = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (WAComponent com : map.values()) {
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(com.getPlaf(), com.getModule());
            if (user != null) {
                user.logout();
            }
        }
    }

    /**
     * Log out
     * @param activity
     */
    public static void logout(Activity activity) {
        // Same fan-out as logout(), but calls the Activity overload, which WAIUser leaves empty
        // unless a component overrides it.
        Map<String, WAComponent> map = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (WAComponent com : map.values()) {
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(com.getPlaf(), com.getModule());
            if (user != null) {
                user.logout(activity);
            }
        }
    }

    /**
     * To bind account to WA account
     * @param activity
     * @param plaf
     * @param extInfo If bind Wechat account, waExtInfo is a json object like below:<br/>
     *                     waExtInfo.put("respCode", WAText wechat code);<br/>
     *                     waExtInfo.put("appId", WAString WechatAPPID);<br/>
     * @param callback
     */
    public static void bindingAccount(Activity activity, String plaf, String extInfo, WABindCallback callback){
        WAIUser user = (WAIUser)WAComponentFactory.createComponent("WINGA", "USR");
        if(user==null){
            String errorMess = "WA account manager not supported";
            // Both the log line and the error report check for a null callback separately, so with
            // a null callback a missing "WINGA" component leaves no trace in the log.
            if(callback!=null) LogUtil.e("WA_INTERFACE_1.5.0", "WAUserProxy--" + errorMess);
            if(callback!=null) callback.onError(400, errorMess, null, null);
        }else{
            user.bindingAccount(activity, plaf, extInfo, callback);
        }
    }

    /**
     * Query binded account array
     * @param callback
     */
    public static void queryBoundAccount(WACallback<WAAccountResult> callback){
        WAIUser user = (WAIUser)WAComponentFactory.createComponent("WINGA", "USR");
        if(user==null){
            String errorMess = "WA account manager not supported";
            if(callback!=null) LogUtil.e("WA_INTERFACE_1.5.0", "WAUserProxy--" + errorMess);
            if(callback!=null) callback.onError(400, errorMess, null, null);
        }else{
            // Always asks with onlyBindVisitorAccount set to true; callers of this proxy cannot
            // request the unrestricted query.
            user.queryBoundAccount(true, callback);
        }
    }

    /**
     * Unbind account
     * @param platform
     * @param platformUserId
     * @param callback
     */
    public static void unBindAccount(String platform, String platformUserId, WACallback<WAResult> callback){
        WAIUser user = (WAIUser)WAComponentFactory.createComponent("WINGA", "USR");
        if(user==null){
            String errorMess = "WA account manager not supported";
            if(callback!=null) LogUtil.e("WA_INTERFACE_1.5.0", "WAUserProxy--" + errorMess);
            if(callback!=null) callback.onError(400, errorMess, null, null);
        }else{
            user.unBindAccount(platform, platformUserId, callback);
        }
    }

    /**
     * Called while the user wants to switch account
     * @param activity
     * @param plaf
     * @param callback
     */
    public static void switchAccount(final Activity activity, String plaf, final WACallback<WALoginResult> callback){
        // Only "QIHU360" uses the component's own switchAccount. Every other platform is handled
        // by a full logout followed by a fresh login.
        if("QIHU360".equals(plaf)){
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(plaf, "USR");
            if(user==null){
                LogUtil.e("WA_INTERFACE_1.5.0", "Login platform QIHU360 not supported!");
                if(callback!=null) callback.onError(-102, "Login platform QIHU360 not supported!", null, null);
            }else{
                user.switchAccount(activity, callback);
            }
        }else{
            // Logout must run first so that every registered "USR" component is logged out before
            // login starts for the new platform.
            logout();
            // The wrapping callback lets a null caller callback pass safely and turns a cancel
            // into an error. extInfo is null, so a "YSDK" platform gets "realExtInfo":"" in its
            // wrapped ext info.
            login(activity, plaf, new WACallback<WALoginResult>() {
                @Override
                public void onSuccess(int code, String message, WALoginResult o) {
                    if(callback!=null) callback.onSuccess(code, message, o);
                }

                @Override
                public void onCancel() {
                    // A cancelled login surfaces to the caller as error -203 rather than onCancel,
                    // so callers of switchAccount never see onCancel.
                    if(callback!=null) callback.onError(-203, "Login failed!", null, null);
                }

                @Override
                public void onError(int code, String message, WALoginResult o, Throwable e) {
                    // Code, message, partial result and throwable are all forwarded unchanged.
                    if(callback!=null) callback.onError(code, message, o, e);
                }
            }, null);
        }
    }

    /**
     * To create a new auto account
     * @param callback Object returned on success is {@code WALoginResult}
     */
    public static void createNewAccount(WACallback<WALoginResult> callback){
        // An auto-created account is produced by the "WINGA" component only; when it is missing
        // the caller gets error 400.
        WAIUser user = (WAIUser)WAComponentFactory.createComponent("WINGA", "USR");
        if(user==null){
            String errorMess = "WA account manager not supported";
            if(callback!=null) LogUtil.e("WA_INTERFACE_1.5.0", "WAUserProxy--" + errorMess);
            if(callback!=null) callback.onError(400, errorMess, null, null);
        }else{
            user.createNewAccount(callback);
        }
    }


    /**
     * To open WA account manager window
     * @param activity
     * @param callback
     */
    public static void openAccountManager(Activity activity, WAAccountCallback callback){
        WAIUser user = (WAIUser)WAComponentFactory.createComponent("WINGA", "USR");
        if(user==null){
            String errorMess = "WA account manager not supported";
            if(callback!=null) LogUtil.e("WA_INTERFACE_1.5.0", "WAUserProxy--" + errorMess);
            if(callback!=null) callback.onError(400, errorMess, null, null);
        }else{
            user.openAccountManager(activity, callback);
        }
    }

    /**
     * Get current logined account info from cache
     * @param activity
     * @param plaf
     * @param callback
     */
    public static void getAccountInfo(Activity activity, String plaf, WACallback<WAUser> callback){
        // The cached account info comes from the component of the given plaf rather than "WINGA".
        // The failure is logged even when callback is null, unlike the "WINGA"-based methods.
        WAIUser user = (WAIUser)WAComponentFactory.createComponent(plaf, "USR");
        if(user == null){
            if(callback != null){
                callback.onError(400,  "Platform \"" + plaf + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_1.5.0", "Get account info failed: Platform \"" + plaf + "\" not found");
        }else{
            user.getAccountInfo(activity, callback);
        }
    }

    public static void queryLoginUserAuthenticateState(Activity activity, String plaf, WACallback<Integer> callback){
        // Same platform lookup and 400 error path as getAccountInfo; the state arrives as an
        // Integer through the callback.
        WAIUser user = (WAIUser)WAComponentFactory.createComponent(plaf, "USR");
        if(user == null){
            if(callback != null){
                callback.onError(400,  "Platform \"" + plaf + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_1.5.0", "Query loginUser authenticate state failed: Platform \"" + plaf + "\" not found");
        }else{
            user.queryLoginUserAuthenticateState(activity, callback);
        }
    }

    /**
     * To set listener of suspend window change account
     * @param activity
     * @param plaf
     * @param callback
     */
    public static void setSuspendWindowChangeAccountListener(Activity activity, String plaf, WACallback<WALoginResult> callback){
        // The listener is handed to the plaf component to keep; this proxy does not store it.
        WAIUser user = (WAIUser)WAComponentFactory.createComponent(plaf, "USR");
        if(user == null){
            if(callback != null){
                callback.onError(400,  "Platform \"" + plaf + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_1.5.0", "Set suspend window change account listener failed: Platform \"" + plaf + "\" not found");
        }else{
            user.setSuspendWindowChangeAccountListener(activity, callback);
        }
    }

    /**
     * To set listener for observe session invalid notify
     * @param plaf
     * @param callback
     */
    public static void setSessionInvalidListener(String plaf, WACallback<WAResult> callback){
        // The session-invalid listener is registered only on the named platform's component, not
        // on every registered component.
        WAIUser user = (WAIUser)WAComponentFactory.createComponent(plaf, "USR");
        if(user == null){
            if(callback != null){
                callback.onError(400,  "Platform \"" + plaf + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_1.5.0", "Set session invalid listener failed: Platform \"" + plaf + "\" not found");
        }else{
            user.setSessionInvalidListener(callback);
        }
    }

    /**
     * Login information statistics report. Using this function while role login.
     * @param plaf
     * @param activity Activity context.
     * @param roleInfo Legal role info, must include {@code roleLevel}、{@code roleId}、{@code sid}、{@code roleName}、{@code firstRole} and {@code isNewRole}
     */
    public static void submitRoleData(String plaf, Activity activity, Map<String, Object> roleInfo){
        // Has no callback, so a missing platform is visible only in the log.
        WAIUser user = (WAIUser)WAComponentFactory.createComponent(plaf, "USR");
        if(user == null){
            LogUtil.e("WA_INTERFACE_1.5.0", "Submit role data failed: Platform \"" + plaf + "\" not found");
        }else{
            user.submitRoleData(activity, roleInfo);
        }
    }

    public static void entryLoginInit(Context context,Intent intent){
        // Passes the same context and intent to every registered "USR" component that the factory
        // can create, as logout() does.
        Map<String, WAComponent> map = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (WAComponent com : map.values()) {
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(com.getPlaf(), com.getModule());
            if (user != null) {
                user.entryLoginInit(context,intent);
            }
        }
    }

    public static void getUserCenterNotice(WACallback<WAUserCenterResult> callback){
        // The 400 message contains the literal text WAConstants.CHANNEL_WA; no constant is
        // substituted into it.
        WAIUser user = (WAIUser)WAComponentFactory.createComponent("WINGA", "USR");
        if(user == null){
            if(callback != null){
                // This reports 400 to the callback and also logs, as the account calls do when
                // "WINGA" is missing.
                callback.onError(400,  "Platform \"WAConstants.CHANNEL_WA\" not supported!", null, null);
            }
            String errorMess = "WA get user center Notice not supported";
            LogUtil.e("WA_INTERFACE_1.5.0",  "WAUserProxy--" + errorMess);
        }else{
            user.getUserCenterNoticeData(callback);
        }
    }

    /**
     * Same "WINGA" lookup and error reporting as getUserCenterNotice, but shows UI from the given
     * context.
     */
    public static void showUserCenterNoticeUI(Context context,WACallback<WAUserCenterResult> callback){
        WAIUser user = (WAIUser)WAComponentFactory.createComponent("WINGA", "USR");
        if(user == null){
            if(callback != null){
                callback.onError(400,  "Platform \"WAConstants.CHANNEL_WA\" not supported!", null, null);
            }
            String errorMess = "WA show user center ui not supported";
            LogUtil.e("WA_INTERFACE_1.5.0",  "WAUserProxy--" + errorMess);
        }else{
            user.showUserCenterNoticeUI(context,callback);
        }
    }


    /**
     * A missing plaf gets error 400; the log line reuses the wording of the authenticate-state
     * query, so search logs by that text when tracing certification lookups.
     */
    public static void queryUserCertificationInfo(Activity activity, String plaf, WACallback<WACertificationInfo> callback){
        WAIUser user = (WAIUser)WAComponentFactory.createComponent(plaf, "USR");
        if(user == null){
            if(callback != null){
                callback.onError(400,  "Platform \"" + plaf + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_1.5.0", "Query loginUser authenticate state failed: Platform \"" + plaf + "\" not found");
        }else{
            user.queryUserCertificationInfo(activity, callback);
        }
    }
}
