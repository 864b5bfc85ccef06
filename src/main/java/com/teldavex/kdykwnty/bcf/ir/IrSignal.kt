package com.teldavex.kdykwnty.bcf.ir

/**
 * A raw IR signal: carrier frequency in Hz and alternating mark/space durations in µs, starting
 * with a mark. origin, when set, names the signal's source and wins as the command name.
 */
data class IrSignal(
    val frequency: Int,
    val pattern: IntArray,
    val repeatPattern: IntArray? = null,
    val label: String? = null,
    val origin: String? = null,
)
