package com.wa.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpContext;
import com.wa.sdk.core.WASdkProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.nio.file.Paths;

import stubs.WAServer;

/**
 * The example's host here (mvn -B -Pexample test): Robolectric runs ExampleGameActivity with the
 * library's own config and resources, beside the WA server stand-in of stubs/ on the config's port.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        WASdkProperties.getInstance().init(RuntimeEnvironment.getApplication());
        int port = URI.create(WASdkProperties.getInstance().getServerUrl()).getPort();
        HttpContext server = WAServer.start(port, Paths.get("stubs/wa_server_seed.properties"));
        try {
            Activity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
            long end = System.currentTimeMillis() + 30000;
            while (!game.isFinishing() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            server.getServer().stop(0);
        }
    }
}
