/*
 * Handles a row click in one of two lists, chosen by type. A type of 0 moves the single card theme
 * selection to the clicked row. Any other value passes the clicked place to the place list's
 * callback.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.cards.model.CardTheme
import uz.anormobile.retail.R

class SelectionClickListener(
    @JvmField val adapter: RecyclerView.Adapter<*>,
    @JvmField val item: Any,
    @JvmField val position: Int,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                // Both casts fail with ClassCastException if type and adapter disagree, so callers
                // must pair them correctly.
                with(adapter as CardThemeAdapter) {
                    val holder = item as CardThemeAdapter.Holder
                    // Re-clicking the selected view does nothing, so the selection callback fires
                    // only on a change.
                    if (selectedView != holder.binding.view) {
                        val cardTheme: CardTheme = getItemAt(position)
                        cardTheme.isSelected = true
                        holder.binding.view.setBackgroundResource(R.drawable.circle_border_red)
                        onItemSelected.invoke(position)
                        // The old row is cleared only after the new one is marked; on the first
                        // click both fields are null and skipped.
                        selectedView?.setBackgroundResource(0)
                        selectedPosition?.let { currentPosition ->
                            getItemAt(currentPosition).isSelected = false
                        }

                        selectedView = holder.binding.view
                        selectedPosition = position
                    }
                }
            }
            else -> {
                with(adapter as PlaceSelector) {
                    val item = item as Place
                    // The holder is always null here, so this reads nothing.
                    (null as PlaceSelector.Holder?)?.position
                    itemClick.invoke(item)
                }
            }
        }
    }
}
