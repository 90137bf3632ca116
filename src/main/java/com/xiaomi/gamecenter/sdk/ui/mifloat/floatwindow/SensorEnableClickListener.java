/*
 * Handles the dialog button that turns the sensor feature on. It closes the dialog, stores the
 * system sensor service on the manager and registers the manager's sensor listener on the first
 * accelerometer, if there is one. It then stores true under a preference key and notifies the
 * optional callback. The preference is written whether or not registration succeeded, including
 * when the service is null.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

import stringguard.core.runtime.decode.impl.StringDecoder;
import stringguard.core.runtime.decode.impl.StringDecoder2;

public class SensorEnableClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final Dialog dialog;
    public final MiFloatManager.DialogCallback callback;

    public SensorEnableClickListener(MiFloatManager manager, Dialog dialog, MiFloatManager.DialogCallback callback) {
        this.manager = manager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1252, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        dialog.dismiss();
        // The service is kept on the manager so that DontShowAgainClickListener can later
        // unregister the same listener from it.
        MiFloatManager.setSensorManager(manager, (SensorManager) MiFloatManager.getContext(manager).getSystemService(StringDecoder2.decode(new byte[]{}, 245)));
        if(MiFloatManager.getSensorManager(manager) != null) {
            List<Sensor> sensors = MiFloatManager.getSensorManager(manager).getSensorList(Sensor.TYPE_ACCELEROMETER);
            // Each of three outcomes is logged: no list, a registration attempt with its boolean
            // result, or an empty list.
            if(sensors == null){
                Logger.e(StringDecoder.decode(new byte[]{}, 28));
            } else if(sensors.size() != 0) {
                // Only the first accelerometer is used, sampled at the UI rate, and
                // registerListener returns false when registration fails.
                boolean result = MiFloatManager.getSensorManager(manager).registerListener(MiFloatManager.getSensorListener(manager), sensors.get(0), SensorManager.SENSOR_DELAY_UI);
                Logger.e(StringDecoder2.decode(new byte[]{}, 210) + result);
            } else {
                Logger.e(StringDecoder2.decode(new byte[]{}, 106));
            }
        }

        SharedPreferences.Editor editor = MiFloatManager.getContext(manager).getSharedPreferences(StringDecoder2.decode(new byte[]{}, 116) , Context.MODE_PRIVATE).edit();
        editor.putBoolean(StringDecoder2.decode(new byte[]{}, 25), true);
        editor.apply();

        if(callback != null)
            callback.onDialogClosed();
    }
}
