package com.teldavex.kdykwnty.bcf.ir

/**
 * Shared IR frame helpers.
 */
object IrCodeUtils {
    /** Carrier of every protocol in this package. */
    const val CARRIER_38K = 38_000

    private const val NEC_LEADER_MARK_US = 9000
    private const val NEC_LEADER_SPACE_US = 4500
    private const val NEC_BIT_MARK_US = 562
    private const val NEC_ONE_SPACE_US = 1687
    private const val NEC_ZERO_SPACE_US = 562

    /**
     * A standard NEC frame: 9 ms leader mark and 4.5 ms space, then the address, its inverse, the
     * command and its inverse, each 8 bits LSB first (562 µs mark, 1687 µs space for 1, 562 µs for
     * 0), closed by a 562 µs stop mark, on a 38 kHz carrier. Only the low 8 bits of address and
     * command are sent.
     */
    fun buildNecIrCommand(label: String, address: Int, command: Int): IrCommand {
        val address8 = address and 0xFF
        val command8 = command and 0xFF
        val pattern = IrPulseBuilder(NEC_BIT_MARK_US, NEC_ONE_SPACE_US, NEC_ZERO_SPACE_US)
            .mark(NEC_LEADER_MARK_US)
            .space(NEC_LEADER_SPACE_US)
            .bytes(intArrayOf(address8, address8 xor 0xFF, command8, command8 xor 0xFF), msbFirst = false)
            .mark(NEC_BIT_MARK_US)
            .build()
        return IrCommand(name = label, frequency = CARRIER_38K, pattern = pattern)
    }
}

/**
 * Collects mark/space durations in µs for a pulse-distance protocol: every bit is a bitMark mark
 * followed by oneSpace or zeroSpace. Two marks (or two spaces) in a row merge into one duration,
 * and build() drops a trailing space, so the pattern always starts and ends with a mark.
 */
internal class IrPulseBuilder(
    private val bitMark: Int,
    private val oneSpace: Int,
    private val zeroSpace: Int,
) {
    private val durations = ArrayList<Int>()

    fun mark(us: Int): IrPulseBuilder = add(us, isMark = true)

    fun space(us: Int): IrPulseBuilder = add(us, isMark = false)

    fun bits(value: Long, count: Int, msbFirst: Boolean): IrPulseBuilder {
        for (i in 0 until count) {
            val shift = if (msbFirst) count - 1 - i else i
            mark(bitMark)
            space(if ((value shr shift) and 1L == 1L) oneSpace else zeroSpace)
        }
        return this
    }

    fun bytes(data: IntArray, msbFirst: Boolean, from: Int = 0, to: Int = data.size): IrPulseBuilder {
        for (i in from until to) bits(data[i].toLong(), 8, msbFirst)
        return this
    }

    fun build(): IntArray {
        if (durations.size % 2 == 0 && durations.isNotEmpty()) durations.removeAt(durations.lastIndex)
        return durations.toIntArray()
    }

    private fun add(us: Int, isMark: Boolean): IrPulseBuilder {
        // Even indexes are marks. A leading space carries nothing and is skipped.
        val lastIsMark = durations.size % 2 == 1
        when {
            durations.isEmpty() && !isMark -> Unit
            durations.isNotEmpty() && lastIsMark == isMark -> durations[durations.lastIndex] += us
            else -> durations.add(us)
        }
        return this
    }
}
