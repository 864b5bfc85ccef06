package com.teldavex.kdykwnty.bcf.ir

/**
 * Coolix toggles a profile sends after the state message, each as its own fixed 24-bit command;
 * the swing ones only when the swing button was pressed.
 */
data class CoolixMideaVariant(
    val swingToggle: Boolean = false,
    val swingVerticalStep: Boolean = false,
    val swingHorizontalToggle: Boolean = false,
    val sleepToggle: Boolean = false,
    val turboToggle: Boolean = false,
    val ledToggle: Boolean = false,
    val cleanToggle: Boolean = false,
)
