package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

public class WAGiftingResult extends WAResult {
}
