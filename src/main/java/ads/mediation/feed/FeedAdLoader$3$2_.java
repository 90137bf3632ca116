package ads.mediation.feed;

import ad.view.manager.model.AdRequest;

public class FeedAdLoader$3$2_ implements AdRequest.ClickListener {
  public final FeedAdLoader$3 this$1;

  public FeedAdLoader$3$2_(FeedAdLoader$3 this$1) {
    this.this$1 = this$1;
  }

  @Override
  public void onClicked() {
    this.this$1.this$0.destroyAd(this.this$1.val$request);
  }
}
