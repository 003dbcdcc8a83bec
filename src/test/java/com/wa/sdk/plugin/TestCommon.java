/*
 * Test common plug-in that records lifecycle and UI calls as strings in Calls.LIST, such as
 * "onActivityResult 5" or "floatView true". It keeps the ad page callback in Calls.ARGS and
 * returns new page and analytics objects.
 */
package com.wa.sdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.common.WAActivityAdPage;
import com.wa.sdk.common.WAICommon;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;

public class TestCommon extends WAICommon {

    @Override
    public void initialize(Context context) {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Calls.LIST.add("onCreate");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Calls.LIST.add("onActivityResult " + requestCode);
    }

    @Override
    public void floatView(Activity activity, boolean isShow) {
        Calls.LIST.add("floatView " + isShow);
    }

    @Override
    public void getAnnouncementInfo(Activity activity) {
        Calls.LIST.add("announcement");
    }

    @Override
    public WAActivityAdPage getActivityAdPage(Activity activity, WACallback<WAResult> callback) {
        // The callback is stored and never called here; a test can take it from Calls.ARGS and
        // answer it.
        Calls.ARGS.add(callback);
        return new WAActivityAdPage();
    }

    @Override
    public WAActivityAnalytics getActivityAnalytics(Activity activity) {
        return new WAActivityAnalytics();
    }
}
