package com.teldavex.kdykwnty.bcf.ad

import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTFullScreenAd
import com.selvoto.base.ad.AdIds
import com.selvoto.base.ad.takePreparedSplash

/**
 * Splash ads at start: two in a row on a cold start with ads open, one for the compliance splash
 * and the hot start. Each flow ends in its callback once the ads are done.
 */
object SplashAdFlowHelper {
    /** The splash ad on screen, if any. */
    private var current: TTFullScreenAd? = null

    fun showDoubleSplash(activity: FragmentActivity, onFinish: () -> Unit) {
        // The first one may have been loaded ahead by prepareSplash.
        showSplash(activity, takePreparedSplash()) {
            showSplash(activity, null, onFinish)
        }
    }

    fun showSingleSplash(activity: FragmentActivity, onFinish: () -> Unit) {
        showSplash(activity, null, onFinish)
    }

    /**
     * Ends the hot-start splash: a splash ad still on screen is taken away without calling back.
     */
    fun finishHotSplash() {
        current?.dismiss()
        current = null
    }

    private fun showSplash(activity: FragmentActivity, prepared: TTFullScreenAd?, onEnd: () -> Unit) {
        FullScreenAds.show(activity, AdIds.SPLASH, prepared, onShown = { current = it }) {
            current = null
            onEnd()
        }
    }
}
