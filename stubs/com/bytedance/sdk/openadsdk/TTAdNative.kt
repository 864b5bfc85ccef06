// Stands in for the ad SDK's ad loading and showing (com.bytedance.sdk.openadsdk): every request
// gets a plain placeholder, a solid box with the word 广告. Banner and feed ads are views for the
// caller's container; full-screen ads (splash, interstitial) cover the activity and end after a
// short countdown or a tap.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/** One ad request: the slot's code id and, for views, their height. */
class AdSlot(val codeId: String, val heightDp: Int = 0)

class TTAdNative internal constructor(context: Context) {
    private val context = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Loads a banner or feed ad; the answer comes on the main thread. */
    fun loadExpressAd(slot: AdSlot, onError: (Int, String?) -> Unit, onLoad: (TTNativeExpressAd) -> Unit) {
        val error = check(slot)
        mainHandler.post {
            if (error != null) onError(error.first, error.second) else onLoad(TTNativeExpressAd(slot))
        }
    }

    /** Loads a splash or interstitial ad; the answer comes on the main thread. */
    fun loadFullScreenAd(slot: AdSlot, onError: (Int, String?) -> Unit, onLoad: (TTFullScreenAd) -> Unit) {
        val error = check(slot)
        mainHandler.post {
            if (error != null) onError(error.first, error.second) else onLoad(TTFullScreenAd(slot))
        }
    }

    private fun check(slot: AdSlot): Pair<Int, String>? = when {
        !TTAdSdk.isInitSuccess(context) -> 40001 to "sdk not initialized"
        slot.codeId.isBlank() -> 40006 to "code id is empty"
        else -> null
    }
}

class TTNativeExpressAd internal constructor(private val slot: AdSlot) {
    private var view: View? = null

    fun getExpressAdView(context: Context): View =
        view ?: placeholder(context, slot.codeId).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, slot.heightDp))
        }.also { view = it }

    fun destroy() {
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        view = null
    }
}

class TTFullScreenAd internal constructor(private val slot: AdSlot) {
    private val handler = Handler(Looper.getMainLooper())
    private var overlay: View? = null
    private var onClose: (() -> Unit)? = null

    /**
     * Covers [activity] with the ad. It closes after [COUNTDOWN_SECONDS] or on a tap, then calls
     * [onAdClose]. If the activity goes away first, the ad ends without a call.
     */
    fun show(activity: Activity, onAdClose: () -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) return
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val box = placeholder(activity, slot.codeId) as FrameLayout
        val skip = TextView(activity).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            val pad = dp(activity, 8)
            setPadding(pad, pad, pad, pad)
        }
        box.addView(skip, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END
        ).apply { topMargin = dp(activity, 32) })
        box.isClickable = true
        box.setOnClickListener { close(true) }
        box.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                if (overlay === v) close(false)
            }
        })
        overlay = box
        onClose = onAdClose
        root.addView(box, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        tick(skip, COUNTDOWN_SECONDS)
    }

    /** Takes the ad off the screen without calling back. */
    fun dismiss() {
        close(false)
    }

    private fun tick(skip: TextView, secondsLeft: Int) {
        if (overlay == null) return
        if (secondsLeft <= 0) {
            close(true)
            return
        }
        skip.text = "跳过 $secondsLeft"
        handler.postDelayed({ tick(skip, secondsLeft - 1) }, 1_000)
    }

    private fun close(notify: Boolean) {
        val view = overlay ?: return
        overlay = null
        handler.removeCallbacksAndMessages(null)
        (view.parent as? ViewGroup)?.removeView(view)
        val callback = onClose
        onClose = null
        if (notify) callback?.invoke()
    }

    companion object {
        const val COUNTDOWN_SECONDS = 3
    }
}

private fun placeholder(context: Context, codeId: String): View = FrameLayout(context).apply {
    setBackgroundColor(Color.rgb(0x4A, 0x7B, 0xD0))
    contentDescription = "广告 $codeId"
    addView(TextView(context).apply {
        text = "广告"
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
    }, FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
    ))
}

private fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
