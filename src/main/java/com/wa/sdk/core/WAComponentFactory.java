package com.wa.sdk.core;

import android.content.Context;

import com.wa.sdk.common.utils.LogUtil;

/**
 * Makes the component that a platform registers for a module: a new instance on every call, with
 * its initialize(Context) called with the application context.
 */
public final class WAComponentFactory {

    private WAComponentFactory() {
    }

    /** Returns null, after one log line, when nothing is registered or the class can't be made. */
    public static Object createComponent(String plaf, String module) {
        WASdkProperties properties = WASdkProperties.getInstance();
        WAComponent component = properties.getComponent(plaf, module);
        if (component == null) {
            LogUtil.e("WA_INTERFACE_1.5.0", "Platform \"" + plaf + "\" registers no module \"" + module + "\"");
            return null;
        }
        try {
            Object instance = Class.forName(component.getClassName()).getDeclaredConstructor().newInstance();
            instance.getClass().getMethod("initialize", Context.class).invoke(instance, properties.getContext());
            return instance;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            LogUtil.e("WA_INTERFACE_1.5.0", "Create component " + component.getClassName() + " failed: " + e);
            return null;
        }
    }
}
