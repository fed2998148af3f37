/*
 * Exercises the main screen under Robolectric. Each test gets an activity whose queued catalogue
 * load has already been drained, then drives it by tapping rows in the category and video
 * RecyclerViews and by choosing items in the overflow popup. The assertions check adapter
 * contents, tab text colours and the intents that the shadow activity records.
 * LkLiViewActivityTest also calls the static helpers startMain and tapVideo, so changing their
 * signatures affects that test too.
 */
package com.taltemex.lkliffstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class LkLiMainActivityTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own freshly
     * loaded activity and never sees another test's taps or recorded intents.
     */
    private final LkLiMainActivity activity = startMain();

    /** Starts the main screen and lets GetVideoData load the bundled catalogue. */
    static LkLiMainActivity startMain() {
        // The paused executor becomes AsyncTask's background executor, so the catalogue task is
        // only queued during setup and runs when runAll is called.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        LkLiMainActivity main = Robolectric.setupActivity(LkLiMainActivity.class);
        // runAll runs the queued background work on this thread. Idling the main looper afterwards
        // delivers the results that work posts back; without it the lists would still be empty.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void tapCategory(LkLiMainActivity main, int position) {
        RecyclerView categories = main.findViewById(R.id.categorylist);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position
        // must be a row already on screen, or this line throws a NullPointerException.
        categories.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling here applies the click's effects, such as the highlight and the new grid
        // contents, before the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the grid's thumbnail at position and returns the activity it starts, if any. */
    static Intent tapVideo(LkLiMainActivity main, int position) {
        RecyclerView videos = main.findViewById(R.id.videolist);
        videos.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.videothumb).performClick();
        // getNextStartedActivity takes the recorded intent off the queue and returns null when
        // nothing was started, which videoWithEmptyLinkStartsNothing relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    private TextView category(int position) {
        RecyclerView categories = activity.findViewById(R.id.categorylist);
        return (TextView) categories.findViewHolderForAdapterPosition(position).itemView;
    }

    private String videoText(int position, int id) {
        RecyclerView videos = activity.findViewById(R.id.videolist);
        return ((TextView) videos.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCatalogueWithFirstCategoryInGrid() throws InterruptedException {
        // getLatestDialog must return the loading dialog, or this line throws; by now it has to be
        // dismissed because the data is in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Trending", category(0).getText().toString());
        assertEquals("Style", category(1).getText().toString());
        RecyclerView videos = activity.findViewById(R.id.videolist);
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals("City Lights", videoText(0, R.id.videotitiel));
        assertEquals("02:45", videoText(0, R.id.duration));
        ImageView thumb = videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videothumb);
        // The thumbnail arrives from off the main looper, so the loop polls up to 100 times at 20
        // ms, about two seconds, idling each round so the posted drawable gets set. If it never
        // arrives, the assertion below fails.
        for (int i = 0; i < 100 && thumb.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(thumb.getDrawable());
    }

    @Test
    public void categoryTapHighlightsTabAndShowsItsVideos() {
        tapCategory(activity, 1);
        // The tapped tab takes the accent colour and the previously selected one goes back to
        // black, so only one tab is highlighted at a time.
        assertEquals(activity.getResources().getColor(R.color.colorAccent), category(1).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.blackcolor), category(0).getCurrentTextColor());
        RecyclerView videos = activity.findViewById(R.id.videolist);
        // The second category holds three videos, against two in the first.
        assertEquals(3, videos.getAdapter().getItemCount());
        assertEquals("Blue Hour", videoText(0, R.id.videotitiel));
    }

    @Test
    public void videoTapStartsPlayerWithLinkAndTitle() {
        // Without a category tap the grid shows the first category, so position 1 is its second
        // video.
        Intent started = tapVideo(activity, 1);
        assertEquals(LkLiViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://vimeo.com/100002", started.getStringExtra("vimeo"));
        assertEquals("Green Valley", started.getStringExtra("title"));
    }

    @Test
    public void videoWithEmptyLinkStartsNothing() {
        tapCategory(activity, 1);
        // The third video of the second category has an empty link, so the tap records no intent
        // and tapVideo returns null.
        assertNull(tapVideo(activity, 2));
    }

    private void chooseMenuItem(int id) {
        // The button opens the popup, and the item listener is then called directly with the item
        // found by id, rather than by clicking inside the menu.
        activity.findViewById(R.id.moreclick).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    @Test
    public void privacyOpensPolicyInChromeElseAnyBrowser() {
        chooseMenuItem(R.id.privacy);
        Intent chrome = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chrome.getAction());
        assertEquals(Uri.parse("https://policy.example/privacy"), chrome.getData());
        // Robolectric does not check activities by default, so this Chrome-targeted start is
        // recorded even though no Chrome package exists.
        assertEquals("com.android.chrome", chrome.getPackage());

        // Without Chrome installed the same page goes to whichever browser handles it.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checkActivities on, starting an intent that nothing resolves throws. The Chrome
        // intent must therefore fail, and the test expects a retry without a package, which the
        // browser registered above resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        chooseMenuItem(R.id.privacy);
        Intent any = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://policy.example/privacy"), any.getData());
        assertNull(any.getPackage());
    }

    @Test
    public void shareSendsAppLinkThroughChooser() {
        chooseMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The share body string is followed directly by the store link, with no separator added.
        assertEquals(activity.getString(R.string.share_app_body)
                        + "https://play.google.com/store/apps/details?id=com.taltemex.lkliffstyle",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
