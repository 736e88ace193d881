/*
 * Navigation contract for the microloan flow: opening screens from their args, showing errors, and
 * going back. The methods that return ResultLoader<NavResult> let the caller receive the opened
 * screen's result, while openDetails and openAddCard return nothing.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

import uz.gallenex.feature.microloan.add.card.args.MicroloanAddCardArgs
import uz.gallenex.feature.microloan.select.card.args.MicroloanSelectCardArgs
import uz.gallenex.feature.microloan.sms.confirmation.args.MicroloanSmsConfirmationArgs

interface MicroloanFlowNavigator {

    fun openSmsConfirmation(args: MicroloanSmsConfirmationArgs): ResultLoader<NavResult>

    fun openDetails()

    fun createSelectorDialog(fragmentManager: FragmentManager): ResultLoader<NavResult>

    fun openSelectCard(args: MicroloanSelectCardArgs): ResultLoader<NavResult>

    fun openAddCard(args: MicroloanAddCardArgs)

    fun showError(message: String)

    fun setListener(listener: CardEvent)

    /** Told when the card expiry sheet was dismissed (CardExpireDismissAction). */
    fun onDialogDismissed()
    fun goBack()
}
