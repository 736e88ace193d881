/*
 * Actions of the transfer screen: leaving it, choosing a recipient with an optional sheet, and
 * changing the nullable minimum and maximum limits.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.Recipient

sealed interface TransferAction2 {
    data object ExitScreen : TransferAction2
    class RecipientSelected(val recipient: Recipient,val sheet :EntryPoint2?) : TransferAction2
    class LimitsChanged(val minLimit: Long?, val maxLimit: Long?) : TransferAction2
}
