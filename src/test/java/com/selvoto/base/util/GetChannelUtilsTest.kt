/*
 * Checks the order in which GetChannelUtils.getChannel picks a channel: a value stored under
 * humeChannel beats the manifest's APP_CHANNEL, and a manifest value of the text "null" gives
 * vivo.
 */
package com.selvoto.base.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GetChannelUtilsTest {

    @Test
    fun storedChannelBeatsManifestAndNullFallsBackToVivo() {
        // No channel is packed into the APK here, so the manifest's comes first.
        assertEquals("official", GetChannelUtils.getChannel())
        AppMkHelper.encode("humeChannel", "hume")
        assertEquals("hume", GetChannelUtils.getChannel())

        // The key is removed so that the next call reads the manifest again.
        AppMkHelper.removeKey("humeChannel")
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Robolectric's shadow package info lets the test change the meta-data in place.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData.putString("APP_CHANNEL", "null")
        assertEquals("vivo", GetChannelUtils.getChannel())
    }
}
