// Stand-in for the support library's preference fragment (shrunk name b.p.f), on the platform's.
package b.p;

import android.preference.PreferenceFragment;

public class f extends PreferenceFragment {
}
