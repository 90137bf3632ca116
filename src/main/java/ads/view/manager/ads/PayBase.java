package ads.view.manager.ads;

/** The analytics hook registered for an ad key. */
public interface PayBase {
}
