/*
 * Checks that AcRemoteManager.sendState returns and transmits the frame that the profile's own
 * encoder builds, that vibration follows the repository setting on each send, and that every
 * profile found for a list of brands sends a frame. It also checks the order
 * AcCodeRepository.resolveAdapter uses to choose an encoder. installIrEmitter runs in a field
 * initializer, so the IR service is registered before any test here calls AcRemoteManager.get.
 * Each send is then compared with the emitter's last pattern and frequency.
 */
package com.teldavex.kdykwnty.bcf.ir

import android.content.Context
import android.os.Vibrator
import com.teldavex.kdykwnty.bcf.data.PalmRemoteRepository
import com.teldavex.kdykwnty.bcf.start.installIrEmitter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sends through AcRemoteManager as the remote screen does, and the registry lookup behind it.
 */
@RunWith(RobolectricTestRunner::class)
class AcRemoteManagerTest {
    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val emitter = installIrEmitter()

    /**
     * True while the shadow of the system vibrator reports a vibration in progress.
     */
    @Suppress("DEPRECATION")
    private fun vibrating() = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).isVibrating

    @Test
    fun sendReturnsTheProfileEncodersCommandAndVibratesOnlyWhenEnabled() {
        val state = AcState(mode = AcMode.HEAT, temperature = 27)
        // Builds the expected frame straight from the encoder, with 29 and the YAW1F variant, for
        // the same state sent through profile "ac-gree-yaw1f-heat" below.
        val expected = GreeEncoder(29, GreeProtocolVariant(model = GreeRemoteModel.YAW1F)).encode(state)
        // Turning vibration off before the first send and on before the second shows the setting
        // is read at each send, not once.
        PalmRemoteRepository.setVibrationEnabled(false)

        val quiet = AcRemoteManager.get(app).sendState("格力", "ac-gree-yaw1f-heat", state) as IrResult.Success
        assertFalse(vibrating())
        PalmRemoteRepository.setVibrationEnabled(true)
        val result = AcRemoteManager.get(app).sendState("格力", "ac-gree-yaw1f-heat", state) as IrResult.Success

        assertTrue(vibrating())
        assertArrayEquals(expected.pattern, quiet.command.pattern)
        assertArrayEquals(expected.pattern, result.command.pattern)
        assertArrayEquals(expected.pattern, emitter.lastPattern)
        assertEquals("格力", result.command.name)
        // 38_000 is the carrier frequency the emitter must receive with the frame.
        assertEquals(38_000, emitter.lastFrequency)
    }

    @Test
    fun everyProfileOfEveryBrandSendsAFrame() {
        // The empty brand is searched as well, and whatever profiles it returns must also send.
        val brands = listOf("小米", "奥克斯", "美的", "格力", "海尔", "东芝", "海信", "戴尔", "艾美特", "爱普生", "方正", "飞利浦", "日立", "Hitachi", "")
        val manager = AcRemoteManager.get(app)
        for (brand in brands) {
            for (profile in AcCodeRepository.searchProfiles(brand)) {
                // A failed send or a non-Success result gives a null pattern, which the size check
                // below counts as 0, so the test fails with the brand and profile id in its
                // message.
                val pattern = (manager.sendState(brand, profile.profileId, profile.state) as? IrResult.Success)?.command?.pattern
                assertTrue("$brand ${profile.profileId}", (pattern?.size ?: 0) > 60)
                // The returned pattern must also be the one that reached the emitter.
                assertArrayEquals(pattern, emitter.lastPattern)
            }
        }
    }

    @Test
    fun resolveAdapterPrefersKnownIdThenBrandThenGeneric() {
        // assertSame needs the very same adapter object: a known profile id wins over any brand
        // (小米 with the haier id), a brand padded with spaces picks its default when the id is
        // unknown, and an unknown brand with no id gets the same adapter as "ac-generic-a".
        val haierDefault = AcCodeRepository.resolveAdapter(null, "ac-haier-basic")
        assertSame(haierDefault, AcCodeRepository.resolveAdapter("小米", "ac-haier-basic"))
        assertSame(haierDefault, AcCodeRepository.resolveAdapter(" 海尔 ", "missing-id"))
        assertSame(AcCodeRepository.resolveAdapter(null, "ac-generic-a"), AcCodeRepository.resolveAdapter("未知品牌", null))
    }
}
