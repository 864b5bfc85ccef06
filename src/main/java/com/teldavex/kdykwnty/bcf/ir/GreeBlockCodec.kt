package com.teldavex.kdykwnty.bcf.ir

/**
 * What the Gree-style protocols (Gree, YB0F2, Kelvinator) share: 8-byte blocks whose byte 7 upper
 * nibble is a checksum, sent LSB first as header, bytes 0-3, the 3-bit footer 0b010, a mark and a
 * gap, bytes 4-7, a mark and a gap.
 */
internal class GreeBlockCodec(
    private val headerMarkUs: Int,
    private val headerSpaceUs: Int,
    private val bitMarkUs: Int,
    oneSpaceUs: Int,
    zeroSpaceUs: Int,
    private val gapUs: Int,
) {
    val builder = IrPulseBuilder(bitMarkUs, oneSpaceUs, zeroSpaceUs)

    /**
     * Appends the block starting at offset. The gap after it is extraGapUs longer.
     */
    fun appendBlock(block: IntArray, offset: Int = 0, extraGapUs: Int = 0) {
        builder.mark(headerMarkUs).space(headerSpaceUs)
            .bytes(block, msbFirst = false, from = offset, to = offset + 4)
            .bits(0b010, 3, msbFirst = false)
            .mark(bitMarkUs).space(gapUs)
            .bytes(block, msbFirst = false, from = offset + 4, to = offset + 8)
            .mark(bitMarkUs).space(gapUs + extraGapUs)
    }

    companion object {
        /**
         * One 8-byte block at the Gree and YB0F2 timings: 9000/4500 µs header, 620 µs marks,
         * 1600/540 µs spaces, 19980 µs gaps.
         */
        fun greeSignal(block: IntArray): IrSignal {
            val codec = GreeBlockCodec(9000, 4500, 620, 1600, 540, 19980)
            codec.appendBlock(block)
            return IrSignal(frequency = IrCodeUtils.CARRIER_38K, pattern = codec.builder.build(), label = "ac:gree")
        }

        /**
         * 10 plus the low nibbles of bytes 0-3 plus the high nibbles of bytes 4-6, low 4 bits, into
         * the high nibble of byte 7.
         */
        fun writeChecksum(block: IntArray, offset: Int = 0) {
            var sum = 10
            for (i in 0 until 4) sum += block[offset + i] and 0x0F
            for (i in 4 until 7) sum += block[offset + i] shr 4
            block[offset + 7] = (block[offset + 7] and 0x0F) or ((sum and 0x0F) shl 4)
        }
    }
}
