package com.bas.settings;

import android.app.Activity;

/** Stand-in for the settings module's screen, which the project does not hold: an empty activity. */
public class SettingsActivity extends Activity {
}
