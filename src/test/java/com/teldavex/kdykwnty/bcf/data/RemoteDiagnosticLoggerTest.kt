/*
 * Checks that export returns null until something has been logged, then writes a file under
 * filesDir/diagnostics with one line per log call, in call order.
 */
package com.teldavex.kdykwnty.bcf.data

import com.teldavex.kdykwnty.bcf.diagnostics.RemoteDiagnosticLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RemoteDiagnosticLoggerTest {

    @Test
    fun exportWritesLoggedLinesInOrderOrNothing() {
        val app = RuntimeEnvironment.getApplication()
        RemoteDiagnosticLogger.init(app)
        // init by itself writes nothing to export.
        assertNull(RemoteDiagnosticLogger.export(app))

        RemoteDiagnosticLogger.log("splash", "first")
        RemoteDiagnosticLogger.log("ir_transmitter", "second")
        val file = File(RemoteDiagnosticLogger.export(app)!!)

        assertEquals(File(app.filesDir, "diagnostics"), file.parentFile)
        val lines = file.readLines()
        assertEquals(2, lines.size)
        // Each line is a timestamp such as 2024-01-02 03:04:05.678, then the tag in brackets, then
        // the message.
        assertTrue(lines[0], lines[0].matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} \\[splash] first")))
        assertTrue(lines[1], lines[1].endsWith("[ir_transmitter] second"))
    }
}
