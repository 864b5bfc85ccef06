/*
 * Keeps one feed ad in a container and reloads it on a 30-second main-thread timer that runs only
 * between onResume and onPause. Each refreshNow re-arms the timer before loading, so the timer
 * keeps the cycle going. onDestroy stops the timer for good, frees the shown ad and empties the
 * container.
 */
package com.teldavex.kdykwnty.bcf.ad

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.selvoto.base.ad.AdIds
import com.selvoto.base.ext.isAdOpen
import com.selvoto.base.util.AdLogger

/**
 * A feed ad in [container], reloaded every [REFRESH_INTERVAL_MS] while the page is resumed.
 */
class FeedRefreshHelper(private val activity: FragmentActivity, private val container: ViewGroup) {
    private val handler = Handler(Looper.getMainLooper())
    private val autoRefresh = Runnable { refreshNow() }
    private var ad: TTNativeExpressAd? = null
    private var resumed = false
    private var destroyed = false

    fun onResume() {
        resumed = true
        scheduleRefresh()
    }

    fun onPause() {
        resumed = false
        handler.removeCallbacks(autoRefresh)
    }

    fun onDestroy() {
        onPause()
        destroyed = true
        ad?.destroy()
        ad = null
        container.removeAllViews()
    }

    /**
     * Loads a new feed ad. Without [forceReload] an ad already shown is kept. With ads off the
     * container is emptied.
     */
    fun refreshNow(forceReload: Boolean = true) {
        // Once destroyed, every call does nothing, so a late call cannot restart the timer or show
        // an ad.
        if (destroyed) return
        if (!isAdOpen()) {
            ad?.destroy()
            ad = null
            container.removeAllViews()
            return
        }
        scheduleRefresh()
        // This check comes after rescheduling, so a skipped load still keeps the 30-second cycle
        // going.
        if (!forceReload && hasAdContent()) return
        TTAdSdk.createAdNative(activity).loadExpressAd(
            AdSlot(AdIds.codeId(AdIds.FEED), FEED_HEIGHT_DP),
            { code, msg -> AdLogger.w(TAG, "feed failed: $code $msg") },
        ) { loaded ->
            if (destroyed || activity.isFinishing || activity.isDestroyed) {
                // An ad that arrives after destroy, or after the activity has gone, is freed
                // instead of shown.
                loaded.destroy()
                return@loadExpressAd
            }
            // The previous ad is destroyed before it is replaced, so only one loaded ad is held at
            // a time.
            ad?.destroy()
            ad = loaded
            container.removeAllViews()
            container.addView(loaded.getExpressAdView(activity))
        }
    }

    fun hasAdContent(): Boolean = ad != null && container.childCount > 0

    private fun scheduleRefresh() {
        // Removing first leaves at most one pending refresh, even when onResume and refreshNow
        // both schedule.
        handler.removeCallbacks(autoRefresh)
        if (resumed && !destroyed) handler.postDelayed(autoRefresh, REFRESH_INTERVAL_MS)
    }

    private companion object {
        const val TAG = "FeedRefresh"
        const val FEED_HEIGHT_DP = 160
        const val REFRESH_INTERVAL_MS = 30_000L
    }
}
