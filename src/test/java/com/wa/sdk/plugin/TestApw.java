/*
 * Test plug-in whose entry flow icon calls only record "show" or "hide" in Calls.LIST; initialize
 * does nothing.
 */
package com.wa.sdk.plugin;

import android.app.Activity;
import android.content.Context;

import com.wa.sdk.apw.WAIApw;

public class TestApw extends WAIApw {

    @Override
    public void initialize(Context context) {
    }

    @Override
    public void showEntryFlowIcon(Activity activity) {
        Calls.LIST.add("show");
    }

    @Override
    public void hideEntryFlowIcon(Activity activity) {
        Calls.LIST.add("hide");
    }
}
