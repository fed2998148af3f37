/*
 * Checks the web preview screen: its WebView has JavaScript on, carries the bridge object and
 * loads the preview URL. Its WebViewClient sends links in the app's own scheme to the main screen
 * and lets every other link load in the page.
 */
package com.taltemex.lkliffstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LkLiPreviewActivityTest {
    private final LkLiPreviewActivity activity = Robolectric.setupActivity(LkLiPreviewActivity.class);
    /**
     * Field initialisers run in order, so the activity is set up before its WebView is looked up.
     */
    private final WebView webView = activity.findViewById(R.id.LkLiwebview);

    @Test
    public void showsPreviewPageWithScriptAndBridge() {
        ShadowWebView shadow = shadowOf(webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertNotNull(shadow.getJavascriptInterface("AdjustBridge"));
        assertEquals("https://preview.example/com.taltemex.lkliffstyle.html", shadow.getLastLoadedUrl());
    }

    @Test
    public void appSchemeLinkOpensMainScreenAndClosesPreview() {
        // The installed client is called directly. True means the client handled the link itself,
        // and the preview finishes so Back does not return to it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "lkliffstyle://main"));
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LkLiMainActivity.class.getName(),
                activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }

    @Test
    public void otherLinksStayInWebView() {
        // Returning false leaves the WebView to load the link itself.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/page"));
        assertFalse(activity.isFinishing());
    }
}
