/*
 * Drives the launcher activity through Robolectric to check the hymn list and its search box, the
 * number hint, the keyboard and language toggles, the first-use showcase, the effects of remote
 * config and deep links. Each test gets a resumed activity from Start.launch and reads its views
 * through the helpers at the end, which idle the main looper so posted work has run before any
 * assertion. Settings saved in the hymn_pref preferences carry over between launches within one
 * test, which the keyboard and language tests rely on. Remote config is served from a temporary
 * file whose URL is put in a system property, and that property is cleared after each test.
 */
package com.lorlabex.ccchymns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlabex.ccchymns.workers.NewWeeklyAudio;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {

    /**
     * Removes the config URL that serveConfig may have set, so a later test starts without remote
     * config, as defaultsPromptNothing expects.
     */
    @After
    public void clearSetting() {
        System.clearProperty("ccchymns.remoteconfig.url");
    }

    @Test
    public void listsSavedLanguageFiltersByNumberAndClears() throws Exception {
        // The first launch lists these five rows in ascending hymn-number order.
        MainActivity main = (MainActivity) Start.launch();
        assertEquals(List.of("1. Ẹ Yin Oluwa", "2. Oluwa Ni Olutọju Mi", "3. Ọjọ Titun", "10. Ẹ Wa Ka Kọrin", "12. A Dupẹ"), titles(main));
        View keyboardSwitch = main.findViewById(R.id.keyboardTypeLayout);

        // Keeps the first cursor so the test can show that a new search closes the cursor it
        // replaces.
        Cursor first = main.cursor;
        // Typing 2 matches hymns 2 and 12 because 12 contains the digit. The hint then shows the
        // typed number, and the keyboard switch is hidden while the hint is visible.
        type(main, "2");
        assertTrue(first.isClosed());
        assertEquals(List.of("2. Oluwa Ni Olutọju Mi", "12. A Dupẹ"), titles(main));
        assertEquals("2", hint(main).getText().toString());
        assertEquals(View.VISIBLE, hint(main).getVisibility());
        assertEquals(View.GONE, keyboardSwitch.getVisibility());
        // With 1234 typed, the hint shows only 123, so it holds at most three digits, and no row
        // matches.
        type(main, "1234");
        assertEquals("123", hint(main).getText().toString());
        assertTrue(titles(main).isEmpty());

        // Clearing the box restores all five rows and swaps the hint back for the keyboard switch.
        main.findViewById(R.id.search_boxClearBtn).performClick();
        assertEquals("", box(main).getText().toString());
        assertEquals(5, titles(main).size());
        assertEquals(View.GONE, hint(main).getVisibility());
        assertEquals(View.VISIBLE, keyboardSwitch.getVisibility());
        Cursor last = main.cursor;
        // Destroying the activity must close whichever cursor is in use at that moment.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(main);
        assertTrue(last.isClosed());
    }

    @Test
    public void keyboardSwitchFlipsInputTypeAndIsSaved() throws Exception {
        MainActivity main = (MainActivity) Start.launch();
        // Number input is the starting state. One click switches to text input and stores false
        // under isNumber.
        assertEquals(InputType.TYPE_CLASS_NUMBER, box(main).getInputType());
        main.findViewById(R.id.keyboardTypeLayout).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT, box(main).getInputType());
        assertFalse(prefs().getBoolean("isNumber", true));
        // In text mode the search matches words in titles, and the number hint stays hidden even
        // when a row matches.
        type(main, "Dupẹ");
        assertEquals(List.of("12. A Dupẹ"), titles(main));
        assertEquals(View.GONE, hint(main).getVisibility());

        // A second launch reads the saved isNumber and so starts in text mode; clicking again
        // saves true.
        MainActivity again = (MainActivity) Start.launch();
        assertEquals(InputType.TYPE_CLASS_TEXT, box(again).getInputType());
        again.findViewById(R.id.keyboardTypeLayout).performClick();
        assertEquals(InputType.TYPE_CLASS_NUMBER, box(again).getInputType());
        assertTrue(prefs().getBoolean("isNumber", false));
    }

    @Test
    public void languageToggleListsEnglishAndIsSaved() throws Exception {
        MainActivity main = (MainActivity) Start.launch();
        // The toggle's second child selects English and its first child Yoruba; each choice is
        // saved under isYoruba.
        ViewGroup toggle = main.findViewById(R.id.language);
        toggle.getChildAt(1).performClick();
        assertEquals("1. Praise The Lord", titles(main).get(0));
        assertFalse(prefs().getBoolean("isYoruba", true));

        MainActivity again = (MainActivity) Start.launch();
        assertEquals("1. Praise The Lord", titles(again).get(0));
        // The search text stays in the box across the language switch, so after switching back to
        // Yoruba the English word Keeps matches nothing.
        type(again, "Keeps");
        assertEquals(List.of("2. The Lord Keeps Me"), titles(again));
        ((ViewGroup) again.findViewById(R.id.language)).getChildAt(0).performClick();
        assertEquals(List.of(), titles(again));
        assertTrue(prefs().getBoolean("isYoruba", false));
    }

    @Test
    public void tappingARowOpensThatHymn() throws Exception {
        MainActivity main = (MainActivity) Start.launch();
        ListView list = main.findViewById(R.id.list_view);
        // Position 4 is the fifth row, hymn 12, so the started intent must name HymnPageActivity
        // with mHymnNo 12.
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, list.getItemIdAtPosition(4));
        assertHymnStarted(main, "12");
    }

    @Test
    public void tappingTheNumberHintOpensTheHymnOrSaysWhyNot() throws Exception {
        MainActivity main = (MainActivity) Start.launch();
        // Tapping the hint after typing 3 opens hymn 3 directly, without choosing a row.
        type(main, "3");
        hint(main).performClick();
        assertHymnStarted(main, "3");

        // No row is hymn 5, so the tap gives a toast and starts no activity.
        type(main, "5");
        hint(main).performClick();
        assertEquals("Hymn 5 is reserved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // 0 is found in the title of hymn 10, so the search finds rows, and 0 is refused.
        type(main, "0");
        hint(main).performClick();
        assertEquals("Hymn 0 does not exist", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backFromAHymnShowsItInTheHint() throws Exception {
        MainActivity main = (MainActivity) Start.launch();
        ListView list = main.findViewById(R.id.list_view);
        // Pauses the list before opening the hymn, as Android pauses an activity when another one
        // starts, so the later resume acts like a return.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getItemIdAtPosition(1));
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Runs the hymn page through setup and teardown from the intent the click produced, then
        // resumes the list; the hint must then show hymn 2.
        ActivityController<HymnPageActivity> hymn = Robolectric.buildActivity(HymnPageActivity.class, opened).setup();
        ShadowLooper.idleMainLooper();
        hymn.pause().stop().destroy();
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        ShadowLooper.idleMainLooper();
        assertEquals("2", hint(main).getText().toString());
        assertEquals(View.VISIBLE, hint(main).getVisibility());
    }

    @Test
    public void showcaseAppearsOnFirstUseOnly() throws Exception {
        // A fresh start attaches an overlay to the decor view whose texts include more_options.
        // Clicking the overlay removes it, and a later launch does not show it again.
        Activity first = Start.launch();
        View showcase = showcase(first);
        assertNotNull(showcase);
        StringBuilder text = new StringBuilder();
        Start.texts(showcase, text);
        assertTrue(text.toString().contains(first.getString(R.string.more_options)));
        showcase.performClick();
        assertNull(showcase(first));
        assertNull(showcase(Start.launch()));
    }

    @Test
    public void remoteConfigPromptsUpdateOnceMarksSermonAndSetsDecemberHint() throws Exception {
        // Serves version code 5, sermon number 3 and the Christmas flag before launch. The update
        // dialog, the update menu item, the sermon title and the December hint below all depend on
        // these values.
        serveConfig("{\"app_version_code\": 5, \"audio_sermon_number\": 3, \"is_christmas\": true,"
                + " \"new_update_changelog\": \"New hymns\"}");
        MainActivity main = (MainActivity) Start.launch();
        // The fetch runs in the background; its values apply from the next resume.
        long end = System.currentTimeMillis() + 10000;
        while (main.remoteConfig.getLong("app_version_code") != 5 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The resume applies the fetched values, which the assertions below read.
        pauseAndResume(main);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("New hymns", shadowOf(dialog).getMessage().toString());
        // The positive button starts a view intent whose URI contains id= followed by the package
        // name. The negative button shows the update-later toast.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Uri store = shadowOf(main).getNextStartedActivity().getData();
        assertTrue(store.toString(), store.toString().contains("id=" + main.getPackageName()));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.update_later_message), ShadowToast.getTextOfLatestToast());

        assertTrue(main.navView.getMenu().findItem(R.id.nav_update).isVisible());
        // The weekly sermon title gains a trailing 1 once a sermon number is served;
        // defaultsPromptNothing checks the plain title.
        assertTrue(main.navView.getMenu().findItem(R.id.weekly_sermon).getTitle().toString().endsWith("1"));
        assertEquals(main.getString(R.string.textHintDecember), box(main).getHint().toString());

        // After the dialog record is cleared, a second resume must not show the update prompt
        // again.
        ShadowAlertDialog.reset();
        pauseAndResume(main);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void sermonNumberStoredByTheWeeklyWorkerIsReadOnResume() throws Exception {
        serveConfig("{\"audio_sermon_number\": 4}");
        MainActivity main = (MainActivity) Start.launch();
        // Starts NewWeeklyAudio by hand, passing the request to the WorkManager instance's method
        // a. The loop below then waits up to ten seconds for audio_sermon_number to be stored,
        // idling the main looper on each pass so work posted there can run.
        androidx.work.impl.WorkManagerImpl.getInstance(main).a(new androidx.work.OneTimeWorkRequest.Builder(NewWeeklyAudio.class).build());
        long end = System.currentTimeMillis() + 10000;
        while (!prefs().contains("audio_sermon_number") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The resume reads the number the worker stored; 4 is the served value.
        pauseAndResume(main);
        assertEquals(4, prefs().getInt("audio_sermon_number", 0));
    }

    @Test
    public void defaultsPromptNothing() throws Exception {
        // With no URL property set, there is no dialog and no update item, the sermon title is
        // plain (trimmed of padding), and the search hint is the normal one.
        MainActivity main = (MainActivity) Start.launch();
        pauseAndResume(main);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(main.navView.getMenu().findItem(R.id.nav_update).isVisible());
        assertEquals(main.getString(R.string.weekly_sermon),
                main.navView.getMenu().findItem(R.id.weekly_sermon).getTitle().toString().trim());
        assertEquals(main.getString(R.string.search_hint), box(main).getHint().toString());
    }

    @Test
    public void deepLinkOpensItsHymnOrTheWriteUpPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A dynamic link carries its target, encoded, in the link parameter. A hymn target ends in
        // the hymn number, here 12.
        String hymnLink = app.getString(R.string.dynamic_deep_link) + "12";
        Activity main = openLink(app.getString(R.string.dynamic_link_domain) + "?link=" + Uri.encode(hymnLink));
        assertHymnStarted(main, "12");

        // A link that is not a hymn opens WebViewActivity, with the whole decoded link as its url
        // extra.
        String writeUp = "https://hymnbook.example.com/write-up/7";
        main = openLink(app.getString(R.string.dynamic_link_domain) + "?link=" + Uri.encode(writeUp));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(writeUp, page.getStringExtra("url"));
    }

    /**
     * Resolves the activity in this package that handles a browsable VIEW intent for the link,
     * builds it with that intent and idles so its start-up work runs. It takes the first match;
     * with no match, get(0) throws.
     */
    private static Activity openLink(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(view, 0).get(0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), view).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void serveConfig(String json) throws Exception {
        // Writes the JSON to a temporary file, and points the URL property at it only after the
        // start-up workers settle, so their first run cannot store the new values.
        File file = File.createTempFile("config", ".json");
        Files.writeString(file.toPath(), json);
        awaitStartWorkers();
        System.setProperty("ccchymns.remoteconfig.url", file.toURI().toString());
    }

    /** Lets the workers App started finish their first run (without a config) so none stores the new values. */
    private static void awaitStartWorkers() throws InterruptedException {
        // Checks every 50 ms, for at most ten seconds, until every live thread named exactly work
        // or remote-config is waiting or timed-waiting. A timeout carries on without failing.
        long end = System.currentTimeMillis() + 10000;
        boolean busy = true;
        while (busy && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            busy = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().matches("work|remote-config") && thread.isAlive()
                        && thread.getState() != Thread.State.WAITING && thread.getState() != Thread.State.TIMED_WAITING) {
                    busy = true;
                }
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Pausing and then resuming runs the activity's resume-time checks, and idling runs anything
     * they posted.
     */
    private static void pauseAndResume(Activity activity) {
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
        ShadowLooper.idleMainLooper();
    }

    private static void assertHymnStarted(Activity main, String number) {
        // Robolectric removes the intent it returns, so each call checks a new start and a second
        // check of the same start finds null.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HymnPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(number, intent.getStringExtra("mHymnNo"));
    }

    private static View showcase(Activity activity) {
        // Looks only at the decor view's direct children; null means none of them is of that
        // class.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof k.a.a.b_2) {
                return decor.getChildAt(i);
            }
        }
        return null;
    }

    private static SharedPreferences prefs() {
        // The same preference file the assertions expect the app to write; Robolectric gives each
        // test a fresh one.
        return RuntimeEnvironment.getApplication().getSharedPreferences("hymn_pref", Context.MODE_PRIVATE);
    }

    private static void type(Activity main, String text) {
        // Idling lets the text-change work posted to the main looper finish before the caller
        // reads the list.
        box(main).setText(text);
        ShadowLooper.idleMainLooper();
    }

    private static EditText box(Activity main) {
        return main.findViewById(R.id.search_box);
    }

    private static TextView hint(Activity main) {
        return main.findViewById(R.id.hymnNoHint);
    }

    private static List<String> titles(Activity main) {
        ListView list = main.findViewById(R.id.list_view);
        List<String> titles = new ArrayList<>();
        // Builds each row's view from the adapter and reads its list_item text, so the result
        // reflects the adapter's current data rather than only the rows laid out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.list_item)).getText().toString());
        }
        return titles;
    }
}
