package com.teldavex.kdykwnty.bcf.ir

/**
 * Builds the IR command for an AC state. brandName is the user's brand text; adapters may use it
 * as the command name. A null command means the state cannot be sent by this profile.
 */
interface AcProtocolAdapter {
    fun buildCommand(brandName: String?, state: AcState): IrCommand?

    fun buildCommand(brandName: String?, state: AcState, options: AcEncodeOptions): IrCommand?
}
