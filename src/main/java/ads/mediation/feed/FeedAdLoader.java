/*
 * Loads single feed ads through the MMAdFeed mediation API and binds a loaded MMFeedAd to a host
 * view, forwarding its click, show, error and video events to the AdRequest and to the card's
 * listener. Both onSuccess and load lead to loadAd, which needs a current Activity from
 * ActivityProvider and hands load results to a FeedLoadListener built with this loader. The
 * SparseArray fields are keyed by AdRequest.getPosition(), and destroyAd and removeAd read and
 * clear them by that key. The public static helpers let other code read and set
 * registeredPosition, read entries and call registerView.
 */
package ads.mediation.feed;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import sdk.game.core.common.util.Logger2;
import ads.sdk.common.util.view.ViewUtils;
import ads.sdk.core.model.AdCardView;
import ads.view.manager.AdListener;
import ads.view.manager.core.service.AnalyticsService;
import ad.view.manager.model.AdRequest;
import app.platform.common.context.activity.ActivityProvider;
import ads.sdk.core.request.AdTracker;
import ads.text.codec.impl.strings.StringDecoder;
import ads.text.codec.impl.strings.TextDecoder;

public class FeedAdLoader {
	/**
	 * Holds the smaller of the screen width and height once initialize has run.
	 */
	public int screenSide;
	public SparseArray<Integer> hostNames = new SparseArray<>();
	public SparseArray<AdCardView> entries = new SparseArray<>();
	public SparseArray<FrameLayout> containers = new SparseArray<>();
	/**
	 * Starts at -2 and changes only through setRegisteredPosition.
	 */
	public int registeredPosition = -2;

	/**
	 * Returns the stored value, so a caller can assign and use it in one expression.
	 */
	public static int setRegisteredPosition(FeedAdLoader loader, int position) {
		loader.registeredPosition = position;
		return position;
	}

	public static SparseArray getEntries(FeedAdLoader loader) {
		return loader.entries;
	}

	public static void callRegisterView(FeedAdLoader loader, Activity activity, AdRequest adRequest, AdCardView card,
										ViewGroup viewGroup, List clickViewList, FrameLayout.LayoutParams layoutParams) {
		loader.registerView(activity, adRequest, card, viewGroup, clickViewList, layoutParams);
	}

	public static int getRegisteredPosition(FeedAdLoader loader) {
		return loader.registeredPosition;
	}

	public void onFailure(AdRequest adRequest) {
		destroyAd(adRequest);
	}

	public void onDetach(AdRequest adRequest, AdListener listener) {

	}

	/**
	 * The tag must be non-null, because hashCode is called on it directly. Each case checks equals
	 * after the hash match because different strings can share a hash, and a tag that matches none
	 * of the four leaves type at -1.
	 */
	public void onSuccess(final AdRequest adRequest) {
		String tag = adRequest.getTag();
		int type;
		// Match the tag's hash first, then confirm with equals
		switch (tag.hashCode()) {
			case -2143881299:
				type = tag.equals(StringDecoder.decode(new byte[]{}, 136)) ? 0 : -1;
				break;
			case -1733298371:
				type = tag.equals(TextDecoder.decode(new byte[]{}, 144)) ? 1 : -1;
				break;
			case -1643404568:
				type = tag.equals(TextDecoder.decode(new byte[]{}, 187)) ? 2 : -1;
				break;
			case 108417:
				type = tag.equals(StringDecoder.decode(new byte[]{}, 233)) ? 3 : -1;
				break;
			default:
				type = -1;
				break;
		}
		// Types 0 to 3 all take the same path, while -1 falls through the switch and nothing is
		// loaded.
		switch (type) {
			case 0:
			case 1:
			case 2:
			case 3:
				loadAd(adRequest);
				break;
		}
	}

	/**
	 * 注册广告容器
	 */
	public final void registerView(Activity activity, final AdRequest adRequest, final AdCardView card, ViewGroup viewGroup, List<View> clickViewList,
							  FrameLayout.LayoutParams layoutParams) {
		Logger2.debug(TextDecoder.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 4));
		// The cast below assumes card.getAd() holds an MMFeedAd. The host view group is the only
		// creative click view, and the caller's clickViewList is passed separately as the ordinary
		// click views.
		List<View> creativeClickViewList = new ArrayList<>();
		creativeClickViewList.add(viewGroup);
		((MMFeedAd) card.getAd()).registerView(activity, viewGroup, viewGroup, creativeClickViewList, clickViewList, layoutParams, new MMFeedAd.FeedAdInteractionListener() {

			@Override
			public void onAdClicked(MMFeedAd mmFeedAd) {
				adRequest.onClick();
				Logger2.debugAlt(StringDecoder.decode(new byte[]{}, 79), TextDecoder.decode(new byte[]{}, 86));
			}

			@Override
			public void onAdShown(MMFeedAd mmFeedAd) {
				adRequest.onShow();
				Logger2.debugAlt(TextDecoder.decode(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 224));
			}

			@Override
			public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
				// The log message joins errorCode, externalErrorCode and errorMessage with
				// separator strings, while the report below also carries errorCode as a field of
				// its own.
				String message = StringDecoder.decode(new byte[]{}, 100) + mmAdError.errorCode + StringDecoder.decode(new byte[]{}, 41)
						+ mmAdError.externalErrorCode + TextDecoder.decode(new byte[]{}, 216) + mmAdError.errorMessage;
				Logger2.debugAlt(StringDecoder.decode(new byte[]{}, 106), message);
				adRequest.report(StringDecoder.decode(new byte[]{}, 31), "", String.valueOf(mmAdError.errorCode),
						TextDecoder.decode(new byte[]{}, 246) + mmAdError.externalErrorCode + StringDecoder.decode(new byte[]{}, 18) + mmAdError.errorMessage);
				// After reporting, the request id is passed to AdTracker's shared instance.
				AdTracker.getInstance().track(adRequest.getId());
			}
		}, new MMFeedAd.FeedAdVideoListener() {
			@Override
			public void onVideoStart() {
				// Each video callback does nothing when the card has no listener, so a card can be
				// registered without one.
				if (null != card.getListener()) {
					card.getListener().onStart();
				}
			}

			@Override
			public void onVideoPause() {
				if (null != card.getListener()) {
					card.getListener().onPause();
				}
			}

			@Override
			public void onVideoResume() {
				if (null != card.getListener()) {
					card.getListener().onResume();
				}
			}

			@Override
			public void onVideoCompleted() {
				if (null != card.getListener()) {
					card.getListener().onCompleted();
				}
			}

			@Override
			public void onVideoLoaded(int duration) {
				// The duration given here is not passed on to the listener.
				if (null != card.getListener()) {
					card.getListener().onLoaded();
				}
			}

			@Override
			public void onVideoError(MMAdError mmAdError) {
				if (null != card.getListener()) {
					// Only errorCode and a prefixed errorMessage reach the listener.
					card.getListener().onError(mmAdError.errorCode, StringDecoder.decode(new byte[]{}, 134) + mmAdError.errorMessage);
				}
			}

			@Override
			public void onProgressUpdate(long position, long duration) {

			}
		});

	}

	public boolean initialize(String... params) {
		AnalyticsService helper = AnalyticsService.getInstance(ActivityProvider.getInstance().getApplication());
		screenSide = helper.getWidth();
		int height = helper.getHeight();
		// Clamping makes screenSide the shorter side: a 1080 by 2340 screen gives 1080.
		if (screenSide > height) {
			screenSide = height;
		}
		int width = screenSide;
		if (width <= height) {
			width = width * 9 / 10;
		} else {
			height = height * 9 / 10;
		}
		return true;
	}

	public void removeAd(AdRequest adRequest) {
		try {
			// All three maps share the request position as their key.
			int key = adRequest.getPosition();
			hostNames.remove(key);
			entries.remove(key);
			FrameLayout view = containers.get(key);
			// The container is detached through ViewUtils and dropped from containers only when it
			// has a parent, so a container without a parent stays in the map. Any exception in
			// this block is caught and ignored.
			if (view != null && view.getParent() != null) {
				ViewUtils.removeView(view);
				containers.remove(key);
			}
		} catch (Exception e) {
		}
	}

	public void destroyAd(AdRequest adRequest) {
		Logger2.debugAlt(StringDecoder.decode(new byte[]{}, 11), TextDecoder.decode(new byte[]{}, 183));
		// A null request is accepted, and only the log line runs.
		if (null != adRequest) {
			AdCardView card = entries.get(adRequest.getPosition());
			if (card != null) {
				MMFeedAd feedAd = (MMFeedAd) card.getAd();
				if (feedAd != null) {
					// The MMFeedAd is destroyed before the entry is dropped, and a card whose ad
					// is null is still removed.
					feedAd.destroy();
				}
				entries.remove(adRequest.getPosition());
			}
		}
	}

	public void load(AdRequest adRequest) {
		loadAd(adRequest);
	}

	public void loadAd(final AdRequest adRequest) {
		final Activity activity = ActivityProvider.getInstance().getActivity();
		// Without a current Activity the request gets a report and no load starts.
		if (activity == null) {
			Logger2.debug(StringDecoder.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 239));
			adRequest.report(StringDecoder.decode(new byte[]{}, 44), TextDecoder.decode(new byte[]{}, 83), "", "");
			return;
		}
		MMAdFeed adFeed = new MMAdFeed(activity, adRequest.getPlacementId());
		MMAdConfig adConfig = new MMAdConfig();
		// Exactly one ad is requested per call, and the Activity is set on the config as well as
		// on the MMAdFeed.
		adConfig.adCount = 1;
		adConfig.setFeedActivity(activity);
		// Results go to a new FeedLoadListener that holds this loader, the request and the
		// activity.
		adFeed.load(adConfig, new FeedLoadListener(this, adRequest, activity));
	}
}
