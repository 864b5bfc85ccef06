package com.teldavex.kdykwnty.bcf.ir

import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger

/**
 * Haier HSU07-HEA03, 9 bytes sent MSB first. Byte 0: 0xA5. Byte 1: temperature minus 16 °C (bits
 * 4-7) and the button command (0-3: 0 off, 1 on, 9 timer set, 13 swing, or the variant's
 * override). Byte 2: clock hours (0-4), bit 5 set, swing (6-7). Byte 3: clock minutes (0-5) and the
 * off timer (6; the on timer stays off). Byte 4: off-timer hours (0-4), health (5). Byte 5:
 * off-timer minutes (0-5), fan (6-7: AUTO 0, LOW 3, MEDIUM 2, HIGH 1). Byte 6: mode (5-7: AUTO 0,
 * COOL 1, DRY 2, HEAT 3, FAN 4). Byte 7: sleep (6). Byte 8: the sum of bytes 0-7. On the air: a
 * 3000 µs mark and space, then a 3000 µs header mark and 4300 µs space, 520 µs marks, 1650/650 µs
 * spaces and a 520 µs footer mark, 38 kHz.
 */
class HaierEncoder(
    private val profileTag: Int,
    private val variant: HaierProtocolVariant = HaierProtocolVariant(),
) : AcBrandEncoder {
    private companion object {
        const val COMMAND_OFF = 0b0000
        const val COMMAND_ON = 0b0001
        const val COMMAND_TIMER_SET = 0b1001
        const val COMMAND_SWING = 0b1101
        const val SWING_CHANGE = 0b11
    }

    override val brand: AcBrand = AcBrand.HAIER

    override fun encode(state: AcState): IrSignal = encode(state, AcEncodeOptions())

    /**
     * The button command is off when the state is off, swing when the swing button was pressed,
     * timer set when a timer is set, else the variant's override or on.
     */
    override fun encode(state: AcState, options: AcEncodeOptions): IrSignal {
        val normalized = state.normalized()
        val command = when {
            !normalized.powerOn -> COMMAND_OFF
            options.swingToggle -> COMMAND_SWING
            normalized.hasTimer() -> COMMAND_TIMER_SET
            else -> variant.commandOverride ?: COMMAND_ON
        }
        val bytes = buildBytes(normalized, command)
        val pattern = IrPulseBuilder(520, 1650, 650)
            .mark(3000).space(3000)
            .mark(3000).space(4300)
            .bytes(bytes, msbFirst = true)
            .mark(520)
            .build()
        RemoteDiagnosticLogger.log(
            source = "haier_encoder",
            message = "profileTag=$profileTag bytes=${bytes.joinToString("") { "%02x".format(it) }}",
        )
        return IrSignal(frequency = IrCodeUtils.CARRIER_38K, pattern = pattern, label = "ac:haier")
    }

    private fun buildBytes(state: AcState, command: Int): IntArray {
        val minutes = variant.currentMinutes.coerceIn(0, 23 * 60 + 59)
        val offTimer = state.timerMinutes.coerceIn(0, 23 * 60 + 59)
        val swing = if (state.swingOn) variant.swing ?: SWING_CHANGE else 0
        val fan = when (state.fanSpeed) {
            AcFanSpeed.AUTO -> 0
            AcFanSpeed.LOW -> 3
            AcFanSpeed.MEDIUM -> 2
            AcFanSpeed.HIGH -> 1
        }
        val mode = when (state.mode) {
            AcMode.AUTO -> 0
            AcMode.COOL -> 1
            AcMode.DRY -> 2
            AcMode.HEAT -> 3
            AcMode.FAN -> 4
        }
        val bytes = IntArray(9)
        bytes[0] = 0xA5
        bytes[1] = ((state.temperature.coerceIn(16, 30) - 16) shl 4) or (command and 0x0F)
        bytes[2] = (minutes / 60) or (1 shl 5) or ((swing and 0x03) shl 6)
        bytes[3] = (minutes % 60) or (if (offTimer > 0) 1 shl 6 else 0)
        bytes[4] = (offTimer / 60) or (if (variant.healthOn) 1 shl 5 else 0)
        bytes[5] = (offTimer % 60) or (fan shl 6)
        bytes[6] = mode shl 5
        bytes[7] = if (variant.sleepOn) 1 shl 6 else 0
        bytes[8] = (0..7).sumOf { bytes[it] } and 0xFF
        return bytes
    }
}
