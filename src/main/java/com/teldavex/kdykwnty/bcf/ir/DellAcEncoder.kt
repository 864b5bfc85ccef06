package com.teldavex.kdykwnty.bcf.ir

/**
 * The range starts at 17 °C, so temperatures below clamp to 17. HEAT is 5 as in Airmate; the
 * checksum is a SUM.
 */
class DellAcEncoder(profileTag: Int = 20) : ProfiledAcEncoder(
    brand = AcBrand.DELL,
    profileTag = profileTag,
    label = "戴尔空调",
    spec = ProfiledAcSpec(
        familyName = "dell8",
        leaderLowUs = 165,
        temperatureRange = 17..30,
        modeCodes = mapOf(
            AcMode.AUTO to 0,
            AcMode.COOL to 1,
            AcMode.DRY to 2,
            AcMode.FAN to 3,
            AcMode.HEAT to 5,
        ),
        fanCodes = mapOf(
            AcFanSpeed.AUTO to 0,
            AcFanSpeed.LOW to 1,
            AcFanSpeed.MEDIUM to 2,
            AcFanSpeed.HIGH to 3,
        ),
        temperatureBaseAddress = 0,
        commandBaseAddress = 2,
        fixedByte0 = 68,
        fixedByte1 = 67,
        fixedByte2 = 16,
        fixedByte3 = 36,
        checksumMode = ProfiledChecksumMode.SUM,
    ),
)
