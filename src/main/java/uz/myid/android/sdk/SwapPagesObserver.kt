package uz.myid.android.sdk

import android.widget.TextView

/**
 * Lists the home sections, in their saved order, as the rows of the reorder overlay.
 */
class SwapPagesObserver(private val fragment: HomeFragment) : (List<String>?) -> Unit {
    override fun invoke(pages: List<String>?) {
        val swapLayout = fragment.binding.swapLayout
        swapLayout.removeAllViews()
        val padding = (16 * swapLayout.resources.displayMetrics.density).toInt()
        for (page in pages ?: emptyList()) {
            val row = TextView(swapLayout.context)
            row.text = page
            row.setPadding(padding, padding, padding, padding)
            swapLayout.addView(row)
        }
    }
}
