package com.selvoto.base.bean

/**
 * First config fetched at start: the debug switch, and whether privacy consent must be asked.
 */
data class Preferences(
    val isDebug: Boolean,
    val privacy: Boolean?,
)
