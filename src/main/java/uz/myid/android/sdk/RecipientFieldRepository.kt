/*
 * Contract for recipient field data: two LiveData streams of field-value groups, a Flow of the
 * groups for one recipient id, and a suspending save of a batch of field entities.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.database.model.FieldWithValues
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LiveData
import java.util.ArrayList

import uz.gallenex.retail.database.model.EntityRecipientField

interface RecipientFieldRepository {
    fun observeRecipients(): LiveData<List<FieldWithValues>>
    fun observeRecipientCount(): LiveData<List<FieldWithValues>>
    fun observeRecipientFields(recipientId: Long): Flow<List<FieldWithValues>>
    suspend fun saveRecipientFields(fields: ArrayList<EntityRecipientField>)
}
