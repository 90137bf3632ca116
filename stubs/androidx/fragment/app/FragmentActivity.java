package androidx.fragment.app;

import android.app.Activity;

/** Stand-in for androidx.fragment's FragmentActivity (an AAR only): the callers use no fragment API. */
public class FragmentActivity extends Activity {
}
