/*
 * Attached as a scroll listener, it rechecks on every scroll whether the content bottom is within
 * the visible area. Kind picks the binding type: KIND_NESTED expects a binding with two lists, and
 * any other value one with a single list. The target must match its kind, or the cast throws.
 */
package uz.myid.android.sdk

import android.view.ViewTreeObserver

/**
 * Enables nested scrolling of the inner list(s) only once the scroll view's content
 * bottom is inside its visible area.
 */
class ScrollSyncListener(
    val target: ViewBinding2,
    val kind: Int,
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        when (kind) {
            KIND_NESTED -> {
                val binding = target as NestedScrollBinding
                val sv = binding.scrollView
                val sv1 = sv.getChildAt(0)
                // For example, content bottom 2000, scrollY 1200 and height 800 give 2000 <= 2000,
                // so nested scrolling is turned on.
                val enableNestedScroll =
                    sv1.bottom <= sv.scrollY + sv.height
                binding.firstRecycler.isNestedScrollingEnabled = enableNestedScroll
                binding.secondRecycler.isNestedScrollingEnabled = enableNestedScroll
            }

            else -> {
                val binding = target as DepositDetailsBinding
                binding.recyclerView.isNestedScrollingEnabled =
                    binding.scrollView.getChildAt(0).bottom <= binding.scrollView.scrollY + binding.scrollView.height
            }
        }
    }

    companion object {
        const val KIND_NESTED = 0
    }
}
