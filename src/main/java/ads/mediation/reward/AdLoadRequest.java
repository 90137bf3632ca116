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
    public String prefix = PayBase.decodeString(new byte[]{}, 114);
    public HashMap<Integer, MMRewardVideoAd> active = new HashMap<>();
    public boolean pending;

    public static HashMap instance(
            AdLoadRequest adLoadRequest) {
        return adLoadRequest.active;
    }

    public static boolean synced(
            AdLoadRequest adLoadRequest, boolean z) {
        adLoadRequest.pending = z;
        return z;
    }

    public static String hosts(
            AdLoadRequest adLoadRequest) {
        return adLoadRequest.prefix;
    }

    
    public void destroyAd(
            AdRequest adRequest) {
        try {
            int id = adRequest.getId();
            MMRewardVideoAd mMRewardVideoAd = active.get(id);
            if (mMRewardVideoAd != null) {
                active.put(id, (MMRewardVideoAd) null);
                mMRewardVideoAd.destroy();
            }
        } catch (
                Exception unused) {
        }
    }

    
    public void load(
            final AdRequest adRequest) {
        Activity topActivity = ActivityProvider.getInstance().getActivity();
        if (topActivity == null) {
            String decodeString2 = StringCodec.decodeString(new byte[]{}, 10);
            StringBuilder sb = new StringBuilder();
            sb.append(this.prefix);
            sb.append(decodeString2);
            String message = sb.toString();
            Logger2.error(StringCodec.decodeString(new byte[]{}, 195), message);
            adRequest.reportFailure(PayBase.decodeString(new byte[]{}, 202), StringCodec.decodeString(new byte[]{}, 104), "", "");
            return;
        }
        MMAdRewardVideo mMAdRewardVideo = new MMAdRewardVideo(topActivity.getApplication(), adRequest.getSlotId());
        String loadMessage = this.prefix + PayBase.decodeString(new byte[]{}, 119);
        Logger2.debug(PayBase.decodeString(new byte[]{}, 151), loadMessage);
        MMAdConfig mMAdConfig = new MMAdConfig();
        mMAdConfig.imageWidth = 1080;
        mMAdConfig.imageHeight = 1920;
        mMAdConfig.rewardCount = 5;
        mMAdConfig.rewardName = PayBase.decodeString(new byte[]{}, 17);
        mMAdConfig.userId = PayBase.decodeString(new byte[]{}, 111);
        // orientation 0 is landscape
        if (AdSettings.getInstance().getOrientation() == 0) {
            mMAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mMAdConfig.imageHeight = 1080;
            mMAdConfig.imageWidth = 1920;
            mMAdConfig.viewWidth = 1920;
            mMAdConfig.viewHeight = 1080;
        } else {
            mMAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mMAdConfig.imageHeight = 1920;
            mMAdConfig.imageWidth = 1080;
            mMAdConfig.viewWidth = 1080;
            mMAdConfig.viewHeight = 1920;
        }
        mMAdConfig.setRewardVideoActivity(topActivity);
        mMAdRewardVideo.load(mMAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            
            @Override
            public void onRewardVideoAdLoadError(
                    MMAdError mMAdError) {
                String decodeString = AdLoadRequest.hosts(AdLoadRequest.this);
                String decodeString2 = PayBase.decodeString(new byte[]{}, 118);
                StringBuilder sb = new StringBuilder();
                sb.append(decodeString);
                sb.append(decodeString2);
                sb.append(mMAdError.errorCode);
                String decodeString3 = StringCodec.decodeString(new byte[]{}, 50);
                sb.append(decodeString3);
                sb.append(mMAdError.externalErrorCode);
                String decodeString4 = StringCodec.decodeString(new byte[]{}, 160);
                sb.append(decodeString4);
                sb.append(mMAdError.errorMessage);
                String message = sb.toString();
                Logger2.error(StringCodec.decodeString(new byte[]{}, 159), message);
                String code = "" + mMAdError.errorCode;
                String detail = StringCodec.decodeString(new byte[]{}, 128)
                        + mMAdError.externalErrorCode
                        + StringCodec.decodeString(new byte[]{}, 208) + mMAdError.errorMessage;
                adRequest.reportError(PayBase.decodeString(new byte[]{}, 51), "", code, detail);
            }

            
            @Override
            public void onRewardVideoAdLoaded(
                    MMRewardVideoAd mMRewardVideoAd) {
                String decodeString = AdLoadRequest.hosts(AdLoadRequest.this);
                String decodeString2 = StringCodec.decodeString(new byte[]{}, 67);
                StringBuilder sb = new StringBuilder();
                sb.append(decodeString);
                sb.append(decodeString2);
                String message = sb.toString();
                Logger2.debug(StringCodec.decodeString(new byte[]{}, 111), message);
                AdLoadRequest.instance(AdLoadRequest.this).put(adRequest.getId(), mMRewardVideoAd);
                adRequest.markLoaded();
                adRequest.markReady();
            }
        });
    }

    
    public void release(AdRequest adRequest) {
        if (adRequest != null) {
            if (this.pending) {
                adRequest.closeAd();
            } else {
                adRequest.reportFailure(PayBase.decodeString(new byte[]{}, 169), StringCodec.decodeString(new byte[]{}, 65), "", "");
            }
            String hosts = this.prefix;
            String decodeString = StringCodec.decodeString(new byte[]{}, 33);
            String str = decodeString + this.pending;
            StringBuilder sb = new StringBuilder();
            sb.append(hosts);
            sb.append(str);
            String message = sb.toString();
            Logger2.debug(PayBase.decodeString(new byte[]{}, 47), message);
            adRequest.markReleased();
            if (this.active != null && this.active.size() > 0) {
                Iterator<Map.Entry<Integer, MMRewardVideoAd>> it = this.active.entrySet().iterator();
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

    
    public void show(
            final AdRequest adRequest,
            AdListener adCardView) {
        final MMRewardVideoAd mMRewardVideoAd = this.active.get(adRequest.getId());
        Activity currentActivity = ActivityProvider.getInstance().getActivity();
        if (currentActivity == null) {
            String decodeString2 = StringCodec.decodeString(new byte[]{}, 59);
            StringBuilder sb = new StringBuilder();
            sb.append(this.prefix);
            sb.append(decodeString2);
            String message = sb.toString();
            Logger2.error(StringCodec.decodeString(new byte[]{}, 3), message);
            adRequest.reportFailure(StringCodec.decodeString(new byte[]{}, 159), StringCodec.decodeString(new byte[]{}, 79), "", "");
        } else if (mMRewardVideoAd != null) {
            this.pending = false;
            mMRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                
                @Override
                public void onAdClicked(MMRewardVideoAd mMRewardVideoAd) {
                    String str = AdLoadRequest.hosts(AdLoadRequest.this);
                    String decodeString = StringCodec.decodeString(new byte[]{}, 69);
                    str = str + decodeString;
                    Logger2.debug(PayBase.decodeString(new byte[]{}, 131), str);
                    adRequest.reportClick();
                }

                
                @Override
                public void onAdClosed(MMRewardVideoAd mMRewardVideoAd) {
                    String decodeString = AdLoadRequest.hosts(AdLoadRequest.this);
                    String decodeString2 = StringCodec.decodeString(new byte[]{}, 101);
                    StringBuilder sb = new StringBuilder();
                    sb.append(decodeString);
                    sb.append(decodeString2);
                    String message = sb.toString();
                    Logger2.debug(StringCodec.decodeString(new byte[]{}, 206), message);
                    AdLoadRequest.this.release(adRequest);
                }

                
                @Override
                public void onAdError(MMRewardVideoAd mMRewardVideoAd, MMAdError mMAdError) {
                    String decodeString = AdLoadRequest.hosts(AdLoadRequest.this);
                    String decodeString2 = StringCodec.decodeString(new byte[]{}, 151);
                    StringBuilder sb = new StringBuilder();
                    sb.append(decodeString);
                    sb.append(decodeString2);
                    sb.append(mMAdError.errorCode);
                    String decodeString3 = PayBase.decodeString(new byte[]{}, 205);
                    sb.append(decodeString3);
                    sb.append(mMAdError.externalErrorCode);
                    String decodeString4 = PayBase.decodeString(new byte[]{}, 225);
                    sb.append(decodeString4);
                    sb.append(mMAdError.errorMessage);
                    String message = sb.toString();
                    Logger2.error(StringCodec.decodeString(new byte[]{}, 109), message);
                    String code = "" + mMAdError.errorCode;
                    String detail = StringCodec.decodeString(new byte[]{}, 252) + mMAdError.externalErrorCode
                            + StringCodec.decodeString(new byte[]{}, 179) + mMAdError.errorMessage;
                    adRequest.reportFailure(StringCodec.decodeString(new byte[]{}, 49), "", code, detail);
                }

                
                @Override
                public void onAdReward(MMRewardVideoAd mMRewardVideoAd, MMAdReward mMAdReward) {
                    String decodeString = AdLoadRequest.hosts(AdLoadRequest.this);
                    String decodeString2 = PayBase.decodeString(new byte[]{}, 197);
                    StringBuilder sb = new StringBuilder();
                    sb.append(decodeString);
                    sb.append(decodeString2);
                    String message = sb.toString();
                    Logger2.debug(StringCodec.decodeString(new byte[]{}, 57), message);
                    AdLoadRequest.synced(AdLoadRequest.this, true);
                }

                
                @Override
                public void onAdShown(MMRewardVideoAd mMRewardVideoAd) {
                    String str = AdLoadRequest.hosts(AdLoadRequest.this);
                    String decodeString = StringCodec.decodeString(new byte[]{}, 75);
                    str = str + decodeString;
                    Logger2.debug(PayBase.decodeString(new byte[]{}, 42), str);
                    adRequest.markShown();
                }

                
                @Override
                public void onAdVideoComplete(MMRewardVideoAd mMRewardVideoAd) {
                    String decodeString = AdLoadRequest.hosts(AdLoadRequest.this);
                    String decodeString2 = PayBase.decodeString(new byte[]{}, 219);
                    StringBuilder sb = new StringBuilder();
                    sb.append(decodeString);
                    sb.append(decodeString2);
                    String message = sb.toString();
                    Logger2.debug(StringCodec.decodeString(new byte[]{}, 14), message);
                    AdLoadRequest.synced(AdLoadRequest.this, true);
                }

                
                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mMRewardVideoAd) {
                    String decodeString = AdLoadRequest.hosts(AdLoadRequest.this);
                    String decodeString2 = StringCodec.decodeString(new byte[]{}, 56);
                    StringBuilder sb = new StringBuilder();
                    sb.append(decodeString);
                    sb.append(decodeString2);
                    String message = sb.toString();
                    Logger2.debug(PayBase.decodeString(new byte[]{}, 135), message);
                }
            });
            mMRewardVideoAd.showAd(currentActivity);
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.prefix);
            sb2.append(StringCodec.decodeString(new byte[]{}, 25));
            String message = sb2.toString();
            Logger2.error(PayBase.decodeString(new byte[]{}, 163), message);
            adRequest.reportFailure(StringCodec.decodeString(new byte[]{}, 252), StringCodec.decodeString(new byte[]{}, 49), "", "");
        }
    }

    public boolean isSupported(String... args) {
        return true;
    }
}
