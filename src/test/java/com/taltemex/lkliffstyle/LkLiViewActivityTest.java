/*
 * Tests the video player screen. A local HTTP server answers player-config requests, and the
 * vimeoextractor.base property points the extractor at it. Each test opens the player with the
 * intent a grid tap produces, then polls the main looper until the extractor's background callback
 * has either started a stream or closed the screen.
 */
package com.taltemex.lkliffstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LkLiViewActivityTest {
    private HttpServer server;

    /** Serves player configs: video 100001 with three streams, 1080 in the middle; 100002 with none. */
    @Before
    public void startConfigServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the base property is
        // set. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video/", exchange -> {
            // Only video 100001's config lists streams. Any other path under /video/ gets an empty
            // progressive array.
            String streams = exchange.getRequestURI().getPath().equals("/video/100001/config")
                    ? "{\"quality\":\"360p\",\"url\":\"http://cdn.test/360.mp4\"},"
                    + "{\"quality\":\"1080p\",\"url\":\"http://cdn.test/1080.mp4\"},"
                    + "{\"quality\":\"720p\",\"url\":\"http://cdn.test/720.mp4\"}" : "";
            // The JSON follows the request, files, progressive path that the extractor walks.
            byte[] body = ("{\"request\":{\"files\":{\"progressive\":[" + streams + "]}}}").getBytes(StandardCharsets.UTF_8);
            // The length given is the byte count, so it matches exactly what is written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The property is set after start so the bound port is known. It is cleared after each
        // test so no later code keeps pointing at a stopped server.
        System.setProperty("vimeoextractor.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopConfigServer() {
        server.stop(0);
        System.clearProperty("vimeoextractor.base");
    }

    private LkLiViewActivity openVideo(int position) {
        // Going through the main screen helpers gives the player exactly the extras a real tap
        // sends. Position 1 carries video 100002's link, which has no streams here.
        Intent tapped = LkLiMainActivityTest.tapVideo(LkLiMainActivityTest.startMain(), position);
        return Robolectric.buildActivity(LkLiViewActivity.class, tapped).setup().get();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about five seconds, then returns either way, leaving a
        // timeout to show up as a failed assertion.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void playsThe1080StreamOfTheTappedVideo() throws InterruptedException {
        LkLiViewActivity activity = openVideo(0);
        ShadowVideoView player = shadowOf((VideoView) activity.findViewById(R.id.LkLivimeoPlayer));
        idleUntil(() -> player.getVideoURIString() != null);
        // The 1080 stream is the second config entry, so the player picks by quality key, not by
        // the first stream listed.
        assertEquals("http://cdn.test/1080.mp4", player.getVideoURIString());
        // START means start was called on the VideoView after the URI was set.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals("City Lights", ((TextView) activity.findViewById(R.id.videotitle)).getText().toString());
    }

    @Test
    public void videoWithoutStreamsShowsErrorAndCloses() throws InterruptedException {
        LkLiViewActivity activity = openVideo(1);
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.video_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unresolvableLinkDismissesLoadingShowsErrorAndCloses() throws InterruptedException {
        // With the server stopped, the config request cannot connect, so the extractor reports
        // failure.
        server.stop(0);
        LkLiViewActivity activity = openVideo(0);
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The loading dialog must be dismissed on the failure path too, not only when a stream
        // plays.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.video_error), ShadowToast.getTextOfLatestToast());
    }
}
