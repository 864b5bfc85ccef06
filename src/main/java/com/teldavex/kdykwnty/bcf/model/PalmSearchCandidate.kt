package com.teldavex.kdykwnty.bcf.model

import com.teldavex.kdykwnty.bcf.ir.AcState

/**
 * One code set a search can try. The id is what the search screen passes back; profileId is what
 * a saved device keeps.
 */
open class PalmSearchCandidate(val id: String, val label: String, val profileId: String?)

/**
 * An air-conditioner candidate with the profile's default state, which the test command sends and
 * a saved device starts from.
 */
class AcSearchCandidate(
    id: String,
    label: String,
    profileId: String?,
    val state: AcState,
) : PalmSearchCandidate(id, label, profileId)
