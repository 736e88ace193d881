/*
 * Defines the one-off events the contact ViewModel sends to its screen: a failure message, the
 * lookup result with its preview and wallet, and a request to open the date picker. These three
 * classes hand-write equals and hashCode over all their fields, so effects with equal values
 * compare equal the way data classes do. Their toString labels differ from the class names.
 */
package uz.gallenex.retail.ui.main.fragments.payments.contact.screen2

import java.util.Date
import legacy.feature.transfercontact.api.models.TransferContactModel.Preview
import legacy.feature.transfercontact.api.models.TransferContactModel.WalletInfo

sealed interface ScreenEffect {

    /** The lookup failed: the message to show (TransactionContactFragment's warning sheet). */
    data class Error(val message: String) : ScreenEffect

    /**
     * Equality and hash use only message, so two failures with the same text are equal.
     */
    class FailureEffect(val message: String) : ScreenEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FailureEffect) return false

            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            return message.hashCode()
        }

        override fun toString(): String {
            return "LaunchFailure(message=$message)"
        }
    }

    class GetFundsEffect(
        val transactionId: Int,
        val preview: List<Preview>,
        val wallet: WalletInfo
    ) : ScreenEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetFundsEffect) return false

            if (transactionId != other.transactionId) return false
            if (wallet != other.wallet) return false
            // Preview is compared as a List, which compares element by element in order.
            if (preview != other.preview) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash folds the fields with 31: for transactionId 7 it is 31*7 plus the wallet
            // hash, then that total times 31 plus the preview hash.
            var result = transactionId
            result = 31 * result + wallet.hashCode()
            result = 31 * result + preview.hashCode()
            return result
        }

        override fun toString(): String {
            return "LaunchContactGetFundsFragment(transactionId=$transactionId, wallet=$wallet, preview=$preview)"
        }

    }

    class DatePickerEffect(
        val date: Date?
    ) : ScreenEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DatePickerEffect) return false

            if (date != other.date) return false

            return true
        }

        override fun hashCode(): Int {
            // A null date hashes to 0, and two effects with null dates are equal.
            return date?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "LaunchDatePicker(date=$date)"
        }
    }

}
