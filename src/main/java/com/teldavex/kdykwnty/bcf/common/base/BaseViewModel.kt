package com.teldavex.kdykwnty.bcf.common.base

import androidx.lifecycle.ViewModel

/**
 * Common parent of the app's view models, so BaseActivity can bind any of them by class.
 */
open class BaseViewModel : ViewModel()
