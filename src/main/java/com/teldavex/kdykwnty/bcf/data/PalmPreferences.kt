package com.teldavex.kdykwnty.bcf.data

import com.selvoto.base.util.AppMkHelper
import com.selvoto.base.util.MkHelper

/**
 * App flags kept in AppMkHelper. Each read goes to storage, so a flag set once stays set after a
 * restart.
 */
object PalmPreferences {
    var agreedPrivacy: Boolean
        get() = AppMkHelper.decodeBoolean(MkHelper.PRIVACY_AGREED, false)
        set(value) = AppMkHelper.encode(MkHelper.PRIVACY_AGREED, value)
}
