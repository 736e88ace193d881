/*
 * Routes one click to one of two handlers, casting the untyped owner, target and payload to the
 * types that handler expects. Id 0 moves the selection in a currency list, and any other id
 * dispatches a home widget click, pulses the view and posts a delayed runnable.
 */
package uz.myid.android.sdk

import android.view.View

import uz.gallenex.retail.ui.main.fragments.cards.model.CurrencyData

public class ItemClickListener2(
  public val classId: Int,
  public val owner: Any,
  public val target: Any,
  public val payload: Any,
) : View.OnClickListener {
  public override fun onClick(it: View) {
    // classId picks which of the shared click handlers runs
    when (classId) {
      0 -> {
        this.owner as CurrencyAdapter
        this.target as CurrencyAdapter.CurrencyViewHolder
        this.payload as CurrencyData
        val selectedPosition = owner.selectedPosition
        // A click on the row that is already selected does nothing. Otherwise the new row is
        // marked and the old one cleared, so moving from 2 to 5 redraws 5, then 2.
        if (selectedPosition == null || selectedPosition != target.getAbsoluteAdapterPosition()) {
          owner.onCurrencySelected?.invoke(payload)
          payload.setSelected(true)
          owner.notifyItemChanged(target.getAbsoluteAdapterPosition())
          owner.selectedPosition?.also { pos ->
            owner.dataHolder.items[pos].setSelected(false)
            owner.notifyItemChanged(pos)
          }
          // This is stored last, so the block above still reads the previous position.
          owner.selectedPosition = target.getAbsoluteAdapterPosition()
        }
        return
      }

      else -> {
        this.owner as HomeFragment
        this.target as String
        this.payload as ItemHomeActionBtnBinding
        owner.eventDispatcher.dispatch(MainWidgetClickEvent(
            target
            ))
        ViewUtils.pulseView(200L, it)
        payload.actionButton.postDelayed(HomeFragmentRunnable(owner, 0), 250L)
        return
      }
    }
  }
}
