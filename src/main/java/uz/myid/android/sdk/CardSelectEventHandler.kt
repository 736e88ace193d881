/*
 * Adapts a function reference into a suspending handler for TransferEvent2. Each event is routed
 * to its receiver, which must be a CrossConversionFragment. Depending on the event, the handler
 * resets or updates the view model, opens the foreign card picker, shows errors, logs analytics,
 * or opens the cheque dialog.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.AdaptedFunctionReference
import uz.gallenex.legacy.card.api.filter.card.CardFilterFactory
import uz.gallenex.legacy.card.api.filter.card.CurrencyCardFilter
import uz.gallenex.legacy.card.api.filter.wallet.CurrencyWalletFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilterFactory
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.launcher.launch
import uz.anormobile.retail.R

/**
 * The constructor arguments are passed unchanged to AdaptedFunctionReference, and invoke reads its
 * receiver.
 */
class CardSelectEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), suspend (TransferEvent2) -> Unit {
    override suspend fun invoke(event: TransferEvent2) {
        // The cast throws ClassCastException if the reference was built with any other receiver
        // type.
        val fragment = receiver as CrossConversionFragment
        when (val e = event) {
            is TransferEvent2.ResetEvent -> fragment.getViewModel().reset()
            is TransferEvent2.ShowCardsDialog -> {
                // The requesting side is stored on the fragment before the picker opens.
                fragment.activeSide = e.role
                // The picker opens with type FOREIGN. Both card and wallet lists are filtered by a
                // reverse filter that wraps a currency filter built from ignoreCurrency.
                launch(
                    fragment.cardSelectLauncher, fragment, CardSelectLauncher.Type.FOREIGN,
                    CardFilterFactory.createReverseFilter(CurrencyCardFilter(e.ignoreCurrency)),
                    WalletFilterFactory.createReverseFilter(CurrencyWalletFilter(e.ignoreCurrency)),
                )
            }
            is TransferEvent2.UpdateMasterCardBalance -> fragment.getViewModel().updateMasterCardBalance(e.tokens)
            // DismissDialogEvent is a singleton object, so it is matched by equality. It shows the
            // localized unknown error text.
            TransferEvent2.DismissDialogEvent -> fragment.showError(fragment.getString(R.string.unknown_error_message))
            is TransferEvent2.ConvertLogEvent -> { AppContainer.get().analytics().logEvent(CrossConversionClickEvent()) }
            is TransferEvent2.ErrorMessage -> fragment.showError(e.message)
            is TransferEvent2.NavigateToChequeScreen -> {
                // The status event is logged before the dialog is created, so it is recorded even
                // if showing the dialog fails.
                AppContainer.get().analytics().logEvent(CrossConversionStatus())
                // The dialog is marked fromCrossConversion with source "from_cross_conversion" and
                // is tagged by its class simple name in the child fragment manager.
                ChequeDialogFragment.newInstance(
                    e.response,
                    e.senderCardNumber,
                    e.senderName,
                    e.receiverName,
                    e.receiverCard,
                    e.currency,
                    e.usdAmount,
                    fromCrossConversion = true,
                    source = "from_cross_conversion",
                ).show(fragment.childFragmentManager, ChequeDialogFragment::class.simpleName)
            }
        }
    }
}
