package com.daldavel.adapter;

import android.app.Activity;

import com.secure.TextDecryptor;

import adsdk.base.base.core.core.StringDecoder;
import adsdk.base.base.core.core.StringDecoder2;
import adsdk.core.core.AdManager;
import adsdk.lib.base.core.util.Logger2;
import adsdk.lib.core.base.AdConfigStore;
import adsdk.lib.core.base.AdController;
import ads.view.manager.AdListener;
import adsdk.lib.core.base.AdLoadRequest;
import adsdk.lib.core.base.AdOpenRecord;

public class SplashAdAdapter extends AdController {

    public final static String adapterName = StringDecoder.decodeString(new byte[]{}, 157);
    public final static String TAG = StringDecoder2.decodeString(new byte[]{}, 191);

    @Override
    public String getName() {
        return StringDecoder.decodeString(new byte[]{}, 124);
    }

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
        AdManager.getInstance().destroy(AdConfigStore.getInstance().getConfig());
        super.onDestroy();
    }

    @Override
    public void loadAdSource(AdLoadRequest req) {
        AdManager.getInstance().loadSource(req.active());

        isAcBackOpen = TextDecryptor.decryptString(StringDecoder.decodeString(new byte[]{}, 253)).equals(StringDecoder.decodeString(new byte[]{}, 94));
    }

    @Override
    public void loadAD(AdOpenRecord record) {
        AdManager.getInstance().load(record);
    }

    @Override
    public void checkAD(AdOpenRecord record) {

    }

    @Override
    public void openSplash(String splashAdId, String interactionAdId, String splashNativeId, String bottomAdId) {
        AdManager.getInstance().openSplash(splashAdId, interactionAdId, splashNativeId, bottomAdId);
    }

    @Override
    public void openAD(AdOpenRecord record, final AdListener listener) {
        AdManager.getInstance().open(record, listener);
    }

    @Override
    public void closeAD(AdOpenRecord record) {
        AdManager.getInstance().close(record);
    }

    @Override
    public void clearTimeOutAd(AdOpenRecord openRecord) {
        AdManager.getInstance().clearTimeOut(openRecord);
    }

    public void openSplash(AdOpenRecord record, String completeName) {
        AdManager.getInstance().openSplash(record, completeName);
    }
}
