package com.selvoto.base.bean

/**
 * The signed-in user's profile.
 */
data class UserProfile(
    val userId: String?,
    val account: String?,
    val nickname: String?,
    val channel: String?,
    val registerTime: Long,
)
