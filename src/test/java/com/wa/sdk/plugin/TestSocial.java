/*
 * Test social plug-in: share records "share <shareWithApi> <extInfo>" in Calls.LIST, e.g. "share
 * true ext", and the content in Calls.ARGS. Its callback is never called.
 */
package com.wa.sdk.plugin;

import android.app.Activity;
import android.content.Context;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.social.WAISocial;
import com.wa.sdk.social.model.WAShareContent;
import com.wa.sdk.social.model.WAShareResult;

public class TestSocial extends WAISocial {

    @Override
    public void initialize(Context context) {
    }

    @Override
    public void share(Activity activity, WAShareContent content, boolean shareWithApi, String extInfo,
                      WACallback<WAShareResult> callback) {
        Calls.LIST.add("share " + shareWithApi + " " + extInfo);
        Calls.ARGS.add(content);
    }
}
