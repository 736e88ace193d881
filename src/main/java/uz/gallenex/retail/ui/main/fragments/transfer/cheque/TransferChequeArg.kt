/*
 * Parcelable receipt data for one transfer: id, status string, amount with currency code, and
 * titled detail rows. Being Parcelable lets it travel in a fragment's arguments Bundle.
 */
package uz.gallenex.retail.ui.main.fragments.transfer.cheque

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.gallenex.resource.text.Text

@Parcelize
data class TransferChequeArg(
    val transferId: Long,
    val status: String,
    val amount: Long,
    val transferAmountCurrency: String,
    val dataItemList: List<DataItem>,
) : Parcelable {

    @Parcelize
    data class DataItem(val title: Text, val value: Text) : Parcelable
}
