// Stand-in for Play Core's dialog wrapper activity (an empty Activity: no review flow runs here).
package com.google.android.play.core.common;

import android.app.Activity;

public class PlayCoreDialogWrapperActivity extends Activity {
}
