package com.wa.sdk;

public class WAActivityAnalytics {
}
