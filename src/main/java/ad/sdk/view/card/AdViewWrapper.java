package ad.sdk.view.card;

import android.view.ViewGroup;

/** An ad card that the ad network draws into a group of its own. */
public interface AdViewWrapper {
    ViewGroup getGroup();
}
