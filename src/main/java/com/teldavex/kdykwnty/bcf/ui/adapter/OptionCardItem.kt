/*
 * Holds one option card's id, display title and drawable resource.
 */
package com.teldavex.kdykwnty.bcf.ui.adapter

import androidx.annotation.DrawableRes

data class OptionCardItem(val id: String, val title: String, @DrawableRes val imageRes: Int)
