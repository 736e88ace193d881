package uz.myid.android.sdk

import androidx.lifecycle.LiveData
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/** The feature keys that the cards tab reads; each keeps the default that its flag gives. */
object FeatureFlagKeys {
    val FEATURE_INSTALLMENT = InstallmentFeatureFlag
    val FEATURE_ATTO_OPERATIONS = AttoOperationsFeatureFlag
}

/** On: the Atto transport-card controls show under the cards when the user has Atto cards. */
object AttoOperationsFeatureFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(true)
    override fun getId() = "enable_atto_operations"
}

object WithdrawalFeatureKeys {
    val FEATURE_WITHDRAWAL_LIMITED = WithdrawalToggles.LIMITED
}

fun <T : FeatureFlagValue> FeatureConfig.get(flag: FeatureFlag<T>): T = getFeature(flag)

val BooleanFlagValue.enabled: Boolean
    get() = value

/** The app's container, under the name that the cards tab calls it by. */
fun AppContainer.Companion.get(): AppContainer = getContainer()

class CardsScreenEvent {
    override fun toString() = "cards_screen"
}

class CardBinding1Event {
    override fun toString() = "cards_card_details"
}

/** True once the live data holds a list with at least one item. */
fun LiveData<out Collection<*>>.hasData(): Boolean = !value.isNullOrEmpty()

/**
 * The cards tab hands its view model's loading state to the activity; no activity of the app has a
 * progress view for it (the identification screens' own showLoading is theirs), so nothing shows.
 */
fun BaseActivity.showLoading() = Unit

fun BaseActivity.hideLoading() = Unit

/**
 * The details tab offers the installment page for an installment card, the product type that the
 * card views badge as such.
 */
val Card.isInstallmentAvailable: Boolean
    get() = productType == "INSTALLMENT"
