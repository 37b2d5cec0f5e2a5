// Stand-in for the Cyanea theming library's CyaneaApp, the Application base class. The theme's
// colours are read from its preferences when a screen asks for them, so nothing is set up here.
package com.jaredrummler.cyanea;

import android.app.Application;

public class CyaneaApp extends Application {
}
