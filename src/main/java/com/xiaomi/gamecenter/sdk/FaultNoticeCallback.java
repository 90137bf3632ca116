/*
 * Receives the outcome of the regular notice request that FaultNoticeTask falls back to, and only
 * writes a debug log line for success or for failure with its reason.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.RequestListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringguard.core.runtime.decode.impl.StringDecoder2;

public class FaultNoticeCallback extends RequestListener {
	public static ChangeQuickRedirect changeQuickRedirect;

	public final FaultNoticeTask faultTask;

	public FaultNoticeCallback(FaultNoticeTask faultTask) {
		this.faultTask = faultTask;
	}

	@Override
	public void onSuccess() {
		// When PatchProxy reports the call as supported, the rest of the body is skipped; 212 is
		// the index this method passes.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 212, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 239));
	}

	@Override
	public void onFailure(String reason) {
		// Same PatchProxy check with index 213, with the reason passed along as the only argument.
		if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 213, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 171) + reason);
	}
}
