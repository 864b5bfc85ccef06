package com.teldavex.kdykwnty.bcf.ir

import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger

/**
 * The profiled 8-byte family. Byte temperatureBaseAddress holds the temperature as degrees above
 * the spec range's start; byte commandBaseAddress holds the mode code (bits 0-2) and fan code
 * (bits 4-5). The four fixed bytes fill the other positions of 0..5 in order. Byte 6 holds power
 * (bit 7), swing (bit 6) and the low 6 bits of the profile tag; with usePowerFixedByte the power
 * bit stays clear and a powered-off frame sends fixedByte1 in fixedByte0's place instead. Byte 7 is
 * the checksum of bytes 0-6 by checksumMode. On the air: a 4400 µs leader mark, the spec's
 * leaderLowUs space, the bytes LSB first (560 µs mark, 1690/560 µs space for 1/0), a 560 µs stop
 * mark, 38 kHz.
 */
abstract class ProfiledAcEncoder(
    brand: AcBrand,
    private val profileTag: Int,
    label: String,
    private val spec: ProfiledAcSpec,
) : BaseAcEncoder(brand, profileTag, label) {
    private companion object {
        const val LEADER_HIGH_US = 4400
        const val BIT_MARK_US = 560
        const val ONE_SPACE_US = 1690
        const val ZERO_SPACE_US = 560
    }

    override val supportedTemperatureRange: IntRange
        get() = spec.temperatureRange

    /**
     * A mode missing from modeCodes gets no code, so no frame is sent for it.
     */
    override fun encode(state: AcState, options: AcEncodeOptions): IrSignal? {
        return if (state.mode in spec.modeCodes) encode(state) else null
    }

    override fun encode(state: AcState): IrSignal {
        // Clamped like BaseAcEncoder does: the raw temperature into the spec's range.
        val normalizedState = state.normalized().copy(
            temperature = state.temperature.coerceIn(supportedTemperatureRange),
        )
        val frame = buildFrame(normalizedState)
        val pattern = IrPulseBuilder(BIT_MARK_US, ONE_SPACE_US, ZERO_SPACE_US)
            .mark(LEADER_HIGH_US)
            .space(spec.leaderLowUs)
            .bytes(frame, msbFirst = false)
            .mark(BIT_MARK_US)
            .build()
        RemoteDiagnosticLogger.log(
            source = "profiled_ac_encoder",
            message = "family=${spec.familyName} profileTag=$profileTag " +
                "frame=${frame.joinToString("") { "%02x".format(it) }}",
        )
        return IrSignal(
            frequency = IrCodeUtils.CARRIER_38K,
            pattern = pattern,
            label = "ac:${brand.name.lowercase()}",
        )
    }

    private fun buildFrame(state: AcState): IntArray {
        val frame = IntArray(8)
        val modeCode = spec.modeCodes[state.mode] ?: 0
        val fanCode = spec.fanCodes[state.fanSpeed] ?: 0
        frame[spec.temperatureBaseAddress] = (state.temperature - spec.temperatureRange.first) and 0xFF
        frame[spec.commandBaseAddress] = (modeCode and 0x07) or ((fanCode and 0x03) shl 4)
        val powerOffByte0 = spec.usePowerFixedByte && !state.powerOn
        val fixedBytes = listOf(
            if (powerOffByte0) spec.fixedByte1 else spec.fixedByte0,
            spec.fixedByte1,
            spec.fixedByte2,
            spec.fixedByte3,
        )
        val fixedPositions = (0..5).filter { it != spec.temperatureBaseAddress && it != spec.commandBaseAddress }
        fixedPositions.zip(fixedBytes).forEach { (position, value) -> frame[position] = value and 0xFF }
        val powerBit = if (state.powerOn && !spec.usePowerFixedByte) 0x80 else 0
        val swingBit = if (state.swingOn) 0x40 else 0
        frame[6] = powerBit or swingBit or (profileTag and 0x3F)
        frame[7] = when (spec.checksumMode) {
            ProfiledChecksumMode.XOR -> (0..6).fold(0) { acc, i -> acc xor frame[i] }
            ProfiledChecksumMode.SUM -> (0..6).sumOf { frame[it] } and 0xFF
        }
        return frame
    }
}
