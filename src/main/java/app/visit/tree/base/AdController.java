/*
 * Abstract base whose subclasses handle rewards and clicks for an AdOpenRecord, prepare, and log
 * events made of four strings; it also exposes a public ActivityProvider field.
 */
package app.visit.tree.base;

import ads.view.manager.AdListener;
import app.visit.tree.manager.AdOpenRecord;

public abstract class AdController extends StringDecoder2 {
    public ActivityProvider activityProvider;

    public abstract void handleRewardWith(AdOpenRecord record, AdListener adListener);

    public abstract void handleClick(AdOpenRecord record);

    public abstract void prepare();

    public abstract void logEvent(String str, String str2, String str3, String str4);
}
