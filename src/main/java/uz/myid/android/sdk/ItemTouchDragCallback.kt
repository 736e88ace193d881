/*
 * Lets a RecyclerView reorder items by vertical drag through ItemTouchHelper, with swiping
 * disabled. Each step of a drag passes the binding-adapter positions of the dragged and target
 * holders to onMove. When a PaymentItemViewHolder is picked up, its view's elevation animates from
 * 0 to 20 over 200 ms. On release it animates back to 0, and then onDragFinished runs.
 */
package uz.myid.android.sdk

import android.animation.ObjectAnimator

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemTouchDragCallback(
    private val onMove: (Int, Int) -> Unit,
    private val onDragFinished: () -> Unit
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        // Swipe flags are 0, so ItemTouchHelper starts no swipe and onSwiped gets no gesture.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        onMove.invoke(fromPosition, toPosition)
        // Returning true makes ItemTouchHelper treat the move as done and call onMoved.
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Holders of any other type are dragged without the elevation animation.
            val viewHolderPayment = viewHolder as? PaymentItemViewHolder
            viewHolderPayment?.view?.let { view ->
                val anim = ObjectAnimator.ofFloat(view, "elevation", 0f, 20f)
                anim.duration = 200
                anim.start()
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val viewHolderPayment = viewHolder as? PaymentItemViewHolder
        viewHolderPayment?.view?.let { view ->
            val anim = ObjectAnimator.ofFloat(view, "elevation", view.elevation, 0f)
            anim.duration = 200
            anim.start()
        }
        // Runs once per release, after all onMove calls of that drag.
        onDragFinished.invoke()
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
