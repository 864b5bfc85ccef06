package com.selvoto.base.ad

import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenAd
import com.selvoto.base.ext.isAdOpen
import com.selvoto.base.util.AdLogger

private const val TAG = "SplashPrepare"

private var preparedSplash: TTFullScreenAd? = null

/**
 * Loads a splash ad ahead of time, so the next splash shows without waiting for a load.
 * [message] says why, for the log.
 */
fun prepareSplash(activity: FragmentActivity, message: String) {
    AdLogger.d(TAG, "prepareSplash: $message")
    if (!isAdOpen() || preparedSplash != null) {
        return
    }
    TTAdSdk.createAdNative(activity).loadFullScreenAd(
        AdSlot(AdIds.codeId(AdIds.SPLASH)),
        { code, msg -> AdLogger.w(TAG, "prepareSplash failed: $code $msg") },
    ) { preparedSplash = it }
}

/**
 * The splash loaded by prepareSplash, handed out once; null if none is ready.
 */
fun takePreparedSplash(): TTFullScreenAd? = preparedSplash.also { preparedSplash = null }
