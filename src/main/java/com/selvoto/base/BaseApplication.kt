package com.selvoto.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.hjq.toast.Toaster
import com.selvoto.base.ext.isAdOpen
import com.selvoto.base.util.AppMkHelper
import com.selvoto.base.util.MkHelper
import com.selvoto.base.util.ScreenCaptureManager
import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * The app's Application: sets up storage and toasts, keeps the list of live activities for
 * UtilsApp.finishAll(), guards every activity against screen capture, and shows the hot-start
 * splash when the app comes back from the background.
 */
open class BaseApplication : Application() {

    /** Activities created and not yet destroyed, oldest first. */
    internal val activities = mutableListOf<Activity>()

    private var startedCount = 0

    /** Set when the last started activity stops; the next start is a return from the background. */
    private var wentToBackground = false

    override fun onCreate() {
        super.onCreate()
        sInstance = this
        MMKV.initialize(this)
        Toaster.init(this)
        saveAndroidId()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
                ScreenCaptureManager.applyProtection(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                startedCount++
                if (startedCount == 1 && wentToBackground) {
                    wentToBackground = false
                    onReturnFromBackground(activity)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                startedCount--
                // A rotation stops and restarts the activity without leaving the app.
                if (startedCount == 0 && !activity.isChangingConfigurations) {
                    wentToBackground = true
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
                ScreenCaptureManager.removeProtection(activity)
            }

            override fun onActivityResumed(activity: Activity) = Unit

            override fun onActivityPaused(activity: Activity) = Unit

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        })
    }

    /**
     * With ads open, a return from the background shows the hot-start splash over [activity],
     * unless the splash screens themselves are the ones coming back.
     */
    private fun onReturnFromBackground(activity: Activity) {
        val name = activity.javaClass.simpleName
        if (!isAdOpen() || name == "SplashActivity" || name == HOT_SPLASH_ACTIVITY) {
            return
        }
        activity.startActivity(Intent().setClassName(this, "$packageName.ui.$HOT_SPLASH_ACTIVITY"))
        activity.overridePendingTransition(0, 0)
    }

    /**
     * Device registration signs in with the stored ANDROID_ID. A runtime that has none (some
     * emulators, test runtimes) gets a random id, made once.
     */
    private fun saveAndroidId() {
        if (AppMkHelper.decodeString(MkHelper.ANDROID_ID).isNotEmpty()) {
            return
        }
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        AppMkHelper.encode(MkHelper.ANDROID_ID, androidId.takeUnless { it.isNullOrEmpty() } ?: UUID.randomUUID().toString())
    }

    companion object {
        private const val HOT_SPLASH_ACTIVITY = "SplashHotActivity"

        lateinit var sInstance: BaseApplication
    }
}
