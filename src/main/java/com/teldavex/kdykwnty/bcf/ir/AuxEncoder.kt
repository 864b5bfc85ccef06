/*
 * AUX profile for ProfiledAcEncoder, with default tag 15. It differs from the Airmate table in its
 * codes, addresses and fixed bytes, and it enables usePowerFixedByte.
 */
package com.teldavex.kdykwnty.bcf.ir

class AuxEncoder(profileTag: Int = 15) : ProfiledAcEncoder(
    brand = AcBrand.AUX,
    profileTag = profileTag,
    label = "奥克斯空调",
    spec = ProfiledAcSpec(
        familyName = "aux8",
        leaderLowUs = 178,
        temperatureRange = 16..30,
        modeCodes = mapOf(
            AcMode.AUTO to 0,
            AcMode.COOL to 1,
            AcMode.DRY to 2,
            AcMode.FAN to 4,
            AcMode.HEAT to 5,
        ),
        fanCodes = mapOf(
            AcFanSpeed.AUTO to 0,
            AcFanSpeed.LOW to 2,
            AcFanSpeed.MEDIUM to 1,
            AcFanSpeed.HIGH to 3,
        ),
        temperatureBaseAddress = 0,
        commandBaseAddress = 3,
        fixedByte0 = 49,
        fixedByte1 = 48,
        fixedByte2 = 16,
        fixedByte3 = 90,
        checksumMode = ProfiledChecksumMode.XOR,
        usePowerFixedByte = true,
    ),
)
