/*
 * Shows a WebView that loads a fixed preview page with JavaScript enabled and the Adjust web
 * bridge attached. Console messages from the page are swallowed. A link containing the app's own
 * scheme followed by "://" goes to the system as ACTION_VIEW and this screen closes. Every other
 * link loads inside the WebView.
 */
package com.taltemex.lkliffstyle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.webbridge.AdjustBridge;

public class LkLiPreviewActivity extends AppCompatActivity {

    private Context LkLicontext;
    private WebView LkLiwebview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lkliactivity_preview);
        LkLicontext=LkLiPreviewActivity.this;
        LkLiwebview=findViewById(R.id.LkLiwebview);
        LkLiwebview.getSettings().setJavaScriptEnabled(true);
        LkLiwebview.setWebChromeClient(new WebChromeClient() {
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks the message as handled, so the WebView does not log it.
                return true;
            }
        });
        LkLiwebview.setWebViewClient(new WebViewClient(){

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url){
                // links with the app's own scheme are handed to the system and close this screen
                if (url.contains(LkLicontext.getResources().getString(R.string.app_scheme)+"://")){
                    Intent gotomain=new Intent(Intent.ACTION_VIEW);
                    gotomain.setData(Uri.parse(url));
                    startActivity(gotomain);
                    // Finishing after the launch keeps back from returning to this page.
                    finish();
                    return true;
                }
                else{
                    // False lets the WebView load the URL itself.
                    return false;
                }
            }
        });
        // The bridge is registered before loadUrl, so the page can reach it from its first load.
        AdjustBridge.registerAndGetInstance(getApplication(), LkLiwebview);
        try{
            LkLiwebview.loadUrl("https://preview.example/com.taltemex.lkliffstyle.html");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
