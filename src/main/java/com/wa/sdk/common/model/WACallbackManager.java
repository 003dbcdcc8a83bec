package com.wa.sdk.common.model;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands an activity result to the callback that a plug-in registered for its request code.
 */
public final class WACallbackManager {

    /** What a plug-in registers for one request code. */
    public interface CallbackImpl {
        /** Returns true when it took the result. */
        boolean onActivityResult(int resultCode, Intent data);
    }

    private static final WACallbackManager INSTANCE = new WACallbackManager();

    private final Map<Integer, CallbackImpl> mCallbacks = new HashMap<>();

    private WACallbackManager() {
    }

    public static WACallbackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallbackImpl(int requestCode, CallbackImpl callback) {
        mCallbacks.put(requestCode, callback);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackImpl callback;
        synchronized (this) {
            callback = mCallbacks.get(requestCode);
        }
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
