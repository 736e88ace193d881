/*
 * Declares the flags the main screen checks, each with its id string and its default. The
 * getFeature overloads return a flag's default without reading the FeatureConfig receiver. Seven
 * flags default to on; ClubCardFeatureFlag and SiriFeatureFlag default to off.
 */
package uz.myid.android.sdk

/**
 * A flag's value: no remote config service answers here, so each flag keeps the default its own
 * declaration gives.
 */
fun <T : FeatureFlagValue> FeatureConfig.getFeature(flag: FeatureFlag<T>): T = flag.value()

/**
 * Items of IdentifiedItem3 resolve to the item they carry, again ignoring the receiver.
 */
fun <T : FeatureInitialState> FeatureConfig.getFeature(flag: IdentifiedItem3<T>): T = flag.item

/** The features the main screen switches its tabs and home sections by. */
object CardsFeatureFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(true)
    override fun getId() = "enable_cards"
}

object TransfersFeatureFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(true)
    override fun getId() = "enable_transfers"
}

object LifehacksFeatureFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(true)
    override fun getId() = "enable_lifehacks"
}

object CreditsFeatureFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(true)
    override fun getId() = "enable_credits"
}

object DepositsFeatureFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(true)
    override fun getId() = "enable_deposits"
}

object InstallmentFeatureFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(true)
    override fun getId() = "enable_installment"
}

/**
 * Typed as FeatureFlagValue rather than BooleanFlagValue, so getFeature returns the general type
 * and a caller must cast to read the boolean.
 */
object ImapayInstallmentFeatureFlag : FeatureFlag<FeatureFlagValue> {
    override fun value(): FeatureFlagValue = BooleanFlagValue(true)
    override fun getId() = "enable_imapay_installment"
}

object ClubCardFeatureFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(false)
    override fun getId() = "enable_club_card"
}

/**
 * Off by default, so every getFeature call on it yields false.
 */
object SiriFeatureFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(false)
    override fun getId() = "enable_siri"
}
