/*
 * Defines access to stored EntityResponseField lists keyed by a Long id, readable as a Flow or
 * LiveData and saved through a suspend call.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LiveData
import uz.gallenex.retail.database.model.EntityResponseField

interface EntityFieldDao {

    fun getFieldsFlow(id: Long): Flow<List<EntityResponseField>>

    fun getFieldsLiveData(id: Long): LiveData<List<EntityResponseField>>

    suspend fun saveFields(list: ArrayList<EntityResponseField>)
}
