package uz.myid.android.sdk

import java.util.ArrayList

import uz.gallenex.retail.database.model.EntityRecipientField

/**
 * Stores and observes recipients together with their fields.
 */
interface RecipientFieldRepository {
    fun observeRecipients(): RecipientFlow
    fun observeRecipientCount(): RecipientFlow
    fun observeRecipientFields(recipientId: Long): Flow<List<EntityRecipientField>>
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun saveRecipientFields(fields: ArrayList<EntityRecipientField>)
}
