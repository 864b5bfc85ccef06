/*
 * Outcomes of checking a TV profile, including a profile with incomplete keys.
 */
package com.teldavex.kdykwnty.bcf.ui.fragment

private enum class TvProfileValidation {
    VALID,
    INVALID,
    KEYS_INCOMPLETE,
}
