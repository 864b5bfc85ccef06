package com.teldavex.kdykwnty.bcf

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.teldavex.kdykwnty.bcf.start.adOnScreen
import com.teldavex.kdykwnty.bcf.ui.MainActivity
import com.teldavex.kdykwnty.bcf.ui.SplashActivity
import com.teldavex.kdykwnty.bcf.ui.SplashHotActivity
import configserver.ConfigServer
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command: runs the app's real start-up against the config server stand-in (its settings
 * file as it is), agrees to the consent dialog as a person would, sits through the splash ads to
 * the home screen, then sends the app to the background and back for the hot start. Prints each
 * screen and saves it as a PNG under target/launch-screens/.
 *
 * Run: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    private val shotDir = File("target/launch-screens").apply { mkdirs() }
    private var shots = 0

    @After
    fun stopServer() = ConfigServer.stop()

    @Test
    fun launch() {
        ConfigServer.start(File(ConfigServer.DEFAULT_SETTINGS))
        val splashController = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = splashController.get()
        screen(splash, "SplashActivity")
        val home = follow(splash) { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, home.component?.className)
        // The finished splash goes away as the system would take it down.
        splashController.pause().stop().destroy()

        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup()
        follow(main.get()) { adOnScreen(main.get()) == null }
        screen(main.get(), "MainActivity / ${currentFragment(main.get())}")

        println("app goes to the background and comes back")
        main.pause().stop()
        main.start()
        val hotIntent = shadowOf(main.get()).nextStartedActivity
        assertEquals(SplashHotActivity::class.java.name, hotIntent.component?.className)
        val hot = Robolectric.buildActivity(SplashHotActivity::class.java, hotIntent).setup().get()
        screen(hot, "SplashHotActivity")
        follow(hot) { hot.isFinishing }
        println("SplashHotActivity closed")
        main.resume()
        step()
        screen(main.get(), "MainActivity / ${currentFragment(main.get())}")
    }

    /**
     * Runs [activity] until [done] gives a non-null, non-false value, agreeing to a consent dialog
     * and reporting each ad that comes up on the way.
     */
    private fun <T : Any> follow(activity: FragmentActivity, done: () -> T?): T {
        var lastAd: View? = null
        var ads = 0
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            step()
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            if (dialog != null && dialog.findViewById<View>(R.id.agreeButton) != null) {
                screen(activity, "${activity.javaClass.simpleName} (consent dialog)", dialog)
                println("tap: agree")
                dialog.findViewById<View>(R.id.agreeButton).performClick()
                continue
            }
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            val ad = (0 until content.childCount).map { content.getChildAt(it) }
                .lastOrNull { it.contentDescription?.startsWith("广告") == true }
            if (ad != null && ad !== lastAd) {
                screen(activity, "${activity.javaClass.simpleName} (ad ${++ads}: ${ad.contentDescription})")
            }
            lastAd = ad
            done()?.takeIf { it != false }?.let { return it }
        }
        error("${activity.javaClass.simpleName} did not get on within 60 s")
    }

    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    private fun currentFragment(activity: FragmentActivity): String =
        activity.supportFragmentManager.fragments.lastOrNull { it.isVisible }?.javaClass?.simpleName ?: "no fragment"

    /** Prints the screen and draws it (with [dialog] on top, if any) into the next PNG. */
    private fun screen(activity: Activity, name: String, dialog: Dialog? = null) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialog?.window?.decorView?.let {
            canvas.drawColor(Color.argb(0x80, 0, 0, 0))
            canvas.save()
            canvas.translate((bitmap.width - it.width) / 2f, (bitmap.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        val file = File(shotDir, "%02d-%s.png".format(++shots, name.replace(Regex("[^A-Za-z0-9]+"), "-").trim('-')))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $name -> ${file.path}")
    }
}
