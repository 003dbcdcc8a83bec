package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

/**
 * The user center notice.
 */
public class WAUserCenterResult extends WAResult {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
