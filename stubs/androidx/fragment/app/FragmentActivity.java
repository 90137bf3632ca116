package androidx.fragment.app;

import android.app.Activity;

/** Stand-in for AndroidX's FragmentActivity (an AAR only): a plain Activity; no fragment API is used. */
public class FragmentActivity extends Activity {
}
