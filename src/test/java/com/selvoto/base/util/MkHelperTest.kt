/*
 * Exercises the AppMkHelper and UserMKHelper key-value stores: encode ignores null and unsupported
 * values, the two helpers keep separate data, and beans round-trip and can be cleared.
 */
package com.selvoto.base.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MkHelperTest {
    private data class Sample(val name: String, val count: Int)

    @Test
    fun nullAndUnknownTypesAreDroppedAndStoresAreSeparate() {
        AppMkHelper.encode("key", "kept")
        /**
         * Neither this call nor the list below changes the stored "kept".
         */
        AppMkHelper.encode("key", null)
        AppMkHelper.encode("key", listOf("other"))
        assertEquals("kept", AppMkHelper.decodeString("key"))
        assertEquals("", UserMKHelper.decodeString("key"))
    }

    @Test
    fun beansRoundTripAndNullOrRemoveClearThem() {
        AppMkHelper.saveBean("bean", Sample("a", 1))
        assertEquals(Sample("a", 1), AppMkHelper.loadBean("bean", Sample::class.java))
        // Saving a null bean clears it, so loadBean returns null.
        AppMkHelper.saveBean<Sample>("bean", null)
        assertNull(AppMkHelper.loadBean("bean", Sample::class.java))

        AppMkHelper.encode("count", 5)
        AppMkHelper.removeKey("count")
        // After removeKey, decodeInt returns the caller's default, 7, rather than 5.
        assertEquals(7, AppMkHelper.decodeInt("count", 7))
    }
}
