/*
 * For each listed resource type, reflects over the matching nested class of R and looks up every
 * field's name in the packaged resources with getIdentifier. Each id that is found must equal the
 * field's constant.
 */
package com.teldavex.kdykwnty.bcf

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The packaged resources keep the numbers of the committed R (res/values/public.xml pins them). */
@RunWith(RobolectricTestRunner::class)
class RFieldsTest {

    @Test
    fun packagedIdsMatchCommittedR() {
        val app = RuntimeEnvironment.getApplication()
        val checked = mutableMapOf<String, Int>()
        // Types outside this list are never checked.
        val types = listOf("drawable", "id", "layout", "string", "style", "color", "mipmap", "xml", "attr")
        for (cls in R::class.java.classes.filter { it.simpleName in types }) {
            val type = cls.simpleName
            for (field in cls.declaredFields) {
                // style fields stand for dotted names (Theme_Common -> Theme.Common)
                val id = app.resources.getIdentifier(field.name, type, app.packageName).takeIf { it != 0 }
                    ?: app.resources.getIdentifier(field.name.replace('_', '.'), type, app.packageName)
                // Fields whose name resolves to no packaged resource are skipped rather than
                // failing.
                if (id == 0) continue
                assertEquals("$type/${field.name}", field.getInt(null), id)
                checked.merge(type, 1, Int::plus)
            }
        }
        // Guards against a pass in which nothing was compared; the message shows the count per
        // type.
        assertTrue(checked.toString(), (checked["layout"] ?: 0) > 0 && (checked["string"] ?: 0) > 0)
    }
}
