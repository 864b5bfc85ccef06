package com.teldavex.kdykwnty.bcf.model

import androidx.annotation.DrawableRes
import com.teldavex.kdykwnty.bcf.R

/**
 * The enum name doubles as the option card id in DeviceTypeFragment and as the stored value of a
 * saved device, so renaming an entry breaks both.
 */
enum class PalmDeviceType(val displayName: String, @DrawableRes val iconRes: Int) {
    AIR_CONDITIONER("空调", R.drawable.device_air_conditioner)
}
