package ads.mediation.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ads.sdk.core.model.AdCallbacks;
import ads.sdk.core.model.AdCardView;
import ads.sdk.core.model.AdViewHolder;

public class FeedContainerBinder implements AdCallbacks.ContainerListener {
  public final FeedLoadListener loadListener;
  public final AdCardView card;

  public FeedContainerBinder(FeedLoadListener loadListener, AdCardView adCardView) {
    this.loadListener = loadListener;
    this.card = adCardView;
  }

  @Override
  public void bind(AdViewHolder holder, List<View> views, FrameLayout.LayoutParams layoutParams) {
    if (FeedAdLoader.getRegisteredPosition(this.loadListener.loader) != this.loadListener.request.getPosition()) {
      FeedAdLoader.setRegisteredPosition(this.loadListener.loader, this.loadListener.request.getPosition());
      FeedAdLoader.callRegisterView(this.loadListener.loader, this.loadListener.activity, this.loadListener.request, this.card, (ViewGroup) holder.getView(), views, layoutParams);
    }
  }
}
