/*
 * Result of picking a recipient: either the chosen recipient with an optional note, or a
 * dismissal.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.search.data.model.Recipient

sealed interface RecipientResult : ScreenResult {
    class Selected(val recipient: Recipient, val note: String?) : RecipientResult

    object Dismissed : RecipientResult
}
