package uz.gallenex.feature.upt.sending.input.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the UPT amount input is opened with (written: no file holds it): the country and the receipt
 * method chosen on the step before, and the receiver's currency.
 */
@Parcelize
class UptSendingInputArgs(
    val countryCode: String,
    val countryName: String,
    val receiptMethodId: Long,
    val receiptMethodName: String,
    val receiverCurrency: String,
) : Parcelable
