package com.teldavex.kdykwnty.bcf.ir

/**
 * Flags of one YAP0F3 / Kelvinator profile. swingVertical is the 4-bit vertical vane setting sent
 * while the state swings (1 = auto).
 */
data class KelvinatorGreeVariant(
    val lightOn: Boolean = true,
    val xFanOn: Boolean = false,
    val turboOn: Boolean = false,
    val ionFilterOn: Boolean = false,
    val quietOn: Boolean = false,
    val swingHorizontalOn: Boolean = false,
    val swingVertical: Int = 1,
)
