/*
 * Shows the user's saved devices from the activity-scoped MainViewModel and manages the page's
 * bottom banner and feed ad. initView sets up the list and creates a FeedRefreshHelper for the
 * feed ad view. observeData switches between the empty layout and the list. onResume, onPause and
 * onDestroyView drive that helper's lifecycle. The buttons start a manual add or open other
 * screens, all through the hosting MainActivity.
 */
package com.teldavex.kdykwnty.bcf.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.teldavex.kdykwnty.bcf.ad.FeedRefreshHelper
import com.teldavex.kdykwnty.bcf.common.base.BaseFragment
import com.teldavex.kdykwnty.bcf.databinding.FragmentHomeBinding
import com.teldavex.kdykwnty.bcf.model.PalmDevice
import com.teldavex.kdykwnty.bcf.ui.MainActivity
import com.teldavex.kdykwnty.bcf.ui.MainViewModel
import com.teldavex.kdykwnty.bcf.ui.adapter.HomeDeviceAdapter
import com.selvoto.base.ad.showBanner

class HomeFragment : BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {

    private val viewModel: MainViewModel by activityViewModels()
    /**
     * The click callback looks up the host activity only when a device is tapped, so it needs the
     * fragment to still be attached to a MainActivity.
     */
    private val adapter = HomeDeviceAdapter { device: PalmDevice -> hostActivity().openRemote(device) }
    /**
     * Created in initView and cleared in onDestroyView, so every call through ?. does nothing
     * while there is no view.
     */
    private var feedRefreshHelper: FeedRefreshHelper? = null
    /**
     * Stays false until the first onResume finishes, which separates the first resume from later
     * ones.
     */
    private var hasResumedOnce = false

    override fun initView(savedInstanceState: Bundle?) {
        // A span count of 1 lays the devices out in a single column.
        binding.deviceRecyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        binding.deviceRecyclerView.adapter = adapter
        binding.deviceRecyclerView.isNestedScrollingEnabled = true
        feedRefreshHelper = FeedRefreshHelper(requireActivity(), binding.palmFeedAd)
    }

    override fun statusBarInsetTarget(): View = binding.homeTopContent

    override fun bindListeners() {
        binding.addRemoteButton.setOnClickListener {
            // Both add buttons call startManualAdd on the view model before opening the brand
            // picker.
            viewModel.startManualAdd()
            hostActivity().openBrandPicker()
        }
        binding.emptyAddButton.setOnClickListener {
            viewModel.startManualAdd()
            hostActivity().openBrandPicker()
        }
        binding.settingsView.setOnClickListener {
            hostActivity().openSettings()
        }
    }

    override fun observeData() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched after that.
        viewModel.devices.observe(viewLifecycleOwner) { devices ->
            adapter.submitList(devices)
            val isEmpty = devices.isEmpty()
            // An empty list shows the empty layout and hides the list, and a non-empty list does
            // the opposite.
            binding.emptyLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding.deviceRecyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // The banner is only force-reloaded on resumes after the first one
        refreshBannerAd(forceReload = hasResumedOnce)
        feedRefreshHelper?.onResume()
        // The feed is refreshed here only on the first resume, without forcing a reload.
        if (!hasResumedOnce) {
            feedRefreshHelper?.refreshNow(forceReload = false)
        }
        hasResumedOnce = true
    }

    override fun onPause() {
        feedRefreshHelper?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        feedRefreshHelper?.onDestroy()
        // Later calls to refreshPageAds or restorePageAdsIfMissing then skip the feed.
        feedRefreshHelper = null
        super.onDestroyView()
    }

    fun refreshBannerAd(forceReload: Boolean = true) {
        hostActivity().showBanner(hostActivity(), binding.palmBottomBannerAd, forceReload = forceReload)
    }

    fun refreshPageAds(forceReload: Boolean = true) {
        refreshBannerAd(forceReload = forceReload)
        feedRefreshHelper?.refreshNow(forceReload = forceReload)
    }

    fun restorePageAdsIfMissing() {
        // A banner container with no child views counts as missing, so it is loaded without a
        // forced reload.
        if (binding.palmBottomBannerAd.childCount == 0) {
            refreshBannerAd(forceReload = false)
        }
        // Comparing with true also covers a null helper, and in that case the refresh call does
        // nothing.
        if (feedRefreshHelper?.hasAdContent() != true) {
            feedRefreshHelper?.refreshNow(forceReload = false)
        }
    }

    /**
     * Throws if the fragment is detached or if its host is not a MainActivity.
     */
    private fun hostActivity(): MainActivity = requireActivity() as MainActivity
}
