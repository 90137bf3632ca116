/*
 * Reports the state of the device's active network, as given by ConnectivityManager.
 * isNetworkConnected returns a plain yes or no and gets its context from AppContext. getNetType
 * takes a context from the caller and maps the network to a NetType value. Both methods call
 * getActiveNetworkInfo and treat a null result as not connected. Neither method throws: exceptions
 * are caught and logged. Mobile links are grouped into 2G, 3G, 4G or 5G by their radio subtype.
 */
package com.xiaomi.onetrack.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.util.Logger2;

import stringcodec.runtime.core.decode.impl.AuxStringDecoder;
import stringcodec.runtime.core.decode.impl.StringDecoder;

public class NetworkUtils {
    /**
     * These literal subtype codes sit in the switch below next to the TelephonyManager constants,
     * and getSubtype() values are compared against them directly.
     */
    private static final int SUBTYPE_GSM = 16;
    private static final int SUBTYPE_IWLAN = 18;
    private static final String LOG_TAG = null;
    private static final int SUBTYPE_LTE_CA = 19;
    private static final int SUBTYPE_NR = 20;
    private static final int SUBTYPE_TD_SCDMA = 17;

    /**
     * Returns true while the active network is connected or still connecting. Returns false when
     * AppContext holds no context, when there is no active network, or when the lookup throws, for
     * example a SecurityException if the network-state permission is missing.
     */
    @SuppressLint({"MissingPermission"})
    public static boolean isNetworkConnected() {
        Context context = AppContext.getContext();
        if (context == null) return false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(AuxStringDecoder.decode(new byte[]{}, 135));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isConnectedOrConnecting();
            }
        } catch (Exception ex) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 20));
            return false;
        }
        return false;
    }

    /**
     * result starts as UNKNOWN, so a throw before any assignment still returns UNKNOWN. A network
     * that exists but is not yet connected counts as NOT_CONNECTED here, whereas
     * isNetworkConnected counts a connecting network as connected.
     */
    public static OneTrack.NetType getNetType(Context context) {
        OneTrack.NetType result = OneTrack.NetType.UNKNOWN;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 97));
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                result = OneTrack.NetType.NOT_CONNECTED;
            } else {
                // Only Wi-Fi, mobile and Ethernet types are classified. Any other type, such as
                // Bluetooth or VPN, matches no branch and keeps the initial UNKNOWN.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    result = OneTrack.NetType.WIFI;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Example: an LTE link reports subtype 13 (NETWORK_TYPE_LTE) and becomes
                    // MOBILE_4G, and subtype 20 becomes MOBILE_5G. A subtype missing from every
                    // case falls to default and is UNKNOWN.
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case SUBTYPE_GSM:
                            result = OneTrack.NetType.MOBILE_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case SUBTYPE_TD_SCDMA:
                            result = OneTrack.NetType.MOBILE_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                        case SUBTYPE_LTE_CA:
                            result = OneTrack.NetType.MOBILE_4G;
                            break;
                        case SUBTYPE_NR:
                            result = OneTrack.NetType.MOBILE_5G;
                            break;
                        default:
                            result = OneTrack.NetType.UNKNOWN;
                            break;
                    }
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    result = OneTrack.NetType.ETHERNET;
                }
            }
        } catch (Exception e) {
            // The exception is logged together with its stack trace, and the method returns
            // whatever result held when the throw happened.
            Logger2.logError(AuxStringDecoder.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 45), e);
        }
        return result;
    }
}
