package uz.myid.android.sdk

import android.view.View

/** Click listeners as the shrunk code makes and sets them. */
object ViewClickBinder {
    fun bind(view: View, listener: View.OnClickListener) = view.setOnClickListener(listener)

    /** A click listener that runs [onClick]. */
    operator fun invoke(onClick: () -> Unit): View.OnClickListener = View.OnClickListener { onClick() }
}
