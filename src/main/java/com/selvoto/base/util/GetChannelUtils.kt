/*
 * Finds the app's distribution channel by trying several sources in turn. The first usable value
 * wins: the Walle channel in the APK, then a stored humeChannel value, then manifest meta-data,
 * and otherwise "vivo".
 */
package com.selvoto.base.util

import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import com.meituan.android.walle.WalleChannelReader
import com.selvoto.base.BaseApplication

object GetChannelUtils {
    var PACKAGE_CODE = "common"

    fun getChannel(): String {
        try {
            val channel = WalleChannelReader.getChannel(BaseApplication.sInstance)
            // The literal text "null", in any case, counts as no channel, so the lookup falls
            // through to the other sources.
            if (!channel.isNullOrEmpty() && !channel.equals("null", ignoreCase = true)) {
                Log.d("TAG", "getChannel from walle: $channel")
                return channel
            }
            val appInfo = BaseApplication.sInstance.packageManager.getApplicationInfo(
                BaseApplication.sInstance.packageName,
                PackageManager.GET_META_DATA
            )
            // A manifest without a meta-data block gives a null metaDataChannel here.
            var metaDataChannel = appInfo.metaData?.getString("APP_CHANNEL")
            // CHANNEL is read only when APP_CHANNEL is missing; an empty APP_CHANNEL is kept and
            // later turns into "vivo".
            if (metaDataChannel == null) {
                metaDataChannel = appInfo.metaData?.getString("CHANNEL")
            }
            // This runs after the meta-data is read but before it is returned, so a non-empty
            // stored humeChannel overrides both manifest keys.
            if (!TextUtils.isEmpty(AppMkHelper.decodeString("humeChannel"))) {
                Log.d("TAG", "getChannel: " + AppMkHelper.decodeString("humeChannel"))
                return AppMkHelper.decodeString("humeChannel")
            }
            Log.d("TAG", "getChannel: $metaDataChannel")
            return if (metaDataChannel.isNullOrEmpty() || metaDataChannel.equals("null", ignoreCase = true)) {
                "vivo"
            } else metaDataChannel
        } catch (e: Exception) {
            // A failure here, such as getApplicationInfo throwing, ends in the same "vivo" default
            // as a missing channel.
            e.printStackTrace()
        }
        return "vivo"
    }
}
