package com.teldavex.kdykwnty.bcf.ir

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.teldavex.kdykwnty.bcf.data.PalmRemoteRepository

/**
 * Sends AC states: AcCodeRepository picks the profile's adapter, the adapter builds the command
 * and ConsumerIrTransmitter sends it. A successful send clicks (at the default effect volume,
 * whatever the phone's own touch-sound setting) and vibrates as the app's settings say.
 */
class AcRemoteManager private constructor(private val appContext: Context) {
    companion object {
        private const val VIBRATE_MS = 30L

        @Volatile
        private var instance: AcRemoteManager? = null

        /**
         * One manager per application context; a new Application (as in each test) gets a new one.
         */
        fun get(context: Context): AcRemoteManager {
            val appContext = context.applicationContext
            return instance?.takeIf { it.appContext === appContext }
                ?: synchronized(this) {
                    instance?.takeIf { it.appContext === appContext }
                        ?: AcRemoteManager(appContext).also { instance = it }
                }
        }
    }

    private val transmitter: IrTransmitter = ConsumerIrTransmitter(appContext)

    fun sendState(
        brand: String?,
        profileId: String?,
        state: AcState,
        options: AcEncodeOptions = AcEncodeOptions(),
    ): IrResult {
        val adapter = AcCodeRepository.resolveAdapter(brand, profileId)
        val command = adapter.buildCommand(brand, state, options) ?: return IrResult.CommandUnavailable
        if (!transmitter.hasEmitter()) return IrResult.EmitterUnavailable
        val sent = try {
            transmitter.transmit(command.toIrSignal(), repeatCount = 0)
        } catch (e: Exception) {
            return IrResult.Failed(e.message ?: e.javaClass.simpleName)
        }
        if (!sent) return IrResult.Failed("transmit returned false")
        playFeedback()
        return IrResult.Success(command)
    }

    private fun playFeedback() {
        if (PalmRemoteRepository.soundEnabled().value == true) {
            (appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
                ?.playSoundEffect(AudioManager.FX_KEY_CLICK, -1f)
        }
        if (PalmRemoteRepository.vibrationEnabled().value == true) {
            @Suppress("DEPRECATION")
            val vibrator = appContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MS, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(VIBRATE_MS)
            }
        }
    }
}
