package com.dalderen.watermarkcamera.utils;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalderen.watermarkcamera.R;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.ApiServer;

/**
 * The server replacement for the tests, at the app's base_url. Requests run on the calling thread
 * (their answers still come through the main looper); downloads, compression and image loading
 * keep their own threads, so a test runs the main looper until what it waits for is there.
 */
public class TestServer {

    public static void start() throws Exception {
        ApiServer.start(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    public static void stop() {
        RxJavaPlugins.reset();
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
