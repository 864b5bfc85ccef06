package com.teldavex.kdykwnty.bcf.ir

import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger

/**
 * Kelvinator (Gree YAP0F3), 16 bytes in two 8-byte blocks. Byte 0: mode (bits 0-2, as Gree), power
 * (3), the fan capped at 3 (4-5), swing (6). Byte 1: temperature minus 16 °C. Byte 2: turbo (4),
 * light (5), ion filter (6), X-fan (7). Byte 3: 0x50. Byte 4: vertical vane (0-3) and horizontal
 * swing (4). Bytes 8-10 repeat bytes 0-2, byte 11 is 0x70, byte 12 quiet (7), byte 14 the full fan
 * (4-6: AUTO 0, LOW 1, MEDIUM 3, HIGH 5). Bytes 7 and 15 carry each block's checksum nibble. On the
 * air as GreeBlockCodec blocks: 9010/4505 µs header, 680 µs marks, 1530/510 µs spaces, 19975 µs
 * gaps and a double gap between the blocks.
 */
class KelvinatorGreeEncoder(
    private val profileTag: Int,
    private val variant: KelvinatorGreeVariant = KelvinatorGreeVariant(),
) : AcBrandEncoder {
    private companion object {
        const val GAP_US = 19975
    }

    override val brand: AcBrand = AcBrand.GREE

    override fun encode(state: AcState): IrSignal = encode(state, AcEncodeOptions())

    /**
     * The whole state goes in every frame, so the swing button needs nothing beyond swingOn.
     */
    override fun encode(state: AcState, options: AcEncodeOptions): IrSignal {
        val bytes = buildBytes(state.normalized())
        val codec = GreeBlockCodec(9010, 4505, 680, 1530, 510, GAP_US)
        codec.appendBlock(bytes, offset = 0, extraGapUs = GAP_US)
        codec.appendBlock(bytes, offset = 8)
        RemoteDiagnosticLogger.log(
            source = "kelvinator_encoder",
            message = "profileTag=$profileTag bytes=${bytes.joinToString("") { "%02x".format(it) }}",
        )
        return IrSignal(frequency = IrCodeUtils.CARRIER_38K, pattern = codec.builder.build(), label = "ac:gree")
    }

    private fun buildBytes(state: AcState): IntArray {
        val fan = when (state.fanSpeed) {
            AcFanSpeed.AUTO -> 0
            AcFanSpeed.LOW -> 1
            AcFanSpeed.MEDIUM -> 3
            AcFanSpeed.HIGH -> 5
        }
        val swingV = if (state.swingOn) variant.swingVertical and 0x0F else 0
        val bytes = IntArray(16)
        bytes[0] = greeMode(state.mode) or bit(state.powerOn, 3) or (minOf(fan, 3) shl 4) or
            bit(swingV != 0 || variant.swingHorizontalOn, 6)
        bytes[1] = state.temperature.coerceIn(16, 30) - 16
        bytes[2] = bit(variant.turboOn, 4) or bit(variant.lightOn, 5) or bit(variant.ionFilterOn, 6) or
            bit(variant.xFanOn, 7)
        bytes[3] = 0x50
        bytes[4] = swingV or bit(variant.swingHorizontalOn, 4)
        bytes[8] = bytes[0]
        bytes[9] = bytes[1]
        bytes[10] = bytes[2]
        bytes[11] = 0x70
        bytes[12] = bit(variant.quietOn, 7)
        bytes[14] = fan shl 4
        GreeBlockCodec.writeChecksum(bytes, offset = 0)
        GreeBlockCodec.writeChecksum(bytes, offset = 8)
        return bytes
    }

    private fun bit(on: Boolean, position: Int): Int = if (on) 1 shl position else 0
}
