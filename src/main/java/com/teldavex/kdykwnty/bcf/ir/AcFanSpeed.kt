package com.teldavex.kdykwnty.bcf.ir

/**
 * Fan speeds in the order the fan button steps through them.
 */
enum class AcFanSpeed {
    AUTO,
    LOW,
    MEDIUM,
    HIGH;

    /**
     * The next speed in declaration order; HIGH wraps round to AUTO.
     */
    fun next(): AcFanSpeed = entries[(ordinal + 1) % entries.size]
}
