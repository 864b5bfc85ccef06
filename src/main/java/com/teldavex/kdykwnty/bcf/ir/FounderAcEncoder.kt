package com.teldavex.kdykwnty.bcf.ir

/**
 * COOL is 3 and FAN 1. Fan AUTO has code 3, the others count up from LOW 0; the command sits at
 * byte 4.
 */
class FounderAcEncoder(profileTag: Int = 23) : ProfiledAcEncoder(
    brand = AcBrand.FOUNDER,
    profileTag = profileTag,
    label = "方正空调",
    spec = ProfiledAcSpec(
        familyName = "founder8",
        leaderLowUs = 184,
        temperatureRange = 16..30,
        modeCodes = mapOf(
            AcMode.AUTO to 0,
            AcMode.COOL to 3,
            AcMode.DRY to 2,
            AcMode.FAN to 1,
            AcMode.HEAT to 4,
        ),
        fanCodes = mapOf(
            AcFanSpeed.AUTO to 3,
            AcFanSpeed.LOW to 0,
            AcFanSpeed.MEDIUM to 1,
            AcFanSpeed.HIGH to 2,
        ),
        temperatureBaseAddress = 0,
        commandBaseAddress = 4,
        fixedByte0 = 99,
        fixedByte1 = 98,
        fixedByte2 = 4,
        fixedByte3 = 18,
        checksumMode = ProfiledChecksumMode.SUM,
    ),
)
