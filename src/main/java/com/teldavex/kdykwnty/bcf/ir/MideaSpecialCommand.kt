package com.teldavex.kdykwnty.bcf.ir

/**
 * Midea R05D special messages: type 0b010 with the command in byte 4. label is the search-label
 * part. KAYSUN_SWING_V_TOGGLE is the swing toggle of Kaysun units, which shares its code with
 * ECONO_TOGGLE.
 */
enum class MideaSpecialCommand(val label: String, val code: Int) {
    SWING_V_TOGGLE("SwingV", 0x01),
    KAYSUN_SWING_V_TOGGLE("KaysunSwingV", 0x02),
    ECONO_TOGGLE("Econo", 0x02),
    LIGHT_TOGGLE("Light", 0x08),
    TURBO_TOGGLE("Turbo", 0x09),
    SELF_CLEAN_TOGGLE("SelfClean", 0x0D),
    HEAT_8C_TOGGLE("Heat8C", 0x0F),
    QUIET_ON("QuietOn", 0x12),
    QUIET_OFF("QuietOff", 0x13),
}
