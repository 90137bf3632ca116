/*
 * Forwards each ad lifecycle call from this AdController subclass to the singleton returned by
 * ad.banner.core.StringDecoder2.getInstance(), adding little logic of its own. init and onPause
 * call the superclass and then log. onDestroy hands the activity stored in AdConfigStore to the
 * singleton before the superclass teardown. loadAdSource starts loading with the request's app id
 * and then sets the shared static flag isAcBackOpen; checkAD has an empty body.
 */
package com.daldavel.adapter;

import android.app.Activity;

import com.secure.TextDecryptor;

import adsdk.base.base.core.core.StringDecoder;
import adsdk.base.base.core.core.StringDecoder2;
import ad.view.manager.model.AdRequest;
import adsdk.lib.core.base.AdConfigStore;
import adsdk.lib.core.base.AdController;
import ads.view.manager.AdListener;
import adsdk.lib.core.base.AdLoadRequest;
import sdk.game.core.common.util.Logger2;

public class SplashAdAdapter extends AdController {

    public final static String adapterName = StringDecoder.decodeString(new byte[]{}, 157);
    public final static String TAG = StringDecoder2.decodeString(new byte[]{}, 191);

    @Override
    public String getName() {
        return StringDecoder.decodeString(new byte[]{}, 124);
    }

    /**
     * Static, so it is shared by every instance; it is false until loadAdSource runs, and each
     * later call overwrites it with whether the decrypted value equals the decoded comparison
     * string.
     */
    public static boolean isAcBackOpen = false;

    @Override
    public boolean init(Activity context) {
        super.init(context);
        Logger2.debug(StringDecoder2.decodeString(new byte[]{}, 60), StringDecoder2.decodeString(new byte[]{}, 96));
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(StringDecoder2.decodeString(new byte[]{}, 194), StringDecoder2.decodeString(new byte[]{}, 203));
    }

    @Override
    public void onDestroy() {
        // Passes the activity held by AdConfigStore, not one owned by this adapter, and does so
        // before super.onDestroy runs.
        ad.banner.core.StringDecoder2.getInstance().onActivity(AdConfigStore.getInstance().getActivity());
        super.onDestroy();
    }

    @Override
    public void loadAdSource(AdLoadRequest req) {
        ad.banner.core.StringDecoder2.getInstance().loadAd(req.getAppId());

        isAcBackOpen = TextDecryptor.decryptString(StringDecoder.decodeString(new byte[]{}, 253)).equals(StringDecoder.decodeString(new byte[]{}, 94));
    }

    @Override
    public void loadAD(AdRequest record) {
        ad.banner.core.StringDecoder2.getInstance().handleEvent(record);
    }

    @Override
    public void checkAD(AdRequest record) {

    }

    @Override
    public void openSplash(String splashAdId, String interactionAdId, String splashNativeId, String bottomAdId) {
        ad.banner.core.StringDecoder2.getInstance().reportEvent(splashAdId, interactionAdId, splashNativeId, bottomAdId);
    }

    @Override
    public void openAD(AdRequest record, final AdListener listener) {
        ad.banner.core.StringDecoder2.getInstance().dispatch(record, listener);
    }

    @Override
    public void closeAD(AdRequest record) {
        ad.banner.core.StringDecoder2.getInstance().handleAd(record);
    }

    @Override
    public void clearTimeOutAd(AdRequest openRecord) {
        ad.banner.core.StringDecoder2.getInstance().prepare(openRecord);
    }

    /**
     * Overload, not an override: it takes a record and a name instead of four ids and routes to
     * loadWithCallback rather than reportEvent.
     */
    public void openSplash(AdRequest record, String completeName) {
        ad.banner.core.StringDecoder2.getInstance().loadWithCallback(record, completeName);
    }
}
