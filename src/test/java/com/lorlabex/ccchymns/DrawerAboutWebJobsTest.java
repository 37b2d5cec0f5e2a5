/*
 * Drives MainActivity's drawer entries, the contribute and weekly-sermon dialogs, the theme
 * picker, About and WebViewActivity under Robolectric, checking the intents each tap starts. entry
 * opens the drawer, taps a row found by title prefix and returns the next started intent, or null
 * when the tap shows a dialog instead. Tests that need remote values use launchWithConfig, which
 * serves a JSON file through a system property and launches twice so that the second launch sees
 * the activated values. The After method clears that property.
 */
package com.lorlabex.ccchymns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The drawer entries of MainActivity, the theme picker, About and the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawerAboutWebJobsTest {

    @After
    public void clear() {
        System.clearProperty("ccchymns.remoteconfig.url");
    }

    @Test
    public void navButtonOpensDrawerHidingKeyboardAndBackClosesItFirst() throws Exception {
        MainActivity main = launch();
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        // At launch the soft keyboard is shown; opening the drawer must hide it and closing the
        // drawer must bring it back.
        assertTrue(shadowOf(imm).isSoftInputVisible());
        openDrawer(main);
        assertTrue(drawerOpen(main));
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // The first back closes the drawer without finishing; only the second finishes the
        // activity.
        back(main);
        assertFalse(drawerOpen(main));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void mailEntryWritesToTheAppAddressAndClosesDrawer() throws Exception {
        MainActivity main = launch();
        Intent mail = entry(main, "Send us a question");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:hymnbook@example.com", mail.getDataString());
        assertFalse(drawerOpen(main));
    }

    @Test
    public void updateEntryShowsOnlyForNewerRemoteVersionAndOpensStoreListing() throws Exception {
        // A plain launch has no newer version, so no Update row is found.
        assertNull(findText(launch().findViewById(R.id.nav_view), "Update now"));
        // Remote version code 5 is above the installed one, which adds the Update row; it opens
        // the app's own store listing.
        MainActivity main = launchWithConfig("{\"app_version_code\": 5}");
        Intent store = entry(main, "Update now");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.lorlabex.ccchymns", store.getDataString());
    }

    @Test
    public void bibleAndHymnBookEntriesOpenTheirBundledPages() throws Exception {
        MainActivity main = launch();
        Intent bible = entry(main, "Bible");
        assertEquals(WebViewActivity.class.getName(), bible.getComponent().getClassName());
        assertEquals("file:///android_asset/bible.html", bible.getStringExtra("url"));
        // The default true would show if the extra were missing, so false proves the page is not
        // in audio-sermon mode.
        assertFalse(bible.getBooleanExtra("is_audio_sermon", true));
        // read returns -1 on an empty asset, so a positive first byte proves the bundled file is
        // there with content.
        assertTrue(main.getAssets().open("bible.html").read() > 0);
        Intent pdf = entry(main, "Hymn book (PDF)");
        assertEquals("file:///android_asset/hymn.pdf", pdf.getStringExtra("url"));
        assertTrue(main.getAssets().open("hymn.pdf").read() > 0);
    }

    @Test
    public void tabsAndAboutEntriesOpenTheirScreens() throws Exception {
        MainActivity main = launch();
        assertEquals(TabbedActivity.class.getName(),
                entry(main, "Recent, favourites and categories").getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), entry(main, "About").getComponent().getClassName());
    }

    @Test
    public void contributeDialogButtonsOpenUploadAndWriteUpPages() throws Exception {
        MainActivity main = launch();
        List<String> opened = new ArrayList<>();
        // Each pass reopens the dialog through the drawer, since pressing a button closes it.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL,
                DialogInterface.BUTTON_NEGATIVE}) {
            // Contribute shows a dialog rather than starting an activity, so entry returns null.
            assertNull(entry(main, "Contribute"));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(main.getString(R.string.contribute_content), shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
            idleMainLooper();
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            opened.add(page.getStringExtra("url") + " " + page.getStringExtra("web_title") + " "
                    + page.getBooleanExtra("is_write_up", false));
        }
        // The negative button opens write-up mode with no url or title extras, which shows as null
        // null true.
        assertEquals(List.of("https://hymnbook.example.com/upload-sermon Upload audio sermon false",
                "https://hymnbook.example.com/upload-write-up Take part in evangelism false", "null null true"), opened);
    }

    @Test
    public void weeklySermonWhileUnseenRecordsNumberClearsBadgeAndShowsSermonOnce() throws Exception {
        MainActivity main = launchWithConfig("{\"audio_sermon_number\": 3, \"audio_sermon_title\": \"Grace\"}");
        // Tapping the badged row shows a dialog titled by audio_sermon_title instead of starting
        // an activity, saves number 3 and removes the badge.
        assertNull(entry(main, "Weekly sermon          1"));
        assertEquals(3, main.prefs.getInt("audio_sermon_number", 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Grace", shadowOf(dialog).getTitle().toString());
        assertNull(findText(main.findViewById(R.id.nav_view), "Weekly sermon          1"));
        dialog.dismiss();
        // A second tap opens no new dialog, because the latest one is still the dismissed one; the
        // drawer still closes.
        entry(main, "Weekly sermon");
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(drawerOpen(main));
    }

    @Test
    public void pickedThemeColourColoursToolbarsOfLaterScreens() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.themeBtn).performClick();
        // The picker's class is taken from the started intent, and the picker is built without an
        // intent.
        Activity picker = open(Class.forName(shadowOf(main).getNextStartedActivity().getComponent().getClassName())
                .asSubclass(Activity.class), null);
        ViewGroup scroll = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The swatch is the third child of the first row inside the picker's scroll view.
        View swatch = ((ViewGroup) scroll.getChildAt(0)).getChildAt(2);
        swatch.performClick();
        // Picking a swatch finishes the picker at once.
        assertTrue(picker.isFinishing());
        int picked = ((ColorDrawable) swatch.getBackground()).getColor();
        // Screens opened after the pick, About and a WebViewActivity page, colour their toolbars
        // with the picked colour.
        AboutActivity about = open(AboutActivity.class, entry(main, "About"));
        assertEquals(picked, ((ColorDrawable) about.findViewById(R.id.toolbar).getBackground()).getColor());
        WebViewActivity web = open(WebViewActivity.class, entry(main, "Bible"));
        assertEquals(picked, ((ColorDrawable) web.binding.toolbar.getBackground()).getColor());
    }

    @Test
    public void aboutShowsVersionCopyrightAndNineDelayedTilesStartingTheirIntents() throws Exception {
        AboutActivity about = open(AboutActivity.class, entry(launch(), "About"));
        // The version line sits in the view with id email.
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.email)).getText().toString());
        assertEquals("Copyright " + Calendar.getInstance().get(Calendar.YEAR) + " Lorlabex",
                ((TextView) about.findViewById(R.id.copy_right)).getText().toString());
        ViewGroup grid = about.findViewById(R.id.links);
        assertEquals(9, grid.getChildCount());
        // Nine tiles exist but start invisible; after 300 ms of main-looper time every tile is
        // visible.
        assertEquals(View.INVISIBLE, grid.getChildAt(0).getVisibility());
        idleMainLooper(300, TimeUnit.MILLISECONDS);
        List<String> started = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            assertEquals(View.VISIBLE, grid.getChildAt(i).getVisibility());
            grid.getChildAt(i).performClick();
            Intent intent = shadowOf(about).getNextStartedActivity();
            // ACTION_VIEW is dropped from the recorded text, so only the mail tile's SENDTO action
            // shows.
            started.add((Intent.ACTION_VIEW.equals(intent.getAction()) ? "" : intent.getAction()) + intent.getDataString());
        }
        assertEquals(List.of("https://www.facebook.com/hymnbook", "https://hymnbook.example.com/blog",
                "https://hymnbook.example.com", "https://wa.me/15550100", "https://t.me/hymnbook",
                "https://play.google.com/store/apps/developer?id=Lorlabex", "https://www.instagram.com/hymnbook",
                "https://twitter.com/hymnbook", Intent.ACTION_SENDTO + "mailto:"), started);
    }

    @Test
    public void aboutInstagramTileOpensTheAppWhenInstalled() throws Exception {
        // With this package installed, the seventh tile opens the app's own link form instead of
        // the web page.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(instagram);
        AboutActivity about = open(AboutActivity.class, entry(launch(), "About"));
        ((ViewGroup) about.findViewById(R.id.links)).getChildAt(6).performClick();
        assertEquals("http://instagram.com/_u/hymnbook", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutGroupPrivacyAndTermsTextsAreLinks() throws Exception {
        AboutActivity about = open(AboutActivity.class, entry(launch(), "About"));
        // The group text's one clickable span opens a web link; privacy and terms open
        // WebViewActivity titled with their own text and loading the matching URL resource.
        clickLink(about, R.id.sharon_youth);
        assertEquals("https://www.facebook.com/sharonyouth", shadowOf(about).getNextStartedActivity().getDataString());
        for (int id : new int[] {R.id.privacy, R.id.terms}) {
            clickLink(about, id);
            Intent page = shadowOf(about).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(((TextView) about.findViewById(id)).getText().toString(), page.getStringExtra("web_title"));
            assertEquals(about.getString(id == R.id.terms ? R.string.terms_url : R.string.privacy_policy_url),
                    page.getStringExtra("url"));
        }
    }

    @Test
    public void webPageLoadsUrlWithTitleHidesProgressAndBacksThroughHistory() throws Exception {
        launch();
        WebViewActivity web = open(WebViewActivity.class, new Intent().putExtra("url", "https://hymnbook.example.com/terms")
                .putExtra("web_title", "Terms of Use"));
        ShadowWebView page = shadowOf(web.binding.webView);
        assertEquals("https://hymnbook.example.com/terms", page.getLastLoadedUrl());
        assertEquals("Terms of Use", web.getActionBar().getTitle().toString());
        // Finishing the page leaves the progress bar shown; it hides only after the delay, which
        // idling 3000 ms runs.
        finishPage(web);
        assertEquals(View.VISIBLE, web.binding.progressBar.getVisibility());
        idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, web.binding.progressBar.getVisibility());
        // With two history entries, the first back goes back once instead of finishing, and the
        // second back finishes.
        page.pushEntryToHistory("https://hymnbook.example.com/terms");
        page.pushEntryToHistory("https://hymnbook.example.com/more");
        back(web);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());
    }

    @Test
    public void writeUpModeTakesLinkAndTitleFromConfigAndSharesHeaderTitleExcerpt() throws Exception {
        launch();
        WebViewActivity web = open(WebViewActivity.class, new Intent().putExtra("is_write_up", true)
                .putExtra("url", "https://ignored.example.com").putExtra("web_title", "Ignored"));
        // Write-up mode ignores the url and web_title extras and loads the configured write-up
        // link.
        assertEquals("https://hymnbook.example.com/write-up", shadowOf(web.binding.webView).getLastLoadedUrl());
        // With no fetched config the defaults apply, so the title is the default write-up title
        // after the Write-up prefix.
        assertEquals("Write-up: Daily write-up", web.getActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, web.binding.fab.getVisibility());
        web.binding.fab.performClick();
        Intent share = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with a link-building address whose link parameter holds the
        // URL-encoded write-up link.
        assertTrue(text, text.startsWith("https://hymnbook.example.com/link/?")
                && text.contains("link=https%3A%2F%2Fhymnbook.example.com%2Fwrite-up"));
        // It ends with a blank line, the title between asterisks, another blank line and the
        // excerpt.
        assertTrue(text, text.endsWith("\n\n*Write-up: Daily write-up*\n\nRead today's write-up."));
    }

    @Test
    public void audioSermonPageSavesSermonNumberOnlyWhenOnline() throws Exception {
        MainActivity main = launchWithConfig("{\"audio_sermon_number\": 7}");
        Intent sermon = new Intent().putExtra("url", "https://hymnbook.example.com/sermon").putExtra("is_audio_sermon", true);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored for the second page.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the finished sermon page saves nothing; restoring the network
        // lets the next page save remote number 7.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        finishPage(open(WebViewActivity.class, sermon));
        assertEquals(0, main.prefs.getInt("audio_sermon_number", 0));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        finishPage(open(WebViewActivity.class, sermon));
        assertEquals(7, main.prefs.getInt("audio_sermon_number", 0));
    }

    // ---- helpers ----

    private static MainActivity launch() throws Exception {
        return (MainActivity) Start.launch();
    }

    /** Serves the JSON as remote config; a first start fetches it, the returned second start uses it. */
    private static MainActivity launchWithConfig(String json) throws Exception {
        // Settling first lets fetches started by earlier launches finish before the property
        // changes.
        settle();
        File file = File.createTempFile("config", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), json);
        System.setProperty("ccchymns.remoteconfig.url", file.toURI().toString());
        MainActivity first = launch();
        // The first launch fetches; waiting until the handler's activated cache holds values makes
        // the second launch read them.
        waitFor(() -> !first.remoteConfig.getHandler.activatedConfigsCache.isEmpty());
        return launch();
    }

    /** Waits until the workers started with the app have fetched and are idle. */
    private static void settle() throws InterruptedException {
        // The loop ends once four checks in a row, 50 ms apart, find no runnable work or
        // remote-config thread; any busy check resets the count to zero.
        for (int quiet = 0; quiet < 4; Thread.sleep(50)) {
            idleMainLooper();
            quiet = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getState() == Thread.State.RUNNABLE
                    && (t.getName().equals("work") || t.getName().equals("remote-config"))) ? 0 : quiet + 1;
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to ten seconds and fails on timeout; idling the main looper
        // each round lets callbacks that change the condition run.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end);
            idleMainLooper();
        }
    }

    private static boolean drawerOpen(MainActivity main) {
        return ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START);
    }

    private static void openDrawer(MainActivity main) {
        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        // Clicks each ImageButton child of the toolbar, the navigation button among them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idleMainLooper();
    }

    /** Opens the drawer, taps the entry whose title starts with the text; the next started intent. */
    private static Intent entry(MainActivity main, String title) {
        openDrawer(main);
        // Matching by prefix lets a title match a row that has a badge appended.
        TextView row = findText(main.findViewById(R.id.nav_view), title);
        assertNotNull(title, row);
        row.performClick();
        idleMainLooper();
        // Null when the tap started no activity, as when it shows a dialog.
        return shadowOf(main).getNextStartedActivity();
    }

    private static TextView findText(View view, String text) {
        // Depth-first search in child order for the first TextView whose text starts with the
        // given text; null if there is none.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume before the main looper is
        // idled.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idleMainLooper();
        return activity;
    }

    private static void back(Activity activity) {
        // Sends a full back press, key down then key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idleMainLooper();
    }

    private static void finishPage(WebViewActivity web) {
        WebView view = web.binding.webView;
        // Calls the page's WebViewClient as a finished load would, with the last loaded URL.
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        idleMainLooper();
    }

    private static void clickLink(Activity activity, int textId) {
        TextView text = activity.findViewById(textId);
        // The text must hold exactly one clickable span, which is clicked directly.
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(text);
        idleMainLooper();
    }
}
