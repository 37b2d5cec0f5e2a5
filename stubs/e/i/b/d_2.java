// Stand-in for the Cyanea theming library's Application base class. The theme's colours are read
// from its preferences when a screen asks for them, so nothing is set up here.
package e.i.b;

import android.app.Application;

public class d_2 extends Application {
}
