package androidx.work;

/** Stand-in for WorkManager's WorkerParameters (work-runtime comes only as an AAR): carries nothing. */
public final class WorkerParameters {
}
