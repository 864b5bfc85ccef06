package com.teldavex.kdykwnty.bcf.ir

import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger

/**
 * Gree YB0F2, 8 bytes, laid out like GreeEncoder's frame except: byte 2 bit 6 is health (the
 * anion generator) instead of the model's power bit, bit 7 is the dry / X-fan flag, byte 3 bit 0
 * is fresh air, and byte 4 carries vertical swing (bits 0-3, 1 = auto, as the state's swing) and
 * horizontal swing (bits 4-7, 1 = auto). Same timer, checksum and timings as GreeEncoder.
 */
class GreeYb0f2Encoder(
    private val profileTag: Int,
    private val variant: GreeYb0f2Variant = GreeYb0f2Variant(),
) : AcBrandEncoder {
    override val brand: AcBrand = AcBrand.GREE

    override fun encode(state: AcState): IrSignal = encode(state, AcEncodeOptions())

    /**
     * The whole state goes in every frame, so the swing button needs nothing beyond swingOn.
     */
    override fun encode(state: AcState, options: AcEncodeOptions): IrSignal {
        val block = buildBlock(state.normalized())
        RemoteDiagnosticLogger.log(
            source = "gree_yb0f2_encoder",
            message = "profileTag=$profileTag block=${block.joinToString("") { "%02x".format(it) }}",
        )
        return GreeBlockCodec.greeSignal(block)
    }

    private fun buildBlock(state: AcState): IntArray {
        val swingV = state.swingOn
        val swingH = variant.swingHorizontalOn
        val block = IntArray(8)
        block[0] = greeMode(state.mode) or bit(state.powerOn, 3) or (state.fanSpeed.ordinal shl 4) or
            bit(swingV || swingH, 6) or bit(variant.sleepOn, 7)
        block[1] = state.temperature.coerceIn(16, 30) - 16
        block[2] = bit(variant.turboOn, 4) or bit(variant.lightOn, 5) or bit(variant.healthOn, 6) or
            bit(variant.dryXFanOn, 7)
        block[3] = 0x50 or bit(variant.freshAirOn, 0)
        block[4] = bit(swingV, 0) or bit(swingH, 4)
        block[5] = 0b100 shl 3
        writeGreeTimer(block, state.timerMinutes)
        GreeBlockCodec.writeChecksum(block)
        return block
    }

    private fun bit(on: Boolean, position: Int): Int = if (on) 1 shl position else 0
}
