// Stands in for Toaster (com.hjq.toast), which no registry here serves: init and show, shown as a
// plain Android Toast.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object Toaster {
    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }

    /** Shows [text] as a short toast; calls from other threads are posted to the main thread. */
    fun show(text: CharSequence) {
        val app = checkNotNull(application) { "Toaster.init(application) was not called" }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(app, text, Toast.LENGTH_SHORT).show() }
        }
    }
}
