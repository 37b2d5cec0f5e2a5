/*
 * Starts the app through Start and checks that the application is App, the first screen is
 * MainActivity listing the bundled hymns in order, and the hymn database has been copied.
 */
package com.lorlabex.ccchymns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsMainActivityListingTheBundledHymns() throws Exception {
        Activity activity = Start.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(activity instanceof MainActivity);

        ListView list = activity.findViewById(R.id.list_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.list_item);
            titles.add(row.getText().toString());
        }
        // Hymn 10 follows 3, so rows go by hymn number; text order would put 10 and 12 before 2.
        assertEquals(List.of("1. Ẹ Yin Oluwa", "2. Oluwa Ni Olutọju Mi", "3. Ọjọ Titun", "10. Ẹ Wa Ka Kọrin", "12. A Dupẹ"), titles);
        assertTrue(activity.getDatabasePath("ccchymnbook.db").exists());
    }
}
