package com.teldavex.kdykwnty.bcf.ir

/**
 * Per-send extras that are not part of AcState. swingToggle is set when the user pressed the
 * swing button, or when a match candidate's own state swings, so protocols with a separate swing
 * command send it along with the state.
 */
data class AcEncodeOptions(
    val swingToggle: Boolean = false,
)
