package ads.mediation.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ads.sdk.core.model.AdCallbacks;
import ads.sdk.core.model.AdCardView;
import ads.sdk.core.model.AdViewHolder;

public class FeedAdLoader$3$1 implements AdCallbacks.ContainerListener {
  public final FeedAdLoader$3 this$1;
  public final AdCardView val$card;

  public FeedAdLoader$3$1(FeedAdLoader$3 this$1, AdCardView adCardView) {
    this.this$1 = this$1;
    this.val$card = adCardView;
  }

  @Override
  public void bind(AdViewHolder holder, List<View> views, FrameLayout.LayoutParams layoutParams) {
    if (FeedAdLoader.getPanelHeight(this.this$1.this$0) != this.this$1.val$request.getPosition()) {
      FeedAdLoader.setPanelHeight(this.this$1.this$0, this.this$1.val$request.getPosition());
      FeedAdLoader.callRegisterView(this.this$1.this$0, this.this$1.val$activity, this.this$1.val$request, this.val$card, (ViewGroup) holder.getView(), views, layoutParams);
    }
  }
}
