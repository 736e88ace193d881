package uz.myid.android.sdk

import androidx.recyclerview.widget.RecyclerView

/**
 * View holder keeping the binding of its item view.
 * */
internal class ViewBindingHolder(val viewBinding: ViewBindingLayout) : RecyclerView.ViewHolder(viewBinding.root)
