/*
 * Screen actions for picking a recipient; search maps a possibly null query to a flow.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.Recipient

interface RecipientPicker {
    fun onBack()

    fun onFilterSelected(filter: RecipientFilter)

    fun onRecipientSelected(recipient: Recipient)

    fun onRefresh()

    fun search(query: String?): Flow<CardModel2>
}
