package uz.gallenex.feature.upt.sending.confirm.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.gallenex.feature.upt.sending.recipient.args.UptSendingRecipientArgs

/**
 * What the UPT confirmation screen is opened with (written: no file holds it): the transfer that the
 * input and recipient steps made, as SendOtpRequestCoroutine reads it. The amount is in major units,
 * the commission in minor units.
 */
@Parcelize
class UptSendingConfirmArgs(
    val country: String,
    val sendingTypeId: Long,
    val sendingTypeName: String,
    val exchangeRate: Double,
    val exchangeRateForLimitUpdate: Double?,
    val amount: Long,
    val commissionAmount: Long,
    val totalAmount: Double,
    val senderCurrency: String,
    val receiverCurrency: String,
    val sender: UptSendingRecipientArgs.Sender,
    val additionalParams: List<UptSendingRecipientArgs.AdditionalParam>,
    val recipientFirstName: String,
    val recipientLastName: String,
) : Parcelable
