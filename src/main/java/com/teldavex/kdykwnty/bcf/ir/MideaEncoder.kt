package com.teldavex.kdykwnty.bcf.ir

import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger

/**
 * Midea R05D, 48 bits sent MSB first, byte 5 first. State message: byte 5 is 0xA0 plus the type
 * (0b001 command, 0b100 follow-me when the variant has a sensor temperature); byte 4 power (bit 7),
 * sleep (6), the unknown bit (5), fan (4-3: AUTO 0, LOW 1, MEDIUM 2, HIGH 3) and mode (2-0: COOL 0,
 * DRY 1, AUTO 2, HEAT 3, FAN 4); byte 3 the temperature minus 17 °C; byte 2 beep-disable (bit 7),
 * the off timer (6-1: half-hours minus 1, up to 24 h; 0b111111 = none) and bit 0 set; byte 1 0xFF,
 * or the sensor temperature + 1; byte 0 the checksum. Special messages are 0xA2, the command, 0xFF
 * 0xFF 0xFF and the checksum. Each message goes out as itself and then bit-inverted: 4480 µs header
 * mark and space, 560 µs marks, 1680/560 µs spaces, a 560 µs footer mark and a 5600 µs gap, 38 kHz.
 */
class MideaEncoder(
    private val profileTag: Int,
    private val variant: MideaProtocolVariant = MideaProtocolVariant(),
) : AcBrandEncoder {
    private companion object {
        const val HEADER_US = 4480
        const val BIT_MARK_US = 560
        const val ONE_SPACE_US = 1680
        const val ZERO_SPACE_US = 560
        const val GAP_US = 5600
        const val MIN_TEMP = 17
        const val MAX_TEMP = 30
    }

    override val brand: AcBrand = AcBrand.MIDEA

    override fun encode(state: AcState): IrSignal = encode(state, AcEncodeOptions())

    /**
     * The state message comes first, then the variant's special commands. Its swing toggles go
     * only with options.swingToggle, which sends SWING_V_TOGGLE if the variant has none.
     */
    override fun encode(state: AcState, options: AcEncodeOptions): IrSignal {
        val swingCommands = listOf(MideaSpecialCommand.SWING_V_TOGGLE, MideaSpecialCommand.KAYSUN_SWING_V_TOGGLE)
        val commands = variant.specialCommands.filter { options.swingToggle || it !in swingCommands } +
            if (options.swingToggle && variant.specialCommands.none { it in swingCommands }) {
                listOf(MideaSpecialCommand.SWING_V_TOGGLE)
            } else {
                emptyList()
            }
        val messages = listOf(stateMessage(state.normalized())) + commands.map { specialMessage(it.code) }
        val builder = IrPulseBuilder(BIT_MARK_US, ONE_SPACE_US, ZERO_SPACE_US)
        messages.forEach { message ->
            listOf(message, message.map { it xor 0xFF }.toIntArray()).forEach { copy ->
                builder.mark(HEADER_US).space(HEADER_US).bytes(copy, msbFirst = true).mark(BIT_MARK_US).space(GAP_US)
            }
        }
        RemoteDiagnosticLogger.log(
            source = "midea_encoder",
            message = "profileTag=$profileTag messages=${messages.joinToString(",") { toHex(it) }}",
        )
        return IrSignal(frequency = IrCodeUtils.CARRIER_38K, pattern = builder.build(), label = "ac:midea")
    }

    /**
     * Bytes in sending order, byte 5 first, checksum last.
     */
    private fun stateMessage(state: AcState): IntArray {
        val mode = when (state.mode) {
            AcMode.COOL -> 0
            AcMode.DRY -> 1
            AcMode.AUTO -> 2
            AcMode.HEAT -> 3
            AcMode.FAN -> 4
        }
        val fan = state.fanSpeed.ordinal
        val sensorTemp = variant.sensorTemp
        val halfHours = state.timerMinutes.coerceIn(0, 24 * 60) / 30
        val type = if (sensorTemp != null) 0b100 else 0b001
        return withChecksum(
            0xA0 or type,
            bit(state.powerOn, 7) or bit(variant.sleepOn, 6) or bit(variant.unknownBit, 5) or (fan shl 3) or mode,
            state.temperature.coerceIn(MIN_TEMP, MAX_TEMP) - MIN_TEMP,
            bit(variant.beepDisabled, 7) or ((if (halfHours > 0) halfHours - 1 else 0b111111) shl 1) or 1,
            // Bit 7 clear means the sensor value is in use.
            if (sensorTemp != null) sensorTemp.coerceIn(0, 37) + 1 else 0xFF,
        )
    }

    private fun specialMessage(code: Int): IntArray = withChecksum(0xA2, code, 0xFF, 0xFF, 0xFF)

    /**
     * The checksum bit-reverses the five bytes, sums them, takes 256 minus the sum and
     * bit-reverses the result.
     */
    private fun withChecksum(vararg bytes: Int): IntArray {
        val sum = bytes.sumOf { reverse8(it) }
        return bytes + reverse8((256 - (sum and 0xFF)) and 0xFF)
    }

    private fun reverse8(value: Int): Int = Integer.reverse(value and 0xFF) ushr 24

    private fun bit(on: Boolean, position: Int): Int = if (on) 1 shl position else 0

    private fun toHex(bytes: IntArray): String = bytes.joinToString("") { "%02x".format(it) }
}
