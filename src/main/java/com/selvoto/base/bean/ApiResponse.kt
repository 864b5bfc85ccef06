package com.selvoto.base.bean

/**
 * Every config server answer: code 0 is success, 999 tells the app to shut down.
 */
data class ApiResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T?,
)
