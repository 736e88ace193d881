package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.anor.AnorTriaCard
import uz.gallenex.legacy.card.api.models.anor.AnorUzCard
import uz.gallenex.legacy.card.api.models.card.HumoCard
import uz.gallenex.legacy.card.api.models.card.UzCard
import uz.gallenex.legacy.card.api.models.card.VisaCard
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.isUnavailable
import java.util.Date

// What the card-to-card screen (CardToCardFragment) calls and no file held.

/**
 * The search field of the recent recipients: each change goes to the screen. CardToCardFragment
 * names it SearchTextWatcher (import alias; that class in this package is another screen's).
 */
class CardSearchTextWatcher(private val fragment: CardToCardFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) = fragment.onSearchTextChanged(s?.toString().orEmpty())
}

/** Accessibility set-up of a view: [configure] adds to the node the view reports. */
object AccessibilityUtils {
    fun setup(view: View, configure: AccessibilityNodeInfoCompat.() -> Unit) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.configure()
            }
        })
    }
}

/** Window insets from API 30: the window content is laid out inside the system bars and the keyboard. */
object WindowUtils {
    fun fitSystemWindows(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}

/** Analytics: a recent recipient's card number was taken. */
class RecentCardClickEvent(screenFrom: String?) : AnalyticsEvent2(4, "p2p_recent_card_click", "CardToCard") {
    private val values: MessageSink.() -> Unit = { setNamedValue(screenFrom, "screen_from") }
    override val params: Function1<MessageSink, Unit> get() = values
}

/** Analytics: the card-to-card screen was shown. */
class CardToCardViewEvent(screenFrom: String?, cardBrand: String?) : AnalyticsEvent2(4, "p2p_card_to_card_view", "CardToCard") {
    private val values: MessageSink.() -> Unit = {
        setNamedValue(screenFrom, "screen_from")
        setNamedValue(cardBrand, "card_brand")
    }
    override val params: Function1<MessageSink, Unit> get() = values
}

/** The sender handed to the card-to-card screen: any card or wallet with a balance. */
typealias SenderCard = Payable

fun AppContainer.getFeatureFlags(): FeatureConfig = featureFlags()

fun AppContainer.getAnalyticsManager(): AnalyticsManager = analytics()

fun AppContainer.getSessionStore(): ScreenNavigator = sessionStore

/** A recent recipient's number is handed on as a session command instead of opening the transfer here. Off by default. */
val SdkFeatureKey.TimedEventE: IdentifiedItem3<BooleanFlag>
    get() = recentCardNumberCommand

private val recentCardNumberCommand = object : IdentifiedItem3<BooleanFlag> {
    override val id: String get() = "p2p_recent_card_number_command"
    override val item: BooleanFlag get() = BooleanFlag(false)
}

val BooleanFlag.value: Boolean
    get() = enabled

/** The MainViewModel's refresh request, as the card-to-card screen names it. */
val MainViewModel.refreshEvent
    get() = refreshLiveData

fun PanUtils.maskPan(pan: String?): String = maskPanFirst6Last4(pan)

/** The bank's virtual cards are issued on its special BINs. */
fun PanUtils.isVirtual(pan: String?): Boolean = isSpecialFullNumber(pan?.take(8))

fun Currency.Companion.fromName(name: String): Currency =
    Currency.entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: fromValue(name)

/** Whole units and the remaining cents of an amount in minor units. */
val Amount.major: Long
    get() = units

val Amount.minor: Long
    get() = cents

val AbstractCard.cardNumber: String
    get() = pan()

val AbstractCard.holderName: String?
    get() = transform(CardHolderReader, Unit)

val AbstractCard.expiryDate: Date?
    get() = date

val AbstractCard.isActive: Boolean
    get() = isUnavailable() != true

val AbstractCard.alias: String
    get() = name

val AbstractWallet.number: String
    get() = username

val AbstractWallet.type: String
    get() = mfo

private object CardHolderReader : CardVisitor<Unit, String?> {
    override fun visitAnorMasterCard(card: AnorMasterCard, input: Unit) = card.holder
    override fun visitAnorUzCard(card: AnorUzCard, input: Unit) = card.holder
    override fun visitHumoCard(card: HumoCard, input: Unit) = card.holder
    override fun visitAnorInstallmentCard(card: AnorInstallmentCard, input: Unit) = card.holder
    override fun visitUzCard(card: UzCard, input: Unit) = card.holder
    override fun visitAnorTriaCard(card: AnorTriaCard, input: Unit) = card.holder
    override fun visitVisaCard(visaCard: VisaCard, input: Unit) = visaCard.holder
}

/** A receiver card built from a recent recipient (the names CardToCardFragment gives the entity's fields). */
fun Card(
    id: Long,
    token: String,
    name: String?,
    maskedPan: String,
    balance: Double,
    cardNumber: String?,
    holderName: String?,
    isDefault: Boolean,
    alias: String?,
    isVirtual: Boolean,
    currency: String?,
    currencyCode: Int?,
): Card = Card(
    id = id, token = token, name = name, maskedPan = maskedPan, balance = balance, bin = cardNumber,
    username = holderName, isDefaultCard = isDefault, cardHolder = alias, isVirtual = isVirtual,
    currency = currency, currencyCode = currencyCode,
)
