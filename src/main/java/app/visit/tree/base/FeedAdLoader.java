/*
 * Abstract base declaring show, error, open, click and reward handlers, each taking an
 * AdOpenRecord; unlike AdEvent it declares no close handler.
 */
package app.visit.tree.base;

import app.visit.tree.manager.AdOpenRecord;

public abstract class FeedAdLoader extends StringDecoder2 {
    public abstract void handleShow(AdOpenRecord record);

    public abstract void handleError(AdOpenRecord record);

    public abstract void handleOpen(AdOpenRecord record);

    public abstract void handleClick(AdOpenRecord record);

    public abstract void handleReward(AdOpenRecord record);
}
