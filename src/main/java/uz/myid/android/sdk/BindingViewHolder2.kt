/*
 * RecyclerView holder that keeps a ListItemBinding and uses its rootView as the item view.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder2(@JvmField val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.rootView)
