package uz.myid.android.sdk

import kotlinx.coroutines.channels.Channel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/**
 * The cards page's view model as the page and its buttons use it: the chosen card, the effects it
 * sends, and one request for each card action.
 */
interface CardsMonitoringView {
    val selectedCard: Card?

    /** The effects for the page to carry out. */
    fun getCards(): Channel<ChangeUzcardPinArgsHolder>

    /** The balances sheet of the chosen card. */
    fun reload()
    fun setCards(_cards: List<Card>)
    /** The chosen card shows its balance in [currency]. */
    fun showDialog(token: String, currency: String)
    /** A transfer from the chosen card. */
    fun hideLoading()
    /** Opens the Uzcard PIN page, to change ([isActive]) or set the PIN. */
    fun updateCardStatus(cardToken: String, isActive: Boolean)
    fun selectCard(cardChosen: Card)
    /** Closes the card. */
    fun showDetails(maskPan: String, expDate: String, bin: String)
    /** The chosen card's settings sheet. */
    fun refreshCards()
    /** Blocks or unblocks the card. */
    fun setLoading(cardToken: String, activated: Boolean)
    /** Resets a Mastercard's PIN. */
    fun showMessage(token: String)
    /** Resets a Visa card's PIN. */
    fun openCardDetails(token: String)
    /** Sets the chosen card's new PIN. */
    fun removeCard(pin: String)
    /** Renames the chosen card. */
    fun copyToClipboard(newName: String)
    /** Deletes the card. */
    fun openUrl(token: String)
    /** A payment from the chosen card. */
    fun navigateBack()

    // The page's names for the same requests
    fun onPaymentClick() = navigateBack()
    fun onTransferClick() = hideLoading()
    fun openCardSettings() = refreshCards()
    fun onBalancesClick() = reload()
    fun updateCardCurrency(token: String, currency: String) = showDialog(token, currency)
}
