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
import com.teldavex.kdykwnty.bcf.start.installIrEmitter
import com.teldavex.kdykwnty.bcf.ui.MainActivity
import com.teldavex.kdykwnty.bcf.ui.SplashActivity
import com.teldavex.kdykwnty.bcf.ui.SplashHotActivity
import configserver.ConfigServer
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
 * the home screen, adds a remote and presses its power button (the frame reaches the IR emitter
 * stand-in, which prints it), then sends the app to the background and back for the hot start. Prints each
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
        val emitter = installIrEmitter()
        val splashController = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = splashController.get()
        screen(splash, "SplashActivity")
        val home = follow(splash) { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, home.component?.className)
        // As the phone does: the splash pauses, MainActivity comes up, then the splash goes away.
        splashController.pause()
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup()
        splashController.stop().destroy()
        follow(main.get()) { adOnScreen(main.get()) == null }
        screen(main.get(), "MainActivity / ${currentFragment(main.get())}")

        println("tap: add a remote, the first brand, try its first code set, the AC responded")
        tap(main.get(), R.id.addRemoteButton) { main.get().findViewById<ViewGroup>(R.id.brandRecyclerView)?.getChildAt(0) }
            .findViewById<View>(R.id.connectButton).performClick()
        tap(main.get(), R.id.searchButton) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            .findViewById<View>(R.id.positiveButton).performClick()
        val banner = follow(main.get()) {
            main.get().findViewById<View>(R.id.powerButton)?.let { main.get().findViewById<ViewGroup>(R.id.palmBottomBannerAd).getChildAt(0) }
        }
        step()
        screen(main.get(), "MainActivity / ${currentFragment(main.get())}")
        val top = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        val timing = main.get().findViewById<View>(R.id.timingButton)
        assertTrue("the remote's bottom row lies under the banner", top(timing) + timing.height <= top(banner))
        println("tap: power")
        tap(main.get(), R.id.powerButton) { emitter.lastPattern }
        assertNull("a hot splash was queued before the app left the foreground", shadowOf(main.get()).nextStartedActivity)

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

    /** Taps the view [id] once it is on [activity]'s screen, then follows it until [then] gives a value. */
    private fun <T : Any> tap(activity: FragmentActivity, id: Int, then: () -> T?): T {
        follow(activity) { activity.findViewById<View>(id) }.performClick()
        return follow(activity, then)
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
