/*
 * Walks the chosen brand's candidate list by index. initView fills the view model's candidate
 * cache and shows it. The search button starts the walk at index 0, and a row tap starts it at
 * that row's index. Only a successful send opens the reaction dialog. Its no button calls
 * tryCandidate with the next index, and its yes button saves a device and opens its remote. At
 * most one dialog is kept in a field, and it is dismissed with the view.
 */
package com.teldavex.kdykwnty.bcf.ui.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldavex.kdykwnty.bcf.R
import com.teldavex.kdykwnty.bcf.common.base.BaseFragment
import com.teldavex.kdykwnty.bcf.databinding.DialogReactionChoiceBinding
import com.teldavex.kdykwnty.bcf.databinding.FragmentSearchDeviceBinding
import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger
import com.teldavex.kdykwnty.bcf.ir.AcEncodeOptions
import com.teldavex.kdykwnty.bcf.ir.AcRemoteManager
import com.teldavex.kdykwnty.bcf.ir.AcState
import com.teldavex.kdykwnty.bcf.ir.IrResult
import com.teldavex.kdykwnty.bcf.model.AcSearchCandidate
import com.teldavex.kdykwnty.bcf.model.PalmSearchCandidate
import com.teldavex.kdykwnty.bcf.ui.MainActivity
import com.teldavex.kdykwnty.bcf.ui.MainViewModel
import com.teldavex.kdykwnty.bcf.ui.RemoteToast
import com.teldavex.kdykwnty.bcf.ui.adapter.SearchResultAdapter
import com.teldavex.kdykwnty.bcf.ui.dialog.PalmDialogHelper
import com.selvoto.base.ad.showBanner

/**
 * Matches the chosen brand's code sets one by one: each candidate sends its test state, then the
 * user says whether the AC responded. Yes saves the candidate and opens its remote; no moves on to
 * the next one in the list.
 */
class SearchDeviceFragment :
    BaseFragment<FragmentSearchDeviceBinding>(FragmentSearchDeviceBinding::inflate) {

    /**
     * The shared activity-scoped instance holds the candidate cache, the current device type and
     * the current brand that this screen reads.
     */
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * A row starts matching at its own candidate; an id missing from the cache gives -1, which
     * finds no candidate.
     */
    private val adapter = SearchResultAdapter { result ->
        tryCandidate(viewModel.searchCandidateIndex(result.id))
    }
    /**
     * Kept so a new dialog can replace the old one, and so onDestroyView can dismiss it rather
     * than leave a window over a destroyed view.
     */
    private var reactionDialog: Dialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.topBar.setTitle(getString(R.string.search_device_title))
        binding.topBar.setOnBackClick {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // With no current type, the layout's own image stays.
        viewModel.currentType()?.let { binding.deviceImageView.setImageResource(it.iconRes) }
        binding.searchRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.searchRecyclerView.adapter = adapter
        // Fills the view model's candidate cache, which the index lookups below read.
        val results = viewModel.searchCandidates()
        adapter.submitList(results)
        // An empty list shows the failure texts at once, before any send.
        renderTips(failed = results.isEmpty())
    }

    override fun bindListeners() {
        // This button always restarts at the first candidate, wherever an earlier walk stopped.
        binding.searchButton.setOnClickListener { tryCandidate(0) }
    }

    override fun observeData() = Unit

    override fun statusBarInsetTarget(): View = binding.topBar

    override fun onResume() {
        super.onResume()
        refreshBannerAd(false)
    }

    override fun onDestroyView() {
        reactionDialog?.dismiss()
        reactionDialog = null
        super.onDestroyView()
    }

    fun refreshBannerAd(forceReload: Boolean = true) {
        hostActivity().showBanner(hostActivity(), binding.palmBottomBannerAd, forceReload = forceReload)
    }

    /**
     * Sends the test state of the candidate at index. Past the end of the list the search is over
     * and the user is told no code set was found.
     */
    private fun tryCandidate(index: Int) {
        // A null result covers both -1 and an index past the end. With three candidates, a no on
        // index 2 asks for index 3, gets null and ends the search here.
        val candidate = viewModel.searchCandidateAt(index)
        if (candidate == null) {
            renderTips(failed = true)
            RemoteToast.showNoCandidateFound()
            return
        }
        val brandName = viewModel.currentBrand()?.name
        // Only an AcSearchCandidate carries a test state. Any other candidate sends a default
        // AcState().
        val state = (candidate as? AcSearchCandidate)?.state ?: AcState()
        RemoteDiagnosticLogger.log(
            "search_page",
            "try index=$index candidate=${candidate.id} brand=$brandName profileId=${candidate.profileId}",
        )
        val manager = AcRemoteManager.get(requireContext())
        // swingToggle follows the test state, so a state with swing on also sends the swing toggle
        // option.
        when (val result = manager.sendState(brandName, candidate.profileId, state, AcEncodeOptions(swingToggle = state.swingOn))) {
            is IrResult.Success -> showReactionDialog(index, candidate)
            // Every outcome except Success leaves the walk at this index with no dialog. The user
            // has to tap again to retry or move on.
            IrResult.EmitterUnavailable -> PalmDialogHelper.showMessageDialog(
                context = requireContext(),
                title = "当前设备不支持红外",
                content = "这台手机未检测到红外发射器，暂时无法直接控制空调。",
                positiveText = getString(R.string.know_it),
            )
            IrResult.CommandUnavailable -> RemoteToast.showUnsupportedBrand()
            is IrResult.Failed -> {
                // The transmitter's error message goes only to the log. The user sees a generic
                // toast.
                RemoteDiagnosticLogger.log(
                    "search_page",
                    "send_failed candidate=${candidate.id} error=${result.message}",
                )
                RemoteToast.showTransmitFailed()
            }
        }
    }

    private fun showReactionDialog(index: Int, candidate: PalmSearchCandidate) {
        // Dismissing first keeps only one reaction dialog on screen when sends come quickly one
        // after another.
        reactionDialog?.dismiss()
        val dialogBinding = DialogReactionChoiceBinding.inflate(layoutInflater)
        val dialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialogBinding.titleView.text = candidate.label
        dialogBinding.messageView.text = "请确认空调是否有响应"
        dialogBinding.positiveButton.setOnClickListener {
            dialog.dismiss()
            // The dialog is already gone. A null device keeps the user on this screen with a
            // toast, and the walk stays at this index.
            val device = viewModel.createSelectedDevice(candidate)
            if (device == null) {
                RemoteToast.showSaveFailed()
            } else {
                hostActivity().openRemote(device)
            }
        }
        dialogBinding.negativeButton.setOnClickListener {
            dialog.dismiss()
            // Moving on only after dismissing means the next send's dialog does not stack on this
            // one.
            tryCandidate(index + 1)
        }
        // Closing neither saves nor advances, so the walk simply stops at this candidate.
        dialogBinding.closeView.setOnClickListener { dialog.dismiss() }
        reactionDialog = dialog
        dialog.show()
    }

    /**
     * Both text views switch together between the normal and failure strings.
     */
    private fun renderTips(failed: Boolean) {
        binding.tvSearchText.text = getString(
            if (failed) R.string.search_device_fail_text else R.string.search_device_text,
        )
        binding.tvSearchTips.text = getString(
            if (failed) R.string.search_device_fail_tips else R.string.search_device_tips,
        )
    }

    private fun hostActivity(): MainActivity = requireActivity() as MainActivity
}
