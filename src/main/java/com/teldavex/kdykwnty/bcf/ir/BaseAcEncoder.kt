/*
 * Turns an AcState into a NEC IR signal. encode clamps the temperature, builds a one-byte address
 * from mode and profile tag and a one-byte command from power, swing, fan and temperature, then
 * passes both to IrCodeUtils.buildNecIrCommand. It logs the values and relabels the signal by
 * brand. Subclasses may override the range and both builders.
 */
package com.teldavex.kdykwnty.bcf.ir

import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger
import java.util.Arrays

abstract class BaseAcEncoder(
    override val brand: AcBrand,
    private val profileTag: Int,
    private val label: String,
) : AcBrandEncoder {
    protected open val supportedTemperatureRange: IntRange = 16..30

    override fun encode(state: AcState): IrSignal {
        // The copy re-clamps the original temperature to the subclass range, so a narrower range
        // such as 18..28 takes precedence over normalized's 16..30.
        val normalizedState = state.normalized().copy(
            temperature = state.temperature.coerceIn(supportedTemperatureRange),
        )
        val address = buildAddress(normalizedState)
        val command = buildCommandValue(normalizedState)
        val necCommand = IrCodeUtils.buildNecIrCommand(
            label = "$label-${normalizedState.mode.name}-${normalizedState.temperature}C",
            address = address,
            command = command,
        )
        RemoteDiagnosticLogger.log(
            source = "base_ac_encoder",
            message = "brand=${brand.name} " +
                "profileTag=$profileTag " +
                "state=${formatState(normalizedState)} " +
                "address=${address.toString(16)} " +
                "command=${command.toString(16)} " +
                "patternHash=${Integer.toHexString(Arrays.hashCode(necCommand.pattern))}",
        )
        // The detailed mode and temperature label is replaced by "ac:" plus the lowercase brand
        // name.
        return necCommand.toIrSignal().copy(label = "ac:${brand.name.lowercase()}")
    }

    protected open fun buildAddress(state: AcState): Int {
        val modeNibble = state.mode.ordinal and 0x07
        val profileNibble = profileTag and 0x0F
        // Example: mode ordinal 1 with tag 15 gives 0x20 + 1 + 0x78 = 0x99.
        return (0x20 + modeNibble + (profileNibble shl 3)) and 0xFF
    }

    protected open fun buildCommandValue(state: AcState): Int {
        val temperatureNibble = (state.temperature - 16) and 0x0F
        val fanNibble = state.fanSpeed.ordinal and 0x03
        val swingBit = if (state.swingOn) 1 else 0
        val powerBit = if (state.powerOn) 1 else 0
        // Bit 7 is power, bit 6 swing, bits 4–5 fan, and bits 0–3 temperature minus 16. For
        // example, power on, swing off, fan ordinal 2 and 24°C give 0x80 | 0x20 | 0x08 = 0xA8.
        return powerBit shl 7 or (swingBit shl 6) or (fanNibble shl 4) or temperatureNibble
    }

    private fun formatState(state: AcState): String =
        "power=${state.powerOn},mode=${state.mode.name},temp=${state.temperature},fan=${state.fanSpeed.name},swing=${state.swingOn}"
}
