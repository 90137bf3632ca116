package androidx.work;

import android.content.Context;

/**
 * Stand-in for WorkManager's Worker (work-runtime comes only as an AAR): a unit of work that whoever
 * schedules it runs by calling {@link #doWork()}.
 */
public abstract class Worker {

    public Worker(Context context, WorkerParameters workerParams) {
    }

    public abstract Result doWork();

    public static final class Result {
        private Result() {
        }

        public static Result success() {
            return new Result();
        }
    }
}
