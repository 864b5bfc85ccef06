// Stands in for MMKV (com.tencent:mmkv), whose served AAR needs native libraries that don't load
// here. A small key-value store with the members MkHelper calls, kept on SharedPreferences named
// after the MMKV id.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

class MMKV private constructor(private val id: String) {

    /**
     * Looked up on every call from the context given to the latest initialize, so a new
     * Application (a new process, or a new Robolectric test) reads its own files.
     */
    private val prefs: SharedPreferences
        get() = checkNotNull(appContext) { "MMKV.initialize(context) was not called" }
            .getSharedPreferences("mmkv_$id", Context.MODE_PRIVATE)

    fun encode(key: String, value: String?): Boolean = write { putString(key, value) }

    fun encode(key: String, value: Float): Boolean = write { putFloat(key, value) }

    fun encode(key: String, value: Boolean): Boolean = write { putBoolean(key, value) }

    fun encode(key: String, value: Int): Boolean = write { putInt(key, value) }

    fun encode(key: String, value: Long): Boolean = write { putLong(key, value) }

    /** Doubles keep all their bits as a Long. */
    fun encode(key: String, value: Double): Boolean = write { putLong(key, value.toRawBits()) }

    fun encode(key: String, value: ByteArray?): Boolean =
        write { putString(key, value?.let { Base64.encodeToString(it, Base64.NO_WRAP) }) }

    /** A Parcelable is kept as its marshalled parcel bytes. */
    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return encode(key, null as ByteArray?)
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            return encode(key, parcel.marshall())
        } finally {
            parcel.recycle()
        }
    }

    fun encode(key: String, value: Set<String>?): Boolean = write { putStringSet(key, value) }

    fun decodeInt(key: String, defaultValue: Int): Int = read(defaultValue) { getInt(key, defaultValue) }

    fun decodeLong(key: String, defaultValue: Long): Long = read(defaultValue) { getLong(key, defaultValue) }

    fun decodeDouble(key: String, defaultValue: Double): Double =
        if (prefs.contains(key)) read(defaultValue) { Double.fromBits(getLong(key, 0L)) } else defaultValue

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = read(defaultValue) { getBoolean(key, defaultValue) }

    fun decodeFloat(key: String, defaultValue: Float): Float = read(defaultValue) { getFloat(key, defaultValue) }

    fun decodeString(key: String, defaultValue: String?): String? = read(defaultValue) { getString(key, defaultValue) }

    fun decodeBytes(key: String): ByteArray? =
        read(null) { getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) } }

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        val bytes = decodeBytes(key) ?: return null
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun decodeStringSet(key: String, defaultValue: Set<String>?): Set<String>? =
        read(defaultValue) { getStringSet(key, defaultValue)?.toSet() }

    fun removeValueForKey(key: String) {
        write { remove(key) }
    }

    fun clearAll() {
        write { clear() }
    }

    private fun write(block: SharedPreferences.Editor.() -> Unit): Boolean =
        prefs.edit().apply(block).commit()

    /** A key written with another type reads as the default, as MMKV gives for a type mismatch. */
    private inline fun <T> read(defaultValue: T, block: SharedPreferences.() -> T): T =
        try {
            prefs.block()
        } catch (e: ClassCastException) {
            defaultValue
        }

    companion object {
        @Volatile
        private var appContext: Context? = null

        fun initialize(context: Context): String {
            appContext = context.applicationContext
            return context.filesDir.absolutePath + "/mmkv"
        }

        fun mmkvWithID(mmapID: String): MMKV = MMKV(mmapID)
    }
}
