package com.selvoto.base.ad

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.selvoto.base.util.AppMkHelper
import com.selvoto.base.util.GetChannelUtils
import com.selvoto.base.util.MkHelper

/**
 * Starts the ad SDK, and builds the device parameters sent to the config server.
 */
object TTAdManagerHolder {

    fun init(context: Context, callback: TTAdSdk.Callback) {
        val app = context.applicationContext
        TTAdSdk.init(app, TTAdConfig(appId = app.packageName), callback)
    }

    /**
     * The given pairs plus the device's channel and OAID; null values are left out.
     */
    fun build(vararg params: Pair<String, Any?>): Map<String, String> {
        val map = linkedMapOf<String, String>()
        for ((key, value) in params) {
            if (value != null) map[key] = value.toString()
        }
        map["channel"] = GetChannelUtils.getChannel()
        map["oaid"] = AppMkHelper.decodeString(MkHelper.OAID)
        return map
    }
}
