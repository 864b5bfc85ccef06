package com.teldavex.kdykwnty.bcf.ir

/**
 * Flags of one Haier profile. currentMinutes is the clock sent in the frame (minutes since
 * midnight); swing the 2-bit swing used while the state swings (1 up, 2 down, 3 change; null means
 * change); commandOverride the 4-bit button code sent instead of "on".
 */
data class HaierProtocolVariant(
    val currentMinutes: Int = 0,
    val swing: Int? = null,
    val healthOn: Boolean = false,
    val sleepOn: Boolean = false,
    val commandOverride: Int? = null,
)
