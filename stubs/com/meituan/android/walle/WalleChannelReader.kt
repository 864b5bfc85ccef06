// Stands in for Walle's channel reader (com.meituan.android.walle), which no registry here serves.
// It reads the channel that Walle packs into the APK Signing Block (id 0x71777777, a JSON object
// with "channel"). No build here packs one, so getChannel finds none.
package com.meituan.android.walle

import android.content.Context
import com.google.gson.JsonParser
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

object WalleChannelReader {
    private const val CHANNEL_BLOCK_ID = 0x71777777
    private const val EOCD_SIGNATURE = 0x06054b50
    private const val SIG_BLOCK_MAGIC = "APK Sig Block 42"

    /** The packed channel of the installed APK, or null when there is none. */
    fun getChannel(context: Context): String? {
        val apk = File(context.applicationInfo.sourceDir ?: return null)
        if (!apk.isFile) return null
        return try {
            RandomAccessFile(apk, "r").use { readChannel(it) }
        } catch (e: Exception) {
            null
        }
    }

    private fun readChannel(file: RandomAccessFile): String? {
        val length = file.length()
        // End of central directory: at least 22 bytes, followed by a comment of up to 64 KiB.
        val tailSize = minOf(length, 22L + 0xFFFF).toInt()
        val tail = read(file, length - tailSize, tailSize)
        var eocd = tailSize - 22
        while (eocd >= 0 && tail.getInt(eocd) != EOCD_SIGNATURE) eocd--
        if (eocd < 0) return null
        val centralDirOffset = tail.getInt(eocd + 16).toLong() and 0xFFFFFFFFL
        if (centralDirOffset < 32) return null
        // The signing block ends just before the central directory with its size and magic.
        val footer = read(file, centralDirOffset - 24, 24)
        val magic = ByteArray(16).also { footer.position(8); footer.get(it) }
        if (String(magic, Charsets.US_ASCII) != SIG_BLOCK_MAGIC) return null
        val blockSize = footer.getLong(0)
        val blockStart = centralDirOffset - blockSize - 8
        if (blockStart < 0) return null
        val pairs = read(file, blockStart + 8, (blockSize - 24).toInt())
        while (pairs.remaining() >= 12) {
            val pairLength = pairs.long
            val id = pairs.int
            val value = ByteArray((pairLength - 4).toInt())
            pairs.get(value)
            if (id == CHANNEL_BLOCK_ID) {
                val json = JsonParser.parseString(String(value, Charsets.UTF_8)).asJsonObject
                return json.get("channel")?.asString
            }
        }
        return null
    }

    private fun read(file: RandomAccessFile, offset: Long, size: Int): ByteBuffer {
        val bytes = ByteArray(size)
        file.seek(offset)
        file.readFully(bytes)
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
    }
}
