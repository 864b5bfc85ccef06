/*
 * Shows the rooms from the shared view model as a two-column card grid. A tap stores that room on
 * the view model, then asks the host activity to open the brand picker. The bottom banner is shown
 * again on each resume.
 */
package com.teldavex.kdykwnty.bcf.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.teldavex.kdykwnty.bcf.common.base.BaseFragment
import com.teldavex.kdykwnty.bcf.databinding.FragmentRoomPickerBinding
import com.teldavex.kdykwnty.bcf.ui.MainActivity
import com.teldavex.kdykwnty.bcf.ui.MainViewModel
import com.teldavex.kdykwnty.bcf.ui.adapter.OptionCardAdapter
import com.teldavex.kdykwnty.bcf.ui.adapter.OptionCardItem
import com.selvoto.base.ad.showBanner

/**
 * The room step of the add flow that starts at DeviceTypeFragment; a chosen room leads on to the
 * brand picker.
 */
class RoomPickerFragment :
    BaseFragment<FragmentRoomPickerBinding>(FragmentRoomPickerBinding::inflate) {

    /**
     * activityViewModels gives every fragment of this activity the same instance, so the room
     * chosen here stays there for later steps.
     */
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * The card id is the room id; ids that match no room are ignored and nothing opens.
     */
    private val adapter = OptionCardAdapter { item ->
        val room = viewModel.rooms().firstOrNull { it.id == item.id }
        if (room != null) {
            // The room is stored before navigating, so it is already set on the shared view model
            // when the brand picker opens.
            viewModel.selectRoom(room)
            hostActivity().openBrandPicker()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.topBar.setOnBackClick {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.roomRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.roomRecyclerView.adapter = adapter
        // The list is built once per view. Each card keeps the room id, which the click handler
        // matches back against rooms().
        adapter.submitList(viewModel.rooms().map { OptionCardItem(it.id, it.name, it.iconRes) })
    }

    override fun bindListeners() = Unit

    override fun observeData() = Unit

    override fun statusBarInsetTarget(): View = binding.topBar

    override fun onResume() {
        super.onResume()
        // Resume passes false. A direct call to refreshBannerAd uses the default of true.
        refreshBannerAd(false)
    }

    fun refreshBannerAd(forceReload: Boolean = true) {
        hostActivity().showBanner(hostActivity(), binding.palmBottomBannerAd, forceReload = forceReload)
    }

    /**
     * Throws if the fragment is detached or hosted by any activity other than MainActivity.
     */
    private fun hostActivity(): MainActivity = requireActivity() as MainActivity
}
