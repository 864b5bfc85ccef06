package com.teldavex.kdykwnty.bcf.ir

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Each protocol family's frame for a known state, read back from the pulse pattern that the
 * profile's adapter builds, and one variant flag or state change moving the right bits.
 */
class AcFrameTest {

    private fun pattern(brand: String?, profileId: String?, state: AcState, swingToggle: Boolean = false): IntArray =
        AcCodeRepository.resolveAdapter(brand, profileId)
            .buildCommand(null, state, AcEncodeOptions(swingToggle = swingToggle))!!.pattern

    /** Bytes as hex, read from the bit starting at index start: a space over 1000 µs is a 1. */
    private fun IntArray.hexAt(start: Int, count: Int, msbFirst: Boolean): String =
        (0 until count).joinToString("") { byte ->
            val value = (0 until 8).fold(0) { acc, bit ->
                if (this[start + 2 * (byte * 8 + bit) + 1] < 1000) acc
                else acc or (if (msbFirst) 0x80 ushr bit else 1 shl bit)
            }
            "%02x".format(value)
        }

    private val cool26 = AcState(mode = AcMode.COOL, temperature = 26)

    @Test
    fun genericProfileSendsBaseEncoderNecFrame() {
        val nec = pattern("未知品牌", null, cool26)
        assertEquals(listOf(9000, 4500), nec.take(2))
        assertEquals(67, nec.size)
        // Address 0x21 (COOL, tag 0), command 0x8A (on, fan AUTO, 26 °C), each followed by its inverse.
        assertEquals("21de8a75", nec.hexAt(2, 4, msbFirst = false))
    }

    @Test
    fun profiledFrameFollowsSpecAndPowerFixedByte() {
        val on = pattern("奥克斯", "ac-aux-cool-auto-a", cool26)
        assertEquals(178, on[1])
        // Temperature at 0, command at 3, fixed bytes around them, tag 16 in byte 6, XOR last.
        assertEquals("0a313001105a1050", on.hexAt(2, 8, msbFirst = false))
        val off = pattern("奥克斯", "ac-aux-cool-auto-a", cool26.copy(powerOn = false))
        assertEquals("0a303001105a1051", off.hexAt(2, 8, msbFirst = false))
    }

    @Test
    fun mideaStateSpecialCommandsAndFlags() {
        val basic = pattern("美的", "ac-midea-basic", cool26, swingToggle = true)
        assertEquals("a18009ffff37", basic.hexAt(2, 6, msbFirst = true))
        assertEquals("5e7ff60000c8", basic.hexAt(102, 6, msbFirst = true))
        assertEquals("a201ffffff7c", basic.hexAt(202, 6, msbFirst = true))
        val sleep = pattern("美的", "ac-midea-sleep", cool26)
        assertEquals("a1c009ffff57", sleep.hexAt(2, 6, msbFirst = true))
        assertEquals(199, sleep.size)
        // One hour off timer: two half-hours minus 1 in byte 2; the variant's swing waits for the button.
        val timer = pattern("美的", "ac-midea-basic", cool26.copy(timerMinutes = 60))
        assertEquals("a1800983ff54", timer.hexAt(2, 6, msbFirst = true))
        assertEquals(199, pattern("美的", "ac-midea-swing-v", cool26).size)
    }

    @Test
    fun coolixStateAndOffWords() {
        val basic = pattern("美的", "ac-midea-coolix-basic", cool26)
        assertEquals("b24dbf40d02f", basic.hexAt(2, 6, msbFirst = true))
        assertEquals("b24dbf40d02f", basic.hexAt(102, 6, msbFirst = true))
        val off = pattern("美的", "ac-midea-coolix-basic", cool26.copy(powerOn = false))
        assertEquals("b24d7b84e01f", off.hexAt(2, 6, msbFirst = true))
        // The swing button sends the variant's vertical step instead of the plain swing toggle.
        val step = pattern("美的", "ac-midea-coolix-swing-v", cool26, swingToggle = true)
        assertEquals("b24d0ff0e01f" to 399, step.hexAt(202, 6, msbFirst = true) to step.size)
    }

    @Test
    fun greeModelsAndYb0f2Blocks() {
        val coolLow25 = AcState(mode = AcMode.COOL, temperature = 25, fanSpeed = AcFanSpeed.LOW)
        val econo = pattern("格力", "ac-gree-yx1fsf-econo", coolLow25)
        assertEquals("1d092050" + "00200024", econo.hexAt(2, 4, false) + econo.hexAt(74, 4, false))
        val ybofb = pattern("格力", "ac-gree-ybofb-basic", coolLow25)
        assertEquals("19092050" + "002000e0", ybofb.hexAt(2, 4, false) + ybofb.hexAt(74, 4, false))
        // 11.5 h timer: enabled, half hour and tens of hours in byte 1, units of hours in byte 2.
        val timer = pattern("格力", "ac-gree-ybofb-basic", coolLow25.copy(timerMinutes = 690))
        assertEquals("19b92150", timer.hexAt(2, 4, false))
        val health = pattern("格力", "ac-gree-yb0f2-health", cool26)
        assertEquals("090a6050" + "002000f0", health.hexAt(2, 4, false) + health.hexAt(74, 4, false))
    }

    @Test
    fun yb0f2TimerAndSwingFollowTheState() {
        val block = { profileId: String, state: AcState -> pattern("格力", profileId, state).let { it.hexAt(2, 4, false) + it.hexAt(74, 4, false) } }
        assertEquals("099a2050002000f0", block("ac-gree-yb0f2-basic", cool26.copy(timerMinutes = 30)))
        assertEquals("098a215000200000", block("ac-gree-yb0f2-basic", cool26.copy(timerMinutes = 60)))
        // A swing-v remote whose swing was turned off sends no vertical swing.
        assertEquals("090a2050002000f0", block("ac-gree-yb0f2-swing-v", cool26.copy(swingOn = false)))
        assertEquals("490a2050012000f0", block("ac-gree-yb0f2-swing-v", cool26.copy(swingOn = true)))
    }

    @Test
    fun kelvinatorBlocksAndQuietFlag() {
        val xFan = pattern("格力", "ac-gree-yap0f3-xfan", AcState(temperature = 27, fanSpeed = AcFanSpeed.LOW))
        val blocks = listOf(2, 74, 142, 214).joinToString("") { xFan.hexAt(it, 4, msbFirst = false) }
        assertEquals("190ba050000000e0" + "190ba070000010f0", blocks)
        val quiet = pattern("格力", "ac-gree-yap0f3-quiet", cool26)
        assertEquals("80000050", quiet.hexAt(214, 4, msbFirst = false))
    }

    @Test
    fun haierFrameAndClock() {
        assertEquals("a5a120000000200086", pattern("海尔", "ac-haier-basic", cool26).hexAt(4, 9, msbFirst = true))
        assertEquals("a5a12800000020008e", pattern("海尔", "ac-haier-time-morning", cool26).hexAt(4, 9, msbFirst = true))
        // 90 minute off timer: timer-set button, off-timer bit, 1 h 30 min.
        val timer = pattern("海尔", "ac-haier-basic", cool26.copy(timerMinutes = 90))
        assertEquals("a5a92040011e2000ed", timer.hexAt(4, 9, msbFirst = true))
    }

    @Test
    fun toshibaRemoteBitsAndLongTurboMessage() {
        val cool25 = AcState(mode = AcMode.COOL, temperature = 25)
        assertEquals("f20d13ec0180010080", pattern("东芝", "ac-toshiba-basic-p1", cool25).hexAt(2, 9, msbFirst = true))
        assertEquals("f20d14eb098001000189", pattern("东芝", "ac-toshiba-turbo", cool25).hexAt(2, 10, msbFirst = true))
    }
}
