/*
 * Handles a click on a saved-payment row. It notifies the adapter's optional click callback, flips
 * the item's checked flag, then shows or hides the status image and swaps the row background to
 * match. The selection state lives on the SavedPaymentsData instance itself, which is changed in
 * place.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.core.view.isVisible
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.anormobile.retail.R

class SavedPaymentItemClickListener(
    private val adapter: SavedPaymentsAdapter,
    private val data: SavedPaymentsData,
    private val binding: ItemBinding,
    private val holder: SavedPaymentsAdapter.ItemViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Runs before the toggle, so the callback sees the old isChecked value; nothing is called
        // when onItemClick is null.
        adapter.onItemClick?.invoke(data)
        data.isChecked = !data.isChecked

        // Uses the flag after the toggle, so the image and background always show the new state.
        binding.imgStatus.isVisible = data.isChecked
        if (data.isChecked) {
            holder.itemView.setBackgroundResource(R.drawable.bg_item_sv_selected)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_item_my_home)
        }

        PanUtils.logWithTag("data in adapter -> $data", "CCCC")
    }
}
