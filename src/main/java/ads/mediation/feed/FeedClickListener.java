package ads.mediation.feed;

import ad.view.manager.model.AdRequest;

public class FeedClickListener implements AdRequest.ClickListener {
  public final FeedLoadListener loadListener;

  public FeedClickListener(FeedLoadListener loadListener) {
    this.loadListener = loadListener;
  }

  @Override
  public void onClicked() {
    this.loadListener.loader.destroyAd(this.loadListener.request);
  }
}
