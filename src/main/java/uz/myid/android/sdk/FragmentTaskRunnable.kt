/*
 * Runnable run for HomeFragment that opens CardsFragment when which is 0 and otherwise advances
 * the card carousel's auto-scroll. The scroll path reads and writes the fragment's
 * autoScrollIndex. It restarts auto-scroll once the index reaches the item count.
 */
package uz.myid.android.sdk

import kotlin.math.abs

class FragmentTaskRunnable(private val receiver: HomeFragment, private val which: Int) : Runnable {
    override fun run() {
        when (which) {
            0 -> {
                val supportFragmentManager = receiver.requireActivity().supportFragmentManager
                UiUtils.openFragment(
                    supportFragmentManager,
                    CardsFragment(),
                    true,
                    true
                )
            }
            else -> scrollToNextCard(receiver)
        }
    }

    private fun scrollToNextCard(fragment: HomeFragment) {
        val cardsWrapper = fragment.cardsWrapper
        val absoluteAdapterPosition = cardsWrapper.wrapped.itemCount
        val autoScrollIndex = fragment.autoScrollIndex
        // When the index equals the item count, for example 5 of 5, the index resets to 0 and
        // auto-scroll restarts instead of scrolling.
        if (absoluteAdapterPosition == autoScrollIndex) {
            fragment.autoScrollIndex = 0
            fragment.startAutoScroll()
        } else {
            val cardsWrapper2 = fragment.cardsWrapper
            // The stored index is advanced first, but this call scrolls to the previous value.
            fragment.autoScrollIndex = autoScrollIndex + 1
            val adapter = cardsWrapper2.wrapped
            if (autoScrollIndex >= adapter.itemCount) {
                throw IndexOutOfBoundsException(
                    "requested position is outside adapter's bounds: position=$autoScrollIndex, size=${adapter.itemCount}"
                )
            }
            var target = cardsWrapper2.currentPosition
            val realPosition = cardsWrapper2.getRealPosition(target)
            if (autoScrollIndex != realPosition) {
                // Pick the nearest infinite-adapter position that maps to the requested index.
                val diff = autoScrollIndex - realPosition
                val direct = target + diff
                val wrapped = (if (autoScrollIndex > realPosition) diff - adapter.itemCount else diff + adapter.itemCount) + target
                val directDistance = abs(target - direct)
                val wrappedDistance = abs(target - wrapped)
                // A tie goes to the target ahead of the current position. For example, with 4
                // items, current position 10 mapping to real 3, and index 1: diff is -2, direct is
                // 8 and wrapped is 12. Both are 2 away, and 8 is not greater than 10, so 12 is
                // chosen.
                target = if (if (directDistance == wrappedDistance) direct > target else directDistance < wrappedDistance) {
                    direct
                } else {
                    wrapped
                }
            }
            fragment.binding.productsScrollView.smoothScrollToPosition(target)
        }
    }
}
