/*
 * Abstract base whose subclasses implement load for an AdLoadRequest, reporting through the empty
 * Callback interface.
 */
package app.visit.tree.base;

import app.visit.tree.manager.AdLoadRequest;

public abstract class ActivityProvider {
    public boolean enabled;

    public interface Callback {
    }

    public abstract void load(AdLoadRequest adLoadRequestBuilder, Callback callback);
}
