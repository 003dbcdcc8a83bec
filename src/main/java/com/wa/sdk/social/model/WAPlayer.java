package com.wa.sdk.social.model;

public class WAPlayer {
}
