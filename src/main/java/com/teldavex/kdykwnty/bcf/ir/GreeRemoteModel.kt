package com.teldavex.kdykwnty.bcf.ir

/**
 * Gree remote models sharing GreeEncoder. YAW1F repeats power in byte 2 bit 6 (YBOFB and YX1FSF
 * leave it clear); YX1FSF sends econo as its own mode (5, energy saver).
 */
enum class GreeRemoteModel(val powerInModelBit: Boolean, val econoAsMode: Boolean) {
    YAW1F(powerInModelBit = true, econoAsMode = false),
    YBOFB(powerInModelBit = false, econoAsMode = false),
    YX1FSF(powerInModelBit = false, econoAsMode = true),
}
