package com.teldavex.kdykwnty.bcf.ir

/**
 * One carrier frequency range the emitter supports, in Hz.
 */
data class IrFrequencyRangeCompat(
    val minFrequency: Int,
    val maxFrequency: Int,
)
