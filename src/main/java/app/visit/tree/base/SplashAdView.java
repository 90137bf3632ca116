/*
 * Abstract base declaring only click, error and open handlers, each taking an AdOpenRecord.
 */
package app.visit.tree.base;

import app.visit.tree.manager.AdOpenRecord;

public abstract class SplashAdView extends StringDecoder2 {
    public abstract void handleClick(AdOpenRecord record);

    public abstract void handleError(AdOpenRecord record);

    public abstract void handleOpen(AdOpenRecord record);
}
