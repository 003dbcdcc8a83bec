package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform accounts bound to the logged-in WA user.
 */
public class WAAccountResult extends WAResult {

    private final List<WAUser> accounts = new ArrayList<>();

    public List<WAUser> getAccounts() {
        return accounts;
    }
}
