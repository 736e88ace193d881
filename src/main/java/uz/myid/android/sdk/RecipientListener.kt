/*
 * Receives a picked recipient with an optional extra field, or a dismissal.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.search.data.model.Recipient

interface RecipientListener {
    fun onRecipientSelected(recipient: Recipient, extraField: String?)

    fun onDismiss()
}
