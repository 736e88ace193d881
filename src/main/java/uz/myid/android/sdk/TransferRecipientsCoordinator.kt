/*
 * Routes transfer-recipient screen actions to a navigator. Most methods forward straight to
 * flowNavigator, some adding the fragment manager given at construction. transferToCard picks a
 * target from the sender's card or wallet. openTransferRecipients links a fragment result to
 * navResultWire, shows the recipients dialog at most once per tag, and returns the observer for
 * the chosen PAN.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.transactions.main.flow.args.TransferSender
import uz.gallenex.feature.transfers.recipients.arg.TransferRecipientsArg

class TransferRecipientsCoordinator(
    private val router: ScreenNavigator,
    private val flowNavigator: MyIdNavigator,
    private val fragmentManager: FragmentManager,
    private val transferSender: TransferSender,
    private val navResultWire: NavResultWire
) :
    TransferRecipientsActions,
    CoordinatorLifecycle {
    override fun onAttach() {
        flowNavigator.onAttach()
    }

    override fun clearState() = flowNavigator.clearState()

    /**
     * Uses the caller's fragment manager parameter, which shadows the constructor's one;
     * openCurrencyExchange and the other screen calls pass the constructor's manager instead.
     */
    override fun openCardSelection(fragmentManager: FragmentManager) =
        flowNavigator.openCardSelection(fragmentManager)

    override fun openCurrencyExchange() = flowNavigator.openCurrencyExchange(fragmentManager)

    override fun openCreateInstallmentIssue() = flowNavigator.openInstallmentFlow()

    override fun showErrorDialog(title: String, subtitle: String) =
        flowNavigator.showErrorDialog(title, subtitle)

    override fun getResultFlow(): ResultLoader<NavResult> = flowNavigator.getResultFlow()

    override fun onDetach() {
        flowNavigator.onDetach()
    }

    override fun showPinDialog() = flowNavigator.showPinDialog()

    override fun showWaitingScreen() = flowNavigator.showWaitingScreen()

    override fun navigateBack() = flowNavigator.navigateBack()

    override fun finishFlow() = flowNavigator.finishFlow()

    override fun showKeyboard() = flowNavigator.showKeyboard()

    override fun showTransferScreen() = flowNavigator.showTransferScreen()

    override fun showReceiptScreen() = flowNavigator.showReceiptScreen(fragmentManager)

    override fun showHistoryScreen() = flowNavigator.showHistoryScreen(fragmentManager)

    override fun showOtpScreen() = flowNavigator.showOtpScreen(fragmentManager)

    override fun refreshData() = flowNavigator.refreshData()

    override fun openWebPage(
        title: String,
        subtitle: String
    ) = flowNavigator.openWebPage(title, subtitle)

    /**
     * Each ?: branch runs only when the one before yields null. A card goes to transfer
     * confirmation; failing that, a wallet gets the wallet dialog; with neither, confirmation
     * opens with a null card.
     */
    override fun transferToCard(cardNumber: String, fio: String, entryPoint: String) {
        transferSender.card?.let {
            flowNavigator.openTransferConfirm(
                it,
                cardNumber,
                fio,
                entryPoint
            )
        }
            ?: transferSender.wallet?.let {
                flowNavigator.showWalletTransferDialog(
                    it,
                    cardNumber,
                    fio,
                    entryPoint
                )
            }
            ?: flowNavigator.openTransferConfirm(
                null,
                cardNumber,
                fio,
                entryPoint
            )
    }

    override fun showContactsScreen() = flowNavigator.showContactsScreen(fragmentManager)

    /**
     * Reorders arguments for the navigator, moving amount after title and message and appending
     * the constructor's fragment manager.
     */
    override fun showAmountDialog(
        amount: Int,
        title: String,
        message: String
    ) = flowNavigator.showAmountDialog(title, message, amount, fragmentManager)


    override fun showSuccessScreen() = flowNavigator.showSuccessScreen()

    /**
     * Passes both card and wallet, either possibly null, with the lifecycle owner and fragment
     * manager taken from args rather than the constructor.
     */
    override fun openCardDetails(
        args: RecipientsScreenArgs,
        entryPoint: String
    ) {
        flowNavigator.openCardDetails(
            transferSender.card,
            transferSender.wallet,
            args.lifecycleOwner,
            args.fragmentManager,
            entryPoint,
        )
    }

    override fun showCardSelectDialog(context: Context) {
        flowNavigator.showCardSelectDialog(context, fragmentManager)
    }

    override fun showDelay(delay: Long) = flowNavigator.showDelay(delay)

    override fun showZeroState() = flowNavigator.showZeroState()

    override fun showConfirmationScreen() = flowNavigator.showConfirmationScreen()

    override fun showLimitScreen() = flowNavigator.showLimitScreen(fragmentManager)

    override fun openTransferRecipients(
        args: RecipientsScreenArgs,
    ): ResultLoader<NavResult> {
        return with(args) {
            TransferRecipientsFragment.NO_FLAGS
            // Forwards the picked PAN as RecipientPanResult under the same key that this method
            // observes when it returns.
            val onSelect: (String) -> Unit = { pan ->
                navResultWire.send(
                    "TRANSFER_RECIPIENT_ARGUMENT_KEY",
                    RecipientPanResult(pan)
                )
            }
            // Uses the fragment manager and lifecycle owner from args, so the listener lives only
            // as long as that owner; registering the same request key again replaces the earlier
            // listener.
            fragmentManager.setFragmentResultListener(
                "request.balance.holder",
                lifecycleOwner,
                ResultListenerAdapter(onSelect, 28)
            )

            val transferRecipientsTag = "uz.gallenex.feature.transfers.recipients.TransferRecipientsFragment"
            // Shows the dialog only when no fragment with this tag exists, so repeated calls don't
            // stack copies, though the listener is re-registered each time.
            if (fragmentManager.findFragmentByTag(transferRecipientsTag) == null) {
                TransferRecipientsFragment.newInstance(
                    TransferRecipientsArg()
                ).show(fragmentManager, transferRecipientsTag)
            }

            // Returns from openTransferRecipients itself, giving callers the stream that onSelect
            // feeds.
            return navResultWire.observe("TRANSFER_RECIPIENT_ARGUMENT_KEY")
        }
    }

    override fun hideProgress() {
        flowNavigator.hideProgress()
    }
}
