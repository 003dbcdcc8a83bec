package com.wa.sdk.core;

/**
 * One line of assets/wa_sdk_config.properties: the component class that a platform registers for a
 * module ("USR", "CMN", "SOC", "APW").
 */
public final class WAComponent {

    private final String mPlaf;
    private final String mModule;
    private final String mClassName;

    public WAComponent(String plaf, String module, String className) {
        mPlaf = plaf;
        mModule = module;
        mClassName = className;
    }

    public String getPlaf() {
        return mPlaf;
    }

    public String getModule() {
        return mModule;
    }

    public String getClassName() {
        return mClassName;
    }
}
