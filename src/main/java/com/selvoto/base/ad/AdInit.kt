/*
 * Fetches server preferences, runs the bootstrap and device-login requests, and then decides
 * whether to initialize the TTAdSdk ad SDK. adInit first runs initNet, which writes IS_AD_OPEN and
 * AD_COMPLIANCE_SPLASH into AppMkHelper. adInit then reads those flags back to choose between
 * skipping the SDK and calling initAdManagerHolder, which turns the SDK callback into a suspend
 * result. Shared state lives in the AppMkHelper and UserMKHelper stores, and every caller callback
 * is invoked on the Main dispatcher.
 */
package com.selvoto.base.ad

import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.selvoto.base.bean.Preferences
import com.selvoto.base.ext.isUsbConnected
import com.selvoto.base.ext.isVpnActive
import com.selvoto.base.manager.UserProfileManager
import com.selvoto.base.net.ApiService
import com.selvoto.base.util.AdLogger
import com.selvoto.base.util.AppMkHelper
import com.selvoto.base.util.MkHelper
import com.selvoto.base.util.ScreenCaptureManager
import com.selvoto.base.util.UserMKHelper
import com.selvoto.base.util.UtilsApp
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "AdInit"

/**
 * API Service 实例
 */
private val apiService by lazy { RetrofitClient.create<ApiService>() }

/**
 * 对外提供 网络请求
 */

fun fetchPreferences(callback: ((Preferences?) -> Unit)? = null) {
    // Each call starts a new coroutine on IO with no owning scope, so nothing cancels it when a
    // screen or component goes away.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val response = apiService.getPreferences()
            // Only code 999 ends the process; any other code, including an error code, still
            // reaches the callback, possibly with null data.
            if (response.code != 999) {
                val preferences = response.data
                Log.d(TAG, "preferences= $preferences")
                if (preferences != null) {
                    AppMkHelper.encode(MkHelper.IS_DEBUG, preferences.isDebug)
                    Log.d(TAG, "privacy= ${preferences.privacy}")
                    AppMkHelper.encode(MkHelper.PRIVACY, preferences.privacy)
                }
                // The callback runs even when data is null, so callers must handle a null result.
                withContext(Dispatchers.Main) {
                    callback?.invoke(preferences)
                }
            } else {
                // Screens are finished on Main first, then the process is killed; exitProcess
                // follows as a second stop.
                withContext(Dispatchers.Main) {
                    UtilsApp.finishAll()
                }
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(0)
            }
        } catch (e: Exception) {
            // A network or parse failure is reported to the callback as null, the same as a
            // response with no data.
            Log.e(TAG, "首选配置接口异常: ${e.message}", e)
            withContext(Dispatchers.Main) {
                callback?.invoke(null)
            }
        }
    }
}

/**
 * 初始化广告 SDK（异步）
 * @param context Application Context
 * @param callback 初始化结果回调
 */
fun adInit(context: Context, callback: ((isSuccess: Boolean, errorMsg: String?) -> Unit)? = null) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // 先执行 initNet，确保 IS_AD_OPEN 和 ad_compliance_splash 已设置
            initNet()

            // 获取当前广告开关状态和合规状态
            val isAdOpen = AppMkHelper.decodeBoolean(MkHelper.IS_AD_OPEN, true)
            // The defaults matter when nothing is stored: IS_AD_OPEN defaults to true, so the SDK
            // still initializes.
            val isComplianceSplash = AppMkHelper.decodeBoolean(MkHelper.AD_COMPLIANCE_SPLASH, false)

            // 只有当 IS_AD_OPEN 为 true 或 ad_compliance_splash 为 true 时，才进行穿山甲初始化
            if (!isAdOpen && !isComplianceSplash) {
                Log.d(TAG, "adInit: is_ad_open=false 且 ad_compliance_splash=false，跳过穿山甲初始化")
                withContext(Dispatchers.Main) {
                    // A skipped initialization is reported as success with no error message.
                    callback?.invoke(true, null)
                }
                return@launch
            }

            // 初始化穿山甲 SDK
            val (isSuccess, errorMsg) = initAdManagerHolder(context)
            withContext(Dispatchers.Main) {
                callback?.invoke(isSuccess, errorMsg)
            }
        } catch (e: Exception) {
            Log.e(TAG, "广告初始化异常: ${e.message}", e)
            withContext(Dispatchers.Main) {
                callback?.invoke(false, e.message)
            }
        }
    }
}

/**
 * 网络请求（挂起函数 ）
 */
suspend fun initNet() {
    AdLogger.d(TAG, "开始调用 getBootstrap 接口...")
    // Both checks are sent to the server as the strings "true" or "false".
    val isVpn = isVpnActive()
    val isUsb = isUsbConnected()

    Log.d(TAG, "adInit: 调用 getBootstrap 前置判断 is_vpn=$isVpn, is_usb=$isUsb")
    try {
        val bootstrapParams = mapOf(
            "is_vpn" to isVpn.toString(),
            "is_usb" to isUsb.toString()
        )
        val bootstrapResponse = apiService.getBootstrap(bootstrapParams)
        // Flags are written only on code 0; on any other code adInit reads values from an earlier
        // run, or the defaults.
        if (bootstrapResponse.code == 0) {
            val bootstrap = bootstrapResponse.data
            AdLogger.i(
                TAG,
                "getBootstrap 接口调用成功 isAdOpen=" + bootstrap?.isAdOpen + " isAd=" + bootstrap?.isAd
            )
            // The server's is_prevent_screen_capture set to true lets screens be captured.
            val isScreenCaptureAllowed = bootstrap?.is_prevent_screen_capture ?: false
            // The switch to Main runs before the ad flags are stored.
            withContext(Dispatchers.Main) { ScreenCaptureManager.setScreenCaptureAllowed(isScreenCaptureAllowed) }

            AppMkHelper.encode(MkHelper.IS_GUIYIN, bootstrap?.isAd)
            // When data is null, ads default to open and compliance defaults to false.
            val isAdOpen = bootstrap?.isAdOpen ?: true
            AppMkHelper.encode(MkHelper.IS_AD_OPEN, isAdOpen)

            // 设置合规态标记
            val adComplianceSplash = bootstrap?.ad_compliance_splash ?: false
            AdLogger.i(
                TAG,
                "设置广告合规状态: ad_compliance_splash=$adComplianceSplash(true合规, false不合规)"
            )
            AppMkHelper.encode(MkHelper.AD_COMPLIANCE_SPLASH, adComplianceSplash)
            AdLogger.d(TAG, "保存 IS_AD_OPEN=${AppMkHelper.decodeBoolean(MkHelper.IS_AD_OPEN)}")

            // The device request runs only after a successful bootstrap and uses the stored
            // ANDROID_ID as the account.
            val register = apiService.getDevice(
                TTAdManagerHolder.build("account" to AppMkHelper.decodeString(MkHelper.ANDROID_ID))
            )

            if (register.code == 0) {
                val user = register.data
                UserMKHelper.encode(MkHelper.APP_USER_TOKEN, user?.token)
                AppMkHelper.encode(MkHelper.APP_SIGN_KEY, user?.signKey)
                // The sign key goes into both stores; a null key writes to neither.
                UserMKHelper.encode(MkHelper.APP_SIGN_KEY, user?.signKey)

                // 预加载所有广告ID配置
                preloadAllAdIdsAfterLogin()

                //请求用户画像
                val profileResponse = apiService.getUserProfile()
                // A missing profile leaves UserProfileManager unchanged.
                if (profileResponse.data != null) {
                    UserProfileManager.setUserProfile(profileResponse.data)
                }
            } else {
                Log.w(TAG, "登录失败: ${register.msg}")
            }
        } else {
            AdLogger.w(TAG, "getBootstrap 接口返回异常：code=${bootstrapResponse.code}")
        }
    } catch (e: Exception) {
        // Failures are only logged, so adInit carries on with whatever flags are already stored.
        Log.e(TAG, "登录异常: ${e.message}")
    }
}

/**
 * 穿山甲广告 SDK 初始化（挂起函数）
 */
suspend fun initAdManagerHolder(context: Context): Pair<Boolean, String?> =
    suspendCoroutine { continuation ->
        TTAdManagerHolder.init(context, object : TTAdSdk.Callback {
            override fun success() {
                continuation.resume(Pair(true, null))
            }

            override fun fail(code: Int, msg: String?) {
                // The code and message are joined into one string; code 4000 with msg "x" gives
                // "4000: x".
                continuation.resume(Pair(false, "$code: $msg"))
            }
        })
    }
