package com.selvoto.base.util

import android.util.Log

/**
 * Logs the ad and start-up flow. Debug and info lines are written only while the config server's
 * debug flag (stored IS_DEBUG) is on; warnings always.
 */
object AdLogger {
    private const val PREFIX = "Ad-"

    fun d(tag: String, msg: String) {
        if (AppMkHelper.decodeBoolean(MkHelper.IS_DEBUG)) Log.d(PREFIX + tag, msg)
    }

    fun i(tag: String, msg: String) {
        if (AppMkHelper.decodeBoolean(MkHelper.IS_DEBUG)) Log.i(PREFIX + tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(PREFIX + tag, msg)
    }
}
