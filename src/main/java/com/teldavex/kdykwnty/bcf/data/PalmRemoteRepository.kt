package com.teldavex.kdykwnty.bcf.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.selvoto.base.util.AppMkHelper
import com.teldavex.kdykwnty.bcf.R
import com.teldavex.kdykwnty.bcf.ir.AcCodeRepository
import com.teldavex.kdykwnty.bcf.ir.AcState
import com.teldavex.kdykwnty.bcf.model.AcSearchCandidate
import com.teldavex.kdykwnty.bcf.model.PalmBrand
import com.teldavex.kdykwnty.bcf.model.PalmDevice
import com.teldavex.kdykwnty.bcf.model.PalmDeviceType
import com.teldavex.kdykwnty.bcf.model.PalmRoom
import com.teldavex.kdykwnty.bcf.model.PalmSearchCandidate
import java.util.UUID

/**
 * Saved remotes and the sound/vibration switches. AppMkHelper is the only source of truth: every
 * read loads from it, and the LiveData values are reloaded whenever they are handed out and after
 * each write. Writes set the LiveData directly, so they must come from the main thread.
 */
object PalmRemoteRepository {
    private const val KEY_DEVICES = "palm_devices"
    private const val KEY_SOUND_ENABLED = "palm_sound_enabled"
    private const val KEY_VIBRATION_ENABLED = "palm_vibration_enabled"

    /**
     * The brand keys of AcCodeRepository, in its order; the first four become the brand chips.
     * "Hitachi" is only an alias key of 日立 there, so it is not listed twice.
     */
    private val acBrandNames = listOf(
        "小米", "奥克斯", "美的", "格力", "海尔", "东芝", "海信",
        "戴尔", "艾美特", "爱普生", "方正", "飞利浦", "日立",
    )

    private val devicesData = MutableLiveData<List<PalmDevice>>()
    private val soundEnabledData = MutableLiveData<Boolean>()
    private val vibrationEnabledData = MutableLiveData<Boolean>()

    fun devices(): LiveData<List<PalmDevice>> {
        refresh(devicesData, loadDevices())
        return devicesData
    }

    /**
     * On until the user turns it off.
     */
    fun soundEnabled(): LiveData<Boolean> {
        refresh(soundEnabledData, AppMkHelper.decodeBoolean(KEY_SOUND_ENABLED, true))
        return soundEnabledData
    }

    /**
     * On until the user turns it off.
     */
    fun vibrationEnabled(): LiveData<Boolean> {
        refresh(vibrationEnabledData, AppMkHelper.decodeBoolean(KEY_VIBRATION_ENABLED, true))
        return vibrationEnabledData
    }

    fun rooms(): List<PalmRoom> {
        return listOf(
            PalmRoom("living", "客厅", R.drawable.room_living),
            PalmRoom("bedroom", "卧室", R.drawable.room_bedroom),
            PalmRoom("dining", "餐厅", R.drawable.room_dining),
            PalmRoom("study", "书房", R.drawable.room_study),
        )
    }

    /**
     * A blank keyword gives every brand of the type; otherwise the names containing it, ignoring
     * case and surrounding spaces.
     */
    fun brands(type: PalmDeviceType, keyword: String): List<PalmBrand> {
        val names = when (type) {
            PalmDeviceType.AIR_CONDITIONER -> acBrandNames
        }
        val trimmed = keyword.trim()
        return names.filter { it.contains(trimmed, ignoreCase = true) }.map { PalmBrand(it) }
    }

    /**
     * The brand's profiles in AcCodeRepository's order; a null brand gets the generic profiles.
     * The profile id is also the candidate id.
     */
    fun searchCandidates(type: PalmDeviceType, brand: PalmBrand?): List<PalmSearchCandidate> {
        return when (type) {
            PalmDeviceType.AIR_CONDITIONER -> AcCodeRepository.searchProfiles(brand?.name).map {
                AcSearchCandidate(it.profileId, it.label ?: it.profileId, it.profileId, it.state)
            }
        }
    }

    /**
     * Appends a new remote and returns it, or null when it cannot be read back from storage.
     */
    fun addDevice(
        type: PalmDeviceType,
        room: PalmRoom,
        brand: PalmBrand,
        profileId: String?,
        state: AcState?,
    ): PalmDevice? {
        val device = PalmDevice(
            id = UUID.randomUUID().toString(),
            name = "${brand.name}${type.displayName}",
            type = type,
            room = room,
            brand = brand,
            remoteProfileId = profileId,
            acState = state,
        )
        saveDevices(loadDevices() + device)
        return findDevice(device.id)
    }

    fun removeDevice(id: String) {
        saveDevices(loadDevices().filterNot { it.id == id })
    }

    fun findDevice(id: String): PalmDevice? {
        return loadDevices().firstOrNull { it.id == id }
    }

    /**
     * An unknown id changes nothing.
     */
    fun updateAcState(id: String, state: AcState) {
        saveDevices(loadDevices().map { if (it.id == id) it.copy(acState = state) else it })
    }

    fun setSoundEnabled(enabled: Boolean) {
        AppMkHelper.encode(KEY_SOUND_ENABLED, enabled)
        soundEnabled()
    }

    fun setVibrationEnabled(enabled: Boolean) {
        AppMkHelper.encode(KEY_VIBRATION_ENABLED, enabled)
        vibrationEnabled()
    }

    private fun loadDevices(): List<PalmDevice> {
        return AppMkHelper.loadBean<List<PalmDevice>>(KEY_DEVICES, object : TypeToken<List<PalmDevice>>() {}.type)
            .orEmpty()
    }

    private fun saveDevices(devices: List<PalmDevice>) {
        AppMkHelper.saveBean(KEY_DEVICES, devices)
        devices()
    }

    /**
     * Skips an equal value, so observers are only told about real changes.
     */
    private fun <T> refresh(data: MutableLiveData<T>, value: T) {
        if (data.value != value) {
            data.value = value
        }
    }
}
