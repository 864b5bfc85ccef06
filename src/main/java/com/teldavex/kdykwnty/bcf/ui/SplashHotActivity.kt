/*
 * Shows a single splash ad over a transparent window, then one interstitial under the tag
 * "hot_splash_follow", and only when both callbacks have run does it end the hot splash and close
 * without an exit animation.
 */
package com.teldavex.kdykwnty.bcf.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.teldavex.kdykwnty.bcf.ad.InterstitialFlowHelper
import com.teldavex.kdykwnty.bcf.ad.SplashAdFlowHelper

class SplashHotActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent background lets the screen behind stay visible instead of a solid window
        // color.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        SplashAdFlowHelper.showSingleSplash(this) {
            InterstitialFlowHelper.showInterstitials(this, "hot_splash_follow", 1) {
                SplashAdFlowHelper.finishHotSplash()
                finish()
                overridePendingTransition(0, 0)
            }
        }
    }

    override fun onDestroy() {
        // This also runs when the activity is destroyed before the callback chain finishes; on the
        // normal path finishHotSplash is called twice, once in the callback and again here.
        SplashAdFlowHelper.finishHotSplash()
        super.onDestroy()
    }
}
