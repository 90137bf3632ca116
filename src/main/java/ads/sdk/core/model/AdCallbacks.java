package ads.sdk.core.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/** What an ad view tells the loader once it shows the ad: the view, the views that take clicks, the logo place. */
public final class AdCallbacks {

    private AdCallbacks() {
    }

    public interface ContainerListener {
        void bind(AdViewHolder holder, List<View> clickViews, FrameLayout.LayoutParams logoParams);
    }

    public interface GroupListener {
        void bindGroup(ViewGroup group, List<View> clickViews, FrameLayout.LayoutParams logoParams);
    }
}
