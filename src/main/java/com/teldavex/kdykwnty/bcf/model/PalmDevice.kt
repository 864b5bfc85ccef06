package com.teldavex.kdykwnty.bcf.model

import com.teldavex.kdykwnty.bcf.ir.AcState

/**
 * A saved remote. It is stored as JSON, so every field must survive a Gson round trip. A null
 * profile id or state lets the remote fall back to the brand's default profile and AcState().
 */
data class PalmDevice(
    val id: String,
    val name: String,
    val type: PalmDeviceType,
    val room: PalmRoom,
    val brand: PalmBrand,
    val remoteProfileId: String?,
    val acState: AcState?,
)
