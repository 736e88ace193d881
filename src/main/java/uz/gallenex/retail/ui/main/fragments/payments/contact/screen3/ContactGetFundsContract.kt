/*
 * Holds the parcelable argument passed from the fill-in screen to the get-funds screen. Of its
 * fields, the view model shown uses only transactionId.
 */
package uz.gallenex.retail.ui.main.fragments.payments.contact.screen3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import legacy.feature.transfercontact.api.models.TransferContactModel

class ContactGetFundsContract {
     @Parcelize
     data class Arg(
        val wallet: TransferContactModel.WalletInfo,
        val preview: List<TransferContactModel.Preview>,
        val transactionId: Int
    ) : Parcelable
}
