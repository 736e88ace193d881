/*
 * Adapter delegate that shows MyHomeListItem entries as full-width PaymentGroupView rows. Touching
 * a row's icon starts a drag through onStartDrag. Tapping the row passes its item to onClick.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

internal class PaymentItemAdapter(
	private val onStartDrag: (viewHolder: RecyclerView.ViewHolder) -> Unit,
	private val onClick: (MyHomeListItem) -> Unit
) : AdapterDelegate<MyHomeListItem, PaymentItemAdapter.PaymentItemViewHolder>() {

	override fun isForViewType(item: ListItemPayload): Boolean {
		return item is MyHomeListItem
	}

	override fun onCreateViewHolder(parent: ViewGroup): PaymentItemViewHolder {
		return PaymentItemViewHolder(PaymentGroupView(parent.context).apply {
			layoutParams = ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
		})
	}

	@SuppressLint("ClickableViewAccessibility")
	internal inner class PaymentItemViewHolder(private val view: PaymentGroupView) : ItemViewHolder(view) {
		init {
			val dragHandle: View = view.findViewById(R.id.payment_group_icon)
			// The drag starts at ACTION_DOWN, so it begins before the finger moves.
			dragHandle.setOnTouchListener { _, event ->
				if (event.actionMasked == MotionEvent.ACTION_DOWN) {
					onStartDrag(this)
				}
				// Returning false leaves the touch unconsumed, so the view's other touch handling
				// still runs.
				false
			}
		}

		override fun bind(item: ListItemPayload) {
			// This cast depends on isForViewType having sent only MyHomeListItem values here.
			val myHomeListItem = item as MyHomeListItem

			view.apply {
				setTitle(myHomeListItem.title)
				// The listener is replaced on every bind, so a recycled view reports the item it
				// now shows.
				setOnClickListener { onClick(myHomeListItem) }
				setPartnerLogos(myHomeListItem.partnerLogos)
			}
		}

	}

	companion object {
		const val TYPE: Int = 0
	}
}
