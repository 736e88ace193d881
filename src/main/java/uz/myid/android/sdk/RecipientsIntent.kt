package uz.myid.android.sdk

import uz.gallenex.feature.asiapay.recipients.model.Recipient

sealed interface RecipientsIntent {
    /**
     * Single stateless request, so one shared object suffices.
     */
    data object FetchRecipients : RecipientsIntent

    // The recipients screen's (RecipientsFragment) intents: the search text, a pick, a chip, close.
    data class Search(val query: String) : RecipientsIntent
    data class SelectRecipient(val recipient: Recipient) : RecipientsIntent
    data class SelectCard(val chip: BaseChip) : RecipientsIntent
    data object Close : RecipientsIntent
}
