package ads.mediation.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ads.sdk.core.model.AdCallbacks;
import ads.sdk.core.model.AdCardView;

public class FeedAdLoader$3$1_ implements AdCallbacks.GroupListener {
  public final FeedAdLoader$3 this$1;
  public final AdCardView val$card;

  public FeedAdLoader$3$1_(FeedAdLoader$3 this$1, AdCardView adCardView) {
    this.this$1 = this$1;
    this.val$card = adCardView;
  }

  @Override
  public void bindGroup(ViewGroup cardView, List<View> views, FrameLayout.LayoutParams layoutParams) {
    if (FeedAdLoader.getPanelHeight(this.this$1.this$0) != this.this$1.val$request.getPosition()) {
      FeedAdLoader.setPanelHeight(this.this$1.this$0, this.this$1.val$request.getPosition());
      FeedAdLoader.callRegisterView(this.this$1.this$0, this.this$1.val$activity, this.this$1.val$request, this.val$card, cardView, views, layoutParams);
    }
  }
}
