/*
 * Builds the settings screen from a stored user profile and the view model's sound and vibration
 * values. Switch taps write through the view model, and LiveData observers redraw the switch
 * images. Other rows open message dialogs, an in-place policy fragment or the diagnostic log
 * export. The feed ad helper lives only as long as the view: it is built in initView, resumed and
 * paused with the fragment, and destroyed and dropped in onDestroyView.
 */
package com.teldavex.kdykwnty.bcf.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import com.teldavex.kdykwnty.bcf.R
import com.teldavex.kdykwnty.bcf.ad.FeedRefreshHelper
import com.teldavex.kdykwnty.bcf.common.base.BaseFragment
import com.teldavex.kdykwnty.bcf.databinding.FragmentSettingsBinding
import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger
import com.teldavex.kdykwnty.bcf.ui.MainActivity
import com.teldavex.kdykwnty.bcf.ui.MainViewModel
import com.teldavex.kdykwnty.bcf.ui.RemoteToast
import com.teldavex.kdykwnty.bcf.ui.dialog.PalmDialogHelper
import com.selvoto.base.ad.showBanner
import com.selvoto.base.bean.UserProfile
import com.selvoto.base.util.MkHelper
import com.selvoto.base.util.UserMKHelper

/**
 * Sound and vibration switches, the policy pages, about/contact, the diagnostic log export and the
 * user rows, with a banner and a feed ad.
 */
class SettingsFragment : BaseFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {

    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Nullable because it exists only between initView and onDestroyView. The safe calls skip the
     * ad work when it is absent.
     */
    private var feedRefreshHelper: FeedRefreshHelper? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.topBar.setTitle(getString(R.string.settings))
        binding.topBar.setOnBackClick {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The profile the config server gave at sign-in; a guest without an id until then.
        val profile = UserMKHelper.loadBean(MkHelper.USER_DATA, UserProfile::class.java)
        // A missing profile or missing nickname shows the guest name. A missing user id leaves the
        // id text empty.
        binding.tvUserName.text = profile?.nickname ?: getString(R.string.guest_name)
        binding.tvUserId.text = profile?.userId.orEmpty()
        // Built per view, since it is handed this view's palmFeedAd container.
        feedRefreshHelper = FeedRefreshHelper(requireActivity(), binding.palmFeedAd)
    }

    override fun bindListeners() {
        // Each switch flips the stored value; the image follows through observeData.
        binding.soundSwitch.setOnClickListener {
            // A null value counts as off, so the first tap before any value arrives turns sound
            // on.
            viewModel.updateSound(viewModel.soundEnabled.value != true)
        }
        binding.vibrationSwitch.setOnClickListener {
            // Same toggling rule as sound: null counts as off.
            viewModel.updateVibration(viewModel.vibrationEnabled.value != true)
        }
        binding.privacyRow.setOnClickListener {
            openPolicy(getString(R.string.privacy_policy), PRIVACY_POLICY_TEXT)
        }
        binding.userAgreementRow.setOnClickListener {
            openPolicy(getString(R.string.user_agreement), USER_AGREEMENT_TEXT)
        }
        binding.aboutRow.setOnClickListener {
            PalmDialogHelper.showMessageDialog(
                requireContext(),
                getString(R.string.about_us),
                getString(R.string.about_company),
                getString(R.string.know_it),
            )
        }
        binding.contactServiceRow.setOnClickListener {
            PalmDialogHelper.showMessageDialog(
                requireContext(),
                "联系客服",
                getString(R.string.support_phone),
                getString(R.string.know_it),
            )
        }
        binding.exportDiagnosticRow.setOnClickListener {
            // A null path means nothing has been logged yet.
            val path = RemoteDiagnosticLogger.export(requireContext())
            if (path == null) {
                RemoteToast.showDiagnosticLogExportFailed()
            } else {
                RemoteToast.showDiagnosticLogExported(path)
            }
        }
    }

    override fun observeData() {
        // Observers are tied to the view's lifecycle, so they stop before the binding goes away
        // and are added afresh when the view is rebuilt.
        viewModel.soundEnabled.observe(viewLifecycleOwner) { renderSwitch(binding.soundSwitch, it) }
        viewModel.vibrationEnabled.observe(viewLifecycleOwner) { renderSwitch(binding.vibrationSwitch, it) }
    }

    override fun statusBarInsetTarget(): View = binding.topBar

    override fun onResume() {
        super.onResume()
        refreshBannerAd(false)
        feedRefreshHelper?.onResume()
        // Loads the feed without forcing, so an ad already shown stays.
        feedRefreshHelper?.refreshNow(forceReload = false)
    }

    override fun onPause() {
        // The helper is paused before super.onPause, mirroring onResume, where it resumes after
        // super.
        feedRefreshHelper?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The helper is released while this view still exists. Setting it to null makes any later
        // lifecycle call on this fragment skip it.
        feedRefreshHelper?.onDestroy()
        feedRefreshHelper = null
        super.onDestroyView()
    }

    fun refreshBannerAd(forceReload: Boolean = true) {
        hostActivity().showBanner(hostActivity(), binding.palmBottomBannerAd, forceReload = forceReload)
    }

    private fun renderSwitch(view: ImageView, enabled: Boolean) {
        // The switches are images, so state is shown only by swapping between the on and off
        // drawables.
        view.setImageResource(if (enabled) R.drawable.settings_toggle_on else R.drawable.settings_toggle_off)
    }

    /**
     * Shown in place of this screen in the same container, with back returning here.
     */
    private fun openPolicy(title: String, content: String) {
        // A fragment's id is the id of the container it was added to, so the policy page takes
        // this screen's place. addToBackStack lets back pop the transaction.
        parentFragmentManager.beginTransaction()
            .replace(id, PolicyFragment.newInstance(title, content))
            .addToBackStack(null)
            .commit()
    }

    private fun hostActivity(): MainActivity = requireActivity() as MainActivity

    companion object {
        /**
         * Policy bodies are kept as constants in code rather than string resources, and are passed
         * as plain text to PolicyFragment.newInstance.
         */
        private const val PRIVACY_POLICY_TEXT =
            "我们重视您的隐私。本应用仅在提供红外遥控、统计与广告服务所必需的范围内收集设备信息（如设备标识、" +
                "网络状态），遥控器与设置只保存在本机，不会上传。您可以随时在系统设置中清除本应用的数据。"
        private const val USER_AGREEMENT_TEXT =
            "本应用通过手机的红外发射器控制空调等家电。请在遵守法律法规的前提下使用本应用；因设备不支持红外" +
                "或码组不匹配造成的无法控制，可重新匹配或联系客服。使用本应用即表示您同意本协议。"
    }
}
