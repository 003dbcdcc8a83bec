/*
 * Forwards requests to show or hide the app wall entry icon to a component created under platform
 * "WAAPW" and module "APW". When none is available it logs an error and does nothing.
 */
package com.wa.sdk.apw;

import android.app.Activity;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;

public final class WAApwProxy {

    public static void showEntryFlowIcon(Activity activity) {
        // The lookup repeats on every call and no field keeps its result, so each method stands
        // alone.
        WAIApw apw = (WAIApw) WAComponentFactory.createComponent("WAAPW", "APW");
        if (apw == null) {
            LogUtil.e("WA_INTERFACE_1.5.0", "App wall module dose not supported");
            return;
        }
        apw.showEntryFlowIcon(activity);
    }

    public static void hideEntryFlowIcon(Activity activity) {
        WAIApw apw = (WAIApw) WAComponentFactory.createComponent("WAAPW", "APW");
        if (apw == null) {
            LogUtil.e("WA_INTERFACE_1.5.0", "App wall module dose not supported");
            return;
        }
        apw.hideEntryFlowIcon(activity);
    }
}
