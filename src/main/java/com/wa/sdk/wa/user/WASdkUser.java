/*
 * Implements the WAIUser user interface by passing most calls to singletons. Login, logout,
 * observers and certification go to LoginManager; binding, account queries and the account screen
 * go to AccountManager; notice data goes to UserCenterManager; and the login screen goes to
 * CnLoginUi. The class holds no fields of its own. initialize does nothing, and onActivityResult
 * returns false for every request.
 */
package com.wa.sdk.wa.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.user.model.WAUserCenterResult;
import com.wa.sdk.user.observer.WAUserObserver;
import com.wa.sdk.wa.user.cn.CnLoginUi;

import java.util.List;

public final class WASdkUser extends WAIUser {

    @Override
    public void initialize(Context context) {

    }

    /**
     * Forwards to the same LoginManager call as the overload that takes sdkExtInfo, passing an
     * empty string for it.
     */
    @Override
    public void loginWA(String waUserId, String waToken, String plaf, String platformUserId, String platformToken,
            WACallback<WALoginResult> callback, String extInfo) {
        // The first two arguments are not used by this implementation
        LoginManager.getInstance().login(plaf, platformUserId, platformToken, callback, extInfo, "");
    }

    /**
     * The platform token goes to the five-argument LoginManager.login, which is a different
     * overload from the other two.
     */
    @Override
    public void loginWA(String plaf, String platformUserId, String platformToken, WACallback<WALoginResult> callback, String extInfo) {
        LoginManager.getInstance().login(plaf, platformUserId, platformToken, callback, extInfo);
    }

    @Override
    public void loginWA(String plaf, String platformUserId, String platformToken, WACallback<WALoginResult> callback, String extInfo, String sdkExtInfo) {
        // Passes every argument on unchanged. The first loginWA overload reaches this same
        // LoginManager.login with an empty sdkExtInfo.
        LoginManager.getInstance().login(plaf, platformUserId, platformToken, callback, extInfo, sdkExtInfo);
    }

    /**
     * justGameServerAuth is not forwarded. Only the activity, callback and extInfo reach
     * LoginManager.
     */
    @Override
    public void login(Activity activity, boolean justGameServerAuth, WACallback<WALoginResult> callback, String extInfo) {
        // Uses the Activity-based LoginManager.login rather than the platform-token path that the
        // loginWA overloads take.
        LoginManager.getInstance().login(activity, callback, extInfo);
    }

    /**
     * Passes an empty string as the third argument to CnLoginUi.show. Unlike login(), no extInfo
     * can be supplied here.
     */
    @Override
    public void loginUI(Activity activity, boolean cacheFirst, WACallback<WALoginResult> callback) {
        CnLoginUi.getInstance().show(activity, cacheFirst, "", callback);
    }

    @Override
    public void registerUserObserver(WAUserObserver observer) {
        LoginManager.getInstance().registerUserObserver(observer);
    }

    @Override
    public void unregisterUserObserver(WAUserObserver observer) {
        LoginManager.getInstance().unregisterUserObserver(observer);
    }

    @Override
    public void clearLoginCache() {
        LoginManager.getInstance().clearLoginCache();
    }

    @Override
    public void logout() {
        LoginManager.getInstance().logout();
    }

    @Override
    public void logout(Activity activity) {
        // Ignores the activity, so both logout overloads end in the same LoginManager.logout call.
        logout();
    }

    @Override
    public void bindingAccount(Activity activity, String plaf, String extInfo, WABindCallback callback) {
        // Passes the platform name and extInfo straight to AccountManager.bindAccount, with the
        // callback moved to last place.
        AccountManager.getInstance().bindAccount(activity, plaf, extInfo, callback);
    }

    @Override
    public void queryBoundAccount(boolean onlyBindVisitorAccount, WACallback<WAAccountResult> callback) {
        AccountManager.getInstance().queryBoundAccount(onlyBindVisitorAccount, callback);
    }

    @Override
    public void unBindAccount(String platform, String platformUserId, WACallback<WAResult> callback) {
        AccountManager.getInstance().unBindAccount(platform, platformUserId, callback);
    }

    @Override
    public void createNewAccount(WACallback<WALoginResult> callback) {
        AccountManager.getInstance().createNewAccount(callback);
    }

    @Override
    public List<WAUser> queryWAUserIdAndWaite(String platform, List<WAUser> platformUserIds) {
        // Unlike the callback-based methods here, this one returns the AccountManager result
        // directly to the caller.
        return AccountManager.getInstance().queryWAUserIdAndWaite(platform, platformUserIds);
    }

    @Override
    public void openAccountManager(Activity activity, WAAccountCallback accountCallback) {
        AccountManager.getInstance().openAccountManager(activity, accountCallback);
    }

    @Override
    public void getUserCenterNoticeData(WACallback<WAUserCenterResult> callback) {
        UserCenterManager.getInstance().getUserCenterNoticeData(callback);
    }

    @Override
    public void showUserCenterNoticeUI(Context context, WACallback<WAUserCenterResult> callback) {
        UserCenterManager.getInstance().showUserCenterNoticeUI(context, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for every request and result code, so this class consumes no activity
        // results.
        return false;
    }

    @Override
    public void queryUserCertificationInfo(Activity activity, WACallback<WACertificationInfo> callback) {
        // The certification lookup goes to LoginManager alongside the login calls, not to
        // AccountManager.
        LoginManager.getInstance().queryUserCertificationInfo(activity, callback);
    }

}
