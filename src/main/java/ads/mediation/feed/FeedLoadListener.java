package ads.mediation.feed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.ss.hdxxx.mi.R;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import sdk.game.core.common.util.Logger2;
import ads.sdk.core.model.AdCardView;
import ad.view.manager.model.AdRequest;
import app.platform.common.context.activity.ActivityProvider;
import ads.text.codec.impl.strings.StringDecoder;
import ads.text.codec.impl.strings.TextDecoder;

public class FeedLoadListener implements MMAdFeed.FeedAdListener {
  public final FeedAdLoader loader;
  public final AdRequest request;
  public final Activity activity;

  public FeedLoadListener(FeedAdLoader loader, AdRequest adRequest, Activity activity) {
    this.loader = loader;
    this.request = adRequest;
    this.activity = activity;
  }

  @Override
  public void onFeedAdLoadError(MMAdError mmAdError) {
    Logger2.debug(StringDecoder.decode(new byte[]{}, 41), TextDecoder.decode(new byte[]{}, 198) + mmAdError.errorCode + TextDecoder.decode(new byte[]{}, 109) + mmAdError.externalErrorCode + StringDecoder.decode(new byte[]{}, 213) + mmAdError.errorMessage);
    this.request.onError(TextDecoder.decode(new byte[]{}, 105), "", mmAdError.errorCode + StringDecoder.decode(new byte[]{}, 81) + mmAdError.externalErrorCode, StringDecoder.decode(new byte[]{}, 115) + mmAdError.errorMessage);
  }

  @Override
  public void onFeedAdLoaded(List<MMFeedAd> feedAds) {
    this.request.onLoaded();
    if (feedAds == null || feedAds.size() <= 0 || feedAds.get(0) == null) {
      Logger2.debugAlt(TextDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 177));
      this.request.onNoFill("", TextDecoder.decode(new byte[]{}, 211));
      return;
    }
    final MMFeedAd feedAd = feedAds.get(0);
    final AdCardView card = new AdCardView(ActivityProvider.getInstance().getApplication(), this.request);
    card.setAd(feedAd);
    if (feedAd.getAdLogo() != null) {
      card.setLogo(feedAd.getAdLogo());
    } else {
      // 展示自定义图片
      card.setLogo(((BitmapDrawable) this.activity.getResources().getDrawable(R.drawable.mi_adlogo)).getBitmap());
    }
    String cta = feedAd.getCTAText();
    Logger2.debugAlt(StringDecoder.decode(new byte[]{}, 103), TextDecoder.decode(new byte[]{}, 249) + cta + StringDecoder.decode(new byte[]{}, 160) + feedAd.getBrand());
    card.setCta(feedAd.getCTAText());
    card.setTitle(feedAd.getTitle());
    card.setDescription(feedAd.getDescription());
    if (TextUtils.isEmpty(feedAd.getDescription())) {
      card.setDescription(feedAd.getTitle());
    }
    // 设置广告图标
    card.setIcon(feedAd.getIcon().getUrl());
    // 设置广告类型
    card.setImageType(TextDecoder.decode(new byte[]{}, 73));
    List<String> images = new ArrayList<>();
    for (MMAdImage image : feedAd.getImageList()) {
      images.add(image.getUrl());
    }
    card.setImages(images);
    this.request.setClickListener(new FeedClickListener(this));
    card.setContainerListener(new FeedContainerBinder(this, card));
    card.setGroupListener(new FeedGroupBinder(this, card));
    View view = feedAd.getVideoView(this.activity);
    if (view != null) {
      card.setVideoView(view);
    } else if (card.getAdView() == null && card.getImageUrls().size() == 0 && TextUtils.isEmpty(card.getVideoUrl())) {
      Logger2.debugAlt(TextDecoder.decode(new byte[]{}, 56), TextDecoder.decode(new byte[]{}, 13));
      this.request.onError(TextDecoder.decode(new byte[]{}, 214), StringDecoder.decode(new byte[]{}, 110), TextDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 232));
      return;
    }
    // a new ad at this position has its views registered again
    if (FeedAdLoader.getRegisteredPosition(this.loader) == this.request.getPosition()) {
      FeedAdLoader.setRegisteredPosition(this.loader, -2);
    }
    FeedAdLoader.getEntries(this.loader).put(this.request.getPosition(), card);
    this.request.addCard(card);
  }
}
