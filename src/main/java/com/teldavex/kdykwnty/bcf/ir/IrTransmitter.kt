package com.teldavex.kdykwnty.bcf.ir

/**
 * Sends IR signals through the phone's emitter.
 */
interface IrTransmitter {
    fun hasEmitter(): Boolean

    /**
     * repeatCount is how many times the signal's repeatPattern follows its pattern. Returns false
     * when the signal was not sent.
     */
    fun transmit(signal: IrSignal, repeatCount: Int): Boolean
}
