/*
 * Keeps a view binding; its root becomes the RecyclerView item view.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder3<VB : ViewBinding2>(val viewBinding: VB) :
    RecyclerView.ViewHolder(viewBinding.getRoot())
