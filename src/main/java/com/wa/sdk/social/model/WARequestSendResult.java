package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

public class WARequestSendResult extends WAResult {
}
