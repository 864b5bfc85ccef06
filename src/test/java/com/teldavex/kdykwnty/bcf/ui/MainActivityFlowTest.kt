/*
 * Drives the screens MainActivity hosts with taps and view-model calls: adding a remote through
 * brand search, stepping through search candidates, using and removing a saved remote, running
 * without an IR emitter, the settings page and the type-room-brand pickers. The emitter field is
 * initialised before the activity controller, so the IR service is registered before MainActivity
 * is built. Each send is checked against the emitter's last pattern. The helpers bind RecyclerView
 * rows through the list's own adapter and idle the main looper after each tap, so fragment changes
 * and dialogs are in place before the next check.
 */
package com.teldavex.kdykwnty.bcf.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selvoto.base.bean.UserProfile
import com.selvoto.base.manager.UserProfileManager
import com.teldavex.kdykwnty.bcf.R
import com.teldavex.kdykwnty.bcf.data.PalmRemoteRepository
import com.teldavex.kdykwnty.bcf.databinding.FragmentAirConditionerRemoteBinding
import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger
import com.teldavex.kdykwnty.bcf.ir.AcCodeRepository
import com.teldavex.kdykwnty.bcf.ir.AcEncodeOptions
import com.teldavex.kdykwnty.bcf.ir.AcMode
import com.teldavex.kdykwnty.bcf.ir.AcState
import com.teldavex.kdykwnty.bcf.model.AcSearchCandidate
import com.teldavex.kdykwnty.bcf.model.PalmDevice
import com.teldavex.kdykwnty.bcf.model.PalmDeviceType
import com.teldavex.kdykwnty.bcf.start.installIrEmitter
import com.teldavex.kdykwnty.bcf.ui.fragment.AirConditionerRemoteFragment
import com.teldavex.kdykwnty.bcf.ui.fragment.BrandPickerFragment
import com.teldavex.kdykwnty.bcf.ui.fragment.DeviceTypeFragment
import com.teldavex.kdykwnty.bcf.ui.fragment.HomeFragment
import com.teldavex.kdykwnty.bcf.ui.fragment.PolicyFragment
import com.teldavex.kdykwnty.bcf.ui.fragment.RoomPickerFragment
import com.teldavex.kdykwnty.bcf.ui.fragment.SearchDeviceFragment
import com.teldavex.kdykwnty.bcf.ui.fragment.SettingsFragment
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The screens as MainActivity hosts them, driven by taps from its start on home.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityFlowTest {

    private val emitter = installIrEmitter()
    /**
     * Only built here; launch() runs its lifecycle.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val activity: MainActivity get() = controller.get()

    @Before
    fun launch() {
        controller.setup()
        // Runs the work that setup posted, so home is in the container before any test reads
        // current().
        idle()
    }

    /** Destroyed, so no screen of this test keeps observing the shared stores in the next one. */
    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    /**
     * Runs every main-looper task due now, without moving the clock on.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Tests cast the result to the screen they expect, so landing on a different screen fails with
     * a ClassCastException.
     */
    private fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** Row [position] as the list's own adapter binds it. */
    @Suppress("UNCHECKED_CAST")
    private fun bindRow(list: RecyclerView, position: Int): View {
        // The unchecked cast lets the adapter create and bind its own holder type; the row's view
        // type is passed so a list with several row layouts builds the right one.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /** Binds row [position] and taps it (or its view [viewId]). */
    private fun clickRow(list: RecyclerView, position: Int, viewId: Int? = null) {
        val row = bindRow(list, position)
        (viewId?.let { row.findViewById<View>(it) } ?: row).performClick()
        idle()
    }

    private fun dialogClick(viewId: Int) {
        // Acts on the dialog shown last; if no dialog has been shown, getLatestDialog gives null
        // and this throws.
        ShadowDialog.getLatestDialog().findViewById<View>(viewId).performClick()
        idle()
    }

    /** The frame that the profile's encoder builds for [state]. */
    private fun encoded(brand: String, profileId: String?, state: AcState): IntArray =
        AcCodeRepository.resolveAdapter(brand, profileId).buildCommand(brand, state, AcEncodeOptions())!!.pattern

    /** A 格力 remote saved through the view model as the add flow does, its screen open. */
    private fun openNewRemote(): Pair<PalmDevice, FragmentAirConditionerRemoteBinding> {
        val vm = activity.viewModel
        // The same view-model steps the add screens take, in their order: start, type, first room,
        // brand, search, then create from candidate 0.
        vm.startManualAdd()
        vm.selectType(PalmDeviceType.AIR_CONDITIONER)
        vm.selectRoom(vm.rooms()[0])
        // single() fails unless the 格力 brand search matches exactly one brand.
        vm.selectBrand(vm.brands("格力").single())
        vm.searchCandidates()
        // !! fails the test if the view model creates no device from candidate 0.
        val device = vm.createSelectedDevice(vm.searchCandidateAt(0))!!
        activity.openRemote(device)
        idle()
        // The device is returned with the remote screen's binding so tests can tap its buttons.
        return device to (current() as AirConditionerRemoteFragment).binding
    }

    private fun openSearchFor(keyword: String): SearchDeviceFragment {
        (current() as HomeFragment).binding.addRemoteButton.performClick()
        // Home's add button must open the brand picker; the keyword must then narrow the list to
        // exactly one brand, whose connect button opens the search screen.
        idle()
        val picker = current() as BrandPickerFragment
        picker.binding.searchEditText.setText(keyword)
        assertEquals(1, picker.binding.brandRecyclerView.adapter!!.itemCount)
        clickRow(picker.binding.brandRecyclerView, 0, R.id.connectButton)
        return current() as SearchDeviceFragment
    }

    @Test
    fun emptyHomeAddBrandSearchResponded_remoteOpensAndShowsOnHome() {
        // A fresh start shows home's empty layout.
        assertEquals(View.VISIBLE, (current() as HomeFragment).binding.emptyLayout.visibility)

        val search = openSearchFor("格力")
        assertTrue(search.binding.searchRecyclerView.adapter!!.itemCount > 0)
        // The search button sends candidate 0 right away; the emitter must get exactly that
        // candidate's frame at 38_000.
        search.binding.searchButton.performClick()
        idle()
        val candidate = activity.viewModel.searchCandidateAt(0) as AcSearchCandidate
        assertArrayEquals(encoded("格力", candidate.profileId, candidate.state), emitter.lastPattern)
        assertEquals(38_000, emitter.lastFrequency)
        // The positive answer saves the remote and opens its screen.
        dialogClick(R.id.positiveButton)

        assertTrue(current() is AirConditionerRemoteFragment)
        // single() also checks that exactly one device was saved.
        val saved = PalmRemoteRepository.devices().value!!.single()
        assertEquals("格力", saved.brand.name)
        assertEquals(activity.viewModel.searchCandidateAt(0)!!.profileId, saved.remoteProfileId)

        // The remote sits straight on home.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Home now lists the one device in place of the empty layout.
        val home = current() as HomeFragment
        assertEquals(View.GONE, home.binding.emptyLayout.visibility)
        assertEquals(1, home.binding.deviceRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun noResponseTriesNextCandidate_lastOneEndsInNoCandidateToast() {
        val search = openSearchFor("美的")
        val count = search.binding.searchRecyclerView.adapter!!.itemCount
        // 美的 must offer more than one candidate, so moving on to the next candidate is exercised.
        assertTrue(count > 1)
        val title = { (ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.titleView)).text.toString() }

        // Tapping a row opens that candidate's dialog, titled with its label; closing it leaves
        // the search where it was.
        clickRow(search.binding.searchRecyclerView, 1)
        assertEquals(activity.viewModel.searchCandidateAt(1)!!.label, title())
        dialogClick(R.id.closeView)

        // Frames are keyed by candidate id and kept as lists, so assertNotEquals compares contents
        // rather than array identity; an id the search never offered maps to null, and two nulls
        // count as equal and fail.
        val frames = mutableMapOf<String, List<Int>>()
        search.binding.searchButton.performClick()
        idle()
        // Each negative answer moves on to the next candidate's dialog and send; the answer to the
        // last one ends the search.
        for (index in 0 until count) {
            assertEquals(activity.viewModel.searchCandidateAt(index)!!.label, title())
            frames[activity.viewModel.searchCandidateAt(index)!!.id] = emitter.lastPattern!!.toList()
            dialogClick(R.id.negativeButton)
        }

        // A swinging code set sends its own swing, so it is told apart from its still twin.
        listOf("swing-v" to "basic", "kaysun-swing-v" to "basic", "swing-light" to "light", "turbo-swing" to "turbo")
            .plus(listOf("coolix-swing", "coolix-swing-v", "coolix-swing-h").map { it to "coolix-basic" })
            .forEach { (swing, still) -> assertNotEquals(swing, frames["ac-midea-$still"], frames["ac-midea-$swing"]) }
        // After the last refusal: the toast, no dialog left showing and nothing saved.
        assertEquals("暂未找到可用码组，请尝试重新匹配", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(PalmRemoteRepository.devices().value!!.isEmpty())
    }

    @Test
    fun remoteButtonsSendAndSaveState_homeShowsIt_removeAsksFirst() {
        val (device, opened) = openNewRemote()
        // Dry mode is chosen before leaving, so home's subtitle below is read for a dry remote.
        opened.dehumidifyButton.performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // A dry remote reads 制冷 on home, as its cold icon does; its row opens it again.
        val home = (current() as HomeFragment).binding.deviceRecyclerView
        assertEquals("制冷", bindRow(home, 0).findViewById<TextView>(R.id.deviceSubtitleView).text.toString())
        // Tapping the row opens the saved remote again in a new fragment, whose binding is used
        // from here on.
        clickRow(home, 0)
        val remote = (current() as AirConditionerRemoteFragment).binding

        // Heat must show in three places: the mode chip, the stored state and the emitter's frame,
        // which must match the encoder's output for that stored state.
        remote.heatingButton.performClick()
        assertEquals("HOT", remote.modeChipView.text.toString())
        val heat = PalmRemoteRepository.findDevice(device.id)!!.acState!!
        assertEquals(AcMode.HEAT, heat.mode)
        assertArrayEquals(encoded("格力", device.remoteProfileId, heat), emitter.lastPattern)
        // Power is compared with its value just before the tap, so the check holds whether the
        // remote was on or off.
        val powerBefore = PalmRemoteRepository.findDevice(device.id)!!.acState!!.powerOn
        remote.powerButton.performClick()
        assertEquals(!powerBefore, PalmRemoteRepository.findDevice(device.id)!!.acState!!.powerOn)

        // Remove asks first: cancel keeps the device, and confirm deletes it and returns to home,
        // which is empty again.
        remote.removeView.performClick()
        dialogClick(R.id.cancelButton)
        assertNotNull(PalmRemoteRepository.findDevice(device.id))
        remote.removeView.performClick()
        dialogClick(R.id.confirmButton)
        assertNull(PalmRemoteRepository.findDevice(device.id))
        assertEquals(View.VISIBLE, (current() as HomeFragment).binding.emptyLayout.visibility)
    }

    @Test
    fun noEmitter_remoteSaysSoAndKeepsItsState() {
        // Registers a service that reports no emitter before the remote screen is opened or sends
        // anything.
        installIrEmitter(present = false)
        val (device, remote) = openNewRemote()
        val before = PalmRemoteRepository.findDevice(device.id)!!.acState

        remote.heatingButton.performClick()

        assertEquals("当前设备不支持红外", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.titleView).text.toString())
        // Equal state before and after shows the failed send stored nothing, and the chip keeps
        // the earlier COLD.
        assertEquals(before, PalmRemoteRepository.findDevice(device.id)!!.acState)
        assertEquals("COLD", remote.modeChipView.text.toString())
    }

    @Test
    fun settingsSwitchesAndRows() {
        // A known profile, so the user name shown in the settings header can be checked.
        UserProfileManager.setUserProfile(UserProfile("u1", "account", "小明", "official", 0))
        (current() as HomeFragment).binding.settingsView.performClick()
        idle()
        val settings = (current() as SettingsFragment).binding
        assertEquals("小明", settings.tvUserName.text.toString())

        // One tap on each switch must leave sound and vibration off in the repository, and the
        // sound switch must show the off drawable.
        settings.soundSwitch.performClick()
        settings.vibrationSwitch.performClick()
        idle()
        assertFalse(PalmRemoteRepository.soundEnabled().value!!)
        assertFalse(PalmRemoteRepository.vibrationEnabled().value!!)
        assertEquals(R.drawable.settings_toggle_off, shadowOf(settings.soundSwitch.drawable).createdFromResId)

        settings.aboutRow.performClick()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.messageView)
        assertEquals(activity.getString(R.string.about_company), message.text.toString())
        dialogClick(R.id.okButton)

        // A known line is logged first; the text after the toast's prefix is the exported file's
        // path, and that file must contain the line.
        RemoteDiagnosticLogger.log("test", "line")
        settings.exportDiagnosticRow.performClick()
        val toast = ShadowToast.getTextOfLatestToast()
        assertTrue(File(toast.substringAfter("诊断日志已导出到：")).readText().contains("line"))

        settings.privacyRow.performClick()
        idle()
        val policy = (current() as PolicyFragment).binding
        assertTrue(policy.contentView.text.isNotEmpty())
        // Drawn edge to edge, the policy page keeps its top bar below the status bar.
        val padding = policy.topBar.paddingTop
        // A status-bar inset of 63 must be added on top of the top bar's own padding.
        ViewCompat.dispatchApplyWindowInsets(
            policy.root,
            WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 63, 0, 0)).build(),
        )
        assertEquals(padding + 63, policy.topBar.paddingTop)
        // Back from the policy page returns to settings.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(current() is SettingsFragment)
    }

    @Test
    fun deviceTypeThenRoomThenBrand() {
        // The type picker is placed directly and committed with commitNow, so its list exists
        // before the first tap.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, DeviceTypeFragment())
            .commitNow()
        // Row 0 must be the air-conditioner type, as the view-model check at the end confirms.
        clickRow((current() as DeviceTypeFragment).binding.deviceTypeRecyclerView, 0)
        val rooms = (current() as RoomPickerFragment).binding.roomRecyclerView
        // Four rooms are listed, and row 1 must be the room whose id is "bedroom".
        assertEquals(4, rooms.adapter!!.itemCount)

        clickRow(rooms, 1)

        assertTrue(current() is BrandPickerFragment)
        assertEquals(PalmDeviceType.AIR_CONDITIONER, activity.viewModel.currentType())
        assertEquals("bedroom", activity.viewModel.currentRoom()!!.id)
    }
}
