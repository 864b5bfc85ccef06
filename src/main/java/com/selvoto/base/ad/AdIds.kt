package com.selvoto.base.ad

import com.google.gson.reflect.TypeToken
import com.selvoto.base.util.AppMkHelper

/**
 * Ad slots and their code ids. The ids are stored once the device has signed in; before that every
 * slot's id is empty and the SDK serves nothing.
 */
object AdIds {
    const val SPLASH = "splash"
    const val INTERSTITIAL = "interstitial"
    const val BANNER = "banner"
    const val FEED = "feed"

    internal const val KEY = "AD_CODE_IDS"

    internal val DEFAULT_CODE_IDS = mapOf(
        SPLASH to "splash_10001",
        INTERSTITIAL to "interstitial_10002",
        BANNER to "banner_10003",
        FEED to "feed_10004",
    )

    fun codeId(slot: String): String =
        AppMkHelper.loadBean<Map<String, String>>(KEY, object : TypeToken<Map<String, String>>() {}.type)
            ?.get(slot).orEmpty()
}

/**
 * Stores the code id of every ad slot for the signed-in device.
 */
fun preloadAllAdIdsAfterLogin() {
    AppMkHelper.saveBean(AdIds.KEY, AdIds.DEFAULT_CODE_IDS)
}
