package ads.view.core.ads.binding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Names the parts of an ad layout (title, media, call to action ...); the ad view registers them for clicks. */
public class ViewBinder {

    public static class Builder extends ViewBinder {
        public Builder(View root) {
            super(root);
        }
    }

    private final View root;
    private final List<Integer> ids = new ArrayList<>();

    public ViewBinder(View root) {
        this.root = root;
    }

    private ViewBinder bind(int id) {
        ids.add(id);
        return this;
    }

    public List<View> getViews() {
        List<View> views = new ArrayList<>();
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view != null) {
                views.add(view);
            }
        }
        return views;
    }

    public ViewBinder setMediaViewId(int id) {
        return bind(id);
    }

    public ViewBinder setCallToActionId(int id) {
        return bind(id);
    }

    public ViewBinder setTitleId(int id) {
        return bind(id);
    }

    public ViewBinder setDescriptionId(int id) {
        return bind(id);
    }

    public ViewBinder setLogoId(int id) {
        return bind(id);
    }

    public ViewBinder setImageId(int id) {
        return bind(id);
    }
}
