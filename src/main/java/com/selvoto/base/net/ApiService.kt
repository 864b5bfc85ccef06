package com.selvoto.base.net

import com.selvoto.base.bean.ApiResponse
import com.selvoto.base.bean.Bootstrap
import com.selvoto.base.bean.DeviceUser
import com.selvoto.base.bean.Preferences
import com.selvoto.base.bean.UserProfile
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The config server's calls. The user token goes in a header added by RetrofitClient.
 */
interface ApiService {
    @GET("api/preferences")
    suspend fun getPreferences(): ApiResponse<Preferences>

    @GET("api/bootstrap")
    suspend fun getBootstrap(@QueryMap params: Map<String, String>): ApiResponse<Bootstrap>

    /** Registers this device's account, or signs it in again. */
    @POST("api/device")
    suspend fun getDevice(@Body params: Map<String, String>): ApiResponse<DeviceUser>

    @GET("api/user/profile")
    suspend fun getUserProfile(): ApiResponse<UserProfile>
}
