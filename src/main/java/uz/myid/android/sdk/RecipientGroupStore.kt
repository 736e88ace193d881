package uz.myid.android.sdk

import java.util.ArrayList

import uz.gallenex.retail.database.model.EntityRecipientGroup

internal interface RecipientGroupStore {
    val groupsFlow: WalletFlow

    /**
     * Takes a mutable ArrayList as the full new set of groups.
     */
    suspend fun replaceGroups(groups: ArrayList<EntityRecipientGroup>)
}
