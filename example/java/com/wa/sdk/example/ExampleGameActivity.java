package com.wa.sdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.user.model.WAUserCenterResult;

/**
 * A game's part: starts the SDK, then through the proxies creates a new account, logs in from the
 * saved session, lists the bound accounts, reads the user center notice and logs out, printing what
 * each callback returned.
 */
public class ExampleGameActivity extends Activity {

    /** The next step, run when a call succeeded. */
    private interface Next<T> {
        void run(T result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WASdkProperties.getInstance().init(this);
        WAUserProxy.createNewAccount(print("createNewAccount", new Next<WALoginResult>() {
            @Override
            public void run(WALoginResult created) {
                System.out.println("  new user id " + created.getUserId());
                WAUserProxy.login(ExampleGameActivity.this, "WINGA", print("login (saved session)", new Next<WALoginResult>() {
                    @Override
                    public void run(WALoginResult login) {
                        System.out.println("  user id " + login.getUserId());
                        WAUserProxy.queryBoundAccount(print("queryBoundAccount", new Next<WAAccountResult>() {
                            @Override
                            public void run(WAAccountResult bound) {
                                System.out.println("  " + bound.getAccounts().size() + " bound account(s)");
                                for (WAUser account : bound.getAccounts()) {
                                    System.out.println("  " + account.getPlatform() + " " + account.getPlatformUserId());
                                }
                                WAUserProxy.getUserCenterNotice(print("getUserCenterNotice", new Next<WAUserCenterResult>() {
                                    @Override
                                    public void run(WAUserCenterResult notice) {
                                        System.out.println("  " + notice.getTitle() + ": " + notice.getContent());
                                        WAUserProxy.logout();
                                        System.out.println("logout: done");
                                        finish();
                                    }
                                }));
                            }
                        }));
                    }
                }), null);
            }
        }));
    }

    private <T> WACallback<T> print(final String call, final Next<T> next) {
        return new WACallback<T>() {
            @Override
            public void onSuccess(int code, String message, T result) {
                System.out.println(call + ": success " + code + " " + message);
                next.run(result);
            }

            @Override
            public void onCancel() {
                System.out.println(call + ": cancelled");
                finish();
            }

            @Override
            public void onError(int code, String message, T result, Throwable throwable) {
                System.out.println(call + ": error " + code + " " + message);
                finish();
            }
        };
    }
}
