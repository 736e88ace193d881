package uz.myid.android.sdk

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Puts the payments list back where the user left it: the store keeps the last visible position
 * while the view is re-created, and the first state drawn on a new view scrolls the list there.
 */
internal class PaymentsScrollRestorer(
    private val binding: PaymentsFragmentBinding,
    private val lifecycleOwner: LifecycleOwner,
) : ValueListener<PaymentsState> {
    private var restored = false

    override fun accept(state: PaymentsState) {
        if (restored || state.lastVisibleItemPosition <= 0) return
        restored = true
        val position = state.lastVisibleItemPosition
        // After the list has its items (the category renderer submits them first).
        lifecycleOwner.lifecycleScope.launch {
            binding.recyclerView.scrollToPosition(position)
        }
    }
}
