package com.teldavex.kdykwnty.bcf.ir

/**
 * Outcome of one send through AcRemoteManager.
 */
sealed class IrResult {
    data class Success(val command: IrCommand) : IrResult()

    /** The phone reports no IR emitter. */
    object EmitterUnavailable : IrResult()

    /** The profile's encoder produced no command for the state. */
    object CommandUnavailable : IrResult()

    /** The transmitter refused the signal or threw; message is the reason, if any. */
    data class Failed(val message: String?) : IrResult()
}
