package app.cache.store.io.store;

/** A maker whose notch the display reports itself: the default provider's answers apply. */
public class VendorCutoutProvider extends CutoutProvider {
}
