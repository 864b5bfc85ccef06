package com.teldavex.kdykwnty.bcf.ir

/**
 * A named, ready-to-send IR command. pattern alternates mark/space durations in µs, starting with
 * a mark.
 */
data class IrCommand(
    val name: String,
    val frequency: Int,
    val pattern: IntArray,
    val repeatPattern: IntArray? = null,
) {
    /**
     * The name becomes the signal label; origin stays unset.
     */
    fun toIrSignal(): IrSignal = IrSignal(
        frequency = frequency,
        pattern = pattern,
        repeatPattern = repeatPattern,
        label = name,
    )
}
