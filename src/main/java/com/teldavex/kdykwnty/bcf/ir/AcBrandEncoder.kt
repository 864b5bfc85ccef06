package com.teldavex.kdykwnty.bcf.ir

/**
 * Turns an AcState into the IR signal of one protocol. A null result means the protocol has no
 * frame for that state.
 */
interface AcBrandEncoder {
    val brand: AcBrand

    fun encode(state: AcState): IrSignal?

    /**
     * Encoders without per-send extras ignore the options and encode the state alone.
     */
    fun encode(state: AcState, options: AcEncodeOptions): IrSignal? = encode(state)
}
