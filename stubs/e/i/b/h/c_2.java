// Stand-in for the Cyanea theming library's themed Fragment: the base of the app's fragments.
package e.i.b.h;

import androidx.fragment.app.Fragment;

public class c_2 extends Fragment {
}
