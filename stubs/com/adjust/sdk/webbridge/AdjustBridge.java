// Stand-in for the Adjust web bridge, an ad-attribution service that is not rebuilt here: it only
// attaches itself to the WebView as the page's "AdjustBridge" object and reports to no one.
package com.adjust.sdk.webbridge;

import android.app.Application;
import android.webkit.WebView;

public class AdjustBridge {
    private static AdjustBridge instance;

    public static synchronized AdjustBridge registerAndGetInstance(Application application, WebView webView) {
        if (instance == null) {
            instance = new AdjustBridge();
        }
        webView.addJavascriptInterface(instance, "AdjustBridge");
        return instance;
    }
}
