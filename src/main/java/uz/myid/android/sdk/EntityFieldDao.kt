package uz.myid.android.sdk

import uz.gallenex.retail.database.model.EntityResponseField

/**
 * Field storage for entities, looked up by entity id.
 */
interface EntityFieldDao {

    fun getById(id: Long): FieldSource

    @EntityQuery
    fun observeById(id: Long): FieldStream

    /**
     * Writes the given fields in one suspending call.
     */
    suspend fun saveFields(list: ArrayList<EntityResponseField>)
}
