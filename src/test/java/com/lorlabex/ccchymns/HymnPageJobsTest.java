/*
 * Robolectric tests of HymnPageActivity, opened either by clicking the first row of MainActivity's
 * list or through main.hymnReader.openHymn, with start() building the page from the intent
 * MainActivity recorded. main and controller are kept between opens in one test, so later pages
 * share the same MainActivity and the previous page can be paused and stopped first, which stores
 * what it saved. Helpers send taps through the window's decor view and tap away a first-use
 * TapTargetView hint, switch tabs, drive the edit dialog, fire clickable spans, poll with a
 * timeout and read columns through the page's dbHelper. The tests cover text and tab state, the
 * solfa key, list navigation, favourites, font size, zebra lines, edits and restore, the reference
 * sheet, sharing, recent recording, the update download and the hint.
 */
package com.lorlabex.ccchymns;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** The hymn page's jobs (issue 4), run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HymnPageJobsTest {
    /**
     * Launched once per test and reused by every later open, so intents from the page helpers are
     * always taken from this activity.
     */
    private MainActivity main;
    private ActivityController<HymnPageActivity> controller;

    private static void idle() {
        // Advances the main looper clock by 100 ms, which also runs tasks delayed within that
        // window, not only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Hymn 1, opened by a click on the first row of the start screen's list. */
    private HymnPageActivity openFirstRow() throws Exception {
        main = (MainActivity) Start.launch();
        ListView list = main.findViewById(R.id.list_view);
        // getView with a null convertView makes a row view for the click, so it works even if the
        // list has not laid out its children.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return start();
    }

    private HymnPageActivity open(String row, boolean nav, int tabType, String category) throws Exception {
        // Launches the app only on the first open of a test.
        if (main == null) main = (MainActivity) Start.launch();
        main.hymnReader.openHymn(main, row, nav, tabType, null, category);
        return start();
    }

    private HymnPageActivity open(String hymn) throws Exception {
        // Opens a hymn with no list navigation and no category.
        return open(hymn, false, 10, null);
    }

    private HymnPageActivity start() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setup() runs create, start and resume; keeping the controller lets a test pause and stop
        // this page before it opens the next one.
        controller = Robolectric.buildActivity(HymnPageActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static TextView tab(HymnPageActivity page, int tab) {
        // Tab 0 reads the Yoruba fragment's content view and tab 1 the English fragment's hymn
        // view.
        return tab == 0 ? page.yorubaFragment.contentView : page.englishFragment.hymnView;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String text(HymnPageActivity page, int tab) {
        return text(tab(page, tab));
    }

    private static int state(HymnPageActivity page) {
        // The tests for hymn 1 read this int as its edit state: 0 none, 1 Yoruba edited, 2 English
        // edited, 3 both.
        return page.prefs.getInt("1", 0);
    }

    private static int restore(HymnPageActivity page) {
        return page.restoreLayout.getVisibility();
    }

    /** A tap at the centre of the view, as the window dispatches it; a first-use hint is tapped away first. */
    private static void click(HymnPageActivity page, int id) {
        // Window coordinates are needed because the events go through the decor view, which
        // hit-tests them the way a real tap would.
        View view = page.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        boolean hint;
        // The hint check is taken before the tap: if a hint was showing, the tap only dismisses it
        // and the loop taps again, stopping after a tap made with no hint up.
        do {
            hint = overlays(page) > 0;
            long now = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
            }
            idle();
        } while (hint);
    }

    /**
     * Clicks the tab-strip child and idles so the pager and the text that depends on the tab
     * update.
     */
    private static void selectTab(HymnPageActivity page, int tab) {
        ((ViewGroup) page.findViewById(R.id.tabs)).getChildAt(tab).performClick();
        idle();
    }

    /**
     * Presses the positive button of the latest AlertDialog and lets the resulting work run.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Saves text for the edit dialog's entry (0 Yoruba, 1 English, 2 solfa); returns the text it showed. */
    private static String edit(HymnPageActivity page, int entry, String text) {
        click(page, R.id.edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(entry);
        // The spinner choice loads that entry's text into the box, so it is read only after
        // idling.
        idle();
        EditText box = dialog.findViewById(R.id.editTextBox);
        String shown = box.getText().toString();
        // A null text saves the box unchanged, which is how tests read what the editor showed
        // without altering it.
        if (text != null) box.setText(text);
        dialog.findViewById(R.id.save).performClick();
        idle();
        return shown;
    }

    private static void tapSpan(TextView view, String word) {
        // Every clickable span covering the word's first character is fired directly, skipping
        // touch handling.
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(word);
        for (ClickableSpan span : text.getSpans(start, start + 1, ClickableSpan.class)) span.onClick(view);
        idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is 10 seconds in nanoTime; each round idles the main looper so callbacks
        // from background work are delivered while the test waits.
        for (long end = System.nanoTime() + 10_000_000_000L; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.nanoTime() < end);
            idle();
        }
    }

    private static String column(HymnPageActivity page, String column, String hymn) {
        // Reads one column of one hymnBook row through the page's own helper, so the checks see
        // what the app stored.
        return page.dbHelper.queryColumn(column, "hymnBook", hymn);
    }

    @Test
    public void pageShowsHymnAndTabsKeepCategoryAndAmenInStep() throws Exception {
        HymnPageActivity page = openFirstRow();
        // Hymn 1 opens on the Yoruba tab, so the category text shows the Yoruba category.
        assertEquals("Hymn 1", text(page.hymnNoText));
        assertTrue(text(page, 0).startsWith("1. Ẹ yin Oluwa"));
        assertTrue(text(page, 1).startsWith("1. Praise the Lord"));
        assertEquals("Orin Iyin", text(page.categoryText));
        assertEquals("Key G: d m s d' s m d", text(page.hymnKeyText));

        selectTab(page, 1);
        assertEquals("Praise", text(page.categoryText));
        assertEquals("Amen", text(page.amenText));
        page.viewPager.setCurrentItem(0); // a swipe back
        idle();
        // The tab strip follows the pager, and the category and amen texts switch language along
        // with the tab.
        assertEquals(0, page.tabLayout.getSelectedTabPosition());
        assertEquals("Orin Iyin", text(page.categoryText));
        assertEquals("Amin", text(page.amenText));
    }

    @Test
    public void solfaKeyCollapsesAndItsPlaceholderIsNeverStored() throws Exception {
        HymnPageActivity page = open("2");
        // Storing the agreement up front makes edit() go straight to the editor.
        page.prefs.edit().putInt("CopyrightAgreement", 1).apply();
        assertEquals(GONE, page.hymnKeyText.getVisibility());
        // With no note the editor shows a placeholder; saving it untouched must leave the column
        // empty and the key hidden.
        assertEquals("No solfa note yet", edit(page, 2, null));
        assertEquals("", column(page, "solfaNote", "2"));
        assertEquals(GONE, page.hymnKeyText.getVisibility());

        String note = "Key D: d r m f s l t d' t l s\nand back: d' t l s f m r d";
        edit(page, 2, note);
        // A saved note makes the key line visible; as collapsed it shows only the start of the
        // note followed by the Expand link.
        assertEquals(VISIBLE, page.hymnKeyText.getVisibility());
        String collapsed = text(page.hymnKeyText);
        assertEquals("Key D: d r m f s l t... Expand", collapsed);
        tapSpan(page.hymnKeyText, "Expand");
        // Expanding shows the whole two-line note with a Collapse link after it, and collapsing
        // restores the exact earlier text.
        assertEquals(note + " Collapse", text(page.hymnKeyText));
        tapSpan(page.hymnKeyText, "Collapse");
        assertEquals(collapsed, text(page.hymnKeyText));
    }

    @Test
    public void previousAndNextGoThroughTheListWithEndMessages() throws Exception {
        // The category list loads in the background; hymn 12 is its second entry, so the wait ends
        // when the current index reaches 1.
        HymnPageActivity page = open("12", true, 2, "Orin Owurọ");
        waitFor(() -> page.currentHymnNo == 1);
        // Next at the last entry only toasts and stays on hymn 12.
        click(page, R.id.navRight);
        assertEquals("End of the Orin Owurọ list: try going back", ShadowToast.getTextOfLatestToast());
        assertEquals("12", page.hymnNo);
        // Previous moves to hymn 3 at index 0, where a further previous gives the start-of-list
        // toast.
        click(page, R.id.navLeft);
        assertEquals("3", page.hymnNo);
        assertTrue(text(page, 0).startsWith("1. Ọjọ titun de"));
        click(page, R.id.navLeft);
        assertEquals("Start of the Orin Owurọ list: try going forward", ShadowToast.getTextOfLatestToast());
        assertEquals("3", page.hymnNo);
    }

    @Test
    public void heartLikesAndUnlikesIntoFavourites() throws Exception {
        HymnPageActivity page = openFirstRow();
        // The heart toggles: the first click adds hymn 1 to the favourites query and the second
        // removes it.
        click(page, R.id.favBtn);
        assertEquals(List.of("1. Ẹ Yin Oluwa"), page.dbHelper.queryDescriptions("isFavourite", "1", true));
        click(page, R.id.favBtn);
        assertEquals(List.of(), page.dbHelper.queryDescriptions("isFavourite", "1", true));
    }

    @Test
    public void seekBarFontSizeAppliesToBothTabsAndIsKept() throws Exception {
        HymnPageActivity page = openFirstRow();
        click(page, R.id.seekBar); // the centre of 0..10
        assertEquals(23f, tab(page, 0).getTextSize(), 0f);
        assertEquals(23f, tab(page, 1).getTextSize(), 0f);
        // Pausing and stopping the first page before opening hymn 3 lets it store the chosen size,
        // which the new page reads back as progress 5.
        controller.pause().stop();
        HymnPageActivity next = open("3");
        assertEquals(5, ((SeekBar) next.findViewById(R.id.seekBar)).getProgress());
        assertEquals(23f, tab(next, 0).getTextSize(), 0f);
        assertEquals(23f, tab(next, 1).getTextSize(), 0f);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void spinnerFontSizeAppliesToBothTabsAndIsKept() throws Exception {
        HymnPageActivity page = openFirstRow();
        ((Spinner) page.findViewById(R.id.spinner)).setSelection(2);
        idle();
        assertEquals(22f, tab(page, 0).getTextSize(), 0f);
        assertEquals(22f, tab(page, 1).getTextSize(), 0f);
        controller.pause().stop();
        HymnPageActivity next = open("3");
        assertEquals(2, ((Spinner) next.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertEquals(22f, tab(next, 0).getTextSize(), 0f);
        assertEquals(22f, tab(next, 1).getTextSize(), 0f);
    }

    private static List<Integer> bands(HymnPageActivity page, int t) {
        List<Integer> bands = new ArrayList<>();
        // A Canvas subclass records the paint colour of each call to this drawRect overload while
        // the tab's text view draws.
        tab(page, t).draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float l, float top, float r, float b, Paint paint) {
                bands.add(paint.getColor());
            }
        });
        return bands;
    }

    @Test
    public void zebraToggleColoursOddLinesOnBothTabs() throws Exception {
        HymnPageActivity page = openFirstRow();
        int accent = page.getColor(R.color.cyanea_accent_light);
        // With zebra on, the accent colour must appear among the drawn bands on both tabs.
        click(page, R.id.zebra_toggle_layout);
        assertTrue(bands(page, 0).contains(accent));
        selectTab(page, 1);
        assertTrue(bands(page, 1).contains(accent));
    }

    @Test
    public void editAfterCopyrightAgreementSavesAndRestoresWithQuotes() throws Exception {
        HymnPageActivity page = openFirstRow();
        click(page, R.id.edit);
        assertEquals("Copyright", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        confirm();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // An apostrophe in the saved text checks that it is stored and read back intact.
        edit(page, 0, "Lord's hymn");
        assertEquals("Lord's hymn", text(page, 0));
        assertEquals(VISIBLE, restore(page));
        // The agreement is kept, so this edit opens the editor at once and shows the saved text.
        assertEquals("Lord's hymn", edit(page, 0, null)); // agreement kept: straight to the dialog
        assertEquals("Lord's hymn", text(page, 0));

        // Restoring brings back the original hymn text, hides restore and sets the state back to
        // 0.
        click(page, R.id.restoreBtn);
        confirm();
        assertTrue(text(page, 0).startsWith("1. Ẹ yin Oluwa"));
        assertEquals(GONE, restore(page));
        assertEquals(0, state(page));
    }

    @Test
    public void editStateFollowsEachTabThroughSaveReopenAndRestore() throws Exception {
        HymnPageActivity page = openFirstRow();
        page.prefs.edit().putInt("CopyrightAgreement", 1).apply();
        // Worked trace of the state: a Yoruba edit gives 1, then an English edit adds 2 for 3.
        edit(page, 0, "Yor A");
        assertEquals(1, state(page));
        selectTab(page, 1);
        // Restore is shown per tab: the English tab has no edit yet, so it stays hidden there.
        assertEquals(GONE, restore(page));
        edit(page, 1, "Eng A");
        assertEquals(3, state(page));
        assertEquals(VISIBLE, restore(page));

        // editing again in state 3 starts from the edited text and keeps both edits
        selectTab(page, 0);
        assertEquals("Yor A", edit(page, 0, "Yor B"));
        assertEquals("Eng A", edit(page, 1, "Eng B"));
        assertEquals(3, state(page));

        // Stopping the page and reopening hymn 1 shows that both edits and the restore button come
        // back from storage.
        controller.pause().stop();
        page = open("1");
        assertEquals("Yor B", text(page, 0));
        assertEquals("Eng B", text(page, 1));
        assertEquals(VISIBLE, restore(page));

        // restoring on the English tab drops only the English edit
        selectTab(page, 1);
        // Restoring on the English tab takes 3 down to 1 and keeps the Yoruba text.
        click(page, R.id.restoreBtn);
        confirm();
        assertEquals(1, state(page));
        assertTrue(text(page, 1).startsWith("1. Praise the Lord"));
        assertEquals("Yor B", text(page, 0));
        assertEquals(GONE, restore(page));
        selectTab(page, 0);
        assertEquals(VISIBLE, restore(page));

        // back to 3, then restoring on the Yoruba tab leaves only the English edit (2)
        edit(page, 1, "Eng C");
        click(page, R.id.restoreBtn);
        confirm();
        assertEquals(2, state(page));
        assertTrue(text(page, 0).startsWith("1. Ẹ yin Oluwa"));
        assertEquals("Eng C", text(page, 1));
        assertEquals(GONE, restore(page));
        // Restoring English last takes 2 down to 0, with no edits left.
        selectTab(page, 1);
        click(page, R.id.restoreBtn);
        confirm();
        assertEquals(0, state(page));
        assertTrue(text(page, 1).startsWith("1. Praise the Lord"));
    }

    @Test
    public void bibleReferenceAndHistoryOpenTheSheet() throws Exception {
        HymnPageActivity page = openFirstRow();
        // The reference in the Yoruba text opens a sheet titled with it and showing the Yoruba
        // passage first.
        tapSpan(tab(page, 0), "John 3:16");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("John 3:16", text((TextView) sheet.findViewById(R.id.title)));
        TextView passage = sheet.findViewById(R.id.reference);
        assertTrue(text(passage).startsWith("Nitori Ọlọrun fẹ araiye"));
        ((Spinner) sheet.findViewById(R.id.spinner)).setSelection(1); // EngRef
        idle();
        // The spinner's second entry swaps the same sheet to the English passage.
        assertTrue(text(passage).startsWith("For God so loved the world"));

        selectTab(page, 1);
        tapSpan(tab(page, 1), "History");
        sheet = ShadowDialog.getLatestDialog();
        assertEquals("Written for a harvest service as a sample of this book.",
                text((TextView) sheet.findViewById(R.id.reference)));
        // The history sheet shows plain text and hides the language spinner.
        assertEquals(GONE, sheet.findViewById(R.id.spinner).getVisibility());
    }

    @Test
    public void shareOffersRatePromptThenSharesVisibleTabWithLink() throws Exception {
        main = (MainActivity) Start.launch();
        HymnPageActivity page = open("2");
        // The first share shows the rate prompt; confirming it starts a store intent whose URL
        // ends with the app's package id.
        click(page, R.id.fabShareBtn);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("RATE APP!", rate.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        confirm();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent store = shadowOf(page).getNextStartedActivity();
        assertTrue(store.getDataString().endsWith("details?id=com.lorlabex.ccchymns"));

        selectTab(page, 1);
        // On the second share the English tab is visible, and the intent carries its text followed
        // by a link that holds the encoded hymn path.
        click(page, R.id.fabShareBtn);
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("1. The Lord is keeper of my way,"));
        assertTrue(text, text.contains("https://hymnbook.example.com/link/?")
                && text.contains("link=https%3A%2F%2Fhymnbook.example.com%2Fhymn%2F2"));
        // Each share click logs one select_content event under the Analytics tag, so two clicks
        // give two entries.
        assertEquals(2, ShadowLog.getLogsForTag("Analytics").stream()
                .filter(l -> l.msg.equals("select_content select_item=Shared Hymn: 2")).count());
    }

    @Test
    public void openingRecordsRecentWithLocalDateAndRisingCounter() throws Exception {
        // The default zone is global to the JVM, so it is put back in finally even when an assert
        // fails.
        TimeZone saved = TimeZone.getDefault();
        try {
            int last = 0;
            // a region (zone rules from the TZDB asset), a GMT-prefixed offset, a short alias
            for (String zone : new String[] {"Pacific/Kiritimati", "GMT-11:00", "EST"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(zone));
                HymnPageActivity page = open("3");
                // ZoneId.SHORT_IDS maps EST to a fixed offset; the zone name is the assert
                // message, and the stored date must be the local date in that zone.
                assertEquals(zone, LocalDate.now(ZoneId.of(zone, ZoneId.SHORT_IDS)).toString(),
                        column(page, "Date", "3"));
                assertEquals("1", column(page, "isRecent", "3"));
                // The recent counter is stored as text and must grow with every open, across zone
                // changes too.
                int counter = Integer.parseInt(column(page, "DateAndTime", "3"));
                assertTrue(counter > last);
                last = counter;
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void updateRunsOnceForEachHigherRemoteFileVersion() throws Exception {
        // Builds a small SQLite file with one hymnbook row to serve as the update download.
        File file = Files.createTempDirectory("update").resolve("update.db").toFile();
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            db.execSQL("CREATE TABLE hymnbook (_id, yorDesc, engDesc, yorHymn, engHymn, yorCat, engCat, solfaNote, status)");
            db.execSQL("INSERT INTO hymnbook VALUES (2, '2. Titun', '2. New', 'yh', 'eh', 'Orin Iyin', 'Praise', '', '0')");
        }
        // Read after the try-with-resources has closed the database, so the bytes are complete.
        byte[] update = Files.readAllBytes(file.toPath());
        // A copy-on-write list, because the server thread appends while the test thread reads its
        // size.
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free local port, read back below for the URL.
        HttpServer storage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        storage.createContext("/", exchange -> {
            // Every request gets the same bytes, but only requests for the update file are
            // counted.
            if (exchange.getRequestURI().getPath().endsWith("hymn-update/update.db")) asked.add("update.db");
            exchange.sendResponseHeaders(200, update.length);
            exchange.getResponseBody().write(update);
            exchange.close();
        });
        storage.start();
        try {
            System.setProperty("ccchymns.storage.url", "http://127.0.0.1:" + storage.getAddress().getPort() + "/");
            // Versions 5, 5, 6 expect 1, 1 and 2 downloads in total: the first version downloads,
            // the same version again does not, and the higher one downloads once more.
            int[] versions = {5, 5, 6};
            int[] downloads = {1, 1, 2};
            for (int i = 0; i < versions.length; i++) {
                Path config = Files.writeString(Files.createTempFile("config", ".json"),
                        "{\"file_version_code\": " + versions[i] + "}");
                System.setProperty("ccchymns.remoteconfig.url", config.toUri().toString());
                HymnPageActivity page = open("3");
                final long wanted = versions[i];
                final int count = downloads[i];
                // First waits for the fetched config to report this round's version, then for the
                // expected download count.
                waitFor(() -> page.remoteConfig.getLong("file_version_code") == wanted);
                waitFor(() -> asked.size() >= count);
                // The extra half second and idle give any unexpected second download time to
                // arrive before the exact count is checked.
                Thread.sleep(500);
                idle();
                assertEquals(count, asked.size());
                // The update is applied when hymn 2's English title reads as it does in the served
                // file.
                waitFor(() -> "2. New".equals(column(page, "engDesc", "2")));
                // Stops this page before the next round opens a new one.
                controller.pause().stop();
            }
        } finally {
            // Stops the server and clears both properties so later tests use the normal URLs.
            storage.stop(0);
            System.clearProperty("ccchymns.storage.url");
            System.clearProperty("ccchymns.remoteconfig.url");
        }
    }

    @Test
    public void tapTargetHintOnFirstUseOnly() throws Exception {
        HymnPageActivity page = openFirstRow();
        // The first page opened shows one hint; once it is stopped, the next page shows none.
        assertEquals(1, overlays(page));
        controller.pause().stop();
        assertEquals(0, overlays(open("2")));
    }

    private static long overlays(HymnPageActivity page) {
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        long n = 0;
        // Counts TapTargetView children directly under the decor view, where the hint sits over
        // the page.
        for (int i = 0; i < decor.getChildCount(); i++) if (decor.getChildAt(i) instanceof com.getkeepsafe.taptargetview.TapTargetView) n++;
        return n;
    }
}
