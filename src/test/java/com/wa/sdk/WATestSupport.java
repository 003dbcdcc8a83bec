/*
 * Base class for the Robolectric tests. Before each test it clears Calls, initialises
 * WASdkProperties with the application, builds an activity, and starts the WA server from stubs/
 * on port 18090 with a filter that records each request. After each test the server stops.
 * Background requests answer through the main looper, so await idles that looper until a condition
 * holds. Result keeps what a callback heard, so a test can wait on it and then assert.
 */
package com.wa.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.plugin.Calls;
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WALoginResult;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.WAServer;

/**
 * Starts the SDK as a game does, with the WA server stand-in of stubs/ on the port of the tests'
 * config; {@link #requests} holds what reached it ("path?form").
 */
public abstract class WATestSupport {

    /**
     * The server's filter thread fills this list while the test thread reads it, so it must be
     * thread-safe. An entry is the path, "?", then the raw form, e.g.
     * "/v1/user/bind_account.do?userId=...&plaf=FACEBOOK&...".
     */
    protected final List<String> requests = new CopyOnWriteArrayList<>();
    protected Activity activity;
    private HttpContext server;

    @Before
    public void startSdk() throws IOException {
        // Calls is static, so it is cleared first to keep one test's plug-in records out of the
        // next test.
        Calls.reset();
        WASdkProperties.getInstance().init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The port must match the server address in the tests' config, because WAHttpClient puts
        // WASdkProperties' server URL before every path.
        server = WAServer.start(18090, Paths.get("stubs/wa_server_seed.properties"));
        server.getFilters().add(new Filter() {
            @Override
            public void doFilter(HttpExchange exchange, Chain chain) throws IOException {
                // Reading the body uses up the request stream, so the bytes are put back as a new
                // input before the chain runs; without this the handler would read an empty form.
                // Passing null as the output leaves the exchange's response stream as it was.
                byte[] body = exchange.getRequestBody().readAllBytes();
                requests.add(exchange.getRequestURI().getPath() + "?" + new String(body, StandardCharsets.UTF_8));
                exchange.setStreams(new ByteArrayInputStream(body), null);
                chain.doFilter(exchange);
            }

            @Override
            public String description() {
                return "records the requests";
            }
        });
    }

    @After
    public void stopServer() {
        // stop(0) closes at once without waiting for open exchanges, which frees port 18090 for
        // the next test's server.
        server.getServer().stop(0);
    }

    /** A platform account's login to the WA server through the WINGA component, with extInfo "ext". */
    protected static WALoginResult platformLogin(String plaf, String platformUserId) throws InterruptedException {
        // The WINGA USR component's loginWA sends the platform account with a token built from its
        // id, e.g. fb-2 gives token-of-fb-2.
        Result<WALoginResult> login = new Result<>();
        WAIUser wa = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        wa.loginWA(plaf, platformUserId, "token-of-" + platformUserId, login, "ext");
        return login.await();
    }

    /** Runs the main looper until done, as the background requests post their answers to it. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Fails after 10 seconds of wall time. Each pass runs what was posted to the paused main
        // looper, then sleeps 5 ms so the request threads can move on.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** A callback that keeps what it heard. */
    public static class Result<T> implements WACallback<T> {
        /**
         * kind is volatile because await polls it. Each method sets it last, so code, message and
         * result are already in place once it is non-null.
         */
        public volatile String kind;
        public int code;
        public String message;
        public T result;

        @Override
        public void onSuccess(int code, String message, T result) {
            this.code = code;
            this.message = message;
            this.result = result;
            kind = "success";
        }

        @Override
        public void onCancel() {
            kind = "cancel";
        }

        /**
         * The result argument is not kept, so after an error result stays null.
         */
        @Override
        public void onError(int code, String message, T result, Throwable throwable) {
            this.code = code;
            this.message = message;
            kind = "error";
        }

        /**
         * Returns null after a cancel or an error; callers tell these apart by reading kind.
         */
        public T await() throws InterruptedException {
            WATestSupport.await(() -> kind != null);
            return result;
        }
    }

    /**
     * These subclasses add the WABindCallback and WAAccountCallback types, so a Result can be
     * passed where those types are required.
     */
    public static class BindResult extends Result<WAResult> implements WABindCallback {
    }

    public static class AccountResult extends Result<WALoginResult> implements WAAccountCallback {
    }
}
