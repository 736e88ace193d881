package uz.myid.android.sdk

import androidx.lifecycle.LiveData
import uz.gallenex.retail.database.model.EntityRecipient

/**
 * Contract for storing recipient entities and observing them as LiveData, either all of them, per
 * card id, or one; findRecipient is a non-observable lookup that accepts a null id.
 */
interface RecipientRepository {
    suspend fun saveRecipients(recipients: ArrayList<EntityRecipient>)

    fun observeRecipients(): LiveData<List<EntityRecipient>>

    fun observeRecipientsFor(cardId: Long): LiveData<List<EntityRecipient>>

    fun observeRecipient(cardId: Long): LiveData<EntityRecipient>

    fun findRecipient(cardId: Long?): EntityRecipient?
}
