/*
 * Wraps an MMKV key-value store that each subclass supplies through the abstract mk property. It
 * offers typed writes, typed reads with fixed or caller-given defaults, and JSON storage of
 * arbitrary objects through a lazily built Gson. saveBean stores an object as a JSON string, and
 * loadBean reads it back through decodeString, treating an empty string as nothing stored. The
 * companion object holds key names shared by callers.
 */
package com.selvoto.base.util

import android.os.Parcelable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import java.util.Collections

abstract class MkHelper {
    /**
     * 获取Gson实列
     */
    private val gson: Gson by lazy { Gson() }

    /**
     * Every read, write and removal below goes through this store, so the subclass decides which
     * MMKV instance backs it.
     */
    abstract val mk: MMKV
    //***************************************************************************************************************
    //******************************************************Encode***************************************************
    //***************************************************************************************************************
    /**
     * Encode
     *
     * @param key   key
     * @param value value
     */
    fun encode(key: String, value: Any?) {
        // Dispatches on the runtime type to reach MMKV's typed overloads. Null, or any other type
        // such as a Short or a List, writes nothing and leaves any earlier value under the key in
        // place.
        when (value) {
            is String -> {
                mk.encode(key, value)
            }

            is Float -> {
                mk.encode(key, value)
            }

            is Boolean -> {
                mk.encode(key, value)
            }

            is Int -> {
                mk.encode(key, value)
            }

            is Long -> {
                mk.encode(key, value)
            }

            is Double -> {
                mk.encode(key, value)
            }

            is ByteArray -> {
                mk.encode(key, value)
            }

            is Parcelable -> {
                mk.encode(key, value)
            }

            else -> {
            }
        }
    }

    fun <T : Parcelable> encode(key: String, t: T?) {
        // A null value writes nothing, so the old value stays; removeKey is the way to delete it.
        t?.let { mk.encode(key, it) }
    }

    fun encode(key: String, sets: Set<String>?) {
        sets?.let { mk.encode(key, it) }
    }

    //***************************************************************************************************************
    //****************************************************Decode*****************************************************
    //***************************************************************************************************************
    /**
     * Decode Integer
     *
     * @param key key
     */
    fun decodeInt(key: String, defaultValue: Int = 0): Int {
        // A missing key yields defaultValue, so a stored 0 cannot be told apart from no entry when
        // the default is 0.
        return mk.decodeInt(key, defaultValue)
    }

    /**
     * Decode Double
     *
     * @param key key
     */
    fun decodeDouble(key: String): Double {
        return mk.decodeDouble(key, 0.0)
    }

    /**
     * Decode Long
     *
     * @param key key
     */
    fun decodeLong(key: String): Long {
        return mk.decodeLong(key, 0L)
    }

    /**
     * Decode Boolean
     *
     * @param key key
     */
    fun decodeBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return mk.decodeBool(key, defaultValue)
    }

    /**
     * Decode Float
     *
     * @param key key
     */
    fun decodeFloat(key: String): Float {
        return mk.decodeFloat(key, 0.0f)
    }

    /**
     * Decode ByteArray
     *
     * @param key key
     */
    fun decodeByteArray(key: String): ByteArray? {
        return mk.decodeBytes(key)
    }

    /**
     * Decode String
     *
     * @param key key
     */
    fun decodeString(key: String): String {
        // A missing key gives an empty string and never null, which is what lets loadBean detect
        // that nothing was saved.
        return mk.decodeString(key, "") ?: ""
    }

    /**
     * Decode Parcelable
     *
     * @param key key
     */
    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        return mk.decodeParcelable(key, tClass)
    }

    /**
     * Decode StringSet
     *
     * @param key key
     */
    fun decodeStringSet(key: String): Set<String>? {
        // Returns an empty set when the key is absent, even though the return type allows null.
        return mk.decodeStringSet(key, Collections.emptySet())
    }

    //***************************************************************************************************************
    //***************************************************Other Tools*************************************************
    //***************************************************************************************************************
    /**
     * 使用Gson快速保存到内存
     */
    fun <T : Any?> saveBean(key: String, bean: T?) {
        // Saving null deletes the key, so a later loadBean returns null rather than an older
        // object.
        if (bean == null) {
            removeKey(key)
        } else {
            // Stored as a String through the Any? overload; a bean with id=1 and name "a" is
            // written as {"id":1,"name":"a"}.
            encode(key, gson.toJson(bean))
        }
    }

    /**
     * 使用Gson快速获取一个Bean
     */
    fun <T> loadBean(key: String, clazz: Class<T>): T? {
        val gsonString = decodeString(key)
        // A missing key comes back from decodeString as an empty string, so this returns null
        // without handing empty input to Gson.
        if (gsonString.isEmpty()) {
            return null
        }
        // Stored text that is not valid JSON for clazz makes Gson throw, and the exception reaches
        // the caller.
        return gson.fromJson(gsonString, clazz)
    }

    /**
     * 使用Gson快速获取一个Bean
     */
    fun <T> loadBean(key: String, type: Type): T? {
        val gsonString = decodeString(key)
        if (gsonString.isEmpty()) {
            return null
        }
        // Taking a Type lets generic containers, such as a List of beans described with a
        // TypeToken, keep their element type; the result is cast to T without a check.
        return gson.fromJson(gsonString, type)
    }

    /**
     * Remove Key
     */
    fun removeKey(key: String) {
        mk.removeValueForKey(key)
    }

    /**
     * Remove All
     */
    fun clearAll() {
        // Removes every key in this store, including keys written outside this class.
        mk.clearAll()
    }

    /**
     * Shared key names, so every caller reads and writes the same setting under one spelling. Some
     * stored names differ from the constant names; for example, PRIVACY_AGREED is stored as
     * agreed_privacy.
     */
    companion object {
        const val ANDROID_ID: String = "ANDROID_ID"
        const val OAID: String = "OAID"
        const val APP_USER_TOKEN: String = "APP_USER_TOKEN"

        const val IS_GUIYIN: String = "IS_GUIYIN"

        const val APP_SIGN_KEY: String = "APP_SIGN_KEY"

        const val USER_DATA: String = "USER_DATA"

        const val IS_DEBUG: String = "IS_DEBUG"

        const val IS_AD_OPEN: String = "IS_AD_OPEN"

        /**
         * 隐私协议是否同意
         */
        const val PRIVACY_AGREED: String = "agreed_privacy"

        const val PRIVACY_DECIDED: String = "privacy_decided"

        const val AD_COMPLIANCE_SPLASH: String = "ad_compliance_splash"

        const val PRIVACY: String = "privacy"
    }
}
