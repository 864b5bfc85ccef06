package com.selvoto.base.ad

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.selvoto.base.ext.isAdOpen
import com.selvoto.base.util.AdLogger

private const val TAG = "BannerAd"
private const val BANNER_HEIGHT_DP = 60

/**
 * Shows a banner ad in [viewGroup]. Without [forceReload] a banner already there is kept. With ads
 * off the container is emptied.
 */
fun FragmentActivity.showBanner(activity: FragmentActivity, viewGroup: ViewGroup, forceReload: Boolean = true) {
    if (!isAdOpen()) {
        viewGroup.removeAllViews()
        return
    }
    if (!forceReload && viewGroup.childCount > 0) {
        return
    }
    TTAdSdk.createAdNative(activity).loadExpressAd(
        AdSlot(AdIds.codeId(AdIds.BANNER), BANNER_HEIGHT_DP),
        { code, msg -> AdLogger.w(TAG, "banner failed: $code $msg") },
    ) { ad ->
        if (!activity.isFinishing && !activity.isDestroyed) {
            viewGroup.removeAllViews()
            viewGroup.addView(ad.getExpressAdView(activity))
        }
    }
}
