/*
 * Launches SplashActivity cold against a config server started with per-test overrides and checks
 * where each path ends: agreeing to or refusing the consent dialog, an offline start, and a
 * bootstrap that stores server flags, signs in and sets screen capture. Each test starts the
 * server before launching, because the splash reads its answer during startup. The @After stops
 * the server so the next test starts with its own settings. Results that depend on server answers
 * are read through waitFor, which pumps the main looper while the network calls run on other
 * threads.
 */
package com.teldavex.kdykwnty.bcf.start

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import com.selvoto.base.ad.AdIds
import com.selvoto.base.bean.UserProfile
import com.selvoto.base.util.AppMkHelper
import com.selvoto.base.util.MkHelper
import com.selvoto.base.util.UserMKHelper
import com.teldavex.kdykwnty.bcf.R
import com.teldavex.kdykwnty.bcf.data.PalmPreferences
import com.teldavex.kdykwnty.bcf.ui.MainActivity
import com.teldavex.kdykwnty.bcf.ui.SplashActivity
import configserver.ConfigServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ColdStartTest {

    @After
    fun stopServer() = ConfigServer.stop()

    /**
     * setup() takes the activity through create, start and resume, so the splash has begun its
     * startup work by the time this returns.
     */
    private fun launchSplash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * The consent dialog may not be up right after launch, so this waits until the latest dialog
     * is showing and then finds [id] in it.
     */
    private fun consentButton(id: Int): View =
        waitFor("consent dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById(id)

    /**
     * Kotlin's infix `and` binds tighter than `!=`, so this reads as (flags and FLAG_SECURE) != 0:
     * true when screen capture is blocked.
     */
    private fun isSecure(activity: android.app.Activity) =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0

    @Test
    fun consentAgreedRunsSplashAdsThenHome() {
        // The consent-dialog tests set privacy to true; the offline and bootstrap tests set it
        // false and wait on no dialog.
        startConfigServer("privacy" to true, "is_prevent_screen_capture" to false)
        val splash = launchSplash()
        consentButton(R.id.agreeButton).performClick()

        // splash_10001 is the code id of the splash slot, carried in the ad view's content
        // description.
        assertEquals("广告 splash_10001", waitFor("splash ad") { adOnScreen(splash) })
        val next = waitFor("home") { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // After starting home, the splash must finish itself.
        assertTrue(splash.isFinishing)
        assertTrue(PalmPreferences.agreedPrivacy)
        // The bootstrap flag false keeps screen capture blocked on the next screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(isSecure(main))
        // Home shows its feed ad above the banner.
        val feed = waitFor("home feed ad") { main.findViewById<ViewGroup>(R.id.palmFeedAd).getChildAt(0) }
        assertEquals("广告 ${AdIds.codeId(AdIds.FEED)}", feed.contentDescription)
    }

    @Test
    fun consentRefusedFinishes() {
        startConfigServer("privacy" to true)
        val splash = launchSplash()
        consentButton(R.id.cancelButton).performClick()

        // Refusing ends at the splash: nothing is started and consent is not stored.
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(PalmPreferences.agreedPrivacy)
    }

    @Test
    fun offlineShowsToastAndGoesHome() {
        startConfigServer("privacy" to false)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // With no active network the splash must take the offline path, shown by the toast and the
        // absence of any ad.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val splash = launchSplash()

        val next = waitFor("home") { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("网络不可用，已进入离线遥控模式", ShadowToast.getTextOfLatestToast())
        assertNull(adOnScreen(splash))
    }

    @Test
    fun bootstrapStoresFlagsSignsInAndSetsScreenCapture() {
        startConfigServer(
            "privacy" to false, "is_ad_open" to false, "is_ad" to false,
            "ad_compliance_splash" to true, "is_prevent_screen_capture" to true,
        )
        val splash = launchSplash()

        // Ads off but compliant: one splash, then home with ads off again.
        assertEquals("广告 splash_10001", waitFor("compliance splash") { adOnScreen(splash) })
        val next = waitFor("home") { shadowOf(splash).nextStartedActivity }
        // decodeBoolean is given a default of true here, so these checks pass only if the
        // bootstrap wrote false for both keys.
        assertFalse(AppMkHelper.decodeBoolean(MkHelper.IS_AD_OPEN, true))
        assertTrue(AppMkHelper.decodeBoolean(MkHelper.AD_COMPLIANCE_SPLASH))
        assertFalse(AppMkHelper.decodeBoolean(MkHelper.IS_GUIYIN, true))
        // The sign key must be non-empty and the same in the user store and the app store.
        val signKey = UserMKHelper.decodeString(MkHelper.APP_SIGN_KEY)
        assertTrue(UserMKHelper.decodeString(MkHelper.APP_USER_TOKEN).isNotEmpty() && signKey.isNotEmpty())
        assertEquals(signKey, AppMkHelper.decodeString(MkHelper.APP_SIGN_KEY))
        val profile = UserMKHelper.loadBean(MkHelper.USER_DATA, UserProfile::class.java)
        // The signed-in profile's account must equal the stored Android id.
        assertEquals(AppMkHelper.decodeString(MkHelper.ANDROID_ID), profile?.account)
        // The bootstrap flag true lets the open splash and the next screen be captured.
        assertFalse(isSecure(splash))
        assertFalse(isSecure(Robolectric.buildActivity(MainActivity::class.java, next).setup().get()))
    }
}
