/*
 * Robolectric tests that drive the hymn-list screens from the app's own start. openTabs stores the
 * language preference, writes recent and favourite flags straight into the app's SQLite file,
 * picks the tabs item in the navigation drawer and builds TabbedActivity from the intent that
 * MainActivity recorded. The static helpers read the text of laid-out rows, tap rows and tabs,
 * send raw touches, and wait for the delete refresh by polling the progress view. The controller
 * field keeps the last built activity so the rotation test can recreate it. The tests check row
 * order, tab changes by tap and by swipe, the extras passed to the hymn page, selection mode with
 * delete, back handling, rotation and the overscroll stretch.
 */
package com.lorlabex.ccchymns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.fragments.FavouriteListFragment;
import app.fragments.HymnListFragment;

/** Issue 5: the hymn lists of TabbedActivity and CategoryListItemActivity, reached from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HymnListsJobsTest {

    /**
     * Set by each openTabs call; recreate() on it stands in for a rotation, and controller.get()
     * then returns the new activity instance.
     */
    private ActivityController<TabbedActivity> controller;

    /** Starts the app with the language saved in prefs, sets recent/favourite rows, opens the tabs. */
    private TabbedActivity openTabs(boolean yoruba, String recentSql, String favouriteSql) throws Exception {
        // commit() writes synchronously, so the language choice is stored before the app is
        // launched on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("hymn_pref", Context.MODE_PRIVATE)
                .edit().putBoolean("isYoruba", yoruba).commit();
        MainActivity main = (MainActivity) Start.launch();
        // Opens the file the launched app created, read-write, so the two UPDATE statements land
        // before the tabs query their lists.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                main.getDatabasePath("ccchymnbook.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL(recentSql);
        db.execSQL(favouriteSql);
        // Closing the test's handle before TabbedActivity starts means the activity's queries see
        // the committed rows.
        db.close();
        // Under Robolectric the drawer choice only records the intent; the next line builds
        // TabbedActivity from it, and setup() runs create, start and resume.
        main.onNavigationItemSelected(main.navView.getMenu().findItem(R.id.hymn_tabs));
        controller = Robolectric.buildActivity(TabbedActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Lets list loading that was posted to the main looper finish before the caller reads
        // rows.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Recent: hymn 12 opened last (counter 10), then 3 (9), then 1 (2); favourites 2 and 3. */
    private TabbedActivity openTabs(boolean yoruba) throws Exception {
        // Newest first means the highest DateAndTime counter first: 10 for hymn 12, 9 for hymn 3,
        // 2 for hymn 1, giving 12, 3, 1. As text '9' would sort after '10', so that order only
        // holds if the counter is compared as a number. The day digit is _id % 10, so the rows
        // show days 2, 3 and 1.
        return openTabs(yoruba,
                "UPDATE hymnBook SET isRecent = '1', Date = '2024-05-0' || (_id % 10), DateAndTime ="
                        + " CASE _id WHEN 12 THEN '10' WHEN 3 THEN '9' ELSE '2' END WHERE _id IN (1, 3, 12)",
                "UPDATE hymnBook SET isFavourite = '1' WHERE _id IN (2, 3)");
    }

    /**
     * Reads only the children the ListView has laid out, so with no scrolling index i is adapter
     * position i; each row must contain a TextView with the given id.
     */
    private static List<String> rows(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static void tap(ListView list, int position) {
        // Passes the laid-out child for the position and uses the position as the row id, then
        // idles so any posted click work runs.
        list.performItemClick(list.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks the tab-strip child at that index, which selects the tab, then drains the looper so
     * the fragment switch completes.
     */
    private static void tapTab(TabbedActivity activity, int tab) {
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(tab).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A visible checkbox on a row is how these tests tell that the list is in selection mode.
     */
    private static boolean checkboxShown(ListView list, int position) {
        return list.getChildAt(position).findViewById(R.id.checkbox).getVisibility() == View.VISIBLE;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant, with meta state 0; the event is recycled
        // once dispatch has returned.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Confirms the bottom sheet's delete and waits for the refresh thread to bring the list back. */
    private static void confirmDelete(View progress) throws InterruptedException {
        // Progress must show at once; the loop then polls for up to 10 seconds, sleeping 20 ms and
        // draining the main looper so the refresh thread's posted results are applied. On timeout
        // it simply returns and the caller's asserts fail.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        long end = System.currentTimeMillis() + 10000;
        while (progress.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static String sheetMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString();
    }

    @Test
    public void tabsShowRecentNewestFirstFavouritesAndCategoriesInChosenLanguageAndFollowTapsAndSwipes() throws Exception {
        // English, so rows, categories and dates are compared with the English texts.
        TabbedActivity activity = openTabs(false);
        ListView recent = activity.firstTabFragment.listView;
        assertEquals(List.of("12. We Give Thanks", "3. A New Morning", "1. Praise The Lord"), rows(recent, R.id.list_item));
        assertEquals(List.of("Morning", "Morning", "Praise"), rows(recent, R.id.list_category));
        assertEquals(List.of("2024-05-02", "2024-05-03", "2024-05-01"), rows(recent, R.id.list_dateTime));

        // Tab 1 is favourites; the asserts show that the tab switch also swaps which fragment view
        // is visible.
        tapTab(activity, 1);
        assertEquals(1, activity.selectedTab);
        assertEquals(View.VISIBLE, activity.secondTabFragment.getView().getVisibility());
        assertEquals(View.GONE, activity.firstTabFragment.getView().getVisibility());
        assertEquals(List.of("3. A New Morning", "2. The Lord Keeps Me"),
                rows(activity.secondTabFragment.listView, R.id.list_item));

        View pager = activity.viewPager;
        // A leftward drag from x 300 to x 20 with a 5 px vertical drift is taken as a horizontal
        // swipe and moves the pager from tab 1 to tab 2.
        touch(pager, MotionEvent.ACTION_DOWN, 300, 200);
        touch(pager, MotionEvent.ACTION_MOVE, 150, 205);
        touch(pager, MotionEvent.ACTION_UP, 20, 205);
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.selectedTab);
        // The tab strip must follow a pager swipe as well as a tab tap.
        assertEquals(2, ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tabs)).getSelectedTabPosition());
        // The categories fragment is taken from the pager adapter, since the activity fields here
        // cover only the first two tabs.
        ListView categories = activity.pagerAdapter.getItem(2).getView().findViewById(R.id.list_view);
        assertEquals(List.of("Praise", "Morning"), rows(categories, R.id.list_item));
    }

    @Test
    public void tappingRecentOrFavouriteRowOpensThatHymnWithNavigationThroughThatList() throws Exception {
        TabbedActivity activity = openTabs(true);
        // Row 1 of recent is hymn 3; tabType 0 marks the recent list, 1 favourites and 2 a
        // category, as the later asserts show.
        tap(activity.firstTabFragment.listView, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HymnPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("mHymnNo"));
        assertEquals(0, opened.getIntExtra("tabType", -1));
        // isBottomNav is true with three recent hymns; the next test shows it false when the list
        // holds a single hymn.
        assertTrue(opened.getBooleanExtra("isBottomNav", false));

        tapTab(activity, 1);
        tap(activity.secondTabFragment.listView, 1);
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("2", opened.getStringExtra("mHymnNo"));
        assertEquals(1, opened.getIntExtra("tabType", -1));
        assertTrue(opened.getBooleanExtra("isBottomNav", false));
    }

    @Test
    public void aSingleHymnListOpensWithoutNavigationAndAnEmptyListHasNoSelectionMode() throws Exception {
        // Marks hymn 2 recent and clears every favourite, so the favourites tab opens empty.
        TabbedActivity activity = openTabs(true, "UPDATE hymnBook SET isRecent = '1' WHERE _id = 2", "UPDATE hymnBook SET isFavourite = '0'");
        tap(activity.firstTabFragment.listView, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("2", opened.getStringExtra("mHymnNo"));
        assertFalse(opened.getBooleanExtra("isBottomNav", true));

        tapTab(activity, 1);
        FavouriteListFragment favourites = activity.secondTabFragment;
        // With no rows the select button is disabled, so a click neither enters selection mode nor
        // shows delete.
        assertFalse(favourites.selectMultipleButton.isEnabled());
        favourites.selectMultipleButton.performClick();
        assertFalse(favourites.inSelectionMode);
        assertEquals(View.GONE, favourites.deleteButton.getVisibility());
    }

    @Test
    public void tappingACategoryListsItsHymnsAndEachOpensWithNavigationThroughTheCategory() throws Exception {
        TabbedActivity activity = openTabs(false);
        tapTab(activity, 2);
        // Row 1 of the category list is Morning, the second entry in the categories list the first
        // test checks.
        tap(activity.pagerAdapter.getItem(2).getView().findViewById(R.id.list_view), 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryListItemActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the captured intent so the category screen reads the same extras the tap
        // produced.
        CategoryListItemActivity category = Robolectric.buildActivity(CategoryListItemActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Morning", category.getActionBar().getTitle().toString());
        assertEquals(List.of("3. A New Morning", "12. We Give Thanks"), rows(category.listView, R.id.list_item));
        tap(category.listView, 1);
        Intent opened = shadowOf(category).getNextStartedActivity();
        assertEquals(HymnPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("12", opened.getStringExtra("mHymnNo"));
        // tabType 2 together with the category extra lets the hymn page move through that
        // category's hymns.
        assertEquals(2, opened.getIntExtra("tabType", -1));
        assertEquals("Morning", opened.getStringExtra("category"));
        assertTrue(opened.getBooleanExtra("isBottomNav", false));
    }

    @Test
    public void selectingOneRecentHymnAndDeletingItClearsItFromRecentOnly() throws Exception {
        TabbedActivity activity = openTabs(false);
        HymnListFragment fragment = activity.firstTabFragment;
        ListView list = fragment.listView;
        // The listener is called directly, with no touch sequence; a long press puts every row
        // into selection mode, checkboxes included.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(checkboxShown(list, 0) && checkboxShown(list, 2));
        assertEquals(View.VISIBLE, fragment.deleteButton.getVisibility());

        // Delete with nothing selected only toasts and never opens the confirm sheet.
        fragment.deleteButton.performClick();
        assertEquals("No item is selected", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Taps in selection mode toggle rows: 1 on, 0 on, then 1 off, so only row 0 (hymn 12)
        // stays selected and the singular message is used.
        tap(list, 1);
        tap(list, 0);
        tap(list, 1);
        fragment.deleteButton.performClick();
        assertEquals(activity.getString(R.string.confirm_delete_one), sheetMessage());
        // Cancel leaves all three rows in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getChildCount());

        // The delete button still works after a cancel; this time the confirm goes through.
        fragment.deleteButton.performClick();
        confirmDelete(fragment.progressContainer);
        assertEquals(View.VISIBLE, fragment.contentLayout.getVisibility());
        assertEquals(View.GONE, fragment.progressContainer.getVisibility());
        assertFalse(fragment.selectionMode);
        // Hymn 12 leaves recent, the list leaves selection mode, and the checkboxes are hidden
        // again.
        assertEquals(List.of("3. A New Morning", "1. Praise The Lord"), rows(list, R.id.list_item));
        assertFalse(checkboxShown(list, 0));

        // Deleting from recent leaves the favourites list as it was.
        tapTab(activity, 1);
        assertEquals(List.of("3. A New Morning", "2. The Lord Keeps Me"),
                rows(activity.secondTabFragment.listView, R.id.list_item));
    }

    @Test
    public void selectAllInFavouritesAndDeletingClearsThemAll() throws Exception {
        TabbedActivity activity = openTabs(true);
        tapTab(activity, 1);
        FavouriteListFragment fragment = activity.secondTabFragment;
        // Selection mode here comes from the button, which also shows the select-all control.
        fragment.selectMultipleButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, fragment.selectAllButton.getVisibility());
        // Select-all marks both favourites, and the row checkbox reflects it.
        fragment.markAllCheckBox.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, fragment.adapter.countSelected());
        assertTrue(((cn.refactor.library.SmoothCheckBox) fragment.listView.getChildAt(1).findViewById(R.id.checkbox)).isChecked());

        fragment.deleteButton.performClick();
        // With two selected the plural confirm text is used.
        assertEquals(activity.getString(R.string.confirm_delete), sheetMessage());
        confirmDelete(fragment.progressContainer);
        assertEquals(View.VISIBLE, fragment.contentLayout.getVisibility());
        // Favourites become empty and select-all hides, while recent still holds its three hymns.
        assertEquals(0, fragment.listView.getCount());
        assertEquals(View.GONE, fragment.selectAllButton.getVisibility());
        assertEquals(3, activity.firstTabFragment.listView.getCount());
    }

    @Test
    public void backAndChangingTabLeaveSelectionModeBeforeLeaving() throws Exception {
        TabbedActivity activity = openTabs(true);
        HymnListFragment recent = activity.firstTabFragment;
        // Switching to tab 1 and back leaves selection mode on the recent tab.
        recent.selectMultipleButton.performClick();
        tapTab(activity, 1);
        tapTab(activity, 0);
        assertFalse(recent.selectionMode);
        assertFalse(checkboxShown(recent.listView, 0));

        recent.selectMultipleButton.performClick();
        // The first back press only leaves selection mode and brings back the select button; only
        // the second finishes the activity.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertFalse(recent.selectionMode);
        assertEquals(View.VISIBLE, recent.selectMultipleButton.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotationKeepsTabLanguageAndTheFragmentsUnderTheirPagerTags() throws Exception {
        // The returned activity is not needed; controller holds it for the recreate calls.
        openTabs(false);
        // rotated before the category tab was ever shown: it still opens with its list
        controller.recreate();
        ShadowLooper.idleMainLooper();
        tapTab(controller.get(), 2);
        assertEquals(List.of("Praise", "Morning"),
                rows(controller.get().pagerAdapter.getItem(2).getView().findViewById(R.id.list_view), R.id.list_item));

        tapTab(controller.get(), 1);
        // Recreated while on tab 1 to check that the selected tab, the language flag and the
        // fragments come back.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        TabbedActivity activity = controller.get();
        assertEquals(1, activity.selectedTab);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertFalse(activity.isYoruba);
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Exactly three fragments means the restored ones were reused and no duplicates were
        // added.
        assertEquals(3, fragments.size());
        // FragmentPagerAdapter tags its fragments "android:switcher:<container id>:<position>";
        // assertSame checks that the activity field points at that restored instance.
        assertSame(activity.secondTabFragment, activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":1"));
        assertSame(activity.firstTabFragment, activity.pagerAdapter.getItem(0));
        assertEquals(View.VISIBLE, activity.secondTabFragment.getView().getVisibility());
        assertEquals(List.of("3. A New Morning", "2. The Lord Keeps Me"),
                rows(activity.secondTabFragment.listView, R.id.list_item));
    }

    @Test
    public void listsStretchWhenDraggedPastAnEndAndSpringBack() throws Exception {
        // The recent list of the Yoruba start, three rows.
        ListView list = openTabs(true).firstTabFragment.listView;
        // A canvas sized to the list, so draw() can run the spring-back animation's frames.
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        // Down from the top stretches at once; up first scrolls to the last row, then stretches.
        for (int[] ys : new int[][]{{20, 220}, {320, 170, 20}}) {
            // The first y of each gesture is ACTION_DOWN and the rest are ACTION_MOVE, all at x
            // 100.
            for (int i = 0; i < ys.length; i++) {
                touch(list, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i]);
            }
            float stretched = list.getScaleY();
            // The stretch is a Y scale that must land between 1.04 and 1.1.
            assertTrue(stretched > 1.04f && stretched <= 1.1f);
            // For the two-point pull down the scale pivots at the top (0); for the upward drag it
            // pivots at the bottom edge, the measured height.
            assertEquals(ys.length == 2 ? 0 : list.getMeasuredHeight(), list.getPivotY(), 0.5f);
            touch(list, MotionEvent.ACTION_UP, 100, ys[ys.length - 1]);
            // After 40 ms the release is part way back, and draw() applies the current animation
            // frame to the scale.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            list.draw(canvas);
            assertTrue(list.getScaleY() > 1f && list.getScaleY() < stretched);
            // A further 200 ms brings the scale back to 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            list.draw(canvas);
            assertEquals(1f, list.getScaleY(), 0.001f);
        }
    }
}
