package com.teldavex.kdykwnty.bcf.ir

import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger

/**
 * Coolix, 24 bits. The state word is 0xB2 in bits 23-16, the fan in bits 15-13 (AUTO 0b101, LOW
 * 0b100, MEDIUM 0b010, HIGH 0b001; AUTO and DRY modes force 0b000), the sensor temperature in bits
 * 12-8 (0b11111 = none), the temperature code in bits 7-4 and the mode in bits 3-2 (COOL 0, DRY 1,
 * AUTO 2, HEAT 3; FAN is DRY with temperature code 0b1110). Power off sends the fixed off command
 * instead. Each byte goes out MSB first followed by its inverse; every message is sent twice:
 * 4692 µs header mark, 4416 µs space, 552 µs marks, 1656/552 µs spaces, 552 µs footer mark and a
 * 5244 µs gap, 38 kHz.
 */
class CoolixMideaEncoder(
    private val profileTag: Int,
    private val variant: CoolixMideaVariant = CoolixMideaVariant(),
) : AcBrandEncoder {
    private companion object {
        const val HEADER_MARK_US = 4692
        const val HEADER_SPACE_US = 4416
        const val BIT_MARK_US = 552
        const val ONE_SPACE_US = 1656
        const val ZERO_SPACE_US = 552
        const val GAP_US = 5244
        const val OFF = 0xB27BE0
        const val SWING = 0xB26BE0
        const val SWING_V_STEP = 0xB20FE0
        const val SWING_H = 0xB2F5A2
        const val SLEEP = 0xB2E003
        const val TURBO = 0xB5F5A2
        const val LED = 0xB5F5A5
        const val CLEAN = 0xB5F5AA
        const val SENSOR_NONE = 0b11111
        const val FAN_TEMP_CODE = 0b1110

        /** Temperature codes for 17..30 °C. */
        val TEMP_CODES = intArrayOf(0, 1, 3, 2, 6, 7, 5, 4, 12, 13, 9, 8, 10, 11)
    }

    override val brand: AcBrand = AcBrand.MIDEA

    override fun encode(state: AcState): IrSignal = encode(state, AcEncodeOptions())

    /**
     * The state (or off) message first, then the variant's toggles in field order. Its swing
     * commands go only with options.swingToggle, which sends the swing toggle if the variant has
     * none.
     */
    override fun encode(state: AcState, options: AcEncodeOptions): IrSignal {
        val words = buildList {
            add(stateWord(state.normalized()))
            val ownSwing = variant.swingVerticalStep || variant.swingHorizontalToggle
            if (options.swingToggle && (variant.swingToggle || !ownSwing)) add(SWING)
            if (options.swingToggle && variant.swingVerticalStep) add(SWING_V_STEP)
            if (options.swingToggle && variant.swingHorizontalToggle) add(SWING_H)
            if (variant.sleepToggle) add(SLEEP)
            if (variant.turboToggle) add(TURBO)
            if (variant.ledToggle) add(LED)
            if (variant.cleanToggle) add(CLEAN)
        }
        val builder = IrPulseBuilder(BIT_MARK_US, ONE_SPACE_US, ZERO_SPACE_US)
        words.forEach { word ->
            val bytes = intArrayOf(word shr 16 and 0xFF, word shr 8 and 0xFF, word and 0xFF)
            val onAir = bytes.flatMap { listOf(it, it xor 0xFF) }.toIntArray()
            repeat(2) {
                builder.mark(HEADER_MARK_US).space(HEADER_SPACE_US).bytes(onAir, msbFirst = true)
                    .mark(BIT_MARK_US).space(GAP_US)
            }
        }
        RemoteDiagnosticLogger.log(
            source = "coolix_encoder",
            message = "profileTag=$profileTag words=${words.joinToString(",") { "%06x".format(it) }}",
        )
        return IrSignal(frequency = IrCodeUtils.CARRIER_38K, pattern = builder.build(), label = "ac:midea")
    }

    private fun stateWord(state: AcState): Int {
        if (!state.powerOn) return OFF
        val mode = when (state.mode) {
            AcMode.COOL -> 0
            AcMode.DRY, AcMode.FAN -> 1
            AcMode.AUTO -> 2
            AcMode.HEAT -> 3
        }
        val fan = when {
            state.mode == AcMode.AUTO || state.mode == AcMode.DRY -> 0b000
            else -> when (state.fanSpeed) {
                AcFanSpeed.AUTO -> 0b101
                AcFanSpeed.LOW -> 0b100
                AcFanSpeed.MEDIUM -> 0b010
                AcFanSpeed.HIGH -> 0b001
            }
        }
        val tempCode = if (state.mode == AcMode.FAN) {
            FAN_TEMP_CODE
        } else {
            TEMP_CODES[state.temperature.coerceIn(17, 30) - 17]
        }
        return (0xB2 shl 16) or (fan shl 13) or (SENSOR_NONE shl 8) or (tempCode shl 4) or (mode shl 2)
    }
}
