package com.teldavex.kdykwnty.bcf.ir

/**
 * Modes run in AcMode order, AUTO 0 to HEAT 4, and fan codes rise with speed. Like Aux it sets
 * usePowerFixedByte, but its checksum is a SUM.
 */
class XiaomiEncoder(profileTag: Int = 14) : ProfiledAcEncoder(
    brand = AcBrand.XIAOMI,
    profileTag = profileTag,
    label = "小米空调",
    spec = ProfiledAcSpec(
        familyName = "xiaomi8",
        leaderLowUs = 172,
        temperatureRange = 16..30,
        modeCodes = mapOf(
            AcMode.AUTO to 0,
            AcMode.COOL to 1,
            AcMode.DRY to 2,
            AcMode.FAN to 3,
            AcMode.HEAT to 4,
        ),
        fanCodes = mapOf(
            AcFanSpeed.AUTO to 0,
            AcFanSpeed.LOW to 1,
            AcFanSpeed.MEDIUM to 2,
            AcFanSpeed.HIGH to 3,
        ),
        temperatureBaseAddress = 0,
        commandBaseAddress = 1,
        fixedByte0 = 82,
        fixedByte1 = 81,
        fixedByte2 = 32,
        fixedByte3 = 7,
        checksumMode = ProfiledChecksumMode.SUM,
        usePowerFixedByte = true,
    ),
)
