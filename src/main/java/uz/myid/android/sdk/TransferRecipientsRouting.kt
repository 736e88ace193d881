package uz.myid.android.sdk

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/** Where a screen of the transfers flow opens its pickers: its view's lifecycle and fragment manager. */
class RecipientsScreenArgs(
    val lifecycleOwner: LifecycleOwner,
    val fragmentManager: FragmentManager,
)

/** A recipient's card number chosen in the recipients sheet. */
class RecipientPanResult(val pan: String) : NavResult

/** A card number read by the card scanner. */
class CardScannedResult(val cardNumber: String) : NavResult

/** Follows the attach and detach of the screen that a coordinator serves. */
interface CoordinatorLifecycle {
    fun onAttach() {}

    fun onDetach() {}
}

/** What the transfers flow's screens ask of their coordinator. */
interface TransferRecipientsActions {
    fun clearState()

    fun openCardSelection(fragmentManager: FragmentManager)

    fun openCurrencyExchange()

    fun openCreateInstallmentIssue()

    fun showErrorDialog(title: String, subtitle: String)

    fun getResultFlow(): ResultLoader<NavResult>

    fun showPinDialog()

    fun showWaitingScreen()

    fun navigateBack()

    fun finishFlow()

    fun showKeyboard()

    fun showTransferScreen()

    fun showReceiptScreen()

    fun showHistoryScreen()

    fun showOtpScreen()

    fun refreshData()

    fun openWebPage(title: String, subtitle: String)

    fun transferToCard(cardNumber: String, fio: String, entryPoint: String)

    fun showContactsScreen()

    fun showAmountDialog(amount: Int, title: String, message: String)

    fun showSuccessScreen()

    fun openCardDetails(args: RecipientsScreenArgs, entryPoint: String)

    fun showCardSelectDialog(context: Context)

    fun showDelay(delay: Long)

    fun showZeroState()

    fun showConfirmationScreen()

    fun showLimitScreen()

    fun openTransferRecipients(args: RecipientsScreenArgs): ResultLoader<NavResult>

    fun hideProgress()
}

/** The recipients screen's router, the transfers main screen's router: both are the flow's coordinator. */
typealias RecipientsRouter = TransferRecipientsActions

typealias TransactionMainRouter = TransferRecipientsActions

typealias TransactionsMainRouter = TransferRecipientsActions

typealias TransactionsNavigator = TransferRecipientsActions
