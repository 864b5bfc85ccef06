package com.teldavex.kdykwnty.bcf.ir

/**
 * AUTO and HEAT swap codes (AUTO 4, HEAT 0). Temperature sits at byte 2 and the command at byte 3;
 * this spec also sets usePowerFixedByte.
 */
class EpsonAcEncoder(profileTag: Int = 22) : ProfiledAcEncoder(
    brand = AcBrand.EPSON,
    profileTag = profileTag,
    label = "爱普生空调",
    spec = ProfiledAcSpec(
        familyName = "epson8",
        leaderLowUs = 175,
        temperatureRange = 16..30,
        modeCodes = mapOf(
            AcMode.AUTO to 4,
            AcMode.COOL to 1,
            AcMode.DRY to 2,
            AcMode.FAN to 3,
            AcMode.HEAT to 0,
        ),
        fanCodes = mapOf(
            AcFanSpeed.AUTO to 0,
            AcFanSpeed.LOW to 1,
            AcFanSpeed.MEDIUM to 2,
            AcFanSpeed.HIGH to 3,
        ),
        temperatureBaseAddress = 2,
        commandBaseAddress = 3,
        fixedByte0 = 21,
        fixedByte1 = 20,
        fixedByte2 = 48,
        fixedByte3 = 88,
        checksumMode = ProfiledChecksumMode.XOR,
        usePowerFixedByte = true,
    ),
)
