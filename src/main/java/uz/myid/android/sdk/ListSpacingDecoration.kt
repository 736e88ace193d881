package uz.myid.android.sdk

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A gap of [spacing] pixels under every row of a list (the card select sheet's pages). */
class ListSpacingDecoration(private val spacing: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = spacing.toInt()
    }
}
