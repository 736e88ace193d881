package uz.myid.android.sdk

import androidx.core.view.isVisible

/**
 * Updates the visibility of the empty state text view (`tvInfo`) in the [VouchersFragment]
 * based on the provided list data.
 *
 * The `tvInfo` view is shown only when the provided list is non-null and empty;
 * otherwise it is hidden.
 *
 * The provided list is also passed to the fragment's [VouchersAdapter].
 *
 * @param fragment The [VouchersFragment] instance where the UI update will be performed.
 */
internal class EmptyListVisibilityUpdater(
    private val fragment: VouchersFragment,
) : Function1<Any?, Unit> {
    override fun invoke(list: Any?) {
        // An unchecked cast, so a non-list value fails here before any view changes.
        list as List<*>?

        with(fragment.binding.tvInfo) {
            // A null list hides the empty-state text, just as a non-empty list does.
            isVisible = list != null && list.isEmpty()
        }

        val adapter = fragment.adapter
        adapter.setItems(list)
    }
}
