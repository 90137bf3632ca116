package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertTrue;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FaultNoticeTest {

    @Test
    public void withoutAFaultTheRegularNoticeRequestAnswersTheCallback() {
        new FaultNoticeTask(null, new MiAppInfo()).run();
        // FaultNoticeCallback.onFailure logs its hidden prefix and the reason
        assertTrue(ShadowLog.getLogsForTag(MiCommplatform.TAG).stream()
                .anyMatch(item -> item.msg.startsWith("StringDecoder2#171")));
    }
}
