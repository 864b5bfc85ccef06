package com.teldavex.kdykwnty.bcf.model

/**
 * The name is the brand key that AcCodeRepository looks profiles up by, so it is shown and passed
 * on unchanged.
 */
data class PalmBrand(val name: String)
