package com.wa.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;

/**
 * Define all common interfaces, a platform's "CMN" component extends this and overrides what it
 * supports.
 */
public abstract class WAICommon {

    public abstract void initialize(Context context);

    public void enableLogcat(Activity activity) {
    }

    public void disableLogcat(Activity activity) {
    }

    public void log(String tag, String msg) {
    }

    public void logEvent(String platform, String eventName, long sendTime, String content) {
    }

    public void checkSelfPermission(Activity activity, String permission, WAPermissionCallback callback) {
    }

    public void checkSelfPermission(Activity activity, String permission, boolean forceRequest,
                                    String denyConfirmMsg, String permissionSettingMsg,
                                    WAPermissionCallback callback) {
    }

    public boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                              int[] grantResults) {
        return false;
    }

    public void getAppUpdateLink(WACallback<String> callback) {
    }

    public void floatView(Activity activity, boolean isShow) {
    }

    public void getAnnouncementInfo(Activity activity) {
    }

    public WAActivityAdPage getActivityAdPage(Activity activity, WACallback<WAResult> callback) {
        return null;
    }

    public WAActivityAnalytics getActivityAnalytics(Activity activity) {
        return null;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy(Activity activity) {
    }
}
