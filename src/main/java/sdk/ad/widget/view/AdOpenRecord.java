package sdk.ad.widget.view;

import android.util.SparseArray;

import com.ott.AbstractActivityPlugin;

/** The pay-channel plugins that are available, by result code. */
public final class AdOpenRecord {

    private static final AdOpenRecord INSTANCE = new AdOpenRecord();

    private final SparseArray<AbstractActivityPlugin> plugins = new SparseArray<>();

    private AdOpenRecord() {
    }

    public static AdOpenRecord getInstance() {
        return INSTANCE;
    }

    public AbstractActivityPlugin getCurrent(int code) {
        return plugins.get(code);
    }

    public void request(AbstractActivityPlugin plugin) {
        plugins.put(plugin.getResultCode(), plugin);
    }
}
