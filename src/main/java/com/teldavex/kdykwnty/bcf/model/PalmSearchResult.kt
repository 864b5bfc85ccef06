package com.teldavex.kdykwnty.bcf.model

/**
 * The list row of a candidate; the id finds the candidate again in MainViewModel's cache.
 */
data class PalmSearchResult(val id: String, val label: String)
