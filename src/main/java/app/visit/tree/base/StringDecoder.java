/*
 * Abstract base declaring open and error handlers on an AdOpenRecord, plus a click handler that
 * also receives an AdListener.
 */
package app.visit.tree.base;

import ads.view.manager.AdListener;
import app.visit.tree.manager.AdOpenRecord;

public abstract class StringDecoder extends StringDecoder2 {
    public abstract void handleOpen(AdOpenRecord record);

    public abstract void handleError(AdOpenRecord record);

    public abstract void handleClickWith(AdOpenRecord record, AdListener adListener);
}
