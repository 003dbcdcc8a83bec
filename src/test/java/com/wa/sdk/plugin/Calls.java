package com.wa.sdk.plugin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** What the test plug-ins were called with; each test clears it. */
public final class Calls {

    public static final List<String> LIST = new CopyOnWriteArrayList<>();
    public static final List<Object> ARGS = new CopyOnWriteArrayList<>();
    /** When set, TestUser's login is cancelled. */
    public static boolean cancelLogin;

    public static void reset() {
        LIST.clear();
        ARGS.clear();
        cancelLogin = false;
    }
}
