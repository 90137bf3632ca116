/*
 * Handles the HTTP reply for a RealNameLoginActivity request. A failed call shows a toast on the
 * activity. A successful reply is logged, parsed as JSON and, when a required field is present, an
 * integer delay is read and a DelayedRetryRunnable built from this callback and that delay is
 * posted through MainThread.
 */
package com.melvodor;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.base.base.common.common.KeyDecoder;
import sdk.base.base.common.common.StringDecoder;
import sdk.game.core.common.util.Logger2;
import sdk.game.core.common.util.MainThread;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class JsonResponseCallback implements Callback {
    public final RealNameLoginActivity activity;
    public final String text;

    public JsonResponseCallback(RealNameLoginActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.showToast(StringDecoder.decode(new byte[]{}, 169));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Unsuccessful status codes stop here quietly, without the toast that onFailure shows.
        if (response == null || !response.isSuccessful()) {
            return;
        }

        // The body can be read only once, so it is kept in a string for both logging and parsing.
        String responseJson = response.body().string();
        Logger2.log(RealNameLoginActivity.getTag(activity), StringDecoder.decode(new byte[]{}, 202) + responseJson);

        if (TextUtils.isEmpty(responseJson)) {
            return;
        }

        try {
            JSONObject parseObject = new JSONObject(responseJson);
            // isNull is true for a missing field as well as a JSON null, and either case stops
            // before the delay is read.
            if (parseObject.isNull(KeyDecoder.decode(new byte[]{}, 160))) {
                return;
            }
            // getInt throws JSONException when the field is absent or not numeric; the empty catch
            // swallows that and any parse error, so no retry is posted.
            int delay = parseObject.getInt(KeyDecoder.decode(new byte[]{}, 140));
            Logger2.log(RealNameLoginActivity.getTag(activity), StringDecoder.decode(new byte[]{}, 110) + delay);
            MainThread.run(new DelayedRetryRunnable(this, delay));
        } catch (JSONException e) {
        }
    }

}
