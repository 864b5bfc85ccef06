/*
 * Turns each remote-control outcome into a toast through Toaster.show with fixed Chinese text, so
 * callers name the situation instead of writing messages. Only showButtonTip and
 * showDiagnosticLogExported take caller input.
 */
package com.teldavex.kdykwnty.bcf.ui

import com.hjq.toast.Toaster

object RemoteToast {
    fun showButtonTip(message: String) {
        // Shows the caller's text unchanged.
        Toaster.show(message)
    }

    fun showUnsupportedButton() {
        Toaster.show("当前型号暂不支持该按键")
    }

    fun showUnsupportedBrand() {
        Toaster.show("当前品牌暂未接入真实空调协议")
    }

    fun showNoCandidateFound() {
        Toaster.show("暂未找到可用码组，请尝试重新匹配")
    }

    fun showWifiNotSupported() {
        Toaster.show("当前版本暂不支持 Wi-Fi 控制")
    }

    fun showBluetoothNotSupported() {
        Toaster.show("当前版本暂不支持蓝牙控制")
    }

    fun showTransmitFailed() {
        Toaster.show("发码失败，请重试")
    }

    fun showSaveFailed() {
        Toaster.show("保存遥控器失败，请重试")
    }

    fun showProfileInvalid() {
        Toaster.show("当前遥控码组无效，请重新匹配")
    }

    fun showProfileKeyIncomplete() {
        Toaster.show("当前遥控码组关键按键不完整，请重新匹配")
    }

    fun showDeviceUnavailable() {
        Toaster.show("当前遥控器不存在或已被删除")
    }

    fun showDiagnosticLogExported(path: String) {
        // Appends the exported file path to the fixed prefix.
        Toaster.show("诊断日志已导出到：$path")
    }

    fun showDiagnosticLogExportFailed() {
        Toaster.show("没有可导出的诊断日志")
    }
}
