/*
 * A room that a saved remote belongs to, chosen in RoomPickerFragment.
 */
package com.teldavex.kdykwnty.bcf.model

import androidx.annotation.DrawableRes

/**
 * Room picker cards carry this id, and a tap on a card selects the first room with that id.
 */
data class PalmRoom(val id: String, val name: String, @DrawableRes val iconRes: Int)
