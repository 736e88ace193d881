/*
 * Shows a list of homes followed by one extra add tile in a RecyclerView. The item count is the
 * list size plus one, and getItemViewType marks the last slot as the add tile; that type then
 * decides both which layout is inflated and how the holder is bound. Taps are handed to the
 * onItemClick and onAddClick callbacks, which stay null until the owner sets them.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.databinding.ItemMainMyHomeBinding
import uz.anormobile.retail.R

class MyHomeAdapter : ListAdapter<HomeDto, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Receives the tapped home; while null, taps on home rows do nothing.
     */
    var onItemClick: ((HomeDto) -> Unit)? = null
    var onAddClick: (() -> Unit)? = null

    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_ADD = 2
    }

    /** The home shown at [position]. */
    fun itemAt(position: Int): HomeDto = getItem(position)

    override fun getItemViewType(position: Int): Int {
        // With three homes, positions 0 to 2 are home rows and position 3 is the add tile.
        return if (position == currentList.size) VIEW_TYPE_ADD else VIEW_TYPE_ITEM
    }

    override fun getItemCount(): Int = currentList.size + 1 // +1 for add button

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_main_my_home, parent, false)
            ItemHomeViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_add_my_home, parent, false)
            AddHomeViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_ITEM -> (holder as ItemHomeViewHolder).bind(getItem(position))
            VIEW_TYPE_ADD -> (holder as AddHomeViewHolder).bind()
        }
    }

    /**
     * Rows match by id, so a home whose other fields change is rebound in place rather than
     * removed and reinserted.
     */
    object DiffCallback : DiffUtil.ItemCallback<HomeDto>() {
        override fun areItemsTheSame(
            oldItem: HomeDto,
            newItem: HomeDto,
        ) = oldItem.id == newItem.id


        override fun areContentsTheSame(
            oldItem: HomeDto,
            newItem: HomeDto,
        )= oldItem == newItem
    }

    inner class ItemHomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding: ItemMainMyHomeBinding by viewBinding(ItemMainMyHomeBinding::bind)

        fun bind(data: HomeDto) {
            binding.tvHomeName.text = data.name
            // The budget is divided by 100 before formatting, so 150000.0 becomes 1500.0; a null
            // budget shows as zero.
            val budget = PanUtils.formatAmountWithSpaces((data.budget ?: 0.0)/100)
            binding.tvAmount.text = budget
            itemView.setOnClickListener {
                // The position is read at click time rather than bind time, and the guard drops
                // clicks while the row is detached or pointing at the add slot.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION || position >= currentList.size) return@setOnClickListener
                onItemClick?.invoke(getItem(position))
            }
        }
    }

    inner class AddHomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
            itemView.setOnClickListener { onAddClick?.invoke() }
        }
    }
}
