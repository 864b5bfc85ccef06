package com.teldavex.kdykwnty.bcf.ir

/**
 * Fallback profile for brands without an encoder of their own: the state goes through
 * BaseAcEncoder's NEC frame, with index as the profile tag.
 */
class GenericAcAdapter(
    index: Int,
    private val label: String,
) : AcProtocolAdapter {
    private val encoder = object : BaseAcEncoder(AcBrand.GENERIC, index, label) {}

    override fun buildCommand(brandName: String?, state: AcState): IrCommand? {
        return buildCommand(brandName, state, AcEncodeOptions())
    }

    override fun buildCommand(brandName: String?, state: AcState, options: AcEncodeOptions): IrCommand? {
        val signal = encoder.encode(state, options) ?: return null
        // Same name precedence as the brand adapters, minus the origin the NEC signal never has.
        return IrCommand(
            name = brandName?.takeIf { it.isNotBlank() } ?: label,
            frequency = signal.frequency,
            pattern = signal.pattern,
            repeatPattern = signal.repeatPattern,
        )
    }
}
