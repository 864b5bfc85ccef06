package com.teldavex.kdykwnty.bcf.ir

/**
 * Operating modes the remote screen offers. Encoders map each constant to their protocol's own
 * code; BaseAcEncoder uses the ordinal, so the order here is part of the generic frame.
 */
enum class AcMode {
    AUTO,
    COOL,
    DRY,
    FAN,
    HEAT,
}
