/*
 * Declares an abstract check that subclasses implement for a given Application.
 */
package app.cache.counter;

import android.app.Application;

public abstract class ActivityProvider {
    /**
     * 校验传入的 Application
     */
    public abstract boolean check(Application application);

}
