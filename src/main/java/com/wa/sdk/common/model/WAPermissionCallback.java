package com.wa.sdk.common.model;

/**
 * Told by the WINGA CMN component whether a permission was granted.
 */
public interface WAPermissionCallback {
}
