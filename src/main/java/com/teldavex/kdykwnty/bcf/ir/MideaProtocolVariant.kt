package com.teldavex.kdykwnty.bcf.ir

/**
 * Flags of one Midea R05D profile. sensorTemp (°C) turns the state message into a follow-me
 * message that reports that room temperature. specialCommands are sent after the state, in order;
 * the swing toggles among them only when the swing button was pressed.
 */
data class MideaProtocolVariant(
    val unknownBit: Boolean = false,
    val beepDisabled: Boolean = true,
    val sleepOn: Boolean = false,
    val sensorTemp: Int? = null,
    val specialCommands: List<MideaSpecialCommand> = emptyList(),
)
