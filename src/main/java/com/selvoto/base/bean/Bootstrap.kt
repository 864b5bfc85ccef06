package com.selvoto.base.bean

/**
 * Ad and compliance flags from the bootstrap call. Field names are the server's.
 */
@Suppress("PropertyName")
data class Bootstrap(
    val isAdOpen: Boolean?,
    val isAd: Boolean?,
    val is_prevent_screen_capture: Boolean?,
    val ad_compliance_splash: Boolean?,
)
