/*
 * Contract for showing and closing bottom sheets. The option, card and transfer-confirmation calls
 * each return a ResultFlow of SheetResult, through which the caller receives what the sheet
 * produced.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.base.select.option.api.args.SelectOptionArgs
import uz.gallenex.feature.base.transfer.confirmation.api.args.TransferConfirmationArgs
import uz.gallenex.feature.select.card.args.SelectCardArgs

interface BottomSheetNavigator {
    fun showSheet(args: DialogArgs, fragmentManager: FragmentManager)
    fun showMessage(message: CardListHolder)
    fun showFragmentSheet(fragment: androidx.fragment.app.FragmentActivity): ResultFlow<SheetResult>
    fun showOptionSelection(args: SelectOptionArgs): ResultFlow<SheetResult>
    fun showCardSelection(args: SelectCardArgs): ResultFlow<SheetResult>
    fun showTransferConfirmation(args: TransferConfirmationArgs): ResultFlow<SheetResult>
    fun dismiss()
    fun close()
}
