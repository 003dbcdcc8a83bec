package com.wa.sdk.common;

public class WAActivityAdPage {
}
