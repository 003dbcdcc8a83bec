package com.wa.sdk.apw;

import android.app.Activity;
import android.content.Context;

/**
 * Define all app wall interfaces, a platform's "APW" component extends this and overrides what it
 * supports.
 */
public abstract class WAIApw {

    public abstract void initialize(Context context);

    public void showEntryFlowIcon(Activity activity) {
        // Do nothing!
    }

    public void hideEntryFlowIcon(Activity activity) {
        // Do nothing!
    }
}
