package com.teldavex.kdykwnty.bcf.ir

/**
 * Flags of one Toshiba profile. profileBitsOverride is the remote-type nibble (byte 2, bits 4-7);
 * without it the low two bits of the profile tag are used. swingMagicOn, when set, adds a swing
 * message (on while the state swings and the flag is true, else off).
 */
data class ToshibaProtocolVariant(
    val profileBitsOverride: Int? = null,
    val ecoOn: Boolean = false,
    val filterOn: Boolean = false,
    val turboOn: Boolean = false,
    val comfortSleepOn: Boolean = false,
    val pureOn: Boolean = false,
    val swingMagicOn: Boolean? = null,
)
