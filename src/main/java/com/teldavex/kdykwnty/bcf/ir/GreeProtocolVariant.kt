package com.teldavex.kdykwnty.bcf.ir

/**
 * Flags of one Gree profile. displayTempSource is the 2-bit display setting (0 off, 1 set, 2
 * inside, 3 outside); horizontalSwing the 3-bit horizontal position (0 off, 1 auto).
 */
data class GreeProtocolVariant(
    val model: GreeRemoteModel = GreeRemoteModel.YAW1F,
    val lightOn: Boolean = true,
    val displayTempSource: Int = 0,
    val horizontalSwing: Int = 0,
    val xFanOn: Boolean = false,
    val turboOn: Boolean = false,
    val iFeelOn: Boolean = false,
    val wifiOn: Boolean = false,
    val econoOn: Boolean = false,
    val sleepOn: Boolean = false,
)
