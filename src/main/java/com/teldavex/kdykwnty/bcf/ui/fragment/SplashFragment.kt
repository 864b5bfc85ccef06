/*
 * Gates app startup on privacy consent, then opens the home screen: directly when offline, or
 * after ad SDK initialization and a splash ad sequence when online. Each resume posts
 * startConfigFlow, which fetches preferences and either shows the consent dialog or calls
 * continueToApp. continueToApp checks the network and picks the offline or ad path.
 * startSplashAdFlow picks a double splash, a single compliance splash or no splash from stored
 * flags. The configStarted and flowStarted flags keep each stage to one run per fragment instance.
 */
package com.teldavex.kdykwnty.bcf.ui.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.teldavex.kdykwnty.bcf.ad.InterstitialFlowHelper
import com.teldavex.kdykwnty.bcf.ad.SplashAdFlowHelper
import com.teldavex.kdykwnty.bcf.common.base.BaseFragment
import com.teldavex.kdykwnty.bcf.databinding.FragmentSplashBinding
import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger
import com.teldavex.kdykwnty.bcf.ui.MainActivity
import com.teldavex.kdykwnty.bcf.ui.MainViewModel
import com.teldavex.kdykwnty.bcf.ui.dialog.PalmDialogHelper
import com.selvoto.base.ad.adInit
import com.selvoto.base.ad.fetchPreferences
import com.selvoto.base.ad.prepareSplash
import com.selvoto.base.attribution.AttributionLaunchHelper
import com.selvoto.base.ext.isAdOpen
import com.selvoto.base.util.AppMkHelper
import com.selvoto.base.util.MkHelper

class SplashFragment : BaseFragment<FragmentSplashBinding>(FragmentSplashBinding::inflate) {
    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Set when the preference fetch starts, so later resumes do not fetch again.
     */
    private var configStarted = false
    /**
     * Set once routing to home has begun, on either the offline or the ad path.
     */
    private var flowStarted = false
    private var agreementShown = false
    /**
     * Limits the offline toast to one per offline stretch; isNetworkAvailable clears it when a
     * network is seen again.
     */
    private var networkToastShown = false

    override fun initView(savedInstanceState: Bundle?) = Unit
    override fun bindListeners() = Unit
    override fun observeData() = Unit
    override fun statusBarInsetTarget(): View = binding.splashTopContent

    override fun onResume() {
        super.onResume()
        // onResume can run many times, so startConfigFlow's flags make the repeats no-ops.
        binding.root.post { startConfigFlow() }
    }

    private fun startConfigFlow() {
        if (configStarted || flowStarted) return
        configStarted = true
        fetchPreferences { prefs ->
            if (!isAdded || requireActivity().isFinishing) return@fetchPreferences
            // If the fetched prefs or their privacy value are null, the stored PRIVACY flag is
            // used, and it defaults to false.
            val needPrivacy = prefs?.privacy ?: AppMkHelper.decodeBoolean(MkHelper.PRIVACY, false)
            if (needPrivacy && !viewModel.hasAgreedPrivacy() && !agreementShown) {
                agreementShown = true
                showPersonalInfoGuide()
                return@fetchPreferences
            }
            // When consent is not required, it is recorded without asking.
            if (!viewModel.hasAgreedPrivacy()) viewModel.acceptPrivacy()
            AppMkHelper.encode(MkHelper.PRIVACY_DECIDED, true)
            continueToApp()
        }
    }

    private fun showPersonalInfoGuide() {
        // Rejecting the dialog finishes the activity. Accepting initializes the diagnostic logger
        // before continuing.
        PalmDialogHelper.showPersonalInfoGuide(requireContext(), onAccept = {
            viewModel.acceptPrivacy()
            RemoteDiagnosticLogger.init(requireContext())
            continueToApp()
        }, onReject = {
            requireActivity().finish()
        })
    }

    private fun continueToApp() {
        // Blocks a second entry, for example a late consent callback after routing has already
        // begun.
        if (flowStarted) return
        // Runs before the network check, so offline launches are tracked too.
        AttributionLaunchHelper.initAndTrackLaunch(hostActivity())
        if (!isNetworkAvailable()) {
            continueOfflineToHome()
            return
        }
        flowStarted = true
        val host = hostActivity()
        // The callback may arrive after the fragment is detached or the host has finished, so both
        // are checked before any splash is shown.
        adInit(host) { _, _ ->
            if (isAdded && !host.isFinishing && !host.isDestroyed) startSplashAdFlow(host)
        }
    }

    private fun startSplashAdFlow(host: MainActivity) {
        if (isAdOpen()) {
            prepareSplash(host, message = "进入双开屏前预热首轮开屏")
            SplashAdFlowHelper.showDoubleSplash(host) { openHome(host) }
        } else {
            // When ads were off, IS_AD_OPEN is true only while the compliance splash shows. Both
            // branches reset it to false before opening home.
            AppMkHelper.encode(MkHelper.IS_AD_OPEN, true)
            if (AppMkHelper.decodeBoolean(MkHelper.AD_COMPLIANCE_SPLASH, false)) {
                SplashAdFlowHelper.showSingleSplash(host) {
                    AppMkHelper.encode(MkHelper.IS_AD_OPEN, false)
                    openHome(host)
                }
            } else {
                AppMkHelper.encode(MkHelper.IS_AD_OPEN, false)
                openHome(host)
            }
        }
    }

    private fun openHome(host: MainActivity) {
        // A follow-up interstitial is flagged only when ads are open.
        if (isAdOpen()) InterstitialFlowHelper.markSplashFollowPending()
        host.openHome(requestPrepare = true)
    }

    private fun continueOfflineToHome() {
        flowStarted = true
        if (!networkToastShown) {
            networkToastShown = true
            Toast.makeText(requireContext(), "网络不可用，已进入离线遥控模式", Toast.LENGTH_SHORT).show()
        }
        RemoteDiagnosticLogger.log("splash", "offline_skip_ad_flow_open_home")
        hostActivity().openHome(requestPrepare = true)
    }

    private fun isNetworkAvailable(): Boolean {
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing ConnectivityManager or no active network counts as offline.
        val ok = cm?.activeNetworkInfo?.isAvailable == true
        if (ok) networkToastShown = false
        return ok
    }

    /**
     * Throws if the fragment is hosted by any activity other than MainActivity.
     */
    private fun hostActivity(): MainActivity = requireActivity() as MainActivity
}
