/*
 * Returns a copy of the state's recent-recipients map with the recipient stored under its id. Any
 * entry with the same id is replaced, and the state's own map is left as it was.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.search.data.model.Recipient

class RecentRecipientsMapLambda(
    val state: PaymentsSearchState,
    val recipient: Recipient

) {
    suspend operator fun invoke(): MutableMap<Long, Recipient> {
        val map = state.recentRecipientsMap.toMutableMap()

        val id = recipient.id

        map[id] = recipient

        return map
    }
}
