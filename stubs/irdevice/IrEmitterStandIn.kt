// Stands in for the phone's infrared emitter (the consumer IR service behind ConsumerIrManager),
// a device that no machine here has. Reports an emitter (or none) and a 30-60 kHz carrier range;
// each transmit is printed (frequency and pattern size) and its frequency and pattern kept.
// Under Robolectric it is registered as Context.CONSUMER_IR_SERVICE with ShadowServiceManager.
package irdevice

import android.hardware.IConsumerIrService

class IrEmitterStandIn(private val present: Boolean = true) : IConsumerIrService.Stub() {
    @Volatile var lastFrequency = 0
        private set

    @Volatile var lastPattern: IntArray? = null
        private set

    override fun hasIrEmitter(): Boolean = present

    override fun transmit(packageName: String?, carrierFrequency: Int, pattern: IntArray) {
        println("ir emitter: ${carrierFrequency} Hz, ${pattern.size} durations")
        lastFrequency = carrierFrequency
        lastPattern = pattern.copyOf()
    }

    override fun getCarrierFrequencies(): IntArray = if (present) intArrayOf(30_000, 60_000) else IntArray(0)
}
