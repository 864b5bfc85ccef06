package com.teldavex.kdykwnty.bcf.ir

/**
 * The command comes first (byte 0) and the temperature second. FAN is 4 and HEAT 6.
 */
class PhilipsAcEncoder(profileTag: Int = 24) : ProfiledAcEncoder(
    brand = AcBrand.PHILIPS,
    profileTag = profileTag,
    label = "飞利浦空调",
    spec = ProfiledAcSpec(
        familyName = "philips8",
        leaderLowUs = 170,
        temperatureRange = 16..30,
        modeCodes = mapOf(
            AcMode.AUTO to 0,
            AcMode.COOL to 1,
            AcMode.DRY to 2,
            AcMode.FAN to 4,
            AcMode.HEAT to 6,
        ),
        fanCodes = mapOf(
            AcFanSpeed.AUTO to 0,
            AcFanSpeed.LOW to 1,
            AcFanSpeed.MEDIUM to 2,
            AcFanSpeed.HIGH to 3,
        ),
        temperatureBaseAddress = 1,
        commandBaseAddress = 0,
        fixedByte0 = 85,
        fixedByte1 = 84,
        fixedByte2 = 2,
        fixedByte3 = 51,
        checksumMode = ProfiledChecksumMode.XOR,
    ),
)
