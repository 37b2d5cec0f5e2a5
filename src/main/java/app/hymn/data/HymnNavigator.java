/*
 * Opens HymnPageActivity for a hymn, passing the number, bottom-navigation flag, tab type and
 * category as extras. When a view is given it uses a shared-element transition named header;
 * otherwise it uses a fade.
 */
package app.hymn.data;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlabex.ccchymns.HymnPageActivity;

import java.util.regex.Pattern;

public class HymnNavigator {

   
    public void openHymn(AppCompatActivity activity, String number,
                         boolean isBottomNav, int tabType, View view, String category) {
        // Only the part before the first '.' is passed on as the hymn number
        final String[] parts = number.split(Pattern.quote("."), 0);
        Intent intent;

        intent = new Intent(activity, HymnPageActivity.class);

        // Example: "12. Praise" splits into "12" and " Praise", so mHymnNo is "12"; a number with
        // no dot is passed whole.
        intent.putExtra("mHymnNo", parts[0]);
        intent.putExtra("isBottomNav" , isBottomNav);
        intent.putExtra("tabType", tabType);
        intent.putExtra("category", category);
        if (view != null) {
            ActivityOptions options = ActivityOptions.
                    makeSceneTransitionAnimation(
                            activity, view, "header"
                    );
            activity.startActivity(intent, options.toBundle());
        } else{
            activity.startActivity(intent);
            // Without a view, the platform fade_in and fade_out animations replace the default
            // activity transition.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

}
