package uz.myid.android.sdk

import java.util.Collections

/**
 * Two home sections swapped on the overlay: the new order is saved (saveHomeSections), which
 * rebuilds the home's sections.
 */
class OverlayPagerSwipeListener(
    private val pages: List<String>?,
    private val fragment: HomeFragment
) : SwapLayout.OnViewSwapListener {
    override fun onViewSwap(firstIndex: Int, secondIndex: Int) {
        val current = fragment.mainViewModel.swapPages.value ?: pages ?: return
        if (firstIndex !in current.indices || secondIndex !in current.indices) return
        val newList = ArrayList(current)
        Collections.swap(newList, firstIndex, secondIndex)
        fragment.mainViewModel.saveHomeSections(newList)
    }
}
