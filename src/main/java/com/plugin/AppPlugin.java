package com.plugin;

import android.app.Application;
import android.content.Context;

/** A module that the Application starts: attached with the base context, then initialised. */
public abstract class AppPlugin {

    public abstract void attach(Application application, Context context);

    public abstract void onInit(Application application);

    public abstract int getVersion();
}
