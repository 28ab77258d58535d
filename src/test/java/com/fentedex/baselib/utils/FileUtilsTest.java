/*
 * Checks copyFileAsync's callback when a download is cut off. A MockWebServer serves a 65536-byte
 * body but disconnects partway through it. The results queue should receive one empty string and
 * nothing after it.
 */
package com.fentedex.baselib.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

/** The background download that keeps a local copy of a video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilsTest {

    /** A download whose connection drops partway reports failure ("") once, and no path. */
    @Test
    public void cutOffDownloadReportsFailureOnly() throws Exception {
        MockWebServer cut = new MockWebServer();
        // DISCONNECT_DURING_RESPONSE_BODY drops the socket partway through the 64 KiB body, so the
        // copy fails after it has started.
        cut.enqueue(new MockResponse().setBody("v".repeat(65536)).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        cut.start();
        LinkedBlockingQueue<String> results = new LinkedBlockingQueue<>();
        String dir = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        // The callback adds each reported result to the queue, so the number of callbacks can be
        // counted.
        FileUtils.copyFileAsync(cut.url("/a.mp4").toString(), dir, "a.mp4", results::add);
        // Allows up to 10 s for the first result, which must be the empty failure marker rather
        // than a path.
        assertEquals("", results.poll(10, TimeUnit.SECONDS));
        // A further second with nothing queued shows the failure was reported once and no path
        // followed.
        assertEquals(null, results.poll(1, TimeUnit.SECONDS));
        cut.shutdown();
    }
}
