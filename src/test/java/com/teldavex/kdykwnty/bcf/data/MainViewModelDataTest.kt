/*
 * Drives MainViewModel the way the screens do and checks both its LiveData and what
 * PalmRemoteRepository or AppMkHelper reads back. Where a test builds a second MainViewModel, it
 * shows that values come back from storage rather than from the first instance.
 */
package com.teldavex.kdykwnty.bcf.data

import com.selvoto.base.util.AppMkHelper
import com.teldavex.kdykwnty.bcf.ir.AcMode
import com.teldavex.kdykwnty.bcf.ir.AcState
import com.teldavex.kdykwnty.bcf.model.AcSearchCandidate
import com.teldavex.kdykwnty.bcf.model.PalmDeviceType
import com.teldavex.kdykwnty.bcf.ui.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The add-remote wizard, the home list and the settings switches as the screens drive them through
 * MainViewModel, with PalmRemoteRepository storing everything in AppMkHelper.
 */
@RunWith(RobolectricTestRunner::class)
class MainViewModelDataTest {

    private fun wizardAt(brandKeyword: String): MainViewModel {
        val viewModel = MainViewModel()
        viewModel.startManualAdd()
        viewModel.selectType(PalmDeviceType.AIR_CONDITIONER)
        viewModel.selectRoom(viewModel.rooms()[1])
        viewModel.selectBrand(viewModel.brands(brandKeyword).single())
        return viewModel
    }

    @Test
    fun chosenCandidateIsSavedAsDeviceAndListedOnHome() {
        val viewModel = wizardAt("格力")
        // With more than one result, picking results[1] shows that the chosen candidate is saved,
        // not simply the first one.
        val results = viewModel.searchCandidates()
        assertTrue(results.size > 1)
        val candidate = viewModel.findSearchCandidate(results[1].id) as AcSearchCandidate

        val device = viewModel.createSelectedDevice(candidate)!!

        assertEquals("格力", device.brand.name)
        assertEquals("bedroom", device.room.id)
        assertEquals(candidate.profileId, device.remoteProfileId)
        assertEquals(candidate.state, device.acState)
        assertEquals(listOf(device), viewModel.devices.value)
        assertEquals(device, PalmRemoteRepository.findDevice(device.id))
    }

    @Test
    fun missingChoiceStoresNothing() {
        // startManualAdd and selectRoom are both skipped here, so createSelectedDevice returns
        // null and the list stays empty.
        val viewModel = MainViewModel()
        viewModel.selectType(PalmDeviceType.AIR_CONDITIONER)
        viewModel.selectBrand(viewModel.brands("美的").single())
        val candidate = viewModel.searchCandidates().first().let { viewModel.findSearchCandidate(it.id) }

        assertNull(viewModel.createSelectedDevice(candidate))
        assertEquals(emptyList<Any>(), viewModel.devices.value)
    }

    @Test
    fun brandsFollowTypeAndKeyword() {
        val viewModel = MainViewModel()
        // With no type selected there are no brands.
        assertEquals(emptyList<Any>(), viewModel.brands())

        viewModel.selectType(PalmDeviceType.AIR_CONDITIONER)
        assertEquals(listOf("小米", "奥克斯", "美的", "格力"), viewModel.brands().take(4).map { it.name })
        assertEquals(13, viewModel.brands().size)
        // The keyword is trimmed, and it matches every brand whose name contains 海.
        assertEquals(listOf("海尔", "海信"), viewModel.brands(" 海 ").map { it.name })
        assertEquals(emptyList<Any>(), viewModel.brands("nothing"))
    }

    @Test
    fun removeAndStateUpdateAreReadBackFromStorage() {
        val viewModel = wizardAt("海尔")
        // Both calls use the same wizard choices without a candidate, and they still give two
        // devices that can be removed separately.
        val kept = viewModel.createSelectedDevice()!!
        val removed = viewModel.createSelectedDevice()!!

        viewModel.removeDevice(removed)
        val sent = AcState(mode = AcMode.HEAT, temperature = 29)
        // The state is written through the repository, not the view model.
        PalmRemoteRepository.updateAcState(kept.id, sent)

        assertNull(PalmRemoteRepository.findDevice(removed.id))
        assertEquals(sent, PalmRemoteRepository.findDevice(kept.id)!!.acState)
        // A fresh MainViewModel loads its list from storage, so it shows only the kept device with
        // the new state.
        assertEquals(listOf(kept.copy(acState = sent)), MainViewModel().devices.value)
    }

    @Test
    fun privacyAndSwitchesAreStored() {
        val viewModel = MainViewModel()
        // A fresh install has not agreed to privacy and has both switches on.
        assertFalse(viewModel.hasAgreedPrivacy())
        assertEquals(true, viewModel.soundEnabled.value)
        assertEquals(true, viewModel.vibrationEnabled.value)

        viewModel.acceptPrivacy()
        viewModel.updateSound(false)

        assertEquals(false, viewModel.soundEnabled.value)
        // The default of true proves that false was actually written under this key.
        assertFalse(AppMkHelper.decodeBoolean("palm_sound_enabled", true))
        val reopened = MainViewModel()
        assertTrue(reopened.hasAgreedPrivacy())
        assertEquals(false, reopened.soundEnabled.value)
        assertEquals(true, reopened.vibrationEnabled.value)
        reopened.updateVibration(false)
        assertEquals(false, reopened.vibrationEnabled.value)
        assertFalse(AppMkHelper.decodeBoolean("palm_vibration_enabled", true))
    }
}
