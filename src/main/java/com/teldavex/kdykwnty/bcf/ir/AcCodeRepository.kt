/*
 * Builds a fixed catalog of air-conditioner remote profiles and answers two questions from it:
 * which protocol adapter to use for a brand or profile id, and which candidate profiles to offer
 * when searching a brand. Each brand maps to a list of profiles. A profile pairs an encoder (set
 * up with a variant and a numeric tag) with a default state and a search label made from the
 * variant's flags plus the state's mode and temperature. Brand lookups go through
 * profilesForBrand, which falls back to the generic list, while profileIndex lets an exact profile
 * id take priority. The whole catalog is built once, when the object is first used, and is never
 * changed afterwards.
 */
package com.teldavex.kdykwnty.bcf.ir

object AcCodeRepository {
	/**
	 * Fallback list for brands with no entry of their own. Its order matters: resolveAdapter uses
	 * the first element as the last-resort adapter. These profiles leave searchLabel at its
	 * default, so their SearchProfile labels are null.
	 */
	private val genericProfiles: List<AcProfile> = listOf(
		AcProfile("ac-generic-a", GenericAcAdapter(0, "通用空调A"), AcState(powerOn = true, mode = AcMode.COOL, temperature = 26, fanSpeed = AcFanSpeed.AUTO)),
		AcProfile("ac-generic-b", GenericAcAdapter(1, "通用空调B"), AcState(powerOn = true, mode = AcMode.COOL, temperature = 24, fanSpeed = AcFanSpeed.HIGH)),
		AcProfile("ac-generic-c", GenericAcAdapter(2, "通用空调C"), AcState(powerOn = true, mode = AcMode.HEAT, temperature = 27, fanSpeed = AcFanSpeed.MEDIUM)),
		AcProfile("ac-generic-d", GenericAcAdapter(3, "通用空调D"), AcState(powerOn = true, mode = AcMode.DRY, temperature = 25, fanSpeed = AcFanSpeed.LOW))
	)

	/**
	 * Keys are matched exactly after trimming, so a brand written in another script needs a key of
	 * its own. The last two entries pass identical arguments under different keys. Both therefore
	 * produce profiles with the same ids, and profileIndex ends up holding only one copy of each.
	 * Each call here runs once, during object initialisation.
	 */
	private val brandProfiles: Map<String, List<AcProfile>> = mapOf(
		"小米" to profiledBrandProfiles(profilePrefix = "xiaomi", labelPrefix = "Xiaomi8", displayLabel = "小米空调", baseTag = 14, encoderFactory = ::XiaomiEncoder),
		"奥克斯" to profiledBrandProfiles(profilePrefix = "aux", labelPrefix = "Aux8", displayLabel = "奥克斯空调", baseTag = 16, encoderFactory = ::AuxEncoder),
		"美的" to mideaProfiles(),
		"格力" to greeProfiles(),
		"海尔" to haierProfiles(),
		"东芝" to toshibaProfiles(),
		"海信" to profiledBrandProfiles(profilePrefix = "hisense", labelPrefix = "Hisense8", displayLabel = "海信空调", baseTag = 18, encoderFactory = ::HisenseAcEncoder),
		"戴尔" to profiledBrandProfiles(profilePrefix = "dell", labelPrefix = "Dell8", displayLabel = "戴尔空调", baseTag = 20, encoderFactory = ::DellAcEncoder),
		"艾美特" to profiledBrandProfiles(profilePrefix = "airmate", labelPrefix = "Airmate8", displayLabel = "艾美特空调", baseTag = 21, encoderFactory = ::AirmateAcEncoder),
		"爱普生" to profiledBrandProfiles(profilePrefix = "epson", labelPrefix = "Epson8", displayLabel = "爱普生空调", baseTag = 22, encoderFactory = ::EpsonAcEncoder),
		"方正" to profiledBrandProfiles(profilePrefix = "founder", labelPrefix = "Founder8", displayLabel = "方正空调", baseTag = 23, encoderFactory = ::FounderAcEncoder),
		"飞利浦" to profiledBrandProfiles(profilePrefix = "philips", labelPrefix = "Philips8", displayLabel = "飞利浦空调", baseTag = 24, encoderFactory = ::PhilipsAcEncoder),
		"日立" to profiledBrandProfiles(profilePrefix = "hitachi", labelPrefix = "Hitachi8", displayLabel = "日立空调", baseTag = 28, encoderFactory = ::HitachiAcEncoder),
		"Hitachi" to profiledBrandProfiles(profilePrefix = "hitachi", labelPrefix = "Hitachi8", displayLabel = "日立空调", baseTag = 28, encoderFactory = ::HitachiAcEncoder)
	)

	/**
	 * This must stay below genericProfiles and brandProfiles, because object properties are
	 * initialised in declaration order. Declared earlier, it would read lists that are not built
	 * yet. When two profiles share an id, associateBy keeps the one that comes later in the
	 * combined list.
	 */
	private val profileIndex: Map<String, AcProfile> = (genericProfiles + brandProfiles.values.flatten()).associateBy { it.profileId }

	/**
	 * A known profile id wins over the brand. Otherwise the brand's first profile is used, and
	 * failing that the first generic profile. Example: an id missing from profileIndex with an
	 * unknown brand returns the adapter of "ac-generic-a". A null or unknown brand can therefore
	 * never make this throw.
	 */
	fun resolveAdapter(brandName: String?, profileId: String?): AcProtocolAdapter {
		// A null id, or an id not in the index, falls through to the brand path instead of
		// failing.
		profileId?.let { id ->
			profileIndex[id]?.adapter?.let { adapter ->
				return adapter
			}
		}
		// profilesForBrand never returns an empty list, so the elvis branch only matters if that
		// rule changes.
		return profilesForBrand(brandName).firstOrNull()?.adapter
			?: genericProfiles.first().adapter
	}

	/**
	 * Returns one entry per profile, in declaration order. Callers can walk the list and later
	 * pass the chosen profileId back to resolveAdapter to get the matching adapter. An unknown or
	 * null brand yields the four generic entries.
	 */
	fun searchProfiles(brandName: String?): List<SearchProfile> {
		return profilesForBrand(brandName).map {
			SearchProfile(profileId = it.profileId, state = it.defaultState, label = it.searchLabel)
		}
	}

	/**
	 * Single point where brand names are matched, shared by resolveAdapter and searchProfiles.
	 */
	private fun profilesForBrand(brandName: String?): List<AcProfile> {
		// Null becomes the empty string, which matches no key. Only surrounding whitespace is
		// removed; letter case is left as it is.
		val normalizedBrand = brandName?.trim().orEmpty()
		// A missing key gives an empty list, which ifEmpty swaps for the generic profiles. The
		// same would happen to a brand whose list was empty.
		return brandProfiles[normalizedBrand].orEmpty().ifEmpty { genericProfiles }
	}

	/**
	 * Builds nine profiles per brand with consecutive tags from baseTag to baseTag + 8. Example:
	 * baseTag 30 gives tags 30 to 38, in the order the suffixes are listed. The encoder factory is
	 * called once per profile, so each profile owns its own encoder instance.
	 */
	private fun profiledBrandProfiles(
		profilePrefix: String,
		labelPrefix: String,
		displayLabel: String,
		baseTag: Int,
		encoderFactory: (Int) -> AcBrandEncoder
	): List<AcProfile> {
		// The first two profiles share this same state and differ only in tag. The swing profile
		// starts from it too, with swingOn turned on through copy.
		val coolAutoState = AcState(powerOn = true, mode = AcMode.COOL, temperature = 26, fanSpeed = AcFanSpeed.AUTO)
		val coolHighState = AcState(powerOn = true, mode = AcMode.COOL, temperature = 24, fanSpeed = AcFanSpeed.HIGH)
		val heatState = AcState(powerOn = true, mode = AcMode.HEAT, temperature = 27, fanSpeed = AcFanSpeed.AUTO)
		val dryState = AcState(powerOn = true, mode = AcMode.DRY, temperature = 24, fanSpeed = AcFanSpeed.LOW)
		val fanState = AcState(powerOn = true, mode = AcMode.FAN, temperature = 26, fanSpeed = AcFanSpeed.HIGH)
		val autoState = AcState(powerOn = true, mode = AcMode.AUTO, temperature = 25, fanSpeed = AcFanSpeed.AUTO)
		// Example with prefix "demo": ids run from "ac-demo-cool-auto-a" to "ac-demo-auto". The
		// suffix order fixes which tag each id receives, so reordering these lines changes the tag
		// behind an existing id.
		return listOf(
			profiledBrandProfile(profilePrefix, labelPrefix, displayLabel, "cool-auto-a", baseTag, encoderFactory, coolAutoState),
			profiledBrandProfile(profilePrefix, labelPrefix, displayLabel, "cool-auto-b", baseTag + 1, encoderFactory, coolAutoState),
			profiledBrandProfile(profilePrefix, labelPrefix, displayLabel, "cool-high", baseTag + 2, encoderFactory, coolHighState),
			profiledBrandProfile(profilePrefix, labelPrefix, displayLabel, "cool-swing", baseTag + 3, encoderFactory, coolAutoState.copy(swingOn = true)),
			profiledBrandProfile(profilePrefix, labelPrefix, displayLabel, "heat", baseTag + 4, encoderFactory, heatState),
			profiledBrandProfile(profilePrefix, labelPrefix, displayLabel, "heat-swing", baseTag + 5, encoderFactory, heatState.copy(swingOn = true)),
			profiledBrandProfile(profilePrefix, labelPrefix, displayLabel, "dry", baseTag + 6, encoderFactory, dryState),
			profiledBrandProfile(profilePrefix, labelPrefix, displayLabel, "fan", baseTag + 7, encoderFactory, fanState),
			profiledBrandProfile(profilePrefix, labelPrefix, displayLabel, "auto", baseTag + 8, encoderFactory, autoState)
		)
	}

	/**
	 * The id depends only on the prefix and suffix. Two brand entries that reuse a prefix will
	 * therefore collide in profileIndex.
	 */
	private fun profiledBrandProfile(
		profilePrefix: String,
		labelPrefix: String,
		displayLabel: String,
		suffix: String,
		profileTag: Int,
		encoderFactory: (Int) -> AcBrandEncoder,
		defaultState: AcState
	): AcProfile {
		// The label ends with the enum constant name and the temperature. Example: labelPrefix
		// "Demo8", suffix "cool-swing", and a COOL state at 26 give "Demo8 cool-swing COOL/26C".
		return AcProfile(
			profileId = "ac-$profilePrefix-$suffix",
			adapter = EncoderAdapter(encoderFactory(profileTag), displayLabel),
			defaultState = defaultState,
			searchLabel = "$labelPrefix $suffix ${defaultState.mode.name}/${defaultState.temperature}C"
		)
	}

	/**
	 * 美的：R05D/Midea48 与 Coolix24 两类编码。
	 */
	private fun mideaProfiles(): List<AcProfile> {
		// These six states are local to this builder. Other builders declare their own with
		// different values: the cool-high state differs here and in the next builder, and the one
		// after that shifts the cool, cool-high and heat temperatures.
		val coolAutoState = AcState(powerOn = true, mode = AcMode.COOL, temperature = 26, fanSpeed = AcFanSpeed.AUTO)
		val coolHighState = AcState(powerOn = true, mode = AcMode.COOL, temperature = 24, fanSpeed = AcFanSpeed.HIGH)
		val heatState = AcState(powerOn = true, mode = AcMode.HEAT, temperature = 27, fanSpeed = AcFanSpeed.AUTO)
		val dryState = AcState(powerOn = true, mode = AcMode.DRY, temperature = 24, fanSpeed = AcFanSpeed.LOW)
		val fanState = AcState(powerOn = true, mode = AcMode.FAN, temperature = 26, fanSpeed = AcFanSpeed.HIGH)
		val autoState = AcState(powerOn = true, mode = AcMode.AUTO, temperature = 25, fanSpeed = AcFanSpeed.AUTO)

		// Tags run from 4 to 27 for the first encoder and from 50 to 59 for the second, each
		// unique within this list. Several profiles reuse a variant and change only the default
		// state, so the mode and temperature in the label are what tell them apart.
		return listOf(
			mideaProfile("ac-midea-basic", 4, MideaProtocolVariant(), coolAutoState),
			mideaProfile("ac-midea-unknown-bit", 5, MideaProtocolVariant(unknownBit = true), coolAutoState),
			mideaProfile("ac-midea-beep-on", 6, MideaProtocolVariant(beepDisabled = false), coolAutoState),
			mideaProfile("ac-midea-sleep", 7, MideaProtocolVariant(sleepOn = true), coolAutoState),
			mideaProfile("ac-midea-sensor-26", 8, MideaProtocolVariant(sensorTemp = 26), coolAutoState),
			mideaProfile("ac-midea-sensor-26-unknown", 9, MideaProtocolVariant(unknownBit = true, sensorTemp = 26), coolAutoState),
			mideaProfile("ac-midea-swing-v", 10, MideaProtocolVariant(specialCommands = listOf(MideaSpecialCommand.SWING_V_TOGGLE)), coolAutoState.copy(swingOn = true)),
			mideaProfile("ac-midea-kaysun-swing-v", 11, MideaProtocolVariant(specialCommands = listOf(MideaSpecialCommand.KAYSUN_SWING_V_TOGGLE)), coolAutoState.copy(swingOn = true)),
			mideaProfile("ac-midea-light", 12, MideaProtocolVariant(specialCommands = listOf(MideaSpecialCommand.LIGHT_TOGGLE)), coolAutoState),
			mideaProfile("ac-midea-turbo", 13, MideaProtocolVariant(specialCommands = listOf(MideaSpecialCommand.TURBO_TOGGLE)), coolHighState),
			mideaProfile("ac-midea-econo", 14, MideaProtocolVariant(specialCommands = listOf(MideaSpecialCommand.ECONO_TOGGLE)), coolAutoState),
			mideaProfile("ac-midea-self-clean", 15, MideaProtocolVariant(specialCommands = listOf(MideaSpecialCommand.SELF_CLEAN_TOGGLE)), coolAutoState),
			mideaProfile("ac-midea-quiet-on", 16, MideaProtocolVariant(specialCommands = listOf(MideaSpecialCommand.QUIET_ON)), coolAutoState),
			mideaProfile("ac-midea-quiet-off", 17, MideaProtocolVariant(specialCommands = listOf(MideaSpecialCommand.QUIET_OFF)), coolAutoState),
			mideaProfile("ac-midea-heat-8c", 18, MideaProtocolVariant(specialCommands = listOf(MideaSpecialCommand.HEAT_8C_TOGGLE)), heatState),
			mideaProfile("ac-midea-heat", 19, MideaProtocolVariant(), heatState),
			mideaProfile("ac-midea-heat-unknown", 20, MideaProtocolVariant(unknownBit = true), heatState),
			mideaProfile("ac-midea-dry", 21, MideaProtocolVariant(), dryState),
			mideaProfile("ac-midea-dry-unknown", 22, MideaProtocolVariant(unknownBit = true), dryState),
			mideaProfile("ac-midea-fan", 23, MideaProtocolVariant(), fanState),
			mideaProfile("ac-midea-auto", 24, MideaProtocolVariant(), autoState),
			mideaProfile("ac-midea-swing-light", 25, MideaProtocolVariant(specialCommands = listOf(MideaSpecialCommand.SWING_V_TOGGLE, MideaSpecialCommand.LIGHT_TOGGLE)), coolAutoState.copy(swingOn = true)),
			mideaProfile("ac-midea-turbo-swing", 26, MideaProtocolVariant(specialCommands = listOf(MideaSpecialCommand.TURBO_TOGGLE, MideaSpecialCommand.SWING_V_TOGGLE)), coolHighState.copy(swingOn = true)),
			mideaProfile("ac-midea-unknown-turbo", 27, MideaProtocolVariant(unknownBit = true, specialCommands = listOf(MideaSpecialCommand.TURBO_TOGGLE)), coolHighState),

			// Coolix24
			coolixMideaProfile("ac-midea-coolix-basic", 50, CoolixMideaVariant(), coolAutoState),
			coolixMideaProfile("ac-midea-coolix-swing", 51, CoolixMideaVariant(swingToggle = true), coolAutoState.copy(swingOn = true)),
			coolixMideaProfile("ac-midea-coolix-swing-v", 52, CoolixMideaVariant(swingVerticalStep = true), coolAutoState.copy(swingOn = true)),
			coolixMideaProfile("ac-midea-coolix-swing-h", 53, CoolixMideaVariant(swingHorizontalToggle = true), coolAutoState.copy(swingOn = true)),
			coolixMideaProfile("ac-midea-coolix-sleep", 54, CoolixMideaVariant(sleepToggle = true), coolAutoState),
			coolixMideaProfile("ac-midea-coolix-turbo", 55, CoolixMideaVariant(turboToggle = true), coolHighState),
			coolixMideaProfile("ac-midea-coolix-led", 56, CoolixMideaVariant(ledToggle = true), coolAutoState),
			coolixMideaProfile("ac-midea-coolix-clean", 57, CoolixMideaVariant(cleanToggle = true), dryState),
			coolixMideaProfile("ac-midea-coolix-heat", 58, CoolixMideaVariant(), heatState),
			coolixMideaProfile("ac-midea-coolix-fan", 59, CoolixMideaVariant(), fanState)
		)
	}

	/**
	 * Every profile from this helper shares the same display label. The search label is derived
	 * from the variant, so it stays in step with whatever the encoder is configured for.
	 */
	private fun mideaProfile(profileId: String, profileTag: Int, variant: MideaProtocolVariant, defaultState: AcState): AcProfile {
		return AcProfile(
			profileId = profileId,
			adapter = EncoderAdapter(MideaEncoder(profileTag, variant), "美的空调"),
			defaultState = defaultState,
			searchLabel = buildMideaSearchLabel(variant, defaultState)
		)
	}

	/**
	 * Same shape as the previous helper, but with the second encoder type, its own display label
	 * and its own label builder.
	 */
	private fun coolixMideaProfile(profileId: String, profileTag: Int, variant: CoolixMideaVariant, defaultState: AcState): AcProfile {
		return AcProfile(
			profileId = profileId,
			adapter = EncoderAdapter(CoolixMideaEncoder(profileTag, variant), "美的Coolix空调"),
			defaultState = defaultState,
			searchLabel = buildCoolixMideaSearchLabel(variant, defaultState)
		)
	}

	/**
	 * Flags are added in a fixed order, whatever order the variant was written in. Example: a
	 * variant with both turboToggle and ledToggle set gives "Turbo+Led".
	 */
	private fun buildCoolixMideaSearchLabel(variant: CoolixMideaVariant, state: AcState): String {
		val parts = buildList {
			if (variant.swingToggle) add("Swing")
			if (variant.swingVerticalStep) add("SwingV")
			if (variant.swingHorizontalToggle) add("SwingH")
			if (variant.sleepToggle) add("Sleep")
			if (variant.turboToggle) add("Turbo")
			if (variant.ledToggle) add("Led")
			if (variant.cleanToggle) add("Clean")
		}
		// With no flags set, the joined text is blank and becomes "Basic". Example: the basic
		// profile labels as "Coolix24 Basic COOL/26C".
		return "Coolix24 ${parts.joinToString("+").ifBlank { "Basic" }} ${state.mode.name}/${state.temperature}C"
	}

	/**
	 * Parts come in a fixed order: flag bits, sensor temperature, beep, then special commands in
	 * list order. Example: unknownBit plus sensorTemp 26 gives a label whose parts begin
	 * "UnknownBit+Sensor26C".
	 */
	private fun buildMideaSearchLabel(variant: MideaProtocolVariant, state: AcState): String {
		val parts = buildList {
			if (variant.unknownBit) add("UnknownBit")
			if (variant.sleepOn) add("Sleep")
			variant.sensorTemp?.let { add("Sensor${it}C") }
			// Inverted test: BeepOn appears only when beepDisabled is false, which is what the
			// beep-on profile sets explicitly.
			if (!variant.beepDisabled) add("BeepOn")
			// Each command supplies its own label text, so a list of two commands adds two parts
			// joined by "+".
			variant.specialCommands.forEach { command -> add(command.label) }
		}
		// A variant with no flags, no sensor, beep disabled and no commands labels as
		// "R05D/Midea48 Basic …".
		return "R05D/Midea48 ${parts.joinToString("+").ifBlank { "Basic" }} ${state.mode.name}/${state.temperature}C"
	}

	/**
	 * 格力：YAW1F/YBOFB/YX1FSF、YAP0F3/Kelvinator16 与 YB0F2/Gree8 三类编码。
	 */
	private fun greeProfiles(): List<AcProfile> {
		// The cool-high state here uses 25 degrees, while the other builders with a cool-high
		// state use 24 or 23.
		val coolAutoState = AcState(powerOn = true, mode = AcMode.COOL, temperature = 26, fanSpeed = AcFanSpeed.AUTO)
		val coolHighState = AcState(powerOn = true, mode = AcMode.COOL, temperature = 25, fanSpeed = AcFanSpeed.HIGH)
		val heatState = AcState(powerOn = true, mode = AcMode.HEAT, temperature = 27, fanSpeed = AcFanSpeed.AUTO)
		val dryState = AcState(powerOn = true, mode = AcMode.DRY, temperature = 24, fanSpeed = AcFanSpeed.LOW)
		val fanState = AcState(powerOn = true, mode = AcMode.FAN, temperature = 26, fanSpeed = AcFanSpeed.HIGH)
		val autoState = AcState(powerOn = true, mode = AcMode.AUTO, temperature = 25, fanSpeed = AcFanSpeed.AUTO)

		// Three encoder families are listed, interleaved rather than grouped by tag: 8 to 38, 40
		// to 49 and 60 to 69. Most feature groups repeat one variant across three remote models,
		// each with its own tag.
		return listOf(
			greeProfile("ac-gree-yaw1f-basic", 8, GreeProtocolVariant(model = GreeRemoteModel.YAW1F), coolAutoState),
			greeProfile("ac-gree-ybofb-basic", 9, GreeProtocolVariant(model = GreeRemoteModel.YBOFB), coolAutoState),
			greeProfile("ac-gree-yx1fsf-basic", 10, GreeProtocolVariant(model = GreeRemoteModel.YX1FSF), coolAutoState),

			// YAP0F3 / Kelvinator
			kelvinatorGreeProfile("ac-gree-yap0f3-basic", 40, KelvinatorGreeVariant(), coolAutoState),
			kelvinatorGreeProfile("ac-gree-yap0f3-no-light", 41, KelvinatorGreeVariant(lightOn = false), coolAutoState),
			kelvinatorGreeProfile("ac-gree-yap0f3-swing-v", 42, KelvinatorGreeVariant(swingVertical = 1), coolAutoState.copy(swingOn = true)),
			kelvinatorGreeProfile("ac-gree-yap0f3-swing-h", 43, KelvinatorGreeVariant(swingHorizontalOn = true), coolAutoState.copy(swingOn = true)),
			kelvinatorGreeProfile("ac-gree-yap0f3-xfan", 44, KelvinatorGreeVariant(xFanOn = true), coolHighState),
			kelvinatorGreeProfile("ac-gree-yap0f3-turbo", 45, KelvinatorGreeVariant(turboOn = true), coolHighState),
			kelvinatorGreeProfile("ac-gree-yap0f3-ion", 46, KelvinatorGreeVariant(ionFilterOn = true), coolAutoState),
			kelvinatorGreeProfile("ac-gree-yap0f3-quiet", 47, KelvinatorGreeVariant(quietOn = true), coolAutoState),
			kelvinatorGreeProfile("ac-gree-yap0f3-heat", 48, KelvinatorGreeVariant(), heatState),
			kelvinatorGreeProfile("ac-gree-yap0f3-dry", 49, KelvinatorGreeVariant(xFanOn = true), dryState),

			// YB0F2 / Gree8
			greeYb0f2Profile("ac-gree-yb0f2-basic", 60, GreeYb0f2Variant(), coolAutoState),
			greeYb0f2Profile("ac-gree-yb0f2-no-light", 61, GreeYb0f2Variant(lightOn = false), coolAutoState),
			greeYb0f2Profile("ac-gree-yb0f2-swing-v", 62, GreeYb0f2Variant(swingVerticalOn = true), coolAutoState.copy(swingOn = true)),
			greeYb0f2Profile("ac-gree-yb0f2-swing-h", 63, GreeYb0f2Variant(swingHorizontalOn = true), coolAutoState.copy(swingOn = true)),
			greeYb0f2Profile("ac-gree-yb0f2-turbo", 64, GreeYb0f2Variant(turboOn = true), coolHighState),
			greeYb0f2Profile("ac-gree-yb0f2-health", 65, GreeYb0f2Variant(healthOn = true), coolAutoState),
			greeYb0f2Profile("ac-gree-yb0f2-xfan", 66, GreeYb0f2Variant(dryXFanOn = true), dryState),
			greeYb0f2Profile("ac-gree-yb0f2-fresh", 67, GreeYb0f2Variant(freshAirOn = true), coolAutoState),
			greeYb0f2Profile("ac-gree-yb0f2-sleep", 68, GreeYb0f2Variant(sleepOn = true), coolAutoState),
			greeYb0f2Profile("ac-gree-yb0f2-heat", 69, GreeYb0f2Variant(), heatState),

			greeProfile("ac-gree-yaw1f-display-set", 11, GreeProtocolVariant(model = GreeRemoteModel.YAW1F, displayTempSource = 1), coolAutoState),
			greeProfile("ac-gree-ybofb-display-set", 12, GreeProtocolVariant(model = GreeRemoteModel.YBOFB, displayTempSource = 1), coolAutoState),
			greeProfile("ac-gree-yx1fsf-display-set", 13, GreeProtocolVariant(model = GreeRemoteModel.YX1FSF, displayTempSource = 1), coolAutoState),

			greeProfile("ac-gree-yaw1f-no-light", 14, GreeProtocolVariant(model = GreeRemoteModel.YAW1F, lightOn = false), coolAutoState),
			greeProfile("ac-gree-ybofb-no-light", 15, GreeProtocolVariant(model = GreeRemoteModel.YBOFB, lightOn = false), coolAutoState),
			greeProfile("ac-gree-yx1fsf-no-light", 16, GreeProtocolVariant(model = GreeRemoteModel.YX1FSF, lightOn = false), coolAutoState),

			greeProfile("ac-gree-yaw1f-swing-auto", 17, GreeProtocolVariant(model = GreeRemoteModel.YAW1F, horizontalSwing = 1), coolAutoState.copy(swingOn = true)),
			greeProfile("ac-gree-ybofb-swing-auto", 18, GreeProtocolVariant(model = GreeRemoteModel.YBOFB, horizontalSwing = 1), coolAutoState.copy(swingOn = true)),
			greeProfile("ac-gree-yx1fsf-swing-auto", 19, GreeProtocolVariant(model = GreeRemoteModel.YX1FSF, horizontalSwing = 1), coolAutoState.copy(swingOn = true)),

			greeProfile("ac-gree-yaw1f-xfan", 20, GreeProtocolVariant(model = GreeRemoteModel.YAW1F, xFanOn = true), coolHighState),
			greeProfile("ac-gree-ybofb-xfan", 21, GreeProtocolVariant(model = GreeRemoteModel.YBOFB, xFanOn = true), coolHighState),
			greeProfile("ac-gree-yx1fsf-xfan", 22, GreeProtocolVariant(model = GreeRemoteModel.YX1FSF, xFanOn = true), coolHighState),

			greeProfile("ac-gree-yaw1f-turbo", 23, GreeProtocolVariant(model = GreeRemoteModel.YAW1F, turboOn = true), coolHighState),
			greeProfile("ac-gree-ybofb-turbo", 24, GreeProtocolVariant(model = GreeRemoteModel.YBOFB, turboOn = true), coolHighState),
			greeProfile("ac-gree-yx1fsf-turbo", 25, GreeProtocolVariant(model = GreeRemoteModel.YX1FSF, turboOn = true), coolHighState),

			greeProfile("ac-gree-yaw1f-ifeel-wifi", 26, GreeProtocolVariant(model = GreeRemoteModel.YAW1F, iFeelOn = true, wifiOn = true), coolAutoState),
			greeProfile("ac-gree-ybofb-ifeel-wifi", 27, GreeProtocolVariant(model = GreeRemoteModel.YBOFB, iFeelOn = true, wifiOn = true), coolAutoState),
			greeProfile("ac-gree-yx1fsf-ifeel-wifi", 28, GreeProtocolVariant(model = GreeRemoteModel.YX1FSF, iFeelOn = true, wifiOn = true), coolAutoState),

			greeProfile("ac-gree-yaw1f-heat", 29, GreeProtocolVariant(model = GreeRemoteModel.YAW1F), heatState),
			greeProfile("ac-gree-ybofb-heat", 30, GreeProtocolVariant(model = GreeRemoteModel.YBOFB), heatState),
			greeProfile("ac-gree-yx1fsf-heat", 31, GreeProtocolVariant(model = GreeRemoteModel.YX1FSF), heatState),

			greeProfile("ac-gree-yaw1f-dry", 32, GreeProtocolVariant(model = GreeRemoteModel.YAW1F), dryState),
			greeProfile("ac-gree-ybofb-dry", 33, GreeProtocolVariant(model = GreeRemoteModel.YBOFB), dryState),
			greeProfile("ac-gree-yx1fsf-dry", 34, GreeProtocolVariant(model = GreeRemoteModel.YX1FSF), dryState),

			greeProfile("ac-gree-yaw1f-fan", 35, GreeProtocolVariant(model = GreeRemoteModel.YAW1F), fanState),
			greeProfile("ac-gree-ybofb-fan", 36, GreeProtocolVariant(model = GreeRemoteModel.YBOFB), fanState),
			greeProfile("ac-gree-yx1fsf-auto", 37, GreeProtocolVariant(model = GreeRemoteModel.YX1FSF), autoState),

			greeProfile("ac-gree-yx1fsf-econo", 38, GreeProtocolVariant(model = GreeRemoteModel.YX1FSF, econoOn = true), coolAutoState)
		)
	}

	/**
	 * The label's leading word comes from the variant's model enum name, not a fixed string, so
	 * three models share one helper.
	 */
	private fun greeProfile(profileId: String, profileTag: Int, variant: GreeProtocolVariant, defaultState: AcState): AcProfile {
		return AcProfile(
			profileId = profileId,
			adapter = EncoderAdapter(GreeEncoder(profileTag, variant), "格力空调"),
			defaultState = defaultState,
			searchLabel = buildGreeSearchLabel(variant, defaultState)
		)
	}

	/**
	 * Only exact values add a part: displayTempSource 1 gives "DisplaySet" and horizontalSwing 1
	 * gives "SwingH". Any other number adds nothing to the label.
	 */
	private fun buildGreeSearchLabel(variant: GreeProtocolVariant, state: AcState): String {
		val parts = buildList {
			if (!variant.lightOn) add("NoLight")
			if (variant.displayTempSource == 1) add("DisplaySet")
			if (variant.horizontalSwing == 1) add("SwingH")
			if (variant.xFanOn) add("XFan")
			if (variant.turboOn) add("Turbo")
			if (variant.iFeelOn) add("IFeel")
			if (variant.wifiOn) add("WiFi")
			if (variant.econoOn) add("Econo")
			if (variant.sleepOn) add("Sleep")
		}
		// Example: the YAW1F model with xFanOn set and the cool-high state gives "YAW1F XFan
		// COOL/25C".
		return "${variant.model.name} ${parts.joinToString("+").ifBlank { "Basic" }} ${state.mode.name}/${state.temperature}C"
	}

	/**
	 * Wraps the Kelvinator-style encoder, using its own display label and label builder.
	 */
	private fun kelvinatorGreeProfile(profileId: String, profileTag: Int, variant: KelvinatorGreeVariant, defaultState: AcState): AcProfile {
		return AcProfile(
			profileId = profileId,
			adapter = EncoderAdapter(KelvinatorGreeEncoder(profileTag, variant), "格力Kelvinator空调"),
			defaultState = defaultState,
			searchLabel = buildKelvinatorGreeSearchLabel(variant, defaultState)
		)
	}

	/**
	 * Unlike the other flags, the vertical swing part depends on the default state's swingOn, not
	 * on the variant. Its number is read from variant.swingVertical.
	 */
	private fun buildKelvinatorGreeSearchLabel(variant: KelvinatorGreeVariant, state: AcState): String {
		val parts = buildList {
			if (!variant.lightOn) add("NoLight")
			if (variant.xFanOn) add("XFan")
			if (variant.turboOn) add("Turbo")
			if (variant.ionFilterOn) add("Ion")
			if (variant.quietOn) add("Quiet")
			if (variant.swingHorizontalOn) add("SwingH")
			// Example: the swing-v profile has swingVertical 1 and a swinging state, so it adds
			// "SwingV1". Any profile whose state has swingOn set gets a SwingV part, even if it
			// only turns on horizontal swing.
			if (state.swingOn) add("SwingV${variant.swingVertical}")
		}
		return "YAP0F3/Kelvinator16 ${parts.joinToString("+").ifBlank { "Basic" }} ${state.mode.name}/${state.temperature}C"
	}

	/**
	 * Wraps the YB0F2 encoder with its own display label and label builder.
	 */
	private fun greeYb0f2Profile(profileId: String, profileTag: Int, variant: GreeYb0f2Variant, defaultState: AcState): AcProfile {
		return AcProfile(
			profileId = profileId,
			adapter = EncoderAdapter(GreeYb0f2Encoder(profileTag, variant), "格力YB0F2空调"),
			defaultState = defaultState,
			searchLabel = buildGreeYb0f2SearchLabel(variant, defaultState)
		)
	}

	/**
	 * Each part comes from a variant flag only; this builder never looks at the state's swingOn.
	 */
	private fun buildGreeYb0f2SearchLabel(variant: GreeYb0f2Variant, state: AcState): String {
		val parts = buildList {
			if (!variant.lightOn) add("NoLight")
			if (variant.turboOn) add("Turbo")
			if (variant.healthOn) add("Health")
			if (variant.dryXFanOn) add("XFan")
			if (variant.freshAirOn) add("Fresh")
			if (variant.swingVerticalOn) add("SwingV")
			if (variant.swingHorizontalOn) add("SwingH")
			if (variant.sleepOn) add("Sleep")
		}
		return "YB0F2/Gree8 ${parts.joinToString("+").ifBlank { "Basic" }} ${state.mode.name}/${state.temperature}C"
	}

	private fun haierProfiles(): List<AcProfile> {
		val coolAutoState = AcState(powerOn = true, mode = AcMode.COOL, temperature = 26, fanSpeed = AcFanSpeed.AUTO)
		val coolHighState = AcState(powerOn = true, mode = AcMode.COOL, temperature = 24, fanSpeed = AcFanSpeed.HIGH)
		val heatState = AcState(powerOn = true, mode = AcMode.HEAT, temperature = 27, fanSpeed = AcFanSpeed.AUTO)
		val dryState = AcState(powerOn = true, mode = AcMode.DRY, temperature = 24, fanSpeed = AcFanSpeed.LOW)
		val fanState = AcState(powerOn = true, mode = AcMode.FAN, temperature = 26, fanSpeed = AcFanSpeed.HIGH)
		val autoState = AcState(powerOn = true, mode = AcMode.AUTO, temperature = 25, fanSpeed = AcFanSpeed.AUTO)

		// currentMinutes is minutes past midnight: 8 * 60 = 480 and 20 * 60 = 1200. The swing and
		// commandOverride values go straight to the variant, and this file does not interpret
		// them.
		return listOf(
			haierProfile("ac-haier-basic", 12, HaierProtocolVariant(), coolAutoState),
			haierProfile("ac-haier-time-morning", 13, HaierProtocolVariant(currentMinutes = 8 * 60), coolAutoState),
			haierProfile("ac-haier-time-evening", 14, HaierProtocolVariant(currentMinutes = 20 * 60), coolAutoState),
			haierProfile("ac-haier-swing-change", 15, HaierProtocolVariant(swing = 3), coolAutoState.copy(swingOn = true)),
			haierProfile("ac-haier-swing-up", 16, HaierProtocolVariant(swing = 1), coolAutoState.copy(swingOn = true)),
			haierProfile("ac-haier-swing-down", 17, HaierProtocolVariant(swing = 2), coolAutoState.copy(swingOn = true)),
			haierProfile("ac-haier-health", 18, HaierProtocolVariant(healthOn = true, commandOverride = 12), coolAutoState),
			haierProfile("ac-haier-sleep", 19, HaierProtocolVariant(sleepOn = true, commandOverride = 8), coolAutoState),
			haierProfile("ac-haier-cool-high", 20, HaierProtocolVariant(), coolHighState),
			haierProfile("ac-haier-heat", 21, HaierProtocolVariant(), heatState),
			haierProfile("ac-haier-heat-swing", 22, HaierProtocolVariant(swing = 3), heatState.copy(swingOn = true)),
			haierProfile("ac-haier-dry", 23, HaierProtocolVariant(), dryState),
			haierProfile("ac-haier-fan", 24, HaierProtocolVariant(), fanState),
			haierProfile("ac-haier-auto", 25, HaierProtocolVariant(sleepOn = true), autoState)
		)
	}

	/**
	 * Wraps the Haier-style encoder; every profile shares one display label.
	 */
	private fun haierProfile(profileId: String, profileTag: Int, variant: HaierProtocolVariant, defaultState: AcState): AcProfile {
		return AcProfile(
			profileId = profileId,
			adapter = EncoderAdapter(HaierEncoder(profileTag, variant), "海尔空调"),
			defaultState = defaultState,
			searchLabel = buildHaierSearchLabel(variant, defaultState)
		)
	}

	private fun buildHaierSearchLabel(variant: HaierProtocolVariant, state: AcState): String {
		val parts = buildList {
			// Zero adds nothing, so a time of 0 cannot be told apart from an unset time in the
			// label. Example: 480 gives "Time480".
			if (variant.currentMinutes != 0) add("Time${variant.currentMinutes}")
			if (variant.healthOn) add("Health")
			if (variant.sleepOn) add("Sleep")
			// Nullable fields add a part only when set, using the raw number. Example: swing 3
			// gives "Swing3" and commandOverride 12 gives "Cmd12".
			variant.swing?.let { add("Swing$it") }
			variant.commandOverride?.let { add("Cmd$it") }
		}
		return "Haier9 ${parts.joinToString("+").ifBlank { "Basic" }} ${state.mode.name}/${state.temperature}C"
	}

	private fun toshibaProfiles(): List<AcProfile> {
		val coolAutoState = AcState(powerOn = true, mode = AcMode.COOL, temperature = 25, fanSpeed = AcFanSpeed.AUTO)
		val coolHighState = AcState(powerOn = true, mode = AcMode.COOL, temperature = 23, fanSpeed = AcFanSpeed.HIGH)
		val heatState = AcState(powerOn = true, mode = AcMode.HEAT, temperature = 28, fanSpeed = AcFanSpeed.AUTO)
		val dryState = AcState(powerOn = true, mode = AcMode.DRY, temperature = 24, fanSpeed = AcFanSpeed.LOW)
		val fanState = AcState(powerOn = true, mode = AcMode.FAN, temperature = 26, fanSpeed = AcFanSpeed.HIGH)
		val autoState = AcState(powerOn = true, mode = AcMode.AUTO, temperature = 25, fanSpeed = AcFanSpeed.AUTO)

		// The first four profiles differ only in profileBitsOverride, 0 to 3, and in tag. Every
		// later profile fixes the override at 1.
		return listOf(
			toshibaProfile("ac-toshiba-basic-p0", 12, ToshibaProtocolVariant(profileBitsOverride = 0), coolAutoState),
			toshibaProfile("ac-toshiba-basic-p1", 13, ToshibaProtocolVariant(profileBitsOverride = 1), coolAutoState),
			toshibaProfile("ac-toshiba-basic-p2", 14, ToshibaProtocolVariant(profileBitsOverride = 2), coolAutoState),
			toshibaProfile("ac-toshiba-basic-p3", 15, ToshibaProtocolVariant(profileBitsOverride = 3), coolAutoState),
			toshibaProfile("ac-toshiba-cool-high", 16, ToshibaProtocolVariant(profileBitsOverride = 1), coolHighState),
			toshibaProfile("ac-toshiba-swing", 17, ToshibaProtocolVariant(profileBitsOverride = 1, swingMagicOn = true), coolAutoState.copy(swingOn = true)),
			toshibaProfile("ac-toshiba-eco", 18, ToshibaProtocolVariant(profileBitsOverride = 1, ecoOn = true), autoState),
			toshibaProfile("ac-toshiba-filter", 19, ToshibaProtocolVariant(profileBitsOverride = 1, filterOn = true), coolAutoState),
			toshibaProfile("ac-toshiba-turbo", 20, ToshibaProtocolVariant(profileBitsOverride = 1, turboOn = true), coolHighState),
			toshibaProfile("ac-toshiba-comfort-sleep", 21, ToshibaProtocolVariant(profileBitsOverride = 1, comfortSleepOn = true), coolAutoState),
			toshibaProfile("ac-toshiba-pure", 22, ToshibaProtocolVariant(profileBitsOverride = 1, pureOn = true), coolAutoState),
			toshibaProfile("ac-toshiba-heat", 23, ToshibaProtocolVariant(profileBitsOverride = 1), heatState),
			toshibaProfile("ac-toshiba-heat-swing", 24, ToshibaProtocolVariant(profileBitsOverride = 1, swingMagicOn = true), heatState.copy(swingOn = true)),
			toshibaProfile("ac-toshiba-dry", 25, ToshibaProtocolVariant(profileBitsOverride = 1), dryState),
			toshibaProfile("ac-toshiba-fan", 26, ToshibaProtocolVariant(profileBitsOverride = 1), fanState)
		)
	}

	/**
	 * Wraps the Toshiba-style encoder; every profile shares one display label.
	 */
	private fun toshibaProfile(profileId: String, profileTag: Int, variant: ToshibaProtocolVariant, defaultState: AcState): AcProfile {
		return AcProfile(
			profileId = profileId,
			adapter = EncoderAdapter(ToshibaEncoder(profileTag, variant), "东芝空调"),
			defaultState = defaultState,
			searchLabel = buildToshibaSearchLabel(variant, defaultState)
		)
	}

	private fun buildToshibaSearchLabel(variant: ToshibaProtocolVariant, state: AcState): String {
		val parts = buildList {
			// The override value goes into the label unchanged. Example: 2 gives "P2", so the four
			// basic profiles can be told apart in a search list.
			variant.profileBitsOverride?.let { add("P${it}") }
			if (variant.ecoOn) add("Eco")
			if (variant.filterOn) add("Filter")
			if (variant.turboOn) add("Turbo")
			if (variant.comfortSleepOn) add("Sleep")
			if (variant.pureOn) add("Pure")
			// Adds "SwingMagic" whenever the field is non-null, whatever value it holds.
			variant.swingMagicOn?.let { add("SwingMagic") }
		}
		return "Toshiba9 ${parts.joinToString("+").ifBlank { "Basic" }} ${state.mode.name}/${state.temperature}C"
	}

	/**
	 * The public view of a profile given to callers. It exposes the id and default state but not
	 * the adapter; callers get the adapter by passing profileId back to resolveAdapter.
	 */
	data class SearchProfile(
		val profileId: String,
		val state: AcState,
		val label: String? = null
	)

	/**
	 * Internal catalog entry. Each adapter holds its own encoder instance, and the id is the key
	 * used by profileIndex.
	 */
	private data class AcProfile(
		val profileId: String,
		val adapter: AcProtocolAdapter,
		val defaultState: AcState,
		val searchLabel: String? = null
	)

	/**
	 * Bridges the AcBrandEncoder output to the AcProtocolAdapter contract by copying the signal's
	 * frequency and patterns into an IrCommand.
	 */
	private class EncoderAdapter(
		private val encoder: AcBrandEncoder,
		private val displayLabel: String
	) : AcProtocolAdapter {
		/**
		 * Delegates to the three-argument overload with a default AcEncodeOptions, so both entry
		 * points share one encoding path.
		 */
		override fun buildCommand(brandName: String?, state: AcState): IrCommand? {
			return buildCommand(brandName, state, AcEncodeOptions())
		}

		override fun buildCommand(brandName: String?, state: AcState, options: AcEncodeOptions): IrCommand? {
			// A null from the encoder is passed straight back as null. There is no retry with
			// another profile here.
			val signal = encoder.encode(state, options) ?: return null
			// Name precedence is the signal's origin first, then a non-blank brandName, then
			// displayLabel. Example: origin null and brandName "  " give the display label.
			return IrCommand(
				name = signal.origin ?: brandName?.takeIf { it.isNotBlank() } ?: displayLabel,
				frequency = signal.frequency,
				pattern = signal.pattern,
				repeatPattern = signal.repeatPattern
			)
		}
	}
}
