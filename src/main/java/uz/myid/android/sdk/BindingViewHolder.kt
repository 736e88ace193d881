/*
 * Wraps an ItemBinding2 so a RecyclerView row keeps its bound views.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: ItemBinding2) :
    RecyclerView.ViewHolder(
        binding.root
    )
