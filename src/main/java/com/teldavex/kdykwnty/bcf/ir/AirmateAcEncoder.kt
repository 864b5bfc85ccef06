/*
 * Airmate profile for ProfiledAcEncoder. It adds no behaviour and only passes a spec table with
 * mode and fan codes, addresses, four fixed bytes and an XOR checksum, plus a default profile tag
 * of 18.
 */
package com.teldavex.kdykwnty.bcf.ir

class AirmateAcEncoder(profileTag: Int = 18) : ProfiledAcEncoder(
    brand = AcBrand.AIRMATE,
    profileTag = profileTag,
    label = "艾美特空调",
    spec = ProfiledAcSpec(
        familyName = "airmate8",
        leaderLowUs = 169,
        temperatureRange = 16..30,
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
        commandBaseAddress = 1,
        fixedByte0 = 97,
        fixedByte1 = 96,
        fixedByte2 = 0,
        fixedByte3 = 41,
        checksumMode = ProfiledChecksumMode.XOR,
    ),
)
