package com.teldavex.kdykwnty.bcf.ad

import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenAd
import com.selvoto.base.ad.AdIds
import com.selvoto.base.ext.isAdOpen
import com.selvoto.base.util.AdLogger

/**
 * Loads and shows one full-screen ad (splash or interstitial) over an activity.
 */
internal object FullScreenAds {
    private const val TAG = "FullScreenAds"

    /**
     * Shows an ad of [slot] on [activity], or [prepared] when one was loaded ahead, then calls
     * [onEnd]. With ads off or no ad to be had, [onEnd] runs at once so the flow goes on. If the
     * activity goes away meanwhile, nothing is called.
     */
    fun show(
        activity: FragmentActivity,
        slot: String,
        prepared: TTFullScreenAd? = null,
        onShown: (TTFullScreenAd) -> Unit = {},
        onEnd: () -> Unit,
    ) {
        if (!isAdOpen()) {
            onEnd()
            return
        }
        val present = { ad: TTFullScreenAd ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                AdLogger.d(TAG, "show $slot on ${activity.javaClass.simpleName}")
                onShown(ad)
                ad.show(activity, onEnd)
            }
        }
        if (prepared != null) {
            present(prepared)
            return
        }
        TTAdSdk.createAdNative(activity).loadFullScreenAd(
            AdSlot(AdIds.codeId(slot)),
            { code, msg ->
                AdLogger.w(TAG, "$slot failed: $code $msg")
                if (!activity.isFinishing && !activity.isDestroyed) onEnd()
            },
            present,
        )
    }
}
