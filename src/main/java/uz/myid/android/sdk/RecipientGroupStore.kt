/*
 * Declares storage for recipient groups: a Flow that emits the group list, and a suspending call
 * that replaces the stored groups.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import java.util.ArrayList

import uz.gallenex.retail.database.model.EntityRecipientGroup

interface RecipientGroupStore {
    fun getGroupsFlow(): Flow<ArrayList<EntityRecipientGroup>>

    suspend fun replaceGroups(groups: ArrayList<EntityRecipientGroup>)
}
