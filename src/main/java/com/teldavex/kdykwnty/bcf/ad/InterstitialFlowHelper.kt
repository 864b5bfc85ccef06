package com.teldavex.kdykwnty.bcf.ad

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.selvoto.base.BaseApplication
import com.selvoto.base.ad.AdIds
import com.selvoto.base.util.AdLogger

/**
 * Interstitial ads: the one that follows the cold-start splash on the first screen, and runs of
 * interstitials for other flows.
 */
object InterstitialFlowHelper {
    private const val TAG = "InterstitialFlow"

    /**
     * The application in which the splash left a follow-up pending. Kept with its application, so
     * a mark never outlives it (tests run many applications in one JVM).
     */
    private var pendingIn: Application? = null

    fun markSplashFollowPending() {
        pendingIn = BaseApplication.sInstance
    }

    /**
     * Shows the interstitial the splash left pending, once.
     */
    fun showPendingSplashFollow(activity: FragmentActivity) {
        if (pendingIn == null || pendingIn !== activity.application) {
            return
        }
        pendingIn = null
        showInterstitials(activity, "splash_follow", 1) {}
    }

    /**
     * Shows [count] interstitials one after another, then calls [onDone].
     */
    fun showInterstitials(activity: FragmentActivity, tag: String, count: Int, onDone: () -> Unit) {
        if (count <= 0) {
            AdLogger.d(TAG, "$tag done")
            onDone()
            return
        }
        FullScreenAds.show(activity, AdIds.INTERSTITIAL) {
            showInterstitials(activity, tag, count - 1, onDone)
        }
    }
}
