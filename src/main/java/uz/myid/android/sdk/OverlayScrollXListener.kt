package uz.myid.android.sdk

/**
 * The sections overlay (the swap layout) is closed by swiping it sideways over a third of its
 * width.
 */
class OverlayScrollXListener(private val fragment: HomeFragment) : SwapLayout.ScrollXListener {
    override fun onScrollX(distanceX: Int) {
        val width = fragment.binding.swapLayout.width
        if (width > 0 && Math.abs(distanceX) > width / 3) {
            fragment.hideOverlay()
        }
    }
}
