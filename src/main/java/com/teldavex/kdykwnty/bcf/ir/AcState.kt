/*
 * Immutable air-conditioner setting that the encoders read. It clamps temperature to 16–30 and
 * derives swing mode, timer presence and a timer label.
 */
package com.teldavex.kdykwnty.bcf.ir

data class AcState(
    val powerOn: Boolean = true,
    val mode: AcMode = AcMode.COOL,
    val temperature: Int = 26,
    val fanSpeed: AcFanSpeed = AcFanSpeed.AUTO,
    val swingOn: Boolean = false,
    val timerMinutes: Int = 0,
) {
    fun normalized(): AcState = copy(temperature = temperature.coerceIn(16, 30))

    fun swingMode(): AcSwingMode = if (swingOn) AcSwingMode.ON else AcSwingMode.OFF

    fun hasTimer(): Boolean = timerMinutes > 0

    /**
     * Zero or negative minutes gives a fixed placeholder. 45 gives minutes. 90 gives 1 hour,
     * because hours use integer division.
     */
    fun timerDisplayText(): String = when {
        timerMinutes <= 0 -> "定时"
        timerMinutes < 60 -> "${timerMinutes}分钟"
        else -> "${timerMinutes / 60}小时"
    }
}
