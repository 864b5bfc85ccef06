package com.teldavex.kdykwnty.bcf.diagnostics

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * In-memory diagnostic log of the remote flow (splash, encoders, transmitter, remote page). log
 * works before init, so callers never need to check. Only the newest MAX_LINES lines are kept, in
 * the order they were logged, each with a time stamp.
 */
object RemoteDiagnosticLogger {
    private const val MAX_LINES = 500

    private val lines = ArrayDeque<String>()
    private val lineTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    private val fileTimeFormat = SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US)
    private var appContext: Context? = null

    /**
     * Binds the log to the app's storage. Binding another app context starts a clean log, so lines
     * logged before the first init (or for an earlier app) are dropped.
     */
    fun init(context: Context) {
        val app = context.applicationContext ?: context
        synchronized(lines) {
            if (appContext !== app) {
                appContext = app
                lines.clear()
            }
        }
    }

    fun log(source: String, message: String) {
        synchronized(lines) {
            lines.addLast("${lineTimeFormat.format(Date())} [$source] $message")
            while (lines.size > MAX_LINES) {
                lines.removeFirst()
            }
        }
    }

    /**
     * Writes the kept lines to files/diagnostics/ in the app's storage and returns the file's
     * absolute path, or null when nothing was logged.
     */
    fun export(context: Context): String? {
        val snapshot: List<String>
        val fileName: String
        synchronized(lines) {
            if (lines.isEmpty()) {
                return null
            }
            snapshot = lines.toList()
            fileName = "remote-diagnostic-${fileTimeFormat.format(Date())}.log"
        }
        val dir = File(context.filesDir, "diagnostics")
        dir.mkdirs()
        val file = File(dir, fileName)
        file.writeText(snapshot.joinToString(separator = "\n", postfix = "\n"))
        return file.absolutePath
    }
}
