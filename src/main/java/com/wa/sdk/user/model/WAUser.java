package com.wa.sdk.user.model;

/**
 * A platform account and the WA user id that it belongs to.
 */
public class WAUser {

    private String platform;
    private String platformUserId;
    private String userId;

    public WAUser(String platform, String platformUserId, String userId) {
        this.platform = platform;
        this.platformUserId = platformUserId;
        this.userId = userId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
