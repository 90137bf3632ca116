package ads.mediation.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ads.sdk.core.model.AdCallbacks;
import ads.sdk.core.model.AdCardView;

public class FeedGroupBinder implements AdCallbacks.GroupListener {
  public final FeedLoadListener loadListener;
  public final AdCardView card;

  public FeedGroupBinder(FeedLoadListener loadListener, AdCardView adCardView) {
    this.loadListener = loadListener;
    this.card = adCardView;
  }

  @Override
  public void bindGroup(ViewGroup cardView, List<View> views, FrameLayout.LayoutParams layoutParams) {
    if (FeedAdLoader.getRegisteredPosition(this.loadListener.loader) != this.loadListener.request.getPosition()) {
      FeedAdLoader.setRegisteredPosition(this.loadListener.loader, this.loadListener.request.getPosition());
      FeedAdLoader.callRegisterView(this.loadListener.loader, this.loadListener.activity, this.loadListener.request, this.card, cardView, views, layoutParams);
    }
  }
}
