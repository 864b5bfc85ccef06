package com.selvoto.base.bean

/**
 * Device registration result: the user's token and request sign key.
 */
data class DeviceUser(
    val token: String?,
    val signKey: String?,
)
