/*
 * The single test drains the AsyncTask work queued during setup and idles the main looper for
 * about a second so posted UI updates can land. It then walks the view tree for its printed output
 * and renders the decor view into a bitmap under native graphics.
 */
package com.taltemex.lkliffstyle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would: the launcher activity, or with -Dlkli.uri=LINK the activity
 * that a VIEW intent on LINK resolves to. Prints the screen's texts and saves it to
 * target/screen.png. Run: mvn -B -q test -Dtest=LkLiStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LkLiStart {
    @Test
    public void start() throws Exception {
        // The paused executor queues the AsyncTask work started during setup until runAll drains
        // it.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        String link = System.getProperty("lkli.uri");
        Intent intent;
        if (link == null) {
            // The launch intent points at the launcher activity and already names its component.
            intent = packageManager.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // resolveActivity returns null when no activity accepts the link, which makes this
            // line throw a NullPointerException. Otherwise the matching class is set so the
            // component below is explicit.
            intent.setClassName(RuntimeEnvironment.getApplication(), packageManager.resolveActivity(intent, 0).activityInfo.name);
        }
        // The activity class is loaded by the name in the intent's component, and the intent is
        // passed along so the activity sees the link.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        background.runAll();
        // Twenty rounds of idling plus 50 ms sleeps, about one second, give work running on other
        // threads time to post its results.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Started " + activity.getClass().getSimpleName());
        print(screen);
        // The bitmap takes the decor view's laid-out size. In native graphics mode, draw fills it
        // with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must already exist or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // A TextView that is not shown prints nothing, because TextView is not a ViewGroup and so
        // none of the later branches match it.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof WebView) {
            System.out.println("WebView: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
