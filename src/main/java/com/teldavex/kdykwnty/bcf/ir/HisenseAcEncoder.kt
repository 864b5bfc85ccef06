package com.teldavex.kdykwnty.bcf.ir

/**
 * HEAT is 1 and COOL 2, and fan codes fall with speed: LOW is 3 and HIGH 1. Temperature sits at
 * byte 1 and the command at byte 2.
 */
class HisenseAcEncoder(profileTag: Int = 18) : ProfiledAcEncoder(
    brand = AcBrand.HISENSE,
    profileTag = profileTag,
    label = "海信空调",
    spec = ProfiledAcSpec(
        familyName = "hisense8",
        leaderLowUs = 181,
        temperatureRange = 16..30,
        modeCodes = mapOf(
            AcMode.AUTO to 0,
            AcMode.COOL to 2,
            AcMode.DRY to 3,
            AcMode.FAN to 4,
            AcMode.HEAT to 1,
        ),
        fanCodes = mapOf(
            AcFanSpeed.AUTO to 0,
            AcFanSpeed.LOW to 3,
            AcFanSpeed.MEDIUM to 2,
            AcFanSpeed.HIGH to 1,
        ),
        temperatureBaseAddress = 1,
        commandBaseAddress = 2,
        fixedByte0 = 35,
        fixedByte1 = 34,
        fixedByte2 = 8,
        fixedByte3 = 105,
        checksumMode = ProfiledChecksumMode.XOR,
    ),
)
