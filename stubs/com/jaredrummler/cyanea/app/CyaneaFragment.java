// Stand-in for the Cyanea theming library's CyaneaFragment: the base of the app's fragments.
package com.jaredrummler.cyanea.app;

import androidx.fragment.app.Fragment;

public class CyaneaFragment extends Fragment {
}
