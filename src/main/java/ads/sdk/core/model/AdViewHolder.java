package ads.sdk.core.model;

import android.view.View;

/** The view an ad is drawn in. */
public interface AdViewHolder {
    View getView();
}
