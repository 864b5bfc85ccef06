package com.selvoto.base.manager

import com.selvoto.base.bean.UserProfile
import com.selvoto.base.util.MkHelper
import com.selvoto.base.util.UserMKHelper

/**
 * Keeps the signed-in user's profile in the user store.
 */
object UserProfileManager {
    fun setUserProfile(profile: UserProfile) {
        UserMKHelper.saveBean(MkHelper.USER_DATA, profile)
    }
}
