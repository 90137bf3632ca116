/*
 * Callback pair that a task's run method invokes around its work.
 */
package app.cache.store.io.pool;

public interface ActivityProvider{
        void onStarted(StringDecoder task);

    void onFinished(StringDecoder task);
}
