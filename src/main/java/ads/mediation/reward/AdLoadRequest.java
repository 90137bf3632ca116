/*
 * Loads, shows and releases rewarded video ads through the Xiaomi mediation SDK, one ad per
 * AdRequest id. load builds an MMAdConfig from the current activity and orientation setting, and
 * on success stores the ad in loadedAds under the request id. show looks that ad up, attaches an
 * interaction listener and plays it. The listener's reward and completion callbacks set the shared
 * pending flag, and its close callback calls release. release reads pending to choose between
 * closing and reporting failure, then destroys and removes the stored ad, so load must succeed for
 * an id before show can play anything for it.
 */
package ads.mediation.reward;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ads.common.text.codec.impl.PayBase;
import ads.common.text.codec.impl.StringCodec;
import ad.view.manager.model.AdRequest;
import ads.view.manager.AdListener;
import app.ad.sdk.sdk.util.AdSettings;
import app.platform.common.context.activity.ActivityProvider;
import sdk.game.core.common.util.Logger2;

public class AdLoadRequest {
    /**
     * Starts every log message built in this class and its listeners, so all entries from one
     * instance share a common lead-in.
     */
    public String prefix = PayBase.decodeString(new byte[]{}, 114);
    /**
     * Maps AdRequest id to its loaded ad. An entry can hold null after destroyAd, because that
     * method overwrites the value instead of removing the key.
     */
    public HashMap<Integer, MMRewardVideoAd> loadedAds = new HashMap<>();
    /**
     * Starts false, is reset to false whenever show plays an ad, and is set true by the reward or
     * video-complete callbacks. release reads it to decide whether the session ended normally.
     */
    public boolean pending;

    /**
     * Static accessor the load listener uses to reach this instance's map and store a newly loaded
     * ad.
     */
    public static HashMap getLoadedAds(
            AdLoadRequest adLoadRequest) {
        return adLoadRequest.loadedAds;
    }

    /**
     * Returns the value it was given rather than the previous one; the show listener's callbacks
     * call it with true.
     */
    public static boolean setPending(
            AdLoadRequest adLoadRequest, boolean pending) {
        adLoadRequest.pending = pending;
        return pending;
    }

    public static String getPrefix(
            AdLoadRequest adLoadRequest) {
        return adLoadRequest.prefix;
    }

    
    /**
     * Destroys and forgets the ad for this request's id, and does nothing if none is stored. Any
     * exception is swallowed, so a failing destroy never reaches the caller.
     */
    public void destroyAd(
            AdRequest adRequest) {
        try {
            int id = adRequest.getId();
            MMRewardVideoAd rewardVideoAd = loadedAds.get(id);
            if (rewardVideoAd != null) {
                // The slot is nulled before destroy runs, so a later show for this id falls into
                // the not-loaded branch even if destroy throws.
                loadedAds.put(id, null);
                rewardVideoAd.destroy();
            }
        } catch (
                Exception unused) {
        }
    }

    
    /**
     * Starts an asynchronous load whose outcome arrives only through the listener below. A missing
     * foreground activity fails the request at once, without contacting the SDK.
     */
    public void load(
            final AdRequest adRequest) {
        Activity topActivity = ActivityProvider.getInstance().getActivity();
        if (topActivity == null) {
            String text = StringCodec.decodeString(new byte[]{}, 10);
            StringBuilder sb = new StringBuilder();
            sb.append(this.prefix);
            sb.append(text);
            String message = sb.toString();
            Logger2.error(StringCodec.decodeString(new byte[]{}, 195), message);
            adRequest.reportFailure(PayBase.decodeString(new byte[]{}, 202), StringCodec.decodeString(new byte[]{}, 104), "", "");
            return;
        }
        MMAdRewardVideo rewardVideo = new MMAdRewardVideo(topActivity.getApplication(), adRequest.getSlotId());
        String loadMessage = this.prefix + PayBase.decodeString(new byte[]{}, 119);
        Logger2.debug(PayBase.decodeString(new byte[]{}, 151), loadMessage);
        // The first size values assume portrait; the orientation branch below rewrites image and
        // view sizes in both cases, so only the reward count, reward name and user id survive from
        // these lines unchanged.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = PayBase.decodeString(new byte[]{}, 17);
        adConfig.userId = PayBase.decodeString(new byte[]{}, 111);
        // orientation 0 is landscape
        if (AdSettings.getInstance().getOrientation() == 0) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            // Landscape swaps the sides to a 1920 wide by 1080 high image and view.
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        }
        // The SDK gets the activity found at load time; show later plays the ad on whatever
        // activity is current then.
        adConfig.setRewardVideoActivity(topActivity);
        rewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            
            @Override
            public void onRewardVideoAdLoadError(
                    MMAdError error) {
                String prefix = AdLoadRequest.getPrefix(AdLoadRequest.this);
                String codeLabel = PayBase.decodeString(new byte[]{}, 118);
                StringBuilder sb = new StringBuilder();
                sb.append(prefix);
                sb.append(codeLabel);
                sb.append(error.errorCode);
                String externalCodeLabel = StringCodec.decodeString(new byte[]{}, 50);
                sb.append(externalCodeLabel);
                sb.append(error.externalErrorCode);
                String messageLabel = StringCodec.decodeString(new byte[]{}, 160);
                sb.append(messageLabel);
                sb.append(error.errorMessage);
                String message = sb.toString();
                Logger2.error(StringCodec.decodeString(new byte[]{}, 159), message);
                // The numeric SDK error code becomes the code argument; the external code and
                // message are folded into one detail string. Load errors go through reportError,
                // while show-time errors below use reportFailure.
                String code = "" + error.errorCode;
                String detail = StringCodec.decodeString(new byte[]{}, 128)
                        + error.externalErrorCode
                        + StringCodec.decodeString(new byte[]{}, 208) + error.errorMessage;
                adRequest.reportError(PayBase.decodeString(new byte[]{}, 51), "", code, detail);
            }

            
            @Override
            public void onRewardVideoAdLoaded(
                    MMRewardVideoAd rewardVideoAd) {
                String prefix = AdLoadRequest.getPrefix(AdLoadRequest.this);
                String text = StringCodec.decodeString(new byte[]{}, 67);
                StringBuilder sb = new StringBuilder();
                sb.append(prefix);
                sb.append(text);
                String message = sb.toString();
                Logger2.debug(StringCodec.decodeString(new byte[]{}, 111), message);
                // Storing the ad before markLoaded and markReady means anything reacting to those
                // marks can already find it under this id. A second successful load for the same
                // id replaces the earlier entry without destroying it.
                AdLoadRequest.getLoadedAds(AdLoadRequest.this).put(adRequest.getId(), rewardVideoAd);
                adRequest.markLoaded();
                adRequest.markReady();
            }
        });
    }

    
    /**
     * Ends the session for one request: it either closes the ad or reports failure, then marks it
     * released and drops its stored ad. A null request does nothing at all.
     */
    public void release(AdRequest adRequest) {
        if (adRequest != null) {
            // pending is true only if a reward or video-complete callback fired after show cleared
            // it, so a close before either one is reported as a failure.
            if (this.pending) {
                adRequest.closeAd();
            } else {
                adRequest.reportFailure(PayBase.decodeString(new byte[]{}, 169), StringCodec.decodeString(new byte[]{}, 65), "", "");
            }
            String prefix = this.prefix;
            String pendingLabel = StringCodec.decodeString(new byte[]{}, 33);
            String pendingText = pendingLabel + this.pending;
            StringBuilder sb = new StringBuilder();
            sb.append(prefix);
            sb.append(pendingText);
            String message = sb.toString();
            Logger2.debug(PayBase.decodeString(new byte[]{}, 47), message);
            adRequest.markReleased();
            // Removal goes through the iterator so the map can shrink during the loop without a
            // ConcurrentModificationException. Map keys are unique, so at most one entry matches;
            // a null value left by destroyAd is removed without a destroy call.
            if (this.loadedAds != null && this.loadedAds.size() > 0) {
                Iterator<Map.Entry<Integer, MMRewardVideoAd>> it = this.loadedAds.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, MMRewardVideoAd> entry = it.next();
                    if (entry.getKey().intValue() == adRequest.getId()) {
                        if (entry.getValue() != null) entry.getValue().destroy();
                        it.remove();
                    }
                }
            }
        }
    }

    
    /**
     * Takes one of three branches: no current activity, a stored ad for this id, or no stored ad.
     * Only the middle branch plays anything; the other two log an error and report failure. The
     * listener argument is not used by this method.
     */
    public void show(
            final AdRequest adRequest,
            AdListener listener) {
        final MMRewardVideoAd rewardVideoAd = this.loadedAds.get(adRequest.getId());
        Activity currentActivity = ActivityProvider.getInstance().getActivity();
        if (currentActivity == null) {
            String text = StringCodec.decodeString(new byte[]{}, 59);
            StringBuilder sb = new StringBuilder();
            sb.append(this.prefix);
            sb.append(text);
            String message = sb.toString();
            Logger2.error(StringCodec.decodeString(new byte[]{}, 3), message);
            adRequest.reportFailure(StringCodec.decodeString(new byte[]{}, 159), StringCodec.decodeString(new byte[]{}, 79), "", "");
        } else if (rewardVideoAd != null) {
            // Clears any flag left over from an earlier session so the coming close is judged only
            // by this playback's callbacks.
            this.pending = false;
            // The listener is attached before showAd, so callbacks fired as soon as playback
            // starts are not missed.
            rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                
                @Override
                public void onAdClicked(MMRewardVideoAd rewardVideoAd) {
                    String message = AdLoadRequest.getPrefix(AdLoadRequest.this);
                    String text = StringCodec.decodeString(new byte[]{}, 69);
                    message = message + text;
                    Logger2.debug(PayBase.decodeString(new byte[]{}, 131), message);
                    adRequest.reportClick();
                }

                
                @Override
                public void onAdClosed(MMRewardVideoAd rewardVideoAd) {
                    String prefix = AdLoadRequest.getPrefix(AdLoadRequest.this);
                    String text = StringCodec.decodeString(new byte[]{}, 101);
                    StringBuilder sb = new StringBuilder();
                    sb.append(prefix);
                    sb.append(text);
                    String message = sb.toString();
                    Logger2.debug(StringCodec.decodeString(new byte[]{}, 206), message);
                    // Closing always goes through release, which destroys and removes this id's
                    // ad; showing again needs a new load.
                    AdLoadRequest.this.release(adRequest);
                }

                
                @Override
                public void onAdError(MMRewardVideoAd rewardVideoAd, MMAdError error) {
                    String prefix = AdLoadRequest.getPrefix(AdLoadRequest.this);
                    String codeLabel = StringCodec.decodeString(new byte[]{}, 151);
                    StringBuilder sb = new StringBuilder();
                    sb.append(prefix);
                    sb.append(codeLabel);
                    sb.append(error.errorCode);
                    String externalCodeLabel = PayBase.decodeString(new byte[]{}, 205);
                    sb.append(externalCodeLabel);
                    sb.append(error.externalErrorCode);
                    String messageLabel = PayBase.decodeString(new byte[]{}, 225);
                    sb.append(messageLabel);
                    sb.append(error.errorMessage);
                    String message = sb.toString();
                    Logger2.error(StringCodec.decodeString(new byte[]{}, 109), message);
                    String code = "" + error.errorCode;
                    // Built the same way as the load error detail, but sent through reportFailure
                    // with an empty second argument.
                    String detail = StringCodec.decodeString(new byte[]{}, 252) + error.externalErrorCode
                            + StringCodec.decodeString(new byte[]{}, 179) + error.errorMessage;
                    adRequest.reportFailure(StringCodec.decodeString(new byte[]{}, 49), "", code, detail);
                }

                
                @Override
                public void onAdReward(MMRewardVideoAd rewardVideoAd, MMAdReward reward) {
                    String prefix = AdLoadRequest.getPrefix(AdLoadRequest.this);
                    String text = PayBase.decodeString(new byte[]{}, 197);
                    StringBuilder sb = new StringBuilder();
                    sb.append(prefix);
                    sb.append(text);
                    String message = sb.toString();
                    Logger2.debug(StringCodec.decodeString(new byte[]{}, 57), message);
                    // Earning the reward sets pending, so a later close is treated as a normal
                    // close rather than a failure.
                    AdLoadRequest.setPending(AdLoadRequest.this, true);
                }

                
                @Override
                public void onAdShown(MMRewardVideoAd rewardVideoAd) {
                    String message = AdLoadRequest.getPrefix(AdLoadRequest.this);
                    String text = StringCodec.decodeString(new byte[]{}, 75);
                    message = message + text;
                    Logger2.debug(PayBase.decodeString(new byte[]{}, 42), message);
                    adRequest.markShown();
                }

                
                @Override
                public void onAdVideoComplete(MMRewardVideoAd rewardVideoAd) {
                    String prefix = AdLoadRequest.getPrefix(AdLoadRequest.this);
                    String text = PayBase.decodeString(new byte[]{}, 219);
                    StringBuilder sb = new StringBuilder();
                    sb.append(prefix);
                    sb.append(text);
                    String message = sb.toString();
                    Logger2.debug(StringCodec.decodeString(new byte[]{}, 14), message);
                    // Video completion also sets pending, so a close counts as normal if either
                    // this callback or onAdReward ran.
                    AdLoadRequest.setPending(AdLoadRequest.this, true);
                }

                
                @Override
                public void onAdVideoSkipped(MMRewardVideoAd rewardVideoAd) {
                    String prefix = AdLoadRequest.getPrefix(AdLoadRequest.this);
                    String text = StringCodec.decodeString(new byte[]{}, 56);
                    StringBuilder sb = new StringBuilder();
                    sb.append(prefix);
                    sb.append(text);
                    String message = sb.toString();
                    // Skipping only logs and leaves pending unchanged, so a skip with no reward or
                    // completion callback ends in a failure report when the ad closes.
                    Logger2.debug(PayBase.decodeString(new byte[]{}, 135), message);
                }
            });
            rewardVideoAd.showAd(currentActivity);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(this.prefix);
            sb.append(StringCodec.decodeString(new byte[]{}, 25));
            String message = sb.toString();
            Logger2.error(PayBase.decodeString(new byte[]{}, 163), message);
            adRequest.reportFailure(StringCodec.decodeString(new byte[]{}, 252), StringCodec.decodeString(new byte[]{}, 49), "", "");
        }
    }

    /**
     * Returns true for any arguments, including none.
     */
    public boolean isSupported(String... args) {
        return true;
    }
}
