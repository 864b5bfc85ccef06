package com.selvoto.base.ext

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import com.selvoto.base.BaseApplication
import com.selvoto.base.util.AppMkHelper
import com.selvoto.base.util.MkHelper

/**
 * Whether ads are on: the stored IS_AD_OPEN flag, on until the bootstrap call says otherwise.
 */
fun isAdOpen(): Boolean = AppMkHelper.decodeBoolean(MkHelper.IS_AD_OPEN, true)

/**
 * Whether the active network goes through a VPN.
 */
fun isVpnActive(): Boolean {
    val cm = BaseApplication.sInstance.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return false
    val network = cm.activeNetwork ?: return false
    return cm.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
}

/**
 * Whether the device is plugged into USB, read from the sticky battery broadcast.
 */
fun isUsbConnected(): Boolean {
    val battery = BaseApplication.sInstance.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    return battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == BatteryManager.BATTERY_PLUGGED_USB
}
