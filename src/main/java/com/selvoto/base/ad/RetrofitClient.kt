/*
 * Builds one Retrofit on the first create() call and returns typed service proxies from it.
 * BaseApplication.sInstance must be set by then, since the base URL comes from its package
 * meta-data.
 */
package com.selvoto.base.ad

import android.content.pm.PackageManager
import com.selvoto.base.BaseApplication
import com.selvoto.base.util.MkHelper
import com.selvoto.base.util.UserMKHelper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the config server. The base URL is the manifest meta-data CONFIG_BASE_URL; every
 * request carries the stored user token once the device has signed in.
 */
object RetrofitClient {
    private const val BASE_URL_KEY = "CONFIG_BASE_URL"
    const val TOKEN_HEADER = "token"

    @PublishedApi
    internal val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = UserMKHelper.decodeString(MkHelper.APP_USER_TOKEN)
                val request = chain.request()
                chain.proceed(
                    if (token.isEmpty()) request else request.newBuilder().header(TOKEN_HEADER, token).build()
                )
            }
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    inline fun <reified T> create(): T = retrofit.create(T::class.java)

    private fun baseUrl(): String {
        val app = BaseApplication.sInstance
        val metaData = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        // A missing meta-data bundle or key throws inside the lazy block, so the first create()
        // fails.
        return requireNotNull(metaData?.getString(BASE_URL_KEY)) { "manifest meta-data $BASE_URL_KEY is missing" }
    }
}
