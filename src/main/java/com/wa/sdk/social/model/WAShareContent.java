package com.wa.sdk.social.model;

public class WAShareContent {
}
