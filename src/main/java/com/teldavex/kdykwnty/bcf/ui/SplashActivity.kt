/*
 * Runs the launch sequence in this order: load the remote preferences, settle privacy consent, get
 * an OAID, then open MainActivity. When offline it goes straight to MainActivity; when online it
 * starts the ads and shows a splash ad flow first. Boolean flags guard each stage because onResume
 * can run many times. Several sources can also race to report the OAID (the cache, the Umeng
 * callback, a 3-second fallback), and only the first report goes on. The activity finishes once
 * MainActivity is started, or when the user declines the privacy guide.
 */
package com.teldavex.kdykwnty.bcf.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.hjq.umeng.UmengClient
import com.teldavex.kdykwnty.bcf.ad.InterstitialFlowHelper
import com.teldavex.kdykwnty.bcf.ad.SplashAdFlowHelper
import com.teldavex.kdykwnty.bcf.databinding.ActivitySplashBinding
import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger
import com.teldavex.kdykwnty.bcf.ui.dialog.PalmDialogHelper
import com.selvoto.base.ad.adInit
import com.selvoto.base.ad.fetchPreferences
import com.selvoto.base.attribution.AttributionLaunchHelper
import com.selvoto.base.ext.isAdOpen
import com.selvoto.base.util.AppMkHelper
import com.selvoto.base.util.GetChannelUtils
import com.selvoto.base.util.MkHelper

class SplashActivity : BaseActivity<ActivitySplashBinding, MainViewModel>() {
    /**
     * Set once the offline or ad branch has begun, after which continueToApp and startConfigFlow
     * return at once.
     */
    private var flowStarted = false
    /**
     * Makes sure fetchPreferences is requested only once per activity instance, however often
     * onResume runs.
     */
    private var configStarted = false
    /**
     * Stops a second OAID request while one is pending.
     */
    private var oaidStarted = false
    /**
     * Lets only the first OAID report through, and sends later requests straight to continueToApp.
     */
    private var oaidFinished = false
    private var agreementShown = false
    /**
     * Limits the offline toast to one showing until isNetworkAvailable sees a network again.
     */
    private var networkToastShown = false

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * If no source answers in time, the flow goes on with the cached OAID, which may be empty.
     */
    private val oaidFallback = Runnable { onOaidReady("timeout", AppMkHelper.decodeString(MkHelper.OAID)) }

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun statusBarInsetTarget(): View = binding.splashTopContent

    override fun enableStayInterstitial(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) = Unit

    override fun observeViewModel() = Unit

    override fun onResume() {
        super.onResume()
        // Posted to the view's queue instead of run inside onResume; the guard in startConfigFlow
        // makes repeated resumes harmless.
        binding.root.post { startConfigFlow() }
    }

    private fun startConfigFlow() {
        if (configStarted || flowStarted || isFinishing || isDestroyed) {
            return
        }
        configStarted = true
        fetchPreferences { prefs ->
            if (isFinishing || isDestroyed) {
                return@fetchPreferences
            }
            // The remote preference wins. When prefs is null, the stored PRIVACY flag is used,
            // with false as the default.
            val needPrivacy = prefs?.privacy ?: AppMkHelper.decodeBoolean(MkHelper.PRIVACY, false)
            if (needPrivacy && !viewModel.hasAgreedPrivacy() && !agreementShown) {
                agreementShown = true
                showPersonalInfoGuide()
                return@fetchPreferences
            }
            // Reached only when no guide is shown; consent is stored so later launches treat it as
            // agreed.
            if (!viewModel.hasAgreedPrivacy()) {
                viewModel.acceptPrivacy()
            }
            AppMkHelper.encode(MkHelper.PRIVACY_DECIDED, true)
            requestOaidThenContinue()
        }
    }

    private fun showPersonalInfoGuide() {
        PalmDialogHelper.showPersonalInfoGuide(
            this,
            {
                viewModel.acceptPrivacy()
                // On this path the diagnostic logger starts only after the user accepts.
                RemoteDiagnosticLogger.init(this)
                requestOaidThenContinue()
            },
            { finish() },
        )
    }

    private fun requestOaidThenContinue() {
        // A repeat call after the OAID has arrived goes straight on, and continueToApp's own guard
        // stops a second start.
        if (oaidFinished) {
            continueToApp()
            return
        }
        if (oaidStarted) {
            return
        }
        oaidStarted = true
        // The fallback is set before any source is tried, so the flow goes on after 3 seconds even
        // if Umeng never calls back.
        mainHandler.postDelayed(oaidFallback, 3_000)

        val cached = AppMkHelper.decodeString(MkHelper.OAID)
        // A cached OAID skips Umeng entirely.
        if (cached.isNotBlank()) {
            onOaidReady("cache", cached)
            return
        }

        try {
            // A blank channel, or the literal "null", falls back to "official".
            val channel = GetChannelUtils.getChannel().takeUnless { it.isBlank() || "null".equals(it, true) }
            UmengClient.init(applicationContext, false, channel ?: "official") { oaid ->
                runOnUiThread { onOaidReady("umeng", oaid) }
            }
        } catch (e: Exception) {
            // If Umeng init throws, the flow goes on at once with the cached OAID.
            onOaidReady("exception", AppMkHelper.decodeString(MkHelper.OAID))
        }
    }

    private fun onOaidReady(source: String, oaidInput: String?) {
        var oaid = oaidInput
        // Empty input is replaced by the stored OAID before the once-only check.
        if (TextUtils.isEmpty(oaid)) {
            oaid = AppMkHelper.decodeString(MkHelper.OAID)
        }
        if (oaidFinished) {
            return
        }
        oaidFinished = true
        mainHandler.removeCallbacks(oaidFallback)
        // For example, "NULL" becomes "" and " abc " becomes "abc".
        val normalizedOaid = oaid.takeUnless { it.isNullOrEmpty() || "null".equals(it, true) }?.trim().orEmpty()
        // Only a non-empty value is stored, so a good cached OAID is never overwritten with an
        // empty one.
        if (normalizedOaid.isNotEmpty()) {
            AppMkHelper.encode(MkHelper.OAID, normalizedOaid)
        }
        RemoteDiagnosticLogger.log("splash", "oaid_ready source=$source empty=${normalizedOaid.isEmpty()}")
        continueToApp()
    }

    private fun continueToApp() {
        if (flowStarted || isFinishing || isDestroyed) {
            return
        }
        // Runs on both the online and offline paths, before the network check.
        AttributionLaunchHelper.initAndTrackLaunch(this)

        if (!isNetworkAvailable()) {
            continueOfflineToMain()
            return
        }

        // Set before the async adInit, so a later resume cannot start the ad flow a second time.
        flowStarted = true
        adInit(this) { _, _ ->
            if (isFinishing || isDestroyed) {
                return@adInit
            }
            startSplashAdFlow()
        }
    }

    private fun startSplashAdFlow() {
        if (isAdOpen()) {
            RemoteDiagnosticLogger.log("splash", "is_ad_open=true open_all_ads_show_double_splash")
            SplashAdFlowHelper.showDoubleSplash(this) {
                enterMain()
            }
            return
        }

        RemoteDiagnosticLogger.log("splash", "is_ad_open=false temp_open_ad_switch")
        // The switch is turned on while the compliance setting is checked. Both branches below
        // write it back to false before enterMain.
        AppMkHelper.encode(MkHelper.IS_AD_OPEN, true)
        if (AppMkHelper.decodeBoolean(MkHelper.AD_COMPLIANCE_SPLASH, false)) {
            RemoteDiagnosticLogger.log("splash", "ad_compliance_splash=true show_single_splash")
            SplashAdFlowHelper.showSingleSplash(this) {
                AppMkHelper.encode(MkHelper.IS_AD_OPEN, false)
                enterMain()
            }
            return
        }

        RemoteDiagnosticLogger.log("splash", "ad_compliance_splash=false close_all_ads_enter_main")
        AppMkHelper.encode(MkHelper.IS_AD_OPEN, false)
        enterMain()
    }

    private fun enterMain() {
        if (isAdOpen()) {
            // Marks the interstitial helper only when ads are on.
            InterstitialFlowHelper.markSplashFollowPending()
        }
        startActivity(MainActivity.createIntent(this))
        finish()
    }

    private fun continueOfflineToMain() {
        // Also blocks later continueToApp calls, because the activity is about to finish.
        flowStarted = true
        if (!networkToastShown) {
            networkToastShown = true
            Toast.makeText(this, "网络不可用，已进入离线遥控模式", Toast.LENGTH_SHORT).show()
        }
        RemoteDiagnosticLogger.log("splash", "offline_skip_ad_flow_enter_main")
        startActivity(MainActivity.createIntent(this))
        finish()
    }

    private fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing manager or no active network counts as offline. A positive result lets the
        // offline toast show again.
        val available = cm?.activeNetworkInfo?.isAvailable == true
        if (available) {
            networkToastShown = false
        }
        return available
    }

    override fun onDestroy() {
        // Removes the pending fallback so it cannot run after the activity is destroyed.
        mainHandler.removeCallbacks(oaidFallback)
        super.onDestroy()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java)
        }
    }
}
