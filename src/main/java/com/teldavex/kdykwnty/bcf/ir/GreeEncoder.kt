package com.teldavex.kdykwnty.bcf.ir

import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger

/**
 * Gree (YAW1F / YBOFB / YX1FSF), 8 bytes. Byte 0: mode (bits 0-2: AUTO 0, COOL 1, DRY 2, FAN 3,
 * HEAT 4), power (3), fan (4-5: AUTO 0 to HIGH 3), swing (6), sleep (7). Byte 1: temperature minus
 * 16 °C (bits 0-3), then the timer (up to 24 h): half hour (4), tens of hours (5-6), enabled (7).
 * Byte 2: the timer's units of hours (0-3), turbo (4), light (5), the model's power bit (6), X-fan
 * (7). Byte 3: 0x50. Byte 4: vertical swing (bits 0-3, 1 = auto) and horizontal swing (4-6). Byte
 * 5: display source (0-1), I-feel (2), 0b100 in bits 3-5, Wi-Fi (6). Byte 7: econo (2, also along
 * with mode 5) and the checksum nibble. On the air as GreeBlockCodec blocks: 9000/4500 µs header,
 * 620 µs marks, 1600/540 µs spaces, 19980 µs gaps.
 */
class GreeEncoder(
    private val profileTag: Int,
    private val variant: GreeProtocolVariant = GreeProtocolVariant(),
) : AcBrandEncoder {
    override val brand: AcBrand = AcBrand.GREE

    override fun encode(state: AcState): IrSignal = encode(state, AcEncodeOptions())

    /**
     * The whole state goes in every frame, so the swing button needs nothing beyond swingOn.
     */
    override fun encode(state: AcState, options: AcEncodeOptions): IrSignal {
        val block = buildBlock(state.normalized())
        RemoteDiagnosticLogger.log(
            source = "gree_encoder",
            message = "profileTag=$profileTag model=${variant.model.name} " +
                "block=${block.joinToString("") { "%02x".format(it) }}",
        )
        return GreeBlockCodec.greeSignal(block)
    }

    private fun buildBlock(state: AcState): IntArray {
        val econoMode = variant.econoOn && variant.model.econoAsMode
        val mode = if (econoMode) 5 else greeMode(state.mode)
        val block = IntArray(8)
        block[0] = mode or bit(state.powerOn, 3) or (state.fanSpeed.ordinal shl 4) or
            bit(state.swingOn, 6) or bit(variant.sleepOn, 7)
        block[1] = state.temperature.coerceIn(16, 30) - 16
        block[2] = bit(variant.turboOn, 4) or bit(variant.lightOn, 5) or
            bit(state.powerOn && variant.model.powerInModelBit, 6) or bit(variant.xFanOn, 7)
        block[3] = 0x50
        block[4] = (if (state.swingOn) 1 else 0) or ((variant.horizontalSwing and 0x07) shl 4)
        block[5] = (variant.displayTempSource and 0x03) or bit(variant.iFeelOn, 2) or (0b100 shl 3) or
            bit(variant.wifiOn, 6)
        block[7] = bit(variant.econoOn, 2)
        writeGreeTimer(block, state.timerMinutes)
        GreeBlockCodec.writeChecksum(block)
        return block
    }

    private fun bit(on: Boolean, position: Int): Int = if (on) 1 shl position else 0
}

/**
 * The timer (up to 24 h) as Gree and YB0F2 carry it: byte 1 half hour (bit 4), tens of hours
 * (5-6), enabled (7); byte 2 units of hours (0-3).
 */
internal fun writeGreeTimer(block: IntArray, timerMinutes: Int) {
    val halfHours = timerMinutes.coerceIn(0, 24 * 60) / 30
    val hours = halfHours / 2
    block[1] = block[1] or ((halfHours % 2) shl 4) or ((hours / 10) shl 5) or (if (halfHours > 0) 0x80 else 0)
    block[2] = block[2] or (hours % 10)
}

/**
 * The mode code Gree, YB0F2 and Kelvinator share.
 */
internal fun greeMode(mode: AcMode): Int = when (mode) {
    AcMode.AUTO -> 0
    AcMode.COOL -> 1
    AcMode.DRY -> 2
    AcMode.FAN -> 3
    AcMode.HEAT -> 4
}
