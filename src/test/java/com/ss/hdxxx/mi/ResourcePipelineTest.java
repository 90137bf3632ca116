package com.ss.hdxxx.mi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void appNameComesFromPackedResources() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.ss.hdxxx.mi", context.getPackageName());
        assertEquals("hdxxx", context.getString(R.string.app_name));
    }
}
