package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

public class WAFBGraphObjectResult extends WAResult {
}
