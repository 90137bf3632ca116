package ad.banner.core;

import android.app.Activity;
import android.content.Intent;

import com.daldavel.SplashActivity;

import org.json.JSONObject;

import java.util.HashMap;

import ad.view.manager.model.AdRequest;
import ads.view.manager.AdListener;
import sdk.ads.base.core.provider.AdLoadRequest;
import sdk.common.util.text.codec.StringDecoder;
import sdk.common.util.text.codec.TextDecoder;

/** The splash loader of the router: a splash is a native ad shown in SplashActivity, which loads it. */
public class SplashAdView implements AdLoadRequest {

    @Override
    public boolean init(String... args) {
        return true;
    }

    // opens SplashActivity with the request's parameters and its id
    @Override
    public void dispatch(AdRequest request, AdListener listener) {
        Activity activity = listener.getActivity();
        HashMap<String, String> params = new HashMap<>(request.getParams());
        params.put(TextDecoder.decodeString(new byte[]{}, 74), String.valueOf(request.getId()));
        activity.startActivity(new Intent(activity, SplashActivity.class)
                .putExtra(StringDecoder.decodeString(new byte[]{}, 160), new JSONObject(params).toString()));
    }

    @Override
    public void handleEvent(AdRequest request) {
        request.recycle();
    }

    @Override
    public void prepare(AdRequest request) {
    }

    @Override
    public void handleAd(AdRequest request) {
        request.closeAd();
    }
}
