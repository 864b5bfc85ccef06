/*
 * Records the current time as the last launch on every call, and as the first launch only while
 * none is stored. It then logs the launch with the channel and OAID.
 */
package com.selvoto.base.attribution

import android.app.Activity
import com.selvoto.base.util.AdLogger
import com.selvoto.base.util.AppMkHelper
import com.selvoto.base.util.GetChannelUtils
import com.selvoto.base.util.MkHelper

/**
 * Records app launches for install attribution: the first launch time once, and the latest launch.
 */
object AttributionLaunchHelper {
    private const val TAG = "Attribution"
    private const val FIRST_LAUNCH_TIME = "FIRST_LAUNCH_TIME"
    private const val LAST_LAUNCH_TIME = "LAST_LAUNCH_TIME"

    fun initAndTrackLaunch(activity: Activity) {
        val now = System.currentTimeMillis()
        // Only a stored value of 0 counts as no first launch yet; any other value leaves
        // FIRST_LAUNCH_TIME untouched.
        val firstLaunch = AppMkHelper.decodeLong(FIRST_LAUNCH_TIME) == 0L
        if (firstLaunch) {
            AppMkHelper.encode(FIRST_LAUNCH_TIME, now)
        }
        AppMkHelper.encode(LAST_LAUNCH_TIME, now)
        AdLogger.d(
            TAG,
            "launch from ${activity.javaClass.simpleName} first=$firstLaunch channel=${GetChannelUtils.getChannel()} " +
                "oaid=${AppMkHelper.decodeString(MkHelper.OAID)}"
        )
    }
}
