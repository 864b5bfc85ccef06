/*
 * Keeps the add-device wizard's choices (type, room, brand) and passes device, settings and
 * privacy calls on to PalmRemoteRepository and PalmPreferences. Choosing a type clears the brand,
 * so brand lists and search candidates always follow the current type. searchCandidates fills a
 * cache that the lookups by id and index then read, so it must run before those lookups.
 * createSelectedDevice needs all three choices set. startManualAdd clears them and the cache.
 */
package com.teldavex.kdykwnty.bcf.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teldavex.kdykwnty.bcf.common.base.BaseViewModel
import com.teldavex.kdykwnty.bcf.data.PalmPreferences
import com.teldavex.kdykwnty.bcf.data.PalmRemoteRepository
import com.teldavex.kdykwnty.bcf.model.AcSearchCandidate
import com.teldavex.kdykwnty.bcf.model.PalmBrand
import com.teldavex.kdykwnty.bcf.model.PalmDevice
import com.teldavex.kdykwnty.bcf.model.PalmDeviceType
import com.teldavex.kdykwnty.bcf.model.PalmRoom
import com.teldavex.kdykwnty.bcf.model.PalmSearchCandidate
import com.teldavex.kdykwnty.bcf.model.PalmSearchResult

class MainViewModel : BaseViewModel() {
    /**
     * Taken straight from the repository with no change in this view model.
     */
    val devices = PalmRemoteRepository.devices()
    val soundEnabled = PalmRemoteRepository.soundEnabled()
    val vibrationEnabled = PalmRemoteRepository.vibrationEnabled()

    private val selectedTypeData = MutableLiveData<PalmDeviceType?>()
    private val selectedRoomData = MutableLiveData<PalmRoom?>()
    private val selectedBrandData = MutableLiveData<PalmBrand?>()
    /**
     * Holds the result of the last searchCandidates call. The id and index lookups read only this
     * list, so they return null or -1 until a search has run.
     */
    private var cachedSearchCandidates: List<PalmSearchCandidate> = emptyList()

    fun hasAgreedPrivacy(): Boolean {
        return PalmPreferences.agreedPrivacy
    }

    fun acceptPrivacy() {
        PalmPreferences.agreedPrivacy = true
    }

    fun rooms(): List<PalmRoom> {
        return PalmRemoteRepository.rooms()
    }

    fun brands(keyword: String = ""): List<PalmBrand> {
        // Returns an empty list while no type is selected, so a brand picker only has content
        // after selectType.
        return selectedTypeData.value?.let { PalmRemoteRepository.brands(it, keyword) }.orEmpty()
    }

    fun searchCandidates(): List<PalmSearchResult> {
        // With no type selected there is nothing to search, and the existing cache is left as it
        // is.
        val type = selectedTypeData.value ?: return emptyList()
        // Passes a null brand when none has been chosen yet.
        cachedSearchCandidates = PalmRemoteRepository.searchCandidates(type, selectedBrandData.value)
        // The cache keeps the full candidates, including the profile id and any AC state, while
        // callers get only id and label pairs to show.
        return cachedSearchCandidates.map { PalmSearchResult(it.id, it.label) }
    }

    fun findSearchCandidate(id: String): PalmSearchCandidate? {
        return cachedSearchCandidates.firstOrNull { it.id == id }
    }

    fun searchCandidateIndex(id: String): Int {
        // Returns -1 when the id is not in the cache.
        return cachedSearchCandidates.indexOfFirst { it.id == id }
    }

    fun searchCandidateAt(index: Int): PalmSearchCandidate? {
        // An index out of range, including the -1 from searchCandidateIndex, gives null instead of
        // throwing.
        return cachedSearchCandidates.getOrNull(index)
    }

    fun startManualAdd() {
        resetSelection()
    }

    fun selectType(type: PalmDeviceType) {
        selectedTypeData.value = type
        // Brands are listed per type, so changing the type drops the earlier brand.
        selectedBrandData.value = null
    }

    fun selectRoom(room: PalmRoom) {
        selectedRoomData.value = room
    }

    fun selectBrand(brand: PalmBrand) {
        selectedBrandData.value = brand
    }

    fun selectedType(): LiveData<PalmDeviceType?> {
        return selectedTypeData
    }

    fun currentType(): PalmDeviceType? {
        return selectedTypeData.value
    }

    fun currentRoom(): PalmRoom? {
        return selectedRoomData.value
    }

    fun currentBrand(): PalmBrand? {
        return selectedBrandData.value
    }

    /**
     * Returns null without calling the repository unless type, room and brand are all set.
     * Otherwise it passes the candidate's profile id, and the candidate's state only when it is an
     * AcSearchCandidate. For a manual add with no candidate, both are null.
     */
    fun createSelectedDevice(candidate: PalmSearchCandidate? = null): PalmDevice? {
        val type = selectedTypeData.value
        val room = selectedRoomData.value
        val brand = selectedBrandData.value
        return if (type == null || room == null || brand == null) {
            null
        } else {
            PalmRemoteRepository.addDevice(
                type,
                room,
                brand,
                candidate?.profileId,
                (candidate as? AcSearchCandidate)?.state
            )
        }
    }

    fun removeDevice(device: PalmDevice) {
        PalmRemoteRepository.removeDevice(device.id)
    }

    fun updateSound(enabled: Boolean) {
        PalmRemoteRepository.setSoundEnabled(enabled)
    }

    fun updateVibration(enabled: Boolean) {
        PalmRemoteRepository.setVibrationEnabled(enabled)
    }

    private fun resetSelection() {
        selectedTypeData.value = null
        selectedRoomData.value = null
        selectedBrandData.value = null
        // The cache is cleared too, so index lookups cannot return candidates from an earlier
        // selection.
        cachedSearchCandidates = emptyList()
    }
}
