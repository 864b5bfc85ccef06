package com.selvoto.base.util

import com.selvoto.base.BaseApplication

object UtilsApp {
    /**
     * Finishes every live activity, newest first.
     */
    fun finishAll() {
        BaseApplication.sInstance.activities.reversed().forEach {
            if (!it.isFinishing) it.finish()
        }
    }
}
