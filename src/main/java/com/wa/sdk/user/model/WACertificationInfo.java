package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

/**
 * The real-name status and age of the logged-in user.
 */
public class WACertificationInfo extends WAResult {

    private int realNameStatus;
    private int age;

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
