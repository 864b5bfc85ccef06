package com.selvoto.base.util

import android.app.Activity
import android.util.Log
import android.view.WindowManager
import java.util.LinkedHashMap

/**
 * 屏幕截图保护管理器
 *
 * 功能：
 * - 使用 FLAG_SECURE 防止截图和录屏
 * - 支持全局开关控制
 */
object ScreenCaptureManager {

    private const val TAG = "ScreenCaptureManager"

    /**
     * 是否允许屏幕截图
     * - true: 允许截图（不设置 FLAG_SECURE）
     * - false: 禁止截图（设置 FLAG_SECURE）
     * 默认为 false（禁止截图）
     */
    @Volatile
    private var isScreenCaptureAllowed = false

    /**
     * 记录所有受保护的 Activity
     * 用于在 allowed 变为 true 时清除标志
     * Key: Activity 的 identityHashCode, Value: Activity
     */
    private val protectedActivities = LinkedHashMap<Int, Activity>()

    /**
     * 设置是否允许屏幕截图
     * 
     * @param allowed true=允许截图, false=禁止截图（设置 FLAG_SECURE）
     */
    fun setScreenCaptureAllowed(allowed: Boolean) {
        Log.d(TAG, "设置屏幕保护状态: allowed=$allowed (true=允许截图, false=禁止截图)")
        this.isScreenCaptureAllowed = allowed
        
        // Setting false leaves open windows alone. Only Activities passing through applyProtection
        // afterwards get FLAG_SECURE.
        if (allowed) {
            // 允许截图：清除所有 Activity 的保护标志
            clearAllProtection()
        }
        // allowed=false: 新 Activity 会自动应用保护
    }

    /**
     * 获取当前屏幕保护状态
     * 
     * @return true=是否需要应用 FLAG_SECURE（禁止截图）
     */
    fun isPreventEnabled(): Boolean {
        // Returns the inverse of the stored flag, meaning true when FLAG_SECURE should be set.
        val shouldProtect = !isScreenCaptureAllowed
        Log.d(TAG, "查询是否需要保护: shouldProtect=$shouldProtect (allowed=$isScreenCaptureAllowed)")
        return shouldProtect
    }

    /**
     * 应用屏幕保护到指定 Activity
     * 会自动记录该 Activity，以便后续清除
     * 
     * allowed=true: 允许截图，跳过保护（不设置 FLAG_SECURE）
     * allowed=false: 禁止截图，应用保护（设置 FLAG_SECURE）
     * 
     * @param activity 要应用保护的 Activity
     */
    fun applyProtection(activity: Activity) {
        if (isScreenCaptureAllowed) {
            // 允许截图：不设置 FLAG_SECURE
            Log.d(TAG, "跳过应用保护(允许截图): ${activity.javaClass.simpleName}")
            return
        }
        
        // Keying by identity hash tracks each instance even if its class overrides hashCode.
        // Entries hold strong references until removeProtection or clearAllProtection runs.
        val hashCode = System.identityHashCode(activity)
        // A repeated call for the same instance adds neither the flag nor a second entry.
        if (protectedActivities.containsKey(hashCode)) {
            Log.d(TAG, "已存在保护，跳过: ${activity.javaClass.simpleName}")
            return
        }
        
        // 禁止截图：设置 FLAG_SECURE
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        
        protectedActivities[hashCode] = activity
        Log.d(TAG, "✓ 应用屏幕保护(禁止截图): ${activity.javaClass.simpleName}")
    }

    /**
     * 移除指定 Activity 的屏幕保护
     * 
     * @param activity 要移除保护的 Activity
     */
    fun removeProtection(activity: Activity) {
        val hashCode = System.identityHashCode(activity)
        // A no-op for Activities never protected or already cleared.
        val removed = protectedActivities.remove(hashCode)
        if (removed != null) {
            removed.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            Log.d(TAG, "✗ 移除屏幕保护: ${removed.javaClass.simpleName}")
        }
    }

    /**
     * 清除所有 Activity 的屏幕保护标志
     * 当 allowed=true（允许截图）时调用
     */
    private fun clearAllProtection() {
        for (activity in protectedActivities.values) {
            // Each clear is caught on its own, so one failure doesn't stop the rest, and the map
            // is emptied regardless.
            try {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                Log.d(TAG, "  ✓ 已清除: ${activity.javaClass.simpleName}")
            } catch (e: Exception) {
                Log.e(TAG, "  ✗ 清除失败: ${activity.javaClass.simpleName}, error=${e.message}")
            }
        }
        protectedActivities.clear()
        Log.d(TAG, "✓ 清除所有屏幕保护完成(允许截图)")
    }
}
