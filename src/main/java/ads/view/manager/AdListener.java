package ads.view.manager;

/** The show-time listener passed from an ad adapter to the router and loaders; used only as a type here. */
public interface AdListener {
}
