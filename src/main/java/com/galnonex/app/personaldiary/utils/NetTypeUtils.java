/*
 * Classifies the active network as none, Wi-Fi, mobile or other through ConnectivityManager. The
 * three boolean helpers each query it again, so separate calls can see different states.
 */
package com.galnonex.app.personaldiary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 *
 *         获取网络类型
 */
public class NetTypeUtils {

    /**
     * The codes step up from -1: Wifi is 1, Mobile is 2 and Unknown is 3.
     */
    public static final int NoNetwork = -1;
    public static final int Wifi = NoNetwork + 2;
    public static final int Mobile = NoNetwork + 3;
    public static final int Unknown = NoNetwork + 4;

    public static int getNetTypeInfo(Context ctx) {

        int netType = NoNetwork;

        ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // A null or unavailable active network leaves the result at NoNetwork.
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            switch (activeNetInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    netType = Mobile;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    netType = Wifi;
                    break;
                // Any other transport maps to Unknown, which hasNetWork still counts as connected.
                default:
                    netType = Unknown;
                    break;
            }
        }

        return netType;
    }

    public static boolean hasNetWork(Context ctx) {
        return getNetTypeInfo(ctx) != NoNetwork;
    }

    public static boolean isMobile(Context ctx) {
        return getNetTypeInfo(ctx) == Mobile;
    }

    public static boolean isWifi(Context ctx) {
        return getNetTypeInfo(ctx) == Wifi;
    }

}
