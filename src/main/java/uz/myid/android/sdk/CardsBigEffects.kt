package uz.myid.android.sdk

import uz.gallenex.feature.change.uzcard.pin.args.ChangeUzcardPinArgs
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/**
 * What the cards page's view model (CardsBigViewModel.effects) asks its page to do; the page's
 * CardScreenEventHandler turns each one into a screen, a sheet or a message.
 */
interface ChangeUzcardPinArgsHolder

class ShowToast(val a: String) : ChangeUzcardPinArgsHolder

/** The balances sheet of a multi-currency card. */
class CardBalancesReceived(val a: Card) : ChangeUzcardPinArgsHolder

object OpenCardSelect : ChangeUzcardPinArgsHolder

class NavigateCommand(val destination: androidx.fragment.app.Fragment) : ChangeUzcardPinArgsHolder

/** A transfer from the chosen card (card-to-card). */
class OpenCardDetails(val card: Card) : ChangeUzcardPinArgsHolder {
    val a: Card get() = card
}

/** The same transfer when the legacy transfer flow is on: the card in its legacy form. */
class TransferEffectAbstract(val card: AbstractCard) : ChangeUzcardPinArgsHolder

class OpenPayments(val card: Card) : ChangeUzcardPinArgsHolder {
    val a: Card get() = card
}

class OpenCardSettings(val card: Card) : ChangeUzcardPinArgsHolder {
    val a: Card get() = card
}

/** The chosen card gets a new name. */
class RefreshCard(val card: Card, val name: String) : ChangeUzcardPinArgsHolder

object NoOpEvent : ChangeUzcardPinArgsHolder

object PinResetSuccess : ChangeUzcardPinArgsHolder

/** The PIN was set or changed; the card's status code tells a first set ("125") from a change. */
class PinChangeResult(val a: Card) : ChangeUzcardPinArgsHolder

object ReloadCards : ChangeUzcardPinArgsHolder

/** A server message; without one the generic try-later text is shown. */
class ShowMessageEffect(val a: String?) : ChangeUzcardPinArgsHolder

/** A failure whose text is not shown: the generic try-later text is. */
class ShowDefaultError(val a: String?) : ChangeUzcardPinArgsHolder

// The view model's names for the same effects
typealias LaunchCardBalanceEffect = CardBalancesReceived
typealias TransferEffect = OpenCardDetails
typealias PaymentEffect = OpenPayments
typealias CardSettingEffect = OpenCardSettings
typealias RenameCard = RefreshCard
typealias ResetPinSuccess = PinResetSuccess
typealias PinChangedEffect = PinChangeResult
typealias CardDeletedEffect = ReloadCards
typealias CloseCardError = ShowMessageEffect
typealias PinPageError = ShowDefaultError
typealias OpenChangeUzcardPin = ChangeUzcardPinParams

val ChangeUzcardPinParams.a: ChangeUzcardPinArgs get() = args
