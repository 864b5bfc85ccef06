package com.teldavex.kdykwnty.bcf.ir

/**
 * How the last byte of a profiled 8-byte frame is computed from the seven bytes before it.
 */
enum class ProfiledChecksumMode {
    /** Bytewise XOR. */
    XOR,

    /** Sum, low 8 bits. */
    SUM,
}
