package com.teldavex.kdykwnty.bcf.ir

/**
 * The encoder family a frame comes from. Its lowercase name becomes the signal label
 * ("ac:aux"); GENERIC is the fallback for brands without an encoder of their own.
 */
enum class AcBrand {
    GENERIC,
    AUX,
    AIRMATE,
    XIAOMI,
    HISENSE,
    DELL,
    EPSON,
    FOUNDER,
    PHILIPS,
    HITACHI,
    MIDEA,
    GREE,
    HAIER,
    TOSHIBA,
}
