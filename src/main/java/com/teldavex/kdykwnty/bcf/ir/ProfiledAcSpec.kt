package com.teldavex.kdykwnty.bcf.ir

/**
 * Describes one brand of the profiled 8-byte family (see ProfiledAcEncoder for the frame).
 * temperatureBaseAddress and commandBaseAddress are byte positions 0..5 and must differ.
 * leaderLowUs is the space after the leader mark, in µs.
 */
data class ProfiledAcSpec(
    val familyName: String,
    val leaderLowUs: Int,
    val temperatureRange: IntRange,
    val modeCodes: Map<AcMode, Int>,
    val fanCodes: Map<AcFanSpeed, Int>,
    val temperatureBaseAddress: Int,
    val commandBaseAddress: Int,
    val fixedByte0: Int,
    val fixedByte1: Int,
    val fixedByte2: Int,
    val fixedByte3: Int,
    val checksumMode: ProfiledChecksumMode,
    val usePowerFixedByte: Boolean = false,
)
