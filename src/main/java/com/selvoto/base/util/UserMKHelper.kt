package com.selvoto.base.util

import com.tencent.mmkv.MMKV

/**
 * The signed-in user's data (token, sign key, profile), kept apart from the app's settings.
 */
object UserMKHelper : MkHelper() {
    override val mk: MMKV by lazy { MMKV.mmkvWithID("user_mk") }
}
