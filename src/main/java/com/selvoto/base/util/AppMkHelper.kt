package com.selvoto.base.util

import com.tencent.mmkv.MMKV

/**
 * App-wide settings and flags (config switches, ad flags, OAID, the app's saved data).
 */
object AppMkHelper : MkHelper() {
    override val mk: MMKV by lazy { MMKV.mmkvWithID("app_mk") }
}
