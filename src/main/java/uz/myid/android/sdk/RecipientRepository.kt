package uz.myid.android.sdk

import uz.gallenex.retail.database.model.EntityRecipient

interface RecipientRepository {
    suspend fun saveRecipients(recipients: ArrayList<EntityRecipient>)

    fun observeRecipients(): PaymentFlow

    fun observeRecipientsFor(cardId: Long): PaymentFlow

    fun observeRecipient(cardId: Long): PaymentFlow

    /**
     * A null cardId is accepted, and the result is nullable.
     */
    fun findRecipient(cardId: Long?): EntityRecipient?
}
