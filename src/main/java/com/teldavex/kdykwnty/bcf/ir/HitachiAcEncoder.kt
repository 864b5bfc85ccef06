package com.teldavex.kdykwnty.bcf.ir

/**
 * Mode codes are out of AcMode order (AUTO 7, COOL 3, DRY 5, FAN 1, HEAT 6). The temperature sits
 * after the command, at byte 3; usePowerFixedByte is set.
 */
class HitachiAcEncoder(profileTag: Int = 28) : ProfiledAcEncoder(
    brand = AcBrand.HITACHI,
    profileTag = profileTag,
    label = "日立空调",
    spec = ProfiledAcSpec(
        familyName = "hitachi8",
        leaderLowUs = 190,
        temperatureRange = 16..30,
        modeCodes = mapOf(
            AcMode.AUTO to 7,
            AcMode.COOL to 3,
            AcMode.DRY to 5,
            AcMode.FAN to 1,
            AcMode.HEAT to 6,
        ),
        fanCodes = mapOf(
            AcFanSpeed.AUTO to 0,
            AcFanSpeed.LOW to 2,
            AcFanSpeed.MEDIUM to 3,
            AcFanSpeed.HIGH to 1,
        ),
        temperatureBaseAddress = 3,
        commandBaseAddress = 1,
        fixedByte0 = 17,
        fixedByte1 = 16,
        fixedByte2 = 32,
        fixedByte3 = 72,
        checksumMode = ProfiledChecksumMode.SUM,
        usePowerFixedByte = true,
    ),
)
