package com.wa.sdk.user.observer;

import com.wa.sdk.user.model.WALoginResult;

/**
 * Hears that the logged-in WA user changed to another one.
 */
public interface WAUserObserver {

    void onLoginAccountChanged(WALoginResult currentAccount);
}
