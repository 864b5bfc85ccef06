/*
 * Shows every PalmDeviceType as a card in a two-column grid. Each card's id is the enum constant's
 * name, and the click handler maps that id back to the enum. On a match, it stores the type in the
 * shared MainViewModel and asks MainActivity to open the room picker. The bottom banner is shown
 * again on each resume.
 */
package com.teldavex.kdykwnty.bcf.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.teldavex.kdykwnty.bcf.common.base.BaseFragment
import com.teldavex.kdykwnty.bcf.databinding.FragmentDeviceTypeBinding
import com.teldavex.kdykwnty.bcf.model.PalmDeviceType
import com.teldavex.kdykwnty.bcf.ui.MainActivity
import com.teldavex.kdykwnty.bcf.ui.MainViewModel
import com.teldavex.kdykwnty.bcf.ui.adapter.OptionCardAdapter
import com.teldavex.kdykwnty.bcf.ui.adapter.OptionCardItem
import com.selvoto.base.ad.showBanner

class DeviceTypeFragment :
    BaseFragment<FragmentDeviceTypeBinding>(FragmentDeviceTypeBinding::inflate) {

    private val viewModel: MainViewModel by activityViewModels()

    private val adapter = OptionCardAdapter { item ->
        // adapter 只传回选项 id，这里再映射回设备类型。
        val type = PalmDeviceType.entries.firstOrNull { it.name == item.id }
        // The name lookup succeeds for the cards built below, because their ids come from it.name;
        // an id with no match is ignored, and nothing changes.
        if (type != null) {
            viewModel.selectType(type)
            hostActivity().openRoomPicker()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.topBar.setOnBackClick {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.deviceTypeRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.deviceTypeRecyclerView.adapter = adapter
        // Cards appear in the enum's declaration order.
        adapter.submitList(PalmDeviceType.entries.map {
            OptionCardItem(it.name, it.displayName, it.iconRes)
        })
    }

    override fun bindListeners() = Unit

    override fun observeData() = Unit

    override fun statusBarInsetTarget(): View = binding.topBar

    override fun onResume() {
        super.onResume()
        // false avoids forcing a reload each time the screen comes back.
        refreshBannerAd(false)
    }

    fun refreshBannerAd(forceReload: Boolean = true) {
        val activity = hostActivity()
        activity.showBanner(
            activity,
            binding.palmBottomBannerAd,
            forceReload = forceReload,
        )
    }

    /**
     * Throws if the fragment is detached or its host is not a MainActivity.
     */
    private fun hostActivity(): MainActivity = requireActivity() as MainActivity
}
