/*
 * Fills a cheque dialog's views from one cheque: the status text and its color, the amounts, the
 * receiver and sender details, the card number, a computed total, the formatted transaction date
 * and the saved-state star icon. All writes go through the dialog's binding, and the status colors
 * are resolved with the dialog's context. initData should therefore run only once the binding
 * exists and the dialog has a context.
 */
package uz.myid.android.sdk

import android.widget.TextView
import gallenex.legacy.feature.tinkoff.api.models.Arguments
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeDialog
import uz.anormobile.retail.R

internal class ChequeDialogInitData(
    private val cheque: Arguments.Cheque,
    private val dialog: ChequeDialog
) {
    fun initData() {
        Logger.logInfo(cheque.toString())

        // Only SUCCESS (the confirmed transfer) gets the localized success text in green; every other status shows its
        // raw enum name in red.
        when (val status = cheque.status) {
            Arguments.Transfer.Status.SUCCESS -> {
                dialog.binding.statusText.text = dialog.getString(R.string.translation_was_successful)
                dialog.binding.statusText.setTextColor(
                    ContextCompat.getColor(
                        dialog.requireContext(),
                        R.color.green
                    )
                )
            }

            else -> {
                // The enum constant's name is shown as is and is not localized.
                dialog.binding.statusText.text = status.name
                dialog.binding.statusText.setTextColor(ContextCompat.getColor(dialog.requireContext(), R.color.red))
            }
        }

        dialog.binding.receiveAmountText.text = cheque.receiveAmount.formatForDisplay()
        dialog.binding.receiverNameText.text = cheque.receiver.name
        dialog.binding.participantText.text = cheque.receiver.participant.localizedName
        dialog.binding.identificationText.text = cheque.receiver.identification.value
        dialog.binding.senderNameText.text = cheque.senderName
        dialog.binding.courseText.text = cheque.courseAmount.formatForDisplay()
        dialog.binding.transferAmountText.text = cheque.transferAmount.formatForDisplay()
        dialog.binding.cardNumberText.text = cheque.cardNumber
        dialog.binding.commissionText.text = cheque.commissionAmount.formatForDisplay()
        // The total line shows what the sender was charged: the transfer amount plus the commission.
        dialog.binding.totalAmountText.text = cheque.transferAmount.copy(value = cheque.transferAmount.value + cheque.commissionAmount.value).formatForDisplay()
        val date = cheque.transactionDate
        val transactionDate: TextView = dialog.binding.transactionDateText
        Logger.logInfo("Date: $date")
        // The device's default locale is used. The pattern gives day-month-year, then two spaces,
        // then the 24-hour time.
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy  HH:mm", Locale.getDefault())
        try {
            transactionDate.text = simpleDateFormat.format(date)
        } catch (e: ParseException) {
            Logger.logErrorThrowable(e)
            transactionDate.text = ""
        }

        // The outline star shows a cheque that is not saved
        dialog.binding.favoriteIcon.setImageResource(if (cheque.isSaved) R.drawable.ic_star_fill else R.drawable.ic_star_outline)

    }
}
