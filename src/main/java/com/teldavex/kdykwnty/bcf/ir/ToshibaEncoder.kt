package com.teldavex.kdykwnty.bcf.ir

import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger

/**
 * Toshiba, 9 bytes sent MSB first: 0xF2 0x0D, the remote nibble with payload length 3 and its
 * inverse, 0x01, temperature minus 17 °C (bits 4-7), fan (5-7: AUTO 0, LOW 2, MEDIUM 4, HIGH 6)
 * with mode (0-2: AUTO 0, COOL 1, DRY 2, HEAT 3, FAN 4, off 7), byte 7 with filter (4), pure (5)
 * and comfort sleep (6), and the XOR of all bytes before it. Eco or turbo makes it the 10-byte
 * form (length 4, byte 4 0x09, byte 8 turbo 1 / eco 3). A swing message (length 1, byte 4 0x21,
 * byte 5 the swing code: on 1, off 2, toggle 4) follows when the swing button was pressed or the
 * variant sets swingMagicOn. Every message is sent twice: 4400/4300 µs header, 580 µs marks,
 * 1600/490 µs spaces, a 580 µs footer mark and 7400 µs gaps, 38 kHz.
 */
class ToshibaEncoder(
    private val profileTag: Int,
    private val variant: ToshibaProtocolVariant = ToshibaProtocolVariant(),
) : AcBrandEncoder {
    private companion object {
        const val BIT_MARK_US = 580
        const val GAP_US = 7400
        const val SWING_ON = 1
        const val SWING_OFF = 2
        const val SWING_TOGGLE = 4
    }

    override val brand: AcBrand = AcBrand.TOSHIBA

    override fun encode(state: AcState): IrSignal = encode(state, AcEncodeOptions())

    override fun encode(state: AcState, options: AcEncodeOptions): IrSignal {
        val normalized = state.normalized()
        val remote = (variant.profileBitsOverride ?: (profileTag and 0x03)) and 0x0F
        val swingCode = when {
            options.swingToggle -> SWING_TOGGLE
            variant.swingMagicOn != null -> if (variant.swingMagicOn && normalized.swingOn) SWING_ON else SWING_OFF
            else -> null
        }
        val messages = listOfNotNull(
            stateMessage(normalized, remote),
            swingCode?.let { message(remote, 0x21, intArrayOf(it)) },
        )
        val builder = IrPulseBuilder(BIT_MARK_US, 1600, 490)
        messages.forEach { message ->
            repeat(2) {
                builder.mark(4400).space(4300).bytes(message, msbFirst = true).mark(BIT_MARK_US).space(GAP_US)
            }
        }
        RemoteDiagnosticLogger.log(
            source = "toshiba_encoder",
            message = "profileTag=$profileTag messages=" +
                messages.joinToString(",") { message -> message.joinToString("") { "%02x".format(it) } },
        )
        return IrSignal(frequency = IrCodeUtils.CARRIER_38K, pattern = builder.build(), label = "ac:toshiba")
    }

    private fun stateMessage(state: AcState, remote: Int): IntArray {
        val mode = if (!state.powerOn) {
            7
        } else {
            when (state.mode) {
                AcMode.AUTO -> 0
                AcMode.COOL -> 1
                AcMode.DRY -> 2
                AcMode.HEAT -> 3
                AcMode.FAN -> 4
            }
        }
        val fan = if (state.fanSpeed == AcFanSpeed.AUTO) 0 else state.fanSpeed.ordinal * 2
        val payload = mutableListOf(
            (state.temperature.coerceIn(17, 30) - 17) shl 4,
            (fan shl 5) or mode,
            bit(variant.filterOn, 4) or bit(variant.pureOn, 5) or bit(variant.comfortSleepOn, 6),
        )
        val long = variant.turboOn || variant.ecoOn
        if (long) payload += if (variant.turboOn) 1 else 3
        return message(remote, if (long) 0x09 else 0x01, payload.toIntArray())
    }

    /**
     * Header bytes, byte 4, the payload and the XOR checksum; the length nibble counts the payload
     * bytes after byte 4.
     */
    private fun message(remote: Int, byte4: Int, payload: IntArray): IntArray {
        val lengthByte = (remote shl 4) or payload.size
        val bytes = intArrayOf(0xF2, 0x0D, lengthByte, lengthByte xor 0xFF, byte4) + payload
        return bytes + bytes.fold(0) { acc, value -> acc xor value }
    }

    private fun bit(on: Boolean, position: Int): Int = if (on) 1 shl position else 0
}
