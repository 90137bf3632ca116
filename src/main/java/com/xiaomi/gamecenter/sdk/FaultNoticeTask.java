/*
 * Fetches fault information for the game from its MiAppInfo and decides what the player sees. With
 * a fault whose error code is 0, it opens ViewFaultNoticeActivity carrying the fault info and app
 * entry. Otherwise it hands off to NoticeManager's regular notice request, with a
 * FaultNoticeCallback that only logs. Exceptions thrown inside the try are logged and not passed
 * to the caller of run.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Intent;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;
import com.xiaomi.gamecenter.sdk.protocol.login.MessageRequest_GetFaultNotice;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.fault.ViewFaultNoticeActivity;

import stringguard.core.runtime.decode.impl.StringDecoder;
import stringguard.core.runtime.decode.impl.StringDecoder2;

public class FaultNoticeTask implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final MiCommplatform commplatform;
	public final MiAppInfo appInfo;

	public FaultNoticeTask(MiCommplatform miCommplatform, MiAppInfo miAppInfo) {
		commplatform = miCommplatform;
		appInfo = miAppInfo;
	}

	@Override
	public void run() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		try {
			MiAppEntry entry = new MiAppEntry(appInfo);
			// The request is built from the application context and the entry made from the stored
			// app info; getFaultInfo may return null, which the check below handles.
			MessageRequest_GetFaultNotice request = new MessageRequest_GetFaultNotice(MiCommplatform.getApplicationContext(), entry);
			FaultInfo info = request.getFaultInfo();
			Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 125) + info);
			// Without an active fault notice, fall back to the regular notices
			if (info == null || info.getErrorCode() != 0) {
				// The callback holds a reference to this task; its success and failure handlers
				// only log.
				NoticeManager.getInstance().requestNotice(MiCommplatform.sApplication, new FaultNoticeCallback(this));
				return;
			}
			// The activity is started from MiAntiSDK's current context, not the application
			// context. Because putExtra accepts them, FaultInfo and MiAppEntry are Parcelable or
			// Serializable objects.
			Intent intent = new Intent(MiAntiSDK.getCurrentContext(), ViewFaultNoticeActivity.class);
			intent.putExtra(StringDecoder.decode(new byte[]{}, 226), info);
			intent.putExtra(StringDecoder.decode(new byte[]{}, 229), entry);
			MiAntiSDK.getCurrentContext().startActivity(intent);
		} catch (Exception e) {
			// Only the exception message is logged, so the stack trace is lost and the message may
			// be null.
			Logger.e(MiCommplatform.TAG, e.getMessage());
		}
	}
}
