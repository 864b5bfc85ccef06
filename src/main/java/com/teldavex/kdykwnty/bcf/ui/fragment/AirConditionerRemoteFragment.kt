/*
 * Shows an air-conditioner remote for one saved device, sends each button's new state over
 * infrared and keeps the screen in step with the last state that was sent successfully. initArgs
 * reads the device id, and initView looks the device up in PalmRemoteRepository, restores its
 * saved AcState and draws it; if the device is missing it goes back home. bindListeners turns each
 * button into a candidate copy of acState and passes it to sendState. sendState normalizes and
 * transmits the candidate, and only a Success result replaces acState, saves it to the repository
 * and redraws. bindListeners does nothing unless initView has already set currentDevice.
 */
package com.teldavex.kdykwnty.bcf.ui.fragment

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import com.teldavex.kdykwnty.bcf.R
import com.teldavex.kdykwnty.bcf.common.base.BaseFragment
import com.teldavex.kdykwnty.bcf.data.PalmRemoteRepository
import com.teldavex.kdykwnty.bcf.databinding.FragmentAirConditionerRemoteBinding
import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger
import com.teldavex.kdykwnty.bcf.ir.AcEncodeOptions
import com.teldavex.kdykwnty.bcf.ir.AcFanSpeed
import com.teldavex.kdykwnty.bcf.ir.AcMode
import com.teldavex.kdykwnty.bcf.ir.AcRemoteManager
import com.teldavex.kdykwnty.bcf.ir.AcState
import com.teldavex.kdykwnty.bcf.ir.IrResult
import com.teldavex.kdykwnty.bcf.model.PalmDevice
import com.teldavex.kdykwnty.bcf.ui.MainActivity
import com.teldavex.kdykwnty.bcf.ui.MainViewModel
import com.teldavex.kdykwnty.bcf.ui.RemoteToast
import com.teldavex.kdykwnty.bcf.ui.dialog.PalmDialogHelper
import com.selvoto.base.ad.showBanner

class AirConditionerRemoteFragment : BaseFragment<FragmentAirConditionerRemoteBinding>(
    FragmentAirConditionerRemoteBinding::inflate,
) {
    companion object {
        private const val ARG_DEVICE_ID = "device_id"

        /**
         * Only the device id goes into the arguments; the full device is looked up again from the
         * repository when the view is built.
         */
        fun newInstance(device: PalmDevice): AirConditionerRemoteFragment {
            return AirConditionerRemoteFragment().apply {
                arguments = bundleOf(ARG_DEVICE_ID to device.id)
            }
        }
    }

    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Empty when no argument was given; resolveDeviceOrExit then relies on findDevice's answer for
     * that id.
     */
    private var deviceId: String = ""
    private var currentDevice: PalmDevice? = null
    /**
     * Assigned in initView only after the device is found, and read only from sendState, which is
     * reached only through listeners bound when currentDevice is set.
     */
    private lateinit var acRemoteManager: AcRemoteManager
    /**
     * Last state sent successfully, or restored from the device; every button builds its candidate
     * state by copying this value.
     */
    private var acState: AcState = AcState()

    override fun initArgs(arguments: Bundle?) {
        deviceId = arguments?.getString(ARG_DEVICE_ID).orEmpty()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Returning here leaves currentDevice null, which makes bindListeners bind nothing.
        val device = resolveDeviceOrExit() ?: return
        currentDevice = device
        acRemoteManager = AcRemoteManager.get(requireContext())
        // A device with no saved state starts from the AcState defaults.
        acState = device.acState?.normalized() ?: AcState()
        RemoteDiagnosticLogger.log(
            "ac_remote_page",
            "open deviceId=${device.id} brand=${device.brand.name} profileId=${device.remoteProfileId} " +
                "savedState=${formatState(acState)}",
        )

        binding.backView.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.removeView.setOnClickListener { showRemoveDialog(device) }
        // Each call sets both a tooltip and a long-press toast that show the same label and tip
        // text.
        binding.powerButton.bindButtonTip("开关", "开启或关闭空调")
        binding.heatingButton.bindButtonTip("制热", "切换到制热模式")
        binding.tagHeatView.bindButtonTip("暖气", "切换到制热模式")
        binding.windDirectionButton.bindButtonTip("扫风", "切换扫风方向")
        binding.tagSwingView.bindButtonTip("扫风方向", "切换扫风方向")
        binding.windSpeedButton.bindButtonTip("风速", "切换风速档位")
        binding.tagWindSpeedView.bindButtonTip("风速大小", "切换风速档位")
        binding.coolingButton.bindButtonTip("制冷", "切换到制冷模式")
        binding.timingButton.bindButtonTip("定时", "切换到定时模式")
        binding.dehumidifyButton.bindButtonTip("除湿", "切换到除湿模式")
        binding.ivRemoteTempUp.bindButtonTip("温度+", "温度加一度")
        binding.ivRemoteTempDown.bindButtonTip("温度-", "温度减一度")

        // Draws the restored state before any command is sent.
        renderState()
    }

    /**
     * The screen observes no view-model data; all remote state lives in acState.
     */
    override fun observeData() = Unit

    override fun statusBarInsetTarget(): View? = binding.topBarContainer

    override fun onResume() {
        super.onResume()
        // On resume the existing banner is kept; the public refreshBannerAd defaults to forcing a
        // reload.
        refreshBannerAd(forceReload = false)
    }

    override fun bindListeners() {
        val device = currentDevice ?: return
        // The raw ±1 is passed through normalized() in sendState before it is sent, so whatever
        // range that function keeps decides the final temperature.
        binding.ivRemoteTempUp.bindRepeatStateAction { sendState(device, acState.copy(temperature = acState.temperature + 1)) }
        binding.ivRemoteTempDown.bindRepeatStateAction { sendState(device, acState.copy(temperature = acState.temperature - 1)) }
        // Only the power button can turn the unit off; the mode, swing and fan buttons all force
        // powerOn = true, so pressing them also switches it on.
        binding.powerButton.setOnClickListener { sendState(device, acState.copy(powerOn = !acState.powerOn)) }
        binding.heatingButton.setOnClickListener { sendState(device, acState.copy(powerOn = true, mode = AcMode.HEAT)) }
        binding.tagHeatView.setOnClickListener { sendState(device, acState.copy(powerOn = true, mode = AcMode.HEAT)) }
        binding.windDirectionButton.setOnClickListener {
            // swingToggle = true goes into the encode options only for the two swing controls;
            // every other send uses the default false.
            sendState(device, acState.copy(powerOn = true, swingOn = !acState.swingOn), swingToggle = true)
        }
        binding.tagSwingView.setOnClickListener {
            sendState(device, acState.copy(powerOn = true, swingOn = !acState.swingOn), swingToggle = true)
        }
        binding.windSpeedButton.setOnClickListener {
            // next() picks the following fan speed, and displayLabel turns it into the tag text
            // after a successful send.
            sendState(device, acState.copy(powerOn = true, fanSpeed = acState.fanSpeed.next()))
        }
        binding.tagWindSpeedView.setOnClickListener {
            sendState(device, acState.copy(powerOn = true, fanSpeed = acState.fanSpeed.next()))
        }
        binding.coolingButton.setOnClickListener { sendState(device, acState.copy(powerOn = true, mode = AcMode.COOL)) }
        // The timer button opens a picker instead of sending; the picked value is sent without
        // changing powerOn.
        binding.timingButton.setOnClickListener { showTimerDialog(device) }
        binding.dehumidifyButton.setOnClickListener { sendState(device, acState.copy(powerOn = true, mode = AcMode.DRY)) }
    }

    fun refreshBannerAd(forceReload: Boolean = true) {
        hostActivity().showBanner(
            activity = hostActivity(),
            viewGroup = binding.palmBottomBannerAd,
            forceReload = forceReload,
        )
    }

    /**
     * Every visual is derived from acState alone, so calling this again after any committed change
     * redraws the whole panel.
     */
    private fun renderState() {
        binding.temperatureView.text = acState.temperature.toString()
        val heatSelected = acState.mode == AcMode.HEAT
        // Only HEAT shows HOT; COOL, DRY and any other mode all show COLD.
        binding.modeChipView.text = if (heatSelected) "HOT" else "COLD"
        binding.modeChipView.setBackgroundResource(
            if (heatSelected) R.drawable.bg_ac_mode_chip_hot else R.drawable.bg_ac_mode_chip
        )
        binding.powerButton.setImageResource(
            if (acState.powerOn) R.drawable.ac_remote_power_on else R.drawable.ac_remote_power_card
        )
        // The selected mode button is fully opaque and the others are dimmed to 0.92.
        binding.heatingButton.alpha = if (acState.mode == AcMode.HEAT) 1f else 0.92f
        binding.heatingButton.setImageResource(
            if (acState.mode == AcMode.HEAT) R.drawable.remote_heat_click else R.drawable.remote_heat
        )
        binding.coolingButton.alpha = if (acState.mode == AcMode.COOL) 1f else 0.92f
        binding.coolingButton.setImageResource(
            if (acState.mode == AcMode.COOL) R.drawable.remote_cool_click else R.drawable.ac_remote_cool
        )
        binding.dehumidifyButton.alpha = if (acState.mode == AcMode.DRY) 1f else 0.92f
        binding.dehumidifyButton.setImageResource(
            if (acState.mode == AcMode.DRY) R.drawable.remote_dry_click else R.drawable.remote_dry
        )
        binding.timingButton.setImageResource(
            if (acState.hasTimer()) R.drawable.remote_timing_click else R.drawable.remote_timing
        )

        // The heat tag follows HEAT mode, the wind-speed tag follows power rather than fan speed,
        // and the swing tag follows swingOn.
        val warmActive = acState.mode == AcMode.HEAT
        val powerActive = acState.powerOn
        val swingActive = acState.swingOn

        updateTagStyle(binding.tagHeatView, warmActive)
        updateTagStyle(binding.tagWindSpeedView, powerActive)
        updateTagStyle(binding.tagSwingView, swingActive)
        updatePowerEffect(binding.powerButton, acState.powerOn)

        if (warmActive) {
            binding.tagHeatView.text = "暖气开启"
            // setCompoundDrawables uses the bounds already set on the drawable, so each icon gets
            // its intrinsic size as bounds first; with empty bounds nothing would be drawn.
            binding.tagHeatView.setCompoundDrawables(
                ContextCompat.getDrawable(requireContext(), R.drawable.remote_top_warm_click)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                },
                null,
                null,
                null,
            )
        } else {
            binding.tagHeatView.text = "暖气"
            binding.tagHeatView.setCompoundDrawables(
                ContextCompat.getDrawable(requireContext(), R.drawable.remote_top_warm)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                },
                null,
                null,
                null,
            )
        }
        binding.windDirectionButton.alpha = if (swingActive) 1f else 0.92f
        binding.windDirectionButton.setImageResource(
            if (swingActive) R.drawable.remote_wind_direction_click else R.drawable.remote_wind_direction
        )
        // The fan-speed text is shown whether or not the unit is on; only its icon and style
        // change with power.
        binding.tagWindSpeedView.text = displayLabel(acState.fanSpeed)
        if (powerActive) {
            binding.tagWindSpeedView.setCompoundDrawables(
                ContextCompat.getDrawable(requireContext(), R.drawable.remote_top_speed_click)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                },
                null,
                null,
                null,
            )
        } else {
            binding.tagWindSpeedView.setCompoundDrawables(
                ContextCompat.getDrawable(requireContext(), R.drawable.remote_top_speed)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                },
                null,
                null,
                null,
            )
        }
        if (swingActive) {
            binding.tagSwingView.text = "扫风开启"
            binding.tagSwingView.setCompoundDrawables(
                ContextCompat.getDrawable(requireContext(), R.drawable.remote_top_swin_click)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                },
                null,
                null,
                null,
            )
        } else {
            binding.tagSwingView.text = "扫风方向"
            binding.tagSwingView.setCompoundDrawables(
                ContextCompat.getDrawable(requireContext(), R.drawable.remote_top_swing)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                },
                null,
                null,
                null,
            )
        }
    }

    /**
     * State is committed only on IrResult.Success, so a failed or unsupported send leaves acState,
     * the stored device and the screen on the previous state. For example, if temperature is 26
     * and a temperature-up send fails, the next press again tries 27, not 28.
     */
    private fun sendState(device: PalmDevice, nextState: AcState, swingToggle: Boolean = false) {
        val normalized = nextState.normalized()
        RemoteDiagnosticLogger.log(
            "ac_remote_page",
            "ui_send deviceId=${device.id} brand=${device.brand.name} profileId=${device.remoteProfileId} " +
                "nextState=${formatState(normalized)} swingToggle=$swingToggle",
        )
        when (
            val result = acRemoteManager.sendState(
                brand = device.brand.name,
                profileId = device.remoteProfileId,
                state = normalized,
                options = AcEncodeOptions(swingToggle = swingToggle),
            )
        ) {
            is IrResult.Success -> {
                // The order is memory, then repository, then redraw, so renderState reads the new
                // value.
                acState = normalized
                PalmRemoteRepository.updateAcState(device.id, normalized)
                RemoteDiagnosticLogger.log(
                    "ac_remote_page",
                    "ui_send_success deviceId=${device.id} frequency=${result.command.frequency} " +
                        "patternSize=${result.command.pattern.size}",
                )
                renderState()
            }
            // No infrared emitter: an explanatory dialog is shown and the state stays the same.
            IrResult.EmitterUnavailable -> {
                RemoteDiagnosticLogger.log("ac_remote_page", "ui_send_no_emitter deviceId=${device.id}")
                PalmDialogHelper.showMessageDialog(
                    context = requireContext(),
                    title = "当前设备不支持红外",
                    content = "这台手机未检测到红外发射器，暂时无法直接控制空调。",
                    positiveText = "我知道了",
                )
            }
            // No command for this brand and profile: the unsupported-brand toast is shown.
            IrResult.CommandUnavailable -> {
                RemoteDiagnosticLogger.log(
                    "ac_remote_page",
                    "ui_send_command_unavailable deviceId=${device.id} brand=${device.brand.name} profileId=${device.remoteProfileId}",
                )
                RemoteToast.showUnsupportedBrand()
            }
            is IrResult.Failed -> {
                RemoteDiagnosticLogger.log(
                    "ac_remote_page",
                    "ui_send_failed deviceId=${device.id} error=${result.message}",
                )
                RemoteToast.showTransmitFailed()
            }
        }
    }

    /**
     * On confirm the device is removed through the shared view model and the host returns to the
     * home screen.
     */
    private fun showRemoveDialog(device: PalmDevice) {
        PalmDialogHelper.showChoiceDialog(
            context = requireContext(),
            title = "删除遥控器",
            cancelText = "放弃",
            confirmText = "删除遥控器",
            onConfirm = {
                viewModel.removeDevice(device)
                hostActivity().openHome(true)
            },
        )
    }

    private fun showTimerDialog(device: PalmDevice) {
        // Each label pairs with a duration in minutes, and 0 clears the timer. For example,
        // tapping the third item, "1小时", sends timerMinutes = 60.
        val options = listOf(
            "取消定时" to 0,
            "30分钟" to 30,
            "1小时" to 60,
            "3小时" to 180,
            "6小时" to 360,
        )
        AlertDialog.Builder(requireContext())
            .setTitle("选择定时时间")
            .setItems(options.map { it.first }.toTypedArray()) { _, which ->
                val timerMinutes = options[which].second
                sendState(device, acState.copy(timerMinutes = timerMinutes))
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Navigation is posted to the root view so it runs after the current setup pass instead of
     * during initView; callers get null and stop.
     */
    private fun resolveDeviceOrExit(): PalmDevice? {
        val device = PalmRemoteRepository.findDevice(deviceId)
        if (device != null) {
            return device
        }
        RemoteToast.showDeviceUnavailable()
        binding.root.post { hostActivity().openHome(true) }
        return null
    }

    /**
     * Throws ClassCastException if the fragment is hosted by any activity other than MainActivity.
     */
    private fun hostActivity(): MainActivity = requireActivity() as MainActivity

    /**
     * Active tags get white text on the chip background; inactive tags get the primary color on
     * the plain tag background.
     */
    private fun updateTagStyle(view: TextView, active: Boolean) {
        view.setBackgroundResource(if (active) R.drawable.bg_ac_mode_chip else R.drawable.bg_ac_tag)
        view.setTextColor(
            if (active) {
                Color.WHITE
            } else {
                requireContext().getColor(R.color.palm_primary)
            }
        )
    }

    /**
     * Builds one compact line for the diagnostic log; timerMinutes is not included.
     */
    private fun formatState(state: AcState): String {
        return "power=${state.powerOn},mode=${state.mode.name},temp=${state.temperature},fan=${state.fanSpeed.name},swing=${state.swingOn}"
    }

    /**
     * The when over AcFanSpeed is exhaustive, so a new enum value will not compile until it gets a
     * label here.
     */
    private fun displayLabel(fanSpeed: AcFanSpeed): String {
        return when (fanSpeed) {
            AcFanSpeed.AUTO -> "风速自动"
            AcFanSpeed.LOW -> "风速低"
            AcFanSpeed.MEDIUM -> "风速中"
            AcFanSpeed.HIGH -> "风速高"
        }
    }

    /**
     * Press-and-hold repeat: ACTION_DOWN fires once, then repeats start after 320 ms and continue
     * every 160 ms until UP or CANCEL. Holding for one second therefore fires at 0, 320, 480, 640,
     * 800 and 960 ms, six sends in all. Each run reads the current acState, which moves only when
     * a send succeeds.
     */
    private fun View.bindRepeatStateAction(action: () -> Unit) {
        val repeatAction = object : Runnable {
            override fun run() {
                action()
                postDelayed(this, 160)
            }
        }
        setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    action()
                    // Removing any pending run first keeps a second DOWN from starting a second
                    // repeat chain beside the first.
                    removeCallbacks(repeatAction)
                    postDelayed(repeatAction, 320)
                    true
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                -> {
                    // Returning true consumes the gesture events, so this listener alone handles
                    // the press.
                    removeCallbacks(repeatAction)
                    true
                }

                else -> false
            }
        }
    }

    /**
     * The tooltip and the long-press toast share the same "label：tip" text.
     */
    private fun View.bindButtonTip(label: String, tip: String) {
        ViewCompat.setTooltipText(this, "$label：$tip")
        setOnLongClickListener {
            RemoteToast.showButtonTip("$label：$tip")
            true
        }
    }

    private fun updatePowerEffect(view: View, enabled: Boolean) {
        // Any running animation is cancelled so it cannot overwrite these values; when off, the
        // button is dimmed to 0.72 and shrunk to 94%.
        view.animate().cancel()
        view.alpha = if (enabled) 1f else 0.72f
        view.scaleX = if (enabled) 1f else 0.94f
        view.scaleY = if (enabled) 1f else 0.94f
    }
}
