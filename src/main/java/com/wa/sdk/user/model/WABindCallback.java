package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;

/**
 * Told whether a platform account was bound to the logged-in WA user.
 */
public interface WABindCallback extends WACallback<WAResult> {
}
