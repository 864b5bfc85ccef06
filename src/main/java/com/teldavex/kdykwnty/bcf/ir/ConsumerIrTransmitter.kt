/*
 * Wraps Android's ConsumerIrManager, resolved once from the application context. It sends
 * IrSignals with the repeat section unrolled into one pattern and reports carrier ranges. Without
 * the service, hasEmitter is false, transmit returns false and frequencyRanges is empty.
 */
package com.teldavex.kdykwnty.bcf.ir

import android.content.Context
import android.hardware.ConsumerIrManager
import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger

class ConsumerIrTransmitter(context: Context) : IrTransmitter {
    private val consumerIrManager = context.applicationContext.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager

    override fun hasEmitter(): Boolean = consumerIrManager?.hasIrEmitter() == true

    /**
     * Sends the pattern, then the repeatPattern repeatCount times, in one burst. False when the
     * device offers no consumer IR service.
     */
    override fun transmit(signal: IrSignal, repeatCount: Int): Boolean {
        val manager = consumerIrManager ?: return false
        val repeat = signal.repeatPattern ?: IntArray(0)
        // For example, a two-value repeat with repeatCount 2 appends four values. An empty or
        // absent repeat, or a count of 0, leaves the pattern unchanged.
        val pattern = signal.pattern + IntArray(repeat.size * repeatCount) { repeat[it % repeat.size] }
        RemoteDiagnosticLogger.log(
            source = "ir_transmitter",
            message = "transmit frequency=${signal.frequency} patternSize=${pattern.size} repeatCount=$repeatCount",
        )
        // Exceptions from transmit are not caught, so true only means the call returned.
        manager.transmit(signal.frequency, pattern)
        return true
    }

    fun frequencyRanges(): List<IrFrequencyRangeCompat> {
        val manager = consumerIrManager ?: return emptyList()
        // A null result or any exception, including SecurityException, becomes an empty list.
        val ranges = try {
            manager.carrierFrequencies ?: emptyArray()
        } catch (_: SecurityException) {
            emptyArray()
        } catch (_: Exception) {
            emptyArray()
        }
        return ranges.map { range ->
            IrFrequencyRangeCompat(range.minFrequency, range.maxFrequency)
        }
    }
}
