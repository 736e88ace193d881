package uz.myid.android.sdk

import android.content.ClipData
import android.view.DragEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag and drop between the rows of a card or wallet list. Each row's view carries its position as
 * its tag; the dragged row's view is the drag's local state.
 */
class DragListener(private val callback: ItemTouchCallback) : View.OnDragListener {

    interface ItemTouchCallback {
        /** The dragged row ([fromPosition]) was dropped on the row at [toPosition]. */
        fun onItemMoved(fromPosition: Int, toPosition: Int)
        fun onItemDropped(fromPosition: Int, toPosition: Int)
        /** The dragged row is over the row at [toPosition]. */
        fun onItemSelected(fromPosition: Int, toPosition: Int)
        fun onItemSwiped(position: Int, direction: Int) {}
        fun onDragPositionChanged(newX: Float, newY: Float) {}
        /** Where the drag is over the row, as fractions of its width and height. */
        fun onDragProgress(progressX: Float, progressY: Float) {}
        fun onDragEnded(fromPosition: Int, toPosition: Int) {}
    }

    override fun onDrag(target: View, event: DragEvent): Boolean {
        val from = (event.localState as? View)?.let { livePosition(it) } ?: return false
        val to = livePosition(target) ?: return false
        when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED -> callback.onItemSelected(from, to)
            DragEvent.ACTION_DRAG_LOCATION -> {
                callback.onDragPositionChanged(event.x, event.y)
                if (target.width > 0 && target.height > 0) {
                    callback.onDragProgress(event.x / target.width, event.y / target.height)
                }
            }
            DragEvent.ACTION_DROP -> {
                callback.onItemMoved(from, to)
                callback.onItemDropped(from, to)
            }
            DragEvent.ACTION_DRAG_ENDED -> callback.onDragEnded(from, to)
        }
        return true
    }

    /**
     * The tag holds the row's position at bind time, which goes stale when rows move without a
     * rebind; while the row is in its list, its holder gives the position it has now.
     */
    private fun livePosition(view: View): Int? {
        val boundPosition = view.tag as? Int ?: return null
        var parent = view.parent
        while (parent != null && parent !is RecyclerView) parent = parent.parent
        val holder = (parent as? RecyclerView)?.findContainingViewHolder(view) ?: return boundPosition
        return holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
    }
}

/** Starts dragging a row (API 24+). */
object DragStarter {
    fun startDrag(view: View, data: ClipData, shadow: View.DragShadowBuilder, localState: Any?): Boolean =
        view.startDragAndDrop(data, shadow, localState, 0)
}
