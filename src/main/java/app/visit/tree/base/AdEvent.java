/*
 * Abstract base declaring one handler per event kind (open, close, show, click, error and reward),
 * each taking the AdOpenRecord involved, so subclasses must implement all six.
 */
package app.visit.tree.base;

import app.visit.tree.manager.AdOpenRecord;

public abstract class AdEvent extends StringDecoder2 {
    public abstract void handleOpen(AdOpenRecord record);

    public abstract void handleClose(AdOpenRecord record);

    public abstract void handleShow(AdOpenRecord record);

    public abstract void handleClick(AdOpenRecord record);

    public abstract void handleError(AdOpenRecord record);

    public abstract void handleReward(AdOpenRecord record);
}
