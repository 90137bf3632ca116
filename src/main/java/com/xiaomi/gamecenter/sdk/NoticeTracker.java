/*
 * Turns the notice dialog's callbacks into analytics events sent through DataCollectFactory, each
 * keyed by the notice id from the NoticeConfig. Show, confirm, cancel and content callbacks also
 * send a numeric step whose code comes from the template type given by DialogUtils. Templates 0, 1
 * and 2 map to the 200, 210 and 220 ranges, plus 0 for show, 1 for confirm and 2 for cancel.
 * Content clicks use 2020 for any non-negative template. Close, back and dismiss send only a click
 * event.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.notice.dialog.DialogUtils;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeDialogListener;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

import stringguard.core.runtime.decode.impl.StringDecoder;
import stringguard.core.runtime.decode.impl.StringDecoder2;

public class NoticeTracker implements NoticeDialogListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final MiCommplatform platform;

	public NoticeTracker(MiCommplatform miCommplatform) {
		platform = miCommplatform;
	}

	@Override
	public void onShow(NoticeConfig config) {
		// PatchProxy check with index 205; the handlers below use indices 204 to 210 in the same
		// way.
		if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 205, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
			return;
		}
		int templateType = DialogUtils.getTemplateType(config);
		Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 93) + config);
		// Only onShow calls ReportData.startEvent, and it does so before both tracking calls.
		ReportData.startEvent();
		String eventName = null;
		int trackNum = -1;

		// For example, template 1 picks its event name and 210. An unknown type leaves the name
		// null and the number -1, and both beans are still sent, because onShow has no
		// non-negative check.
		switch (templateType) {
			case 2:
				eventName = StringDecoder.decode(new byte[]{}, 183);
				trackNum = 220;
				break;
			case 1:
				eventName = StringDecoder.decode(new byte[]{}, 14);
				trackNum = 210;
				break;
			case 0:
				eventName = StringDecoder2.decode(new byte[]{}, 147);
				trackNum = 200;
				break;
			default:
				break;
		}
		// config must be non-null, since its notice id is read here and its template type was read
		// above.
		OneTrackEventBean eventBean = new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[]{}, 22)).curpageId(config.getNoticeId()).curpageEventName(eventName).build();
		DataCollectFactory.getInstance().trackClick(eventBean);
		// The step carries the notice id, and num carries the template-specific code.
		OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(trackNum).step(config.getNoticeId()).build();
		DataCollectFactory.getInstance().trackNum(numBean);
	}

	@Override
	public void onConfirmClick(NoticeConfig config, boolean flag) {
		// The boolean travels to PatchProxy as a Byte, 1 or 0, next to its primitive type.
		if (PatchProxy.proxy(new Object[]{config, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 204, new Class[]{NoticeConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		OneTrackEventBean.Builder builder;
		String eventName;
		// flag selects one of two page-name and event-name pairs; the shared builder then receives
		// the chosen event name.
		if (flag) {
			builder = new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[]{}, 252))
					.curpageId(config.getNoticeId());
			eventName = StringDecoder2.decode(new byte[]{}, 209);
		} else {
			builder = new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[]{}, 9))
					.curpageId(config.getNoticeId());
			eventName = StringDecoder.decode(new byte[]{}, 127);
		}
		OneTrackEventBean eventBean = builder.curpageEventName(eventName).build();
		DataCollectFactory.getInstance().trackClick(eventBean);
		int templateType = DialogUtils.getTemplateType(config);
		// A type of -1 skips the numeric event entirely. A type above 2 still sends -1 because the
		// default case leaves it unchanged. Template 2, for example, sends 221.
		if (templateType > -1) {
			int trackNum = -1;
			switch (templateType) {
				case 0:
					trackNum = 201;
					break;
				case 1:
					trackNum = 211;
					break;
				case 2:
					trackNum = 221;
					break;
				default:
					break;
			}
			OneTrackNumBean numTracker = new OneTrackNumBean.Builder().num(trackNum).step(config.getNoticeId()).build();
			DataCollectFactory.getInstance().trackNum(numTracker);
		}
	}

	@Override
	public void onContentClick(NoticeConfig config) {
		if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 206, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
			return;
		}
		OneTrackEventBean eventBean = new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[]{}, 244)).curpageId(config.getNoticeId()).curpageEventName(StringDecoder.decode(new byte[]{}, 47)).build();
		DataCollectFactory.getInstance().trackClick(eventBean);
		// The step code is 2020 for every non-negative template type, unlike the per-template
		// codes of the other handlers.
		if (DialogUtils.getTemplateType(config) > -1) {
			OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(2020).step(config.getNoticeId()).build();
			DataCollectFactory.getInstance().trackNum(numBean);
		}
	}

	@Override
	public void onCancelClick(NoticeConfig config, boolean flag) {
		// Mirrors onConfirmClick with index 207 and its own page and event names, using 202, 212
		// and 222 as the step codes.
		if (PatchProxy.proxy(new Object[]{config, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 207, new Class[]{NoticeConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		OneTrackEventBean.Builder builder;
		String eventName;
		if (flag) {
			builder = new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[]{}, 86))
					.curpageId(config.getNoticeId());
			eventName = StringDecoder2.decode(new byte[]{}, 118);
		} else {
			builder = new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[]{}, 211))
					.curpageId(config.getNoticeId());
			eventName = StringDecoder.decode(new byte[]{}, 177);
		}
		OneTrackEventBean eventBean = builder.curpageEventName(eventName).build();
		DataCollectFactory.getInstance().trackClick(eventBean);
		int templateType = DialogUtils.getTemplateType(config);
		if (templateType > -1) {
			int trackNum = -1;
			switch (templateType) {
				case 0:
					trackNum = 202;
					break;
				case 1:
					trackNum = 212;
					break;
				case 2:
					trackNum = 222;
					break;
				default:
					break;
			}
			OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(trackNum).step(config.getNoticeId()).build();
			DataCollectFactory.getInstance().trackNum(numBean);
		}
	}

	@Override
	public void onCloseClick(NoticeConfig config) {
		if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 208, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
			return;
		}
		// The close, back and dismiss handlers set no event name and send no numeric step, only a
		// page name and the notice id.
		OneTrackEventBean eventBean = new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[]{}, 31)).curpageId(config.getNoticeId()).build();
		DataCollectFactory.getInstance().trackClick(eventBean);
	}

	@Override
	public void onBackPressed(NoticeConfig config) {
		if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 209, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
			return;
		}
		OneTrackEventBean eventBean = new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[]{}, 7)).curpageId(config.getNoticeId()).build();
		DataCollectFactory.getInstance().trackClick(eventBean);
	}

	@Override
	public void onDismiss(NoticeConfig config) {
		if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 210, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
			return;
		}
		OneTrackEventBean bean = new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[]{}, 211)).curpageId(config.getNoticeId()).build();
		DataCollectFactory.getInstance().trackClick(bean);
	}
}
