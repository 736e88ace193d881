/*
 * Keeps the fragment's recipient group list in step with a database flow. Once that collection
 * ends, it asks the view model to load recipients if no cached groups are found.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.database.model.EntityRecipientGroup

class SingleHomeRecipientsLoader(
    private val fragment: SingleHomeFragment
) {

    suspend fun load() {
        // collect suspends for as long as the flow keeps emitting, so the lines after it run only
        // after the flow completes.
        fragment.mainViewModel.repository.database.recipientGroupDao().getRecipientGroupsFlow()
            .collect(RecipientGroupsCollector(fragment))

        // takeIf turns an empty list into null, so both a null value and an empty snapshot lead to
        // loading recipients.
        val cachedGroups = MoneyFormatter.snapshot(
            fragment.mainViewModel.repository.database.recipientGroupDao().getRecipientGroupsFlow()
        ).value?.takeIf { it.isNotEmpty() }

        if (cachedGroups == null) {
            fragment.mainViewModel.loadRecipients()
        }
    }

    private inner class RecipientGroupsCollector(
        private val fragment: SingleHomeFragment
    ) : ValueCollector<List<EntityRecipientGroup>> {

        override suspend fun emit(groups: List<EntityRecipientGroup>) {
            // Clearing first means each emission replaces the list instead of appending to it.
            fragment.recipientGroups.clear()
            // Only top-level groups are kept, except group 116651.
            fragment.recipientGroups.addAll(groups.filter {
                // Example: groups 5 (no parent), 116651 (no parent) and 7 (parent 5) leave only
                // group 5.
                it.parentId == null && it.id != 116651L
            })
        }
    }
}
