/*
 * Clears the home fragment's container when given false; true leaves it unchanged.
 */
package uz.myid.android.sdk

class HideChildViewsOnFalse(private val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(isPinned: Boolean) {
        if (!isPinned) {
            val binding = fragment.binding
            // Skips the removal when the container is already empty.
            if (binding.container.childCount > 0) {
                binding.container.removeAllViews()
            }
        }
    }
}
