package sdk.core.module.support.task;

/** Work for {@link TaskExecutor}, run off the main thread. */
public abstract class BackgroundTask implements Runnable {

    public abstract void doWork();

    @Override
    public void run() {
        doWork();
    }
}
