package com.teldavex.kdykwnty.bcf.start

import android.app.Activity
import android.content.Context
import android.hardware.IConsumerIrService
import android.os.Looper
import android.view.ViewGroup
import com.google.gson.JsonParser
import configserver.ConfigServer
import irdevice.IrEmitterStandIn
import java.io.File
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

/** Starts the config server stand-in on its settings file with [overrides] applied. */
fun startConfigServer(vararg overrides: Pair<String, Any>) {
    val settings = JsonParser.parseString(File(ConfigServer.DEFAULT_SETTINGS).readText()).asJsonObject
    overrides.forEach { (key, value) ->
        when (value) {
            is Boolean -> settings.addProperty(key, value)
            is Number -> settings.addProperty(key, value)
            else -> settings.addProperty(key, value.toString())
        }
    }
    val file = File.createTempFile("config-server", ".json").apply { deleteOnExit() }
    file.writeText(settings.toString())
    ConfigServer.start(file)
}

/**
 * Runs the main looper, moving the clock on in small steps, until [value] gives non-null; the app's
 * network calls run on other threads meanwhile.
 */
fun <T : Any> waitFor(what: String, timeoutMs: Long = 20_000, value: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        value()?.let { return it }
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
    throw AssertionError()
}

/** The placeholder ad covering [activity] ("广告 <code id>"), if one is up. */
fun adOnScreen(activity: Activity): String? {
    val content = activity.findViewById<ViewGroup>(android.R.id.content)
    return (0 until content.childCount).map { content.getChildAt(it).contentDescription?.toString() }
        .lastOrNull { it?.startsWith("广告") == true }
}

/**
 * Gives the phone an IR emitter stand-in ([present] false: a service that reports none). Call it
 * before the app first builds AcRemoteManager, which reads the service when it is built.
 */
fun installIrEmitter(present: Boolean = true): IrEmitterStandIn = IrEmitterStandIn(present).also {
    ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService::class.java, it)
}
