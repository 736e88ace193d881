package uz.myid.android.sdk

import androidx.recyclerview.widget.GridLayoutManager

// The first item spans two columns, all others one.
class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    /**
     * Position 0 takes two spans, so the grid needs at least two columns for this to hold.
     */
    override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
}
