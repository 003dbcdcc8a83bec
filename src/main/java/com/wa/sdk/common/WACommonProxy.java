/*
 * Routes game calls to common-module ("CMN") components produced by WAComponentFactory. Logging,
 * permission and update-link calls share one component for platform "WINGA". It is created on
 * first use and kept in a static field. Float view, announcement, ad page and analytics calls
 * first check WASdkProperties for a caller-named platform, then build that platform's component.
 * Lifecycle methods fan out to every platform WASdkProperties lists under "CMN". Activity results
 * go first to WACallbackManager. A missing component leads to a log line and a return with
 * nothing, false or null, never an exception.
 */
package com.wa.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackManager;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;

import java.util.Map;
import java.util.Set;

public final class WACommonProxy {

    /**
     * Set by the first WINGA-routed call whose lookup succeeds, then reused by all of them. A
     * failed lookup leaves it null, so the next call tries again. Nothing in this class resets it,
     * and the platform-specific and lifecycle methods never read it.
     */
    private static WAICommon mCommonComponent;

    /**
     * The activity is handed on unchanged. Without a component, the method returns after the log
     * line.
     */
    public static void enableLogcat(Activity activity) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_1.5.0", "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.enableLogcat(activity);
    }

    public static void disableLogcat(Activity activity) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_1.5.0", "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.disableLogcat(activity);
    }

    /**
     * Without a component the message is dropped; only the error about the missing module reaches
     * Android's Log.
     */
    public static void log(String tag, String msg) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_1.5.0", "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.log(tag, msg);
    }

    /**
     * All four values pass through unchanged, so sendTime carries whatever unit the component
     * expects.
     */
    public static void logEvent(String platform, String eventName, long sendTime,
                                String content) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_1.5.0", "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.logEvent(platform, eventName, sendTime, content);
    }

    /**
     * Touches no component. It only asks the WACallbackManager singleton whether a registered
     * callback consumed the result and returns that answer. The four-argument overload uses it to
     * decide whether to broadcast.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return WACallbackManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The answer comes only through callback. When no component exists, the callback is never
     * invoked, so a caller waiting on it gets no reply.
     */
    public static void checkSelfPermission(@NonNull Activity activity, @NonNull String permission,
                                           WAPermissionCallback callback) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_1.5.0", "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.checkSelfPermission(activity, permission, callback);
    }

    /**
     * forceRequest and the two message strings are passed to the component as given. The
     * missing-component case behaves as in the shorter overload.
     */
    public static void checkSelfPermission(@NonNull Activity activity, @NonNull String permission,
                                           boolean forceRequest,
                                           String denyConfirmMsg,
                                           String permissionSettingMsg,
                                           WAPermissionCallback callback) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_1.5.0", "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.checkSelfPermission(activity, permission, forceRequest, denyConfirmMsg,
                permissionSettingMsg, callback);
    }

    /**
     * Returns false both when no component exists and when the component reports false. A caller
     * cannot tell these two cases apart.
     */
    public static boolean onRequestPermissionsResult(@NonNull Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_1.5.0", "Logcat dose not supported");
                return false;
            }
        }
        return mCommonComponent.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * Unlike the other WINGA-routed methods, a failed first lookup is also reported to a non-null
     * callback, with code 400 and a message. Code waiting on the callback still finishes. A null
     * callback leaves only the log line.
     */
    public static void getAppUpdateLink(WACallback<String> callback) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_1.5.0", "Logcat dose not supported");
                if (callback != null) {
                    callback.onError(400, "WINGA platform not support module CMN", null, null);
                }
                return;
            }
        }
        mCommonComponent.getAppUpdateLink(callback);
    }

    /**
     * Two checks must both pass before the call goes through. WASdkProperties must list a CMN
     * component for platform, and the factory must then produce one. Either miss logs and returns.
     * The result is not stored, so both lookups repeat on each call.
     */
    public static void floatView(@NonNull Activity activity, String platform, boolean isShow) {
        WAComponent cmn = WASdkProperties.getInstance().getComponent(platform, "CMN");
        if (cmn == null) {
            Log.e("WA_INTERFACE_1.5.0", "Common module dose not supported");
            return;
        } else {
            WAICommon cmc = (WAICommon) WAComponentFactory.createComponent(platform, "CMN");
            if (cmc == null) {
                Log.e("WA_INTERFACE_1.5.0", "Logcat dose not supported");
                return;
            }
            cmc.floatView(activity, isShow);
        }
    }


    /**
     * Uses the same two-step lookup as floatView. The method returns nothing, so any announcement
     * data arrives through the component's own means.
     */
    public static void getAnnouncementInfo(@NonNull Activity activity, String platform) {
        WAComponent cmn = WASdkProperties.getInstance().getComponent(platform, "CMN");
        if (cmn == null) {
            Log.e("WA_INTERFACE_1.5.0", "Common module dose not supported");
            return;
        } else {
            WAICommon cmc = (WAICommon) WAComponentFactory.createComponent(platform, "CMN");
            if (cmc == null) {
                Log.e("WA_INTERFACE_1.5.0", "Logcat dose not supported");
                return;
            }
            cmc.getAnnouncementInfo(activity);
        }
    }

    /**
     * Returns null when either lookup fails, so callers must check before use. Otherwise it
     * returns what the component builds, with callback passed along.
     */
    public static WAActivityAdPage getActivityAdPage(@NonNull Activity activity, String platform, WACallback<WAResult> callback) {
        WAComponent comp = WASdkProperties.getInstance().getComponent(platform, "CMN");
        if (comp == null) {
            Log.e("WA_INTERFACE_1.5.0", "Common module dose not supported");
            return null;
        } else {
            WAICommon cmc = (WAICommon) WAComponentFactory.createComponent(platform, "CMN");
            if (cmc == null) {
                Log.e("WA_INTERFACE_1.5.0", "Logcat dose not supported");
                return null;
            }
            return cmc.getActivityAdPage(activity, callback);
        }
    }

    public static WAActivityAnalytics getActivityAnalytics(@NonNull Activity activity, String platform) {
        // Starts null and is only replaced when the factory yields a component, so both failure
        // paths end up returning null.
        WAActivityAnalytics analytics = null;
        WAComponent comp = WASdkProperties.getInstance().getComponent(platform, "CMN");
        if (comp == null) {
            Log.e("WA_INTERFACE_1.5.0", "Common module dose not supported");
            return analytics;
        } else {
            WAICommon cmc = (WAICommon) WAComponentFactory.createComponent(platform, "CMN");
            if (cmc == null) {
                Log.e("WA_INTERFACE_1.5.0", "Logcat dose not supported");
            } else {
                analytics = cmc.getActivityAnalytics(activity);
            }
            return analytics;
        }
    }

    /**
     * Iterates the platform keys WASdkProperties lists under "CMN" and builds each platform's
     * component through the factory. Platforms where the factory gives null are skipped. An empty
     * map means nothing happens. Every lifecycle method below repeats this pattern, in whatever
     * order the key set yields.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        Map<String, WAComponent> supportedCorePlatformMap = WASdkProperties.getInstance().getComponentsByModule("CMN");
        Set<String> platformNames = supportedCorePlatformMap.keySet();
        for (String platformName : platformNames) {
            WAICommon comp = (WAICommon) WAComponentFactory.createComponent(platformName, "CMN");
            if (comp != null) {
                comp.onCreate(activity, savedInstanceState);
            }
        }
    }

    /**
     * No lifecycle order is checked here. Each component receives onStart whenever the host
     * activity calls this.
     */
    public static void onStart(Activity activity) {
        Map<String, WAComponent> supportedCorePlatformMap = WASdkProperties.getInstance().getComponentsByModule("CMN");
        Set<String> platformNames = supportedCorePlatformMap.keySet();
        for (String platformName : platformNames) {
            WAICommon comp = (WAICommon) WAComponentFactory.createComponent(platformName, "CMN");
            if (comp != null) {
                comp.onStart(activity);
            }
        }
    }

    /**
     * Same fan-out as onCreate; a component missing for one platform does not stop the others.
     */
    public static void onResume(Activity activity) {
        Map<String, WAComponent> supportedCorePlatformMap = WASdkProperties.getInstance().getComponentsByModule("CMN");
        Set<String> platformNames = supportedCorePlatformMap.keySet();
        for (String platformName : platformNames) {
            WAICommon comp = (WAICommon) WAComponentFactory.createComponent(platformName, "CMN");
            if (comp != null) {
                comp.onResume(activity);
            }
        }
    }

    /**
     * Same fan-out as onCreate, passing only the activity.
     */
    public static void onPause(Activity activity) {
        Map<String, WAComponent> supportedCorePlatformMap = WASdkProperties.getInstance().getComponentsByModule("CMN");
        Set<String> platformNames = supportedCorePlatformMap.keySet();
        for (String platformName : platformNames) {
            WAICommon comp = (WAICommon) WAComponentFactory.createComponent(platformName, "CMN");
            if (comp != null) {
                comp.onPause(activity);
            }
        }
    }

    public static void onStop(Activity activity) {
        Map<String, WAComponent> supportedCorePlatformMap = WASdkProperties.getInstance().getComponentsByModule("CMN");
        Set<String> platformNames = supportedCorePlatformMap.keySet();
        for (String platformName : platformNames) {
            WAICommon comp = (WAICommon) WAComponentFactory.createComponent(platformName, "CMN");
            if (comp != null) {
                comp.onStop(activity);
            }
        }
    }

    /**
     * Forwarded only; whether a restart follows a stop is left to the host activity.
     */
    public static void onRestart(Activity activity) {
        Map<String, WAComponent> supportedCorePlatformMap = WASdkProperties.getInstance().getComponentsByModule("CMN");
        Set<String> platformNames = supportedCorePlatformMap.keySet();
        for (String platformName : platformNames) {
            WAICommon comp = (WAICommon) WAComponentFactory.createComponent(platformName, "CMN");
            if (comp != null) {
                comp.onRestart(activity);
            }
        }
    }

    /**
     * The new intent reaches every listed component unchanged, alongside the activity.
     */
    public static void onNewIntent(Activity activity, Intent intent) {
        Map<String, WAComponent> supportedCorePlatformMap = WASdkProperties.getInstance().getComponentsByModule("CMN");
        Set<String> platformNames = supportedCorePlatformMap.keySet();
        for (String platformName : platformNames) {
            WAICommon comp = (WAICommon) WAComponentFactory.createComponent(platformName, "CMN");
            if (comp != null) {
                comp.onNewIntent(activity, intent);
            }
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Registered callbacks get the result first; unhandled results go to every common component
        if (!onActivityResult(requestCode, resultCode, data)) {
            // Only this broadcast path needs the activity; the three-argument check used above
            // ignores it.
            Map<String, WAComponent> supportedCorePlatformMap = WASdkProperties.getInstance().getComponentsByModule("CMN");
            Set<String> platformNames = supportedCorePlatformMap.keySet();
            for (String platformName : platformNames) {
                WAICommon comp = (WAICommon) WAComponentFactory.createComponent(platformName, "CMN");
                if (comp != null) {
                    comp.onActivityResult(activity, requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Does not clear mCommonComponent, so the WINGA component stays cached after this activity is
     * destroyed.
     */
    public static void onDestroy(Activity activity) {
        Map<String, WAComponent> supportedCorePlatformMap = WASdkProperties.getInstance().getComponentsByModule("CMN");
        Set<String> platformNames = supportedCorePlatformMap.keySet();
        for (String platformName : platformNames) {
            WAICommon comp = (WAICommon) WAComponentFactory.createComponent(platformName, "CMN");
            if (comp != null) {
                comp.onDestroy(activity);
            }
        }
    }
}
