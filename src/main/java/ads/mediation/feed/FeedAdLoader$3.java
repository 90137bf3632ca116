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

public class FeedAdLoader$3 implements MMAdFeed.FeedAdListener {
  public final FeedAdLoader this$0;
  public final AdRequest val$request;
  public final Activity val$activity;

  public FeedAdLoader$3(FeedAdLoader this$0, AdRequest adRequest, Activity activity) {
    this.this$0 = this$0;
    this.val$request = adRequest;
    this.val$activity = activity;
  }

  @Override
  public void onFeedAdLoadError(MMAdError mmAdError) {
    Logger2.debug(StringDecoder.decode(new byte[]{}, 41), TextDecoder.decode(new byte[]{}, 198) + mmAdError.errorCode + TextDecoder.decode(new byte[]{}, 109) + mmAdError.externalErrorCode + StringDecoder.decode(new byte[]{}, 213) + mmAdError.errorMessage);
    this.val$request.onError(TextDecoder.decode(new byte[]{}, 105), "", mmAdError.errorCode + StringDecoder.decode(new byte[]{}, 81) + mmAdError.externalErrorCode, StringDecoder.decode(new byte[]{}, 115) + mmAdError.errorMessage);
  }

  @Override
  public void onFeedAdLoaded(List<MMFeedAd> feedAds) {
    this.val$request.onLoaded();
    if (feedAds == null || feedAds.size() <= 0 || feedAds.get(0) == null) {
      Logger2.debugAlt(TextDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 177));
      this.val$request.onNoFill("", TextDecoder.decode(new byte[]{}, 211));
      return;
    }
    final MMFeedAd xAd = feedAds.get(0);
    final AdCardView card = new AdCardView(ActivityProvider.getInstance().getApplication(), this.val$request);
    card.setAd(xAd);
    if (xAd.getAdLogo() != null) {
      card.setLogo(xAd.getAdLogo());
    } else {
      // 展示自定义图片
      card.setLogo(((BitmapDrawable) this.val$activity.getResources().getDrawable(R.drawable.mi_adlogo)).getBitmap());
    }
    String cta = xAd.getCTAText();
    Logger2.debugAlt(StringDecoder.decode(new byte[]{}, 103), TextDecoder.decode(new byte[]{}, 249) + cta + StringDecoder.decode(new byte[]{}, 160) + xAd.getBrand());
    card.setCta(xAd.getCTAText());
    card.setTitle(xAd.getTitle());
    card.setDescription(xAd.getDescription());
    if (TextUtils.isEmpty(xAd.getDescription())) {
      card.setDescription(xAd.getTitle());
    }
    // 设置广告图标
    card.setIcon(xAd.getIcon().getUrl());
    // 设置广告类型
    card.setImageType(TextDecoder.decode(new byte[]{}, 73));
    List<String> images = new ArrayList<>();
    for (MMAdImage image : xAd.getImageList()) {
      images.add(image.getUrl());
    }
    card.setImages(images);
    this.val$request.setClickListener(new FeedAdLoader$3$2_(this));
    card.setContainerListener(new FeedAdLoader$3$1(this, card));
    card.setGroupListener(new FeedAdLoader$3$1_(this, card));
    View view = xAd.getVideoView(this.val$activity);
    if (view != null) {
      card.setVideoView(view);
    } else if (card.getAdView() == null && card.getImageCount().size() == 0 && TextUtils.isEmpty(card.getVideoUrl())) {
      Logger2.debugAlt(TextDecoder.decode(new byte[]{}, 56), TextDecoder.decode(new byte[]{}, 13));
      this.val$request.onError(TextDecoder.decode(new byte[]{}, 214), StringDecoder.decode(new byte[]{}, 110), TextDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 232));
      return;
    }
    // a new ad at this position has its views registered again
    if (FeedAdLoader.getPanelHeight(this.this$0) == this.val$request.getPosition()) {
      FeedAdLoader.setPanelHeight(this.this$0, -2);
    }
    FeedAdLoader.getEntries(this.this$0).put(this.val$request.getPosition(), card);
    this.val$request.addCard(card);
  }
}
