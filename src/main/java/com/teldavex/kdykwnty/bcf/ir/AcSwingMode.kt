/*
 * Two-state swing setting that AcState.swingMode derives from swingOn.
 */
package com.teldavex.kdykwnty.bcf.ir

enum class AcSwingMode {
    OFF,
    ON,
}
