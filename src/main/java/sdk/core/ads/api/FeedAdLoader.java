package sdk.core.ads.api;

import ad.view.manager.model.AdRequest;
import app.platform.common.context.activity.ActivityProvider;

/** The one listener that hears what happens to every ad request (set by the activity that hosts a splash ad). */
public final class FeedAdLoader {

    public interface Listener {
        void onLoaded(AdRequest record);

        void onError(AdRequest record, AdType type, ActivityProvider provider);

        void onEvent(AdRequest record, int event);

        void onClick(AdRequest record);
    }

    private static final FeedAdLoader INSTANCE = new FeedAdLoader();

    public Listener listener;

    public static FeedAdLoader getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
