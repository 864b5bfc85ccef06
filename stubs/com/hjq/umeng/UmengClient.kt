// Stands in for the Umeng analytics client wrapper (com.hjq.umeng), which no registry here serves:
// init reports the device's advertising id (OAID) to its callback from a worker thread, as the SDK
// does. The id is made once per install and kept.
package com.hjq.umeng

import android.content.Context
import android.util.Log
import java.util.UUID

object UmengClient {
    private const val TAG = "UmengClient"

    fun init(context: Context, debug: Boolean, channel: String, callback: (String?) -> Unit) {
        val appContext = context.applicationContext
        Thread {
            val prefs = appContext.getSharedPreferences("umeng_client", Context.MODE_PRIVATE)
            val oaid = prefs.getString("oaid", null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString("oaid", it).commit()
            }
            if (debug) Log.d(TAG, "init channel=$channel oaid=$oaid")
            callback(oaid)
        }.start()
    }
}
