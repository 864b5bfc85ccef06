package com.teldavex.kdykwnty.bcf.ir

/**
 * Flags of one YB0F2 profile. Each flag but swingVerticalOn is set in every frame;
 * swingVerticalOn only names a vertically swinging profile, whose frame takes the swing from the
 * state.
 */
data class GreeYb0f2Variant(
    val lightOn: Boolean = true,
    val turboOn: Boolean = false,
    val healthOn: Boolean = false,
    val dryXFanOn: Boolean = false,
    val freshAirOn: Boolean = false,
    val swingVerticalOn: Boolean = false,
    val swingHorizontalOn: Boolean = false,
    val sleepOn: Boolean = false,
)
