package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.xiaomi.onetrack.util.oaid.aidl.IOaidService;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the onetrack SDK's OAID helper: binds the device's OAID service (a service that
 * answers the action named after the aidl interface) and asks it through the aidl proxy; "" when
 * the device has no such service or it does not answer within two seconds.
 */
public class DefaultOaidHelper {
    public String getOaid(Context context) {
        Intent intent = new Intent(action());
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        if (info == null || info.serviceInfo == null) {
            return "";
        }
        intent.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return "";
            }
            try {
                IBinder binder = binders.poll(2, TimeUnit.SECONDS);
                String oaid = binder == null ? null : ask(binder);
                return oaid == null ? "" : oaid;
            } finally {
                context.unbindService(connection);
            }
        } catch (Exception e) {
            return "";
        }
    }

    protected String action() {
        return IOaidService.class.getName();
    }

    protected String ask(IBinder binder) {
        return IOaidService.Stub.asInterface(binder).getOaid();
    }
}
