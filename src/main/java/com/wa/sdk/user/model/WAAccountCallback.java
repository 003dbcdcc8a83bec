package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WACallback;

/**
 * Told of the account that the account manager window logged in (a new or a switched account);
 * closing the window is onCancel.
 */
public interface WAAccountCallback extends WACallback<WALoginResult> {
}
