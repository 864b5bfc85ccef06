package com.teldavex.kdykwnty.bcf.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.TextView
import com.teldavex.kdykwnty.bcf.R

/**
 * The app's plain dialogs, each built from its own layout. Every button closes its dialog before
 * its callback runs.
 */
object PalmDialogHelper {
    private const val PRIVACY_GUIDE_TEXT =
        "欢迎使用！在使用前，请仔细阅读《用户协议》和《隐私政策》。我们只为提供遥控、统计和广告服务" +
            "收集必要的设备信息（如设备标识），不会收集与服务无关的个人信息。点击“同意”即表示您已阅读" +
            "并同意上述协议。"

    /**
     * The consent dialog of the first start. It can only be left through one of its two buttons.
     */
    fun showPersonalInfoGuide(context: Context, onAccept: () -> Unit, onReject: () -> Unit) {
        val dialog = createDialog(context, R.layout.dialog_privacy)
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.titleView).text = context.getString(R.string.privacy_title)
        dialog.findViewById<TextView>(R.id.contentView).text = PRIVACY_GUIDE_TEXT
        dialog.findViewById<TextView>(R.id.agreeButton).setOnClickListener {
            dialog.dismiss()
            onAccept()
        }
        dialog.findViewById<TextView>(R.id.cancelButton).setOnClickListener {
            dialog.dismiss()
            onReject()
        }
        dialog.show()
    }

    fun showMessageDialog(context: Context, title: String, content: String, positiveText: String) {
        val dialog = createDialog(context, R.layout.dialog_message)
        dialog.findViewById<TextView>(R.id.titleView).text = title
        dialog.findViewById<TextView>(R.id.messageView).text = content
        val okButton = dialog.findViewById<TextView>(R.id.okButton)
        okButton.text = positiveText
        okButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Cancel, back and a tap outside all close the dialog without calling onConfirm.
     */
    fun showChoiceDialog(
        context: Context,
        title: String,
        cancelText: String,
        confirmText: String,
        onConfirm: () -> Unit,
    ) {
        val dialog = createDialog(context, R.layout.dialog_choice)
        dialog.findViewById<TextView>(R.id.titleView).text = title
        val cancelButton = dialog.findViewById<TextView>(R.id.cancelButton)
        cancelButton.text = cancelText
        cancelButton.setOnClickListener { dialog.dismiss() }
        val confirmButton = dialog.findViewById<TextView>(R.id.confirmButton)
        confirmButton.text = confirmText
        confirmButton.setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
        dialog.show()
    }

    /**
     * No title bar and a transparent window, so the layout's own rounded background is what shows.
     */
    private fun createDialog(context: Context, layoutRes: Int): Dialog {
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(layoutRes)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
