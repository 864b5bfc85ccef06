// Stands in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: init checks
// its config and succeeds, and TTAdNative serves plain placeholder ads (see TTAdNative.kt).
package com.bytedance.sdk.openadsdk

import android.content.Context

object TTAdSdk {
    interface Callback {
        fun success()

        fun fail(code: Int, msg: String?)
    }

    /** The application the SDK was started for; ads load only there. */
    @Volatile
    private var initializedApp: Context? = null

    fun init(context: Context, config: TTAdConfig, callback: Callback) {
        if (config.appId.isBlank()) {
            callback.fail(4000, "app id is empty")
            return
        }
        initializedApp = context.applicationContext
        callback.success()
    }

    fun isInitSuccess(context: Context): Boolean = initializedApp === context.applicationContext

    fun createAdNative(context: Context): TTAdNative = TTAdNative(context)
}

class TTAdConfig(val appId: String)
