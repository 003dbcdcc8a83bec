package com.wa.sdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wa.sdk.common.WAICommon;

public class TestCommon extends WAICommon {

    @Override
    public void initialize(Context context) {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Calls.LIST.add("onCreate");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Calls.LIST.add("onActivityResult " + requestCode);
    }
}
