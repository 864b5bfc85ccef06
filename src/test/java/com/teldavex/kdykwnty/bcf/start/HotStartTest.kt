/*
 * Checks a return from background: with the ad SDK started as a cold start leaves it, stopping and
 * restarting MainActivity must start SplashHotActivity. That screen shows a splash ad, then an
 * interstitial, then finishes. The @After stops the config server that the test starts.
 */
package com.teldavex.kdykwnty.bcf.start

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.selvoto.base.ad.adInit
import com.teldavex.kdykwnty.bcf.ui.MainActivity
import com.teldavex.kdykwnty.bcf.ui.SplashHotActivity
import configserver.ConfigServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HotStartTest {

    @After
    fun stopServer() = ConfigServer.stop()

    @Test
    fun returnFromBackgroundShowsHotSplashAndInterstitialThenCloses() {
        startConfigServer()
        // What the cold start left behind: signed in, ad SDK started, ads open.
        var started = false
        // adInit answers on a callback, so the flag is polled through waitFor before home is
        // built.
        adInit(ApplicationProvider.getApplicationContext<Application>()) { ok, _ -> started = ok }
        waitFor("ad init") { started.takeIf { it } }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Pausing and stopping, then starting again, is the background round trip that must start
        // the hot splash.
        home.pause().stop()
        home.start()

        // The hot splash is read from the intents home started, and then built with that intent.
        val hot = shadowOf(home.get()).nextStartedActivity
        assertEquals(SplashHotActivity::class.java.name, hot?.component?.className)
        val activity = Robolectric.buildActivity(SplashHotActivity::class.java, hot).setup().get()
        assertEquals("广告 splash_10001", waitFor("hot splash") { adOnScreen(activity) })
        // The interstitial is recognised by its code id, which must contain "interstitial", in the
        // ad's content description.
        waitFor("interstitial") { adOnScreen(activity)?.takeIf { it.contains("interstitial") } }
        waitFor("hot splash closing") { activity.isFinishing.takeIf { it } }
        assertTrue(activity.isFinishing)
    }
}
