package uz.myid.android.sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The row's view binding, made from the holder's item view on first read. */
fun <T : ViewBinding> RecyclerView.ViewHolder.viewBinding(bind: (View) -> T): Lazy<T> = lazy { bind(itemView) }
